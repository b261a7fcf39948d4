package com.sellelor.nicotap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.SiteServer;

/** What the host and a user do: launch the app, follow the screens it starts, type, tap and wait. */
final class Device {
    private Device() {
    }

    /** The screens opened in this test. */
    private static final List<Activity> opened = new ArrayList<>();
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Starts the launcher activity of the manifest, as the home screen does. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            opened.add(controller.get());
            controllers.put(controller.get(), controller);
            // As on Android, an activity that finishes in onCreate is destroyed without being started or resumed.
            return controller.get().isFinishing()
                    ? controller.destroy().get() : controller.start().postCreate(null).resume().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the windows of the screens opened in this test: a late answer then lays out none of them while the next test starts. */
    static void closeWindows() {
        for (Activity each : opened) {
            View decor = each.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) {
                each.getWindowManager().removeViewImmediate(decor);
            }
        }
        opened.clear();
        controllers.clear();
    }

    /** The user goes to the home screen and comes back: the screen is paused and stopped, then started and resumed. */
    static void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().stop().start().resume();
        idle();
    }

    /** Waits for the next activity the app starts and opens it. */
    static Activity next() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Launches the app without a session, signs in with the user's mail and password and opens the main screen. */
    static Activity signIn(SiteServer.User user) {
        launch();
        Activity login = next();
        type(login, R.id.mail, user.mail);
        type(login, R.id.pass, user.password);
        tap(login, R.id.one_factor_login_button);
        return next();
    }

    /** signIn as the server's user without a one-time code. */
    static Activity signIn(SiteServer server) {
        return signIn(server.user(false));
    }

    /** The activity's fragment of the type, searched through the nested fragments. */
    static <T> T fragment(Activity activity, Class<T> type) {
        T found = find(((FragmentActivity) activity).getSupportFragmentManager(), type);
        assertTrue("no " + type.getSimpleName(), found != null);
        return found;
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment each : manager.getFragments()) {
            T found = type.isInstance(each) ? type.cast(each) : find(each.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows a list shows on a phone-sized screen (the list is measured and laid out first). */
    static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while OkHttp's threads answer; at most twenty seconds (a slow machine under load). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the screen shows: one line per visible text, field (with its hint) and menu item. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // a generated id
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field " : "text ";
            out.append("  ").append(kind).append(id).append(": ").append(text.getText())
                    .append(text.getHint() == null ? "" : " (" + text.getHint() + ")").append('\n');
        } else if (view instanceof BottomNavigationView) {
            Menu menu = ((BottomNavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                out.append("  tab ").append(menu.getItem(i).getTitle()).append(menu.getItem(i).isChecked() ? " (selected)" : "").append('\n');
            }
        } else if (view instanceof ViewGroup) {
            if (id.length() > 0 && view.isClickable()) {
                out.append("  button ").append(id).append('\n');
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts in the latest toast's view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView(), new StringBuilder()).toString().trim();
    }

    /** The texts of every toast shown since the app started: a later toast may cover the one a test waits for. */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast each : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add(texts(each.getView(), new StringBuilder()).toString().trim());
        }
        return out;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
