/*
 * Base dialog fragment that plugs into Hilt dependency injection. It wraps its context so lookups
 * see the fragment's component, builds that component lazily and injects once on attach. onAttach
 * first creates the context wrapper, then inject asks the component manager for the generated
 * component and injects this instance. The layout inflater and the default view-model factory are
 * wrapped in the same way, so inflated views and view models also reach the component.
 */
package app.ui2;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Declared volatile so that the double-checked lock in getComponentManager publishes a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so that a second onAttach does not inject again.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean parentIsHiltContext;

    HiltBaseFragment() {}

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag read in initContext is
        // false; otherwise it ensures that the wrapper exists.
        if (super.getContext() == null && !this.parentIsHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    private void initContext() {
        // The wrapper is built once and later calls keep it, which is why onAttach(Activity)
        // checks that a re-attach targets the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentIsHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A fragment re-attached to another activity would keep a wrapper over the old one, so
        // this check fails instead.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unsynchronized check skips the lock once the manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Injection goes through the component viewed as WidgetPickerComponent, with this
            // instance viewed as WidgetPickerDialog.
            this.injected = true;
            ((WidgetPickerComponent) generatedComponent()).inject((WidgetPickerDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater in a wrapped context lets views inflated through it reach the
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed as the fallback for view models that Hilt
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
