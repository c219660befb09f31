/*
 * Adds Hilt injection to a dialog fragment. On attach it wraps the host context in a
 * component-aware wrapper and then injects the concrete SubmitDiagnosticsFragment through a
 * component taken from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater
 * hand out wrappers so that code and inflated views see the component, and Hilt's factory wraps
 * the default view model factory. Both onAttach overloads build the wrapper before injecting.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.diagnostics2.SubmitDiagnosticsFragmentInjector;

public abstract class DiagnosticsBaseFragment extends DialogFragment implements GeneratedComponentManager {
   /**
    * Created once by injectIfNeeded, then returned by getContext for the rest of this instance's
    * life.
    */
   private ContextWrapper contextWrapper;
   /**
    * When true, getContext keeps returning the wrapper even after super.getContext() becomes null.
    */
   private boolean hasParentContext;
   /**
    * Volatile so the unsynchronized first check in getComponentManager sees a fully built manager
    * published by another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Guards injectOnce and is never reset, so an instance is injected at most once.
    */
   private boolean injected = false;

   /**
    * Builds the wrapper and the parent-context flag only on the first call; later calls keep that
    * first wrapper even if super.getContext() later returns something else.
    */
   private void injectIfNeeded() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Returns null only while super.getContext() is null and no parent context was recorded; otherwise
      // the wrapper is created on demand and returned.
      if (super.getContext() == null && !this.hasParentContext) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.contextWrapper;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A repeat attach passes only if the wrapper built on the first attach resolves to this same
      // activity; otherwise checkState throws.
      Preconditions.checkState(
         wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.injectIfNeeded();
      this.injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      this.injectOnce();
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked lazy creation of the component manager
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Called at most once per instance, inside the lock in getComponentManager; a subclass may
    * override it to supply another manager.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectOnce() {
      if (!this.injected) {
         // The flag is set before inject runs, so even if inject throws, a later attach does not
         // try again.
         this.injected = true;
         ((SubmitDiagnosticsFragmentInjector)this.generatedComponent()).inject((SubmitDiagnosticsFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each inflater is cloned around a fresh wrapper of itself, so views inflated for this
      // fragment resolve the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Package-private, so only classes in this package can extend it.
    */
   DiagnosticsBaseFragment() {
   }
}
