package app.comments.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chat.cache.CommentCache;
import app.chat.cache.RequestCacheCoroutine;
import app.comment.UncategorizedMessage;
import app.player2.PlayerController;

import b.d.b.d.g.a.ug;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessage;
import com.sellelor.nicotap.nico.videoSession.Messages.Chat.ChatMessageKt;

import h.o.r_2;
import h.t.e.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import l.a.t.h.b_2;
import l.a.x.d;

import o.o_2;

import p.a.s0;

@Metadata(d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0017B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0015\u001a\u00020\u0016H\u0014R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0017\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR%\u0010\f\u001a\u0016\u0012\u0012\u0012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u000f\u0012\u0004\u0012\u00020\u00100\u000e0\r\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Lcom/sellelor/nicotap/mvvm/view/VideoComments/VideoCommentFragmentViewModel;", "Landroidx/lifecycle/AndroidViewModel;", "app", "Landroid/app/Application;", "(Landroid/app/Application;)V", "getApp", "()Landroid/app/Application;", "chats", "", "Lcom/sellelor/nicotap/nico/videoSession/Messages/Chat/ChatMessage;", "getChats", "()Ljava/util/List;", "diffResult", "Landroidx/lifecycle/MutableLiveData;", "Lkotlin/Pair;", "Landroidx/recyclerview/widget/DiffUtil$DiffResult;", "", "getDiffResult", "()Landroidx/lifecycle/MutableLiveData;", "disposables", "Lio/reactivex/disposables/CompositeDisposable;", "onCleared", "", "ChatsDiffCallback", "app_release"}, mv = {1, 1, 16})
public final class CommentsViewModel extends AndroidViewModel {
    public final List<ChatMessage> chats = new ArrayList<>();
    public final l.a.q.a disposables = new l.a.q.a();
    public final r_2<Pair<n_2.c, Boolean>> diffResult;

    public CommentsViewModel(Application app) {
        super(app);
        if (app == null) {
            Intrinsics.throwParameterIsNullException("app");
            throw null;
        }
        r_2<Pair<n_2.c, Boolean>> liveData = new r_2<>();
        liveData.b(new Pair<n_2.c, Boolean>(null, Boolean.valueOf(false)));
        diffResult = liveData;
        CommentCache commentCache = CommentCache.INSTANCE;
        d chatsSubject = CommentCache.chatsSubject;
        TimeUnit unit = TimeUnit.SECONDS;
        l.a.k_2 scheduler = l.a.w.a.a_5;
        b_2 bufferSupplier = b_2.INSTANCE;
        l.a.t.b.b_2.a(unit, "unit is null");
        l.a.t.b.b_2.a(scheduler, "scheduler is null");
        l.a.t.b.b_2.a(bufferSupplier, "bufferSupplier is null");
        l.a.t.b.b_2.a(Integer.MAX_VALUE, "count");
        l.a.t.e.b.b_2 bufferedChats = new l.a.t.e.b.b_2<>(chatsSubject, 1L, 1L, unit, scheduler, bufferSupplier, Integer.MAX_VALUE, false);
        Intrinsics.checkExpressionValueIsNotNull(bufferedChats, "Chawan.observeChats()\n  \u2026ffer(1, TimeUnit.SECONDS)");

        // Appends each one-second batch of chats and publishes the diff against the list seen so far.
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
                        if (!(ChatMessageKt.parseAsOperationCommand((ChatMessage) ((o_2) item).first) instanceof UncategorizedMessage)) {
                            visibleChats.add(item);
                        }
                    }
                    ArrayList<ChatMessage> newChats = new ArrayList<>(ug.a((Iterable) visibleChats, 10));
                    for (Object item : visibleChats) {
                        newChats.add((ChatMessage) ((o_2) item).first);
                    }
                    List<ChatMessage> currentChats = CommentsViewModel.this.chats;
                    n_2.c diff = n_2.a(new ChatsDiffCallback(currentChats, CollectionsKt.plus(currentChats, newChats)));
                    Intrinsics.checkExpressionValueIsNotNull(diff, "DiffUtil.calculateDiff(C\u2026s, chats.plus(newChats)))");
                    Object firstOrPrepared = null;
                    for (Object item : chatList) {
                        if ((Boolean) ((o_2) item).second) {
                            firstOrPrepared = item;
                            break;
                        }
                    }
                    boolean hasFirstOrPrepared = firstOrPrepared != null;
                    CommentsViewModel.this.diffResult.a(new Pair<n_2.c, Boolean>(diff, Boolean.valueOf(hasFirstOrPrepared)));
                    CommentsViewModel.this.chats.addAll(newChats);
                    if (hasFirstOrPrepared) {
                        Nicotap nicotap = Nicotap.instance;
                        PlayerController player = Nicotap.getPlayer();
                        player.setReady(PlayerController.Component.Comment);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ChatsObserver onChats = new ChatsObserver();
        ug.a(l.a.v.b_2.a(bufferedChats, null, OnComplete.INSTANCE, onChats, 1), disposables);
        CommentCache commentCache2 = CommentCache.INSTANCE;
        o.d0.t.b.y0.m.l1.a.b(s0.f, null, null, new RequestCacheCoroutine(null), 3, null);
    }

    @Override
    public void onCleared() {
        disposables.a();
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

    public static final class ChatsDiffCallback extends n_2.b_2 {
        public final List<ChatMessage> oldChats;
        public final List<ChatMessage> newChats;

        public ChatsDiffCallback(List<? extends ChatMessage> oldChats, List<? extends ChatMessage> newChats) {
            super();
            if (oldChats == null) {
                Intrinsics.throwParameterIsNullException("oldChats");
                throw null;
            }
            if (newChats == null) {
                Intrinsics.throwParameterIsNullException("newChats");
                throw null;
            }
            this.oldChats = (List<ChatMessage>) oldChats;
            this.newChats = (List<ChatMessage>) newChats;
        }

        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(oldChats.get(oldItemPosition), newChats.get(newItemPosition));
        }

        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            return oldChats.get(oldItemPosition).getVpos() == newChats.get(newItemPosition).getVpos();
        }

        @Override
        public int a() {
            return newChats.size();
        }

        @Override
        public int b() {
            return oldChats.size();
        }
    }
}
