/*
 * Stores and reads key/value rows in the Room table key_value_pairs, where each row is addressed
 * by a bucket id and a key. On the way in, the value column is serialized by a CloudKeyCodec type
 * converter fetched lazily from the database, and getPairs parses it back into a RawValue. Every
 * public operation goes through CoroutinesRoom.execute, so callers suspend on the Continuation
 * they pass in. Writes run inside an explicit transaction, while getPairs runs a cancellable read.
 * The insert, update and delete statements are built once in the constructor and reused by every
 * call.
 */
package app.cache2;

import kotlin.Unit;

import app.pritarix.CloudKeyCodec;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeyValueDao implements KeyValuePairDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so inserting a row that conflicts with a stored one overwrites it
   * instead of raising an error; insertPair therefore also serves as an upsert.
   */
  private final EntityInsertionAdapter<KeyValuePairEntity> insertionAdapter;

  /**
   * Reused by deletePair: each call must acquire it and then release it so the next call can bind
   * fresh arguments.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict aborts the statement with an exception, which
   * ends updatePair's transaction without committing.
   */
  private final EntityDeletionOrUpdateAdapter<KeyValuePairEntity> updateAdapter;

  /**
   * Stays null until getKeyCodec first needs it, and is then cached for the life of the DAO.
   */
  private CloudKeyCodec keyCodec;

  public KeyValueDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<KeyValuePairEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `key_value_pairs` (`bucketId`,`key`,`value`,`updated_at`,`in_sync`,`is_deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final KeyValuePairEntity entity) {
        if (entity.getBucketId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBucketId());
        }

        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }

        // A null result from the codec is stored as SQL NULL; bind positions 1 to 6 follow the
        // column order written in createQuery.
        final String serializedValue = getKeyCodec().serialize(entity.getValue());
        if (serializedValue == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, serializedValue);
        }

        statement.bindLong(4, entity.getUpdatedAt());
        // SQLite has no boolean type, so both flags are stored as 1 or 0; getPairs reads any
        // non-zero value back as true.
        long flag;
        if (entity.getInSync()) {
          flag = 1L;
        } else {
          flag = 0L;
        }

        statement.bindLong(5, flag);
        boolean deleted = entity.isDeleted();
        flag = 0L;
        if (deleted) {
          flag = 1L;
        }

        statement.bindLong(6, flag);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM key_value_pairs WHERE bucketId=? AND `key`=?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<KeyValuePairEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `key_value_pairs` SET `bucketId` = ?,`key` = ?,`value` = ?,`updated_at` = ?,`in_sync` = ?,`is_deleted` = ? WHERE `bucketId` = ? AND `key` = ?";
      }

      // Binds the six SET values in column order, then binds bucketId and key again at positions 7
      // and 8 for the WHERE clause. Because both halves come from the same entity, an update never
      // moves a row to a different key, and if no row matches, nothing changes.
      @Override
      public void bind(final SupportSQLiteStatement statement, final KeyValuePairEntity entity) {
        if (entity.getBucketId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBucketId());
        }

        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }

        // Uses the same serialization as the insert adapter, so rows written by either path parse
        // the same way in getPairs.
        final String serializedValue = getKeyCodec().serialize(entity.getValue());
        if (serializedValue == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, serializedValue);
        }

        statement.bindLong(4, entity.getUpdatedAt());
        long flag;
        if (entity.getInSync()) {
          flag = 1L;
        } else {
          flag = 0L;
        }

        statement.bindLong(5, flag);
        boolean deleted = entity.isDeleted();
        flag = 0L;
        if (deleted) {
          flag = 1L;
        }

        statement.bindLong(6, flag);
        // WHERE clause: match the stored row by its primary key
        if (entity.getBucketId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBucketId());
        }

        if (entity.getKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getKey());
        }
      }
    };
  }

  /**
   * Looks up the converter registered on the database on first use and caches it; synchronized so
   * that concurrent callers see one assigned instance.
   */
  private synchronized CloudKeyCodec getKeyCodec() {
    if (this.keyCodec == null) {
      this.keyCodec = this.database.getTypeConverter(CloudKeyCodec.class);
    }

    return this.keyCodec;
  }

  /**
   * Names the type-converter classes this DAO requires the database to supply, which here is only
   * CloudKeyCodec.
   */
  public static List getDependencies() {
    return Arrays.asList(new Class[]{CloudKeyCodec.class});
  }

  /**
   * Passing true tells Room this work is a write that runs in a transaction. If handle throws,
   * setTransactionSuccessful is never reached, and endTransaction in the finally block rolls the
   * change back before the exception reaches the caller.
   */
  @Override
  public Object updatePair(final KeyValuePairEntity entity, final Continuation continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();

        Unit result;
        try {
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          result = Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }

        return result;
      }
    }, continuation);
  }

  /**
   * Follows the same transaction pattern as updatePair; because of OR REPLACE, an existing row
   * with the same key is replaced rather than rejected.
   */
  @Override
  public Object insertPair(final KeyValuePairEntity entity, final Continuation continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();

        Unit result;
        try {
          insertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          result = Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }

        return result;
      }
    }, continuation);
  }

  @Override
  public Object getPairs(final String bucketId, final Continuation continuation) {
    // The query is acquired and bound on the caller's thread before the coroutine starts, and it
    // is released in the callable's finally block, so each call uses it exactly once.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM key_value_pairs WHERE bucketId=?", 1);
    if (bucketId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, bucketId);
    }

    // Passing false means no transaction is opened for this read; the cancellation signal lets
    // cancelling the coroutine abort the running query.
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<KeyValuePairEntity>>() {
      @Override
      public List<KeyValuePairEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(database, query, false, null);

        List<KeyValuePairEntity> pairs;
        try {
          // Each column index is resolved by name once, outside the loop, and throws if the column
          // is absent; the loop then reads by index.
          int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucketId");
          int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
          int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
          int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
          int inSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_sync");
          int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
          // Pre-sizes the list to the row count, so an unknown bucket yields an empty list rather
          // than null.
          pairs = new ArrayList<>(cursor.getCount());

          while (cursor.moveToNext()) {
            String pairBucketId;
            if (cursor.isNull(bucketIdIndex)) {
              pairBucketId = null;
            } else {
              pairBucketId = cursor.getString(bucketIdIndex);
            }

            String key;
            if (cursor.isNull(keyIndex)) {
              key = null;
            } else {
              key = cursor.getString(keyIndex);
            }

            String valueText;
            if (cursor.isNull(valueIndex)) {
              valueText = null;
            } else {
              valueText = cursor.getString(valueIndex);
            }

            // A NULL value column is passed to parse as null; what comes back in that case is up
            // to the codec.
            RawValue value = getKeyCodec().parse(valueText);
            long updatedAt = cursor.getLong(updatedAtIndex);
            boolean inSync;
            if (cursor.getInt(inSyncIndex) != 0) {
              inSync = true;
            } else {
              inSync = false;
            }

            boolean deleted;
            if (cursor.getInt(deletedIndex) != 0) {
              deleted = true;
            } else {
              deleted = false;
            }

            KeyValuePairEntity pair = new KeyValuePairEntity(pairBucketId, key, value, updatedAt, inSync, deleted);
            pairs.add(pair);
          }
        } finally {
          cursor.close();
          query.release();
        }

        return pairs;
      }
    }, continuation);
  }

  @Override
  public Object deletePair(final String bucketId, final String key, final Continuation continuation) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The arguments are bound before the transaction opens. The finally block releases the
        // shared statement whatever the outcome, and deleting a pair that does not exist affects
        // zero rows without error.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        String argument = bucketId;
        if (argument == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, argument);
        }

        argument = key;
        if (argument == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, argument);
        }

        database.beginTransaction();

        Unit result;
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          result = Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(statement);
        }

        return result;
      }
    }, continuation);
  }
}
