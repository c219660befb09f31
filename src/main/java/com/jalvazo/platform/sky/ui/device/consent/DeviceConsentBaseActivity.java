package com.jalvazo.platform.sky.ui.device.consent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import app.consent.DeviceConsentActivityInjector;

public abstract class DeviceConsentBaseActivity extends NavigationActivity implements Oa.b_2 {
    // Generated Component
    private volatile Ma.a_2 componentManager;
    private final Object componentManagerLock = new Object();

    // Injection
    private boolean injected = false;

    DeviceConsentBaseActivity() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        // Injection runs when the context becomes available during onCreate, before the subclass's
        // onCreate body reads injected members.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Double-checked locking on a volatile field, so only one component manager is ever created.
     */
    public final Ma.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected Ma.a_2 createComponentManager() {
        return new Ma.a_2(this);
    }

    /**
     * The flag keeps injection to a single run. The cast ties this base to DeviceConsentActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeviceConsentActivityInjector) f()).inject(((DeviceConsentActivity) Oa.d_2.a(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
