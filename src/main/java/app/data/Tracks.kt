package app.data

import app.track.data.TrackDao

/**
 * The playlist's track store (VideoInfoRepository) under the name the playlist tab builds it by.
 */
class Tracks(dao: TrackDao) : VideoInfoRepository(dao)
