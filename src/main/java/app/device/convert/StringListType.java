package app.device.convert;

import X5.a_2;

import java.util.List;

/**
 * Fixes the type argument for stringsFromJson; only this package creates instances.
 */
public final class StringListType extends
    a_2<List<? extends String>> {
    StringListType() {}
}
