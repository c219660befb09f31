/*
 * Exposes the Messaging instance from the module's provideDefaultSettings, which takes no
 * arguments. A null result becomes NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import messaging.Messaging;

import javax.inject.Provider;

public abstract class DiagnosticsProvider implements Provider {
    public static Messaging provideDiagnostics(AppModule module) {
        return (Messaging) Preconditions.checkNotNullFromProvides(
                module.provideDefaultSettings());
    }
}
