/*
 * This class picks no dispatcher itself; whichever CoroutineDispatcher is injected is forwarded
 * unchanged. checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.diagnostics.DiagnosticsExporter2;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public abstract class ThemeProvider implements Provider {
    /**
     * context and coroutineDispatcher go to appModule.provideDiagnosticStore; the result is cast to
     * DiagnosticsExporter2.
     */
    public static DiagnosticsExporter2 provideTheme(AppModule appModule, Context context, CoroutineDispatcher coroutineDispatcher) {
        return (DiagnosticsExporter2) Preconditions.checkNotNullFromProvides(
                appModule.provideDiagnosticStore(context, coroutineDispatcher));
    }
}
