/*
 * Builds NavDirections for the two navigation actions that leave the mount-to-the-wall screen: one
 * to the new-sky setup destination and one to the get-more graph. Callers go through the single
 * Actions instance in the static actions field, whose methods null-check the product code and
 * return an immutable direction object. Each direction pairs a fixed action id with a Bundle that
 * carries the product code under the key product_code. Two directions of the same class are equal
 * exactly when their product codes match.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.jalvazo.platform.sky.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * MountToTheWallFragment directions.
 */
public abstract class MountToTheWallDirections {
    /**
     * The public Actions constructor ignores its marker argument, so passing null yields this
     * shared instance.
     */
    public static final Actions actions = new Actions(null);

    /**
     * ActionMountToTheWallFragmentToSetupNewSky.
     */
    private static final class ActionToSetupNewSky implements NavDirections {
        private final String productCode;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that edits the returned arguments
            // leaves this object unchanged; for example, actionToSetupNewSky("A1") gives a Bundle
            // holding product_code = "A1".
            final Bundle arguments = new Bundle();
            arguments.putString("product_code", this.productCode);
            return arguments;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionToSetupNewSky(String productCode) {
            // Throws if productCode is null, so hashCode and getArguments never see a null code.
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            this.productCode = productCode;
            this.actionId = R.id.action_mountToTheWallFragment_to_setupNewSky;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionToSetupNewSky)) {
                return false;
            } else {
                ActionToSetupNewSky otherAction = (ActionToSetupNewSky) other;
                // actionId is the same constant for every instance of this class, so comparing
                // productCode alone is enough.
                if (!Intrinsics.areEqual(this.productCode, otherAction.productCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.productCode.hashCode();
        }

        @Override
        public String toString() {
            return "ActionMountToTheWallFragmentToSetupNewSky(productCode=" + this.productCode + ")";
        }
    }

    /**
     * ActionMountToTheWallFragmentToGetMoreNavGraph.
     */
    private static final class ActionToGetMore implements NavDirections {
        private final String productCode;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            final Bundle arguments = new Bundle();
            // Uses the same product_code key as ActionToSetupNewSky.
            arguments.putString("product_code", this.productCode);
            return arguments;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionToGetMore(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            this.productCode = productCode;
            this.actionId = R.id.action_mountToTheWallFragment_to_getMore_nav_graph;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionToGetMore)) {
                return false;
            } else {
                ActionToGetMore otherAction = (ActionToGetMore) other;
                if (!Intrinsics.areEqual(this.productCode, otherAction.productCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Consistent with equals, which looks only at productCode; two actions built with the
            // same code hash alike.
            return this.productCode.hashCode();
        }

        @Override
        public String toString() {
            return "ActionMountToTheWallFragmentToGetMoreNavGraph(productCode=" + this.productCode + ")";
        }
    }

    /**
     * Actions.
     */
    public static final class Actions {
        private Actions() {
        }

        /**
         * Only forwards to the private constructor; the marker value is never read.
         */
        public Actions(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToSetupNewSky(String productCode) {
            // Checked here and again in the constructor, so a null code throws before any
            // direction object is created.
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            return new ActionToSetupNewSky(productCode);
        }

        public final NavDirections actionToGetMore(String productCode) {
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            return new ActionToGetMore(productCode);
        }
    }
}
