package com.sellelor.nicotap.room

/** The playlist's track store under the name the ranking view model uses. */
typealias Tracks = app.data.VideoInfoRepository
