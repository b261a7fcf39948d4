package app.mylist.api;

/**
 * The default list's API (MylistApi on the deflist URL) under the name the per-video actions use.
 * MyListApi.toriaezu is the one instance.
 */
public class ToriaezuApi extends MylistApi {
    public ToriaezuApi(MyListApi myList) {
        super(myList);
    }
}
