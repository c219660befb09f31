package app.di5;

import Pa.b_2;
import messaging.Messaging;

import javax.inject.Provider;

public abstract class DiagnosticsProvider implements Provider {
    /**
     * Takes no context; the Messaging instance comes from module.provideDefaultSettings().
     */
    public static Messaging provideDiagnostics(AppModule module) {
        return (Messaging) b_2.c(
                module.provideDefaultSettings());
    }
}
