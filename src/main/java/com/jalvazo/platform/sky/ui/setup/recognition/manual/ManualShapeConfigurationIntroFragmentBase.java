/*
 * Hilt base class for the manual shape configuration intro fragment. It has the same lifecycle as
 * the other configuration base but injects a ManualShapeConfigurationIntroFragment. On attach it
 * first checks that any earlier wrapper belongs to the same activity, then creates the
 * component-aware context wrapper, then injects once. The component manager is created lazily on
 * the first generatedComponent() call and shared by injection, layout inflation and the default
 * view-model factory.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import setup.shape.ManualShapeConfigurationIntroFragmentInjector;

public abstract class ManualShapeConfigurationIntroFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile for double-checked publication; without it another thread could observe a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Guards injectIfNeeded, so members are injected at most once per instance even across several
     * onAttach calls.
     */
    private boolean injected;
    /**
     * Stores the result of the get-context-fix check taken at wrapper creation; getContext reads
     * it when the base context is null.
     */
    private boolean isHiltContext;

    private void initContextWrapper() {
        // Lazy and one-time: the wrapper is kept for the fragment's lifetime once it has been
        // created.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check avoids locking on the common path, and the second check under the lock
        // keeps creation to a single instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // A null base context yields null unless the stored flag is set, in which case the wrapper
        // is returned instead.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Flagged before injecting, so a re-entrant or repeated attach does not inject again.
            this.injected = true;
            ((ManualShapeConfigurationIntroFragmentInjector) generatedComponent()).inject((ManualShapeConfigurationIntroFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a later attach comes from a different activity than the one behind the
        // existing wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injection runs after the wrapper exists, since both depend on the fragment being
        // attached.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the component wrapper, so inflated views resolve
        // dependencies through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory returned by the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, which restricts subclasses to this package.
     */
    ManualShapeConfigurationIntroFragmentBase() {
    }
}
