/*
 * Captures the generic type of a ScreenLayoutVertexEntity list for Gson deserialization.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import app.layout.ScreenLayoutVertexEntity;

import java.util.List;

public final class DeviceItemListType extends
    TypeToken<List<? extends ScreenLayoutVertexEntity>> {
    DeviceItemListType() {}
}
