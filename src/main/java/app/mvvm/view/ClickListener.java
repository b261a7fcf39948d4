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
import app.mvvm.view.mylist.EmptyAction;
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
     public final Object fragment;

     @Override
     public final void onClick(View view) {
        switch(action) {
        case 0: {
           UserPrivacy privacy = UserPageFragment.getVm((UserPageFragment) fragment).userPrivacy.getValue();
           if (privacy != null && privacy.isMylistPublic()) {
              UserPageFragment userPage = (UserPageFragment) fragment;
              Context context = UserPageFragment.getCtx(userPage);
              int userId = ((UserPageFragment) fragment).getUserId();
              Intent intent = new Intent(context, UserMyListsActivity.class);
              intent.putExtra("USER_ID", userId);
              userPage.startActivity(intent);
           } else {
              ToastWrapper.ToastPresets.info(ToastWrapper.presets, "マイリストが非公開です", 0, 2);
           }
           return;
        }
        case 1: {
           UserPrivacy privacy = UserPageFragment.getVm((UserPageFragment) fragment).userPrivacy.getValue();
           if (privacy != null && privacy.isUploadedVideoPublic()) {
              UserPageFragment userPage = (UserPageFragment) fragment;
              Context context = UserPageFragment.getCtx(userPage);
              int userId = ((UserPageFragment) fragment).getUserId();
              Intent intent = new Intent(context, UserUploadedActivity.class);
              intent.putExtra("USER_ID", userId);
              userPage.startActivity(intent);
           } else {
              ToastWrapper.ToastPresets.info(ToastWrapper.presets, "投稿動画が非公開です", 0, 2);
           }
           return;
        }
        case 2: {
           Activity activity = ((UserPageFragment) fragment).getActivity();
           if (activity != null) {
              Context context = UserPageFragment.getCtx((UserPageFragment) fragment);
              activity.startActivity(new Intent(context, GarnoLioActivity.class));
           }
           return;
        }
        case 3: {
           Activity activity = ((UserPageFragment) fragment).getActivity();
           if (activity != null) {
              Context context = UserPageFragment.getCtx((UserPageFragment) fragment);
              activity.startActivity(new Intent(context, SettingsActivity.class));
           }
           return;
        }
        case 4: {
           UserPageFragment userPage = (UserPageFragment) fragment;
           userPage.startActivity(FollowerFollowingActivity.createIntent(UserPageFragment.getCtx(userPage), ((UserPageFragment) fragment).getUserId(), true));
           return;
        }
        case 5: {
           UserPageFragment userPage = (UserPageFragment) fragment;
           userPage.startActivity(FollowerFollowingActivity.createIntent(UserPageFragment.getCtx(userPage), ((UserPageFragment) fragment).getUserId(), false));
           return;
        }
        case 6: {
           UserPageViewModel viewModel = UserPageFragment.getVm((UserPageFragment) fragment);
           int userId = ((UserPageFragment) fragment).getUserId();
           if (viewModel == null) {
              throw new NullPointerException();
           }
           Observable<Boolean> request = Nicotap.getInstance().niconico.follow(userId, "sm9", false);
           FollowSuccessAction onSuccess = new FollowSuccessAction(viewModel);
           SubscribersKt.subscribeBy(request, FollowErrorHandler.INSTANCE, EmptyAction.INSTANCE, onSuccess);
           return;
        }
        case 7: {
           UserPageViewModel viewModel = UserPageFragment.getVm((UserPageFragment) fragment);
           int userId = ((UserPageFragment) fragment).getUserId();
           if (viewModel == null) {
              throw new NullPointerException();
           }
           Observable<Boolean> request = Nicotap.getInstance().niconico.unfollow(userId, "sm9", false);
           UnfollowSuccessAction onSuccess = new UnfollowSuccessAction(viewModel);
           SubscribersKt.subscribeBy(request, UnfollowErrorHandler.INSTANCE, EmptyAction.INSTANCE, onSuccess);
           return;
        }
        default:
           throw new NullPointerException();
        }
     }

     public ClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
     }
}
