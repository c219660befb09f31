package app.store2;

import Oa.b_2;
import Oa.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.store.StoreAppFragment;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryFragment;

public abstract class HiltCategoryFragment extends StoreAppFragment implements b_2 {
    private boolean contextChecked;
    private ContextWrapper contextWrapper;
    /**
     * volatile is required by the double-checked locking in getComponentManager, so another thread
     * never sees a half-built manager.
     */
    private volatile Ma.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper once from the base context. Later calls keep the first one.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = Ma.f_2.b(super.getContext(), this);
            this.contextChecked = Ia.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is null and was never checked. Otherwise it
        // returns the lazily built wrapper.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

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

    protected Ma.f_2 createComponentManager() {
        return new Ma.f_2(this);
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so repeated attach calls inject at most once.
        this.injected = true;
        ((CategoryFragmentInjector) f()).inject((AppsFromStoreCategoryFragment) Oa.d_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different Activity fails here, because the wrapper still holds the
        // first one.
        c_2.c(contextWrapper == null || Ma.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the context from Ma.f_2.c instead of the plain inflater context.
        return inflater.cloneInContext(Ma.f_2.c(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
