package app.category.store;

import android.app.Application;

import app.library.dao.FavoriteCategoryDao;

import com.sellelor.nicotap.room.NicotapRoomDatabase;

import o.z.c.Intrinsics;

import p.a.i0;
import p.a.p_2;
import p.a.z;

public final class AppDatabaseHolder {
    public p_2 job;
    public final z scope;
    public final FavoriteCategoryDao database;

    /**
     * A null application is rejected before the job, the scope or the database lookup is created.
     */
    public AppDatabaseHolder(Application application) {
        if (application == null) {
            Intrinsics.a("application");
            throw null;
        }
        this.job = o.d0.t.b.y0.m.l1.a.a(null, 1, null);
        this.scope = o.d0.t.b.y0.m.l1.a.a(this.job.plus(i0.a()));
        // Holds the result of favoriteCategoryDao(), not the database object.
        this.database = NicotapRoomDatabase.Companion.getDatabase(application).favoriteCategoryDao();
    }
}
