/*
 * Keeps the track table and two id lists in the app's playlist settings in step. Each write method
 * first changes the rows through the concrete TrackDaoImpl. It then reads the stored video id list
 * and track id list, edits them and writes both back. Every write method except removeIds holds
 * this repository's monitor, so two writers on one instance can't interleave their read, change
 * and write of those lists. swap changes only the lists and leaves the rows alone.
 */
package app.data;

import app.AppSettings;
import app.StoredPlaylist;
import app.track.data.TrackDao;
import app.track.data.TrackDaoImpl;
import app.player.TrackInfo;
import app.player.TrackInfoMapper;

import com.google.gson.Gson;

import com.sellelor.nicotap.nico.VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class VideoInfoRepository {
    static {
        new Gson();
    }

    public final TrackDao videoInfoDao;

    public VideoInfoRepository(TrackDao trackDao) {
        if (trackDao == null) {
            Intrinsics.checkParameterIsNotNull(trackDao, "videoInfoDao");
            throw null;
        }
        this.videoInfoDao = trackDao;
    }

    public final Object insert(VideoInfo videoInfo) {
        synchronized (this) {
            // The mapped TrackInfo is what gets stored, and its row is written before either list
            // changes, so a failing insert leaves both lists untouched.
            TrackInfo trackInfo = TrackInfoMapper.toTrackInfo(videoInfo);
            TrackDaoImpl dao = (TrackDaoImpl) videoInfoDao;
            // Insert the track inside a database transaction
            dao.database.beginTransaction();
            // setTransactionSuccessful comes before endTransaction, so the row commits only when
            // insert returns; if insert throws, endTransaction runs without it and the transaction
            // rolls back.
            try {
                dao.insertionAdapter.insert(trackInfo);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            StoredPlaylist.Ids.VideoIds videoIds = AppSettings.playlistIds.ids.videoIds;
            String videoId = videoInfo.getId();
            if (videoId == null) {
                Intrinsics.checkParameterIsNotNull(videoId, "id");
                throw null;
            }
            List<String> storedVideoIds = videoIds.get();
            // The id is appended at the end, with no check for one already listed, so inserting
            // the same video twice lists it twice.
            storedVideoIds.add(videoId);
            videoIds.set(storedVideoIds);
            // The track id list gets the same id as the video id list, so both lists gain the same
            // entry at their ends.
            StoredPlaylist.Ids.TrackIds trackIds = AppSettings.playlistIds.ids.trackIds;
            String trackId = videoInfo.getId();
            if (trackId == null) {
                Intrinsics.checkParameterIsNotNull(trackId, "id");
                throw null;
            }
            List<String> storedTrackIds = trackIds.get();
            storedTrackIds.add(trackId);
            trackIds.set(storedTrackIds);
            return Unit.INSTANCE;
        }
    }

    public final Object addIds(List<String> list) {
        synchronized (this) {
            TrackDaoImpl dao = (TrackDaoImpl) videoInfoDao;
            // After the DAO call, every id is appended in the given order to both lists; an empty
            // list leaves their contents as they were, though both are still written back.
            dao.addIds(list);
            StoredPlaylist.Ids.VideoIds videoIds = AppSettings.playlistIds.ids.videoIds;
            List<String> storedVideoIds = videoIds.get();
            storedVideoIds.addAll(list);
            videoIds.set(storedVideoIds);
            StoredPlaylist.Ids.TrackIds trackIds = AppSettings.playlistIds.ids.trackIds;
            List<String> storedTrackIds = trackIds.get();
            storedTrackIds.addAll(list);
            trackIds.set(storedTrackIds);
            return Unit.INSTANCE;
        }
    }

    /** Removes the tracks of the ids (removeById each, in the given order). */
    public final Object removeIds(List<String> list) {
        // Each removeById takes the monitor on its own, so other synchronized calls can run
        // between two removals.
        for (String id : list) {
            removeById(id);
        }
        return Unit.INSTANCE;
    }

    // Swaps the positions of two tracks in the stored order
    public final synchronized Object swap(TrackInfo first, TrackInfo second) {
        // Both ids must be in the stored track ids; a missing one gives index -1 and the get below
        // throws. For ids [a, b, c], swapping a with c gives [c, b, a]; swapping a track with
        // itself changes nothing.
        List<String> ids = AppSettings.playlistIds.ids.trackIds.get();
        int firstIndex = ids.indexOf(first.videoId);
        int secondIndex = ids.indexOf(second.videoId);
        String firstId = ids.get(firstIndex);
        ids.set(firstIndex, ids.get(secondIndex));
        ids.set(secondIndex, firstId);
        AppSettings.playlistIds.ids.trackIds.set(ids);
        // The swapped track id list is written to the video ids as well, so after a swap both
        // lists hold the same order.
        AppSettings.playlistIds.ids.videoIds.set(ids);
        return Unit.INSTANCE;
    }

    public final Object removeById(String id) {
        synchronized (this) {
            TrackDaoImpl dao = (TrackDaoImpl) videoInfoDao;
            dao.deleteById(id);
            StoredPlaylist.Ids.VideoIds videoIds = AppSettings.playlistIds.ids.videoIds;
            if (id == null) {
                Intrinsics.checkParameterIsNotNull(id, "id");
                throw null;
            }
            List<String> storedVideoIds = videoIds.get();
            // remove(Object) drops only the first matching entry, so an id listed twice stays
            // listed once.
            storedVideoIds.remove(id);
            videoIds.set(storedVideoIds);
            StoredPlaylist.Ids.TrackIds trackIds = AppSettings.playlistIds.ids.trackIds;
            List<String> storedTrackIds = trackIds.get();
            storedTrackIds.remove(id);
            trackIds.set(storedTrackIds);
            return Unit.INSTANCE;
        }
    }

    public final Object clearAll() {
        synchronized (this) {
            TrackDaoImpl dao = (TrackDaoImpl) videoInfoDao;
            // With the monitor held, no other synchronized call on this repository can run between
            // emptying the table and clearing the two lists.
            dao.deleteAll();
            StoredPlaylist.Ids.VideoIds videoIds = AppSettings.playlistIds.ids.videoIds;
            List<String> storedVideoIds = videoIds.get();
            storedVideoIds.clear();
            videoIds.set(storedVideoIds);
            StoredPlaylist.Ids.TrackIds trackIds = AppSettings.playlistIds.ids.trackIds;
            List<String> storedTrackIds = trackIds.get();
            storedTrackIds.clear();
            trackIds.set(storedTrackIds);
            return Unit.INSTANCE;
        }
    }

    public final Object insertAll(List<VideoInfo> list) {
        synchronized (this) {
            // Because list is a Collection, collectionSizeOrDefault gives its size as the
            // capacity; three videos give capacity 3.
            ArrayList<TrackInfo> trackInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<VideoInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                trackInfos.add(TrackInfoMapper.toTrackInfo(iterator.next()));
            }
            TrackDaoImpl dao = (TrackDaoImpl) videoInfoDao;
            // All rows go in through the DAO before either list changes.
            dao.insertAll(trackInfos);
            StoredPlaylist.Ids.VideoIds videoIds = AppSettings.playlistIds.ids.videoIds;
            ArrayList<String> newVideoIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackInfos, 10));
            for (TrackInfo trackInfo : trackInfos) {
                // The appended ids are the mapped videoId values in input order; for videos v1
                // then v2, both lists gain v1 then v2 at their ends.
                newVideoIds.add(trackInfo.videoId);
            }
            List<String> storedVideoIds = videoIds.get();
            storedVideoIds.addAll(newVideoIds);
            videoIds.set(storedVideoIds);
            StoredPlaylist.Ids.TrackIds trackIds = AppSettings.playlistIds.ids.trackIds;
            ArrayList<String> newTrackIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackInfos, 10));
            for (TrackInfo trackInfo : trackInfos) {
                newTrackIds.add(trackInfo.videoId);
            }
            List<String> storedTrackIds = trackIds.get();
            storedTrackIds.addAll(newTrackIds);
            trackIds.set(storedTrackIds);
            return Unit.INSTANCE;
        }
    }
}
