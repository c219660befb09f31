package app.device.convert;

import X5.a_2;

import app.layout.ScreenLayoutVertexEntity;

import java.util.List;

/**
 * Fixes the type argument for deviceItemsFromJson; only this package creates instances.
 */
public final class DeviceItemListType extends
    a_2<List<? extends ScreenLayoutVertexEntity>> {
    DeviceItemListType() {}
}
