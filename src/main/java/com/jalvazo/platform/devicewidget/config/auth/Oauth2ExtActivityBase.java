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
public abstract class Oauth2ExtActivityBase extends WidgetPreferenceActivity implements
        GeneratedComponentManager {
    /**
     * Volatile so that the double-checked read below sees a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().generatedComponent();
    }

    @NonNull
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: only one manager is ever created, even when threads race on the
        // first call.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }


    Oauth2ExtActivityBase() {
        // Registered in the constructor so injection runs from the context-available callback.
        this.setupInjection();
    }

    private void setupInjection() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Oauth2ExtActivityBase.this.injectOauth2ExtActivity();
            }
        });
    }

    /**
     * Guards against injecting twice if the callback fires again.
     */
    private boolean injected = false;

    protected void injectOauth2ExtActivity() {
        if (!this.injected) {
            this.injected = true;
            // The component returned by generatedComponent() must implement Oauth2ExtInjector, or this cast throws.
            Oauth2ExtInjector injector = (Oauth2ExtInjector) this.generatedComponent();
            Oauth2ExtActivity activity = (Oauth2ExtActivity) UnsafeCasts.unsafeCast(this);
            injector.doInject(activity);
        }
    }
}
