/*
 * Builds the two NavDirections that AddNewDeviceFragment navigates with. Each action pairs a
 * navigation action id from R with a product code, which getArguments places under the key
 * product_code. The action classes are private, so outside this file they can be obtained only
 * through the Companion factory. Each class compares instances by product code alone.
 */
package com.jalvazo.platform.sky.ui.setup;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.jalvazo.platform.sky.R;

public abstract class AddNewDeviceFragmentDirections {

    /**
     * Single shared factory instance, created through the marker constructor, which delegates to
     * the private no-argument constructor.
     */
    public static final DirectionsFactory Companion = new DirectionsFactory(null);

    public static final class DirectionsFactory {
        private DirectionsFactory() {
        }

        public final NavDirections actionGetMoreFeatures(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            return new GetMoreFeaturesAction(productCode);
        }

        public final NavDirections actionMountToTheWall(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            return new MountToTheWallAction(productCode);
        }

        public DirectionsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static final class GetMoreFeaturesAction implements NavDirections {
        private final int actionId;
        private final String productCode;

        public GetMoreFeaturesAction(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            this.productCode = productCode;
            this.actionId = R.id.actionAddNewDeviceFragmentToGetMoreFeatures;
        }

        /**
         * actionId is fixed per class, so equality only checks the type and productCode. For
         * example, two GetMoreFeaturesAction instances built from the same code string are equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetMoreFeaturesAction)) {
                return false;
            }
            GetMoreFeaturesAction getMoreFeaturesAction = (GetMoreFeaturesAction) other;
            if (!Intrinsics.areEqual(this.productCode, getMoreFeaturesAction.productCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The destination reads its argument by this key, so product_code must match the
            // argument name declared for it in the navigation graph.
            bundle.putString("product_code", this.productCode);
            return bundle;
        }

        public int hashCode() {
            // Matches equals by hashing only productCode, which the constructor guarantees is
            // non-null.
            return this.productCode.hashCode();
        }

        public String toString() {
            return "ActionAddNewDeviceFragmentToGetMoreFeatures(productCode=" + this.productCode + ")";
        }
    }

    /**
     * Same shape as GetMoreFeaturesAction but with the mount-to-the-wall action id. The instanceof
     * check in equals keeps the two types unequal even for the same product code.
     */
    private static final class MountToTheWallAction implements NavDirections {
        private final int actionId;
        private final String productCode;

        public MountToTheWallAction(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            this.productCode = productCode;
            this.actionId = R.id.actionAddNewDeviceFragmentToMountToTheWall;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MountToTheWallAction)) {
                return false;
            }
            MountToTheWallAction mountToTheWallAction = (MountToTheWallAction) other;
            if (!Intrinsics.areEqual(this.productCode, mountToTheWallAction.productCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Uses the same argument key as GetMoreFeaturesAction.
            bundle.putString("product_code", this.productCode);
            return bundle;
        }

        public int hashCode() {
            return this.productCode.hashCode();
        }

        public String toString() {
            return "ActionAddNewDeviceFragmentToMountToTheWall(productCode=" + this.productCode + ")";
        }
    }
}
