/*
 * Kotlin one-argument function that turns a watch API response into playback, a video introduction
 * and a comment load, reporting each step to one ReliveListener. It first picks a quality label
 * and sets the comment fetch limit. It then starts playback either straight from the smile URL
 * with a new ExoPlayer or through a DMC tracking request and session request; with neither, it
 * reports an error and carries on. Next it rewinds the app-wide player, builds an Introduction
 * from owner, channel, tag, count and date fields, and asks the session loader for comments.
 * Comment-load failures are caught and reported, while any other throwable, checked ones included,
 * leaves invoke unchanged.
 */
package app.player;

import android.net.Uri;

import app.comment.send.DmcSessionStartCallback;
import app.comment.send.DmcVideoLogCallback;
import app.comment.send.JsonRequestContext;
import app.comment.send.PlayerSetupCallback;
import app.session.VideoSessionChatTicket;
import app.thread.CommentFetchConfig;
import app.ui.ToastWrapper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcInfo;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.douga.entity.APiData.Owner;
import com.sellelor.nicotap.nico.douga.entity.APiData.Quality;
import com.sellelor.nicotap.nico.douga.entity.APiData.SmileInfo;
import com.sellelor.nicotap.nico.douga.entity.APiData.VideoQuality;
import com.sellelor.nicotap.nico.entity.DmcSessionRequest.DmcSessionRequest;
import com.sellelor.nicotap.nico.entity.DmcSessionRequestBuilder;
import com.sellelor.nicotap.nico.entity.Introduction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/* Sets up playback, the video introduction and comments from a watch response. */
public final class WatchResponseHandler extends Lambda implements Function1 {
    /**
     * Receives every result of one invoke call: the raw response, the quality label, the created
     * player or DMC setup, the introduction and the comment load.
     */
    public final ReliveListener listener;

