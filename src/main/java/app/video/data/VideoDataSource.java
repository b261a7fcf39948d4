/*
 * Fetches items for a query, sort order and list, delivered as LiveData of Resource.
 */
package app.video.data;

import androidx.lifecycle.LiveData;

import app.follow.SortOrder;
import app.resource.Resource;

import java.util.List;

public interface VideoDataSource<T> {
    LiveData<Resource<List<T>>> fetchItems(String query, SortOrder sortOrder, List<? extends T> list);
}
