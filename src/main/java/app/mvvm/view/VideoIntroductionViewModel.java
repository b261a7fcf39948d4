package app.mvvm.view;

import android.app.Application;

import app.nico.content.StreamType;
import app.playback.PlayerState;
import app.playback.PlayerStateRelay;

import b.d.b.d.g.a.ug;

import com.sellelor.nicotap.nico.entity.Introduction;

import h.o.a;
import h.o.r_2;

import java.util.Objects;

import l.a.v.b_2;

import o.s_2;
import o.z.b.l_2;

/**
 * Mirrors the shared player state into per-field values for the introduction view.
 */
public final class VideoIntroductionViewModel extends a {

    /**
     * Field initializers run after super(app) and before this body, so every field below already
     * exists here.
     */
    public VideoIntroductionViewModel(final Application app) {
        super(app);

        // Start every field from a known value before the first state arrives.
        introduction.b(null);
        isReadyIntroduction.b(false);
        isVisibleDescription.b(false);
        isLive.b(false);
        previousIntroduction.b(null);
        cannotFollowing.b(false);
        isFollowing.b(false);

        final PlayerStateRelay relay = PlayerStateRelay.INSTANCE;
        // A null state throws. Introduction and readiness are only pushed when they differ from
        // the current value, which avoids repeat updates.
        final l_2 observer = new l_2() {
            @Override
            public Object b(final Object value) {
                final PlayerState it = (PlayerState) value;
                if (it == null) {
                    throw new NullPointerException();
                }
                // 取得した番組詳細情報をライブデータに送る
                if (!Objects.equals(it.currentIntroduction, introduction.a())) {
                    introduction.a(it.currentIntroduction);
                }
                // 番組詳細情報の取得完了を通知するためのライブデータへ送る
                if (!Objects.equals(it.isReadyIntroduction, isReadyIntroduction.a())) {
                    isReadyIntroduction.a(it.isReadyIntroduction);
                }
                // 現在の動画配信タイプがライブか
                isLive.a(it.serviceType == StreamType.LIVE);
                // Unlike the two fields above, this and isLive are pushed on every state.
                previousIntroduction.a(it.previousIntroduction);
                return s_2.a;
            }
        };
        // The subscription joins disposables so that d() can end it together with the others.
        ug.a(b_2.a(PlayerStateRelay.stateSubject, null, null, observer, 3), disposables);
    }

    @Override
    public void d() {
        disposables.a();
    }


    public final r_2<Introduction> introduction = new r_2<>();
    public final r_2<Boolean> isReadyIntroduction = new r_2<>();
    public final r_2<Boolean> isVisibleDescription = new r_2<>();
    public final r_2<Boolean> isLive = new r_2<>();
    public final r_2<Introduction> previousIntroduction = new r_2<>();
    public final r_2<Boolean> cannotFollowing = new r_2<>();
    public final r_2<Boolean> isFollowing = new r_2<>();

    public final l.a.q.a disposables = new l.a.q.a();
}
