package app.playlist.coroutine;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.InitializeCoroutine;
import app.data.VideoInfoRepository;
import app.nico.content.StreamType;
import app.playback.PlaybackState;
import app.playback.PlayerState;
import app.playback.PlayerStateRelay;
import app.player.TrackInfo;

import com.sellelor.nicotap.nico.entity.Introduction;
import com.sellelor.nicotap.room.NicotapRoomDatabase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@Metadata(d1 = "\0n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010)\u001a\u00020*J\u0014\u0010+\u001a\u00020*2\f\u0010,\u001a\b\u0012\u0004\u0012\u00020.0-J\u0012\u0010/\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020.0-00J\b\u00101\u001a\u000202H\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\b8BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u0010R\u0017\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0010R\u001a\u0010\u0012\u001a\u00020\u0013X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u000e\u0010\u0018\u001a\u00020\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u001a\u001a\u00020\u001bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u000e\u0010 \u001a\u00020!X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\"\u001a\b\u0012\u0004\u0012\u00020#0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010\u0010R\u0019\u0010%\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010#0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b&\u0010\u0010R\u0017\u0010'\u001a\b\u0012\u0004\u0012\u00020#0\u000e\u00a2\u0006\b\n\0\u001a\u0004\b(\u0010\u0010\u00a8\u00063", d2 = {"Lcom/sellelor/nicotap/mvvm/view/tab/PlaylistTab/PlaylistTabViewModel;",
        "Landroidx/lifecycle/AndroidViewModel;", "app", "Landroid/app/Application;", "(Landroid/app/Application;)V",
        "getApp", "()Landroid/app/Application;", "coroutineContext", "Lkotlin/coroutines/CoroutineContext;",
        "getCoroutineContext", "()Lkotlin/coroutines/CoroutineContext;", "disposables",
        "Lio/reactivex/disposables/CompositeDisposable;", "isPlaying", "Landroidx/lifecycle/MutableLiveData;", "",
        "()Landroidx/lifecycle/MutableLiveData;", "isPlaylistMode", "lifecycleOwner",
        "Landroidx/lifecycle/LifecycleOwner;", "getLifecycleOwner", "()Landroidx/lifecycle/LifecycleOwner;",
        "setLifecycleOwner", "(Landroidx/lifecycle/LifecycleOwner;)V", "parentJob",
        "Lkotlinx/coroutines/CompletableJob;", "playlistRepository", "Lcom/sellelor/nicotap/room/Tracks;",
        "getPlaylistRepository", "()Lcom/sellelor/nicotap/room/Tracks;", "setPlaylistRepository",
        "(Lcom/sellelor/nicotap/room/Tracks;)V", "scope", "Lkotlinx/coroutines/CoroutineScope;", "supplier", "",
        "getSupplier", "thumbnailUrl", "getThumbnailUrl", "title", "getTitle", "clear", "Lkotlinx/coroutines/Job;",
        "deleteAll", "tracks", "", "Lcom/sellelor/nicotap/nico/Track;", "items",
        "Landroidx/lifecycle/MediatorLiveData;", "onCleared", "", "app_release"}, mv = {1, 1, 16})
public final class PlaylistTabViewModel extends AndroidViewModel {
    public final Application app;
    public final CompositeDisposable disposables;
    public final MutableLiveData<Boolean> isPlaying;
    public final MutableLiveData<Boolean> isPlaylistMode;
    public CompletableJob parentJob;
    public VideoInfoRepository playlistRepository;
    public final CoroutineScope scope;
    public final MutableLiveData<String> supplier;
    public final MutableLiveData<String> thumbnailUrl;
    public final MutableLiveData<String> title;

    public PlaylistTabViewModel(Application application) {
        super(application);
        this.app = application;
        this.parentJob = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(this.parentJob.plus(Dispatchers.getMain()));
        MutableLiveData<Boolean> playingData = new MutableLiveData<>();
        playingData.setValue(false);
        this.isPlaying = playingData;
        MutableLiveData<String> titleData = new MutableLiveData<>();
        titleData.setValue("");
        this.title = titleData;
        MutableLiveData<String> supplierData = new MutableLiveData<>();
        supplierData.setValue("");
        this.supplier = supplierData;
        MutableLiveData<String> thumbnailUrlData = new MutableLiveData<>();
        thumbnailUrlData.setValue(null);
        this.thumbnailUrl = thumbnailUrlData;
        MutableLiveData<Boolean> playlistModeData = new MutableLiveData<>();
        playlistModeData.setValue(false);
        this.isPlaylistMode = playlistModeData;
        this.disposables = new CompositeDisposable();
        this.playlistRepository = new VideoInfoRepository(NicotapRoomDatabase.Companion.getInstance(this.app).videoDao());
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitializeCoroutine(this.playlistRepository, null));
        Observable<PlayerState> states = PlayerStateRelay.state.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(states, "StateStore.toObservable(\u2026dSchedulers.mainThread())");
        // Mirrors every player state change into the tab's LiveData fields
        final class PlayerStateHandler extends Lambda implements Function1 {
            public PlayerStateHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                PlayerState playerState = (PlayerState) obj;
                PlaylistTabViewModel.this.isPlaying.postValue(Boolean.valueOf(playerState.playingState == PlaybackState.PLAYING));
                Introduction currentIntroduction = playerState.currentIntroduction;
                if (currentIntroduction != null) {
                    PlaylistTabViewModel.this.title.postValue(currentIntroduction.getTitle());
                    PlaylistTabViewModel.this.supplier.postValue(currentIntroduction.getSupplier());
                    PlaylistTabViewModel.this.thumbnailUrl.postValue(currentIntroduction.getVideoThumbnailUrl());
                }
                if (playerState.serviceType == StreamType.LIVE || playerState.playingState == PlaybackState.STOPPING) {
                    PlaylistTabViewModel.this.isPlaylistMode.postValue(false);
                } else {
                    PlaylistTabViewModel.this.isPlaylistMode.postValue(true);
                }
                return Unit.INSTANCE;
            }
        }
        DisposableKt.addTo(states.subscribe(new PlayerStateHandler()::invoke), this.disposables);
    }

    /**
     * The playlist's tracks in the saved playlist order (PlaylistOrderComparator); a new sorted list
     * is published on every change of the track table.
     */
    public final MediatorLiveData<List<TrackInfo>> items() {
        MediatorLiveData<List<TrackInfo>> sorted = new MediatorLiveData<>();
        sorted.addSource(this.playlistRepository.videoInfoDao.getAll(), new SortedListObserver(sorted));
        return sorted;
    }

    /**
     * Empties the playlist: the track table and both stored id lists (PlaylistTabClearCoroutine), off
     * the main thread.
     */
    public final Job clear() {
        return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                return new PlaylistTabClearCoroutine(PlaylistTabViewModel.this).invoke(continuation);
            }
        });
    }

    /** Removes the tracks (PlaylistTabDeleteAllCoroutine) from the playlist, off the main thread. */
    public final Job deleteAll(final List<TrackInfo> tracks) {
        return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                return new PlaylistTabDeleteAllCoroutine(PlaylistTabViewModel.this, tracks).invoke(continuation);
            }
        });
    }

    // Cancels the coroutine job and drops the Rx subscriptions
    @Override
    public void onCleared() {
        this.parentJob.cancel(null);
        this.disposables.clear();
    }
}
