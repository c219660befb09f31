package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class SessionProvider implements Provider {
    /**
     * Yields the TimerDeviceFactory from module.provideDeviceSettingsFactory(context).
     */
    public static TimerDeviceFactory provideSession(AppModule module, Context context) {
        return (TimerDeviceFactory) b_2.c(
                module.provideDeviceSettingsFactory(context));
    }
}
