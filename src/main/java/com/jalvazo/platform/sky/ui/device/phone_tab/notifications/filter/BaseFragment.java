/*
 * Serves as a base fragment that, on attach, wraps its host context in a fragment-bound
 * ContextWrapper and then binds itself into the generated component through
 * LanvoVelFragmentListener. The wrapper is built once, reused by getContext, and checked against
 * the activity on later attaches. Layout inflaters are cloned around a fresh wrapper so views the
 * fragment inflates see it too. The component manager is built lazily under a lock, and injection
 * runs at most once per instance.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import lanvovel.LanvoVelFragmentListener;

/**
 * Base for LanvoVelFragment. It hands out a context wrapper bound to this fragment and
 * binds the fragment into its Hilt component on attach.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Created on first attach and kept for the fragment's lifetime; getContext returns it instead of
   * the raw host context.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private boolean injected = false;

  BaseFragment() {}

  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once alongside the wrapper; when true, getContext keeps returning the wrapper even
      // after the fragment is detached.
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }

      }

    }
    return this.componentManager;
  }

  @Override
  public Context getContext() {
    // A detached fragment returns null like the base class, unless the flag disables that
    // behaviour, in which case the stored wrapper is returned.
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    this.ensureContextWrapper();
    return this.contextWrapper;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LanvoVelFragmentListener) generatedComponent()).bindFragment((LanvoVelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A retained fragment re-attached to a different activity would keep a wrapper for the old
    // one, so this check throws instead of reusing it.
    Preconditions.checkState(contextWrapper == null ||
                                      FragmentComponentManager.findActivity(contextWrapper) == activity,
                              "onAttach called multiple times with different Context! Hilt Fragments"
                                      + " should not be retained.");
    this.ensureContextWrapper();
    this.inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater rather than reusing the stored one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
                                                        super.getDefaultViewModelProviderFactory());
  }
}
