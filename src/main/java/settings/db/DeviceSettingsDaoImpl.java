package settings.db;

import android.database.Cursor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import P0.A_2;
import P0.f_2;
import P0.k_2;
import P0.w_2;

import app.device.convert.JsonConverter;

import com.jalvazo.platform.sky.data.db.settings.DeviceSettingsEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings( "unchecked" )
public final class DeviceSettingsDaoImpl
    implements DeviceSettingsDao
{
    private final w_2 database;

    private final k_2 insertionAdapter;

    public DeviceSettingsDaoImpl( w_2 database )
    {
        this.database = database;
        this.insertionAdapter = new k_2( database ) {
            @Override
            public String e() {
                // INSERT OR REPLACE replaces a row whose key conflicts instead of failing, so
                // insert also updates. The column order here fixes the bind indices 1 to 4.
                return "INSERT OR REPLACE INTO `JalvaZoSettingsTable` (`device_id`,`kind`,`version_code`,`settings_descriptor`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(T0.k_2 statement, Object object) {
                this.bind( statement, ( DeviceSettingsEntity ) object );
            }

            // Indices are 1-based and follow the column order in the SQL. Each nullable string has
            // its own null branch. version_code has none and is read back as an int.
            public void bind(T0.k_2 statement, DeviceSettingsEntity entity) {
                if (entity.getDeviceId() == null) {
                    statement.P0(1);
                } else {
                    statement.N(1, entity.getDeviceId());
                }

                if (entity.getKind() == null) {
                    statement.P0(2);
                } else {
                    statement.N(2, entity.getKind());
                }

                statement.k0(3, entity.getVersionCode());
                // The JSON written here must be readable by settingGroupsFromJson in
                // findByDeviceId. A null result stores a null column.
                String json = JsonConverter.INSTANCE.descriptorsToJson(entity.getSettingsDescriptor());
                if (json == null) {
                    statement.P0(4);
                } else {
                    statement.N(4, json);
                }

            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public DeviceSettingsEntity findByDeviceId( String deviceId )
    {
        String sql = "SELECT * FROM JalvaZoSettingsTable WHERE device_id=?";
        A_2 statement = A_2.c( sql, 1 );
        if( deviceId == null ) {
            statement.P0( 1 );
        }
        else {
            statement.N( 1, deviceId );
        }

        database.d();

        DeviceSettingsEntity entity = null;
        Cursor cursor = R0.b_2.e( this.database, statement, false, null );
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            int index_deviceId = R0.a_2.e( cursor, "device_id" );
            int index_kind = R0.a_2.e( cursor, "kind" );
            int index_versionCode = R0.a_2.e( cursor, "version_code" );
            int index_settingsDescriptor = R0.a_2.e( cursor, "settings_descriptor" );
            // Only the first row is read. With no row, entity stays null and null is returned.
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
                // A null column is passed to the converter as is.
                List temp_settingsDescriptorAsList = JsonConverter.INSTANCE.settingGroupsFromJson(temp_settingsDescriptor );
                entity = new DeviceSettingsEntity(temp_deviceId,temp_kind,temp_versionCode,temp_settingsDescriptorAsList);
            }
        } finally {
            // Runs even when reading throws, so the cursor and statement are always released.
            cursor.close();
            statement.g();
        }
        return entity;
    }

    @Override
    public Object insert(DeviceSettingsEntity settingsEntity, Continuation continuation) {
        return f_2.c(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.e();

                try {
                    insertionAdapter.k( settingsEntity );
                    // E() is reached only when the insert returns normally. i() runs in every
                    // case, including when k throws.
                    database.E();
                } finally {
                    database.i();
                }

                // The callable's result is always Unit.INSTANCE. The entity itself is not returned.
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
