package b.d.b.d.g.a;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.ui.ProToast;
import app.util.Extensions;
import com.sellelor.nicotap.Nicotap;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The merge host that the shrinker folded the app's own small helpers into, under the name its
 * callers use: views shown and hidden, LiveData observed, Rx threading, lists, units and the paid
 * flag. Each member hands on to its helper in app.util.Extensions or to the library function.
 */
public final class ug {

    private ug() {
    }

    /** Hides the view. */
    public static void f(View view) {
        Extensions.hide(view);
    }

    /** The one element as a list. */
    public static <T> List<T> f(T element) {
        return Collections.singletonList(element);
    }

    /** Shows the view (the flag is the defaulted parameter, mask 1). */
    public static void a(View view, boolean unused, int mask) {
        Extensions.show(view);
    }

    public static void c(View view, boolean visible) {
        Extensions.setVisible(view, visible);
    }

    @SuppressWarnings("unchecked")
    public static void c(Function0<?> block) {
        Extensions.runOnMain((Function0<Object>) block);
    }

    public static Spanned c(String html) {
        return Extensions.fromHtml(html);
    }

    public static <T> LiveData<T> a(LiveData<T> liveData) {
        return Extensions.nonNull(liveData);
    }

    public static <T> void a(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, Unit> block) {
        Extensions.observe(liveData, owner, block);
    }

    public static <T> Observable<T> a(Observable<T> observable) {
        return Extensions.applySchedulers(observable);
    }

    public static Completable a(Completable completable) {
        return Extensions.applySchedulers(completable);
    }

    public static Disposable a(Disposable disposable, CompositeDisposable disposables) {
        disposables.add(disposable);
        return disposable;
    }

    /** The collection's size, else the default. */
    public static int a(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T extends Comparable<?>> int a(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static <T> List<T> g(T[] elements) {
        return Arrays.asList(elements);
    }

    /** Whether the user id is the logged-in user's. */
    public static boolean g(int userId) {
        return Nicotap.getAccount().isLoggedInUser(userId);
    }

    public static void d(boolean isPro) {
        Nicotap.isPro = isPro;
    }

    /** Whether the url is a live program's. */
    public static boolean d(String url) {
        return url.contains("lv");
    }

    /** Tells a user who has not paid that the feature is paid. */
    public static void e() {
        if (!Nicotap.isPro) {
            c(new ProToast(Toast.LENGTH_SHORT));
        }
    }

    public static float j(int dp) {
        return Extensions.dpToPx(dp);
    }

    public static int b(int dp, Context context) {
        return Extensions.dpToPx(dp, context);
    }

    /** The theme's colour for the attribute. */
    public static int a(int attr, Context context) {
        return Extensions.themeColor(attr, context);
    }

    /** Applies the colour resource to a text's colour or an image's tint. */
    public static void a(View view, Context context, int colorRes) {
        Extensions.applyColor(view, context, colorRes);
    }
}
