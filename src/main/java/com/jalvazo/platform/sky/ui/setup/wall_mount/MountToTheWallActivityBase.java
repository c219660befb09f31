/*
 * Connects an activity to Hilt. The constructor registers a listener that injects the concrete
 * MountToTheWallActivity once its context becomes available, using the component from a lazily
 * built ActivityComponentManager. It also wraps the default ViewModel factory with Hilt's activity
 * factory.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import setup.mount.MountToTheWallActivityInjector;
import app.navigation2.NavigationActivity;

public abstract class MountToTheWallActivityBase extends NavigationActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    // Lazily created; accessed only via {@link #getComponentManager}.
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    MountToTheWallActivityBase() {
        super();
        // Injection can't happen in the constructor itself because no context exists yet;
        // ComponentActivity notifies these listeners during onCreate.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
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
        if (componentManager == null) {
            // Double-checked locking with the volatile field: at most one manager is created, even
            // if two threads race past the first null check.
            synchronized (componentLock) {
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
     * Injects the activity's members once.
     */
    protected void inject() {
        if (!injected) {
            // The flag ignores any later notification; this must be a MountToTheWallActivity, or
            // the cast throws ClassCastException.
            injected = true;
            ((MountToTheWallActivityInjector) generatedComponent()).inject(((MountToTheWallActivity) UnsafeCasts.<MountToTheWallActivity>unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the framework's default factory and wraps it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
