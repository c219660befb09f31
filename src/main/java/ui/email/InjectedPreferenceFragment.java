package ui.email;

import Ia.a_2;

import La.HiltViewModelFactories;

import Ma.FragmentComponentManager;

import Oa.b_2;
import Oa.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailFragment;

/**
 * Base of ChangeEmailFragment that wraps its context, injects it once on attach and wraps its view
 * model factory.
 */
public abstract class InjectedPreferenceFragment extends PreferenceFragmentCompat implements b_2 {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only once, so a later attach keeps the wrapper made for the first
     * context.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.b(super.getContext(), this);
            hasHiltContext = a_2.a(super.getContext());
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
        // Attaching to a different activity is rejected, because ensureContext would keep the
        // wrapper built for the first one.
        Oa.c_2.c(
                wrapper == null || FragmentComponentManager.d(wrapper) == activity,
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

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built manager, and
     * the lock stops it being created twice.
     */
    public final FragmentComponentManager getComponentManager() {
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
    public final Object f() {
        return getComponentManager().f();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so the two attach callbacks inject only once and a failed
            // inject is not retried.
            injected = true;
            // The inject() method of the corresponding injector which provides all the fragment dependencies
            ((ChangeEmailFragmentInjector) f()).inject(UnsafeCasts.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.c(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.b(this, super.getDefaultViewModelProviderFactory());
    }
}
