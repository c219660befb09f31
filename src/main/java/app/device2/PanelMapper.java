/*
 * Converts a network panel resource into the ScreenPanel model, matching its type string
 * regardless of case while copying the address and uuid unchanged.
 */
package app.device2;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource;
import com.jalvazo.platform.sky.model.layout.ScreenPanel;

import java.util.Locale;

public abstract class PanelMapper {
    public static final ScreenPanel toPanel(ScreenPanelResource screenPanelResource) {
        Intrinsics.checkNotNullParameter(screenPanelResource, "<this>");
        String address = screenPanelResource.getAddress();
        // Locale.ROOT keeps the lowercasing the same on every device locale, so "T64" and "t64"
        // both match below.
        String lowerCase = screenPanelResource.getType().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (Intrinsics.areEqual(lowerCase, "t64")) {
            return new ScreenPanel(address, ScreenPanel.Type.T64.INSTANCE, screenPanelResource.getUuid());
        }
        // A type that is neither "t64" nor "s37x8" after lowercasing goes into Unknown in its
        // original case, so "X1" stays "X1" rather than "x1".
        return Intrinsics.areEqual(lowerCase, "s37x8") ? new ScreenPanel(address, ScreenPanel.Type.S37X8.INSTANCE, screenPanelResource.getUuid()) : new ScreenPanel(address, new ScreenPanel.Type.Unknown(screenPanelResource.getType()), screenPanelResource.getUuid());
    }
}
