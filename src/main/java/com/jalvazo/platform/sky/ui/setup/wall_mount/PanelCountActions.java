/*
 * Builds the navigation directions that leave the panel-count screen, each one pairing an action
 * id with an argument Bundle. The factory is reachable only through the static field factory. It
 * makes an Action either for the more-features graph, carrying the product code, or for the shape
 * catalogue, carrying six arguments. The static toSyviMex$default fills in left-out catalogue
 * arguments according to a bit mask, then delegates to toSyviMex.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.jalvazo.platform.sky.R;

/** Directions from the panel-count screen: on to the shape catalog, or to the features of the product. */
public final class PanelCountActions {
    public static final Factory factory = new Factory();

    private PanelCountActions() {
    }

    /**
     * getArguments returns the same Bundle on every call, so any change a caller makes to it stays
     * with the action.
     */
    private static final class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Only the product code is passed to the more-features graph.
         */
        public NavDirections toGetMoreNavGraph(String productCode) {
            Bundle args = new Bundle();
            args.putString("product_code", productCode);
            return new Action(R.id.action_adjustPanelsCount_to_getMore_nav_graph, args);
        }

        /** The arguments of the shape catalog, under the keys it reads. */
        public NavDirections toSyviMex(String productCode, int panelCount, String shapeId, boolean isPanelCountConfigurable, boolean showInstallInstructions, String[] categoryFilter) {
            Bundle args = new Bundle();
            args.putString("product_code", productCode);
            args.putInt("panel_count", panelCount);
            args.putString("shape_id", shapeId);
            args.putBoolean("is_panel_count_configurable", isPanelCountConfigurable);
            args.putBoolean("show_install_instructions", showInstallInstructions);
            // A null shapeId or categoryFilter is stored as a null value under its key, not left
            // out.
            args.putStringArray("categoryFilter", categoryFilter);
            return new Action(R.id.action_adjustPanelsCount_to_syviMexFragment, args);
        }

        /** Bits of mask 4, 8, 16 and 32 leave shapeId (null), the two flags (true) and categoryFilter (null) at their defaults. */
        public static NavDirections toSyviMex$default(Factory factory, String productCode, int panelCount, String shapeId, boolean isPanelCountConfigurable, boolean showInstallInstructions, String[] categoryFilter, int mask, Object unused) {
            // For example, mask 12 (4 | 8) with shapeId "x" and isPanelCountConfigurable false
            // yields null and true, while showInstallInstructions and categoryFilter pass through
            // as given. Bits 1 and 2 are not read, so productCode and panelCount are always taken
            // as given, and the last parameter is ignored.
            return factory.toSyviMex(productCode, panelCount, (mask & 4) != 0 ? null : shapeId, (mask & 8) != 0 || isPanelCountConfigurable,
                    (mask & 16) != 0 || showInstallInstructions, (mask & 32) != 0 ? null : categoryFilter);
        }
    }
}
