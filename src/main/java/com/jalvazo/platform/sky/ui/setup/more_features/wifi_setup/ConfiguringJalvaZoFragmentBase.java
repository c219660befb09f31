package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import wifi.setup.ConfiguringJalvaZoListener;

/**
 * Wraps the fragment's context and runs a one-time attach step that hands this fragment to
 * attachConfiguringView on the component from f().
 */
public abstract class ConfiguringJalvaZoFragmentBase extends Fragment implements Oa.b_2 {
    private ContextWrapper componentContext;
    private volatile Ma.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private boolean isHiltContext;

    /**
     * Built once. isHiltContext is recorded from the context seen on that first call.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = Ma.f_2.b(super.getContext(), this);
            this.isHiltContext = Ia.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The field is volatile so a manager built under the lock is fully
     * visible to threads that skip it.
     */
    public final Ma.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Before the first attach isHiltContext is false, so a null super context yields null. After
     * that, the cached wrapper is returned.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    protected Ma.f_2 createComponentManager() {
        return new Ma.f_2(this);
    }

    /**
     * The flag is set before the call, so the step runs once although both Y1 and Z1 reach it. f()
     * must return a ConfiguringJalvaZoListener or the cast throws.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ConfiguringJalvaZoListener) f()).attachConfiguringView((ConfiguringJalvaZoFragment) Oa.d_2.a(this));
        }
    }

    /**
     * Fails when the fragment is attached to a different activity than the one its cached wrapper
     * was built from.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        if (contextWrapper != null && Ma.f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        Oa.c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * Views are inflated against the wrapped context rather than the plain one.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(Ma.f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    ConfiguringJalvaZoFragmentBase() {
    }

}
