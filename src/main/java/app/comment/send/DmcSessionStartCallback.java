package app.comment.send;

import app.failure.GenericException;
import app.player.Callback;
import app.util.HttpRequests;

import com.google.gson.Gson;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.douga.entity.APiData.DmcWatchResponse;
import com.sellelor.nicotap.nico.entity.DmcSessionResponse.DmcSessionResponse;
import com.sellelor.nicotap.nico.entity.DmcSessionResponse.DmcSessionResponseFull;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Metadata(d1 = {"\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b"}, d2 = {"com/sellelor/nicotap/nico/douga/http/DmcVideoSession$start$3", "Lokhttp3/Callback;", "onFailure", "", "call", "Lokhttp3/Call;", "e", "Ljava/io/IOException;", "onResponse", "response", "Lokhttp3/Response;", "app_release"}, mv = {1, 1, 16})
public final class DmcSessionStartCallback implements okhttp3.Callback {
    public final Callback listener;
    public final JsonRequestContext sessionState;
    public final DmcWatchResponse watchResponse;

    public DmcSessionStartCallback(JsonRequestContext jsonRequestContext, Callback callback, DmcWatchResponse dmcWatchResponse) {
        this.sessionState = jsonRequestContext;
        this.listener = callback;
        this.watchResponse = dmcWatchResponse;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new GenericException("不明なエラーです");
            }
            DmcSessionResponseFull dmcSessionResponseFull = new Gson().fromJson(responseBody.string(), DmcSessionResponseFull.class);
            // The player is made on the main thread, the one it is used from.
            app.util.Extensions.runOnMain(() -> { this.listener.onSuccess(dmcSessionResponseFull.getData()); return null; });
            Request.Builder builder = new Request.Builder();
            StringBuilder urlBuilder = HttpRequests.builder("https://api.dmc.nico/api/sessions/");
            urlBuilder.append(dmcSessionResponseFull.getData().getSession().getId());
            urlBuilder.append("?_format=json&_method=PUT");
            builder.url(urlBuilder.toString());
            builder.method("OPTIONS", null);
            Nicotap.getAccount().enqueue(builder.build(), new DmcSessionNoopCallback());
            JsonRequestContext jsonRequestContext = this.sessionState;
            String id = dmcSessionResponseFull.getData().getSession().getId();
            DmcSessionResponse data = dmcSessionResponseFull.getData();
            DmcWatchResponse dmcWatchResponse = this.watchResponse;
            Disposable disposable = jsonRequestContext.timerDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            jsonRequestContext.timerDisposable = Observable.interval(30L, TimeUnit.SECONDS).subscribe(new SessionKeepAlive(jsonRequestContext, id, data, dmcWatchResponse), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (Throwable throwable) {
            this.listener.onError(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.listener.onError(iOException);
    }
}
