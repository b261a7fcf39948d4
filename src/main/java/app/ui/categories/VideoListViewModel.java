package app.ui.categories;

import android.app.Application;

import app.category.store.AppDatabaseHolder;
import o.z.c.Intrinsics;

public final class VideoListViewModel extends h.o.a {
    public final Application application;
    public final AppDatabaseHolder cache;

    public VideoListViewModel(Application application) {
        super(application);
        // A null application always ends in an exception, so the cache is never built without one.
        if (application == null) {
            Intrinsics.a("app");
            throw null;
        }
        this.application = application;
        this.cache = new AppDatabaseHolder(application);
    }
}
