/*
 * Captures a String-keyed map of Object values for Gson to read JSON objects.
 */
package app.device.convert;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringObjectMapType extends
    TypeToken<Map<String, ? extends Object>> {
    StringObjectMapType() {}
}
