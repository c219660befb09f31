/*
 * Adds Hilt injection to the web-content activity. The constructor registers a context-available
 * listener that calls inject. Inject looks up the activity component through a lazily built
 * ActivityComponentManager and injects the concrete BrowseDeviceWebContentActivity once. The
 * view-model factory is wrapped so that injected view models can be built.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import webcontent.BrowseDeviceWebContentActivityInjector;

public abstract class BrowseDeviceWebContentActivityBase extends NavigationActivity implements GeneratedComponentManager {
    // Generated Component
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    // Injection
    private boolean injected = false;

    BrowseDeviceWebContentActivityBase() {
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
     * Double-checked locking: the volatile field makes a published manager visible to all threads,
     * and the second null check under the lock stops two racing callers from each building one.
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
        // The flag turns a repeated context-available callback into a no-op. It is set before
        // injecting, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((BrowseDeviceWebContentActivityInjector) generatedComponent()).inject(((BrowseDeviceWebContentActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory, falling back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
