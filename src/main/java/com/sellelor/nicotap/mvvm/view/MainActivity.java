/*
 * MainActivity is the app's main screen. Without a session cookie it sends the user to login;
 * otherwise it shows or hides ads by purchase state and may show a notice dialog. It hosts tab
 * fragments that a bottom navigation bar switches between. Each tab is created the first time it
 * is selected and kept in the fragments map under its menu item id. Tabs are swapped with hide and
 * show transactions so each keeps its state, and `active` names the one shown. Events from the
 * shared event bus reach the video and mylist tabs through a subscription held in `disposables`,
 * which onDestroy clears.
 */
package com.sellelor.nicotap.mvvm.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import b.d.b.d.g.a.ug;

import app.follow.NoOpAction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.AppSettings;
import app.Billing;
import app.DialogLinkSetup;
import app.ui.dialog.DialogMessageSetup;
import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.R;
import app.ResourceIds;
import app.playback.Buses;
import app.playback.PlaybackBridge;
import app.util.Extensions;
import app.nico.content.Category;
import com.sellelor.nicotap.mvvm.ProListener;
import app.mvvm.view.ReloadListener;
import app.mvvm.view.UserPageFragment;
import app.mvvm.view.tab.MyListGroupTab.MyListGroupTabFragment;
import app.mylist.editor.MyListGroupViewModel;
import com.sellelor.nicotap.mvvm.screen.content.playlist.CoroutinePlaylistFragment;
import app.ranking.tab.VideoRankingTabFragment;
import app.ui.livetab.LiveTabSelectorFragment;
import com.sellelor.nicotap.mvvm.screen.video.VideoPagerFragment;
import com.sellelor.nicotap.mvvm.view.Login.LoginActivity;
import app.prefs.AppPreferences;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends AppCompatActivity implements ProListener {

    /**
     * Created the first time findCachedViewById runs; it is a raw map from boxed view ids to views
     * found in this activity's layout.
     */
    public HashMap viewCache;
    /**
     * The fragment currently shown. onCreate sets it to the video tab (or to the restored tab shown);
     * until then the navigation listener ignores selections.
     */
    public Fragment active;
    /**
     * Set in onCreate before the navigation listener and the restore code run; every tab
     * transaction in this class goes through it.
     */
    public FragmentManager fm;
    /**
     * Holds one fragment per bottom navigation item id, filled when a tab is first opened or
     * rebuilt from restored fragment tags. A missing key means that tab was never opened, so the
     * event dispatcher and onKeyDown check for null.
     */
    public final Map<Integer, Fragment> fragments = new LinkedHashMap<>();
    /**
     * Owns the event bus subscription so onDestroy can drop it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The order of steps matters: login check, layout, purchase check (its callback uses cached
     * views), launcher flag, version write, bus subscription, navigation listener, and finally the
     * restored or initial tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView skips every step below, so no subscription or tab is set
        // up for an activity that is about to finish.
        if (Nicotap.getAccount().cookie == null) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Stored on the static Nicotap field, so code outside this activity can reach the
        // analytics instance.
        Nicotap.analytics = FirebaseAnalytics.getInstance(this);

        // The callback reads views through findCachedViewById, so it depends on setContentView
        // above. When it runs relative to the rest of onCreate is up to Billing.
        Nicotap.getBilling().checkPurchaseState(new Billing.PurchaseStateListener() {
            @Override public void onPurchaseState(Billing.PurchaseState purchaseState) {
                // The branch below follows the static Nicotap.isPro flag read right after this
                // call, not purchaseState itself.
                ug.d(purchaseState.isEntitled());
                if (Nicotap.isPro) {
                    Extensions.hide(findCachedViewById(ResourceIds.adViewContainer));
                } else {
                    // Ads are initialized and loaded on each check that finds the flag false. The
                    // request marks the device id stored as pixel3_id as a test device.
                    MobileAds.initialize(MainActivity.this, getString(R.string.admob_app_id));
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice(MainActivity.this.getString(R.string.pixel3_id));
                    AdRequest request = builder.build();
                    AdView adView = (AdView) findCachedViewById(ResourceIds.adView);
                    adView.loadAd(request);
                }
                // PURCHASED_LEGACY gets its own notice; every other state falls through to the
                // launcher-based notice.
                if (purchaseState == Billing.PurchaseState.PURCHASED_LEGACY) {
                    String message = "<p>nicotap pro \u3092\u4f7f\u3063\u3066\u304f\u3060\u3055\u308a\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\uff0e<p>\n" +
                            "<p>\u7a81\u7136\u306e\u304a\u77e5\u3089\u305b\u3067\u3059\u304c\uff0cnicotap v3.0.0 \u3092\u3082\u3063\u3066 nicotap pro \u3092\u7d42\u4e86\u3057\uff0cpro \u306e\u5927\u90e8\u5206\u306e\u6a5f\u80fd\u3092\u7121\u6599\u30e6\u30fc\u30b6\u306b\u3082\u958b\u653e\u3059\u308b\u3053\u3068\u306b\u3057\u307e\u3057\u305f\uff0e</p>\n" +
                            "<p>pro \u306e\u4ee3\u66ff\u3068\u3057\u3066\u8cb7\u3044\u5207\u308a\u578b\u306e\u8ffd\u52a0\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u7528\u610f\u3057\u307e\u3057\u305f\u304c pro \u3092\u4f7f\u7528\u3057\u3066\u3044\u305f\u307f\u306a\u3055\u3093\u306f\u7121\u6599\u3067\u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u5229\u7528\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u3063\u3066\u3044\u307e\u3059\uff0e</p>\n" +
                            "<p>nicotap \u306e\u8a2d\u5b9a\u753b\u9762\u3092\u958b\u304d '\u30aa\u30d7\u30b7\u30e7\u30f3\u306e\u72b6\u614b' \u306b 'nicotap pro' \u3068\u8868\u793a\u3055\u308c\u3066\u3044\u308c\u3070 pro \u304b\u3089\u306e\u30de\u30a4\u30b0\u30ec\u30fc\u30b7\u30e7\u30f3\u304c\u5b8c\u4e86\u3057\u3066\u3044\u307e\u3059\uff0e</p>\n" +
                            "<p>\u304a\u624b\u6570\u3067\u3059\u304c\u4e0a\u8a18\u306e\u78ba\u8a8d\u304c\u6e08\u3093\u3060\u3089 Google Play \u304b\u3089 nicotap pro \u306e\u5b9a\u671f\u8cfc\u8aad\u3092\u30ad\u30e3\u30f3\u30bb\u30eb\u3057\u3066\u304f\u3060\u3055\u3044\uff08\u672c\u5f53\u306f\u308f\u305f\u3057\u306e\u307b\u3046\u3067\u5f37\u5236\u7684\u306b\u30ad\u30e3\u30f3\u30bb\u30eb\u3055\u305b\u305f\u3044\u306e\u3067\u3059\u304c\u4e0d\u53ef\u80fd\u306a\u3088\u3046\u3067\u3059\u2026\u2026\uff09\uff0e\u3088\u308d\u3057\u304f\u304a\u9858\u3044\u3057\u307e\u3059\uff0e</p>\n" +
                            "\u306a\u304a\u73fe\u5728\u30c8\u30e9\u30a4\u30a2\u30eb\u4e2d\u306e\u304b\u305f\u306f\u652f\u6255\u3044\u304c\u767a\u751f\u3059\u308b\u524d\u306b\u30c8\u30e9\u30a4\u30a2\u30eb\u3092\u30ad\u30e3\u30f3\u30bb\u30eb\u3059\u308b\u3068\u8ffd\u52a0\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u7121\u6599\u3067\u5229\u7528\u3059\u308b\u6a29\u5229\u3092\u5931\u3044\u307e\u3059\uff0e\u3054\u4e86\u627f\u304f\u3060\u3055\u3044\uff0e";
                    // Build and show the notice dialog.
                    MaterialDialog dialog = new MaterialDialog(MainActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(null, "\u91cd\u8981\u306a\u304a\u77e5\u3089\u305b");
                    // Html.fromHtml turns the paragraph markup into styled text. This dialog
                    // passes no message setup, unlike the second notice.
                    dialog.message(null, Html.fromHtml(message), null);
                    dialog.cornerRadius(Float.valueOf(8.0F), null);
                    dialog.positiveButton(null, "OK", null);
                    dialog.show();
                } else {
                    // Reads the same preference file and key that the block after this listener
                    // writes.
                    SharedPreferences preferences = getSharedPreferences("android.support.AppLaunchChecker", Context.MODE_PRIVATE);
                    boolean startedFromLauncher = preferences.getBoolean("startedFromLauncher", false);
                    if (startedFromLauncher) {
                        // Shown when the stored version is 97 or older, or none is stored.
                        if (AppPreferences.preferences.getInt(AppSettings.version.versionKey, -1) <= 97) {
                            String message = "<p>nicotap \u3092\u4f7f\u3063\u3066\u304f\u3060\u3055\u308a\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\uff0e<p>\n" +
                                    "<p>\u7a81\u7136\u306e\u304a\u77e5\u3089\u305b\u3067\u3059\u304c\uff0cnicotap v3.0.0 \u3092\u3082\u3063\u3066 nicotap pro \u306e\u5927\u90e8\u5206\u306e\u6a5f\u80fd\u3092\u7121\u6599\u30e6\u30fc\u30b6\u306b\u3082\u958b\u653e\u3059\u308b\u3053\u3068\u306b\u3057\u307e\u3057\u305f\uff0e\u3053\u308c\u306b\u3068\u3082\u306a\u3044 nicotap pro \u3092\u7d42\u4e86\u3057\u307e\u3059\uff0e</p>\n" +
                                    "<p>\u30cb\u30b3\u30ec\u30dd\u3084\u6295\u7a3f\u8005\u306e\u30de\u30a4\u30da\u30fc\u30b8\u6a5f\u80fd\u3092\u306f\u3058\u3081\u3068\u3059\u308b\u516c\u5f0f\u30a2\u30d7\u30ea\u306b\u3042\u308b\u6a5f\u80fd\u3092\u8ab0\u3082\u304c\u4f7f\u3048\u308b\u3088\u3046\u306b\u306a\u3063\u3066\u3044\u307e\u3059\uff0e</p>\n" +
                                    "<p>pro \u3067\u304b\u3064\u3066\u63d0\u4f9b\u3057\u3066\u3044\u305f\u5e83\u544a\u306e\u975e\u8868\u793a\u6a5f\u80fd\u306a\u3069\u306f\u8cb7\u3044\u5207\u308a\u578b\u306e\u8ffd\u52a0\u30aa\u30d7\u30b7\u30e7\u30f3\u306b\u79fb\u52d5\u3057\u307e\u3057\u305f\uff0e</p>\n" +
                                    "<p>\u8cb7\u3044\u5207\u308a\u578b\u306a\u306e\u3067\u4e00\u5ea6\u652f\u6255\u3044\u3092\u6e08\u307e\u305b\u308c\u3070\u518d\u5ea6\u8acb\u6c42\u3055\u308c\u308b\u3053\u3068\u306f\u3042\u308a\u307e\u305b\u3093\uff0e</p>\n" +
                                    "\u4eca\u56de\u306e\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u3067\u307b\u307c\u3059\u3079\u3066\u306e\u6a5f\u80fd\u3092\u7121\u6599\u3067\u5229\u7528\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3057\u305f\u304c\uff0c\u8208\u5473\u304c\u3042\u308b\u304b\u305f\u306f\u305c\u3072\u3069\u3046\u305e\uff0e";
                            // Build and show the notice dialog.
                            MaterialDialog dialog = new MaterialDialog(MainActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                            dialog.title(null, "\u91cd\u8981\u306a\u304a\u77e5\u3089\u305b");
                            // This is the only dialog whose message gets a setup object, built
                            // from the dialog and DialogLinkSetup.INSTANCE.
                            dialog.message(null, Html.fromHtml(message), new DialogMessageSetup(dialog, DialogLinkSetup.INSTANCE));
                            dialog.cornerRadius(Float.valueOf(8.0F), null);
                            dialog.positiveButton(null, "OK", null);
                            dialog.show();
                        }
                    }
                }
            }
        });

        // Remember that the app was started from the launcher.
        SharedPreferences preferences = getSharedPreferences("android.support.AppLaunchChecker", Context.MODE_PRIVATE);
        // Once the flag is true, the intent is no longer checked, so only the first qualifying
        // launch writes it.
        boolean startedFromLauncher = preferences.getBoolean("startedFromLauncher", false);
        if (!startedFromLauncher) {
            Intent intent = getIntent();
            // Only an ACTION_MAIN intent with a launcher or leanback launcher category sets the
            // flag; any other intent leaves it unset.
            if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)) {
                    preferences.edit().putBoolean("startedFromLauncher", true).apply();
                }
            }
        }

        // Store the current version code.
        // Written on every onCreate. Once 105 is stored, the "97 or older" check above stops
        // showing the notice.
        AppPreferences.preferences.edit().putInt(AppSettings.version.versionKey, 105).apply();

        // Route events from the app's event bus to the open tabs.
        Subject<Object> subject = Buses.eventBus.subject;
        // Runs for each item on the bus. It acts only on Category and PlaybackBridge items and
        // returns Unit for anything else.
        class EventDispatcher extends Lambda implements Function1 {
            EventDispatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                if (it instanceof Category) {
                    // The cast holds because both places that store under videoButton store a
                    // VideoPagerFragment; the value is null until the video tab exists.
                    VideoPagerFragment pager = (VideoPagerFragment) fragments.get(R.id.videoButton);
                    if (pager != null) {
                        VideoRankingTabFragment videoRankingTab = null;
                        Category category = (Category) it;
                        FragmentPagerItemAdapter adapter = pager.adapter;
                        // Only page 0 of the pager is checked. If it is not a
                        // VideoRankingTabFragment, the category is dropped.
                        Fragment fragment = adapter.getPage(0);
                        if (fragment instanceof VideoRankingTabFragment) {
                            videoRankingTab = (VideoRankingTabFragment) fragment;
                        }
                        if (videoRankingTab != null) {
                            videoRankingTab.changeCategory(category);
                        }
                    }
                }

                if (it instanceof PlaybackBridge) {
                    // The mylist tab shows its loading state only if it was already created;
                    // otherwise the event has no effect.
                    MyListGroupTabFragment fragment = (MyListGroupTabFragment) fragments.get(R.id.mylistButton);
                    if (fragment != null) {
                        fragment.showLoading();
                    }
                }

                return Unit.INSTANCE;
            }
        }
        EventDispatcher dispatcher = new EventDispatcher();
        // subscribeBy takes the error handler, completion handler and item handler in that order.
        // Errors go to ErrorIgnorer and completion to NoOpAction, so only items do work. The
        // returned Disposable joins `disposables`.
        DisposableKt.addTo(SubscribersKt.subscribeBy(subject, ErrorIgnorer.INSTANCE, NoOpAction.INSTANCE, dispatcher), disposables);

        fm = getSupportFragmentManager();

        ((BottomNavigationView) findCachedViewById(ResourceIds.bottomNavigationView)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                // This local shadows the field; the field is read once per selection and assigned
                // below after a switch.
                Fragment active = MainActivity.this.active;
                if (active != null) {
                    Fragment next = fragments.get(it.getItemId());
                    // Re-selecting the shown tab calls onReload, which assumes every tab fragment
                    // implements ReloadListener. A null `next` compares unequal here and falls
                    // through to creation.
                    if (active.equals(next)) {
                        ((ReloadListener) active).onReload();
                        return true;
                    }

                    if (next == null) {
                        Fragment newFragment;
                        // Any item id not listed gets a CoroutinePlaylistFragment.
                        switch (it.getItemId()) {
                            case R.id.searchButton:
                                Integer userId = Nicotap.getAccount().getUserIdFromCookie();
                                // If no user id can be read from the cookie, -1 is passed as the
                                // "ID" argument; for example, a null userId becomes -1.
                                int id = userId != null ? userId : -1;

                                newFragment = new UserPageFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("ID", id);
                                newFragment.setArguments(bundle);
                                break;
                            case R.id.videoButton:
                                newFragment = new VideoPagerFragment();
                                break;
                            case R.id.mylistButton:
                                newFragment = new MyListGroupTabFragment();
                                break;
                            case R.id.liveButton:
                                newFragment = new LiveTabSelectorFragment();
                                break;
                            default:
                                newFragment = new CoroutinePlaylistFragment();
                        }

                        FragmentManager fm = MainActivity.this.fm;
                        FragmentTransaction ts = fm.beginTransaction();
                        // Hiding the old tab and adding the new one in one transaction leaves
                        // exactly one tab visible after it runs.
                        ts.hide(active);
                        // The tag is the tab's menu item id. Tabs are found through the fragments
                        // map; the tag only rebuilds the map when the activity is re-created.
                        ts.add(R.id.container, newFragment, String.valueOf(it.getItemId()));
                        // commit is asynchronous, but the map and `active` are updated right away,
                        // so the next selection already sees the new tab.
                        ts.commit();
                        fragments.put(it.getItemId(), newFragment);
                        MainActivity.this.active = newFragment;
                        return true;
                    }

                    FragmentManager fm = MainActivity.this.fm;
                    FragmentTransaction ts = fm.beginTransaction();
                    // An existing tab is shown again rather than re-created, so its view and state
                    // survive the switch.
                    ts.hide(active);
                    ts.show(next);
                    ts.commit();
                    MainActivity.this.active = next;
                    return true;
                }

                // Returning true marks the item as selected even though no tab was switched.
                return true;
            }

        });

        // A re-created activity keeps the tabs restored with its state, and the one shown stays active.
        if (savedInstanceState != null) {
            // Only fragments in R.id.container count as tabs. Each one's tag must be the numeric
            // item id that the adds in this class write, since it is parsed back into the map key.
            for (Fragment restored : fm.getFragments()) {
                if (restored.getId() == R.id.container) {
                    fragments.put(Integer.valueOf(restored.getTag()), restored);
                    // If more than one restored tab is visible, the last one in the manager's list
                    // becomes active.
                    if (!restored.isHidden()) {
                        active = restored;
                    }
                }
            }
        }
        // Show the video tab first.
        if (active == null) {
            VideoPagerFragment pagerFragment = new VideoPagerFragment();
            active = pagerFragment;
            fragments.put(R.id.videoButton, pagerFragment);
            FragmentManager fm = this.fm;
            FragmentTransaction ts = fm.beginTransaction();
            // Uses the same tag scheme as the navigation adds, so a re-created activity can map
            // this tab back to videoButton.
            ts.add(R.id.container, pagerFragment, String.valueOf(R.id.videoButton));
            ts.commit();
        }
        ActionBar toolbarActionBar = getSupportActionBar();
        if (toolbarActionBar != null) {
            // A boolean display setter of the action bar was called here; which one is unknown.
        }
    }

    /**
     * Repeats only the ad part of the purchase check, without the notices, so ads are hidden or
     * loaded again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Nicotap.getBilling().checkPurchaseState(new Billing.PurchaseStateListener() {
            @Override public void onPurchaseState(Billing.PurchaseState purchaseState) {
                ug.d(purchaseState.isEntitled());
                if (Nicotap.isPro) {
                    Extensions.hide(findCachedViewById(ResourceIds.adViewContainer));
                } else {
                    MobileAds.initialize(MainActivity.this, getString(R.string.admob_app_id));
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice(MainActivity.this.getString(R.string.pixel3_id));
                    AdRequest request = builder.build();
                    AdView adView = (AdView) findCachedViewById(ResourceIds.adView);
                    adView.loadAd(request);
                }
            }
        });
    }

    /**
     * Only calls super. The new intent is not passed to setIntent, so getIntent keeps returning
     * the intent the activity was created with.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * clear() disposes the bus subscription so events stop reaching the fragments; unlike
     * dispose(), it leaves the container usable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The type of `active` decides the case, but the fragment is then taken from the map under
        // mylistButton.
        if (keyCode == KeyEvent.KEYCODE_BACK && active instanceof MyListGroupTabFragment) {
            MyListGroupTabFragment fragment = (MyListGroupTabFragment) fragments.get(R.id.mylistButton);
            if (fragment != null) {
                MyListGroupViewModel viewModel = fragment.vm;
                viewModel.hideEditor();
            }
            // Returning false without calling super.onKeyDown keeps the activity's own back
            // handling out of this press.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Each view is searched once and then served from viewCache. A null result is stored too, but
     * because get then returns null, the view is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The ProListener callback has no body, so nothing on this screen reacts to it directly.
     */
    @Override
    public void onFinishPurchase() {
    }
}
