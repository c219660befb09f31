package com.jalvazo.platform.sky.ui.account.login.signup;

import Ma.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.account.signup.NewsAndUpdatesFragmentInjector;

/**
 * The package-private constructor restricts subclasses to this package.
 */
public abstract class HiltNewsAndUpdatesFragment extends Fragment implements Oa.b_2 {
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private boolean injected = false;


    /**
     * The body runs only while componentContext is null, so the first call fixes the wrapper and
     * disableGetContext.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContext = Ia.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // The volatile read plus the recheck under the lock mean concurrent first callers get one
        // manager.
        if (componentManager == null) { // Single check
            synchronized (componentManagerLock) {
                if (componentManager == null) { // Double check
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the ComponentManager. Override to return a custom ComponentManager.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object f() {
        return componentManager().f();
    }


    @Override
    public Context getContext() {
        // disableGetContext is only set true inside initialization, so this branch hands back the
        // cached wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeContext, which would make it non-null; an earlier wrapper must
        // match this activity.
        ContextWrapper componentContext = this.componentContext;
        Oa.c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    protected void inject() {
        // Set before injecting, so whichever of Y1 and Z1 runs second skips it, and a failed
        // injection is not repeated.
        if (!injected) {
            injected = true;
            ((NewsAndUpdatesFragmentInjector) f()).inject((NewsAndUpdatesFragment) Oa.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    HiltNewsAndUpdatesFragment() {
    }
}
