/*
 * Builds and fills a user's profile page. onViewCreated starts requests for the profile, privacy
 * settings, uploaded videos, mylist groups and follow state. It stores most result LiveData in the
 * view model's cache and registers the view model as a permanent observer of each. It then
 * observes the view model's own LiveData to fill counts, badges, follow buttons and a description
 * whose URLs, first mylist reference and first @mention become links. findCachedViewById memoizes
 * view lookups in a map that onDestroyView clears. Rows and buttons get ClickListener codes, and
 * their visibility depends on whether the page's id is the logged-in user's.
 */
package app.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.ResourceIds;
import app.comment.SpanLinkMovementMethod;
import app.follow.UserPageErrorHandler;
import app.follow.FollowStatusObservable;
import app.follow.NoOpAction;
import app.follow.PrivacyResultHandler;
import app.follow.UserInfoResultHandler;
import app.follow.UserInfoSource;
import app.follow.UserPrivacySource;
import app.mvvm.view.tab.FollowStateUpdater;
import app.mvvm.view.tab.StateFetchErrorHandler;
import app.mvvm.view.tab.UserPageViewModel;
import app.resource.Resource;
import app.util.Extensions;


import com.google.android.material.card.MaterialCardView;
import com.linkedin.urls.Url;
import com.linkedin.urls.detection.UrlDetector;
import com.linkedin.urls.detection.UrlDetectorOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.entity.user.Data;
import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup;
import com.sellelor.nicotap.nico.mylist.entity.userprivacy.UserPrivacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class UserPageFragment extends Fragment implements MainActivityChild {
  /**
   * Set in onAttach from the activity scope, then replaced in onViewCreated by a fragment-scoped
   * instance, which is what ClickListener reads after the view exists.
   */
  public UserPageViewModel vm;
  /**
   * The host activity, set in onAttach and used as the Context for intents.
   */
  public Context ctx;
  /**
   * Maps view id to the view found under the current root; created on first lookup.
   */
  public HashMap findViewCache;
  private final List<Object> items = new ArrayList();

  /**
   * Required by MainActivityChild; this page does nothing on it.
   */
  @Override
  public void onClickButtonDouble() {
  }

  /**
   * Returns the int stored under the ID argument, or -1 when there are no arguments or the key is
   * absent.
   */
  public final int getUserId() {
    Bundle arguments = getArguments();
    int userId;
    if (arguments != null) {
      userId = arguments.getInt("ID", -1);
    } else {
      userId = -1;
    }

    return userId;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing drops views of the destroyed tree so the next lookups search the new root instead
    // of returning stale views.
    HashMap cache = this.findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Returns the cached view, or searches the current root and caches what it finds. With no root
   * yet it returns null and caches nothing. A null from findViewById is stored, but reads as a
   * miss, so it is searched again on the next call.
   */
  public View findCachedViewById(int id) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }

    View view = (View) this.findViewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a FragmentActivity; any other Context throws
    // ClassCastException.
    FragmentActivity activity = (FragmentActivity) context;
    this.vm = ViewModelProviders.of(activity).get(UserPageViewModel.class);
    this.ctx = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.sellelor.nicotap.R.layout.fragment_user, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // From here on every subscription and observer uses this fragment-scoped view model, not the
    // activity-scoped one from onAttach.
    UserPageViewModel viewModel = ViewModelProviders.of(this).get(UserPageViewModel.class);
    this.vm = viewModel;
    int userId = getUserId();
    viewModel.isLoading.setValue(false);
    viewModel.hasError.setValue(true);

    // User profile
    if (Nicotap.niconico == null) {
      throw new NullPointerException();
    }
    // Profile and privacy follow one pattern: handlers write the Observable's result or error into
    // a LiveData, which is cached under an entity class key and observed forever by the view
    // model.
    MutableLiveData userLiveData = new MutableLiveData<>();
    // Observable.create defers UserInfoSource's work until subscribeBy subscribes; errors,
    // completion and values go to the three handlers in that order.
    Observable userObservable = Observable.create(new UserInfoSource(userId));
    UserPageErrorHandler userErrorHandler = new UserPageErrorHandler(userLiveData);
    UserInfoResultHandler userDataHandler = new UserInfoResultHandler(userLiveData);
    SubscribersKt.subscribeBy(userObservable, userErrorHandler, NoOpAction.INSTANCE, userDataHandler);
    viewModel.cache.put(Data.class, userLiveData);
    // observeForever delivers a value already set at once, so a result that arrived during
    // subscription still reaches the view model; the registration does not follow the fragment's
    // lifecycle.
    userLiveData.observeForever(viewModel);

    // Privacy settings of the user
    if (Nicotap.niconico == null) {
      throw new NullPointerException();
    }
    MutableLiveData privacyLiveData = new MutableLiveData<>();
    Observable privacyObservable = Observable.create(new UserPrivacySource(userId));
    UserPageErrorHandler privacyErrorHandler = new UserPageErrorHandler(privacyLiveData);
    PrivacyResultHandler privacyResultHandler = new PrivacyResultHandler(privacyLiveData);
    SubscribersKt.subscribeBy(privacyObservable, privacyErrorHandler, NoOpAction.INSTANCE, privacyResultHandler);
    viewModel.cache.put(UserPrivacy.class, privacyLiveData);
    privacyLiveData.observeForever(viewModel);

    // These two come as ready LiveData of Resource wrappers from the client, so they need no Rx
    // subscription here; both calls pass true as the second argument.
    LiveData<Resource<List<VideoInfo>>> uploadedVideos = Nicotap.niconico.getUploadedVideos(userId, true);
    viewModel.cache.put(VideoInfo.class, uploadedVideos);
    uploadedVideos.observeForever(viewModel);
    LiveData<Resource<List<Mylistgroup>>> mylistGroups = Nicotap.niconico.getMylistGroups(userId, true);
    viewModel.cache.put(Mylistgroup.class, mylistGroups);
    mylistGroups.observeForever(viewModel);

    // Follow state
    if (Nicotap.niconico == null) {
      throw new NullPointerException();
    }
    // Follow state is not cached; FollowStateUpdater is given the view model and fetch errors go
    // to StateFetchErrorHandler.
    Observable followStatus = Observable.create(new FollowStatusObservable(userId));
    FollowStateUpdater followStateUpdater = new FollowStateUpdater(viewModel);
    SubscribersKt.subscribeBy(followStatus, StateFetchErrorHandler.INSTANCE, NoOpAction.INSTANCE, followStateUpdater);

    // Observers tied to this fragment stop with its lifecycle; each casts the value, so these
    // LiveData must hold a List, e.g. 12 videos shows "12".
    vm.videos.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        List list = (List) value;
        TextView countView = (TextView) findCachedViewById(ResourceIds.upload_list_count);
        countView.setText(String.valueOf(list.size()));
      }
    });
    vm.mylistGroups.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        List list = (List) value;
        TextView countView = (TextView) findCachedViewById(ResourceIds.my_list_count);
        countView.setText(String.valueOf(list.size()));
      }
    });
    MaterialCardView followButton = (MaterialCardView) findCachedViewById(ResourceIds.followButton);
    // On one's own page both cards stay hidden; for other users both start visible until
    // isFollowing picks one.
    Extensions.setVisible(followButton, !Nicotap.getAccount().isLoggedInUser(getUserId()));
    MaterialCardView unfollowButton = (MaterialCardView) findCachedViewById(ResourceIds.unfollowButton);
    Extensions.setVisible(unfollowButton, !Nicotap.getAccount().isLoggedInUser(getUserId()));
    vm.isFollowing.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        Boolean following = (Boolean) value;
        // For other users exactly one card shows: following true shows unfollow, false shows
        // follow; a null value would throw when unboxed.
        if (!Nicotap.getAccount().isLoggedInUser(getUserId())) {
          MaterialCardView followView = (MaterialCardView) findCachedViewById(ResourceIds.followButton);
          Extensions.setVisible(followView, !following.booleanValue());
          MaterialCardView unfollowView = (MaterialCardView) findCachedViewById(ResourceIds.unfollowButton);
          Extensions.setVisible(unfollowView, following.booleanValue());
        }
      }
    });
    vm.userPrivacy.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        // Each list has a pair of opposite views: when private, the private label shows and the
        // count hides, and the reverse when public.
        UserPrivacy privacy = (UserPrivacy) value;
        TextView uploadListPrivate = (TextView) findCachedViewById(ResourceIds.upload_list_private);
        Extensions.setVisible(uploadListPrivate, !privacy.isUploadedVideoPublic());
        TextView uploadListCount = (TextView) findCachedViewById(ResourceIds.upload_list_count);
        Extensions.setVisible(uploadListCount, privacy.isUploadedVideoPublic());
        TextView myListPrivate = (TextView) findCachedViewById(ResourceIds.my_list_private);
        Extensions.setVisible(myListPrivate, !privacy.isMylistPublic());
        TextView myListCount = (TextView) findCachedViewById(ResourceIds.my_list_count);
        Extensions.setVisible(myListCount, privacy.isMylistPublic());
      }
    });
    vm.userData.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        Data data = (Data) value;
        TextView userNameView = (AppCompatTextView) findCachedViewById(ResourceIds.user_name);
        userNameView.setText(data.getUser().getNickname());
        TextView userIdView = (AppCompatTextView) findCachedViewById(ResourceIds.user_id);
        userIdView.setText(String.valueOf(data.getUser().getId()));
        TextView followerCountView = (TextView) findCachedViewById(ResourceIds.follower_count);
        followerCountView.setText(String.valueOf(data.getUser().getFollowerCount()));
        TextView followingCountView = (TextView) findCachedViewById(ResourceIds.following_count);
        followingCountView.setText(String.valueOf(data.getUser().getFolloweeCount()));
        String description = data.getUser().getDescription();
        AppCompatTextView descriptionView = (AppCompatTextView) findCachedViewById(ResourceIds.user_description);
        // An empty description hides this view and shows the empty placeholder instead; a null
        // description would throw.
        Extensions.setVisible(descriptionView, description.length() > 0);
        AppCompatTextView descriptionEmptyView = (AppCompatTextView) findCachedViewById(ResourceIds.user_description_empty);
        Extensions.setVisible(descriptionEmptyView, description.length() == 0);
        // The same view as descriptionView, looked up again through the cache.
        TextView descriptionTextView = (AppCompatTextView) findCachedViewById(ResourceIds.user_description);

        // URLs are detected on a copy with line breaks inserted, then linked in the original description
        // where they are not inside a link already (a URL found twice is linked once)
        String html = StringsKt.replace(StringsKt.replace(description, "\u3000", "<br>", false), "http", "<br>http", false);
        UrlDetector parser = new UrlDetector(html, UrlDetectorOptions.HTML);
        List<Url> urls = parser.detect();
        for (Url url : urls) {
          String link = new StringBuilder().append("<a href=\"").append(url.getFullUrl()).append("\">").append(url.getFullUrl()).append("</a>").toString();
          String fullUrl = url.getFullUrl();
          // Regex.escape keeps characters such as dots literal and escapeReplacement keeps $ and
          // backslashes literal in the link. The lookahead rejects a match followed by a run
          // without "<" that ends in "</a>", which covers the link text and the href value of an
          // anchor built earlier.
          description = new Regex(Regex.Companion.escape(fullUrl) + "(?![^<]*</a>)").replace(description, Regex.Companion.escapeReplacement(link));
        }

        // First mylist reference outside a link becomes a link to the mylist page
        MatchResult mylistMatch = new Regex("mylist/([0-9]+)(?![^<]*</a>)").find(description, 0);
        List<String> mylistGroupValues;
        String mylistText;
        if (mylistMatch != null && (mylistGroupValues = mylistMatch.getGroupValues()) != null) {
          mylistText = mylistGroupValues.get(0);
        } else {
          mylistText = null;
        }
        List<String> mylistIdGroupValues;
        String mylistId;
        if (mylistMatch != null && (mylistIdGroupValues = mylistMatch.getGroupValues()) != null) {
          mylistId = mylistIdGroupValues.get(1);
        } else {
          mylistId = null;
        }
        if (mylistText != null && mylistId != null) {
          description = StringsKt.replaceRange(description, mylistMatch.getRange(), "<a href=\"https://www.nicovideo.jp/mylist/" + mylistId + "\">" + mylistText + "</a>").toString();
        }

        // First @mention outside a link becomes a link to the Twitter profile
        MatchResult mentionMatch = new Regex("(^|[^@\\w])@(\\w{1,15})\\b(?![^<]*</a>)").find(description, 0);
        List<String> mentionGroupValues;
        if (mentionMatch != null) {
          mentionGroupValues = mentionMatch.getGroupValues();
        } else {
          mentionGroupValues = null;
        }
        String before;
        if (mentionGroupValues != null) {
          before = mentionGroupValues.get(1);
        } else {
          before = null;
        }
        String target;
        if (mentionGroupValues != null) {
          target = mentionGroupValues.get(2);
        } else {
          target = null;
        }
        descriptionTextView.setText(Extensions.fromHtml(before != null && target != null
            ? StringsKt.replaceRange(description, mentionMatch.getRange(),
            before + "<a href=\"https://twitter.com/" + target + "\">@" + target + "</a>").toString() : description));
        TextView linkTextView = (AppCompatTextView) findCachedViewById(ResourceIds.user_description);
        linkTextView.setMovementMethod(new SpanLinkMovementMethod());
        // Picasso shows the placeholder until the large icon loads; the null callback means
        // nothing is notified when loading ends.
        RequestCreator iconRequest = Picasso.get().load(data.getUser().getIcons().getLarge());
        iconRequest.placeholder(com.sellelor.nicotap.R.drawable.user_icon_placeholder);
        iconRequest.into((RoundedImageView) findCachedViewById(ResourceIds.user_icon), null);
        TextView premiumBadge = (TextView) findCachedViewById(ResourceIds.pro_budge);
        // Exactly one of the two badges shows, chosen by isPremium.
        Extensions.setVisible(premiumBadge, data.getUser().isPremium());
        TextView generalBadge = (TextView) findCachedViewById(ResourceIds.ippan_budge);
        Extensions.setVisible(generalBadge, !data.getUser().isPremium());
      }
    });
    ((LinearLayout) findCachedViewById(ResourceIds.follower)).setOnClickListener(new ClickListener(4, this));
    ((LinearLayout) findCachedViewById(ResourceIds.following)).setOnClickListener(new ClickListener(5, this));
    ((MaterialCardView) findCachedViewById(ResourceIds.followButton)).setOnClickListener(new ClickListener(6, this));
    ((MaterialCardView) findCachedViewById(ResourceIds.unfollowButton)).setOnClickListener(new ClickListener(7, this));
    // On one's own page the mylist and upload rows are hidden and the nico_repo and settings rows
    // shown; on other pages the reverse. The codes given to ClickListener must match its switch: 0
    // mylists, 1 uploads, 2 nico_repo, 3 settings, 4 follower, 5 following, 6 follow, 7 unfollow.
    LinearLayout myList = (LinearLayout) findCachedViewById(ResourceIds.my_list);
    Extensions.setVisible(myList, !Nicotap.getAccount().isLoggedInUser(getUserId()));
    ((LinearLayout) findCachedViewById(ResourceIds.my_list)).setOnClickListener(new ClickListener(0, this));
    LinearLayout uploadList = (LinearLayout) findCachedViewById(ResourceIds.upload_list);
    Extensions.setVisible(uploadList, !Nicotap.getAccount().isLoggedInUser(getUserId()));
    ((LinearLayout) findCachedViewById(ResourceIds.upload_list)).setOnClickListener(new ClickListener(1, this));
    LinearLayout garnoLio = (LinearLayout) findCachedViewById(ResourceIds.nico_repo);
    Extensions.setVisible(garnoLio, Nicotap.getAccount().isLoggedInUser(getUserId()));
    ((LinearLayout) findCachedViewById(ResourceIds.nico_repo)).setOnClickListener(new ClickListener(2, this));
    LinearLayout settings = (LinearLayout) findCachedViewById(ResourceIds.settings);
    Extensions.setVisible(settings, Nicotap.getAccount().isLoggedInUser(getUserId()));
    ((LinearLayout) findCachedViewById(ResourceIds.settings)).setOnClickListener(new ClickListener(3, this));
  }
}
