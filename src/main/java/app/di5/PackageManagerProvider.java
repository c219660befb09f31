/*
 * Returns the Android PackageManager that the module's providePackageManager obtains for a
 * context. It throws NullPointerException if the module returns null.
 */
package app.di5;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class PackageManagerProvider implements Provider {
    public static PackageManager providePackageManager(AppModule module, Context context) {
        return (PackageManager) Preconditions.checkNotNullFromProvides(
                module.providePackageManager(context));
    }
}
