/*
 * Keeps the given MlKitContext and the result of zzss.zzb("common"), both set once in the
 * constructor.
 */
package app.mlkit;

import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzss;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class MlKitHelper {
  private final MlKitContext session;
  private final zzsh mlKitCommon;

  public MlKitHelper(MlKitContext session) {
    mlKitCommon = zzss.zzb("common");
    this.session = session;
  }
}
