package app.web.settings;

import Ma.f_2;

import Oa.c_2;
import Oa.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.sky.ui.device._common.fragments.DeviceWebContentFragment;
import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;

public abstract class BaseWebSettingsFragment extends DeviceWebContentFragment implements Oa.b_2 {

    private boolean parentContextAvailable;

    private ContextWrapper componentContext;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Builds componentContext only once; later calls keep the first one even if super's context
     * changes.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            parentContextAvailable = Ia.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // parentContextAvailable stays false until ensureContext runs, so this returns null before
        // attach; once it is true, the component context is returned even when super has none.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Double-checked locking; componentManager must stay volatile so other threads see a fully
     * built manager.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects this fragment through the generated component, only once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a failed inject is not retried, and attaching through both
            // onAttach overloads still injects once.
            injected = true;
            ((WebSettingsInjector) f()).inject((DeviceWebSettingsFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach; afterwards it fails unless f_2.d of the existing context is this
        // activity.
        c_2.c(
                componentContext == null
                        || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
