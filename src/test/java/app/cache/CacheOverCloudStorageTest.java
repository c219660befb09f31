/*
 * Writes a sensitive value into an in-memory cloud storage database and reads it back through the
 * cache use cases. A reversing cipher makes the stored form predictable. It also checks that an
 * unknown key reads null, and reads the raw row to see exactly what was stored.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.cache.entry.Bucket;
import app.pritarix.CloudKeyCodec;
import app.pritarix.CloudKeyStore;
import app.secure.strings.StringCipher;
import com.jalvazo.platform.cloudstorage.data.db.CloudStorageDataBase;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bucket cache on the cloud storage database: a sensitive value is stored encrypted and read back plain; an unknown key reads null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheOverCloudStorageTest {
    @Test
    public void sensitiveValueIsStoredEncryptedAndReadBack() throws Exception {
        // Reversal is its own inverse, so encrypt and decrypt round-trip, and "s3cret" is stored
        // as "terc3s".
        StringCipher reversing = new StringCipher() {
            @Override public String decrypt(String s) { return new StringBuilder(s).reverse().toString(); }
            @Override public String encrypt(String s) { return new StringBuilder(s).reverse().toString(); }
        };
        CloudStorageDataBase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CloudStorageDataBase.class)
                .addTypeConverter(new CloudKeyCodec(reversing)).allowMainThreadQueries().build();
        CloudKeyStore store = new CloudKeyStore(db);
        // The bucket row goes in first; the write and reads below all target bucket "b1".
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> store.insertBucket(new Bucket("b1", "Weather", Collections.emptyMap(), 1L, "r1", true, false), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new CacheWriter(store).invoke(new PutValueUseCaseParams("b1", "token", "Token", "s3cret", true), c));
        CacheReader reader = new CacheReader(store);
        assertEquals("s3cret", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> reader.invoke(new GetValueUseCaseParams("b1", "token"), c)));
        // A key the bucket lacks reads as null rather than throwing.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> reader.invoke(new GetValueUseCaseParams("b1", "other"), c)));
        // Raw SQL skips the type converter, so the stored text is seen as written.
        try (Cursor row = db.query("SELECT value, in_sync FROM key_value_pairs WHERE bucketId = ?", new Object[] {"b1"})) {
            row.moveToFirst();
            // The stored value is the reversed secret after a fixed prefix, and in_sync reads 0
            // for the new value.
            assertEquals("data:text/key;encrypted,terc3s|0", row.getString(0) + "|" + row.getInt(1));
        }
        db.close();
    }
}
