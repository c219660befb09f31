/*
 * Adds Hilt injection to the consent activity. A context-available listener registered in the
 * constructor calls inject. Inject then injects the concrete DeviceConsentActivity once through a
 * lazily built ActivityComponentManager, and the view-model factory is wrapped so that injected
 * view models can be built.
 */
package com.jalvazo.platform.sky.ui.device.consent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import app.consent.DeviceConsentActivityInjector;

public abstract class DeviceConsentBaseActivity extends NavigationActivity implements GeneratedComponentManager {
    // Generated Component
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    // Injection
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the activity's context
     * becomes available.
     */
    DeviceConsentBaseActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field publishes the manager, and the second check under
     * the lock keeps racing callers from building two.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void inject() {
        // The flag is set before injecting, so later callbacks and a failed injection do not
        // inject again.
        if (!injected) {
            injected = true;
            ((DeviceConsentActivityInjector) generatedComponent()).inject(((DeviceConsentActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
