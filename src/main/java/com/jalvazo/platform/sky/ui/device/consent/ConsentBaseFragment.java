/*
 * Adds Hilt injection to the analytics consent fragment. On either onAttach it creates a context
 * wrapper once, then injects the concrete ShareAnalyticsConsentFragment at most once through a
 * lazily built FragmentComponentManager. Both getContext and the layout inflater hand out wrapped
 * contexts, so lookups and inflated views see the fragment's component.
 */
package com.jalvazo.platform.sky.ui.device.consent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.consent.ShareAnalyticsConsentFragmentInjector;

public abstract class ConsentBaseFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built once and never reset, so the Activity-based onAttach can compare a later attach
     * against the activity this wrapper resolves to.
     */
    private ContextWrapper contextWrapper;
    private boolean isInjectedContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Both fields are set together, only on the first call, from whatever base context the
     * fragment has at that moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile field publishes the manager, and the second check under
     * the lock keeps racing callers from building two.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Nothing to wrap while there is neither a base context nor an injected one.
        if (super.getContext() == null && !isInjectedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Repeated attaches skip injection once the flag is set.
        if (!injected) {
            injected = true;
            ((ShareAnalyticsConsentFragmentInjector) generatedComponent()).inject(((ShareAnalyticsConsentFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is still null and the check passes. On a later attach
        // the wrapper must resolve to the same activity, or checkState throws with this message.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same as the Activity variant, but without the same-activity check.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper around it, so views inflated by this fragment get the
        // fragment-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    ConsentBaseFragment() {}
}
