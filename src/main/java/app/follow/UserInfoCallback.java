package app.follow;

import b.d.d.j_2;

import com.sellelor.nicotap.nico.entity.user.UserFull;

import java.io.IOException;

import l.a.g_2;

import o.z.c.i_2;

import r.f;
import r.j0;
import r.l0;

public final class UserInfoCallback implements r.g_2 {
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
                // body stays null when the response has none. Any exception while reading or
                // parsing is caught below and handed to the emitter instead.
                String body = null;
                l0 responseBody = response.m;
                if (responseBody != null) {
                    body = responseBody.i();
                }
                // Only the data part of the parsed response is emitted, followed by the call after
                // it.
                this.emitter.a(new j_2().a(body, UserFull.class).getData());
                this.emitter.a();
            } catch (Exception e) {
                this.emitter.a(e);
            }
        } else {
            i_2.a("response");
            throw null;
        }
    }

    public UserInfoCallback(g_2 emitter) {
        this.emitter = emitter;
    }
}
