/*
 * Creates the IntegrationScreenHost through the module's provideNetworkMonitor, passing a context
 * and a CoroutineScope unchanged. A null result becomes NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.integration.host.IntegrationScreenHost;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public abstract class NetworkClientProvider implements Provider {
    public static IntegrationScreenHost provideNetworkClient(AppModule module, Context context, CoroutineScope coroutineScope) {
        return (IntegrationScreenHost) Preconditions.checkNotNullFromProvides(module.provideNetworkMonitor(context, coroutineScope));
    }

}
