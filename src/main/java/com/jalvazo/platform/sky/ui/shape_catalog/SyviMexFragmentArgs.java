/*
 * Holds the navigation arguments for SyviMexFragment and rebuilds them from an argument Bundle.
 * The static fromBundle forwards to the Companion, which requires product_code (non-null) and
 * panel_count. When their keys are absent it fills shape_id with null, is_panel_count_configurable
 * with true, show_install_instructions with true and categoryFilter with null. All six fields are
 * final, and equals, hashCode and toString cover every one of them.
 */
package com.jalvazo.platform.sky.ui.shape_catalog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;

public final class SyviMexFragmentArgs implements NavArgs {
    private final String productCode;
    private final int panelCount;
    private final String shapeId;
    private final boolean isPanelCountConfigurable;
    private final boolean showInstallInstructions;
    private final String[] categoryFilter;

    /**
     * Only productCode is null-checked here. shapeId and categoryFilter may be null, and
     * panelCount is stored with no range check.
     */
    public SyviMexFragmentArgs(String productCode, int panelCount, String shapeId, boolean isPanelCountConfigurable, boolean showInstallInstructions, String[] categoryFilter) {
        Intrinsics.checkNotNullParameter(productCode, "productCode");
        this.productCode = productCode;
        this.panelCount = panelCount;
        this.shapeId = shapeId;
        this.isPanelCountConfigurable = isPanelCountConfigurable;
        this.showInstallInstructions = showInstallInstructions;
        this.categoryFilter = categoryFilter;
    }

    public final String getProductCode() {
        return productCode;
    }

    public final int getPanelCount() {
        return panelCount;
    }

    public final String getShapeId() {
        return shapeId;
    }

    public final boolean isPanelCountConfigurable() {
        return isPanelCountConfigurable;
    }

    public final boolean getShowInstallInstructions() {
        return showInstallInstructions;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show in this
     * instance.
     */
    public final String[] getCategoryFilter() {
        return categoryFilter;
    }

    /**
     * The single Companion instance that the static fromBundle works through.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * @param bundle The bundle to extract the values from.
     * @return A new instance holding the values extracted from the provided @{code bundle}.
     * @throws IllegalArgumentException Thrown if mandatory parameters are missing from the bundle.
     */
    public static final SyviMexFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SyviMexFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any key is read, so the Bundle unparcels its values with this class's
            // loader.
            bundle.setClassLoader(SyviMexFragmentArgs.class.getClassLoader());

            // Presence is checked separately from the value, so a missing key and a key mapped to
            // null give different messages.
            if (!bundle.containsKey("product_code")) {
                throw new IllegalArgumentException("Required argument \"product_code\" is missing and does not have an android:defaultValue");
            }

            String productCode = bundle.getString("product_code");
            if (productCode == null) {
                throw new IllegalArgumentException("Argument \"product_code\" is marked as non-null but was passed a null value.");
            }

            // panel_count has no fallback. For example, a bundle with only product_code "A" throws
            // here, before any optional key is read.
            if (!bundle.containsKey("panel_count")) {
                throw new IllegalArgumentException("Required argument \"panel_count\" is missing and does not have an android:defaultValue");
            }

            int panelCount = bundle.getInt("panel_count");

            // For each optional key, containsKey decides between the default and the stored value.
            // A shape_id key present with a null value still yields null.
            String shapeId = null;
            if (bundle.containsKey("shape_id")) {
                shapeId = bundle.getString("shape_id");
            }

            // Defaults to true when the key is absent. A bundle holding only product_code and
            // panel_count 3 gives shapeId null, both flags true and categoryFilter null.
            boolean isPanelCountConfigurable = true;
            if (bundle.containsKey("is_panel_count_configurable")) {
                isPanelCountConfigurable = bundle.getBoolean("is_panel_count_configurable");
            }

            boolean showInstallInstructions = true;
            if (bundle.containsKey("show_install_instructions")) {
                showInstallInstructions = bundle.getBoolean("show_install_instructions");
            }

            String[] categoryFilter = null;
            // This key is camel case, unlike the snake-case keys above, so whatever writes the
            // bundle must use exactly "categoryFilter".
            if (bundle.containsKey("categoryFilter")) {
                categoryFilter = bundle.getStringArray("categoryFilter");
            }

            return new SyviMexFragmentArgs(
                    productCode,
                    panelCount,
                    shapeId,
                    isPanelCountConfigurable,
                    showInstallInstructions,
                    categoryFilter
            );
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares the fields in declaration order. The nullable strings go through areEqual, so
        // two null shapeIds count as equal.
        if (this == o) return true;
        if (!(o instanceof SyviMexFragmentArgs)) return false;

        SyviMexFragmentArgs that = (SyviMexFragmentArgs) o;
        if (!Intrinsics.areEqual(productCode, that.productCode)) return false;
        if (panelCount != that.panelCount) return false;
        if (!Intrinsics.areEqual(shapeId, that.shapeId)) return false;
        if (isPanelCountConfigurable != that.isPanelCountConfigurable) return false;
        if (showInstallInstructions != that.showInstallInstructions) return false;
        if (!Intrinsics.areEqual(categoryFilter, that.categoryFilter)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31. productCode cannot be null after construction,
        // so its hash is taken directly. A null shapeId or categoryFilter adds 0, and each flag
        // adds 1 when true.
        int result = productCode.hashCode();
        result = 31 * result + panelCount;
        result = 31 * result + (shapeId != null ? shapeId.hashCode() : 0);
        result = 31 * result + (isPanelCountConfigurable ? 1 : 0);
        result = 31 * result + (showInstallInstructions ? 1 : 0);
        result = 31 * result + (categoryFilter != null ? Arrays.hashCode(categoryFilter) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the filter's elements, or "null" when there is no array.
        return "SyviMexFragmentArgs(" +
                "productCode=" + productCode +
                ", panelCount=" + panelCount +
                ", shapeId=" + shapeId +
                ", isPanelCountConfigurable=" + isPanelCountConfigurable +
                ", showInstallInstructions=" + showInstallInstructions +
                ", categoryFilter=" + Arrays.toString(categoryFilter) +
                ')';
    }
}
