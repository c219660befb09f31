/*
 * Supplies Hilt dependency injection to a widget preference activity. A listener registered in the
 * constructor injects members when the activity's context becomes available, and only once. The
 * component manager behind the injection is created lazily on first use, and ViewModels get Hilt's
 * default factory.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class InjectableWidgetPreferenceActivity extends WidgetPreferenceActivity implements GeneratedComponentManager {

    /**
     * The volatile field plus the lock give double-checked creation, so only one manager is made
     * even if threads race in getComponent.
     */
    private volatile ActivityComponentManager injector;
    private final Object lock2 = new Object();
    /**
     * Guards against a second injection if the context becomes available more than once.
     */
    private boolean injected;

    InjectableWidgetPreferenceActivity() {
        this.injected = false;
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
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    public final ActivityComponentManager getComponent() {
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

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            this.injected = true;
            FacebookLoginInjector injector = (FacebookLoginInjector) this.generatedComponent();
            // The generated component is cast to FacebookLoginInjector, and this activity is cast
            // to FacebookLoginPreferenceActivity so doInject can fill that subclass's members.
            injector.doInject((FacebookLoginPreferenceActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels can be created with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
