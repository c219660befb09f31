/*
 * Base activity that lazily creates an ActivityComponentManager and uses its generated component
 * to inject the AppStoreActivity subclass. The constructor registers a context-available callback,
 * which runs inject; the injected flag makes a second call a no-op. It also wraps the default
 * ViewModel factory so that view models come from the same component.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.store.AppStoreActivityListener;

import androidx.activity.contextaware.OnContextAvailableListener;

import di.viewmodel.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAppStoreActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a manager published inside the synchronized block is visible to threads that
     * read it without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so that field injection runs at most once per instance.
     */
    private boolean injected = false;

    // Injects the activity as soon as a context is available.
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltAppStoreActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected, so a subclass can supply a different manager; it is called at most once, under
     * the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast to AppStoreActivity assumes every concrete subclass is AppStoreActivity; any other
     * subclass would fail when the component injects it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppStoreActivityListener) this.generatedComponent()).inject((AppStoreActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Wraps the superclass factory so that ViewModelProvider requests without an explicit factory
     * resolve through the Hilt component.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can extend it; registering here ensures
     * injection is set up before any context exists.
     */
    HiltAppStoreActivity() {
        registerInjectionCallback();
    }
}
