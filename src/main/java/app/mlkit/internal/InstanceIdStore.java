/*
 * Keeps one random identifier in a private shared-preferences file, creating and storing it on the
 * first request and returning the stored value on later requests.
 */
package app.mlkit.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceIdStore {
  public static final U4.c_2 component =
          U4.c_2
                  .e(InstanceIdStore.class)
                  .b(U4.r_2.l(Session.class))
                  .b(U4.r_2.l(Context.class))
                  .f(new InstanceIdStoreFactory())
                  .d();

  protected final Context context;

  public InstanceIdStore(Context context) {
    this.context = context;
  }

  /**
   * synchronized stops two threads using this instance from both finding no value and storing
   * different UUIDs.
   */
  public synchronized String getInstanceId() {
    String uuid =
            getPreferences().getString("ml_sdk_instance_id", null);
    if (uuid != null) {
      return uuid;
    }

    uuid = UUID.randomUUID().toString();
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // later call here reads the new value.
    getPreferences()
            .edit()
            .putString("ml_sdk_instance_id", uuid)
            .apply();

    return uuid;
  }

  protected final SharedPreferences getPreferences() {
    return context.getSharedPreferences(
            "com.google.mlkit.internal", Context.MODE_PRIVATE);
  }

}
