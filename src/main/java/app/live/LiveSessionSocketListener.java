/*
 * Handles text frames from the live session socket, reading each frame's type through Gson and
 * then parsing it again into that type's own class. A room message opens a comment chat connection
 * and asks for a post key. A postkey message gives the key to the current chat client and sends
 * any comment waiting for it. A stream message picks a bitrate, builds a player for a new stream
 * and restarts the 30-second heartbeat. A ping gets a pong. All state is kept on the shared
 * LiveSession: stream, threadId, commentClient and heartbeatSubscription.
 */
package app.live;

import app.chat.cache.CommentCache;
import app.chat.cache.CacheScope;
import app.chat.session.LiveChatSession;
import app.failure.GenericException;
import app.mvvm.view.VideoBitrate;
import app.player.ReliveListener;
import app.session.LiveChatSessionTicket;
import app.ui.ToastWrapper;
import app.util.Extensions;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Data;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Message;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.PostKey;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Room;
import com.sellelor.nicotap.nico.nama.entity.SessionMessage.Stream;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.net.Uri;
import android.os.Handler;

public final class LiveSessionSocketListener extends WebSocketListener {
    /**
     * The session every handler reads and rewrites; set once in the constructor and rejected if
     * null.
     */
    public final LiveSession liveSession;

    public LiveSessionSocketListener(LiveSession liveSession) {
        if (liveSession == null) {
            Intrinsics.checkParameterIsNotNull(liveSession, "liveSession");
            throw null;
        }

        this.liveSession = liveSession;
    }

