/*
 * Carries the arguments of a screen that adjusts a panel count: a product code, a panel count and
 * a screen layout type. The Companion's fromBundle rebuilds them from the keys product_code,
 * panels_count and screen_type. It requires the first two keys and falls back to
 * ScreenLayoutType.FREEFORM when screen_type is absent. The constructor rejects a null code or
 * type. equals, hashCode and toString cover all three fields.
 */
package setup.mount;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

import java.io.Serializable;

public final class AdjustPanelCountFragmentArgs implements NavArgs {
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);
    private final String productCode;
    /**
     * Any int is accepted; neither the constructor nor fromBundle checks its range, so zero or
     * negative counts pass through.
     */
    private final int panelsCount;
    private final ScreenLayoutType screenType;

    public AdjustPanelCountFragmentArgs(String productCode, int panelsCount, ScreenLayoutType screenType) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        this.productCode = productCode;
        this.panelsCount = panelsCount;
        this.screenType = screenType;
    }

    public static final AdjustPanelCountFragmentArgs fromBundle(Bundle bundle) {
        return AdjustPanelCountFragmentArgs.Companion.fromBundle(bundle);
    }

    public final int getPanelsCount() {
        return this.panelsCount;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final ScreenLayoutType getScreenType() {
        return this.screenType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdjustPanelCountFragmentArgs)) {
            return false;
        } else {
            AdjustPanelCountFragmentArgs otherArgs = (AdjustPanelCountFragmentArgs)other;
            if (!Intrinsics.areEqual(this.productCode, otherArgs.productCode)) {
                return false;
            } else if (this.panelsCount != otherArgs.panelsCount) {
                return false;
            } else {
                // screenType is compared by reference, so two args are equal only when they hold
                // the very same layout instance.
                return this.screenType == otherArgs.screenType;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.productCode.hashCode();
        // Example: a code hash C, panelsCount 4 and a layout hash L give (C*31 + 4)*31 + L; int
        // overflow just wraps around.
        return (result * 31 + this.panelsCount) * 31 + this.screenType.hashCode();
    }

    @Override
    public String toString() {
        String productCode = this.productCode;
        int panelsCount = this.panelsCount;
        ScreenLayoutType screenType = this.screenType;
        return "AdjustPanelCountFragmentArgs(productCode=" + productCode + ", panelsCount=" + panelsCount + ", screenType=" + screenType + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        public final AdjustPanelCountFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // This must happen before bundle.get, so a stored ScreenLayoutType can be unparcelled
            // with this app's classes.
            bundle.setClassLoader(AdjustPanelCountFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("product_code")) {
                String productCode = bundle.getString("product_code");
                if (productCode == null) {
                    throw new IllegalArgumentException("Argument \"product_code\" is marked as non-null but was passed a null value.");
                } else if (bundle.containsKey("panels_count")) {
                    int panelsCount = bundle.getInt("panels_count");
                    ScreenLayoutType screenType;
                    if (bundle.containsKey("screen_type")) {
                        Object value;
                        // The Parcelable or Serializable check runs only when screen_type is
                        // present, so a bundle without that key never reaches it.
                        if (!Parcelable.class.isAssignableFrom(ScreenLayoutType.class) && !Serializable.class.isAssignableFrom(ScreenLayoutType.class)) {
                            throw new UnsupportedOperationException(ScreenLayoutType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }

                        value = (ScreenLayoutType)bundle.get("screen_type");
                        if (value == null) {
                            throw new IllegalArgumentException("Argument \"screen_type\" is marked as non-null but was passed a null value.");
                        }

                        screenType = (ScreenLayoutType)value;
                    } else {
                        // Example: a bundle with product_code "X" and panels_count 3 but no
                        // screen_type yields (X, 3, FREEFORM).
                        screenType = ScreenLayoutType.FREEFORM;
                    }

                    return new AdjustPanelCountFragmentArgs(productCode, panelsCount, screenType);
                } else {
                    throw new IllegalArgumentException("Required argument \"panels_count\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"product_code\" is missing and does not have an android:defaultValue");
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
