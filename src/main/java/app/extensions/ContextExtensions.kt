package app.extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.util.PackageInfoReader

/** This app's own package info, or null when the package manager can't tell. */
fun Context.getPackageInfo(): PackageInfo? = try {
    PackageInfoReader(packageManager).getPackageInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}
