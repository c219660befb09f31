package app.di5;

import android.content.Context;
import android.content.pm.PackageManager;

import Pa.b_2;

import javax.inject.Provider;

public abstract class PackageManagerProvider implements Provider {
    /**
     * Obtains the PackageManager through module.providePackageManager(context), not directly from
     * context.
     */
    public static PackageManager providePackageManager(AppModule module, Context context) {
        return (PackageManager) b_2.c(
                module.providePackageManager(context));
    }
}
