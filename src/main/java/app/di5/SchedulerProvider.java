/*
 * Exposes the LocaleProvider from the module's provideDeviceClock, which takes no arguments. A
 * null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.locale.LocaleProvider;

import javax.inject.Provider;

public abstract class SchedulerProvider implements Provider {
    public static LocaleProvider provideScheduler(AppModule module) {
        return (LocaleProvider) Preconditions.checkNotNullFromProvides(
                module.provideDeviceClock());
    }
}
