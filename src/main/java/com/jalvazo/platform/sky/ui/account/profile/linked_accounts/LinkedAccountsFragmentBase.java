/*
 * Gives LinkedAccountsFragment its Hilt injection. It lazily creates one FragmentComponentManager
 * and wraps the host context once so fragment-scoped bindings resolve against it. On attach, the
 * instance is injected as a LinkedAccountsFragment via LinkedAccountsFragmentComponent. Either
 * onAttach overload wraps the context first and then injects, and a one-way flag limits injection
 * to a single run. The wrapped context is returned by getContext and built into the cloned layout
 * inflater, and the default view model factory is Hilt's fragment factory layered over the
 * framework one.
 */
package com.jalvazo.platform.sky.ui.account.profile.linked_accounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import linkedaccounts.LinkedAccountsFragmentComponent;

public abstract class LinkedAccountsFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Captured from FragmentGetContextFix only when the wrapper is first created; when true,
     * getContext still returns the wrapper after the host context is gone.
     */
    private boolean contextIsValid;
    /**
     * Volatile so that, under double-checked locking, other threads never see a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;

    LinkedAccountsFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check avoids locking once the manager exists; the second, under the lock,
        // stops a concurrent caller from building a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so attaching to a different activity than the one it wraps
        // is rejected here.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "                                 + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // Each onAttach overload may run during one attach, so the flag stops injection from
        // repeating; it stays true, so reattaching never injects again.
        if (!injected) {
            injected = true;
            LinkedAccountsFragmentComponent generatedInjector = (LinkedAccountsFragmentComponent) generatedComponent();
            generatedInjector.inject((LinkedAccountsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context, unless the flag recorded at wrapping time
        // keeps the wrapper available.
        if (super.getContext() == null && !contextIsValid) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a Hilt wrapper around it, and through it this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
