/*
 * Gives an app-details fragment its dependency-injection setup. The component manager is built
 * lazily, and the host context is wrapped so that getContext and the layout inflater both reach
 * the generated component. Injection happens once, when the fragment is attached. inject casts the
 * component to AppDetailsFragmentComponent and this instance to AppDetailsFragment, so
 * AppDetailsFragment is the only subclass this base supports.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class AppDetailsBaseFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built on first attach or first getContext call and reused after that; onAttach(Activity) reads
   * it to check that a later attach targets the same activity.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile together with componentLock gives double-checked locking, so only one manager is
   * created even when several threads ask at the same time.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Taken from the FragmentGetContextFix flag; when it is set, getContext goes on returning the
   * wrapper instead of null after the fragment loses its host.
   */
  private boolean isActivityContext;
  /**
   * The AndroidX onAttach(Context) also calls the older onAttach(Activity) when an activity hosts
   * the fragment, so both overloads run; this flag keeps injection to a single run.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

  @Override
  public Context getContext() {
    // Acts like a plain fragment once detached: it returns null unless the flag is set, and
    // otherwise returns the wrapper.
    if (super.getContext() == null && !isActivityContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Creates the component manager used by this class.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppDetailsFragmentComponent) generatedComponent())
          .injectFragment((AppDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on the first attach, when there is no wrapper yet; it fails if a wrapper exists for a
    // different activity, which happens when a fragment instance is retained and moved.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapped context so that views the fragment inflates can also
    // reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so the view models this fragment requests can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  AppDetailsBaseFragment() {}
}
