/*
 * Base fragment that wires Hilt dependency injection into the store category screen. On attach it
 * wraps the host context, then injects once through a lazily built FragmentComponentManager whose
 * component is cast to CategoryFragmentInjector. getContext and onGetLayoutInflater hand out the
 * wrapped context so that lookups and inflated views see the Hilt component. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package app.store2;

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

import androidx.lifecycle.ViewModelProvider;

import app.store.StoreAppFragment;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryFragment;

public abstract class HiltCategoryFragment extends StoreAppFragment implements GeneratedComponentManager {
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null; when false it returns null in that case.
     */
    private boolean contextChecked;
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager;
     * componentLock guards its creation.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to one run even when both onAttach overloads fire or the fragment is
     * attached again.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both the base context and contextChecked are unset, so this
        // returns null rather than creating a wrapper around a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first caller builds the manager under componentLock, and
        // later callers read the volatile field without locking.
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
     * Overridable factory hook, called at most once per fragment by getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so if inject throws it is not retried on a later
        // attach.
        this.injected = true;
        ((CategoryFragmentInjector) generatedComponent()).inject((AppsFromStoreCategoryFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity than the one the existing wrapper was
        // built for; the first attach always passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads run initContext and injectOnce, and their guards make repeated
        // calls harmless.
        initContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the context from FragmentComponentManager.createContextWrapper instead of the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
