/*
 * Navigation arguments that carry one required MarketPrivateCategory, read from a Bundle under the
 * key category_type. The static fromBundle delegates to the companion, which checks the key and
 * the value before it builds the immutable args. Equality and hashing depend only on that single
 * category.
 */
package app.nordenix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateCategory;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryFragmentArgs implements NavArgs {
    public static final Companion COMPANION = new Companion(null);


    private final MarketPrivateCategory categoryType;

    public CategoryFragmentArgs(MarketPrivateCategory categoryType) {
        Intrinsics.checkNotNullParameter(categoryType, "categoryType");
        this.categoryType = categoryType;
    }

    public static final CategoryFragmentArgs fromBundle(Bundle bundle) {
        return COMPANION.fromBundle(bundle);
    }

    public final MarketPrivateCategory getCategoryType() {
        return this.categoryType;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryFragmentArgs)) return false;

        CategoryFragmentArgs args = (CategoryFragmentArgs) other;
        // Categories are compared by identity, so two args are equal only when they hold the same
        // instance.
        return this.categoryType == args.categoryType;
    }

    public int hashCode() {
        return this.categoryType.hashCode();
    }

    public String toString() {
        return "MarketPrivateAppListFragmentArgs(categoryType=" + this.categoryType + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public final CategoryFragmentArgs fromBundle(Bundle bundle) {
            MarketPrivateCategory categoryType;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so that a parcelled category can be restored
            // with this app's classes.
            bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
            // A missing key throws, since there is no default value to fall back on.
            if (bundle.containsKey("category_type")) {
                // Reading through bundle.get works only for Parcelable or Serializable types, so
                // any other type is rejected with UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(MarketPrivateCategory.class) || Serializable.class.isAssignableFrom(MarketPrivateCategory.class)) {
                    categoryType = (MarketPrivateCategory) bundle.get("category_type");
                    // A key that is present but holds null is also rejected, which keeps
                    // categoryType non-null.
                    if (categoryType == null) {
                        throw new IllegalArgumentException("Argument \"category_type\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(MarketPrivateCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"category_type\" is missing and does not have an android:defaultValue");
            }

            return new CategoryFragmentArgs(categoryType);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
