/*
 * Base activity that runs Hilt member injection when the activity's context becomes available. The
 * constructor registers a listener that calls injectOnce. injectOnce gets the generated component
 * through a lazily built ActivityComponentManager, casts it to DeviceWidgetsActivityInjector and
 * injects this activity. An injected flag keeps injection from repeating. The default view-model
 * factory is wrapped by Hilt so view models can receive injected dependencies.
 */
package com.jalvazo.platform.sky.ui.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.ui.BaseDeviceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.device4.DeviceWidgetsActivityInjector;

public abstract class InjectableDeviceActivity extends BaseDeviceActivity implements GeneratedComponentManager {

    private final Object lock3 = new Object();

    private volatile ActivityComponentManager componentManager;

    /**
     * Set before the inject call, so a second call of injectOnce does nothing.
     */
    private boolean injected = false;

    InjectableDeviceActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the second null check under lock3 stops two threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock3) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if(!injected) {
            injected = true;

            // If the generated component does not implement DeviceWidgetsActivityInjector, this
            // cast throws ClassCastException.
            DeviceWidgetsActivityInjector componentManager = (DeviceWidgetsActivityInjector) generatedComponent();
            componentManager.inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
