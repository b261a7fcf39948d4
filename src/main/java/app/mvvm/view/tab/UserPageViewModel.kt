/*
 * Turns each Resource it observes into UI state: SUCCESS and LOADING set the loading and error
 * flags, and a SUCCESS payload is sent to the LiveData of its runtime type. All updates use
 * postValue, so resources may arrive on any thread and reach observers on the main thread.
 */
package app.mvvm.view.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.Resource.Status
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.user.Data
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup
import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy

/**
 * The user page's view model. One observer takes Resources of several payload types and routes
 * each to its own LiveData by runtime type.
 */
open
class UserPageViewModel(application: Application) : AndroidViewModel(application), Observer<Resource<*>> {
    @JvmField
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts true, so the page reads as failed until a SUCCESS or LOADING resource arrives.
     */
    @JvmField
    val hasError = MutableLiveData<Boolean>().apply { value = true }
    @JvmField
    var cache: MutableMap<Any, Any> = mutableMapOf()

    @JvmField
    val userData = MutableLiveData<Data>()
    @JvmField
    val userPrivacy = MutableLiveData<UserPrivacy>()
    @JvmField
    val videos = MutableLiveData<List<VideoInfo>>()
    @JvmField
    val mylistGroups = MutableLiveData<List<Mylistgroup>>()
    @JvmField
    val isFollowing = MutableLiveData<Boolean>().apply { value = false }
    val isFetchedData = MutableLiveData<Boolean>()
    val subject = MutableLiveData<Any>()

    override fun onChanged(resource: Resource<*>?) {
        // A null resource counts as a failure: loading stops and the error flag goes up.
        val it = resource ?: run {
            isLoading.postValue(false)
            hasError.postValue(true)
            return
        }
        // Only SUCCESS and LOADING are handled; any other status leaves every LiveData as it was.
        when (it.status) {
            Status.SUCCESS -> {
                isLoading.postValue(false)
                hasError.postValue(false)
                // An empty list has no first element, so nothing is posted, though the flags
                // already show success; a payload of any other type is dropped the same way.
                when (val data = it.data) {
                    is Data -> userData.postValue(data)
                    is UserPrivacy -> userPrivacy.postValue(data)
                    is List<*> -> {
                        // the first element tells which kind of list arrived
                        when (data.getOrNull(0)) {
                            is VideoInfo -> videos.postValue(it.data as List<VideoInfo>)
                            is Mylistgroup -> mylistGroups.postValue(it.data as List<Mylistgroup>)
                        }
                    }
                }
            }
            Status.LOADING -> {
                isLoading.postValue(true)
                hasError.postValue(false)
            }
        }
    }

}
