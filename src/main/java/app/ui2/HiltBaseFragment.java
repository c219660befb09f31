package app.ui2;

import Ma.f_2;

import Oa.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt-style base fragment. It wraps the host context and injects itself once, on first attach.
 */
public abstract class HiltBaseFragment extends DialogFragment implements Oa.b_2 {
    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean parentIsHiltContext;

    HiltBaseFragment() {}

    @Override
    public Context getContext() {
        // Reports no context when detached, unless the wrapper was built from a Hilt context.
        if (super.getContext() == null && !this.parentIsHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Built once. Later attaches reuse this wrapper.
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.parentIsHiltContext = Ia.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A second attach must bring the same activity. A retained fragment moved to a new
        // activity fails here.
        c_2.c(contextWrapper2 == null || f_2.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            // The lock lets only one thread create the manager. The second null test stops a
            // thread that waited from creating another.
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

    protected void inject() {
        // The flag makes repeat attaches skip injection.
        if (!this.injected) {
            this.injected = true;
            ((WidgetPickerComponent) f()).inject((WidgetPickerDialog) Oa.d_2.a(this));
        }
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the wrapped context, not the raw host one.
        return result.cloneInContext(f_2.c(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
