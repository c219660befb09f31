/*
 * Returns the MessageDeviceFactory that the module's provideDeviceNetworkFactory makes for a
 * context. It throws NullPointerException when the module yields null.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CacheProvider implements Provider {
    public static MessageDeviceFactory provideCache(AppModule module, Context context) {
        return (MessageDeviceFactory) Preconditions.checkNotNullFromProvides(
                module.provideDeviceNetworkFactory(context));
    }
}
