/*
 * Loads a video's watch page and turns the JSON embedded in it into a DmcWatchResponse, exposed as
 * an RxJava Observable source. subscribe requests the page through the account's HTTP client,
 * optionally with eco=1. The callback parses the HTML with Jsoup, reads the embedded data with
 * Gson, stores the viewer's premium status in Nicotap.premium, emits the response once and
 * completes. A network failure, a missing body and unparseable data each end the stream with an
 * error.
 */
package app.follow;

import app.error.MessageException;
import app.util.HttpRequests;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.IOException;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class WatchDataFetcher<T>
        implements ObservableOnSubscribe<DmcWatchResponse> {
    public final VideoApi api;
    public final String videoId;
    public final boolean useEco;

    public WatchDataFetcher(VideoApi api, String videoId, boolean useEco) {
        this.api = api;
        this.videoId = videoId;
        this.useEco = useEco;
    }

    @Override
    public final void subscribe(ObservableEmitter<DmcWatchResponse> emitter) {
        if (emitter == null) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            throw null;
        }
        String url = HttpRequests.builder("https://www.nicovideo.jp/watch/").append(this.videoId).toString();
        // When useEco is set, the watch URL gains the query ?eco=1; otherwise the plain watch URL
        // is requested.
        Request request = HttpRequests.request(this.useEco ? HttpRequests.concat(url, "?eco=1") : url);
        Nicotap.getAccount().enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                }
                if (e == null) {
                    Intrinsics.checkParameterIsNotNull(e, "e");
                    throw null;
                }
                // The IOException itself is dropped; subscribers only receive a MessageException
                // naming the video id.
                StringBuilder message = HttpRequests.builder("Failed to request ");
                message.append(WatchDataFetcher.this.videoId);
                message.append('.');
                emitter.onError(new MessageException(message.toString()));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (call == null) {
                    Intrinsics.checkParameterIsNotNull(call, "call");
                    throw null;
                } else if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String html = body.string();
                        Element element = Jsoup.parse(html);
                        VideoApi api = WatchDataFetcher.this.api;
                        Intrinsics.checkExpressionValueIsNotNull(element, "element");
                        if (api == null) {
                            throw null;
                        }
                        // The watch page carries its API data as JSON in an attribute
                        Node watchData = element.selectFirst("#js-initial-watch-data");
                        // dmcResponse stays null when the element is missing, when the attribute
                        // is null, or when Gson rejects the JSON or yields nothing. All of these
                        // cases reach the single error path below.
                        DmcWatchResponse dmcResponse = null;
                        if (watchData != null) {
                            String apiData = watchData.attr("data-api-data");
                            if (apiData != null) {
                                try {
                                    dmcResponse = new Gson().fromJson(apiData, DmcWatchResponse.class);
                                } catch (JsonSyntaxException ignored) {
                                }
                            }
                        }
                        // On failure the whole page HTML is logged to Crashlytics, and the same
                        // Error is both recorded there and passed to the subscriber, so the report
                        // carries the page that failed to parse.
                        if (dmcResponse == null) {
                            Error error = new Error("Failed to parse response as json.");
                            FirebaseCrashlytics.getInstance().log(html);
                            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                            if (crashReporter == null) {
                                throw null;
                            }
                            crashReporter.recordException(error);
                            emitter.onError(error);
                            return;
                        }
                        // Nicotap.premium is shared static state. It is set from the viewer data
                        // before onNext, so subscribers already see the updated flag when the
                        // response arrives.
                        Nicotap.premium = dmcResponse.getViewer().isPremium();
                        emitter.onNext(dmcResponse);
                        emitter.onComplete();
                    } else {
                        // A response without a body gets the same MessageException text as a
                        // network failure.
                        StringBuilder message = HttpRequests.builder("Failed to request ");
                        message.append(WatchDataFetcher.this.videoId);
                        message.append('.');
                        emitter.onError(new MessageException(message.toString()));
                    }
                } else {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    throw null;
                }
            }
        });
    }
}
