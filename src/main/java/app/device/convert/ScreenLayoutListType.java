package app.device.convert;

import Cb.l_2;

import X5.a_2;

import java.util.List;

/**
 * Fixes the raw element type for screenLayoutsFromJson; only this package creates instances.
 */
public final class ScreenLayoutListType extends
    a_2<List<? extends l_2>> {
    ScreenLayoutListType() {}
}
