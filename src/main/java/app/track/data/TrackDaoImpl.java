/*
 * The constructor builds two insertion adapters and two shared delete statements once. Each write
 * method runs one of them inside its own beginTransaction, setTransactionSuccessful and
 * endTransaction block. getAll does not query at once. It returns LiveData from the invalidation
 * tracker, which runs SELECT * on track_table again whenever that table is invalidated, so writes
 * through these methods reach its observers.
 */
package app.track.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.player.TrackInfo;

import java.util.ArrayList;
import java.util.List;

/** TrackDao on track_table(title, id, thumbnailUrl, durationSec, uploadedUnixTime); id is the key. */
public final class TrackDaoImpl implements TrackDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TrackInfo> insertionAdapter;
    private final EntityInsertionAdapter<String> idInsertionAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public TrackDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TrackInfo>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a track whose id is already stored has its whole row
                // overwritten with these five values.
                return "INSERT OR REPLACE INTO `track_table` (`title`,`id`,`thumbnailUrl`,`durationSec`,`uploadedUnixTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TrackInfo track) {
                bindText(statement, 1, track.title);
                bindText(statement, 2, track.videoId);
                bindText(statement, 3, track.thumbnailUrl);
                // The numbers are bound directly; only the text fields go through bindText, where
                // null is possible.
                statement.bindLong(4, track.durationSec);
                statement.bindLong(5, track.uploadedUnixTime);
            }
        };
        // A row that holds only the id (empty texts, zero numbers); a track already stored keeps its row.
        this.idInsertionAdapter = new EntityInsertionAdapter<String>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `track_table` (`title`,`id`,`thumbnailUrl`) VALUES ('',?,'')";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, String id) {
                bindText(statement, 1, id);
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement. Each acquire must be matched by a
        // release, as the delete methods do in their finally blocks.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_table WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM track_table";
            }
        };
    }

    /**
     * A null field becomes SQL NULL instead of failing in bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public LiveData<List<TrackInfo>> getAll() {
        // The callable runs again each time track_table is invalidated. false means it runs
        // outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"track_table"}, false, () -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from track_table", 0);
            Cursor cursor = database.query(query);
            // Column indexes are looked up by name once, so the column order of SELECT * does not
            // matter.
            try {
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int thumbnailUrlIndex = cursor.getColumnIndexOrThrow("thumbnailUrl");
                int durationSecIndex = cursor.getColumnIndexOrThrow("durationSec");
                int uploadedUnixTimeIndex = cursor.getColumnIndexOrThrow("uploadedUnixTime");
                // The list is sized to the row count up front; an empty table gives an empty list,
                // not null.
                List<TrackInfo> tracks = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The arguments keep the TrackInfo constructor order: title, id, thumbnailUrl,
                    // durationSec, uploadedUnixTime.
                    tracks.add(new TrackInfo(cursor.getString(titleIndex), cursor.getString(idIndex),
                            cursor.getString(thumbnailUrlIndex), cursor.getInt(durationSecIndex),
                            cursor.getLong(uploadedUnixTimeIndex)));
                }
                return tracks;
            } finally {
                cursor.close();
                query.release();
            }
        });
    }

    @Override
    public void insertAll(List<TrackInfo> tracks) {
        // The whole list goes in one transaction, so a failure on any row rolls back every row of
        // the call.
        database.beginTransaction();
        try {
            insertionAdapter.insert(tracks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addIds(List<String> ids) {
        database.beginTransaction();
        try {
            idInsertionAdapter.insert(ids);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(String id) {
        // The statement is acquired before the transaction begins and released only after it ends,
        // in the finally block.
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        // A null id binds NULL, and id = NULL matches no row in SQL, so nothing is deleted.
        bindText(statement, 1, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // With no WHERE clause, this clears every track in one transaction.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
