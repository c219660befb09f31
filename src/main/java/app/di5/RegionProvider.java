package app.di5;

import Pa.b_2;
import android.content.Context;

import javax.inject.Provider;

public abstract class RegionProvider implements Provider {
    /**
     * Returns the RegionDeviceFactory from appModule.provideDeviceUserRepositoryProvider(context).
     */
    public static RegionDeviceFactory provideRegion(AppModule appModule, Context context) {
        return (RegionDeviceFactory) b_2.c(
                appModule.provideDeviceUserRepositoryProvider(context));
    }
}
