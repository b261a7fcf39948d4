/*
 * Heart-beats a DMC session on each timer tick. It serialises the stored session response to JSON
 * and posts it to the session's URL with _method=PUT, the site's Origin and Referer headers, and a
 * JSON Accept header. The reply goes to SilentSessionCallback, so a failed heartbeat is not
 * noticed here.
 */
package app.comment.send;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcInfo;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.entity.DmcSessionResponse.DmcSessionResponse;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class SessionKeepAlive<T> implements Consumer<Long> {
    public final JsonRequestContext sessionState;
    public final String sessionId;
    public final DmcSessionResponse sessionResponse;
    public final DmcWatchResponse watchResponse;

    public SessionKeepAlive(JsonRequestContext jsonRequestContext, String str, DmcSessionResponse dmcSessionResponse, DmcWatchResponse dmcWatchResponse) {
        this.sessionState = jsonRequestContext;
        this.sessionId = str;
        this.sessionResponse = dmcSessionResponse;
        this.watchResponse = dmcWatchResponse;
    }

    @Override
    public final void accept(Long l) {
        // The same stored response object is serialised on every tick, and the tick number l is
        // not used.
        String json = new Gson().toJson(this.sessionResponse);
        Request.Builder builder = new Request.Builder();
        StringBuilder urlBuilder = new StringBuilder();
        DmcInfo dmcInfo = this.watchResponse.getVideo().getDmcInfo();
        // A watch response without DmcInfo throws a NullPointerException on each tick that reaches
        // this point.
        if (dmcInfo == null) {
            Intrinsics.throwNpe();
        }
        // Always uses the first listed session URL; an empty list throws NoSuchElementException.
        // The session's own URL with _method=PUT heart-beats it rather than creating another.
        urlBuilder.append(CollectionsKt.first(dmcInfo.getSession_api().getUrls()).getUrl());
        urlBuilder.append("/").append(this.sessionId).append("?_format=json&_method=PUT");
        builder.url(urlBuilder.toString());
        builder.addHeader("Origin", "https://www.nicovideo.jp");
        builder.addHeader("Referer", "https://www.nicovideo.jp/watch/" + this.watchResponse.getVideo().getId());
        builder.addHeader("Accept", "application/json");
        // The media type comes from the shared JsonRequestContext, the same object whose timer
        // drives these ticks.
        builder.post(RequestBody.Companion.create(this.sessionState.jsonMediaType, json));
        Nicotap.getAccount().enqueue(builder.build(), new SilentSessionCallback());
    }
}
