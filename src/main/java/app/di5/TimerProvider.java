package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class TimerProvider implements Provider {
    /**
     * Yields the ProfileFactory from module.provideDeviceStatusFactory(context).
     */
    public static ProfileFactory provideTimer(AppModule module, Context context) {
        return (ProfileFactory) b_2.c(
                module.provideDeviceStatusFactory(context));
    }
}
