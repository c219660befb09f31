package app.ui.devicesapps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.viewmodel.HiltViewModelFactories;

/**
 * A {@link Fragment} base implementation with Hilt injection capabilities.
 * <p>
 * The fragment injects itself when it is attached through {@link #onAttach(Activity)} or
 * {@link #onAttach(Context)}.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
  /**
   * volatile so a manager published by one thread is fully visible to others in the double-checked
   * lock below.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both attach callbacks call inject; this flag makes injection happen only once.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  InjectableFragment() {}

  /**
   * Creates the component manager of this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Ensures that the component context has been initialized as a side effect.
  private void ensureComponentContext() {
    // Built once from the host context and reused afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for use by this fragment. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns the component context instead of the host context.
   * <p>
   * Returns {@code null} when the fragment is not attached, unless {@code hasHiltContext} is set.
   *
   * @see #onAttach(Activity)
   * @see #onAttach(Context)
   * @see FragmentComponentManager
   */
  @Override
  public Context getContext() {
    // With no host context and no Hilt context there is nothing to wrap, so null is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Called when this Fragment has been attached to the supplied {@code activity}.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity the component context was built for.
    Preconditions
        .checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    ensureComponentContext();
    inject();
  }

  /**
   * Called when this Fragment has been attached to the supplied {@code context}.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a failing injection is not retried. The cast accepts only
      // DeviceShapeConfigurationFragment.
      injected = true;
      ((FragmentInjector) (generatedComponent())).inject((DeviceShapeConfigurationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflate views with the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
