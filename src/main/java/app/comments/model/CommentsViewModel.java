package app.comments.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.cache.CommentCache;
import app.chat.cache.RequestCacheCoroutine;
import app.comment.UncategorizedMessage;
import app.playback.PlayerController;

import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage;
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessageKt;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableBufferTimed;
import io.reactivex.internal.util.ArrayListSupplier;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

@Metadata(d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0017B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0015\u001a\u00020\u0016H\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0017\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR%\u0010\f\u001a\u0016\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u000f\u0012\u0004\u0012\u00020\u00100\u000e0\r\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Lcom/sellelor/nicotap/mvvm/view/VideoComments/VideoCommentFragmentViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "app", "Landroid/app/Application;", "(Landroid/app/Application;)V", "getApp", "()Landroid/app/Application;", "chats", "", "Lcom/sellelor/nicotap/nico/videoSession/Messages/Chat/ChatMessage;", "getChats", "()Ljava/util/List;", "diffResult", "Landroidx/lifecycle/MutableLiveData;", "Lkotlin/Pair;", "Landroidx/recyclerview/widget/DiffUtil$DiffResult;", "", "getDiffResult", "()Landroidx/lifecycle/MutableLiveData;", "disposables", "Lio/reactivex/disposables/CompositeDisposable;", "onCleared", "", "ChatsDiffCallback", "app_release"}, mv = {1, 1, 16})
public final class CommentsViewModel extends AndroidViewModel {
    public final List<ChatMessage> chats = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Pair<DiffUtil.DiffResult, Boolean>> diffResult;

    public CommentsViewModel(Application app) {
        super(app);
        if (app == null) {
            Intrinsics.checkParameterIsNotNull(app, "app");
            throw null;
        }
        MutableLiveData<Pair<DiffUtil.DiffResult, Boolean>> liveData = new MutableLiveData<>();
        liveData.setValue(new Pair<DiffUtil.DiffResult, Boolean>(null, Boolean.valueOf(false)));
        diffResult = liveData;
        Subject chatsSubject = CommentCache.observableChats;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ArrayListSupplier bufferSupplier = ArrayListSupplier.INSTANCE;
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObjectHelper.requireNonNull(bufferSupplier, "bufferSupplier is null");
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "count");
        ObservableBufferTimed bufferedChats = new ObservableBufferTimed<>(chatsSubject, 1L, 1L, unit, scheduler, bufferSupplier, Integer.MAX_VALUE, false);
        Intrinsics.checkExpressionValueIsNotNull(bufferedChats, "Chawan.observeChats()\n  \u2026ffer(1, TimeUnit.SECONDS)");

        // Appends each one-second batch of chats and publishes the diff against the list seen so far,
        // on the main thread, where the comment list reads the chats.
        final class ChatsObserver extends Lambda implements Function1 {
            public ChatsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                List chatList = (List) arg;
                if (!chatList.isEmpty()) {
                    Intrinsics.checkExpressionValueIsNotNull(chatList, "chatList");
                    ArrayList visibleChats = new ArrayList<>();
                    for (Object item : chatList) {
                        if (!(ChatMessageKt.parseAsOperationCommand((ChatMessage) ((Triple) item).getFirst()) instanceof UncategorizedMessage)) {
                            visibleChats.add(item);
                        }
                    }
                    ArrayList<ChatMessage> newChats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleChats, 10));
                    for (Object item : visibleChats) {
                        // The cache's replay and the fetch may both hand on a chat: it is listed once.
                        ChatMessage chat = (ChatMessage) ((Triple) item).getFirst();
                        if (!CommentsViewModel.this.chats.contains(chat) && !newChats.contains(chat)) {
                            newChats.add(chat);
                        }
                    }
                    List<ChatMessage> currentChats = CommentsViewModel.this.chats;
                    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ChatsDiffCallback(currentChats, CollectionsKt.plus(currentChats, newChats)));
                    Intrinsics.checkExpressionValueIsNotNull(diff, "DiffUtil.calculateDiff(C\u2026s, chats.plus(newChats)))");
                    Object lastOfBatch = null;
                    for (Object item : chatList) {
                        if ((Boolean) ((Triple) item).getSecond()) {
                            lastOfBatch = item;
                            break;
                        }
                    }
                    boolean hasLastOfBatch = lastOfBatch != null;
                    CommentsViewModel.this.diffResult.setValue(new Pair<DiffUtil.DiffResult, Boolean>(diff, Boolean.valueOf(hasLastOfBatch)));
                    CommentsViewModel.this.chats.addAll(newChats);
                    if (hasLastOfBatch) {
                        PlayerController player = Nicotap.getPlayer();
                        player.setReady(PlayerController.Component.Comment);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ChatsObserver onChats = new ChatsObserver();
        DisposableKt.addTo(bufferedChats.subscribe(onChats::invoke, Functions.ON_ERROR_MISSING, OnComplete.INSTANCE::invoke), disposables);
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestCacheCoroutine(null));
    }

    @Override
    public void onCleared() {
        disposables.clear();
        chats.clear();
    }

    public static final class OnComplete extends Lambda implements Function0 {
        public static final OnComplete INSTANCE = new OnComplete();

        public OnComplete() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }

    public static final class ChatsDiffCallback extends DiffUtil.Callback {
        public final List<ChatMessage> oldChats;
        public final List<ChatMessage> newChats;

        public ChatsDiffCallback(List<? extends ChatMessage> oldChats, List<? extends ChatMessage> newChats) {
            super();
            if (oldChats == null) {
                Intrinsics.checkParameterIsNotNull(oldChats, "oldChats");
                throw null;
            }
            if (newChats == null) {
                Intrinsics.checkParameterIsNotNull(newChats, "newChats");
                throw null;
            }
            this.oldChats = (List<ChatMessage>) oldChats;
            this.newChats = (List<ChatMessage>) newChats;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(oldChats.get(oldItemPosition), newChats.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldChats.get(oldItemPosition).getVpos() == newChats.get(newItemPosition).getVpos();
        }

        @Override
        public int getNewListSize() {
            return newChats.size();
        }

        @Override
        public int getOldListSize() {
            return oldChats.size();
        }
    }
}
