/*
 * Application base that owns the Hilt application component and injects the App's fields once at
 * startup. The supplier is only invoked when the component is first requested, and onCreate makes
 * that request through injectIfNeeded before Application.onCreate runs.
 */
package app.base2;

import android.app.Application;

import com.jalvazo.platform.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedApplicationBase extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    // The application component is built lazily on first access.
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return di.AppComponentFactory.builder()
                    .appModule(new ApplicationContextModule(InjectedApplicationBase.this))
                    .build();
        }
    });

    public final ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call during injection does nothing.
            // The (App) cast below throws ClassCastException unless the concrete application class
            // is an App.
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        // A subclass that calls super.onCreate() first has its injected fields set for the rest of
        // its onCreate.
        injectIfNeeded();
        super.onCreate();
    }
}
