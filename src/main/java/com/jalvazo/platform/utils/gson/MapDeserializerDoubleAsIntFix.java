/*
 * Turns a JSON tree into plain Java values by recursion: objects become LinkedHashMaps that keep
 * key order, arrays become ArrayLists, booleans and strings stay as they are, and JSON null gives
 * null. Whole numbers come back as Integer, Long or BigDecimal, the first that fits, and other
 * numbers as Double.
 */
package com.jalvazo.platform.utils.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Reads a JSON object into a Map whose whole numbers stay Integer (or Long, or BigDecimal beyond the long range) instead of Gson's
 * default Double; nested objects and arrays are read the same way.
 */
public class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return (Map<String, Object>) read(json);
    }

    private static Object read(JsonElement in) {
        if (in.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) in) list.add(read(e));
            return list;
        }
        if (in.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Entry<String, JsonElement> e : ((JsonObject) in).entrySet()) map.put(e.getKey(), read(e.getValue()));
            return map;
        }
        if (in.isJsonPrimitive()) {
            JsonPrimitive p = in.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            // The double is read first, so a value BigDecimal cannot parse, such as NaN or
            // Infinity, can still be returned as a double.
            double d = p.getAsDouble();
            BigDecimal bd;
            try {
                bd = p.getAsBigDecimal();
            } catch (NumberFormatException notFinite) {
                return d;
            }
            // Whole-number test: 2.0 strips to 2 with scale 0 and counts, while 2.5 keeps scale 1
            // and falls through to Double. Zero is accepted by its sign alone.
            if (bd.signum() == 0 || bd.stripTrailingZeros().scale() <= 0) {
                try {
                    long l = bd.longValueExact();
                    // Casting to int and comparing shows whether the long fits an int: 5 stays
                    // Integer, while 3000000000 becomes Long.
                    return l == (int) l ? (Object) (int) l : (Object) l;
                } catch (ArithmeticException outOfLong) {
                    return bd;
                }
            }
            return d;
        }
        return null;
    }
}
