package app.playlist.coroutine;

import app.AppSettings;
import app.player.TrackInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;


// Orders tracks by the position of their video id in the saved playlist order
public final class PlaylistOrderComparator<T> implements Comparator<T> {
    /**
     * Reads the saved video id order on every comparison, so changes to it apply to the next sort.
     */
    @Override
    public final int compare(T first, T second) {
        TrackInfo firstTrack = (TrackInfo) first;
        // indexOf gives -1 for an id missing from the saved order. For saved order [x, y], y maps
        // to 1 and an unknown id maps to -1.
        Integer firstIndex = Integer.valueOf(AppSettings.playlistIds.ids.videoIds.get().indexOf(firstTrack.videoId));
        TrackInfo secondTrack = (TrackInfo) second;
        return ComparisonsKt.compareValues(firstIndex, Integer.valueOf(AppSettings.playlistIds.ids.videoIds.get().indexOf(secondTrack.videoId)));
    }
}
