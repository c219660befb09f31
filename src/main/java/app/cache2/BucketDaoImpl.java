/*
 * Maps bucket rows and their key/value pair rows between SQLite and entity objects for a Room
 * database. Each overridden DAO method runs through CoroutinesRoom, so callers get their results
 * through a Continuation. The constructor builds reusable insert, update and delete statements
 * bound to the given database. Each write method acquires one of them, runs it inside its own
 * transaction and releases it afterwards. Reads build a RoomSQLiteQuery, map cursor columns into
 * BucketEntity objects and release the query when done. getBucketWithPairs adds a second pass
 * through loadPairs, which fills per-bucket lists keyed by id and turns value text into RawValue
 * with a lazily fetched CloudKeyCodec.
 */
package app.cache2;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.collection.ArrayMap;

import app.pritarix.CloudKeyCodec;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class BucketDaoImpl implements BucketDao {
   /**
    * Passed to every adapter and statement built below, and used for every query and transaction
    * in this class.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter __insertionAdapterOfBucketEntity;
   private final EntityInsertionAdapter __insertionAdapterOfKeyValuePairEntity;
   /**
    * Cached codec, null until getConverters first asks the database for it. It is not final
    * because it is filled lazily.
    */
   private CloudKeyCodec __queryAdapter;
   private final EntityDeletionOrUpdateAdapter __updateAdapterOfBucketEntity;
   /**
    * Holds the statement that deletes one bucket by id; deleteBucket binds its single parameter.
    */
   private final SharedSQLiteStatement __updateAdapterOfBucketEntity_1;
   /**
    * Holds the statement that deletes every bucket row; deleteAllBuckets runs it with no
    * parameters.
    */
   private final SharedSQLiteStatement __updateAdapterOfBucketEntity_2;
   /**
    * Holds the revision update used by updateRevision, with parameter 1 the revision and parameter
    * 2 the id.
    */
   private final SharedSQLiteStatement __updateAdapterOfBucketEntity_3;

   public BucketDaoImpl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfBucketEntity = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // With INSERT OR ABORT, a row that breaks a table constraint, such as a repeated
            // unique key, makes the insert throw. insertBucket then never marks its transaction
            // successful, so nothing is written.
            return "INSERT OR ABORT INTO `buckets` (`id`,`title`,`revision`,`updated_at`,`in_sync`,`is_deleted`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindEntity(statement, (BucketEntity) entity);
         }

         // Binds the six columns in the order the INSERT lists them. Nullable strings and the
         // nullable updatedAt become SQL NULL, and the two flags are stored as 1 or 0, which the
         // read paths turn back into booleans with != 0.
         public void bindEntity(SupportSQLiteStatement statement, BucketEntity bucket) {
            if (bucket.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, bucket.getId());
            }

            if (bucket.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, bucket.getTitle());
            }

            if (bucket.getRevision() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, bucket.getRevision());
            }

            if (bucket.getUpdatedAt() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, bucket.getUpdatedAt());
            }

            statement.bindLong(5, (long) (bucket.getInSync() ? 1 : 0));
            statement.bindLong(6, (long) (bucket.isDeleted() ? 1 : 0));
         }
      };
      this.__insertionAdapterOfKeyValuePairEntity = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            return "INSERT OR ABORT INTO `key_value_pairs` (`bucketId`,`key`,`value`,`updated_at`,`in_sync`,`is_deleted`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindEntity(statement, (KeyValuePairEntity) entity);
         }

         // Uses the same column order as the INSERT above. The value goes through the codec's
         // serialize and is stored as text, or as NULL if serialize returns null. updatedAt is a
         // primitive long, so it is always bound.
         public void bindEntity(SupportSQLiteStatement statement, KeyValuePairEntity pair) {
            if (pair.getBucketId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, pair.getBucketId());
            }

            if (pair.getKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, pair.getKey());
            }

            // If no earlier call has loaded the codec, it is fetched here on the first bind.
            String serializedValue = BucketDaoImpl.this.getConverters().serialize(pair.getValue());
            if (serializedValue == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, serializedValue);
            }

            statement.bindLong(4, pair.getUpdatedAt());
            statement.bindLong(5, (long) (pair.getInSync() ? 1 : 0));
            statement.bindLong(6, (long) (pair.isDeleted() ? 1 : 0));
         }
      };
      this.__updateAdapterOfBucketEntity = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public String createQuery() {
            // Seven values are bound: parameter 7 is the WHERE id, and id is also rewritten with
            // itself in the SET list. A bucket whose id matches no row updates nothing and raises
            // no error.
            return "UPDATE OR ABORT `buckets` SET `id` = ?,`title` = ?,`revision` = ?,`updated_at` = ?,`in_sync` = ?,`is_deleted` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            this.bindEntity(statement, (BucketEntity) entity);
         }

         public void bindEntity(SupportSQLiteStatement statement, BucketEntity bucket) {
            if (bucket.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, bucket.getId());
            }

            if (bucket.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, bucket.getTitle());
            }

            if (bucket.getRevision() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, bucket.getRevision());
            }

            if (bucket.getUpdatedAt() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, bucket.getUpdatedAt());
            }

            statement.bindLong(5, (long) (bucket.getInSync() ? 1 : 0));
            statement.bindLong(6, (long) (bucket.isDeleted() ? 1 : 0));
            // Binds the id again for the WHERE clause; left unbound it would compare against NULL
            // and match no row.
            if (bucket.getId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, bucket.getId());
            }

         }
      };
      this.__updateAdapterOfBucketEntity_1 = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return " DELETE FROM buckets WHERE id=?";
         }
      };
      this.__updateAdapterOfBucketEntity_2 = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE from buckets";
         }
      };
      this.__updateAdapterOfBucketEntity_3 = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "UPDATE buckets SET revision=? WHERE id=?";
         }
      };
   }

   /**
    * Fetches the CloudKeyCodec registered with the database once and reuses it afterwards. It is
    * synchronized so that concurrent first calls do not each look the codec up.
    */
   private synchronized CloudKeyCodec getConverters() {
      if (this.__queryAdapter == null) {
         this.__queryAdapter = (CloudKeyCodec) this.__db.getTypeConverter(CloudKeyCodec.class);
      }

      return this.__queryAdapter;
   }

   // Fills the lists in the map with the key/value pairs of each bucket id used as a key
   private void loadPairs(ArrayMap pairsByBucket) {
      // The keys are bucket ids, and each value is the list that matching rows are appended to.
      // Callers therefore read the results from the same lists they passed in.
      Set bucketIds = pairsByBucket.keySet();
      if (bucketIds.isEmpty()) {
         return;
      }

      // The limit of 999 keeps each IN list within SQLite's default limit of 999 bound parameters.
      // With 2,500 ids the loop recurses with chunks of 999, 999 and 502. Each chunk holds the
      // caller's own list objects, so filling a chunk fills the original map.
      if (pairsByBucket.size() > 999) {
         // Large maps are loaded in chunks of at most 999 bucket ids
         ArrayMap chunk = new ArrayMap(999);
         int size = pairsByBucket.size();
         int index = 0;
         int chunkSize = 0;

         while (index < size) {
            chunk.put((String) pairsByBucket.keyAt(index), (ArrayList) pairsByBucket.valueAt(index));
            ++index;
            // When the counter reaches 999, the full chunk is loaded and a fresh map is started,
            // and the counter resets for the next chunk.
            if (++chunkSize == 999) {
               this.loadPairs(chunk);
               chunk = new ArrayMap(999);
               chunkSize = 0;
            }
         }

         // Loads the remainder that did not fill a whole chunk. With exactly 1,998 ids this is
         // skipped, because both chunks were flushed inside the loop.
         if (chunkSize > 0) {
            this.loadPairs(chunk);
         }

      } else {
         StringBuilder queryBuilder = StringUtil.newStringBuilder();
         queryBuilder.append("SELECT `bucketId`,`key`,`value`,`updated_at`,`in_sync`,`is_deleted` FROM `key_value_pairs` WHERE `bucketId` IN (");
         int argCount = bucketIds.size();
         // Appends one comma-separated ? per bucket id, so argCount placeholders match the
         // argCount values bound below. Binding starts at 1, as SQLite parameter indexes do.
         StringUtil.appendPlaceholders(queryBuilder, argCount);
         queryBuilder.append(")");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
         int argIndex = 1;

         for (Iterator iterator = bucketIds.iterator(); iterator.hasNext(); ++argIndex) {
            String bucketId = (String) iterator.next();
            if (bucketId == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindString(argIndex, bucketId);
            }
         }

         Cursor cursor = DBUtil.query(this.__db, statement, false, (CancellationSignal) null);

         try {
            int bucketIdIndex = CursorUtil.getColumnIndex(cursor, "bucketId");
            // If the result has no bucketId column, the lists are left as they are; the finally
            // block still closes the cursor.
            if (bucketIdIndex == -1) {
               return;
            }

            while (cursor.moveToNext()) {
               // Rows are matched back to their list by the bucketId text, and a row whose id has
               // no list in the map is skipped.
               ArrayList pairs = (ArrayList) pairsByBucket.get(cursor.getString(bucketIdIndex));
               if (pairs != null) {
                  // Columns are read by position, 0 to 5, matching the order in the SELECT built
                  // above, so that order and these indexes must change together.
                  String bucketId = cursor.isNull(0) ? null : cursor.getString(0);
                  String key = cursor.isNull(1) ? null : cursor.getString(1);
                  String serializedValue = cursor.isNull(2) ? null : cursor.getString(2);
                  // Turns the stored text back into a RawValue with the same codec that serialized
                  // it on insert.
                  RawValue value = this.getConverters().parse(serializedValue);
                  long updatedAt = cursor.getLong(3);
                  boolean inSync = cursor.getInt(4) != 0;
                  boolean isDeleted = cursor.getInt(5) != 0;
                  pairs.add(new KeyValuePairEntity(bucketId, key, value, updatedAt, inSync, isDeleted));
               }
            }
         } finally {
            cursor.close();
         }
      }
   }

   /**
    * Names the type converter class this DAO expects the database to have registered;
    * getConverters looks the converter up by this class.
    */
   public static List getRequiredConverters() {
      return Arrays.asList(new Class[]{CloudKeyCodec.class});
   }

   @Override
   public Object getAllBuckets(Continuation continuation) {
      // The query takes no parameters, and it is released inside the callable after the cursor is
      // closed.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM buckets", 0);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag runs this read without wrapping it in a transaction.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<BucketEntity>>() {
         @Override
         public List<BucketEntity> call() throws Exception {
            Cursor cursor = DBUtil.query(BucketDaoImpl.this.__db, statement, false, (CancellationSignal) null);
            List<BucketEntity> buckets;
            try {
               // Column indexes are looked up by name once, before the loop, and the lookup throws
               // if a column is missing. loadPairs instead returns when its column is missing.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
               int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
               int inSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_sync");
               int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
               // The list is sized from the row count, and an empty table gives an empty list,
               // never null.
               buckets = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  String revision = cursor.isNull(revisionIndex) ? null : cursor.getString(revisionIndex);
                  Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                  boolean inSync = cursor.getInt(inSyncIndex) != 0;
                  boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                  buckets.add(new BucketEntity(id, title, revision, updatedAt, inSync, isDeleted));
               }
            } finally {
               cursor.close();
               statement.release();
            }

            return buckets;
         }
      }, continuation);
   }

   @Override
   public Object deleteBucket(final String id, Continuation continuation) {
      // The true flag marks this call as transactional for CoroutinesRoom, and the body still
      // opens its own transaction.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is bound on every call and released in the finally block so the
            // next call can reuse it. Deleting an id that has no row changes nothing.
            SupportSQLiteStatement statement = BucketDaoImpl.this.__updateAdapterOfBucketEntity_1.acquire();
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            BucketDaoImpl.this.__db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               BucketDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
               BucketDaoImpl.this.__updateAdapterOfBucketEntity_1.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object getBucket(String id, Continuation continuation) {
      // Only the first matching row is read, and with no match the result stays null.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM buckets WHERE id=?", 1);
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<BucketEntity>() {
         @Override
         public BucketEntity call() throws Exception {
            BucketEntity bucket = null;
            Cursor cursor = DBUtil.query(BucketDaoImpl.this.__db, statement, false, (CancellationSignal) null);
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
               int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
               int inSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_sync");
               int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
               // moveToFirst returns false on an empty cursor, leaving bucket null.
               if (cursor.moveToFirst()) {
                  String bucketId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  String revision = cursor.isNull(revisionIndex) ? null : cursor.getString(revisionIndex);
                  Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                  boolean inSync = cursor.getInt(inSyncIndex) != 0;
                  boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                  bucket = new BucketEntity(bucketId, title, revision, updatedAt, inSync, isDeleted);
               }
            } finally {
               cursor.close();
               statement.release();
            }

            return bucket;
         }
      }, continuation);
   }

   @Override
   public Object getBucketWithPairs(String id, Continuation continuation) {
      // Does the same lookup as getBucket, but with the transaction flag, because a second query
      // on the pair table follows.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM buckets WHERE id=?", 1);
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, true, cancellationSignal, new Callable<BucketWithPairs>() {
         @Override
         public BucketWithPairs call() throws Exception {
            // Reads the bucket row and its pairs inside one transaction, so no other write lands
            // between the two queries.
            BucketDaoImpl.this.__db.beginTransaction();
            BucketWithPairs result;
            try {
               result = null;
               Cursor cursor = DBUtil.query(BucketDaoImpl.this.__db, statement, true, (CancellationSignal) null);
               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
                  int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                  int inSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_sync");
                  int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                  // Collect the bucket ids first so that their pairs can be loaded in one pass
                  ArrayMap pairsByBucket = new ArrayMap();
                  while (cursor.moveToNext()) {
                     // The first pass only collects ids. A repeated id keeps its first list
                     // instead of getting a new one.
                     String bucketId = cursor.getString(idIndex);
                     if ((ArrayList) pairsByBucket.get(bucketId) == null) {
                        pairsByBucket.put(bucketId, new ArrayList<>());
                     }
                  }

                  // Rewinds the cursor before the second pass; loadPairs runs its own query and
                  // does not touch this cursor.
                  cursor.moveToPosition(-1);
                  BucketDaoImpl.this.loadPairs(pairsByBucket);
                  if (cursor.moveToFirst()) {
                     String bucketId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                     String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                     String revision = cursor.isNull(revisionIndex) ? null : cursor.getString(revisionIndex);
                     Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                     boolean inSync = cursor.getInt(inSyncIndex) != 0;
                     boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                     BucketEntity bucket = new BucketEntity(bucketId, title, revision, updatedAt, inSync, isDeleted);
                     // Looks the pairs up by the same id text used as the map key. The null
                     // fallback means BucketWithPairs never gets a null list.
                     ArrayList pairs = (ArrayList) pairsByBucket.get(cursor.getString(idIndex));
                     ArrayList bucketPairs = pairs == null ? new ArrayList<>() : pairs;
                     // Only the first bucket row becomes the result. With no matching bucket the
                     // method returns null, because loadPairs got an empty map and returned at
                     // once.
                     result = new BucketWithPairs(bucket, bucketPairs);
                  }

                  // Marks success before the cursor closes. endTransaction in the outer finally
                  // then commits, or rolls back if anything above threw.
                  BucketDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  statement.release();
               }
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insertBucket(final BucketEntity bucket, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Each write opens its own transaction. An exception from the insert skips
            // setTransactionSuccessful, so endTransaction rolls back and the exception reaches the
            // caller.
            BucketDaoImpl.this.__db.beginTransaction();
            try {
               BucketDaoImpl.this.__insertionAdapterOfBucketEntity.insert(bucket);
               BucketDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object updateBucket(final BucketEntity bucket, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            BucketDaoImpl.this.__db.beginTransaction();
            try {
               // handle binds the entity and runs the UPDATE keyed by its id; the row count it
               // returns is ignored.
               BucketDaoImpl.this.__updateAdapterOfBucketEntity.handle(bucket);
               BucketDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object updateRevision(final String id, final String revision, Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = BucketDaoImpl.this.__updateAdapterOfBucketEntity_3.acquire();
            // The revision goes to parameter 1 and the id to parameter 2, in the order of SET and
            // WHERE in the SQL. Swapping them would match rows by the revision text.
            if (revision == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, revision);
            }

            if (id == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, id);
            }

            BucketDaoImpl.this.__db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               BucketDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
               BucketDaoImpl.this.__updateAdapterOfBucketEntity_3.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteAllBuckets(Continuation continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement names only the buckets table, so this call does not remove rows from
            // key_value_pairs.
            SupportSQLiteStatement statement = BucketDaoImpl.this.__updateAdapterOfBucketEntity_2.acquire();
            BucketDaoImpl.this.__db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               BucketDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BucketDaoImpl.this.__db.endTransaction();
               BucketDaoImpl.this.__updateAdapterOfBucketEntity_2.release(statement);
            }
         }
      }, continuation);
   }
}
