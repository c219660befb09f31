/*
 * Models the two places the Spotify screen can navigate to: the Spotify app, identified by a URI
 * schema and a package name, and a connect page identified by a URL. Both are value types whose
 * equals, hashCode and toString are based on their fields, so destinations with equal fields
 * compare equal.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SpotifyDestination {
   private SpotifyDestination() {
   }

   /**
    * Subclasses go through this marker constructor, which only delegates to the private
    * no-argument one.
    */
   public SpotifyDestination(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final class SpotifyApp extends SpotifyDestination {
      @NotNull
      private final String schema;
      @NotNull
      private final String packageName;

      @NotNull
      public final String getPackageName() {
         return this.packageName;
      }

      @NotNull
      public final String getSchema() {
         return this.schema;
      }

      public SpotifyApp(@NotNull String schema, @NotNull String packageName) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(schema, "schema");
         // The null-check message names the parameter package, matching the label used in
         // toString.
         Intrinsics.checkNotNullParameter(packageName, "package");
         this.schema = schema;
         this.packageName = packageName;
      }

      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SpotifyDestination.SpotifyApp)) {
            return false;
         } else {
            SpotifyDestination.SpotifyApp app = (SpotifyDestination.SpotifyApp)other;
            // Both schema and packageName must match; Intrinsics.areEqual also handles nulls,
            // though the constructor rejects them.
            if (!Intrinsics.areEqual(this.schema, app.schema)) {
               return false;
            } else if (!Intrinsics.areEqual(this.packageName, app.packageName)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         // Combines the two field hashes with multiplier 31; for example, schema hash 2 and
         // package hash 5 give 2 * 31 + 5 = 67.
         return this.schema.hashCode() * 31 + this.packageName.hashCode();
      }

      @NotNull
      public String toString() {
         return "SpotifyApp(schema=" + this.schema + ", package=" + this.packageName + ")";
      }
   }

   public static final class SpotifyConnectPage extends SpotifyDestination {
      @NotNull
      private final String url;

      @NotNull
      public final String getUrl() {
         return this.url;
      }

      public SpotifyConnectPage(@NotNull String url) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(url, "url");
         this.url = url;
      }

      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SpotifyDestination.SpotifyConnectPage)) {
            return false;
         } else {
            SpotifyDestination.SpotifyConnectPage page = (SpotifyDestination.SpotifyConnectPage)other;
            if (!Intrinsics.areEqual(this.url, page.url)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         // Matches equals, which compares only the url.
         return this.url.hashCode();
      }

      @NotNull
      public String toString() {
         return "SpotifyConnectPage(url=" + this.url + ")";
      }
   }
}
