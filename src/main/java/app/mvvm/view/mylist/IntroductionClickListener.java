/*
 * Handles clicks on views tied to one introduced video, and actionType picks one of four actions.
 * Every action casts owner to IntroductionObserver, and every action except case 2 also reads the
 * video from introduction as an Introduction. Case 0 opens a my-list bottom sheet for the video
 * id, and case 1 turns the introduction into a VideoInfo for the fragment's view model. Case 2
 * shares the player's current id as plain text, and case 3 opens the video's watch page. Both
 * objects are stored untyped and cast only at click time, so a wrong type surfaces as a
 * ClassCastException on the click.
 */
package app.mvvm.view.mylist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.viewmodel.IntroductionViewModel;
import app.ui.ToastWrapper;
import app.util.IdChecker;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.entity.Introduction;

import androidx.fragment.app.FragmentManager;

import kotlin.UninitializedPropertyAccessException;

public final class IntroductionClickListener implements View.OnClickListener {
    /**
     * Only values 0 to 3 are handled; any other value reaches the default branch and throws
     * NullPointerException on click.
     */
    public final int actionType;
    public final Object owner;
    public final Object introduction;


    public IntroductionClickListener(int actionType, Object owner, Object introduction) {
        this.actionType = actionType;
        this.owner = owner;
        this.introduction = introduction;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // The bottom sheet is only created when getFragmentManager() is non-null; otherwise the click does
                // nothing.
                FragmentManager fragmentManager = ((IntroductionObserver) this.owner).getFragment().getFragmentManager();
                if (fragmentManager != null) {
                    String id = ((Introduction) this.introduction).getId();
                    new MyListBottomSheetFragment(id).show(fragmentManager, "");
                }
                return;
            case 1:
                // Add the introduced video to the playlist
                IntroductionObserver introductionObserver = (IntroductionObserver) this.owner;
                Introduction introduction = (Introduction) this.introduction;
                String title = introduction.getTitle();
                String videoId = introduction.getId();
                String videoThumbnailUrl = introduction.getVideoThumbnailUrl();
                // The thumbnail URL, mylist count and duration must each be non-null, or the click
                // throws NullPointerException before anything is added.
                if (videoThumbnailUrl != null) {
                    int commentCount = introduction.getCommentCount();
                    int viewerCount = introduction.getViewerCount();
                    Integer mylistCount = introduction.getMylistCount();
                    if (mylistCount != null) {
                        int mylistCountValue = mylistCount.intValue();
                        Long duration = introduction.getDuration();
                        if (duration != null) {
                            // The long duration is narrowed with an int cast, so 300L becomes 300;
                            // only the low 32 bits are kept for larger values.
                            VideoInfo videoInfo = new VideoInfo(title, videoId, videoThumbnailUrl, commentCount, viewerCount, mylistCountValue, (int) duration.longValue(), introduction.getOpenTime(), -1);
                            IntroductionViewModel introductionViewModel = introductionObserver.getFragment().viewModel;
                            // The toast appears only after fetchInfo returns; an unset viewModel
                            // throws UninitializedPropertyAccessException instead, so no toast is
                            // shown.
                            if (introductionViewModel != null) {
                                introductionViewModel.fetchInfo(videoInfo);
                                ToastWrapper.presets.info("プレイリストに追加しました");
                                return;
                            }
                            throw new UninitializedPropertyAccessException("viewModel");
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            case 2:
                // Share what is currently playing
                Intent intent = new Intent();
                // The shared id comes from the global player, not from the introduction, while the
                // title comes from the introduction; with no liveId the click does nothing.
                String liveId = Nicotap.getPlayer().liveId;
                if (liveId != null) {
                    // IdChecker decides the text format: an id it accepts as live gets a prefixed
                    // live watch link, any other id gets a short link, and both end with the app
                    // hashtag and the id as a hashtag.
                    String text = !IdChecker.isLiveId(liveId)
                            ? ((Introduction) this.introduction).getTitle() + " https://nico.ms/" + liveId + " #nicotap #" + liveId
                            : "ニコ生視聴中: " + ((Introduction) this.introduction).getTitle() + " https://live2.nicovideo.jp/watch/" + liveId + " #nicotap #" + liveId;
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    ((IntroductionObserver) this.owner).getFragment().startActivity(intent);
                }
                return;
            case 3:
                IntroductionObserver introductionObserver2 = (IntroductionObserver) this.owner;
                Introduction introduction2 = (Introduction) this.introduction;

                StringBuilder sb = new StringBuilder();
                // The watch URL is the fixed prefix plus the id, so a null id would be appended as
                // the text null.
                sb.append("https://www.nicovideo.jp/watch/");
                sb.append(introduction2.getId());
                Uri watchUri = Uri.parse(sb.toString());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, watchUri);
                introductionObserver2.getFragment().startActivity(viewIntent);
                return;
            default:
                throw null;
        }
    }
}
