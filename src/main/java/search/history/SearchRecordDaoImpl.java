/*
 * Persists SearchRecord rows through Room. A prebuilt insertion adapter writes records, and a
 * shared delete statement empties the table. getAll maps every row back into a SearchRecord.
 * insertAll opens an outer transaction and calls the static Transactions.replaceAll, which runs
 * clearAll and then replaceAll. Each of those opens its own transaction, and because Android
 * SQLite transactions nest into the outer one, the delete and the inserts commit or roll back
 * together. The methods that call assertNotSuspendingTransaction first check that no suspending
 * Room transaction is in progress.
 */
package search.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.jalvazo.platform.sky.model.SearchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the JalvaZoSearchRecord table. insertAll replaces the whole table inside
 * one transaction.
 */
public final class SearchRecordDaoImpl implements SearchRecordDao {
    /**
     * Writes with INSERT OR REPLACE, so a row that clashes with an existing key overwrites the
     * stored row instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;

    public SearchRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `JalvaZoSearchRecord` (`record`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (SearchRecord)entity);
            }

            public void bind(SupportSQLiteStatement statement, SearchRecord value) {
                // Column 1 is record; a null record is stored as SQL NULL rather than rejected.
                if (value.getRecord() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getRecord());
                }

                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    // The id is narrowed to int before being bound as a long, which matches getAll
                    // reading it back with getInt.
                    statement.bindLong(2, value.getId().intValue());
                }

            }
        };
        // One compiled DELETE statement reused across clearAll calls; acquire hands it out and
        // release takes it back.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM JalvaZoSearchRecord";
            }
        };
    }

    /**
     * Returns the immutable shared empty list from Collections, not a new ArrayList.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the statement even when the delete throws, so later
            // clearAll calls can reuse it.
            this.deleteAdapter.release(statement);
        }

    }

    @Override
    public void insertAll(List keywords) {
        this.database.beginTransaction();

        try {
            // If the helper throws, setTransactionSuccessful is skipped, so ending the outer
            // transaction rolls back the delete as well as any partial inserts.
            SearchRecordDao.Transactions.replaceAll(this, keywords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void replaceAll(List keywords) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Inserts the elements of keywords in list order; each element must be a SearchRecord,
            // because bind casts it.
            this.insertAdapter.insert(keywords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List getAll() {
        // The query takes zero bind arguments; it comes from Room's pool and goes back in the
        // finally block.
        RoomSQLiteQuery fragmentQuery = RoomSQLiteQuery.acquire("SELECT * FROM JalvaZoSearchRecord", 0);
        this.database.assertNotSuspendingTransaction();
        // false and null mean no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, fragmentQuery, false, null);

        List records;
        try {
            int columnRecord = CursorUtil.getColumnIndexOrThrow(cursor, "record");
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Presized from the row count; an empty table yields an empty ArrayList, never null.
            List result = new ArrayList(cursor.getCount());

            // The outer loop runs once: the inner loop drains the cursor and break leaves
            // immediately.
            while(true) {
                while(cursor.moveToNext()) {
                    String item;
                    // Each nullable column is checked with isNull first, because getString and
                    // getInt cannot report SQL NULL.
                    if (cursor.isNull(columnRecord)) {
                        item = null;
                    } else {
                        item = cursor.getString(columnRecord);
                    }

                    Integer item1;
                    if (cursor.isNull(columnId)) {
                        item1 = null;
                    } else {
                        item1 = cursor.getInt(columnId);
                    }

                    SearchRecord item2 = new SearchRecord(item, item1);
                    result.add(item2);
                }

                records = result;
                break;
            }
        } finally {
            cursor.close();
            fragmentQuery.release();
        }

        return records;
    }
}
