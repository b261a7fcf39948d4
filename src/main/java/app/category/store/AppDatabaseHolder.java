/*
 * Sets up a coroutine scope bound to the main thread and fetches the favourite-category DAO from
 * the app's Room database, all from the Application it is built with.
 */
package app.category.store;

import android.app.Application;

import app.library.dao.FavoriteCategoryDao;

import com.sellelor.nicotap.room.NicotapRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class AppDatabaseHolder {
    public CompletableJob job;
    public final CoroutineScope scope;
    public final FavoriteCategoryDao dao;

    public AppDatabaseHolder(Application application) {
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
        // A job with no parent; cancelling it cancels every coroutine launched in scope.
        this.job = JobKt.Job(null);
        // Adding the Main dispatcher to the job makes scope run its coroutines on the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(this.job.plus(Dispatchers.getMain()));
        this.dao = NicotapRoomDatabase.Companion.getDatabase(application).favoriteCategoryDao();
    }
}
