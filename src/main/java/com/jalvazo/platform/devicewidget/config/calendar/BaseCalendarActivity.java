package com.jalvazo.platform.devicewidget.config.calendar;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class BaseCalendarActivity extends WidgetPreferenceActivity implements Oa.b_2 {
    private final Object lock = new Object();
    /**
     * Volatile so the double-checked read in getComponentManager() sees a fully built instance.
     */
    private volatile Ma.a_2 componentManager;
    private boolean injected = false;

    BaseCalendarActivity() {
        // Injection is deferred until a context is available, since the component manager needs
        // this activity.
        registerOnContextAvailable();
    }

    private void registerOnContextAvailable() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectLogin();
            }
        });
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking
    public final Ma.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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

    protected void injectLogin() {
        // The flag keeps injection to one run even if the context callback fires again.
        if (!injected) {
            injected = true;
            ((GCLoginInjector) f())
                    .doInject((GCLoginPreferenceActivity) Oa.d_2.a(this));
        }
    }
}
