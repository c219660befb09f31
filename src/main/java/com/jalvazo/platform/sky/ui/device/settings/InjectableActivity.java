/*
 * Performs one-time field injection for the settings activity and supplies its lazily built
 * activity component. The constructor registers a context-available listener that calls
 * injectOnce. injectOnce reaches the component through generatedComponent and getComponentManager,
 * then injects this instance as a SettingsActivity. The component manager is created on first
 * request under a lock. The default view model factory is also replaced by one built through Hilt.
 */
package com.jalvazo.platform.sky.ui.device.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import settings.navigation.SettingsActivityInjector;

public abstract class InjectableActivity
        extends NavigationActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully constructed manager
     * once another thread has assigned it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context-available callback does not inject a second
     * time.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor makes injection part of activity creation, because the
     * listener fires when the activity's context becomes available.
     */
    InjectableActivity() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                }
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the second null check stops two threads that both saw null
            // from each creating a manager.
            synchronized(componentLock) {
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

    /**
     * The cast assumes the concrete instance is a SettingsActivity. Only the first call injects.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity(
                    (SettingsActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    /**
     * Returns Hilt's activity view model factory built around the inherited default factory, in
     * place of the inherited factory alone.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
