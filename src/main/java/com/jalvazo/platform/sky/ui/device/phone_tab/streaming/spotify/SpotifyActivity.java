/*
 * Shows the Spotify controls screen and carries out the navigation its view model requests.
 * onCreate inflates the data-binding layout, hands it the view model, registers the view model as
 * a lifecycle observer and gives it a weak reference to this activity for isPackageInstalled. Two
 * observers then react: navigation events open either the Spotify package or the connect page URL,
 * and the installed state switches the skip button's label. The lifecycle observer is removed
 * again in onDestroy.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.ui.binding.SpotifyControlsBinding;
import app.lifecycle2.EventObserver;
import app.util.IntentLauncher;
import app.util.PackageInfoReader;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

public final class SpotifyActivity extends BaseActivity implements SpotifyViewModel.PackageInstallChecker {
   /**
    * The view model is created on first getValue from the activity's ViewModelStore, default
    * factory and default creation extras, since no extras producer is passed.
    */
   private final Lazy viewModel$delegate = (Lazy)(new ViewModelLazy(Reflection.getOrCreateKotlinClass(SpotifyViewModel.class), (Function0)(new SpotifyActivityStoreProducer((ComponentActivity)this)), (Function0)(new SpotifyActivityFactoryProducer((ComponentActivity)this)), (Function0)(new SpotifyActivityExtrasProducer((Function0)null, (ComponentActivity)this))));
   private SpotifyControlsBinding binding;

   private final SpotifyViewModel getViewModel() {
      return (SpotifyViewModel)this.viewModel$delegate.getValue();
   }

   private final void observeInstalledState() {
      (this.getViewModel().getSpotifyInstalled()).observe((LifecycleOwner)this, (Observer)(new SpotifyActivityObserver((Function1) (new Function1() {
         public Object invoke(Object value) {
            this.invoke((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Boolean isInstalled) {
            TextView skipButton = SpotifyActivity.this.binding.skipButton;
            SpotifyActivity activity = SpotifyActivity.this;
            Intrinsics.checkNotNullExpressionValue(isInstalled, "isInstalled");
            // Picks one of two string resources depending on whether the package is installed; the
            // label updates on every LiveData change, including the onResume refresh.
            skipButton.setText((CharSequence)activity.getString(isInstalled ? 2132017522 : 2132017362));
         }
      }))));
   }

   private final void observeNavigation() {
      this.getViewModel().getNavigation().observe((LifecycleOwner)this, (Observer)(new EventObserver((Function1) (new Function1() {
         public final void invoke(SpotifyDestination destination) {
            Intrinsics.checkNotNullParameter(destination, "destination");
              // Destinations other than the two known subtypes are ignored.
              if (destination instanceof SpotifyDestination.SpotifyApp) {

                  // Opens the package with the destination's schema, for example spotify:open with
                  // com.spotify.music as sent by openSpotifyApp.
                  IntentLauncher.INSTANCE.openPackage(SpotifyActivity.this,
                          ((SpotifyDestination.SpotifyApp) destination).getPackageName(),
                          ((SpotifyDestination.SpotifyApp) destination).getSchema());
              } else if (destination instanceof SpotifyDestination.SpotifyConnectPage) {
                  IntentLauncher.openUrl$default(IntentLauncher.INSTANCE,
                          SpotifyActivity.this,
                          ((SpotifyDestination.SpotifyConnectPage) destination).getUrl(), 0, 4, (Object) null);
              }

         }

         public Object invoke(Object value) {
            this.invoke((SpotifyDestination)value);
            return Unit.INSTANCE;
         }
      }))));
   }

   /**
    * Returns true when package info can be read and false when the lookup throws
    * NameNotFoundException; other exceptions propagate.
    */
   public boolean isPackageInstalled(@NotNull String packageName) {
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      boolean installed = false;

      try {
         PackageManager packageManager = this.getPackageManager();
         Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
         (new PackageInfoReader(packageManager)).getPackageInfo(packageName, 0L);
         installed = true;
      } catch (PackageManager.NameNotFoundException e) {
         installed = false;
      }

      return installed;
   }

   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SpotifyControlsBinding binding = SpotifyControlsBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      this.binding = binding;
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      binding.setViewModel(this.getViewModel());
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      ((ViewDataBinding)binding).setLifecycleOwner((LifecycleOwner)this);
      // Lets the view model receive onResume, where it re-checks whether Spotify is installed.
      this.getLifecycle().addObserver((LifecycleObserver)this.getViewModel());
      // Must come before the first read of getSpotifyInstalled, because the lazily created
      // LiveData takes its initial value from this reference and starts as false when it is empty.
      this.getViewModel().setActivityRef(new WeakReference(this));
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      this.setContentView(((ViewDataBinding)binding).getRoot());
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // The toolbar from the binding becomes the action bar, and the up arrow is shown only if an
      // action bar is present.
      this.setSupportActionBar(binding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Observers are attached last, after the binding and the activity reference are in place.
      this.observeNavigation();
      this.observeInstalledState();
   }

   protected void onDestroy() {
      // The view model can outlive this activity, so the observer is removed before the activity
      // is torn down.
      this.getLifecycle().removeObserver((LifecycleObserver)this.getViewModel());
      super.onDestroy();
   }
}
