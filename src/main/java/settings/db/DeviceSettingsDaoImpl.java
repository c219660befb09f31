/*
 * Room data access for a device settings table: it looks up one entity by device id and inserts or
 * replaces one entity. The settings descriptor list is stored as a JSON string, converted by
 * JsonConverter on both write and read. Lookups block on the caller's thread. Insert runs the
 * shared insertion adapter inside a transaction through CoroutinesRoom and suspends through the
 * given Continuation.
 */
package settings.db;

import android.database.Cursor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.device.convert.JsonConverter;

import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings( "unchecked" )
public final class DeviceSettingsDaoImpl
    implements DeviceSettingsDao
{
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert. It holds the SQL and the binding
     * of entity fields to placeholders.
     */
    private final EntityInsertionAdapter insertionAdapter;

    public DeviceSettingsDaoImpl( RoomDatabase database )
    {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter( database ) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a unique
                // constraint replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `JalvaZoSettingsTable` (`device_id`,`kind`,`version_code`,`settings_descriptor`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                // Casts the untyped object to the entity and forwards it to the typed overload, so
                // passing any other type throws ClassCastException.
                this.bind( statement, ( DeviceSettingsEntity ) object );
            }

            public void bind(SupportSQLiteStatement statement, DeviceSettingsEntity entity) {
                // Placeholders are 1-based and follow the column order in the INSERT. Null strings
                // are bound as SQL NULL.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }

                if (entity.getKind() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKind());
                }

                // versionCode is a primitive, so it is always bound as a number and never as NULL.
                statement.bindLong(3, entity.getVersionCode());
                // The descriptor list is serialized to JSON text. A null result is stored as NULL.
                String json = JsonConverter.INSTANCE.settingGroupsToJson(entity.getSettingsDescriptor());
                if (json == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, json);
                }

            }
        };
    }

    /**
     * This DAO declares no extra type converters and always returns an empty list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public DeviceSettingsEntity findByDeviceId( String deviceId )
    {
        String sql = "SELECT * FROM JalvaZoSettingsTable WHERE device_id=?";
        // Takes a pooled query with one bind argument. The finally block must release it back to
        // the pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire( sql, 1 );
        if( deviceId == null ) {
            statement.bindNull( 1 );
        }
        else {
            statement.bindString( 1, deviceId );
        }

        // Room guard that fails if this blocking query is called while a suspending transaction is
        // active.
        database.assertNotSuspendingTransaction();

        DeviceSettingsEntity entity = null;
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query( this.database, statement, false, null );
        try {
            // Each lookup throws if the column is absent from the result, so a schema mismatch
            // fails fast instead of reading the wrong column.
            int index_deviceId = CursorUtil.getColumnIndexOrThrow( cursor, "device_id" );
            int index_kind = CursorUtil.getColumnIndexOrThrow( cursor, "kind" );
            int index_versionCode = CursorUtil.getColumnIndexOrThrow( cursor, "version_code" );
            int index_settingsDescriptor = CursorUtil.getColumnIndexOrThrow( cursor, "settings_descriptor" );
            // Only the first matching row is read. If no row matches, the method returns null.
            if( cursor.moveToFirst() ) {
                String temp_deviceId;
                if( cursor.isNull( index_deviceId ) ) {
                    temp_deviceId = null;
                }
                else {
                    temp_deviceId = cursor.getString( index_deviceId );
                }
                String temp_kind;
                if( cursor.isNull( index_kind ) ) {
                    temp_kind = null;
                }
                else {
                    temp_kind = cursor.getString( index_kind );
                }
                int temp_versionCode;
                temp_versionCode = cursor.getInt( index_versionCode );
                String temp_settingsDescriptor;
                if( cursor.isNull( index_settingsDescriptor ) ) {
                    temp_settingsDescriptor = null;
                }
                else {
                    temp_settingsDescriptor = cursor.getString( index_settingsDescriptor );
                }
                // Reverses the JSON conversion done in bind, turning the stored text back into the
                // descriptor list.
                List temp_settingsDescriptorAsList = JsonConverter.INSTANCE.settingGroupsFromJson(temp_settingsDescriptor );
                entity = new DeviceSettingsEntity(temp_deviceId,temp_kind,temp_versionCode,temp_settingsDescriptorAsList);
            }
        } finally {
            // Runs even when reading throws, so the cursor is closed and the query is released on
            // every path.
            cursor.close();
            statement.release();
        }
        return entity;
    }

    @Override
    public Object insert(DeviceSettingsEntity settingsEntity, Continuation continuation) {
        // The true argument runs the callable inside a transaction, off the caller's coroutine.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();

                try {
                    insertionAdapter.insert( settingsEntity );
                    // setTransactionSuccessful() is reached only when the insert returns normally. endTransaction() runs in every
                    // case, including when insert throws.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // The callable's result is always Unit.INSTANCE. The entity itself is not returned.
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
