package app.layout;

import kotlin.Unit;

import P0.A_2;
import P0.G_2;
import P0.k_2;
import P0.w_2;

import app.device.convert.JsonConverter;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutTypeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs inside a try/finally on the database. The two update statements are created once
 * and reused across calls.
 */
public final class ScreenLayoutDaoImpl implements ScreenLayoutDao {
    private final w_2 database;
    private final k_2 insertAdapter;
    private final G_2 updateImagePathStatement;
    private final G_2 updatePanelsCountStatement;

    public ScreenLayoutDaoImpl(w_2 database) {
        this.database = database;
        this.insertAdapter = new k_2(database) {
            @Override
            public String e() {
                // On a conflict with an existing row, that row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `JalvaZoSkyLayoutTable` (`deviceId`,`layout`,`panels_count`,`eTag`,`width`,`height`,`type`,`image_path`,`shape_match`,`supported_screens`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(T0.k_2 statement, Object entity) {
                bind(statement, (ScreenLayoutEntity) entity);
            }

            // Bind indices 1 to 10 follow the column list of the INSERT above. Reordering either
            // side moves values into the wrong columns.
            public void bind(T0.k_2 statement, ScreenLayoutEntity value) {
                if (value.getDeviceId() == null) {
                    statement.P0(1);
                } else {
                    statement.N(1, value.getDeviceId());
                }
                // The layout graph is stored as JSON text produced by JsonConverter.
                String _tmp = JsonConverter.INSTANCE.graphToJson(value.getLayout());
                if (_tmp == null) {
                    statement.P0(2);
                } else {
                    statement.N(2, _tmp);
                }
                if (value.getPanelsCount() == null) {
                    statement.P0(3);
                } else {
                    statement.k0(3, value.getPanelsCount());
                }
                if (value.getETag() == null) {
                    statement.P0(4);
                } else {
                    statement.N(4, value.getETag());
                }
                // Width and height are bound unconditionally as ints. They have no null branch.
                statement.k0(5, value.getWidth());
                statement.k0(6, value.getHeight());
                String _tmp_1 = JsonConverter.INSTANCE.layoutTypeName(value.getType());
                if (_tmp_1 == null) {
                    statement.P0(7);
                } else {
                    statement.N(7, _tmp_1);
                }
                if (value.getImagePath() == null) {
                    statement.P0(8);
                } else {
                    statement.N(8, value.getImagePath());
                }
                // Stored as 1 or 0. findByDeviceId reads any nonzero value back as true.
                int _tmp_2 = value.getShapeMatch() ? 1 : 0;
                statement.k0(9, _tmp_2);
                // supportedScreens goes through the nullable-list converter, so this column can
                // also take the null branch.
                String _tmp_3 = JsonConverter.INSTANCE.nullableListToJson(value.getSupportedScreens());
                if (_tmp_3 == null) {
                    statement.P0(10);
                } else {
                    statement.N(10, _tmp_3);
                }
            }
        };
        // Matches by deviceId. If no row has that deviceId, the update changes nothing.
        this.updateImagePathStatement = new G_2(database) {
            @Override
            public String e() {
                return "UPDATE JalvaZoSkyLayoutTable SET image_path=? WHERE deviceId=?";
            }
        };
        this.updatePanelsCountStatement = new G_2(database) {
            @Override
            public String e() {
                return "UPDATE JalvaZoSkyLayoutTable SET panels_count=? WHERE deviceId=?";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final ScreenLayoutEntity entity, kotlin.coroutines.Continuation continuation) {
        return P0.f_2.c(database, true, new Callable() {
            @Override
            public Unit call() {
                database.e();
                try {
                    insertAdapter.k(entity);
                    database.E();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePanelsCount(final String deviceId, final int panelsCount, kotlin.coroutines.Continuation continuation) {
        return P0.f_2.c(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement taken here is handed back in finally, even when execution throws.
                T0.k_2 _stmt = updatePanelsCountStatement.b();
                // Placeholder 1 is the SET value and placeholder 2 is the WHERE deviceId. Swapping
                // them breaks the update.
                _stmt.k0(1, panelsCount);
                String _tmpDeviceId = deviceId;
                if (_tmpDeviceId == null) {
                    _stmt.P0(2);
                } else {
                    _stmt.N(2, _tmpDeviceId);
                }
                database.e();
                try {
                    _stmt.U();
                    database.E();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    updatePanelsCountStatement.h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateImagePath(final String deviceId, final String imagePath, kotlin.coroutines.Continuation continuation) {
        return P0.f_2.c(database, true, new Callable() {
            @Override
            public Unit call() {
                T0.k_2 _stmt = updateImagePathStatement.b();
                // Here imagePath is placeholder 1 and deviceId is placeholder 2. Either one may be
                // null and then takes its own branch.
                String _tmpImagePath = imagePath;
                if (_tmpImagePath == null) {
                    _stmt.P0(1);
                } else {
                    _stmt.N(1, _tmpImagePath);
                }
                String _tmpDeviceId = deviceId;
                if (_tmpDeviceId == null) {
                    _stmt.P0(2);
                } else {
                    _stmt.N(2, _tmpDeviceId);
                }
                database.e();
                try {
                    _stmt.U();
                    database.E();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    updateImagePathStatement.h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object findByDeviceId(final String deviceId, kotlin.coroutines.Continuation continuation) {
        final A_2 query = A_2.c("SELECT * FROM JalvaZoSkyLayoutTable WHERE deviceId=?", 1);
        if (deviceId == null) {
            query.P0(1);
        } else {
            query.N(1, deviceId);
        }
        final CancellationSignal cancellationSignal = R0.b_2.a();
        return P0.f_2.b(database, false, cancellationSignal, new Callable() {
            @Override
            public ScreenLayoutEntity call() {
                ScreenLayoutEntity _result = null;
                // Column indices are looked up by name, so the column order of SELECT * does not
                // matter.
                Cursor cursor = R0.b_2.e(database, query, false, null);
                try {
                    int _cursorIndexOfDeviceId = R0.a_2.e(cursor, "deviceId");
                    int _cursorIndexOfLayout = R0.a_2.e(cursor, "layout");
                    int _cursorIndexOfPanelsCount = R0.a_2.e(cursor, "panels_count");
                    int _cursorIndexOfETag = R0.a_2.e(cursor, "eTag");
                    int _cursorIndexOfWidth = R0.a_2.e(cursor, "width");
                    int _cursorIndexOfHeight = R0.a_2.e(cursor, "height");
                    int _cursorIndexOfType = R0.a_2.e(cursor, "type");
                    int _cursorIndexOfImagePath = R0.a_2.e(cursor, "image_path");
                    int _cursorIndexOfShapeMatch = R0.a_2.e(cursor, "shape_match");
                    int _cursorIndexOfSupportedScreens = R0.a_2.e(cursor, "supported_screens");
                    // Only the first matching row is read. With no rows, the result stays null.
                    if (cursor.moveToFirst()) {
                        String _tmpDeviceId = cursor.isNull(_cursorIndexOfDeviceId) ? null : cursor.getString(_cursorIndexOfDeviceId);
                        String _tmp = cursor.isNull(_cursorIndexOfLayout) ? null : cursor.getString(_cursorIndexOfLayout);
                        final List _tmpLayout = JsonConverter.INSTANCE.jsonToGraph(_tmp);
                        final Integer _panelsCount;
                        // panels_count may be NULL and maps to a null Integer.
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
                        final int _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
                        String _tmp_1 = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
                        final ScreenLayoutTypeEntity _tmpType = JsonConverter.INSTANCE.layoutTypeFromName(_tmp_1);
                        final String _tmpImagePath;
                        if (cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
                        }
                        final boolean _tmpShapeMatch;
                        final int _tmp_2 = cursor.getInt(_cursorIndexOfShapeMatch);
                        // Any nonzero value counts as true, matching the 1/0 written by bind.
                        _tmpShapeMatch = _tmp_2 != 0;
                        String _tmp_3 = cursor.isNull(_cursorIndexOfSupportedScreens) ? null : cursor.getString(_cursorIndexOfSupportedScreens);
                        final List _tmpSupportedScreens = JsonConverter.INSTANCE.jsonToNullableList(_tmp_3);
                        _result = new ScreenLayoutEntity(_tmpDeviceId, _tmpLayout, _panelsCount, _tmpETag, _tmpWidth, _tmpHeight, _tmpType, _tmpImagePath, _tmpShapeMatch, _tmpSupportedScreens);
                    }
                    return _result;
                } finally {
                    // The cursor and the query are released even when mapping a row throws.
                    cursor.close();
                    query.g();
                }
            }
        }, continuation);
    }
}
