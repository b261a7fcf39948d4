package app.login;

import android.app.Application;
import android.os.Build;

import app.player.Account;
import app.player.NiconicoApi;
import app.player.SecondForwardingCallback;
import app.playback.Buses;
import app.playback.ServiceBridge;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;

import h.o.AndroidViewModel;
import h.o.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.f0.MatchResult;
import o.f0.Regex;
import o.f0.StringsKt;
import o.v.CollectionsKt;
import o.z.c.Intrinsics;

import r.Call;
import r.Callback;
import r.Cookie;
import r.FormBody;
import r.HttpUrl;
import r.Request;
import r.Response;
import r.ResponseBody;

/**
 * Drives the two-step login. The first step's result arrives through LoginCallback, and the second
 * step is sent from here. Callers watch the step outcome in state.
 */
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
     * Holds the page body from the first step. LoginCallback sets it, and loginTwoFactor reads the
     * MFA link from it.
     */
    public String loginPage;

    public LoginViewModel(Application app) {
        super(app);

        MutableLiveData<LoginState> ld = new MutableLiveData<>();
        ld.b(LoginState.STAND_BY);
        state = ld;
    }

    /**
     * Does nothing if no first-step page is stored. Because the code is an int it has no leading
     * zeros, so a code typed as 012345 is sent as "12345".
     */
    public final void loginTwoFactor(int authCode) {
        String from = loginPage;
        if (from == null) {
            return;
        }

        state.a(LoginState.PROCESSING);
        NiconicoApi api = Nicotap.getNiconico();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                state.a(LoginState.FAILED_TWO_FACTOR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A header value of "0" counts as a failed code, before the body is read.
                String header = response.header("x-niconico-authflag");
                if (Intrinsics.areEqual(header, "0")) {
                    state.a(LoginState.FAILED_TWO_FACTOR);
                    return;
                }

                ResponseBody responseBody = response.body;
                String body = responseBody != null ? responseBody.string() : null;
                boolean empty = body == null || body.length() == 0;

                if (empty) {
                    state.a(LoginState.FAILED_TWO_FACTOR);
                    return;
                }

                HttpUrl httpUrl = HttpUrl.Companion.parse("https://account.nicovideo.jp/mfa");
                if (httpUrl == null) {
                    Intrinsics.a();
                    throw null;
                }
                // Cookies come from the client's jar for the MFA URL, not from the response
                // itself, and only "user_session" cookies count.
                List<Cookie> cookies = Nicotap.getAccount().getClient().cookieJar.loadForRequest(httpUrl);
                List<Cookie> userSessions = new ArrayList<>();

                for (Cookie cookie : cookies) {
                    if (Intrinsics.areEqual(cookie.name, "user_session")) {
                        userSessions.add(cookie);
                    }
                }

                // A code that was accepted but left no session cookie is reported as a
                // first-factor failure.
                if (userSessions.isEmpty()) {
                    state.a(LoginState.FAILED_ONE_FACTOR);
                    return;
                }

                Account account = Nicotap.getAccount();
                // The session is stored on the shared account before completion is announced, so
                // listeners see it set.
                account.cookie = CollectionsKt.a(userSessions);

                state.a(LoginState.COMPLETED_ALL);
                Buses.eventBus.a(new ServiceBridge());
            }
        };
        if (api == null) {
            throw null;
        }

        // The page saved from the first login step links to the MFA form.
        MatchResult match = new Regex("\"/mfa\\?site=niconico[^\"]+\"").find(from, 0);
        // The match keeps both quote characters, because the pattern begins and ends with one.
        String path = match != null ? match.getValue() : null;
        // Without the MFA link there is nothing to post to, so a toast is shown and no request is
        // made.
        if (path == null) {
            ToastWrapper.INSTANCE.show("\u4e8c\u6bb5\u968e\u8a8d\u8a3c\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
            return;
        }

        String url = "https://account.nicovideo.jp" + StringsKt.a(path, "\"", "", false, 4);
        FormBody.Builder form = new FormBody.Builder();
        form.a("otp", String.valueOf(authCode));
        form.a("is_mfa_trusted_device", "false");
        // No separator is added, so a model of "Pixel 7" gives "nicotapPixel 7".
        form.a("device_name", "nicotap" + Build.MODEL);
        FormBody formBody = new FormBody(form.names, form.values);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.b(url);
        requestBuilder.a(formBody);
        Request request = requestBuilder.a();
        Nicotap.getAccount().enqueue(request, new SecondForwardingCallback(callback));
    }
}
