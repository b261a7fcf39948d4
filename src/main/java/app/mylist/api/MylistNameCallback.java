package app.mylist.api;

import com.sellelor.nicotap.nico.mylist.entity.mylistitem.MyListItemFull;

import b.d.d.Gson;

import java.io.IOException;

import l.a.ObservableEmitter;
import o.z.c.Intrinsics;
import r.j0;

/**
 * Turns a mylist response into its name for the emitter; any failure goes to the emitter instead.
 */
public final class MylistNameCallback implements r.g_2 {
    public final ObservableEmitter emitter;

    public MylistNameCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(r.f call, IOException e) {
        if (call != null) {
            if (e != null) {
                emitter.a(e);
                return;
            }
            Intrinsics.a("e");
            throw null;
        }
        Intrinsics.a("call");
        throw null;
    }

    @Override
    public void a(r.f call, j0 response) {
        String str = null;
        if (call != null) {
            if (response != null) {
                try {
                    Gson gson = new Gson();
                    // With no body, str stays null and the parse fails into the catch, so the
                    // emitter gets the exception.
                    if (!(response.m == null)) {
                        str = response.m.i();
                    }
                    MyListItemFull myListItemFull = gson.fromJson(str, MyListItemFull.class);
                    b.d.c.h.c.a().a(myListItemFull.toString());
                    // The name is passed first, then the emitter gets the no-argument call; keep
                    // that order.
                    emitter.a(myListItemFull.getName());
                    emitter.a();
                } catch (Exception e) {
                    emitter.a(e);
                }
            } else {
                Intrinsics.a("response");
                throw null;
            }
        } else {
            Intrinsics.a("call");
            throw null;
        }
    }
}
