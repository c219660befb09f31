/*
 * Base fragment that gives the home tab Hilt injection. On attach it builds a context wrapper tied
 * to this fragment and injects the fragment once through HomeTabEntryPoint. getContext and layout
 * inflation then hand out that wrapped context, and Hilt's fragment factory wraps the view-model
 * factory. The component manager is created lazily under a lock and cached.
 */
package app.market.featured;

import app.store.StoreAppFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabFragment;

public abstract class HiltHomeTabFragmentBase extends StoreAppFragment implements GeneratedComponentManager {
   /**
    * Built on the first attach from the host context and reused after that.
    */
   private ContextWrapper contextWrapper;
   private final Object componentLock;
   private boolean disableGetContext;
   /**
    * volatile lets the unlocked first check in getComponentManager see a manager that another
    * thread has set.
    */
   private volatile FragmentComponentManager componentManager;
   private boolean injected;

   public HiltHomeTabFragmentBase() {
      super();
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * Only the first call creates the wrapper and reads the fix flag; later calls leave both as
    * they are.
    */
   private void initializeComponentContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      Context context;
      // Returns null while detached unless the fix flag is disabled; in that case the cached
      // wrapper is returned, or one is built.
      if (super.getContext() == null && !this.disableGetContext) {
         context = null;
      } else {
         this.initializeComponentContext();
         context = this.contextWrapper;
      }

      return context;
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked: the lock is taken only while no manager exists, and the second check stops
      // two threads from each creating one.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // Both onAttach overloads can run for one attach, so the flag limits injection to a single
      // call.
      if (!this.injected) {
         this.injected = true;
         ((HomeTabEntryPoint)this.generatedComponent()).injectHomeTab((AppStoreHomeTabFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A fragment reattached to a different activity would keep the old wrapper, so that case
      // fails the state check.
      boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a wrapped context, so views this fragment inflates can reach the
      // fragment's component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
