package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class ConfigProvider implements Provider {
    /**
     * Returns module.provideDeviceInfoProviderFactory(context), cast to ClockDeviceFactory.
     */
    public static ClockDeviceFactory provideConfig(AppModule module, Context context) {
        return (ClockDeviceFactory) b_2.c(
                module.provideDeviceInfoProviderFactory(context));
    }
}
