package app.track.data;

import androidx.lifecycle.LiveData;

import app.player.TrackInfo;

import java.util.List;

/** The playlist's rows in track_table. */
public interface TrackDao {
    /** All rows, re-read whenever the table changes. */
    LiveData<List<TrackInfo>> getAll();

    void insertAll(List<TrackInfo> tracks);

    void addIds(List<String> ids);

    void deleteById(String id);

    void deleteAll();
}
