/*
 * Wires an activity into Hilt dependency injection. The constructor registers a listener that
 * injects dependencies once the activity's context becomes available. `generatedComponent()` reads
 * from an `ActivityComponentManager` that is created on first use. The default view-model factory
 * is wrapped with Hilt's activity factory.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class BaseCalendarActivity extends WidgetPreferenceActivity implements GeneratedComponentManager {
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    BaseCalendarActivity() {
        // The listener is registered in the constructor so that injection runs during creation,
        // before later `onCreate` code reads any injected members.
        registerOnContextAvailable();
    }

    private void registerOnContextAvailable() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectLogin();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory and passes in the superclass factory for view
        // models that Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; `getComponentManager` calls it at
     * most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectLogin() {
        // The flag limits injection to the first call, even if the context listener fires again.
        if (!injected) {
            injected = true;
            ((GCLoginInjector) generatedComponent())
                    .doInject((GCLoginPreferenceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
