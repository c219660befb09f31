/*
 * Base fragment that wires Hilt injection by hand: it lazily builds a FragmentComponentManager,
 * wraps the host context, and injects the fragment through DetailComponent. Either onAttach
 * overload first creates the wrapper context via injectIfNeeded and then calls inject, which
 * guards itself with the injected flag so it runs once. getContext and onGetLayoutInflater hand
 * out contexts wrapped by the component manager, and the default view model factory is routed
 * through Hilt's fragment factory.
 */
package app.integration.ui;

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

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Created at most once through double-checked locking in getComponentManager; volatile makes the
   * published instance visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set before injecting, so repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  HiltBaseFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  private void injectIfNeeded() {
    // Wrapper and flag are computed on the first call only and reused after.
    if (contextWrapper == null) {
      // set the wrapper context.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // set the flag for if getContext() needs to be overridden
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.content.Context getContext() {
    // Without a host context, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    // Reached with a null host context only when the fix flag is disabled, which means an earlier
    // call already built the wrapper, so that wrapper is returned.
    injectIfNeeded();
    return contextWrapper;
  }

  private ContextWrapper contextWrapper;
  private boolean disableGetContext;

  /**
   * Inject the Fragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DetailComponent) generatedComponent()).inject(UnsafeCasts
          .<IntegrationDetailFragment>unsafeCast(this));
    }
  }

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
   * Creates a new component manager for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // If a wrapper exists from an earlier attach, the new activity must be the one it wraps, or
    // checkState throws.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component-aware wrapper so inflation uses the Hilt context.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
