/*
 * Base for AddDeviceActivity that connects it to Hilt. A listener registered in the constructor
 * calls inject once a context is available. inject asks the activity component to inject members
 * into the activity. The component manager is created lazily, at most once, with double-checked
 * locking, and the default view model factory is wrapped by Hilt.
 */
package com.jalvazo.platform.sky.ui.setup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import app.setup.AddDeviceActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends NavigationActivity implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    InjectableActivity() {
        // Registering in the constructor makes sure the listener exists before the activity
        // receives its context, so injection runs as soon as a context is available.
        registerInjector();
    }

    private void registerInjector() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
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

    public final ActivityComponentManager getComponentManager() {
        // volatile plus the re-check inside the lock means concurrent first callers create one
        // manager, and later calls skip the lock entirely.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag limits injection to a single pass even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((AddDeviceActivityInjector) generatedComponent()).injectAddDeviceActivity((AddDeviceActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory so Hilt can construct injected view models through
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
