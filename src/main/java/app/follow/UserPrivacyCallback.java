package app.follow;

import b.d.d.j_2;

import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;

import java.io.IOException;

import l.a.g_2;

import o.z.c.i_2;

import r.f;
import r.j0;
import r.l0;

public final class UserPrivacyCallback implements r.g_2 {
    public final g_2 emitter;

    @Override
    public void a(f call, IOException e) {
        if (call == null) {
            i_2.a("call");
            throw null;
        } else if (e != null) {
            this.emitter.a(e);
        } else {
            i_2.a("e");
            throw null;
        }
    }

    @Override
    public void a(f call, j0 response) {
        if (call == null) {
            i_2.a("call");
            throw null;
        } else if (response != null) {
            try {
                // body stays null when the response has none. Read and parse exceptions are caught
                // below and passed to the emitter.
                String body = null;
                l0 responseBody = response.m;
                if (responseBody != null) {
                    body = responseBody.i();
                }
                // The whole parsed object is emitted as one item, not a field taken from it.
                this.emitter.a((UserPrivacy) new j_2().a(body, UserPrivacy.class));
                this.emitter.a();
            } catch (Exception e) {
                this.emitter.a(e);
            }
        } else {
            i_2.a("response");
            throw null;
        }
    }

    public UserPrivacyCallback(g_2 emitter) {
        this.emitter = emitter;
    }
}
