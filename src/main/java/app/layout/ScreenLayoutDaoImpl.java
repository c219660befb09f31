/*
 * Persists screen layouts keyed by device id in one SQLite table through Room, offering an
 * insert-or-replace, two single-column updates and a lookup by device id. Each public operation
 * hands a Callable to CoroutinesRoom.execute with the caller's continuation, so the work runs on
 * Room's executors and the result reaches the suspended caller. The insert adapter and the two
 * shared update statements are built once in the constructor and reused. Each update acquires its
 * statement, binds it, runs it inside a transaction, then releases it. The layout list, the type
 * and the supported-screen list are stored as strings from JsonConverter and parsed back by the
 * matching converter on read.
 */
package app.layout;

import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.device.convert.JsonConverter;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutTypeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScreenLayoutDaoImpl implements ScreenLayoutDao {
    private final RoomDatabase database;
    /**
     * Writes a whole entity using the INSERT OR REPLACE statement and the positional binding
     * defined in the constructor.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Reusable UPDATE statement; every use must acquire it and later release it, as the update
     * methods do in their finally blocks.
     */
    private final SharedSQLiteStatement updateImagePathStatement;
    private final SharedSQLiteStatement updatePanelsCountStatement;

    public ScreenLayoutDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert that conflicts with an existing row overwrite
                // that row instead of failing. The ten placeholders are filled by position in
                // bind, so the column order here and the index order there must change together.
                return "INSERT OR REPLACE INTO `JalvaZoSkyLayoutTable` (`deviceId`,`layout`,`panels_count`,`eTag`,`width`,`height`,`type`,`image_path`,`shape_match`,`supported_screens`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes an untyped entity; the cast routes it to the typed overload below,
                // and any other type throws ClassCastException.
                bind(statement, (ScreenLayoutEntity) entity);
            }

            public void bind(SupportSQLiteStatement statement, ScreenLayoutEntity value) {
                // Each nullable field takes bindNull so the column stores NULL; the same pattern
                // repeats for every nullable column below.
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDeviceId());
                }
                // The whole layout list goes into one string column; a null from the converter is
                // written as NULL.
                String _tmp = JsonConverter.INSTANCE.deviceItemsToJson(value.getLayout());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getPanelsCount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getPanelsCount());
                }
                if (value.getETag() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getETag());
                }
                // Width and height are primitive ints, so they are bound directly with no null
                // branch.
                statement.bindLong(5, value.getWidth());
                statement.bindLong(6, value.getHeight());
                // The type is stored under the name the converter returns and is turned back into
                // a type by name in findByDeviceId.
                String _tmp_1 = JsonConverter.INSTANCE.layoutTypeName(value.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                if (value.getImagePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getImagePath());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side
                // treats any non-zero value as true.
                int _tmp_2 = value.getShapeMatch() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                // supportedScreens goes through the screen-layouts converter, so this column can
                // also take the null branch.
                String _tmp_3 = JsonConverter.INSTANCE.screenLayoutsToJson(value.getSupportedScreens());
                if (_tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_3);
                }
            }
        };
        this.updateImagePathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes only image_path on rows whose deviceId equals the second argument; every
                // other column keeps its value.
                return "UPDATE JalvaZoSkyLayoutTable SET image_path=? WHERE deviceId=?";
            }
        };
        this.updatePanelsCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same shape as the image-path update, but it touches only panels_count.
                return "UPDATE JalvaZoSkyLayoutTable SET panels_count=? WHERE deviceId=?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ScreenLayoutEntity entity, kotlin.coroutines.Continuation continuation) {
        // The true flag tells Room this is a transactional write; the callable returns Unit
        // because the insert has no value to give back.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so an insert that throws is rolled back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePanelsCount(final String deviceId, final int panelsCount, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is bound before the transaction opens; panelsCount is a primitive
                // int, so this method cannot write NULL into the column.
                SupportSQLiteStatement _stmt = updatePanelsCountStatement.acquire();
                _stmt.bindLong(1, panelsCount);
                String _tmpDeviceId = deviceId;
                // A null deviceId binds NULL, and since deviceId = NULL is never true in SQL, no
                // row is updated.
                if (_tmpDeviceId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmpDeviceId);
                }
                database.beginTransaction();
                try {
                    // The count of changed rows is ignored, so a device with no stored row
                    // produces no error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release runs after endTransaction and inside finally, so the shared
                    // statement is returned for reuse even when the update throws.
                    updatePanelsCountStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateImagePath(final String deviceId, final String imagePath, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = updateImagePathStatement.acquire();
                String _tmpImagePath = imagePath;
                // A null imagePath clears the column to NULL for the matching row.
                if (_tmpImagePath == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmpImagePath);
                }
                String _tmpDeviceId = deviceId;
                if (_tmpDeviceId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmpDeviceId);
                }
                // Same pattern as updatePanelsCount: commit only when the update succeeds, and
                // release the statement in finally.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateImagePathStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByDeviceId(final String deviceId, kotlin.coroutines.Continuation continuation) {
        // The query comes from Room's pool, sized for one argument, and is bound on the calling
        // thread before the work is scheduled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JalvaZoSkyLayoutTable WHERE deviceId=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        // The cancellation signal lets Room stop the running query when the caller's coroutine is
        // cancelled; the false flag means no transaction is opened for this read.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable() {
            @Override
            public ScreenLayoutEntity call() {
                ScreenLayoutEntity _result = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws instead of reading the wrong index.
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
                    int _cursorIndexOfPanelsCount = CursorUtil.getColumnIndexOrThrow(cursor, "panels_count");
                    int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(cursor, "eTag");
                    int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "image_path");
                    int _cursorIndexOfShapeMatch = CursorUtil.getColumnIndexOrThrow(cursor, "shape_match");
                    int _cursorIndexOfSupportedScreens = CursorUtil.getColumnIndexOrThrow(cursor, "supported_screens");
                    // Only the first row is read; with no matching row moveToFirst is false and
                    // the method returns null.
                    if (cursor.moveToFirst()) {
                        String _tmpDeviceId = cursor.isNull(_cursorIndexOfDeviceId) ? null : cursor.getString(_cursorIndexOfDeviceId);
                        String _tmp = cursor.isNull(_cursorIndexOfLayout) ? null : cursor.getString(_cursorIndexOfLayout);
                        final List _tmpLayout = JsonConverter.INSTANCE.deviceItemsFromJson(_tmp);
                        final Integer _panelsCount;
                        // isNull is checked first so that a NULL count comes back as null rather
                        // than whatever getInt yields for NULL.
                        if (cursor.isNull(_cursorIndexOfPanelsCount)) {
                            _panelsCount = null;
                        } else {
                            _panelsCount = cursor.getInt(_cursorIndexOfPanelsCount);
                        }
                        final String _tmpETag;
                        if (cursor.isNull(_cursorIndexOfETag)) {
                            _tmpETag = null;
                        } else {
                            _tmpETag = cursor.getString(_cursorIndexOfETag);
                        }
                        // Width and height are read with no null check, matching their non-null
                        // binding on insert.
                        final int _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
                        String _tmp_1 = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
                        final ScreenLayoutTypeEntity _tmpType = JsonConverter.INSTANCE.screenLayoutTypeFromName(_tmp_1);
                        final String _tmpImagePath;
                        if (cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
                        }
                        final boolean _tmpShapeMatch;
                        final int _tmp_2 = cursor.getInt(_cursorIndexOfShapeMatch);
                        // Any non-zero value reads as true; for example a stored 1 gives true and
                        // 0 gives false.
                        _tmpShapeMatch = _tmp_2 != 0;
                        String _tmp_3 = cursor.isNull(_cursorIndexOfSupportedScreens) ? null : cursor.getString(_cursorIndexOfSupportedScreens);
                        final List _tmpSupportedScreens = JsonConverter.INSTANCE.screenLayoutsFromJson(_tmp_3);
                        // The arguments follow the same order as bind positions 1 to 10 in the
                        // insert adapter.
                        _result = new ScreenLayoutEntity(_tmpDeviceId, _tmpLayout, _panelsCount, _tmpETag, _tmpWidth, _tmpHeight, _tmpType, _tmpImagePath, _tmpShapeMatch, _tmpSupportedScreens);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released in finally, so both happen even
                    // if a converter throws; the query must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
