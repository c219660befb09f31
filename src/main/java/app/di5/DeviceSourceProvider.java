package app.di5;

import Pa.b_2;
import android.content.Context;

import javax.inject.Provider;

public abstract class DeviceSourceProvider implements Provider {
    /**
     * Returns the ScreenDeviceFactory from
     * appModule.provideDeviceInfoApiDataSourceProvider(context).
     */
    public static ScreenDeviceFactory provideDeviceSource(AppModule appModule, Context context) {
        return (ScreenDeviceFactory) b_2.c(
                appModule.provideDeviceInfoApiDataSourceProvider(context));
    }
}
