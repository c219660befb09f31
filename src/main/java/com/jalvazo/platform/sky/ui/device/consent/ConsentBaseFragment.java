package com.jalvazo.platform.sky.ui.device.consent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.consent.ShareAnalyticsConsentFragmentInjector;

public abstract class ConsentBaseFragment extends Fragment implements Oa.b_2 {

    private ContextWrapper contextWrapper;
    private boolean isInjectedContext;
    private volatile Ma.f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built once from the attached context and reused after that. It stays null
     * until the fragment has a context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    Ma.f_2.b(super.getContext(), this);
            isInjectedContext = Ia.a_2.a(super.getContext());
        }
    }

    public final Ma.f_2 getComponentManager() {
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

    protected Ma.f_2 createComponentManager() {
        return new Ma.f_2(this);
    }

    /**
     * The cast ties this base to ShareAnalyticsConsentFragment. The flag keeps injection to one
     * run across both onAttach overloads.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ShareAnalyticsConsentFragmentInjector) f()).inject(((ShareAnalyticsConsentFragment) Oa.d_2.a(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach must come with the same activity the wrapper was built from. A fragment
        // instance carried over to a new activity fails this check.
        Oa.c_2.c(
                wrapper == null
                        || Ma.f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the wrapped context so views inflated for this fragment use
        // it.
        return inflater.cloneInContext(Ma.f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    ConsentBaseFragment() {}
}
