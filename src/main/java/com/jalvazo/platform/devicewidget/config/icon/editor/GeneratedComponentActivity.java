/*
 * Hilt base for the icon editor activity. The constructor registers a context-available listener
 * that triggers member injection, and the component manager behind generatedComponent() is created
 * lazily on first use. inject casts that component to IconEditorActivityInjector and passes itself
 * as IconEditorActivity, so only that subclass fits this base. The default ViewModel factory is
 * wrapped by Hilt so view models can get injected dependencies.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

abstract class GeneratedComponentActivity extends WidgetPreferenceActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first caller that finds the field null builds the manager inside the lock; later
     * calls return the same manager without locking.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes repeated calls a no-op. generatedComponent() must return an IconEditorActivityInjector.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((IconEditorActivityInjector) generatedComponent()).doInject((IconEditorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Registering here, before any context exists, makes injection run as soon as the activity's
     * context becomes available.
     */
    GeneratedComponentActivity() {
        this.injected = false;
        registerInjection();
    }
}
