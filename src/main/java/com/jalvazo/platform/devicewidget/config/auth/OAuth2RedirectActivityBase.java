/*
 * Base activity that wires OAuth2RedirectActivity into Hilt. It exposes an
 * ActivityComponentManager's component as its generated component and routes default ViewModel
 * creation through Hilt's activity factory. Control goes from the constructor, which registers a
 * context listener, to injectRedirectActivity. That method casts the component to
 * OAuth2RedirectInjector and hands it this instance cast to OAuth2RedirectActivity, so the
 * concrete subclass must be OAuth2RedirectActivity.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

// Creates the component manager lazily and injects the activity once a context is available.
abstract class OAuth2RedirectActivityBase extends WidgetPreferenceActivity implements
        GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getActivityComponentManager sees a manager fully
     * published by another thread.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().generatedComponent();
    }

    /**
     * Overridable factory for the manager; it is called only from getActivityComponentManager, at
     * most once per instance.
     */
    @NonNull
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels created without an explicit factory go through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads that both saw null from creating two managers.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }


    /**
     * Injection is deferred to a context-available callback, because the activity has no context
     * yet while its constructor runs.
     */
    OAuth2RedirectActivityBase() {
        this.setupInjection();
    }

    private void setupInjection() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OAuth2RedirectActivityBase.this.injectRedirectActivity();
            }
        });
    }

    /**
     * Set before injecting, so a repeated context-available callback does not inject a second
     * time.
     */
    private boolean injected = false;

    protected void injectRedirectActivity() {
        if (!this.injected) {
            this.injected = true;
            // The component returned by generatedComponent() must implement OAuth2RedirectInjector, or this cast
            // throws.
            OAuth2RedirectInjector injector = (OAuth2RedirectInjector) this.generatedComponent();
            // Unchecked cast to the concrete subclass; the injector receives this same instance.
            OAuth2RedirectActivity activity = (OAuth2RedirectActivity) UnsafeCasts.unsafeCast(this);
            injector.doInject(activity);
        }
    }
}
