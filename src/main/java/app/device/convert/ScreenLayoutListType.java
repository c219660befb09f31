/*
 * Captures a list of raw Pair, so Gson reads each pair's contents untyped.
 */
package app.device.convert;

import kotlin.Pair;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ScreenLayoutListType extends
    TypeToken<List<? extends Pair>> {
    ScreenLayoutListType() {}
}
