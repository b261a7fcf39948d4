package app.follow

import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.entity.garnolio.GarnolioFull
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup
import io.reactivex.ObservableOnSubscribe

// The fetches UserApi starts, under the names it uses.

/** A user's public mylist groups (MylistGroupObservable). */
class MylistGroupSource(userId: Int) :
    ObservableOnSubscribe<List<Mylistgroup>> by MylistGroupObservable<Any>(userId)

/** A user's uploaded videos (UploadedVideoSource). */
class UploadedSource(userId: Int) :
    ObservableOnSubscribe<List<VideoInfo>> by UploadedVideoSource(userId)

/** One page of the followed users' activity from cursor on (GarnolioObservable). */
class GarnoLioSource(cursor: String) :
    ObservableOnSubscribe<GarnolioFull> by GarnolioObservable<Any>(cursor)
