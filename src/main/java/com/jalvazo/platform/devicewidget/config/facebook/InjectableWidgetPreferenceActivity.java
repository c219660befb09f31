package com.jalvazo.platform.devicewidget.config.facebook;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class InjectableWidgetPreferenceActivity extends WidgetPreferenceActivity implements Oa.b_2 {

    /**
     * Volatile for the double-checked lock in getComponent, so a second thread never sees a
     * half-built component.
     */
    private volatile Ma.a_2 injector;
    private final Object lock2 = new Object();
    private boolean injected;

    InjectableWidgetPreferenceActivity() {
        this.injected = false;
        // Registered in the constructor, so members are injected when the callback delivers a
        // context.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                InjectableWidgetPreferenceActivity.this.injectMembers();
            }
        });
    }

    @Override
    public final Object f() {
        return this.getComponent().f();
    }

    public final Ma.a_2 getComponent() {
        // The component is created at most once, even with concurrent callers.
        if (this.injector == null) {
            Object lock = this.lock2;
            synchronized (lock) {
                if (this.injector == null) {
                    this.injector = this.createComponent();
                }
            }
        }

        return this.injector;
    }

    protected Ma.a_2 createComponent() {
        return new Ma.a_2(this);
    }

    protected void injectMembers() {
        // The flag keeps injection to a single run, even if the callback fires again.
        if (!injected) {
            this.injected = true;
            FacebookLoginInjector injector = (FacebookLoginInjector) this.f();
            injector.doInject((FacebookLoginPreferenceActivity) Oa.d_2.a(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
