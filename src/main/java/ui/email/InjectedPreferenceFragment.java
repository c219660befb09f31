/*
 * Preference fragment base that connects Hilt injection to a ChangeEmailFragment. On attach it
 * wraps the host context in a component context and injects once through the generated component.
 * It gets that component from a FragmentComponentManager created lazily on first use. getContext
 * and onGetLayoutInflater hand out wrapped contexts so that views and lookups reach the component,
 * and the default ViewModel factory goes through Hilt's fragment factory.
 */
package ui.email;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailFragment;

public abstract class InjectedPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Created once on first need and then kept; later attaches reuse it instead of wrapping again.
     */
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the fix is disabled, getContext keeps returning the wrapper even after the
            // fragment's own context turns null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     *
     * @return the wrapped component context, or {@code null} while the fragment has no context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Re-attaching to a different activity fails this check, because the kept wrapper still
        // resolves to the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNecessary();
    }

    public final FragmentComponentManager getComponentManager() {
        // The field is volatile and re-checked under the lock, so concurrent callers create at
        // most one manager.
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
     * Creates the component manager. This can be overridden to return a different component manager if necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach does not inject again.
            injected = true;
            // The inject() method of the corresponding injector which provides all the fragment dependencies
            ((ChangeEmailFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater so that inflated views also see the component context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
