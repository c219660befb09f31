/*
 * Attaches a Hilt component to a bottom sheet dialog fragment. On attach it builds a context
 * wrapper tied to the fragment, creates the component manager once, and has the generated
 * component run onInstall on the dialog one time. getContext, the layout inflater and the default
 * view model factory all go through that component.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.install.InstallAppBottomSheetListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class InjectableBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
   private ContextWrapper componentContext;
   private boolean disableGetContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * Builds the wrapper once; later calls keep the first wrapper and the flag read alongside it.
    */
   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // disableGetContext can be true only after a wrapper was built, so with that flag set the
      // stored wrapper is returned even while no host context exists; otherwise a detached
      // fragment gets null.
      if (super.getContext() != null || this.disableGetContext) {
         this.ensureComponentContext();
         return this.componentContext;
      } else {
         return null;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // Re-attaching to a different activity fails here with IllegalStateException, since the
      // stored wrapper still points at the first activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.injectIfNeeded();
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked locking on the volatile field creates the manager at most once even if
      // several threads ask first.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectIfNeeded() {
      // The flag limits onInstall to one call even if both onAttach overloads run for the same
      // attach.
      if (!this.injected) {
         this.injected = true;
         ((InstallAppBottomSheetListener)this.generatedComponent()).onInstall((InstallAppBottomSheetDialog)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloned with a component-aware context so views inflated in this fragment see the wrapper
      // rather than the plain context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The fragment's own default factory is handed to DefaultViewModelFactories, and what it
      // returns becomes this fragment's default.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Package-private, so only classes in this package can extend it.
    */
   InjectableBottomSheetDialog() {
   }
}
