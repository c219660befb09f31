/*
 * Gives GetMoreFeaturesActivity its Hilt activity component and field injection, on top of
 * BaseNavHostActivity. The constructor registers a context-available listener that calls inject,
 * which runs the generated injector once per instance. The component manager is built lazily and
 * thread-safely on first use, and it also feeds the default ViewModel factory, so the injected
 * fields and the ViewModels share one component.
 */
package com.jalvazo.platform.sky.ui.setup.more_features;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import di.GetMoreFeaturesActivity_GeneratedInjector;

import app.navigation2.BaseNavHostActivity;

// Hilt component holder and injection base for GetMoreFeaturesActivity
public abstract class GetMoreFeaturesBaseActivity extends BaseNavHostActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped on the first inject call, so later context-available callbacks do not inject the
     * fields again.
     */
    private boolean injected = false;

    GetMoreFeaturesBaseActivity() {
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((GetMoreFeaturesActivity_GeneratedInjector) generatedComponent()).injectGetMoreFeaturesActivity(UnsafeCasts.<GetMoreFeaturesActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile read makes the fast path cheap, and the check repeated under componentLock
        // ensures only one ActivityComponentManager is ever created per activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels obtained through this activity are built with
        // Hilt's ViewModel factories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
