/*
 * Base class that gives BuiltInAppsActivity Hilt injection. The constructor registers a
 * context-available callback that calls inject. inject fetches the activity component from a
 * lazily created ActivityComponentManager and injects the concrete activity into it. View models
 * get a factory wrapped by Hilt's default activity factory.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.builtinapps.BuiltInAppsActivityComponent;
import app.navigation2.NavigationActivity;

public abstract class HiltBuiltInAppsActivity extends NavigationActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so that the double-checked creation in getComponentManager hands other
     * threads a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    // Injects the activity as soon as a context becomes available
    private void registerInjectCallback() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBuiltInAppsActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The injected flag turns repeat calls into no-ops, so the component injects this activity
        // at most once.
        if (!this.injected) {
            this.injected = true;
            ((BuiltInAppsActivityComponent) this.generatedComponent()).inject((BuiltInAppsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the base factory to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     * Registering the callback here means it exists before the activity gets its context.
     */
    HiltBuiltInAppsActivity() {
        this.registerInjectCallback();
    }
}
