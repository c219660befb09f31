/*
 * Adds Dagger Hilt member injection to the AppFigures products preference activity. A
 * context-available listener registered in the constructor triggers inject. inject casts the
 * component to AppFiguresProductsComponent and hands this activity, cast to
 * AppFiguresProductsWidgetPreferenceActivity, to doInject. The ActivityComponentManager is built
 * lazily under componentLock, and getDefaultViewModelProviderFactory wraps the superclass factory
 * with Hilt's activity factory so ViewModels can be injected.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class AppFiguresProductsActivityBase extends WidgetPreferenceActivity implements GeneratedComponentManager {
    /**
     * volatile pairs with the double-checked creation below, so that a thread reading without the
     * lock never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * A one-shot flag: once it is set, later context-available callbacks skip injection.
     */
    private boolean injected = false;

    AppFiguresProductsActivityBase() {
        super();
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        // Injects this activity once a context is available.
        this.addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /** Returns the generated component of this activity. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check avoids locking once the manager exists. The inner check, under
        // componentLock, makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Subclasses can override this method to customize the component manager.
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag flips before doInject, so even a nested inject call during injection is a
        // no-op.
        if (!injected) {
            injected = true;
            ((AppFiguresProductsComponent) generatedComponent()).doInject((AppFiguresProductsWidgetPreferenceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
