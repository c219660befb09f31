/*
 * Adds Hilt dependency injection to a fragment. It lazily builds one FragmentComponentManager,
 * wraps the host context so Hilt can resolve fragment-scoped bindings, and injects the instance as
 * a LinkedAccountDetailsFragment through LinkedAccountDetailsFragmentComponent when the fragment
 * attaches. Both onAttach overloads wrap the context and then call inject, and a flag keeps
 * injection to one run per instance. getContext and onGetLayoutInflater hand out the wrapped
 * context, so views inflated through this fragment see the same component. The default view model
 * factory is replaced by Hilt's fragment factory, layered over the framework one.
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

import linkedaccounts.LinkedAccountDetailsFragmentComponent;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Set from FragmentGetContextFix only when the wrapper is first built; when true, getContext
     * keeps returning the wrapper even after the fragment loses its host context.
     */
    private boolean contextIsValid;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;

    HiltFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // locked check stops two threads from each building a manager.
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
        // The wrapper is built once, so reattaching to an activity other than the one it wraps
        // fails here instead of silently keeping the old activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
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
        // Both onAttach overloads can reach this on one attach, so the flag stops members from
        // being injected twice; it is never reset, so a later reattach does not inject again.
        if (!injected) {
            injected = true;
            LinkedAccountDetailsFragmentComponent generatedInjector = (LinkedAccountDetailsFragmentComponent) generatedComponent();
            generatedInjector.inject((LinkedAccountDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context the wrapper would be stale, so null is returned unless the flag
        // captured at wrapping time says to keep it.
        if (super.getContext() == null && !contextIsValid) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt wrapper so views inflated from it get this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
