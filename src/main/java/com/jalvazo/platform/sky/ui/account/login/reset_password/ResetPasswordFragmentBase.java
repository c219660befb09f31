/*
 * Hilt support for the reset-password fragment. The first attach wraps the host context with the
 * fragment component and then injects through ResetPasswordInjector, once per instance. The same
 * lazily built component serves getContext(), inflated views and the default view-model factory.
 * Any subclass must be ResetPasswordFragment, because inject() casts this to it.
 */
package com.jalvazo.platform.sky.ui.account.login.reset_password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.ui.resetpassword.ResetPasswordInjector;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ResetPasswordFragment: injects it once on attach through the fragment component and hands
 * out a context and layout inflater that carry that component.
 */
public abstract class ResetPasswordFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach and kept for the fragment's lifetime. The activity check in
     * onAttach(Activity) compares against it.
     */
    private ContextWrapper contextWrapper;
    /**
     * False until initializeComponentContext has run, so an unattached fragment with no platform
     * context returns null from getContext().
     */
    private boolean fragmentGetContextFixDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against double injection: the Context overload of onAttach in androidx also calls the
     * Activity overload, and both call inject().
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching this instance to another activity throws here, rather than keeping a
        // context wrapper that points at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-aware context, so inflated views can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The volatile read avoids locking after the first call, and the synchronized re-check means
     * only one FragmentComponentManager is ever created.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a nested call during injection returns at once.
            injected = true;
            ((ResetPasswordInjector) generatedComponent()).inject(UnsafeCasts.<ResetPasswordFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained without an explicit factory go through Hilt's wrapper around the
        // framework default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
