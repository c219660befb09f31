package app.account.manage;

import Ma.f_2;
import Oa.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountFragment;

/**
 * Base for ManageAccountFragment. It keeps one context wrapper, builds its component holder lazily
 * and injects the fragment when it attaches.
 */
public abstract class ManageAccountFragmentBase extends PreferenceFragmentCompat implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private boolean hasGeneratedContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built once, and later calls keep the first one even if the host context
        // changes.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.hasGeneratedContext = Ia.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When there is no host context and the flag was never set, there is nothing to wrap, so
        // null is returned.
        if (super.getContext() == null && !this.hasGeneratedContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A second attach to a different activity fails this check, because the cached wrapper
        // still refers to the first one.
        Oa.c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    // Created lazily with double-checked locking.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    // Injects the fragment only once, on the first attach.
    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested attach during injection does not
            // inject again.
            this.injected = true;
            ((ManageAccountInjector) f()).inject((ManageAccountFragment) Oa.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone, so the inflater returned by the superclass is left
        // unchanged.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
