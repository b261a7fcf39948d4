package app;

import android.app.Application;
import android.content.Intent;

import com.sellelor.nicotap.Nicotap;
import com.sellelor.nicotap.mvvm.ProActivity;

import o.z.c.i_2;

public final class PurchaseLinkHandler extends o.z.c.j_2 implements o.z.b.l_2 {
    public static final PurchaseLinkHandler INSTANCE = new PurchaseLinkHandler();

    public PurchaseLinkHandler() {
        super(1);
    }

    @Override
    public Object b(Object obj) {
        final String link = (String) obj;
        if (link == null) {
            i_2.a("link");
            throw null;
        }
        if (i_2.a((Object) link, (Object) "http://purchase")) {
            final Application appContext = Nicotap.getAppContext();
            final Intent intent = ProActivity.createIntent(Nicotap.getAppContext());
            appContext.startActivity(intent);
        }
        return o.s_2.a;
    }
}
