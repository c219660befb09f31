package com.jalvazo.platform.sky.ui.shape_catalog;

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

/**
 * Base class that wires SyviMexFragment into its Hilt component. The component manager is
 * built on first use, and injection runs once, on the first attach.
 */
public abstract class Hilt_SyviMexFragment extends Fragment implements GeneratedComponentManager<Object> {

    private ContextWrapper baseContext;
    private boolean getContextFixDisabled;

    /**
     * The cached component manager for this fragment.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * The lock for synchronizing the access of {@code componentManager}.
     */
    private final Object componentLock = new Object();

    /**
     * Get the cached component manager for the current fragment, or create one if it is not
     * created yet.
     */
    public final FragmentComponentManager getComponentManager() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_SyviMexFragment() {
    }

    // A detached fragment has no context unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // If the fix is disabled, a detached fragment still returns the wrapper built on an
        // earlier attach.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }

        initializeContext();
        return baseContext;
    }

    private void initializeContext() {
        // This runs only once. The wrapper and the fix flag are both fixed by the first attached
        // context and are never rebuilt.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * @return The ComponentManager for this class.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @SuppressWarnings("unchecked")
    protected void inject() {
        // The flag makes repeated attaches inject only once, even though both onAttach overloads
        // call this.
        if (!injected) {
            injected = true;
            SyviMexFragmentInjector injector = (SyviMexFragmentInjector) generatedComponent();
            SyviMexFragment uncheckedFragment = UnsafeCasts.unsafeCast(this);
            injector.injectSyviMexFragment(uncheckedFragment);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A wrapper left from an earlier attach must belong to this same activity, so a retained
        // fragment reattached to a new activity fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around this fragment rather
        // than the bare inflater context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                localInflater,
                /* parent= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;
}
