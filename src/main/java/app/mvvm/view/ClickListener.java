/*
 * Dispatches user page clicks on an integer action code. Codes 0 and 1 open the mylist or
 * uploaded-video screen for the page's user only when the view model's privacy value marks that
 * list public; otherwise they show an info toast. Codes 2 and 3 start activities through the host
 * activity, and codes 4 and 5 open the follower/following screen with a flag. Codes 6 and 7
 * subscribe to a follow or unfollow request whose success handler is given the view model. Each
 * branch reads the fragment's vm, ctx and user id when the click happens.
 */
package app.mvvm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.mvvm.view.tab.FollowErrorHandler;
import app.mvvm.view.tab.FollowSuccessAction;
import app.mvvm.view.tab.UnfollowErrorHandler;
import app.mvvm.view.tab.UnfollowSuccessAction;
import app.mvvm.view.tab.UserPageViewModel;
import app.follow.NoOpAction;
import app.ui.ToastWrapper;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.mvvm.view.SettingsActivity;
import com.sellelor.nicotap.mvvm.view.garnolio.GarnoLioActivity;
import com.sellelor.nicotap.mvvm.view.tab.UserUploaded.UserUploadedActivity;
import com.sellelor.nicotap.mvvm.view.tab.follower_following.FollowerFollowingActivity;
import com.sellelor.nicotap.mvvm.view.tab.user_mylists.UserMyListsActivity;
import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

// Click handler shared by the user page views; action selects which view was clicked
public final class ClickListener implements View.OnClickListener {
     public final int action;
     public final UserPageFragment fragment;

     @Override
     public final void onClick(View view) {
        switch(action) {
        case 0: {
           // getValue() is null until a privacy value has been set, and null counts as private, so
           // an early click shows the toast instead of opening the list.
           UserPrivacy privacy = fragment.vm.userPrivacy.getValue();
           if (privacy != null && privacy.isMylistPublic()) {
              Context context = fragment.ctx;
              int userId = fragment.getUserId();
              Intent intent = new Intent(context, UserMyListsActivity.class);
              // The id goes under the USER_ID key; getUserId yields -1 when the fragment has no ID
              // argument.
              intent.putExtra("USER_ID", userId);
              fragment.startActivity(intent);
           } else {
              ToastWrapper.presets.info("マイリストが非公開です");
           }
           return;
        }
        case 1: {
           UserPrivacy privacy = fragment.vm.userPrivacy.getValue();
           if (privacy != null && privacy.isUploadedVideoPublic()) {
              Context context = fragment.ctx;
              int userId = fragment.getUserId();
              Intent intent = new Intent(context, UserUploadedActivity.class);
              intent.putExtra("USER_ID", userId);
              fragment.startActivity(intent);
           } else {
              ToastWrapper.presets.info("投稿動画が非公開です");
           }
           return;
        }
        case 2: {
           // getActivity() is null while the fragment is detached, and the click then does
           // nothing.
           Activity activity = fragment.getActivity();
           if (activity != null) {
              Context context = fragment.ctx;
              activity.startActivity(new Intent(context, GarnoLioActivity.class));
           }
           return;
        }
        case 3: {
           Activity activity = fragment.getActivity();
           if (activity != null) {
              Context context = fragment.ctx;
              activity.startActivity(new Intent(context, SettingsActivity.class));
           }
           return;
        }
        case 4: {
           // The boolean is the only difference from case 5: true here for the follower row, false
           // there for the following row.
           fragment.startActivity(FollowerFollowingActivity.createIntent(fragment.ctx, fragment.getUserId(), true));
           return;
        }
        case 5: {
           fragment.startActivity(FollowerFollowingActivity.createIntent(fragment.ctx, fragment.getUserId(), false));
           return;
        }
        case 6: {
           UserPageViewModel viewModel = fragment.vm;
           int userId = fragment.getUserId();
           if (viewModel == null) {
              throw new NullPointerException();
           }
           // The request runs once subscribeBy subscribes: errors go to FollowErrorHandler,
           // completion to NoOpAction and each emitted Boolean to FollowSuccessAction.
           Observable<Boolean> request = Nicotap.niconico.follow(userId, "sm9", false);
           FollowSuccessAction onSuccess = new FollowSuccessAction(viewModel);
           SubscribersKt.subscribeBy(request, FollowErrorHandler.INSTANCE, NoOpAction.INSTANCE, onSuccess);
           return;
        }
        case 7: {
           UserPageViewModel viewModel = fragment.vm;
           int userId = fragment.getUserId();
           if (viewModel == null) {
              throw new NullPointerException();
           }
           // Same pattern as case 6, with the unfollow request and its own error and success
           // handlers.
           Observable<Boolean> request = Nicotap.niconico.unfollow(userId, "sm9", false);
           UnfollowSuccessAction onSuccess = new UnfollowSuccessAction(viewModel);
           SubscribersKt.subscribeBy(request, UnfollowErrorHandler.INSTANCE, NoOpAction.INSTANCE, onSuccess);
           return;
        }
        // Only codes 0 to 7 are handled; a listener built with any other code throws when clicked.
        default:
           throw new NullPointerException();
        }
     }

     public ClickListener(int action, UserPageFragment fragment) {
        this.action = action;
        this.fragment = fragment;
     }
}
