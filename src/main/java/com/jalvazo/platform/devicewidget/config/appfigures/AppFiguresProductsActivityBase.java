package com.jalvazo.platform.devicewidget.config.appfigures;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

/**
 * Lazily creates its component manager and injects the products activity once.
 */
abstract class AppFiguresProductsActivityBase extends WidgetPreferenceActivity implements Oa.b_2 {
    private volatile Ma.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    AppFiguresProductsActivityBase() {
        super();
        // The callback is registered in the constructor so it is already in place when the
        // activity first gets a context.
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
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. Because the field is volatile, threads that skip the lock still see
     * a fully built manager, and only one is ever created.
     */
    public final Ma.a_2 getComponentManager() {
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
    protected Ma.a_2 createComponentManager() {
        return new Ma.a_2(this);
    }

    /**
     * The flag turns later calls into no-ops, so injection happens at most once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppFiguresProductsComponent) f()).doInject((AppFiguresProductsWidgetPreferenceActivity) Oa.d_2.a(this));
        }
    }
}
