package app.chat.session;

import app.comment.send.CommentFetchCallback;
import app.comment.send.CommentSessionManager;

import b.d.d.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.entity.CommentSessionRequest.CommentSessionRequest;

import o.x.f;
import o.z.c.Intrinsics;

import p.a.CompletableJob;
import p.a.CoroutineScope;

import r.c0;
import r.g0;
import r.i0;

public final class CommentSender implements CoroutineScope {
    public final CompletableJob scope = o.d0.t.b.y0.m.l1.a.a(null, 1, null);

    public final void sendCommentRequest(CommentSessionRequest commentSessionRequest) {
        if (commentSessionRequest == null) {
            Intrinsics.a("commentSessionRequest");
            throw null;
        }

        // The request goes into a shared static field before the POST is queued, so each call
        // replaces the previous value.
        CommentSessionManager.commentSessionRequest = commentSessionRequest;
        // Only the brackets part is serialized and sent as the plain-text body.
        String json = (new Gson()).a(commentSessionRequest.getBrackets());
        g0.a builder = new g0.a();
        builder.b("https://nmsg.nicovideo.jp/api.json/");
        builder.b("DNT", "1");
        c0 mediaType = c0.a.b("text/plain;charset=UTF-8");
        Intrinsics.a(json, "json");
        builder.a(i0.a_5.a(mediaType, json));
        g0 request = builder.a();
        Nicotap.getAccount().enqueue(request, new CommentFetchCallback());
    }

    @Override
    public f b() {
        return scope.plus(p.a.i0.a);
    }
}
