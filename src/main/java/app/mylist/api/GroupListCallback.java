package app.mylist.api;

import app.failure.LoginRequiredException;
import b.d.b.d.g.a.ug;
import b.d.d.Gson;
import b.d.d.w;

import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MyListGroupFull;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.MylistgroupKt;

import java.io.IOException;
import java.util.Collection;

import l.a.ObservableEmitter;
import o.z.c.Intrinsics;
import r.j0;

/**
 * Parses the group list and hands it to the emitter with the default group put in front.
 */
public final class GroupListCallback implements r.g_2 {
    public final ObservableEmitter emitter;

    public GroupListCallback(ObservableEmitter emitter) {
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
        if (call != null) {
            if (response != null) {
                String json = response.m == null ? null : response.m.i();
                try {
                    if (json != null) {
                        // The raw JSON is passed to b.d.c.h.c before parsing and again if parsing
                        // fails.
                        b.d.c.h.c.a().a(json);
                    }
                    MyListGroupFull myListGroup = new Gson()
                            .fromJson(json, MyListGroupFull.class);
                    // Any status other than "ok" is reported as LoginRequiredException, and no
                    // list is emitted.
                    if (!Intrinsics.a((Object) myListGroup.getStatus(), (Object) "ok")) {
                        emitter.a(new LoginRequiredException(null, 1));
                        return;
                    }
                    // The default "toriaezu" mylist group comes first
                    emitter.a(o.v.f.a(
                            (Collection) ug.f(
                            MylistgroupKt.createToriaezuMylistGroup()),
                            (Iterable) myListGroup
                                    .getMylistgroup()));
                    emitter.a();
                } catch (w parseException) {
                    if (json != null) {
                        b.d.c.h.c.a().a(json);
                    }
                    throw parseException;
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