    /**
     * Only text frames reach this method; binary frames keep the empty WebSocketListener default.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (webSocket == null) {
            Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
            throw null;
        }

        if (text == null) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            throw null;
        }
        
        // This first parse reads only the type; each case parses the same text again into its own
        // class.
        final Message message = new Gson().fromJson(text, Message.class);
        String type = message.getType();
        // Types match exactly. Unlisted types, like the empty seat, schedule, serverTime,
        // statistics and disconnect cases, do nothing. A null type makes the String switch throw
        // NullPointerException.
        switch (type) {
            case "seat":
                break;
            // Each room message builds a new LiveChatSession. A second room message closes the
            // previous chat socket and removes its scope before replacing commentClient.
            case "room": {
                LiveSession liveSession = this.liveSession;
                Room room = new Gson().fromJson(text, Room.class);
                Intrinsics.checkExpressionValueIsNotNull(room, "Gson().fromJson(text, Room::class.java)");
                if (liveSession == null) {
                    throw null;
                }

                // The room's thread id is kept on the session as well as being put into the chat
                // ticket.
                liveSession.threadId = room.getData().getThreadId();
                String uri = room.getData().getMessageServer().getUri();
                String threadId = room.getData().getThreadId();
                String userId = Nicotap.getAccount().userId;
                // The message server URI becomes the ticket's commentSessionUrl, and the user id
                // comes from the logged-in account.
                LiveChatSessionTicket ticket = new LiveChatSessionTicket(uri, threadId, userId);
                LiveChatSession previous = liveSession.commentClient;
                if (previous != null) {
                    // Close code 1000 is the WebSocket normal-closure code; the old chat socket is
                    // shut before its replacement opens.
                    previous.client.webSocket.close(1000, null);
                    CommentCache.scopes.remove(previous.scope);
                }
                LiveChatSession commentClient = new LiveChatSession(ticket, liveSession, liveSession.receiver);
                liveSession.commentClient = commentClient;

                // A fresh CacheScope is registered with CommentCache and tied to the new client
                // before its socket connects.
                CacheScope scope = new CacheScope();
                CommentCache.scopes.add(scope);
                commentClient.scope = scope;

                // connect to the comment server and request the thread
                LiveChatSession.Client client = commentClient.client;
                LiveChatSessionTicket chatTicket = commentClient.ticket;
                String sessionUrl = chatTicket.commentSessionUrl;
                String chatThreadId = chatTicket.threadId;
                String chatUserId = chatTicket.userId;
                // The counter restarts at 0 for each new chat connection.
                commentClient.counter = 0;
                Request.Builder chatBuilder = new Request.Builder();
                // Asks the comment server for the protocol named in this header.
                chatBuilder.header("Sec-WebSocket-Protocol", "msg.nicovideo.jp#json");
                chatBuilder.url(sessionUrl);
                Request chatRequest = chatBuilder.build();
                // The new socket uses client as its listener and is stored in client.webSocket.
                // The thread request, carrying the ticket's thread and user id, is sent at once;
                // OkHttp enqueues it until the handshake completes.
                OkHttpClient.Builder clientBuilder = Nicotap.getAccount().getClient().newBuilder();
                (client.webSocket = clientBuilder.build().newWebSocket(chatRequest, client))
                        .send("[{\"ping\":{\"content\":\"rs:0\"}},{\"ping\":{\"content\":\"ps:0\"}},{\"thread\":{\"thread\":\""
                        + chatThreadId + "\",\"version\":\"20061206\",\"fork\":\"0\",\"user_id\":\"" + chatUserId
                        + "\",\"res_from\":\"-100\",\"with_global\":\"1\",\"scores\":\"1\",\"nicoru\":\"0\"}},{\"ping\":{\"content\":\"pf:0\"}},{\"ping\":{\"content\":\"rf:0\"}}]");
                // A post key is requested after every room message; the reply lands in the postkey
                // case, which stores it on this new client.
                client.liveSession.requestPostKey();
                break;
            }
            case "schedule":
                break;
            case "serverTime":
                break;
            case "statistics":
                break;
            case "disconnect":
                break;
            case "postkey": {
                LiveSession liveSession = this.liveSession;
                PostKey key = new Gson().fromJson(text, PostKey.class);
                Intrinsics.checkExpressionValueIsNotNull(key, "Gson().fromJson(text, PostKey::class.java)");

                // With no chat client yet, meaning no room message so far, the key is dropped.
                LiveChatSession commentClient = liveSession.commentClient;
                if (commentClient != null) {
                    String postKey = key.getData().getValue();
                    // A postkey message whose data value is null fails the Kotlin null check and
                    // throws out of onMessage.
                    if (postKey == null) {
                        Intrinsics.checkParameterIsNotNull(postKey, "postKey");
                        throw null;
                    }

                    LiveChatSession.Client client = commentClient.client;
                    client.postKey = postKey;
                    // send the comment that was waiting for a post key
                    if (client.hasPendingComment) {
                        String pendingContent = client.pendingContent;
                        if (pendingContent == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Integer pendingPosition = client.pendingPosition;
                        if (pendingPosition == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        int position = pendingPosition;
                        List<String> pendingCommands = client.pendingCommands;
                        if (pendingCommands == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String pendingTicket = client.pendingTicket;
                        if (pendingTicket == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String pendingUserId = client.pendingUserId;
                        if (pendingUserId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The waiting comment is sent just after the new key has been stored on
                        // the client.
                        client.postComment(pendingContent, position, pendingCommands, pendingTicket, pendingUserId);
                    }
                }
                break;
            }
            case "stream": {
                LiveSession liveSession = this.liveSession;
                Stream stream = new Gson().fromJson(text, Stream.class);
                Intrinsics.checkExpressionValueIsNotNull(stream, "Gson().fromJson(text, Stream::class.java)");
                if (liveSession == null) {
                    throw null;
                }

                // A null data skips stream selection, but the heartbeat is still restarted and a
                // post key still requested.
                Data data = stream.getData();
                // Stores the chosen stream, sets the bitrate from its quality, then builds and
                // hands over a new player.
                Function1<Data, Unit> selectStream = new Function1<Data, Unit>() {
                    @Override
                    public Unit invoke(Data selected) {
                        if (selected == null) {
                            Intrinsics.checkParameterIsNotNull(selected, "stream");
                            throw null;
                        }

                        // The stream is stored before the bitrate lookup. If that lookup throws, a
                        // later identical Data counts as current and is skipped.
                        liveSession.stream = selected;
                        String quality = selected.getQuality();
                        // A null quality shows a toast instead of setting a bitrate; the player is
                        // still built.
                        if (quality != null) {
                            // Resolve bitrate
                            ReliveListener receiver = liveSession.receiver;
                            VideoBitrate[] bitrates = VideoBitrate.values();
                            int length = bitrates.length;

                            // A linear search finds the first VideoBitrate whose text equals
                            // quality. A quality with no match throws NoSuchElementException out
                            // of onMessage, so no player is built and no heartbeat is restarted.
                            // (Data.getQuality() reads such a quality as null: it takes the toast path.)
                            int i = 0;
                            VideoBitrate matched;
                            while (true) {
                                if (i >= length) {
                                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                                }

                                VideoBitrate candidate = bitrates[i];
                                if (Intrinsics.areEqual(candidate.text, quality)) {
                                    matched = candidate;
                                    break;
                                }

                                ++i;
                            }
                            receiver.setBitrate(matched.bitrate);
                        } else {
                            // The exception is never thrown; only its message is shown.
                            Exception error = new GenericException("画質を取得できません");
                            ToastWrapper.presets.info(error.getMessage());
                        }

                        // The whole player setup runs inside the block passed to
                        // Extensions.runOnMain.
                        Extensions.runOnMain(new Function0<Object>() {
                            @Override
                            public Object invoke() {
                                Uri uri = Uri.parse(selected.getUri());
                                Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
                                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(Nicotap.getAppContext()).build();
                                Handler handler = new Handler();
                                String userAgent = Util.getUserAgent(Nicotap.getAppContext(), "nicofon");

                                // http source
                                DefaultHttpDataSource httpFactory = new DefaultHttpDataSource(userAgent);
                                Cookie cookieSource = Nicotap.getAccount().cookie;
                                if (cookieSource != null) {
                                    String cookie = cookieSource.value();
                                    if (cookie != null) {
                                        httpFactory.setRequestProperty("Cookie", cookie);
                                    }
                                }

                                // dataSource/mediaSource
                                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
                                Cookie dataCookieSource = Nicotap.getAccount().cookie;
                                if (dataCookieSource != null) {
                                    String cookie = dataCookieSource.value();
                                    if (cookie != null) {
                                        dataSourceFactory.setDefaultRequestProperties(java.util.Collections.singletonMap("Cookie", cookie));
                                    }
                                }

                                // The stream URI is played as HLS through the factory configured
                                // just above.
                                HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                                SimpleExoPlayer player = new SimpleExoPlayer.Builder(Nicotap.getAppContext()).setTrackSelector(new DefaultTrackSelector(Nicotap.getAppContext())).build();
                                // Both true flags reset position and state, so each new stream
                                // starts fresh.
                                player.prepare(mediaSource, true, true);
                                Intrinsics.checkExpressionValueIsNotNull(player, "ExoPlayerFactory.newSimp…re(mediaSource)\n        }");
                                // A new player is handed to the receiver every time a different
                                // stream Data is selected.
                                liveSession.receiver.setPlayer(player);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                };
                Data current = liveSession.stream;

                // Data is compared with equals. When the same stream comes again, no player is
                // built: only the heartbeat restarts and a post key is requested.
                if (data != null && !Intrinsics.areEqual(data, current)) {
                    selectStream.invoke(data);
                }

                // The previous subscription is disposed before being replaced, so
                // heartbeatSubscription holds only the newest one.
                Disposable previous = liveSession.heartbeatSubscription;
                if (previous != null) {
                    previous.dispose();
                }

                HeartbeatAction heartbeat = new HeartbeatAction(liveSession);
                // The 30 with TimeUnit.SECONDS sets the heartbeat spacing. Each tick opens a new
                // keep-seat turn, sent on this socket through HeartbeatAction.
                Disposable subscription = Observable.interval(30L, TimeUnit.SECONDS).subscribe(heartbeat, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // Observable.interval waits one full period before its first tick. A stream
                // message at 0 s sends keepSeat at 30 s and 60 s; a second stream message at 45 s
                // replaces those ticks with 75 s and 105 s.
                Intrinsics.checkExpressionValueIsNotNull(subscription, "Observable.interval(30, …subscribe { heartbeat() }");
                // Also kept in the session's composite, so disposing subscriptions stops the
                // heartbeat too.
                DisposableKt.addTo(subscription, liveSession.subscriptions);
                liveSession.heartbeatSubscription = subscription;
                // A post key is requested after each stream message as well as after each room
                // message.
                liveSession.requestPostKey();
                break;
            }
            case "ping": {
                LiveSession liveSession = this.liveSession;
                // The pong goes back on the session socket itself, as keepSeat does; neither uses a
                // new connection.
                liveSession.webSocket.send("{\"type\":\"pong\",\"body\":{}}");
                break;
            }
        }
    }
}
