/*
 * Registers an account on a LoopbackServer with a direct OkHttp form post, adds devices to it
 * through CloudDeviceRepository, and runs DeviceSyncRepository.syncWithCloud against an in-memory
 * Room database. The stored rows are checked after each pass. All steps share one database and one
 * account and must run in order, because each step starts from the row that the previous sync
 * left. The display path is closed off: creating a device repository always throws a
 * DeviceCommunicationException.
 */
package app.device.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.cache.entry.DeviceBucketFilter;
import app.device.convert.JsonConverter;
import app.device.dao.JalvaZoDeviceRepository;
import app.device.db.DeviceInfoDbDataSource;
import app.firmware.FirmwareRepositoryImpl;
import app.layout.preview.CloudLayoutProvider;
import app.secure.strings.StringCipher;
import app.storage.CloudDeviceStore;
import app.storage2.CloudStorageFactory;
import cloud.velraria.CloudDeviceRepository;
import app.network.errors.ConnectionError;
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Device sync with the cloud stand-in: a device registered on the account is stored as mine and in sync; once removed from the cloud, the stored one is unlinked; a stored one not marked mine becomes mine once the account holds it; one of mine not yet on the account is registered and stored as in sync; a new master key is stored and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceSyncRepositoryTest {
    @Test
    public void cloudDeviceIsStoredThenUnlinked() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        try {
            // The master key is kept encrypted; the phone's key store is not here.
            JsonConverter.INSTANCE.setCryptoService(new StringCipher() {
                // Both methods reverse the string, so decrypt undoes encrypt: "key" becomes "yek"
                // and then "key" again. This is why a master key reads back exactly as it was
                // given.
                public String encrypt(String v) { return new StringBuilder(v).reverse().toString(); }
                public String decrypt(String v) { return new StringBuilder(v).reverse().toString(); }
            });
            // Creates the account before anything else. Only the side effect matters, so the
            // response is closed at once.
            new OkHttpClient().newCall(new Request.Builder().url(url + "/api/v1/user/reg").post(new FormBody.Builder()
                    .add("email", "a@b.c").add("password", "pw").add("password_confirmation", "pw").build()).build()).execute().close();
            // The repository is given the same email and password that were just registered.
            CloudDeviceRepository cloud = new CloudDeviceRepository(context, new DtoCloud("a@b.c", "pw"));
            // Puts d1 on the account with master key "key", while the database is still empty.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cloud.addDevice("d1", "SN1", "127.0.0.1", "key", c));
            // Every method returns null, so the sync gets no shapes or layouts.
            CloudLayoutProvider noLayouts = new CloudLayoutProvider() {
                public Object getShape(String name, Continuation c) { return null; }
                public Object getLayout(boolean flag, Continuation c) { return null; }
                public Object updateShape(com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape s, List l, Continuation c) { return null; }
                public Object getShapes(Continuation c) { return null; }
            };
            // Any attempt to reach a display fails as disconnected, while settings sources for any
            // id still come from the same database.
            DeviceSyncRepository.DependencyProvider noDisplay = new DeviceSyncRepository.DependencyProvider() {
                public DeviceRepository2 createDeviceRepository(DtoNetworkDevice dto) {
                    throw new DeviceCommunicationException(ConnectionError.Disconnected.INSTANCE); // the display is not on
                }
                public app.device.db.DeviceSettingsApi createDeviceInfoSource(String id) { return new DeviceInfoDbDataSource(id, db); }
            };
            JalvaZoDeviceRepository devices = new JalvaZoDeviceRepository(db);
            // The scope uses the unconfined dispatcher and IO is passed as the last argument; each
            // suspend call below is awaited with runBlocking.
            DeviceSyncRepository sync = new DeviceSyncRepository(new FirmwareRepositoryImpl(context), noLayouts,
                    devices, new DeviceInfoDbDataSource(null, db), cloud,
                    new CloudDeviceStore(CloudStorageFactory.INSTANCE.create(context, null, Collections.singletonList(new DeviceBucketFilter()))),
                    noDisplay, d -> null, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), Dispatchers.getIO());

            // First pass: the account holds d1 and the database holds nothing.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.syncWithCloud(c));
            List<JalvaZoDevice> local = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.loadLocalDevices(c));
            assertEquals(1, local.size());
            JalvaZoDevice stored = local.get(0);
            assertTrue(stored.isMine());
            assertEquals(Boolean.TRUE, stored.getInSync());
            // The master key matches the one addDevice sent, so it passed through encrypt and
            // decrypt unchanged.
            assertEquals("key", stored.getMasterKey());

            // Removes the device by the cloud id that the first sync stored, so the next sync
            // finds the row with no entry on the account.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cloud.removeDevice(stored.getCloudId(), c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.syncWithCloud(c));
            JalvaZoDevice unlinked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.getDeviceById(stored.getId(), c));
            // The row is still found by id, but its in-sync state and master key are cleared.
            assertEquals(Boolean.FALSE, unlinked.getInSync());
            assertEquals(null, unlinked.getMasterKey());
            assertFalse(unlinked.isInSyncWithCloud());

            // found on the network first (not marked mine), then registered on the account again
            db.getOpenHelper().getWritableDatabase().execSQL("UPDATE JalvaZoDeviceTable SET is_mine = 0 WHERE deviceId = ?", new Object[] {stored.getId()});
            // The row now has is_mine set to 0; d1 is put back on the account before the next
            // sync.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> cloud.addDevice("d1", "SN1", "127.0.0.1", "key", c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.syncWithCloud(c));
            // The account holding d1 again turns the row back into one of mine.
            assertTrue(((JalvaZoDevice) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.getDeviceById(stored.getId(), c))).isMine());

            // a display of mine set up on the phone and not yet on the account: the sync registers it and stores it as in sync
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoDeviceTable (deviceId, name, online_status, setup,"
                    + " is_wifi_configured, is_cloud_synced, is_firmware_update_required, is_firmware_upgrading, mode, device_access, model,"
                    + " wifi, ip, master_key, is_device_shared, in_sync, is_mine, is_counterfeit) VALUES (?, ?, 0, 1, 1, 1, 0, 0, ?, ?, ?, ?, ?, ?, 0, 0, 1, 0)",
                    new Object[] {"d2", "Hall", "Normal", "Private", "sa5", "STA", "127.0.0.1", "2yek"});
            // The info row supplies d2's serial number and Wi-Fi address. The device row above
            // sets is_mine to 1 and in_sync to 0, so d2 is a device of mine that the account does
            // not have.
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO JalvaZoInfoTable (deviceId, info_serial_number, wifi_address) VALUES (?, ?, ?)", new Object[] {"d2", "SN2", "127.0.0.1"});
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.syncWithCloud(c));
            // in_sync was 0 when the row was inserted, so TRUE here comes from this sync pass.
            assertEquals(Boolean.TRUE, ((JalvaZoDevice) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.getDeviceById("d2", c))).getInSync());

            // a new master key for a stored device reads back as given
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.updateDeviceMasterKey("d2", true, "key3", c));
            // The new key replaces the one the row was inserted with.
            assertEquals("key3", ((JalvaZoDevice) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.getDeviceById("d2", c))).getMasterKey());
        } finally {
            // Closed in finally, so a failed step still releases the database and the server.
            db.close();
            server.stop();
        }
    }
}
