package b.nicotap.app.nico.mylist;

import app.mylist.api.MyListApi;

/**
 * The default list's API under the name the mylist sheet reads it (MyListApi.toriaezuApi).
 */
public class ToriaezuApi extends app.mylist.api.ToriaezuApi {
    public ToriaezuApi(MyListApi myList) {
        super(myList);
    }
}
