package app.mlkit;

import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;

import app.mlkit.internal.Session;

public final class MlKitHelper {
  private final Session session;
  private final zzsh mlKitCommon;

  public MlKitHelper(Session session) {
    // Fetched with the fixed key "common" before the session field is assigned.
    mlKitCommon = zzss.b("common");
    this.session = session;
  }
}
