package app.mylist.api;

import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holds the token source and the fixed base URL. Add and delete append "/add" and "/delete" to it.
 */
public class MylistApi {
    public final MyListApi myList;
    public final String baseUrl;
    /**
     * The default list's API (myList.toriaezu) under the name the mylist sheet and the per-video
     * actions read. Null on myList.toriaezu itself, which is built before myList holds it.
     */
    public final MylistApi toriaezuApi;

    public MylistApi(MyListApi myListApi) {
        // A null myList throws, so both fields are always set.
        if (myListApi != null) {
            this.myList = myListApi;
            this.baseUrl = "https://www.nicovideo.jp/api/deflist";
            this.toriaezuApi = myListApi.toriaezu;
        } else {
            Intrinsics.checkParameterIsNotNull(myListApi, "myList");
            throw null;
        }
    }

    /** The default list's API under the name the mylist screen reads. */
    public final MylistApi getToriaezu() {
        return toriaezuApi;
    }

    /**
     * The user's own mylist groups (MyListGroupApi.list()).
     */
    public final Observable<List<Mylistgroup>> getGroups() {
        return new MyListGroupApi().list();
    }
}
