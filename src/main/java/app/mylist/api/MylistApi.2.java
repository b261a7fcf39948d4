package app.mylist.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the token source and the fixed base URL. Add and delete append "/add" and "/delete" to it.
 */
public final class MylistApi {
    public final MyListApi myList;
    public final String baseUrl;

    public MylistApi(MyListApi myListApi) {
        // A null myList throws, so both fields are always set.
        if (myListApi != null) {
            this.myList = myListApi;
            this.baseUrl = "https://www.nicovideo.jp/api/deflist";
        } else {
            Intrinsics.checkParameterIsNotNull(myListApi, "myList");
            throw null;
        }
    }
}
