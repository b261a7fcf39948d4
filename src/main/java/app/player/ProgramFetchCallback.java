/*
 * Handles the result of fetching a live program's props. A program whose status is not ON_AIR is
 * handed to an external app through an intent URI. An on-air program's metadata becomes an
 * Introduction for the listener. When a relive WebSocket URL is present, a ReliveSession is also
 * opened and stored as the current session. Fetch errors go to the shared error relay, and any
 * throwable raised while handling a result is rethrown unwrapped.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.comment.StreamTypes;
import app.nico.content.StreamType;
import app.playback.PlaybackLimits;
import app.player.relive.ReliveSession;
import app.session.LiveSessionTicket;
import app.player.state.AppStateManager;
import app.ui.ToastWrapper;

import kotlin.collections.CollectionsKt;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.Tag;
import com.sellelor.nicotap.nico.entity.Introduction;
import com.sellelor.nicotap.nico.nama.entity.LeoProps.LeoProps;
import com.sellelor.nicotap.nico.nama.entity.LeoProps.Supplier;
import com.sellelor.nicotap.nico.nama.entity.LeoProps.ProgramTag;
import com.sellelor.nicotap.nico.nama.entity.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProgramFetchCallback implements Callback {
    /**
     * Program id, placed twice in the hand-off intent URI.
     */
    public final String programId;
    public final ReliveListener listener;

    @Override
    public void onError(Exception e) {
        if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }

        // Forwarded to the app-wide relay so that its subscribers see fetch failures.
        ErrorRelayHolder.errorRelay.accept(e);
    }

    @Override
    public void onResult(Object result) {
        try {
            // The result must be a Pair whose first item is the LeoProps and whose second is the
            // Integer off-air count; any other type fails the cast.
            Pair pair = (Pair) result;
            if (pair == null) {
                Intrinsics.checkParameterIsNotNull(pair, "result");
                throw null;
            } else {
                // Any status other than exactly ON_AIR, a null one included, takes the hand-off
                // branch.
                if (!Intrinsics.areEqual(((LeoProps) pair.first).getProgram().getStatus(), "ON_AIR")) {
                    // URI_INTENT_SCHEME parses the intent: URI form, including its trailing scheme
                    // and package extras; a malformed URI throws a checked exception that reaches
                    // the outer catch.
                    Intent intent = Intent.parseUri(new StringBuilder("intent://play/").append(this.programId).append("?id=jp.co.dwango.nicocas&utm_source%3Dcnicotap%26utm_medium%3Dwatch%26utm_campaign%3Dlaunchapp_low_latency%26utm_content%3D").append(this.programId).append("#Intent;scheme=nicocas;package=jp.co.dwango.nicocas;end;").toString(), Intent.URI_INTENT_SCHEME);
                    // A new task is needed because the start comes from the application context
                    // rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Stop is sent only after the start succeeds; if no activity handles the
                    // intent, a toast asks the user to install the app and no Stop is sent.
                    try {
                        Nicotap.getAppContext().startActivity(intent);
                        ToastWrapper.presets.info("終了した番組です．公式アプリで再生します．");
                        AppStateManager.instance.sendCommand(new AppStateManager.Stop());
                    } catch (ActivityNotFoundException e) {
                        ToastWrapper.presets.info("終了した番組です．終了した番組を開くためにはニコニコ生放送の公式アプリをインストールしてください．");
                    }
                } else {
                    // Lifts the playback limit to the largest int before the introduction is
                    // built.
                    PlaybackLimits.limit = Integer.MAX_VALUE;
                    LeoProps leoProps = (LeoProps) pair.first;
                    Integer offAirCount = (Integer) pair.second;
                    ReliveListener listener = this.listener;
                    if (leoProps == null) {
                        Intrinsics.checkParameterIsNotNull(leoProps, "leoProps");
                        throw null;
                    }

                    // The full props are logged to Crashlytics before any field is read.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(leoProps.toString());
                    String reliveProgramId = leoProps.getProgram().getReliveProgramId();
                    int beginAt = leoProps.getProgram().getOpenTime();
                    int endAt = leoProps.getProgram().getEndTime();
                    String title = leoProps.getProgram().getTitle();
                    String description = leoProps.getProgram().getDescription();
                    Supplier supplier = leoProps.getProgram().getSupplier();
                    String supplierName;
                    // A missing supplier, or one with no name, falls back to a fixed label.
                    if (supplier == null || (supplierName = supplier.getName()) == null) {
                        supplierName = "公式配信";
                    }

                    String communityImageUrl = leoProps.getSocialGroup().getThumbnailImageUrl();
                    String communityName = leoProps.getSocialGroup().getName();
                    String channelName = communityName != null ? communityName : "チャンネルなし";
                    Iterable<ProgramTag> tagList = leoProps.getProgram().getTag().getList();
                    // Capacity is the tag count when the list is a Collection, otherwise 10.
                    ArrayList<Tag> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagList, 10));

                    for (ProgramTag tag : tagList) {
                        // Each program tag becomes a Tag with an empty first field and two false
                        // flags, keeping its article flag, lock flag and text.
                        tags.add(new Tag("", false, false, tag.getExistsArticle(), tag.isLocked(), tag.getText()));
                    }

                    // The long cast comes before the multiplication by 1000, so the span is scaled
                    // in 64 bits. An open time of 1000 and an end time of 4600 give 3600, then
                    // 3,600,000, with no int overflow for long spans.
                    listener.onIntroduction(
                            new Introduction(
                                    reliveProgramId,
                                    title,
                                    description,
                                    supplierName,
                                    communityImageUrl,
                                    tags,
                                    null,
                                    Long.valueOf((long) (endAt - beginAt) * 1000),
                                    channelName,
                                    beginAt,
                                    Integer.valueOf(endAt),
                                    0,
                                    0,
                                    Integer.valueOf(0),
                                    offAirCount
                            )
                    );
                    leoProps = (LeoProps) pair.first;
                    ReliveListener receiver = this.listener;
                    LiveSessionTicket ticket = new LiveSessionTicket(leoProps.getSite().getRelive().getWebSocketUrl());
                    // An empty WebSocket URL opens no session; only a toast is shown, and the
                    // current session stays as it was.
                    if (ticket.webSocketUrl.length() == 0) {
                        ToastWrapper.presets.info("コミュニティフォロワー限定番組です");
                    } else {
                        LiveSessions sessions = Nicotap.getSessions();
                        if (sessions == null) {
                            throw null;
                        }
                        if (receiver == null) {
                            Intrinsics.checkParameterIsNotNull(receiver, "receiver");
                            throw null;
                        }
                        ReliveSession session = new ReliveSession(ticket, receiver);
                        String streamName = StreamTypes.nameOf(StreamType.LIVE);
                        String requestBody = RequestBody.Companion.get(streamName);
                        // The request for the LIVE stream name goes out on the new session's
                        // socket before that session becomes the current one.
                        session.socket.send(requestBody);
                        sessions.current = session;
                    }
                }

            }
        } catch (Throwable e) {
            // onResult cannot declare checked exceptions such as the URI parse error, so they
            // leave through sneakyThrow with their original type.
            throw sneakyThrow(e);
        }
    }

    public ProgramFetchCallback(String programId, ReliveListener listener) {
        super();
        this.programId = programId;
        this.listener = listener;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
