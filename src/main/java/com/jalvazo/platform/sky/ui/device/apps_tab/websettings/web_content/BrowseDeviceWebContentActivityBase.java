package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;

import webcontent.BrowseDeviceWebContentActivityInjector;

public abstract class BrowseDeviceWebContentActivityBase extends NavigationActivity implements Oa.b_2 {
    // Generated Component
    private volatile Ma.a_2 componentManager;
    private final Object componentManagerLock = new Object();

    // Injection
    private boolean injected = false;

    BrowseDeviceWebContentActivityBase() {
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        // Injection runs from the context-available callback, which ComponentActivity fires during
        // onCreate. Injected members are therefore set before subclass code in onCreate reads
        // them.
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
     * Double-checked locking. The volatile field and the lock make sure only one component manager
     * is ever created, even if several threads call this at once.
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
     * The flag limits injection to one run, even if the context-available callback fires again.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BrowseDeviceWebContentActivityInjector) f()).inject(((BrowseDeviceWebContentActivity) Oa.d_2.a(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }
}
