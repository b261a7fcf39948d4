package app.mylist.api;

/**
 * The class of MyListApi.toriaezu, the default list's API. It is also every other name that API is
 * read under (MylistApi, ToriaezuApi), so the one instance serves them all.
 */
public final class ToriaezuMylistApi extends ToriaezuApi {
    public ToriaezuMylistApi(MyListApi myList) {
        super(myList);
    }
}
