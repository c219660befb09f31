/*
 * Gives GetMoreFeaturesFragment its Hilt fragment component, field injection and a wrapped
 * context. Both onAttach overloads first make sure the context wrapper exists and then inject, and
 * the injected flag keeps injection to one run. getContext and onGetLayoutInflater hand out
 * contexts wrapped by FragmentComponentManager, so views inflated here can reach the fragment's
 * component. The component manager is built lazily under a lock and also feeds the default
 * ViewModel factory.
 */
package com.jalvazo.platform.sky.ui.setup.more_features;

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

import di.GetMoreFeaturesFragment_GeneratedInjector;

// Hilt component holder and injection base for GetMoreFeaturesFragment
public abstract class GetMoreFeaturesBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;

    /**
     * Set from the Hilt flag when the wrapper is created; while true, getContext keeps returning
     * the wrapper even after the framework context is gone.
     */
    private boolean usingActivityContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    GetMoreFeaturesBaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment that is reattached would keep a wrapper and component tied to the
        // old activity, so any later attach must be to the same activity, or checkState throws
        // with this message.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, as Fragment.getContext does, unless
        // usingActivityContext was set when the wrapper was made.
        if ((super.getContext() == null) && !usingActivityContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        // Created only once: the first attach fixes which base context is wrapped, and later calls
        // reuse it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usingActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((GetMoreFeaturesFragment_GeneratedInjector) generatedComponent()).injectGetMoreFeaturesFragment(UnsafeCasts.<GetMoreFeaturesFragment>unsafeCast(this));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field, so concurrent first calls still create only
        // one FragmentComponentManager.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapped context, so views inflated for this fragment
        // resolve this fragment's component instead of only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so ViewModels requested here can get
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