    @Override
    public Object invoke(Object value) {
        try {
            // The argument must be a DmcWatchResponse; anything else fails this cast, and a null
            // one makes checkParameterIsNotNull throw.
            DmcWatchResponse response = (DmcWatchResponse) value;
            if (response == null) {
                Intrinsics.checkParameterIsNotNull(response, "dmcWatchResponse");
                throw null;
            }
            // The listener sees the raw response before any derived value is sent.
            listener.onWatchResponse(response);

            // Quality label: first available DMC quality, else the smile quality id
            DmcInfo dmcInfo = response.getVideo().getDmcInfo();
            String label;
            findLabel: {
                if (dmcInfo != null) {
                    Quality quality = dmcInfo.getQuality();
                    if (quality != null) {
                        Iterable videos = quality.getVideos();
                        noneAvailable: if (videos != null) {
                            Iterator iterator = videos.iterator();
                            VideoQuality video;
                            // This stops at the first available entry. If none is available it
                            // falls back to the smile quality id, as it does when dmcInfo,
                            // quality, videos or the label is null.
                            do {
                                if (!iterator.hasNext()) {
                                    break noneAvailable;
                                }
                                video = (VideoQuality) iterator.next();
                            } while (!video.getAvailable());
                            // For example, an unavailable 720p entry followed by an available 480p
                            // entry stops at the second, so the label is 480p.
                            label = video.getLabel();
                            if (label != null) {
                                break findLabel;
                            }
                        }
                    }
                }
                SmileInfo smileInfo = response.getVideo().getSmileInfo();
                if (smileInfo != null) {
                    label = smileInfo.getCurrentQualityId();
                } else {
                    label = null;
                }
            }
            // With no label from either source, the listener hears nothing about quality.
            if (label != null) {
                listener.onQualityLabel(label);
            }

            // 100 comments per started minute
            CommentFetchConfig.maxComments = (int) (Math.ceil(response.getVideo().getDuration() / 60.0) * 100);

            // The direct path needs a movie type other than flv or swf and a non-empty smile URL.
            // Otherwise a present DmcInfo selects the session path, and with neither an error goes
            // to the relay.
            if (!Intrinsics.areEqual(response.getVideo().getMovieType(), "flv")
                    && !Intrinsics.areEqual(response.getVideo().getMovieType(), "swf")
                    && response.getVideo().getSmileInfo() != null
                    && response.getVideo().getSmileInfo().getUrl().length() > 0) {
                VideoLoader loader = Nicotap.getSessions();
                SmileInfo smileInfo = response.getVideo().getSmileInfo();
                ReliveListener receiver = listener;
                if (loader == null) {
                    throw null;
                }
                if (smileInfo == null) {
                    Intrinsics.checkParameterIsNotNull(smileInfo, "smileInfo");
                    throw null;
                }
                if (receiver == null) {
                    Intrinsics.checkParameterIsNotNull(receiver, "receiver");
                    throw null;
                }
                Uri uri = Uri.parse(smileInfo.getUrl());
                Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
                // A fresh bandwidth meter, adaptive track selector and player are built for each
                // response handled on this path.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(Nicotap.getAppContext()).build();
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(Nicotap.getAppContext(), trackSelectionFactory);
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(Nicotap.getAppContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
                String userAgent = Util.getUserAgent(Nicotap.getAppContext(), "nicofon");
                DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent);
                dataSource.setRequestProperty("Cookie", Nicotap.getAccount().getNicohistoryCookie());
                // The factory gets its own bandwidth meter as transfer listener and the account's
                // nicohistory cookie as a default Cookie header, so each media request it opens
                // carries that cookie.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(new DefaultBandwidthMeter.Builder(Nicotap.getAppContext()).build());
                java.util.Map<String, String> requestProperties = new java.util.HashMap<>();
                requestProperties.put("Cookie", Nicotap.getAccount().getNicohistoryCookie());
                dataSourceFactory.setDefaultRequestProperties(requestProperties);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // Prepares the progressive source with position and state reset;
                // DefaultExtractorsFactory picks the container extractor from the stream data.
                player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri)), true, true);
                Intrinsics.checkExpressionValueIsNotNull(player, "player.apply {\n         \u2026re(mediaSource)\n        }");
                // The listener gets the player only after it has been prepared.
                receiver.onPlayerCreated(player);
            } else if (response.getVideo().getDmcInfo() != null) {
                VideoLoader loader = Nicotap.getSessions();
                ReliveListener receiver = listener;
                if (loader == null) {
                    throw null;
                }
                if (receiver == null) {
                    Intrinsics.checkParameterIsNotNull(receiver, "receiver");
                    throw null;
                }
                JsonRequestContext requestContext = new JsonRequestContext();
                DmcInfo sessionDmcInfo = response.getVideo().getDmcInfo();
                if (sessionDmcInfo == null) {
                    ToastWrapper.presets.info("DmcInfo \u304c\u5b58\u5728\u3057\u307e\u305b\u3093");
                } else {
                    Request.Builder trackingBuilder = new Request.Builder();
                    // The tracking id is URL-encoded as UTF-8 into the query, and the Referer
                    // names this video's id.
                    trackingBuilder.url(new StringBuilder("https://nvapi.nicovideo.jp/v1/2ab0cbaa/watch?t=")
                            .append(URLEncoder.encode(sessionDmcInfo.getTracking_id(), "utf-8")).toString());
                    trackingBuilder.header("Origin", "https://www.nicovideo.jp");
                    trackingBuilder.header("Referer", "https://www.nicovideo.jp/watch/" + sessionDmcInfo.getVideo().getVideo_id());
                    trackingBuilder.header("X-Frontend-Id", "6");
                    trackingBuilder.header("X-Frontend-Version", "0");
                    trackingBuilder.get();
                    Request trackingRequest = trackingBuilder.build();
                    // Nothing here waits on the tracking GET; the session request is built and
                    // enqueued right after it, whatever its outcome.
                    Nicotap.getAccount().enqueue(trackingRequest, new DmcVideoLogCallback());
                    // The session body is the DmcSessionRequest built from the whole response and
                    // turned into JSON with Gson.
                    DmcSessionRequest request = new DmcSessionRequestBuilder().build(response);
                    PlayerSetupCallback setupCallback = new PlayerSetupCallback(receiver);
                    String json = new com.google.gson.Gson().toJson(request);
                    okhttp3.Cookie cookie = Nicotap.getAccount().cookie;
                    // Without a cookie value the session request is never enqueued, yet
                    // requestContext is still stored on the loader below.
                    if ((cookie != null ? cookie.value() : null) != null) {
                        Request.Builder sessionBuilder = new Request.Builder();
                        sessionBuilder.url("https://api.dmc.nico/api/sessions?_format=json");
                        okhttp3.Cookie currentCookie = Nicotap.getAccount().cookie;
                        String cookieValue;
                        if (currentCookie != null) {
                            cookieValue = currentCookie.value();
                        } else {
                            cookieValue = null;
                        }
                        if (cookieValue == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        sessionBuilder.header("Cookie", cookieValue);
                        RequestBody.Companion bodyFactory = RequestBody.Companion;
                        MediaType mediaType = requestContext.jsonMediaType;
                        Intrinsics.checkExpressionValueIsNotNull(json, "json");
                        sessionBuilder.post(bodyFactory.create(mediaType, json));
                        Request sessionRequest = sessionBuilder.build();
                        // The start callback gets the same requestContext that goes to the loader,
                        // the PlayerSetupCallback wrapping the listener, and the response.
                        Nicotap.getAccount().enqueue(sessionRequest, new DmcSessionStartCallback(requestContext, setupCallback, response));
                    }
                }
                // Stored whether or not the session request went out, so the loader keeps the
                // context created for this response.
                loader.sessionContext = requestContext;
            } else {
                // Reported but not thrown, so the rewind, introduction and comment load below
                // still run.
                ErrorRelayHolder.errorRelay.accept(new Exception("dmcInfo \u304c\u5b58\u5728\u3057\u307e\u305b\u3093"));
            }

            // Runs on every path, including the error one, before the introduction is built.
            Nicotap.getPlayer().playFrom(0L, false);
            ReliveListener receiver = listener;
            response.getOwner();
            String title = response.getVideo().getTitle();
            String description = response.getVideo().getDescription();
            // Uses the owner nickname with a fixed suffix removed, for a channel video the channel
            // name, and with neither a fixed fallback text.
            String ownerName = response.getOwner() != null
                    ? StringsKt.replace(response.getOwner().getNickname(), " \u3055\u3093", "", false)
                    : response.getChannel() != null ? response.getChannel().getName()
                    : "\u30e6\u30fc\u30b6\u540d\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f";
            // The id also decides the thumbnail below. sm9 parses to 9, which is below 23500000,
            // so it keeps the plain URL, while sm30000000 gets .M appended. Ids without the sm
            // prefix keep the plain URL, and a non-numeric remainder makes parseInt throw.
            String id = response.getVideo().getId();
            // Uses the owner icon URL, else a channel icon URL built from the channel's global id,
            // else a fixed file name.
            String iconUrl = response.getOwner() != null ? response.getOwner().getIconURL()
                    : response.getChannel() != null
                    ? new StringBuilder("https://secure-dcdn.cdn.nimg.jp/comch/channel-icon/128x128/")
                    .append(response.getChannel().getGlobalId()).append(".jpg").toString() : "aaa.jpg";
            // Newer "sm" videos have a larger ".M" thumbnail
            String thumbnailUrl = !StringsKt.startsWith(id, "sm", false) ? response.getVideo().getThumbnailURL()
                    : Integer.parseInt(StringsKt.removePrefix(id, "sm")) < 23500000 ? response.getVideo().getThumbnailURL()
                    : response.getVideo().getThumbnailURL() + ".M";
            List tags = response.getTags();
            // Copies the tags into a new ArrayList, so the introduction does not hold the
            // response's list; a null tag list throws here.
            ArrayList tagList = new ArrayList<>(tags);
            long durationSec = response.getVideo().getDuration();
            long millisPerSecond = 1000;
            // For example, 125 seconds gives 125000 ms.
            Long durationMs = durationSec * millisPerSecond;

            // Posted time has the form "yyyy/MM/dd HH:mm:ss"
            String postedDateTime = response.getVideo().getPostedDateTime();
            if (postedDateTime == null) {
                Intrinsics.checkParameterIsNotNull(postedDateTime, "time");
                throw null;
            }
            // Splits into date and time on a space, then on / and :, so 12:34:56 gives hour 12,
            // minute 34 and second 56. A missing part or a non-numeric field throws.
            List dateAndTime = StringsKt.split(postedDateTime, new String[]{" "}, false, 0);
            String datePart = (String) dateAndTime.get(0);
            String timePart = (String) dateAndTime.get(1);
            List dateFields = StringsKt.split(datePart, new String[]{"/"}, false, 0);
            int year = Integer.parseInt((String) dateFields.get(0));
            int month = Integer.parseInt((String) dateFields.get(1));
            int day = Integer.parseInt((String) dateFields.get(2));
            List timeFields = StringsKt.split(timePart, new String[]{":"}, false, 0);
            int hour = Integer.parseInt((String) timeFields.get(0));
            int minute = Integer.parseInt((String) timeFields.get(1));
            int second = Integer.parseInt((String) timeFields.get(2));
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1. The calendar uses the device's
            // default time zone, so the resulting Unix time depends on it.
            calendar.set(year, month - 1, day, hour, minute, second);
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            // The integer division drops the milliseconds left over from getInstance, and the
            // seconds value is narrowed to int.
            int postedUnixTime = (int) (calendar.getTimeInMillis() / millisPerSecond);

            int viewCount = response.getVideo().getViewCount();
            int commentCount = response.getThread().getCommentCount();
            Integer mylistCount = response.getVideo().getMylistCount();
            Owner owner = response.getOwner();
            String ownerIdText;
            Integer ownerId;
            // A present owner id must be numeric or parseInt throws; no owner, or a null id,
            // leaves ownerId null.
            if (owner != null && (ownerIdText = owner.getId()) != null) {
                ownerId = Integer.parseInt(ownerIdText);
            } else {
                ownerId = null;
            }
            receiver.onIntroduction(new Introduction(id, title, description, ownerName, iconUrl, tagList, thumbnailUrl, durationMs, null,
                    postedUnixTime, null, viewCount, commentCount, mylistCount, ownerId));

            ReliveListener commentListener = listener;
            // Failures while building the ticket or loading comments are relayed and shown as a
            // toast instead of escaping, so invoke still returns Unit.
            try {
                VideoSessionChatTicket ticket = new VideoSessionChatTicket(response);
                Nicotap.getSessions().loadComments(ticket, commentListener);
            } catch (Exception e) {
                ErrorRelayHolder.errorRelay.accept(e);
                ToastWrapper.presets.info(e.getMessage());
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every other throwable, checked or not, is rethrown as is; sneakyThrow always throws,
            // so its return value is never used.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arity 1 matches the single response argument that invoke takes.
     */
    public WatchResponseHandler(ReliveListener listener) {
        super(1);
        this.listener = listener;
    }

    // Rethrows checked exceptions (such as from URLEncoder) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
