/*
 * Provider that builds a ViewModelFactoryInjector from nine other providers. The constructor and
 * create() only store the providers. get() reads each provider in turn, casts each value to the
 * type newInstance expects and passes the values on by position, so every call to get() builds a
 * new injector. newInstance can also be called directly with ready values, without going through
 * the providers.
 */
package app.garletor;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.a_2;
import com.google.firebase.inappmessaging.display.internal.c_2;
import com.google.firebase.inappmessaging.display.internal.e_2;
import com.google.firebase.inappmessaging.display.internal.g_2;
import com.google.firebase.inappmessaging.display.internal.m_2;

import java.util.Map;

import javax.inject.Provider;

import app.inappmessaging.DisplayConfig;

public final class GarleTorFactory implements Provider {
    private final Provider configProvider;
    private final Provider mapProvider;
    private final Provider viewProvider;
    private final Provider layoutProvider;
    private final Provider controllerProvider;
    private final Provider imageLoaderProvider;
    private final Provider applicationProvider;
    private final Provider listenerProvider;
    private final Provider dismissListenerProvider;

    /**
     * Providers are stored by position: the first one supplies the first newInstance argument, and
     * the ninth supplies the last.
     */
    public GarleTorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.configProvider = provider;
        this.mapProvider = provider2;
        this.viewProvider = provider3;
        this.layoutProvider = provider4;
        this.controllerProvider = provider5;
        this.imageLoaderProvider = provider6;
        this.applicationProvider = provider7;
        this.listenerProvider = provider8;
        this.dismissListenerProvider = provider9;
    }

    public static GarleTorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new GarleTorFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static ViewModelFactoryInjector newInstance(DisplayConfig displayConfig, Map map, e_2 dialogLayout, m_2 viewController, m_2 viewController2, g_2 imageLoader, Application application, a_2 appListener, c_2 dismissListener) {
        return new ViewModelFactoryInjector(displayConfig, map, dialogLayout, viewController, viewController2, imageLoader, application, appListener, dismissListener);
    }

    @Override
    public ViewModelFactoryInjector get() {
        // The casts are only checked here, so a provider that yields the wrong type fails with a
        // ClassCastException. Arguments are matched by position, not by field name, so
        // viewProvider supplies the dialogLayout argument and layoutProvider supplies the first
        // m_2 argument.
        return newInstance((DisplayConfig) this.configProvider.get(), (Map) this.mapProvider.get(), (e_2) this.viewProvider.get(), (m_2) this.layoutProvider.get(), (m_2) this.controllerProvider.get(), (g_2) this.imageLoaderProvider.get(), (Application) this.applicationProvider.get(), (a_2) this.listenerProvider.get(), (c_2) this.dismissListenerProvider.get());
    }
}
