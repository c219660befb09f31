/*
 * Stores and reads per-device app records in the JalvaZoAppsTable SQLite table through Room.
 * Writes go through one insertion adapter that flattens each DeviceAppEntity into 25 positional
 * columns. On the way in, list, schema, map and widget fields become JSON text via JsonConverter,
 * and the nested update and web-resource objects are split into their own columns. The three
 * readers (loadApp, updateDeviceApp, observeElraVia) reverse that mapping row by row. All members
 * share one RoomDatabase: blocking writes open their own transaction, suspending reads run through
 * CoroutinesRoom, observeElraVia re-runs its query when the table changes, and replaceApps runs
 * its replacement inside a suspending transaction so it commits or rolls back as a whole.
 */
package app.mapper;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.device.convert.JsonConverter;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppEntity;
import com.jalvazo.platform.sky.data.db.apps.DeviceAppWebResourcesEntity;
import com.jalvazo.platform.sky.data.db.apps.UpdateAvailableEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Maps between DeviceAppEntity objects and JalvaZoAppsTable rows; an instance holds only the
 * database and the three statement helpers built in the constructor.
 */
public final class JalvaZoAppDaoImpl implements DeviceAppEntityDao {
    /**
     * Database that every query, statement and transaction in this class runs against; the
     * constructor binds each helper to this same instance.
     */
    private final RoomDatabase __db;
    /**
     * Turns one DeviceAppEntity into one execution of the INSERT OR REPLACE below; insertApps
     * hands it whole lists.
     */
    private final EntityInsertionAdapter<DeviceAppEntity> __insertionAdapterOfDeviceAppEntity;
    /**
     * Compiled statement with no parameters that empties the entire table for every device.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Compiled statement that deletes one device's rows; deleteAppsByDevice binds the device id to
     * its single placeholder.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    /**
     * Builds the insertion adapter and both delete statements once; each keeps its compiled SQL
     * and is reused across calls through acquire and release.
     */
    public JalvaZoAppDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDeviceAppEntity = new EntityInsertionAdapter<DeviceAppEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Twenty-five columns and twenty-five placeholders. The 1-based index each bind
                // call uses must match the column's position in this list, so adding or reordering
                // a column means renumbering every later bind. OR REPLACE makes a row that clashes
                // with an existing key or unique constraint replace that row instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `JalvaZoAppsTable` (`device_id`,`package`,`preinstalled`,`title`,`vendor`,`description`,`version`,`version_code`,`build_number`,`icon`,`screenshots`,`settings_schema`,`settings_descriptor`,`settings_descriptor_rules`,`widget_install_limit`,`widget_min_limit`,`working_modes`,`type`,`supported`,`widgets`,`actions`,`has_web_settings`,`update_available_version`,`update_available_versionCode`,`web_settings_index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceAppEntity deviceAppEntity) {
                if (deviceAppEntity.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, deviceAppEntity.getDeviceId());
                }
                if (deviceAppEntity.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, deviceAppEntity.getPackageName());
                }
                // Stored as 1 for true and 0 for false; every reader treats any non-zero value as
                // true.
                supportSQLiteStatement.bindLong(3, deviceAppEntity.isPreinstalled() ? 1L : 0L);
                if (deviceAppEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, deviceAppEntity.getTitle());
                }
                if (deviceAppEntity.getVendor() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, deviceAppEntity.getVendor());
                }
                if (deviceAppEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, deviceAppEntity.getDescription());
                }
                if (deviceAppEntity.getVersion() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, deviceAppEntity.getVersion());
                }
                // The int version code is widened to a long for SQLite's integer binding; it has
                // no null case.
                supportSQLiteStatement.bindLong(8, deviceAppEntity.getVersionCode());
                if (deviceAppEntity.getBuildNumber() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, deviceAppEntity.getBuildNumber());
                }
                if (deviceAppEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, deviceAppEntity.getIcon());
                }
                // Screenshots here and working modes at column 17 share the same list-to-JSON
                // converter, and both readers decode them with stringsFromJson.
                String screenshotsJson = JsonConverter.INSTANCE.nullableListToJson(deviceAppEntity.getScreenshots());
                if (screenshotsJson == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, screenshotsJson);
                }
                // Schema, descriptors and rules each go through their own converter into a
                // separate JSON column. The readers use the paired FromJson methods, so each
                // writer and its reader must stay in step.
                String settingsSchemaJson = JsonConverter.INSTANCE.widgetSettingsSchemaToJson(deviceAppEntity.getSettingsSchema());
                if (settingsSchemaJson == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, settingsSchemaJson);
                }
                String settingsDescriptorJson = JsonConverter.INSTANCE.descriptorsToJson(deviceAppEntity.getSettingsDescriptor());
                if (settingsDescriptorJson == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, settingsDescriptorJson);
                }
                String settingsRulesJson = JsonConverter.INSTANCE.settingsRulesToJson(deviceAppEntity.getSettingsDescriptorRules());
                if (settingsRulesJson == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, settingsRulesJson);
                }
                // Both widget limits are plain ints bound as integers, with no null case.
                supportSQLiteStatement.bindLong(15, deviceAppEntity.getWidgetInstallLimit());
                supportSQLiteStatement.bindLong(16, deviceAppEntity.getWidgetMinLimit());
                String workingModesJson = JsonConverter.INSTANCE.nullableListToJson(deviceAppEntity.getWorkingModes());
                if (workingModesJson == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, workingModesJson);
                }
                if (deviceAppEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, deviceAppEntity.getType());
                }
                // Kept three-valued: null stays NULL, true becomes 1 and false becomes 0, so
                // readers can tell an unknown value apart from false.
                Boolean supported = deviceAppEntity.isSupported();
                Integer supportedValue = supported == null ? null : Integer.valueOf(supported.booleanValue() ? 1 : 0);
                if (supportedValue == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindLong(19, supportedValue.intValue());
                }
                String widgetsJson = JsonConverter.INSTANCE.appWidgetsToJson(deviceAppEntity.getWidgets());
                if (widgetsJson == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, widgetsJson);
                }
                // The actions map is serialized to JSON text for column 21 and decoded by
                // appActionMapFromJson on read.
                String actionsJson = JsonConverter.INSTANCE.actionMapToJson(deviceAppEntity.getActions());
                if (actionsJson == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, actionsJson);
                }
                supportSQLiteStatement.bindLong(22, deviceAppEntity.getHasWebSettings() ? 1L : 0L);
                // The nested update object is flattened into two columns. When it is absent both
                // are NULL, which is exactly the case the readers map back to a null object. When
                // it is present its version code is always bound, so a present object with a null
                // version still reads back as an object.
                UpdateAvailableEntity updateAvailable = deviceAppEntity.getUpdateAvailable();
                if (updateAvailable != null) {
                    if (updateAvailable.getVersion() == null) {
                        supportSQLiteStatement.bindNull(23);
                    } else {
                        supportSQLiteStatement.bindString(23, updateAvailable.getVersion());
                    }
                    supportSQLiteStatement.bindLong(24, updateAvailable.getVersionCode());
                } else {
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                }
                // Only the web resource index is persisted. A null object and an object whose
                // index is null both store NULL, and the readers turn a NULL index into a null
                // object, so the second case comes back as null.
                DeviceAppWebResourcesEntity webResources = deviceAppEntity.getWebResources();
                if (webResources == null || webResources.getIndex() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, webResources.getIndex());
                }
            }
        };
        // No WHERE clause, so every row for every device is removed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM JalvaZoAppsTable";
            }
        };
        // The single placeholder is filled with the device id by deleteAppsByDevice before each
        // run.
        this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM JalvaZoAppsTable WHERE device_id=?";
            }
        };
    }

    // This DAO needs no extra type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object replaceApps(final String deviceId, final List<DeviceAppEntity> list, Continuation<? super List<DeviceAppEntity>> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> replaceAppsInTransaction(deviceId, list, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public Object loadApp(String deviceId, Continuation<? super List<DeviceAppEntity>> continuation) {
        // Pooled query object with one argument slot; it has to be handed back with release, which
        // the finally block below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JalvaZoAppsTable WHERE device_id=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        // The false flag means the callable is not wrapped in its own transaction. CoroutinesRoom
        // runs it and suspends the caller until the list is ready, and the cancellation signal
        // links the read to the coroutine's cancellation.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<DeviceAppEntity>>() {
            @Override
            public List<DeviceAppEntity> call() {
                // The cursor is not copied, so rows are read straight from the live cursor, which
                // is why it must be closed in finally.
                Cursor cursor = DBUtil.query(JalvaZoAppDaoImpl.this.__db, query, false, null);
                try {
                    // Column indexes are looked up once by name before the row loop. A missing
                    // column throws here, before any row is mapped, rather than partway through
                    // the list.
                    int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int packageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package");
                    int preinstalledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preinstalled");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int vendorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int versionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
                    int buildNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "build_number");
                    int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int screenshotsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenshots");
                    int settingsSchemaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_schema");
                    int settingsDescriptorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor");
                    int settingsDescriptorRulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor_rules");
                    int widgetInstallLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_install_limit");
                    int widgetMinLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_min_limit");
                    int workingModesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "working_modes");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int supportedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supported");
                    int widgetsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widgets");
                    int actionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
                    int hasWebSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "has_web_settings");
                    int updateVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_version");
                    int updateVersionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_versionCode");
                    int webSettingsIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "web_settings_index");
                    // Pre-sized to the row count so the list does not grow while it is being
                    // filled.
                    List<DeviceAppEntity> result = new ArrayList<>(cursor.getCount());
                    // Each iteration maps the current row back into one DeviceAppEntity, undoing
                    // the adapter's bind step field by field.
                    while (cursor.moveToNext()) {
                        // Nullable text columns are checked with isNull first, so a NULL comes
                        // back as null rather than whatever getString yields for it.
                        String appDeviceId = cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn);
                        String appPackageName = cursor.isNull(packageColumn) ? null : cursor.getString(packageColumn);
                        // Any non-zero value reads as true, matching the 1 or 0 the adapter
                        // writes.
                        boolean preinstalled = cursor.getInt(preinstalledColumn) != 0;
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String vendor = cursor.isNull(vendorColumn) ? null : cursor.getString(vendorColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String version = cursor.isNull(versionColumn) ? null : cursor.getString(versionColumn);
                        int versionCode = cursor.getInt(versionCodeColumn);
                        String buildNumber = cursor.isNull(buildNumberColumn) ? null : cursor.getString(buildNumberColumn);
                        String icon = cursor.isNull(iconColumn) ? null : cursor.getString(iconColumn);
                        String screenshotsJson;
                        if (cursor.isNull(screenshotsColumn)) {
                            screenshotsJson = null;
                        } else {
                            screenshotsJson = cursor.getString(screenshotsColumn);
                        }
                        // JSON columns are decoded by the converters that mirror those used when
                        // writing; a NULL column passes null into the converter.
                        List screenshots = JsonConverter.INSTANCE.stringsFromJson(screenshotsJson);
                        WidgetSettingsSchema settingsSchema = JsonConverter.INSTANCE.widgetSettingsSchemaFromJson(cursor.isNull(settingsSchemaColumn) ? null : cursor.getString(settingsSchemaColumn));
                        List settingsDescriptors = JsonConverter.INSTANCE.widgetSettingsDescriptorsFromJson(cursor.isNull(settingsDescriptorColumn) ? null : cursor.getString(settingsDescriptorColumn));
                        List settingsRules = JsonConverter.INSTANCE.widgetSettingsRulesFromJson(cursor.isNull(settingsDescriptorRulesColumn) ? null : cursor.getString(settingsDescriptorRulesColumn));
                        int widgetInstallLimit = cursor.getInt(widgetInstallLimitColumn);
                        int widgetMinLimit = cursor.getInt(widgetMinLimitColumn);
                        String workingModesJson;
                        if (cursor.isNull(workingModesColumn)) {
                            workingModesJson = null;
                        } else {
                            workingModesJson = cursor.getString(workingModesColumn);
                        }
                        List workingModes = JsonConverter.INSTANCE.stringsFromJson(workingModesJson);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        // Three-valued read: NULL gives a null Boolean, 0 gives false and any
                        // other number gives true. Example: a stored 1 becomes Boolean.TRUE.
                        Integer supportedValue = cursor.isNull(supportedColumn) ? null : Integer.valueOf(cursor.getInt(supportedColumn));
                        Boolean supported;
                        if (supportedValue == null) {
                            supported = null;
                        } else {
                            supported = Boolean.valueOf(supportedValue.intValue() != 0);
                        }
                        List widgets = JsonConverter.INSTANCE.appWidgetsFromJson(cursor.isNull(widgetsColumn) ? null : cursor.getString(widgetsColumn));
                        Map actions = JsonConverter.INSTANCE.appActionMapFromJson(cursor.isNull(actionsColumn) ? null : cursor.getString(actionsColumn));
                        boolean hasWebSettings = cursor.getInt(hasWebSettingsColumn) != 0;
                        UpdateAvailableEntity updateAvailable;
                        // The object is rebuilt only when at least one of its two columns holds a
                        // value. Both NULL, which is what the adapter writes for a missing object,
                        // gives null. Example: version "2.1" with code 21 becomes
                        // UpdateAvailableEntity("2.1", 21).
                        if (cursor.isNull(updateVersionColumn) && cursor.isNull(updateVersionCodeColumn)) {
                            updateAvailable = null;
                        } else {
                            String updateVersion = cursor.isNull(updateVersionColumn) ? null : cursor.getString(updateVersionColumn);
                            int updateVersionCode = cursor.getInt(updateVersionCodeColumn);
                            updateAvailable = new UpdateAvailableEntity(updateVersion, updateVersionCode);
                        }
                        DeviceAppWebResourcesEntity webResources;
                        // A NULL index means no web resources object at all; otherwise the index
                        // string is wrapped in a new object.
                        if (cursor.isNull(webSettingsIndexColumn)) {
                            webResources = null;
                        } else {
                            webResources = new DeviceAppWebResourcesEntity(cursor.isNull(webSettingsIndexColumn) ? null : cursor.getString(webSettingsIndexColumn));
                        }
                        // Constructor order differs from column order: the update object sits
                        // after the build number and before the icon, and web resources come last.
                        // Arguments must therefore be matched by meaning, not by column position.
                        result.add(new DeviceAppEntity(appDeviceId, appPackageName, preinstalled, title, vendor, description, version, versionCode, buildNumber, updateAvailable, icon, screenshots, settingsSchema, settingsDescriptors, settingsRules, widgetInstallLimit, widgetMinLimit, workingModes, type, supported, widgets, actions, hasWebSettings, webResources));
                    }
                    // The list is empty when no row matched.
                    return result;
                } finally {
                    // The cursor is closed and the pooled query released even if a column lookup
                    // or a converter throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDeviceApp(String deviceId, String packageName, Continuation<? super DeviceAppEntity> continuation) {
        // Two argument slots: 1 holds the device id and 2 the package name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JalvaZoAppsTable WHERE device_id=? and package=?", 2);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        if (packageName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, packageName);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<DeviceAppEntity>() {
            @Override
            public DeviceAppEntity call() {
                DeviceAppEntity deviceAppEntity;
                Cursor cursor = DBUtil.query(JalvaZoAppDaoImpl.this.__db, query, false, null);
                try {
                    int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int packageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package");
                    int preinstalledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preinstalled");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int vendorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int versionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
                    int buildNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "build_number");
                    int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int screenshotsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenshots");
                    int settingsSchemaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_schema");
                    int settingsDescriptorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor");
                    int settingsDescriptorRulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor_rules");
                    int widgetInstallLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_install_limit");
                    int widgetMinLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_min_limit");
                    int workingModesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "working_modes");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int supportedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supported");
                    int widgetsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widgets");
                    int actionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
                    int hasWebSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "has_web_settings");
                    int updateVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_version");
                    int updateVersionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_versionCode");
                    int webSettingsIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "web_settings_index");
                    // Only the first row is mapped, and any further rows matching both values are
                    // ignored. An empty cursor goes straight to the null result.
                    if (cursor.moveToFirst()) {
                        String appDeviceId = cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn);
                        String appPackageName = cursor.isNull(packageColumn) ? null : cursor.getString(packageColumn);
                        boolean preinstalled = cursor.getInt(preinstalledColumn) != 0;
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String vendor = cursor.isNull(vendorColumn) ? null : cursor.getString(vendorColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String version = cursor.isNull(versionColumn) ? null : cursor.getString(versionColumn);
                        int versionCode = cursor.getInt(versionCodeColumn);
                        String buildNumber = cursor.isNull(buildNumberColumn) ? null : cursor.getString(buildNumberColumn);
                        String icon = cursor.isNull(iconColumn) ? null : cursor.getString(iconColumn);
                        // Same per-column mapping as loadApp, written inline; any change to the
                        // columns has to be repeated in all three readers and in the adapter.
                        List screenshots = JsonConverter.INSTANCE.stringsFromJson(cursor.isNull(screenshotsColumn) ? null : cursor.getString(screenshotsColumn));
                        WidgetSettingsSchema settingsSchema = JsonConverter.INSTANCE.widgetSettingsSchemaFromJson(cursor.isNull(settingsSchemaColumn) ? null : cursor.getString(settingsSchemaColumn));
                        List settingsDescriptors = JsonConverter.INSTANCE.widgetSettingsDescriptorsFromJson(cursor.isNull(settingsDescriptorColumn) ? null : cursor.getString(settingsDescriptorColumn));
                        List settingsRules = JsonConverter.INSTANCE.widgetSettingsRulesFromJson(cursor.isNull(settingsDescriptorRulesColumn) ? null : cursor.getString(settingsDescriptorRulesColumn));
                        int widgetInstallLimit = cursor.getInt(widgetInstallLimitColumn);
                        int widgetMinLimit = cursor.getInt(widgetMinLimitColumn);
                        List workingModes = JsonConverter.INSTANCE.stringsFromJson(cursor.isNull(workingModesColumn) ? null : cursor.getString(workingModesColumn));
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        Integer supportedValue = cursor.isNull(supportedColumn) ? null : Integer.valueOf(cursor.getInt(supportedColumn));
                        Boolean supported;
                        if (supportedValue == null) {
                            supported = null;
                        } else {
                            supported = Boolean.valueOf(supportedValue.intValue() != 0);
                        }
                        List widgets = JsonConverter.INSTANCE.appWidgetsFromJson(cursor.isNull(widgetsColumn) ? null : cursor.getString(widgetsColumn));
                        Map actions = JsonConverter.INSTANCE.appActionMapFromJson(cursor.isNull(actionsColumn) ? null : cursor.getString(actionsColumn));
                        boolean hasWebSettings;
                        // Non-zero reads as true, mirroring the 1 or 0 the adapter binds.
                        if (cursor.getInt(hasWebSettingsColumn) != 0) {
                            hasWebSettings = true;
                        } else {
                            hasWebSettings = false;
                        }
                        UpdateAvailableEntity updateAvailable;
                        // Same rule as loadApp: both update columns NULL means there is no update
                        // object.
                        if (cursor.isNull(updateVersionColumn) && cursor.isNull(updateVersionCodeColumn)) {
                            updateAvailable = null;
                        } else {
                            String updateVersion = cursor.isNull(updateVersionColumn) ? null : cursor.getString(updateVersionColumn);
                            int updateVersionCode = cursor.getInt(updateVersionCodeColumn);
                            updateAvailable = new UpdateAvailableEntity(updateVersion, updateVersionCode);
                        }
                        DeviceAppWebResourcesEntity webResources;
                        if (cursor.isNull(webSettingsIndexColumn)) {
                            webResources = null;
                        } else {
                            webResources = new DeviceAppWebResourcesEntity(cursor.isNull(webSettingsIndexColumn) ? null : cursor.getString(webSettingsIndexColumn));
                        }
                        deviceAppEntity = new DeviceAppEntity(appDeviceId, appPackageName, preinstalled, title, vendor, description, version, versionCode, buildNumber, updateAvailable, icon, screenshots, settingsSchema, settingsDescriptors, settingsRules, widgetInstallLimit, widgetMinLimit, workingModes, type, supported, widgets, actions, hasWebSettings, webResources);
                    } else {
                        // No matching row, so the continuation receives null.
                        deviceAppEntity = null;
                    }
                    return deviceAppEntity;
                } finally {
                    cursor.close();
                    // Released in finally so the pooled query goes back to the pool on both
                    // success and failure.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteAppsByDevice(String deviceId) {
        // Room check that throws if this blocking call is made from a coroutine context carried
        // over from a suspending transaction while this thread is not inside that transaction.
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is handed back in finally so later calls can
        // reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll_1.acquire();
        if (deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deviceId);
        }
        // The value is bound before the transaction opens, and only the execution runs inside it.
        // setTransactionSuccessful is reached only if the delete did not throw, so a failure rolls
        // back.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back depending on whether setTransactionSuccessful
            // ran, and the statement is released only after that.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll_1.release(statement);
        }
    }

    @Override
    public void insertApps(List<DeviceAppEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes its statement once for each entity in the list.
            this.__insertionAdapterOfDeviceAppEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<DeviceAppEntity>> observeElraVia(String deviceId) {
        // Acquired and bound outside the callable, so the bound device id is fixed for the life of
        // this LiveData; another device needs a new call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM JalvaZoAppsTable WHERE device_id=?", 1);
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        // The table list tells the invalidation tracker which writes trigger a re-run, and the
        // false flag means each run is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"JalvaZoAppsTable"}, false, new Callable<List<DeviceAppEntity>>() {
            @Override
            public List<DeviceAppEntity> call() {
                // Runs on each refresh, opening and closing a fresh cursor per run while the bound
                // query stays held.
                Cursor cursor = DBUtil.query(JalvaZoAppDaoImpl.this.__db, query, false, null);
                try {
                    int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int packageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package");
                    int preinstalledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preinstalled");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int vendorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "vendor");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int versionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int versionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
                    int buildNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "build_number");
                    int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int screenshotsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screenshots");
                    int settingsSchemaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_schema");
                    int settingsDescriptorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor");
                    int settingsDescriptorRulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "settings_descriptor_rules");
                    int widgetInstallLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_install_limit");
                    int widgetMinLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widget_min_limit");
                    int workingModesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "working_modes");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int supportedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supported");
                    int widgetsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "widgets");
                    int actionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
                    int hasWebSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "has_web_settings");
                    int updateVersionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_version");
                    int updateVersionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "update_available_versionCode");
                    int webSettingsIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "web_settings_index");
                    // Same mapping as loadApp, building a new list on every refresh.
                    List<DeviceAppEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String appDeviceId = cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn);
                        String appPackageName = cursor.isNull(packageColumn) ? null : cursor.getString(packageColumn);
                        boolean preinstalled = cursor.getInt(preinstalledColumn) != 0;
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String vendor = cursor.isNull(vendorColumn) ? null : cursor.getString(vendorColumn);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        String version = cursor.isNull(versionColumn) ? null : cursor.getString(versionColumn);
                        int versionCode = cursor.getInt(versionCodeColumn);
                        String buildNumber = cursor.isNull(buildNumberColumn) ? null : cursor.getString(buildNumberColumn);
                        String icon = cursor.isNull(iconColumn) ? null : cursor.getString(iconColumn);
                        String screenshotsJson;
                        if (cursor.isNull(screenshotsColumn)) {
                            screenshotsJson = null;
                        } else {
                            screenshotsJson = cursor.getString(screenshotsColumn);
                        }
                        List screenshots = JsonConverter.INSTANCE.stringsFromJson(screenshotsJson);
                        WidgetSettingsSchema settingsSchema = JsonConverter.INSTANCE.widgetSettingsSchemaFromJson(cursor.isNull(settingsSchemaColumn) ? null : cursor.getString(settingsSchemaColumn));
                        List settingsDescriptors = JsonConverter.INSTANCE.widgetSettingsDescriptorsFromJson(cursor.isNull(settingsDescriptorColumn) ? null : cursor.getString(settingsDescriptorColumn));
                        List settingsRules = JsonConverter.INSTANCE.widgetSettingsRulesFromJson(cursor.isNull(settingsDescriptorRulesColumn) ? null : cursor.getString(settingsDescriptorRulesColumn));
                        int widgetInstallLimit = cursor.getInt(widgetInstallLimitColumn);
                        int widgetMinLimit = cursor.getInt(widgetMinLimitColumn);
                        String workingModesJson;
                        if (cursor.isNull(workingModesColumn)) {
                            workingModesJson = null;
                        } else {
                            workingModesJson = cursor.getString(workingModesColumn);
                        }
                        List workingModes = JsonConverter.INSTANCE.stringsFromJson(workingModesJson);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        Integer supportedValue = cursor.isNull(supportedColumn) ? null : Integer.valueOf(cursor.getInt(supportedColumn));
                        Boolean supported;
                        if (supportedValue == null) {
                            supported = null;
                        } else {
                            supported = Boolean.valueOf(supportedValue.intValue() != 0);
                        }
                        List widgets = JsonConverter.INSTANCE.appWidgetsFromJson(cursor.isNull(widgetsColumn) ? null : cursor.getString(widgetsColumn));
                        Map actions = JsonConverter.INSTANCE.appActionMapFromJson(cursor.isNull(actionsColumn) ? null : cursor.getString(actionsColumn));
                        boolean hasWebSettings;
                        // Non-zero reads as true, mirroring the 1 or 0 the adapter binds.
                        if (cursor.getInt(hasWebSettingsColumn) != 0) {
                            hasWebSettings = true;
                        } else {
                            hasWebSettings = false;
                        }
                        UpdateAvailableEntity updateAvailable;
                        // Both update columns NULL means no update object, the same rule the other
                        // readers apply.
                        if (cursor.isNull(updateVersionColumn) && cursor.isNull(updateVersionCodeColumn)) {
                            updateAvailable = null;
                        } else {
                            String updateVersion = cursor.isNull(updateVersionColumn) ? null : cursor.getString(updateVersionColumn);
                            int updateVersionCode = cursor.getInt(updateVersionCodeColumn);
                            updateAvailable = new UpdateAvailableEntity(updateVersion, updateVersionCode);
                        }
                        DeviceAppWebResourcesEntity webResources;
                        if (cursor.isNull(webSettingsIndexColumn)) {
                            webResources = null;
                        } else {
                            webResources = new DeviceAppWebResourcesEntity(cursor.isNull(webSettingsIndexColumn) ? null : cursor.getString(webSettingsIndexColumn));
                        }
                        result.add(new DeviceAppEntity(appDeviceId, appPackageName, preinstalled, title, vendor, description, version, versionCode, buildNumber, updateAvailable, icon, screenshots, settingsSchema, settingsDescriptors, settingsRules, widgetInstallLimit, widgetMinLimit, workingModes, type, supported, widgets, actions, hasWebSettings, webResources));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here, because the query has to survive for the
                    // next refresh.
                    cursor.close();
                }
            }

            // The query is reused on every invalidation, so it is released only with the callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Called by replaceApps inside the transaction. It hands this DAO, the device id, the new list
     * and the transaction's continuation to the interface helper, and its return value is what
     * replaceApps resolves to.
     */
    private Object replaceAppsInTransaction(String deviceId, List<DeviceAppEntity> list, Continuation<? super List<DeviceAppEntity>> continuation) {
        return DeviceAppEntityDao.DeviceAppEntityDaoHelper.replaceAppsForDevice(this, deviceId, list, continuation);
    }
}
