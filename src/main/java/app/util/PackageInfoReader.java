/*
 * Reads PackageInfo for a package name, choosing the PackageManager call by platform version.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoReader {
    private final PackageManager packageManager;

    public PackageInfoReader(PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.packageManager = packageManager;
    }

    /**
     * Throws NameNotFoundException when no package of that name is visible to this app.
     */
    public final PackageInfo getPackageInfo(String packageName, long flags) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // From API 33 the long flags are wrapped in PackageInfoFlags; earlier versions take an
        // int, so the cast keeps only the low 32 bits.
        if (Build.VERSION.SDK_INT >= 33) {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
            Intrinsics.checkNotNullExpressionValue(packageInfo, "{\n            packageMan…lags.of(flags))\n        }");
            return packageInfo;
        }
        PackageInfo packageInfo2 = this.packageManager.getPackageInfo(packageName, (int) flags);
        Intrinsics.checkNotNullExpressionValue(packageInfo2, "{\n            @Suppress(… flags.toInt())\n        }");
        return packageInfo2;
    }

}
