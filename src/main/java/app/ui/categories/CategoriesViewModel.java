/*
 * Android ViewModel that keeps the application and creates one AppDatabaseHolder from it; a null
 * application throws a Kotlin null-check exception.
 */
package app.ui.categories;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.category.store.AppDatabaseHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesViewModel extends AndroidViewModel {
    public final Application application;
    public final AppDatabaseHolder store;

    public CategoriesViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "app");
            throw null;
        }
        this.application = application;
        // Built from the Application, not an activity, so the holder keeps no screen context.
        this.store = new AppDatabaseHolder(application);
    }
}
