/*
 * Exposes the player's current introduction state to the UI as LiveData. The constructor seeds
 * each LiveData with null or false, then subscribes to PlayerStateRelay.stateSubject. Each emitted
 * PlayerState is copied into the matching fields, and onCleared clears the shared
 * CompositeDisposable to end that subscription. The follow callbacks in this package write
 * cannotFollowing from outside through its public field.
 */
package app.mvvm.view;

import android.app.Application;

import app.nico.content.StreamType;
import app.playback.PlayerState;
import app.playback.PlayerStateRelay;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sellelor.nicotap.nico.entity.Introduction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Objects;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoIntroductionViewModel extends AndroidViewModel {

    public VideoIntroductionViewModel(final Application app) {
        super(app);

        // Field initializers run before this body even though the fields are declared below it, so
        // every LiveData already exists here, and setValue delivers these defaults at once, before
        // the subscription below can emit.
        introduction.setValue(null);
        isReadyIntroduction.setValue(false);
        isVisibleDescription.setValue(false);
        isLive.setValue(false);
        previousIntroduction.setValue(null);
        cannotFollowing.setValue(false);
        isFollowing.setValue(false);

        final PlayerStateRelay relay = PlayerStateRelay.INSTANCE;
        final Function1 observer = new Function1() {
            @Override
            public Object invoke(final Object value) {
                final PlayerState it = (PlayerState) value;
                // A null state is rejected before any of its fields is read.
                if (it == null) {
                    throw new NullPointerException();
                }
                // 取得した番組詳細情報をライブデータに送る
                if (!Objects.equals(it.currentIntroduction, introduction.getValue())) {
                    introduction.postValue(it.currentIntroduction);
                }
                // 番組詳細情報の取得完了を通知するためのライブデータへ送る
                if (!Objects.equals(it.isReadyIntroduction, isReadyIntroduction.getValue())) {
                    isReadyIntroduction.postValue(it.isReadyIntroduction);
                }
                // 現在の動画配信タイプがライブか
                isLive.postValue(it.serviceType == StreamType.LIVE);
                previousIntroduction.postValue(it.previousIntroduction);
                return Unit.INSTANCE;
            }
        };
        // The subscription joins disposables so that onCleared() can end it together with the others.
        DisposableKt.addTo(PlayerStateRelay.stateSubject.subscribe(observer::invoke), disposables);
    }

    @Override
    public void onCleared() {
        // clear() disposes the relay subscription but leaves the container usable, unlike
        // dispose().
        disposables.clear();
    }


    public final MutableLiveData<Introduction> introduction = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isReadyIntroduction = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isVisibleDescription = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLive = new MutableLiveData<>();
    public final MutableLiveData<Introduction> previousIntroduction = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cannotFollowing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFollowing = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();
}
