/*
 * Handles the response to the first login step. It reads the cookies stored for the login URL from
 * the account client's cookie jar and maps the outcome to a LoginState on the view model. A
 * retry-mail cookie or an empty body counts as a first-factor failure. A body with no user_session
 * cookie means a second factor is pending, and the body stays in viewModel.loginPage for
 * loginTwoFactor. A session cookie completes the login.
 */
package app.login;

import app.playback.Buses;
import app.playback.ServiceBridge;

import com.sellelor.nicotap.Nicotap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import app.player.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoginCallback implements Callback {
    public final LoginViewModel viewModel;

    public LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is reported the same way as rejected credentials.
        viewModel.state.postValue(LoginViewModel.LoginState.FAILED_ONE_FACTOR);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HttpUrl httpUrl = HttpUrl.Companion.parse("https://secure.nicovideo.jp/secure/login?site=niconico");
        if (httpUrl == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Cookies come from the jar rather than from this response, so they also include any
        // cookie stored earlier for that URL.
        List<Cookie> cookies = Nicotap.getAccount().getClient().cookieJar().loadForRequest(httpUrl);
        List<Cookie> userSessions = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (Intrinsics.areEqual(cookie.name(), "user_session")) {
                userSessions.add(cookie);
            }
        }

        boolean retryRequested = false;

        // A "mail_for_retry" cookie means the first step was not accepted.
        for (Cookie it : cookies) {
            if (StringsKt.startsWith(it.name(), "mail_for_retry", false)) {
                retryRequested = true;
                break;
            }
        }

        if (retryRequested) {
            viewModel.state.postValue(LoginViewModel.LoginState.FAILED_ONE_FACTOR);
            return;
        }

        ResponseBody body = response.body();
        // Stored before the session check so loginTwoFactor can find the MFA link in it; the body
        // can be read only once, so it is kept here.
        viewModel.loginPage = body != null ? body.string() : null;
        boolean empty = viewModel.loginPage == null || viewModel.loginPage.length() == 0;

        if (empty) {
            viewModel.state.postValue(LoginViewModel.LoginState.FAILED_ONE_FACTOR);
            return;
        }

        // Without a session cookie the second factor is still pending.
        if (userSessions.isEmpty()) {
            viewModel.state.postValue(LoginViewModel.LoginState.COMPLETED_ONLY_ONE_FACTOR);
            return;
        }

        // When several user_session cookies match, the first in jar order becomes the account's
        // session.
        Nicotap.getAccount().cookie = CollectionsKt.first(userSessions);

        viewModel.state.postValue(LoginViewModel.LoginState.COMPLETED_ALL);
        // Posted only after a full login, so bus subscribers see the new session.
        Buses.eventBus.post(new ServiceBridge());
    }
}
