package app;

import android.app.Application;
import android.content.Intent;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.mvvm.ProActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLinkHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PurchaseLinkHandler INSTANCE = new PurchaseLinkHandler();

    public PurchaseLinkHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        final String link = (String) obj;
        if (link == null) {
            Intrinsics.checkParameterIsNotNull(link, "link");
            throw null;
        }
        // The match is exact string equality, so a trailing slash or another scheme does not
        // match.
        if (Intrinsics.areEqual((Object) link, (Object) "http://purchase")) {
            final Application appContext = Nicotap.getAppContext();
            final Intent intent = ProActivity.createIntent(Nicotap.getAppContext());
            appContext.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
