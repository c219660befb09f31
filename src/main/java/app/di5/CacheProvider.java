package app.di5;

import android.content.Context;

import Pa.b_2;

import javax.inject.Provider;

public abstract class CacheProvider implements Provider {
    /**
     * Yields the MessageDeviceFactory from module.provideDeviceNetworkFactory(context).
     */
    public static MessageDeviceFactory provideCache(AppModule module, Context context) {
        return (MessageDeviceFactory) b_2.c(
                module.provideDeviceNetworkFactory(context));
    }
}
