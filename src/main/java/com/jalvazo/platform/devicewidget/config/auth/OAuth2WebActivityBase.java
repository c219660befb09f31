package com.jalvazo.platform.devicewidget.config.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

// Creates the component manager lazily and injects the activity once a context is available.
abstract class OAuth2WebActivityBase extends WidgetPreferenceActivity implements
        Oa.b_2 {
    /**
     * Volatile so that the double-checked read below sees a fully built manager.
     */
    private volatile Ma.a_2 activityComponentManager;

    private final Object componentManagerLock = new Object();

    @NonNull
    @Override
    public final Object f() {
        return this.getActivityComponentManager().f();
    }

    @NonNull
    protected Ma.a_2 createActivityComponentManager() {
        return new Ma.a_2(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    public final Ma.a_2 getActivityComponentManager() {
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


    OAuth2WebActivityBase() {
        // Registered in the constructor so injection runs from the context-available callback.
        this.setupInjection();
    }

    private void setupInjection() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OAuth2WebActivityBase.this.injectWebActivity();
            }
        });
    }

    /**
     * Guards against injecting twice if the callback fires again.
     */
    private boolean injected = false;

    protected void injectWebActivity() {
        if (!this.injected) {
            this.injected = true;
            // The component returned by f() must implement OAuth2WebInjector, or this cast throws.
            OAuth2WebInjector injector = (OAuth2WebInjector) this.f();
            OAuth2WebActivity activity = (OAuth2WebActivity) Oa.d_2.a(this);
            injector.doInject(activity);
        }
    }
}
