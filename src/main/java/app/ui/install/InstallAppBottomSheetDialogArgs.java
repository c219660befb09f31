/*
 * Holds the one required StoreApp navigation argument and rebuilds it from a Bundle. fromBundle,
 * reachable statically or through Companion, checks that the key exists, that StoreApp is
 * Parcelable or Serializable, and that the stored value is non-null, and throws otherwise. equals,
 * hashCode and toString depend only on the app.
 */
package app.ui.install;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.jalvazo.platform.model.store.StoreApp;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InstallAppBottomSheetDialogArgs implements NavArgs {

    @NotNull
    private final StoreApp app;
    /**
     * Created in the static initializer, so the static fromBundle can delegate to it as soon as
     * the class loads.
     */
    public static final Companion Companion;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final InstallAppBottomSheetDialogArgs fromBundle(@NotNull Bundle bundle) {
            StoreApp storeApp;
            // Sets the class loader first so the Bundle can unparcel StoreApp values when they are
            // read.
            bundle.setClassLoader(InstallAppBottomSheetDialogArgs.class.getClassLoader());
            InstallAppBottomSheetDialogArgs args;
            if (bundle.containsKey("app")) {
                // Checked at run time on every call: a StoreApp that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException even when the key is
                // present.
                if (!Parcelable.class.isAssignableFrom(StoreApp.class) && !Serializable.class.isAssignableFrom(StoreApp.class)) {
                    throw new UnsupportedOperationException(StoreApp.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // Any stored object that is not a StoreApp fails this cast with
                // ClassCastException.
                storeApp = (StoreApp) bundle.get("app");
                // A key mapped to null is rejected separately from a missing key, each with its
                // own IllegalArgumentException message.
                if (storeApp == null) {
                    throw new IllegalArgumentException("Argument \"app\" is marked as non-null but was passed a null value.");
                }

                args = new InstallAppBottomSheetDialogArgs(storeApp);
            } else {
                throw new IllegalArgumentException("Required argument \"app\" is missing and does not have an android:defaultValue");
            }

            return args;
        }
    }

    public InstallAppBottomSheetDialogArgs(@NotNull StoreApp app) {
        this.app = app;
    }

    @NotNull
    public static final InstallAppBottomSheetDialogArgs fromBundle(@NotNull Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @NotNull
    public final StoreApp getApp() {
        return this.app;
    }

    @NotNull
    public String toString() {
        return "InstallAppBottomSheetDialogArgs(app=" + this.app + ")";
    }

    public int hashCode() {
        return this.app.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstallAppBottomSheetDialogArgs)) {
            return false;
        } else if (!Intrinsics.areEqual(this.app, ((InstallAppBottomSheetDialogArgs) other).app)) {
            return false;
        }

        return true;
    }

    static {
        Companion = new InstallAppBottomSheetDialogArgs.Companion(null);
    }
}
