/*
 * Hilt fragment base that wraps the fragment's context and layout inflater so that injection-aware
 * lookups reach the fragment component. It also injects the fragment the first time it attaches.
 * getComponentManager lazily creates a single FragmentComponentManager, which generatedComponent
 * uses. injectOnce casts that component to AppListFragmentInjector and casts this fragment to
 * MarketPrivateAppListFragment, so concrete subclasses must be that fragment type.
 */
package app.nordenix;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.ui.BaseFragment;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked lock in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is made; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private boolean disableGetContext;
    /**
     * Guards injectOnce so that both onAttach overloads, or a reattach, inject only once.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper once, from the base context at first attach; later calls reuse it.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, as Fragment does, unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    /**
     * @returns The component managing the injectors for this Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists; the second, under the lock,
        // stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager that is used by {@link #getComponentManager()}.
     *
     * <p>Subclasses should override this method if a different manager logic is needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects fragment when the {@link Activity} is available for a {@link Fragment}.
     *
     * <p>The default implementation will attempt to inject when {@code onAttach} is called.
     *
     * <p>Subclasses may change the injection time for a {@link Fragment} if needed.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((AppListFragmentInjector) this.generatedComponent()).injectAppListFragment((MarketPrivateAppListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is kept across attaches, so reattaching to a different activity would leave
        // it pointing at the old one; this check fails fast instead.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped with this fragment, so views can be injected
        // from the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can resolve their dependencies,
        // falling back to the default factory for other view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
