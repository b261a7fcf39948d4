package app.mylist.api;

/**
 * The class of MyListApi.toriaezu, the default list's API. It is also every other name that API is
 * read under (MylistApi, both ToriaezuApi), so the one instance serves them all.
 */
public final class ToriaezuMylistApi extends b.nicotap.app.nico.mylist.ToriaezuApi {
    public ToriaezuMylistApi(MyListApi myList) {
        super(myList);
    }
}
