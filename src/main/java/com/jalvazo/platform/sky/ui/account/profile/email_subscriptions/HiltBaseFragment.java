/*
 * Gives the fragment a component-aware context and injects its dependencies once, on attach. Each
 * onAttach overload first builds a context wrapper around the host context through
 * ensureContextWrapper, then calls inject. inject asks the lazily created FragmentComponentManager
 * for the generated component and passes it this fragment. getContext, the layout inflater and the
 * default ViewModel factory all go through the same Hilt wiring, so views and ViewModels see one
 * component. The wrapper and the injected flag last for the life of the instance, so the first
 * attach fixes which activity the fragment belongs to.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import privenix.PriveNixInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base class that wires Hilt injection into {@link PriveNixFragment}.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Built on the first attach and kept after that; onAttach(Activity) checks later attaches
    * against the activity inside it.
    */
   private ContextWrapper contextWrapper;
   private boolean contextInjected;
   /**
    * volatile so that the unlocked null check in getComponentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // True when the library reports its fix flag as disabled; getContext then keeps returning
         // the wrapper even after super.getContext() becomes null.
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked locking: the second null check inside the lock stops two threads from each
      // creating a manager.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public Context getContext() {
      // While detached this returns null, unless the fix-disabled flag set in ensureContextWrapper
      // says to keep handing out the old wrapper.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // Both onAttach overloads call inject, so this flag makes injection happen only once per
      // instance.
      if (!this.injected) {
         this.injected = true;
         ((PriveNixInjector)this.generatedComponent()).inject((PriveNixFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Fails when an earlier attach built the wrapper for a different activity, because the
      // injected component would then belong to that other activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater so that views inflated for this fragment get the Hilt-aware context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Lets Hilt build the ViewModels it provides, and passes the normal default factory along as
      // the delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   HiltBaseFragment() {}
}
