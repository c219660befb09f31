/*
 * Room database implementation that creates, opens, validates and empties a schema-version-1
 * SQLite store with two tables, buckets and key_value_pairs, where each pair row is tied to a
 * bucket by a foreign key. createOpenHelper wires a RoomOpenHelper delegate that Room calls to
 * create the tables in a new file, check the schema against the expected TableInfo on open, and
 * drop the tables on a destructive migration. Opening turns on foreign keys so cascading deletes
 * work, then starts change tracking for both tables. Each DAO is created lazily, once per database
 * instance, and works through this database.
 */
package com.jalvazo.platform.cloudstorage.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache2.BucketDao;
import app.cache2.BucketDaoImpl;
import app.cache2.KeyValueDao;
import app.cache2.KeyValuePairDao;

public final class CloudStorageDataBase_Impl extends CloudStorageDataBase {
  /**
   * Volatile so that the unlocked first read in getBucketDao sees an instance fully published
   * under the lock.
   */
  private volatile BucketDao _bucketDao;

  private volatile KeyValuePairDao _keyValuePairDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the two named
    // tables are tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "buckets", "key_value_pairs");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; RoomOpenHelper checks the two hashes passed after
    // the delegate against room_master_table to catch a schema that changed without a migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `buckets` (`id` TEXT NOT NULL, `title` TEXT, `revision` TEXT, `updated_at` INTEGER, `in_sync` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite primary key (bucketId, key) lets a key appear in many buckets but only
        // once per bucket; ON DELETE CASCADE removes a bucket's pairs when the bucket row is
        // deleted, provided foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_pairs` (`bucketId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, `updated_at` INTEGER NOT NULL, `in_sync` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`bucketId`, `key`), FOREIGN KEY(`bucketId`) REFERENCES `buckets`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_key_value_pairs_bucketId` ON `key_value_pairs` (`bucketId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_key_value_pairs_key` ON `key_value_pairs` (`key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a fixed row so that a later open can compare it with the
        // hash this code expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b42fcaa9eb680d0d65c5d5c35e7c970b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops both tables and then tells each registered callback about the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `buckets`");
        db.execSQL("DROP TABLE IF EXISTS `key_value_pairs`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign keys off on each connection by default, so without this line the
        // cascade from buckets to key_value_pairs would not run.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Runs before the user callbacks so that they see a database with change tracking already
        // set up.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers that a migration left behind; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file; the first mismatch returns a failed result whose message shows both,
      // and Room reports it as an error on open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBuckets = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null flag, primary key position (0 means not part of
        // the key), default value and source; id is the only key column.
        _columnsBuckets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBuckets.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBuckets.put("revision", new TableInfo.Column("revision", "TEXT", false, 0, null, 1));
        _columnsBuckets.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1));
        _columnsBuckets.put("in_sync", new TableInfo.Column("in_sync", "INTEGER", true, 0, null, 1));
        _columnsBuckets.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuckets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuckets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuckets = new TableInfo("buckets", _columnsBuckets, _foreignKeysBuckets, _indicesBuckets);
        final TableInfo _existingBuckets = TableInfo.read(db, "buckets");
        if (!_infoBuckets.equals(_existingBuckets)) {
          return new RoomOpenHelper.ValidationResult(false, "buckets(com.jalvazo.platform.cloudstorage.data.db.buckets.BucketEntity).\n"
                  + " Expected:\n" + _infoBuckets + "\n"
                  + " Found:\n" + _existingBuckets);
        }
        final HashMap<String, TableInfo.Column> _columnsKeyValuePairs = new HashMap<String, TableInfo.Column>(6);
        // bucketId and key take primary key positions 1 and 2, matching the composite key in
        // createAllTables.
        _columnsKeyValuePairs.put("bucketId", new TableInfo.Column("bucketId", "TEXT", true, 1, null, 1));
        _columnsKeyValuePairs.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        _columnsKeyValuePairs.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsKeyValuePairs.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsKeyValuePairs.put("in_sync", new TableInfo.Column("in_sync", "INTEGER", true, 0, null, 1));
        _columnsKeyValuePairs.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValuePairs = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, on-delete action, on-update action, child columns and
        // parent columns, matching CASCADE and NO ACTION in the DDL.
        _foreignKeysKeyValuePairs.add(new TableInfo.ForeignKey("buckets", "CASCADE", "NO ACTION", Arrays.asList("bucketId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesKeyValuePairs = new HashSet<TableInfo.Index>(2);
        _indicesKeyValuePairs.add(new TableInfo.Index("index_key_value_pairs_bucketId", false, Arrays.asList("bucketId"), Arrays.asList("ASC")));
        _indicesKeyValuePairs.add(new TableInfo.Index("index_key_value_pairs_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoKeyValuePairs = new TableInfo("key_value_pairs", _columnsKeyValuePairs, _foreignKeysKeyValuePairs, _indicesKeyValuePairs);
        final TableInfo _existingKeyValuePairs = TableInfo.read(db, "key_value_pairs");
        if (!_infoKeyValuePairs.equals(_existingKeyValuePairs)) {
          return new RoomOpenHelper.ValidationResult(false, "key_value_pairs(com.jalvazo.platform.cloudstorage.data.db.buckets.KeyValuePairEntity).\n"
                  + " Expected:\n" + _infoKeyValuePairs + "\n"
                  + " Found:\n" + _existingKeyValuePairs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b42fcaa9eb680d0d65c5d5c35e7c970b", "7f8248ff07a817a15dd17cd70427306b");
    // Builds the helper from the supplied factory and database name, with the callback above
    // handling create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqlBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqlBuilder);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes child rows before their parent buckets inside one transaction, so a failure in
      // either delete rolls back both and the tables are never left half cleared.
      _db.execSQL("DELETE FROM `key_value_pairs`");
      _db.execSQL("DELETE FROM `buckets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List getAutoMigrations(
      Map< Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations or specs are declared, so only migrations added on the builder
    // apply.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO to the type converter classes it needs, so that Room can check those
    // converters were supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BucketDao.class, BucketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeyValuePairDao.class, KeyValueDao.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public BucketDao getBucketDao() {
    // Double-checked locking: once the field is set the fast path skips the lock, and the second
    // check under the lock stops two threads from creating separate DAOs.
    if (_bucketDao != null) {
      return _bucketDao;
    } else {
      synchronized(this) {
        if(_bucketDao == null) {
          _bucketDao = new BucketDaoImpl(this);
        }
        return _bucketDao;
      }
    }
  }

  @Override
  public KeyValuePairDao getKeyValuePairDao() {
    // Same lazy, create-once pattern as getBucketDao, with KeyValueDao as the implementation.
    if (_keyValuePairDao != null) {
      return _keyValuePairDao;
    } else {
      synchronized(this) {
        if(_keyValuePairDao == null) {
          _keyValuePairDao = new KeyValueDao(this);
        }
        return _keyValuePairDao;
      }
    }
  }
}
