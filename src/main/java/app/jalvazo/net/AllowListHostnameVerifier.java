/*
 * Accepts a TLS hostname only if it matches a device host stored in the devices content provider.
 * A single background worker reloads the host set once at construction and again each time the
 * provider reports a change under the devices URI. verify() reads the set under the same lock that
 * the reload holds while it rewrites the set.
 */
package app.jalvazo.net;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.executor.ExecutorFactory;
import provider.contract.ProviderContract;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowListHostnameVerifier implements HostnameVerifier {

    private static AllowListHostnameVerifier instance;

    /**
     * With one thread, reloads run one at a time in the order they were submitted and never
     * overlap.
     */
    private final ExecutorService refreshExecutor = ExecutorFactory.newNamedFixedPool(
            1, "AllowPixelboxHostNameVerifierWorker-%s");
    private final Object lock = new Object();
    private final ContentResolver contentResolver;
    /**
     * Raw set of host strings, read and rewritten only while holding lock.
     */
    private final Set allowedHosts = new HashSet();

    /**
     * Becomes true after the first query that returns a cursor and is never reset, so a later
     * query that returns null keeps the previous host set.
     */
    private volatile boolean allowListReady;

    /**
     * Callbacks arrive on the main thread, so onChange only queues a reload instead of querying
     * the provider there.
     */
    private final ContentObserver hostsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            scheduleRefresh();
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadHosts();
        }
    };

    /**
     * Passing true for descendants also reports changes to URIs below the devices URI. The first
     * load is queued after registration.
     */
    private AllowListHostnameVerifier(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
        contentResolver.registerContentObserver(ProviderContract.DevicesColumns.DEVICES_URI, true, hostsObserver);
        scheduleRefresh();
    }

    public static AllowListHostnameVerifier getInstance(Context context) {
        if (instance == null) {
            synchronized (AllowListHostnameVerifier.class) {
                if (instance == null) {
                    // Takes the resolver from the application context, so the singleton does not
                    // keep an activity alive.
                    instance = new AllowListHostnameVerifier(context.getApplicationContext().getContentResolver());
                }
            }
        }
        return instance;
    }

    private void loadHosts() {
        // Only the device_host column is projected, and it is read back below as column 0. A null
        // cursor leaves both the set and the ready flag unchanged.
        Cursor cursor = contentResolver.query(ProviderContract.DevicesColumns.DEVICES_URI,
                new String[] { "device_host" },
                /* selection= */ null, /* selectionArgs= */ null,
                /* sortOrder= */ null);
        if (cursor != null) {
            try {
                // Clearing and refilling under lock means verify never sees a half-filled set.
                // With an empty cursor, moveToFirst fails and isAfterLast is true, so the set
                // stays empty and every host is rejected once the flag is set.
                synchronized (lock) {
                    allowedHosts.clear();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        allowedHosts.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }
            } finally {
                cursor.close();
            }
            // Written after the cursor is closed and outside lock; the volatile write makes the
            // new value visible to threads calling verify.
            allowListReady = true;
        }
    }

    private void scheduleRefresh() {
        // Each call queues one more full reload, so several change notifications cause several
        // reloads in sequence.
        refreshExecutor.submit(refreshTask);
    }

    // Until the device hosts have been loaded once, every host is accepted.
    @Override
    public boolean verify(String hostname, SSLSession session) {
        synchronized (lock) {
            return !allowListReady || allowedHosts.contains(hostname);
        }
    }
}
