/*
 * Hilt base activity that lazily creates an activity component manager and injects
 * TwitterLoginPreferenceActivity when its context becomes available. The constructor registers a
 * context listener that calls inject. A flag lets inject act only on its first call. The component
 * manager is built once under double-checked locking. The default view model factory is wrapped
 * with Hilt's activity factory.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import di.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class TwitterPreferenceBaseActivity extends com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity implements GeneratedComponentManager<Object> {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    TwitterPreferenceBaseActivity() {
        // The listener is registered in the constructor, so it is in place before the
        // context-available callback fires.
        this.addInjectionListener();
    }

    // Injects dependencies as soon as the context becomes available
    private void addInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TwitterPreferenceBaseActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized(componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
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
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call skips. The cast below assumes
            // this instance is a TwitterLoginPreferenceActivity.
            this.injected = true;
            ((TwitterLoginActivityInjector)this.generatedComponent()).doInject((TwitterLoginPreferenceActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
