/*
 * Captures List<? extends String> so Gson can read JSON arrays of strings.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends
    TypeToken<List<? extends String>> {
    StringListType() {}
}
