package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class LoggerProvider implements Provider {
    /**
     * Yields the BrightnessDeviceFactory from module.provideDeviceScreenFactory(context).
     */
    public static BrightnessDeviceFactory provideLogger(AppModule module, Context context) {
        return (BrightnessDeviceFactory) b_2.c(
                module.provideDeviceScreenFactory(context));
    }
}
