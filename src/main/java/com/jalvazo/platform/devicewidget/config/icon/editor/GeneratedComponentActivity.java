package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

/**
 * Activity base that creates its component manager lazily and injects the IconEditorActivity
 * exactly once.
 */
abstract class GeneratedComponentActivity extends WidgetPreferenceActivity implements Oa.b_2 {
    private final Object componentLock = new Object();
    private volatile Ma.a_2 componentManager;
    private boolean injected;

    private void registerInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GeneratedComponentActivity.this.inject();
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

    /**
     * Double-checked creation under componentLock. The field is volatile so other threads see a
     * fully built manager.
     */
    public final Ma.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected Ma.a_2 createComponentManager() {
        return new Ma.a_2(this);
    }

    /**
     * The flag makes repeated calls a no-op. f() must return an IconEditorActivityInjector.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((IconEditorActivityInjector) f()).doInject((IconEditorActivity) Oa.d_2.a(this));
        }
    }

    /**
     * The injection callback is registered here, at construction.
     */
    GeneratedComponentActivity() {
        this.injected = false;
        registerInjection();
    }
}
