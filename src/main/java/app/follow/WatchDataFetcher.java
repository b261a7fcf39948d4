package app.follow;

import app.error.MessageException;
import app.util.HttpRequests;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.IOException;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import r.g0;
import r.j0;
import r.l0;

/**
 * Loads a video's watch page and emits the API data parsed from it. It emits one value and
 * completes, or emits one error.
 */
public final class WatchDataFetcher<T>
        implements ObservableOnSubscribe<DmcWatchResponse> {
    public final VideoApi api;
    public final String videoId;
    public final boolean useEco;

    public WatchDataFetcher(VideoApi videoApi, String str, boolean z2) {
        this.api = videoApi;
        this.videoId = str;
        this.useEco = z2;
    }

    @Override
    public final void subscribe(ObservableEmitter<DmcWatchResponse> emitter) {
        if (emitter == null) {
            Intrinsics.a("emitter");
            throw null;
        }
        String url = HttpRequests.builder("https://www.nicovideo.jp/watch/").append(this.videoId).toString();
        // With useEco set, "?eco=1" is appended to the page URL.
        g0 request = HttpRequests.request(this.useEco ? HttpRequests.concat(url, "?eco=1") : url);
        Nicotap.getAccount().enqueue(request, new r.g_2() {
            @Override
            public void a(r.f call, IOException e) {
                if (call == null) {
                    Intrinsics.a("call");
                    throw null;
                }
                if (e == null) {
                    Intrinsics.a("e");
                    throw null;
                }
                // The IOException itself is dropped. For videoId "abc" the message is "Failed to
                // request abc.".
                StringBuilder message = HttpRequests.builder("Failed to request ");
                message.append(WatchDataFetcher.this.videoId);
                message.append('.');
                emitter.onError(new MessageException(message.toString()));
            }

            @Override
            public void a(r.f call, j0 response) {
                if (call == null) {
                    Intrinsics.a("call");
                    throw null;
                } else if (response != null) {
                    l0 body = response.m;
                    if (body != null) {
                        String html = body.i();
                        t.c.d.i_2 element = o.d0.t.b.y0.m.l1.a.f(html);
                        VideoApi api = WatchDataFetcher.this.api;
                        Intrinsics.a(element, "element");
                        if (api == null) {
                            throw null;
                        }
                        // The watch page carries its API data as JSON in an attribute
                        t.c.d.m_2 watchData = element.i("#js-initial-watch-data");
                        DmcWatchResponse dmcResponse = null;
                        // A missing element, a missing attribute or a parse exception all leave
                        // dmcResponse null.
                        if (watchData != null) {
                            String apiData = watchData.b("data-api-data");
                            if (apiData != null) {
                                try {
                                    dmcResponse = new b.d.d.j_2().a(apiData, DmcWatchResponse.class);
                                } catch (b.d.d.w ignored) {
                                }
                            }
                        }
                        if (dmcResponse == null) {
                            // The page HTML is sent to crashReporter first, then the error is
                            // recorded with the current time and thread, and then emitted.
                            Error error = new Error("Failed to parse response as json.");
                            b.d.c.h.c.a().a(html);
                            b.d.c.h.c crashReporter = b.d.c.h.c.a();
                            if (crashReporter == null) {
                                throw null;
                            }
                            b.d.c.h.d.j.s_2 controller = crashReporter.a.g;
                            Thread thread = Thread.currentThread();
                            if (controller == null) {
                                throw null;
                            }
                            Date date = new Date();
                            controller.f_3.a(new b.d.c.h.d.j.l_2(controller, date, error, thread));
                            emitter.onError(error);
                            return;
                        }
                        // The shared premium flag is set before onNext, so subscribers already see
                        // the updated value.
                        Nicotap.premium = dmcResponse.getViewer().isPremium();
                        emitter.onNext(dmcResponse);
                        emitter.onComplete();
                    } else {
                        // A missing body produces the same message as a network failure.
                        StringBuilder message = HttpRequests.builder("Failed to request ");
                        message.append(WatchDataFetcher.this.videoId);
                        message.append('.');
                        emitter.onError(new MessageException(message.toString()));
                    }
                } else {
                    Intrinsics.a("response");
                    throw null;
                }
            }
        });
    }
}
