/*
 * Adds Hilt dependency injection to a preference fragment whose runtime type must be
 * ManagePasswordFragment. On attach it first builds a context wrapper around the host context,
 * then asks the lazily created component manager for the generated component and injects this
 * fragment through ManagePasswordFragmentInjector, at most once per instance. The same wrapper is
 * returned from getContext and backs the cloned layout inflater, and view models are built through
 * Hilt's default fragment factory.
 */
package account.password;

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

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordFragment;

public abstract class HiltManagePasswordFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
   private ContextWrapper contextWrapper;
   /**
    * Holds the get-context-fix-disabled flag; when true, getContext keeps returning the stored
    * wrapper even after the base context is gone.
    */
   private boolean injected;
   /**
    * Volatile so the double-checked read in componentManager sees a fully built manager written by
    * another thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Set before injecting, so the second onAttach overload or a later reattach does not inject
    * again.
    */
   private boolean injectedFlag = false;

   private void injectIfNeeded() {
      // The wrapper is built only on the first call; later calls keep it even if the base context
      // has changed.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Fails with the message below when an existing wrapper resolves to a different activity, so
      // one instance cannot be attached to a second activity.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      this.inject();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   // Lazily creates the component manager, guarded by double-checked locking.
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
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

   // Returns the wrapped context once attached, or null while detached.
   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.injected) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.contextWrapper;
      }
   }

   protected void inject() {
      if (!this.injectedFlag) {
         this.injectedFlag = true;
         ((ManagePasswordFragmentInjector)this.generatedComponent()).injectManagePasswordFragment((ManagePasswordFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater see the component-aware wrapper instead of the plain
      // host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
