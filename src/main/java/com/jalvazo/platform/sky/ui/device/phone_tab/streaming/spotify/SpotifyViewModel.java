/*
 * Holds the Spotify screen's state: whether the Spotify package is installed, exposed as LiveData,
 * and a channel of navigation destinations. The activity registers it as a lifecycle observer and
 * supplies a weak reference to itself as the PackageInstallChecker. The installed flag is computed
 * through that reference on first access and recomputed in every onResume. openSpotifyApp and
 * navigateToConnectPage only send a destination; the activity performs the navigation.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.lifecycle2.EventChannel;
import app.lifecycle2.NavigationFlow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

public final class SpotifyViewModel extends ViewModel implements DefaultLifecycleObserver {
   @NotNull
   private final EventChannel channel = new EventChannel();
   /**
    * The initial value is computed on the first call to getSpotifyInstalled, not at construction,
    * so it reflects whatever activity reference has been set by then.
    */
   private final Lazy spotifyInstalledLazy = LazyKt.lazy((Function0) (() -> new MutableLiveData(this.isSpotifyInstalled())));
   @NotNull
   public static final SpotifyViewModel.Companion Companion = new SpotifyViewModel.Companion((DefaultConstructorMarker)null);
   /**
    * Weak so the view model, which can outlive the activity, does not keep it alive; starts empty.
    */
   @NotNull
   private WeakReference activityRef = new WeakReference((Object)null);

   private final MutableLiveData getSpotifyInstalledMutable() {
      return (MutableLiveData)this.spotifyInstalledLazy.getValue();
   }

   private final boolean isSpotifyInstalled() {
      SpotifyViewModel.PackageInstallChecker callback = (SpotifyViewModel.PackageInstallChecker)this.activityRef.get();
      // An empty or cleared reference counts as not installed.
      return callback != null ? callback.isPackageInstalled("com.spotify.music") : false;
   }

   public final void setActivityRef(@NotNull WeakReference activityRef) {
      Intrinsics.checkNotNullParameter(activityRef, "<set-?>");
      this.activityRef = activityRef;
   }

   public final NavigationFlow getNavigation() {
      return (NavigationFlow)this.channel;
   }

   @NotNull
   public final LiveData getSpotifyInstalled() {
      return (LiveData)this.getSpotifyInstalledMutable();
   }

   public final void navigateToConnectPage() {
      this.channel.send(new SpotifyDestination.SpotifyConnectPage("https://spotify.com/connect"));
   }

   public final void openSpotifyApp() {
      this.channel.send(new SpotifyDestination.SpotifyApp("spotify:open", "com.spotify.music"));
   }

   public void onResume(@NotNull LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      // Refreshes on each resume, so installing or removing Spotify while the screen was away
      // updates the observers.
      this.getSpotifyInstalledMutable().setValue(this.isSpotifyInstalled());
   }

   public void onCreate(@NotNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onCreate(owner);
   }

   public void onStart(@NotNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStart(owner);
   }

   public void onPause(@NotNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onPause(owner);
   }

   public void onStop(@NotNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStop(owner);
   }

   public void onDestroy(@NotNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Implemented by SpotifyActivity; the view model only reaches it through activityRef.
    */
   public interface PackageInstallChecker {
      boolean isPackageInstalled(@NotNull String packageName);
   }
}
