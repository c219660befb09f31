package app.di5;

import Pa.b_2;
import app.locale.LocaleProvider;

import javax.inject.Provider;

public abstract class SchedulerProvider implements Provider {
    /**
     * Returns the LocaleProvider built by module.provideDeviceClock().
     */
    public static LocaleProvider provideScheduler(AppModule module) {
        return (LocaleProvider) b_2.c(
                module.provideDeviceClock());
    }
}
