/*
 * Keeps app settings in a private SharedPreferences file. Scalar flags are cached in fields, while
 * each device's favourite icons live under their own key as a set of Gson-encoded JSON strings.
 * getInstance must be called first and returns the same object every time, so every caller shares
 * the cache. Favourite edits read, modify and rewrite: getFavourites decodes the stored set, the
 * change is applied, and the whole set is re-encoded and saved.
 */
package app.base2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvazo.platform.model.web.IconInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * A single process-wide instance backed by the "JalvaZoPreferences" file. Account, setup and
 * guide values are read once at construction. Favourites are re-read from storage on every call.
 */
public final class AppPreferences {
    private static final Object lock = new Object();
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager store;
    private final HashSet deletedDeviceKeys = new HashSet<>();
    private Gson gson = app.json.GsonProvider.getInstance().gson;
    private final SharedPreferences preferences;
    private long currentAccountId;
    private boolean setupInProgress;
    private boolean showDeviceListGuide;
    private boolean showDeviceWidgetsGuide;
    private boolean showDeviceWidgetsContentGuide;
    private boolean showDeviceWidgetsMenuGuide;
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a half-constructed
     * object.
     */
    private static volatile AppPreferences instance;

    private AppPreferences(Context context) {
        this.store = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        this.preferences = context.getSharedPreferences("JalvaZoPreferences", Context.MODE_PRIVATE);
        this.loadPreferences();
    }

    /**
     * Double-checked locking: once the instance exists the lock is never taken. The application
     * context is kept so the singleton does not hold an Activity, and any context passed after the
     * first call is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            Object monitor = lock;
            synchronized (monitor) {
                if (instance == null) {
                    instance = new AppPreferences(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private void loadPreferences() {
        // -1 means no account id has been stored.
        currentAccountId = this.preferences.getLong(".keys.account.CURRENT", -1L);
        Set<String> deleted = this.preferences.getStringSet(".keys.devices.DELETED", null);
        if (deleted != null) {
            // Copied into an owned set because the set SharedPreferences returns must not be
            // modified.
            this.deletedDeviceKeys.addAll(deleted);
        }

        setupInProgress = preferences.getBoolean(".keys.setup.IN_PROGRESS", false);
        // Guides default to true, so each one shows until false has been written under its key.
        showDeviceListGuide = preferences.getBoolean(".keys.guide.show.DEVICE_LIST", true);
        showDeviceWidgetsGuide = preferences.getBoolean(".keys.guide.show.DEVICE_WIDGETS_CONTENT", true);
        showDeviceWidgetsContentGuide = preferences.getBoolean(".keys.guide.show.DEVICE_WIDGETS_CONTENT_NEW", true);
        showDeviceWidgetsMenuGuide = preferences.getBoolean(".keys.guide.show.DEVICE_WIDGETS_MENU", true);
    }

    public void addFavourite(IconInfo icon, long deviceId) {
        // Per-device key: deviceId 42 gives ".keys.icons.FAVOURITES42".
        String key = ".keys.icons.FAVOURITES" + String.valueOf(deviceId);
        Set<IconInfo> favourites = this.getFavourites(deviceId);
        favourites.add(icon);
        Set<String> serialized = new HashSet<>();

        for (IconInfo favourite : favourites) {
            serialized.add(this.gson.toJson(favourite));
        }

        // apply updates the in-memory copy at once and writes to disk asynchronously, so an
        // immediate getFavourites already sees the new set.
        this.preferences.edit().putStringSet(key, serialized).apply();
    }

    public long getCurrentAccountId() {
        return this.currentAccountId;
    }

    public Set getFavourites(long deviceId) {
        String key = ".keys.icons.FAVOURITES" + String.valueOf(deviceId);
        // A missing key yields an empty set. Each call returns a newly decoded HashSet that
        // callers may modify without touching storage.
        Set<String> stored = this.preferences.getStringSet(key, new HashSet<>());
        HashSet favourites = new HashSet<>();
        if (stored != null) {
            for (String json : stored) {
                favourites.add((IconInfo) this.gson.fromJson(json, IconInfo.class));
            }
        }

        return favourites;
    }

    public boolean isGrabLogsEnabled() {
        return this.preferences.getBoolean("KEY_GRAB_LOGS_OPTION", false);
    }

    public void removeFavourite(IconInfo icon, long deviceId) {
        String key = ".keys.icons.FAVOURITES" + String.valueOf(deviceId);
        Set<IconInfo> favourites = this.getFavourites(deviceId);
        // Removing an icon that is not present still rewrites the unchanged set.
        favourites.remove(icon);
        Set<String> serialized = new HashSet<>();

        for (IconInfo favourite : favourites) {
            serialized.add(this.gson.toJson(favourite));
        }

        this.preferences.edit().putStringSet(key, serialized).apply();
    }
}
