/*
 * Keeps the player screen's state as LiveData and in step with app-wide streams: playback state,
 * load errors and incoming chat commands. The constructor gives each LiveData a starting value,
 * then subscribes to those streams and posts updates. Two repeating five-second timers hide the
 * overlay message and the perm text unless a new one resets them. Public methods let the UI change
 * comment command settings, mute or unmute, and open or close the introduction. One
 * CompositeDisposable holds every Rx subscription for onCleared, while a cache-request coroutine
 * launched at construction runs in GlobalScope, outside it.
 */
package app.player.viewmodel;

import app.chat.cache.CommentCache;
import app.chat.cache.RequestCacheCoroutine;
import app.chat.cache.CommentColor;
import app.chat.cache.CommentAttributes.CommentPosition;
import app.chat.cache.CommentAttributes.CommentSize;
import app.comment.Comment;
import app.comment.HtmlTextComment;
import app.comment.UncategorizedMessage;
import app.nico.content.StreamType;
import app.playback.PlaybackState;
import app.playback.PlayerStateRelay;

import com.sellelor.nicotap.nico.entity.Introduction;
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessageKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Player screen state: playback status, overlay messages and comment command settings.
 */
public final class PlayerViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Each LiveData field below gets a starting value in the constructor; quality is the only one
     * that starts null, until a state carries a quality.
     */
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isPlaying;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isControllerVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> live;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Long> duration;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isCommentVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isInformationOpen;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> visibleMessage;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> quality;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> messageText;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.String> permText;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isMessageVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isPermVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isCommandEditorVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isCommentFormVisible;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<CommentSize> commentSize;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<CommentPosition> commentPosition;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<CommentColor> commentColor;
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.MutableLiveData<app.player.viewmodel.PlayerViewModel.EditType> editType;
    /**
     * Collects every Rx subscription made in the constructor, including both hide timers, so one
     * dispose stops all posting.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * An emission on either subject cuts the matching hide-timer cycle short through takeUntil;
     * the timers are built on the instances created in the constructor.
     */
    public io.reactivex.subjects.PublishSubject<java.lang.Object> messageReset;
    public io.reactivex.subjects.PublishSubject<java.lang.Object> permReset;

    /** Whether loading what plays failed (retry shows then), whether it is loading, whether it is muted. */
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isFailed = new androidx.lifecycle.MutableLiveData<>(false);
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>(false);
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> isMute = new androidx.lifecycle.MutableLiveData<>(false);
    
    /**
     * Starting values use setValue, which must run on the main thread, so the ViewModel has to be
     * built there; the subscriptions use postValue, which works from any thread and delivers on
     * the main thread.
     */
    public PlayerViewModel() {
        super();
        isPlaying = new androidx.lifecycle.MutableLiveData<>();
        isPlaying.setValue(false);
        isControllerVisible = new androidx.lifecycle.MutableLiveData<>();
        isControllerVisible.setValue(true);
        live = new androidx.lifecycle.MutableLiveData<>();
        live.setValue(false);
        duration = new androidx.lifecycle.MutableLiveData<>();
        duration.setValue(0L);
        isCommentVisible = new androidx.lifecycle.MutableLiveData<>();
        isCommentVisible.setValue(true);
        isInformationOpen = new androidx.lifecycle.MutableLiveData<>();
        isInformationOpen.setValue(true);
        visibleMessage = new androidx.lifecycle.MutableLiveData<>();
        visibleMessage.setValue(true);
        quality = new androidx.lifecycle.MutableLiveData<>();
        quality.setValue(null);
        messageText = new androidx.lifecycle.MutableLiveData<>();
        messageText.setValue("");
        permText = new androidx.lifecycle.MutableLiveData<>();
        permText.setValue("");
        isMessageVisible = new androidx.lifecycle.MutableLiveData<>();
        isMessageVisible.setValue(false);
        isPermVisible = new androidx.lifecycle.MutableLiveData<>();
        isPermVisible.setValue(false);
        isCommandEditorVisible = new androidx.lifecycle.MutableLiveData<>();
        isCommandEditorVisible.setValue(false);
        isCommentFormVisible = new androidx.lifecycle.MutableLiveData<>();
        isCommentFormVisible.setValue(false);
        commentSize = new androidx.lifecycle.MutableLiveData<>();
        commentSize.setValue(CommentSize.MEDIUM);
        commentPosition = new androidx.lifecycle.MutableLiveData<>();
        commentPosition.setValue(CommentPosition.NAKA);
        commentColor = new androidx.lifecycle.MutableLiveData<>();
        commentColor.setValue(CommentColor.WHITE);
        editType = new androidx.lifecycle.MutableLiveData<>();
        editType.setValue(EditType.SIZE);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        messageReset = PublishSubject.create();
        permReset = PublishSubject.create();
        // The relay holds the last error; a load started or prepared since then clears it.
        disposables.add(app.player.ErrorRelayHolder.errorRelay.subscribe(error -> isFailed.postValue(true)));
        // isLoading mirrors state.loading on every emission, and a new attempt that is loading or
        // prepared turns the retry flag back off.
        disposables.add(PlayerStateRelay.states.subscribe(state -> {
            isLoading.postValue(state.loading);
            if (state.loading || state.prepared) {
                isFailed.postValue(false);
            }
        }));

        // Hides the message on each tick; a new message restarts the timer.
        disposables.add(Observable.interval(5L, TimeUnit.SECONDS)
                .take(5L)
                .takeUntil(messageReset)
                .repeat()
                .subscribe(tick -> isMessageVisible.postValue(false)));

        // Hides the perm text on each tick; a new perm text restarts the timer.
        disposables.add(Observable.interval(5L, TimeUnit.SECONDS)
                .take(5L)
                .takeUntil(permReset)
                .repeat()
                .subscribe(tick -> isPermVisible.postValue(false)));

        disposables.add(PlayerStateRelay.states.subscribe(state -> {
            isPlaying.postValue(state.playbackState == PlaybackState.PLAYING);
            live.postValue(state.streamType == StreamType.LIVE);
            // Loading before prepared hides the controller; otherwise it shows unless the state is
            // PAUSING. Example: loading true with prepared false hides it, and prepared with
            // PLAYING shows it.
            if (!state.prepared && state.loading) {
                isControllerVisible.postValue(false);
            } else {
                isControllerVisible.postValue(state.playbackState != PlaybackState.PAUSING);
            }
            // Duration changes only when both the introduction and its duration are present;
            // otherwise the last value, starting at 0, stays.
            Introduction introduction = state.introduction;
            if (introduction != null) {
                Number duration = introduction.getDuration();
                if (duration != null) {
                    this.duration.postValue(duration.longValue());
                }
            }
            String quality = state.quality;
            // A null quality leaves the shown quality unchanged rather than clearing it.
            if (quality != null) {
                this.quality.postValue(quality);
            }
            // Unlike quality, comment visibility is copied on every state, null checks aside.
            isCommentVisible.postValue(state.commentsVisible);
        }));

        // Only the first element of each cached chat pair is read, as a possible operation
        // command.
        disposables.add(CommentCache.observableChats.subscribe(pair -> {
            // Null means the chat is not an operation command, and nothing changes.
            Comment command = ChatMessageKt.parseAsOperationCommand(pair.getFirst());
            if (command != null) {
                if (command instanceof HtmlTextComment) {
                    messageText.postValue(((HtmlTextComment) command).text);
                    isMessageVisible.postValue(true);
                    // Text and visibility are posted before the reset, so the restarted timer
                    // covers the new message. takeUntil ends the current take(5) cycle, and repeat
                    // resubscribes to a fresh interval, so the next hide tick lands a full 5
                    // seconds later. Example: a message at second 23 of a cycle would be hidden at
                    // 25, but after the reset it stays until 28. Without resets, ticks at 5
                    // through 25 seconds end a cycle and repeat starts the next at once.
                    messageReset.onNext(true);
                } else if (!(command instanceof UncategorizedMessage)) {
                    permText.postValue(command.getDisplayText());
                    isPermVisible.postValue(true);
                    permReset.onNext(true);
                }
            }
        }));

        // GlobalScope ties the coroutine to no lifecycle, so onCleared, which disposes only the Rx
        // subscriptions, does not cancel it.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RequestCacheCoroutine(null));
    }
    
    /**
     * Like the three change methods below, this posts the new value, so observers see it on the
     * main thread after the call returns.
     */
    public final void changeEditType(@org.jetbrains.annotations.NotNull()
    app.player.viewmodel.PlayerViewModel.EditType editType) {
        this.editType.postValue(editType);
    }
    
    public final void changeCommentSize(@org.jetbrains.annotations.NotNull()
    CommentSize size) {
        commentSize.postValue(size);
    }
    
    public final void changeCommentPosition(@org.jetbrains.annotations.NotNull()
    CommentPosition position) {
        commentPosition.postValue(position);
    }
    
    public final void changeCommentColor(@org.jetbrains.annotations.NotNull()
    CommentColor color) {
        commentColor.postValue(color);
    }
    
    /**
     * Without a player instance only the flag changes; volume 0 silences playback without pausing
     * it.
     */
    public final void mute() {
        com.google.android.exoplayer2.Player player = com.sellelor.nicotap.Nicotap.getPlayer().getExoPlayer();
        if (player != null) {
            player.setVolume(0f);
        }
        isMute.postValue(true);
    }

    /**
     * Restores full volume, 1, rather than any level set before mute.
     */
    public final void unmute() {
        com.google.android.exoplayer2.Player player = com.sellelor.nicotap.Nicotap.getPlayer().getExoPlayer();
        if (player != null) {
            player.setVolume(1f);
        }
        isMute.postValue(false);
    }

    /** In landscape the introduction starts closed, leaving the screen to the video. */
    public final void setUpLandscape() {
        // setValue applies at once, before the first layout, so this must run on the main thread.
        isInformationOpen.setValue(false);
    }

    public final void showIntroduction() {
        // getValue does not yet reflect a value still pending from postValue, so two quick calls
        // can both pass this check and post twice.
        if (Boolean.FALSE.equals(isInformationOpen.getValue())) {
            isInformationOpen.postValue(true);
        }
    }
    
    public final void hideIntroduction() {
        if (Boolean.TRUE.equals(isInformationOpen.getValue())) {
            isInformationOpen.postValue(false);
        }
    }
    
    @java.lang.Override()
    protected void onCleared() {
        // Stops the state, error and chat subscriptions and both hide timers, so nothing posts to
        // this ViewModel after it is cleared.
        disposables.dispose();
    }
    
    /**
     * The current choice is held in editType, starting at SIZE, and changeEditType posts a new
     * one.
     */
    public static enum EditType {
        SIZE,
        POSITION,
        COLOR,
        IYAYO;

        EditType() {
        }
    }

}
