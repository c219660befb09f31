package app.device.convert;

import X5.a_2;

import java.util.Map;

/**
 * Fixes the type argument for stringObjectMapFromJson; only this package creates instances.
 */
public final class StringObjectMapType extends
    a_2<Map<String, ? extends Object>> {
    StringObjectMapType() {}
}
