/*
 * Runs the second login step and publishes progress through state: STAND_BY at first, PROCESSING
 * while the request runs, then COMPLETED_ALL or FAILED_TWO_FACTOR. LoginCallback handles the first
 * step and leaves its response page in loginPage. loginTwoFactor pulls the MFA form path out of
 * that page, posts the one-time code to it, and on success stores the user_session cookie on the
 * account and posts an event on the bus. Every state change uses postValue, so the network
 * callbacks can update it from any thread.
 */
package app.login;

import android.app.Application;
import android.os.Build;

import app.player.PlayerComponents;
import app.player.ForwardingCallback;
import app.playback.Buses;
import app.playback.ServiceBridge;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoginViewModel extends AndroidViewModel {
    public enum LoginState {
        STAND_BY,
        PROCESSING,
        COMPLETED_ALL,
        COMPLETED_ONLY_ONE_FACTOR,
        FAILED_ONE_FACTOR,
        FAILED_TWO_FACTOR
    }

    public final MutableLiveData<LoginState> state;

    /**
     * Written by LoginCallback from the first-step response body; null until that step returns.
     */
    public String loginPage;

    public LoginViewModel(Application app) {
        super(app);

        state = new MutableLiveData<>();
        state.setValue(LoginState.STAND_BY);
    }

    /**
     * Does nothing if no first-step page is stored. The code is sent as typed, leading zeros
     * included.
     */
    public final void loginTwoFactor(String authCode) {
        String firstStepPage = loginPage;
        if (firstStepPage == null) {
            return;
        }

        state.postValue(LoginState.PROCESSING);
        PlayerComponents api = Nicotap.getNiconico();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                state.postValue(LoginState.FAILED_TWO_FACTOR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A flag value of "0" counts as a rejected code; a missing header falls through to
                // the body and cookie checks.
                String header = response.header("x-niconico-authflag");
                if (Intrinsics.areEqual(header, "0")) {
                    state.postValue(LoginState.FAILED_TWO_FACTOR);
                    return;
                }

                ResponseBody responseBody = response.body();
                String body = responseBody != null ? responseBody.string() : null;
                boolean empty = body == null || body.length() == 0;

                if (empty) {
                    state.postValue(LoginState.FAILED_TWO_FACTOR);
                    return;
                }

                HttpUrl httpUrl = HttpUrl.Companion.parse("https://account.nicovideo.jp/mfa");
                if (httpUrl == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Cookies are looked up for the MFA host, not for the first-step login URL.
                List<Cookie> cookies = Nicotap.getAccount().getClient().cookieJar().loadForRequest(httpUrl);
                List<Cookie> userSessions = new ArrayList<>();

                for (Cookie cookie : cookies) {
                    if (Intrinsics.areEqual(cookie.name(), "user_session")) {
                        userSessions.add(cookie);
                    }
                }

                // A code that was accepted but left no session cookie is reported as a
                // failed code.
                if (userSessions.isEmpty()) {
                    state.postValue(LoginState.FAILED_TWO_FACTOR);
                    return;
                }

                Nicotap.getAccount().cookie = CollectionsKt.first(userSessions);

                state.postValue(LoginState.COMPLETED_ALL);
                Buses.eventBus.post(new ServiceBridge());
            }
        };
        // A null component set throws here, after PROCESSING has already been posted.
        if (api == null) {
            throw null;
        }

        // The page saved from the first login step links to the MFA form.
        MatchResult match = new Regex("\"/mfa\\?site=niconico[^\"]+\"").find(firstStepPage, 0);
        String path = match != null ? match.getValue() : null;
        if (path == null) {
            // When no link is found, no request is sent, and the failure is also shown in a toast.
            state.postValue(LoginState.FAILED_TWO_FACTOR);
            ToastWrapper.presets.info("\u4e8c\u6bb5\u968e\u8a8d\u8a3c\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
            return;
        }

        String url = "https://account.nicovideo.jp" + StringsKt.replace(path, "\"", "", false);
        FormBody.Builder form = new FormBody.Builder();
        form.add("otp", authCode);
        form.add("is_mfa_trusted_device", "false");
        // The fixed prefix is joined directly to Build.MODEL with no separator between them.
        form.add("device_name", "nicotap" + Build.MODEL);
        FormBody formBody = form.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        // Returns at once; the outcome reaches state later through the callback defined above.
        Nicotap.getAccount().enqueue(request, new ForwardingCallback(callback));
    }
}
