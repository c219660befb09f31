/*
 * Base for AccountActivity that adds Hilt field injection to the navigation activity it extends.
 * Its constructor registers a listener that calls inject() once a context is available. inject()
 * gets the generated component through getComponent(), which lazily creates a single
 * ActivityComponentManager per activity under a lock. The default ViewModel factory is also
 * wrapped so ViewModels are created through Hilt.
 */
package com.jalvazo.platform.sky.ui.account;

import android.content.Context;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.lifecycle.ViewModelProvider;

import app.account.ui.AccountActivityInjector;
import app.navigation2.NavigationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectedAccountBaseActivity extends NavigationActivity implements GeneratedComponentManager {
    /**
     * Volatile so the first, lock-free null check in getComponent sees a fully built manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Injects dependencies as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectedAccountBaseActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    InjectedAccountBaseActivity() {
        registerInjectionListener();
    }

    protected void inject() {
        // Injection runs only once. The flag is set before the call, so a later context-available
        // callback returns without injecting.
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            this.injected = true;
            ((AccountActivityInjector) generatedComponent()).injectAccountActivity((AccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }
        return this.component;
    }
}
