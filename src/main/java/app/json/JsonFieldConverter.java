/*
 * Coerces a loosely typed value into the type a target field declares. Nested Content objects are
 * rebuilt from maps, and booleans and numbers are converted from numbers or strings. Annotated
 * List and Map fields have their elements converted in place by recursing into convertFieldValue
 * with a null field. objectToMap and mapToObject move between Content objects and maps by
 * round-tripping through a JSON tree built with the shared GsonProvider Gson.
 */
package app.json;

import com.google.common.util.concurrent.AtomicDouble;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * 필드 타입에 맞게 값을 변환하는 작업
 */
public abstract class JsonFieldConverter {
    /**
     * Branches are tried in order and the first matching field type wins; a value that fits no
     * branch, or a number type a branch does not cover, is returned unchanged, so callers may
     * still receive a mismatched type.
     */
    public static Object convertFieldValue(Field field, Class<?> fieldClass, String fieldName, Object value) throws JSONException {
        if (Content.class.isAssignableFrom(fieldClass) && !(value instanceof Content)) {
            if (!(value instanceof Map)) {
                throw new JSONException("Field named ' " + fieldName + " ' type is GsonSerializable, but the map value for that key expected to be Map, but was " + value.getClass());
            }
            // The rebuilt object replaces value before the type dispatch below.
            value = mapToObject((Map<String, ?>) value, fieldClass);
        }

        if (String.class.isAssignableFrom(fieldClass)) {
            //need to convert to string
            return value.toString();
        }

        //boolean
        if (boolean.class.isAssignableFrom(fieldClass) || Boolean.class.isAssignableFrom(fieldClass)) {
            if (value instanceof Boolean) {
                //return if value is already a boolean
                return value;
            }
            else if (value instanceof Number) {
                // Any non-zero integer part means true, so 2 gives true, but 0.5 truncates to 0
                // and gives false.
                return ((Number) value).intValue() != 0;
            }
            else if (value instanceof String) {
                // Only a case-insensitive "true" gives true; every other string, including "1" or
                // "yes", gives false.
                return Boolean.valueOf((String) value);
            }
            return value;
        }
        //number
        else if (fieldClass.isPrimitive() || Number.class.isAssignableFrom(fieldClass)) {
            if (value instanceof Number) {
                // number -> number conversion
                if (int.class.equals(fieldClass) || Integer.class.equals(fieldClass)) {
                    if (value instanceof Integer) {
                        return value;
                    }
                    // Narrowing follows the Number methods, so a fractional value truncates toward
                    // zero, e.g. 3.9 becomes 3.
                    return ((Number) value).intValue();
                }
                else if (long.class.equals(fieldClass) || Long.class.equals(fieldClass)) {
                    if (value instanceof Long) {
                        return value;
                    }
                    return ((Number) value).longValue();
                }
                else if (double.class.equals(fieldClass) || Double.class.equals(fieldClass)) {
                    if (value instanceof Double) {
                        return value;
                    }
                    return ((Number) value).doubleValue();
                }
                else if (float.class.equals(fieldClass) || Float.class.equals(fieldClass)) {
                    if (value instanceof Float) {
                        return value;
                    }
                    return ((Number) value).floatValue();
                }
                else if (short.class.equals(fieldClass) || Short.class.equals(fieldClass)) {
                    if (value instanceof Short) {
                        return value;
                    }
                    return ((Number) value).shortValue();
                }
                else if (byte.class.equals(fieldClass) || Byte.class.equals(fieldClass)) {
                    if (value instanceof Byte) {
                        return value;
                    }
                    return ((Number) value).byteValue();
                }
                else if (BigInteger.class.equals(fieldClass)) {
                    if (value instanceof BigInteger) {
                        return value;
                    }
                    return BigInteger.valueOf(((Number) value).longValue());
                }
                else if (BigDecimal.class.equals(fieldClass)) {
                    if (value instanceof BigDecimal) {
                        return value;
                    }
                    // Built from the double, so BigDecimal.valueOf uses the double's shortest
                    // string form, e.g. 0.1 stays 0.1 rather than its binary expansion.
                    return BigDecimal.valueOf(((Number) value).doubleValue());
                }
                else if (AtomicInteger.class.equals(fieldClass)) {
                    if (value instanceof AtomicInteger) {
                        return value;
                    }
                    return new AtomicInteger(((Number) value).intValue());
                }
                else if (AtomicDouble.class.equals(fieldClass)) {
                    if (value instanceof AtomicDouble) {
                        return value;
                    }
                    return new AtomicDouble(((Number) value).doubleValue());
                }
                // if we cannot convert the number type, we just return the original value
            }
            else if (value instanceof String) {
                //string -> number
                // first, we parse the string as a double value
                final Double bigDecimal;
                try {
                    // Every numeric string is first parsed as a double, so a non-numeric string
                    // throws here for every target type; BigInteger, BigDecimal and the atomic
                    // types have no string case below, so for them the original String is kept.
                    bigDecimal = Double.parseDouble((String) value);
                }
                catch (NumberFormatException e) {
                    // number is not valid -> throw exception
                    throw new JSONException(String.format(Locale.US, "Invalid value for fieldType '%s': '%s'", fieldClass, value));
                }

                if (int.class.isAssignableFrom(fieldClass) || Integer.class.isAssignableFrom(fieldClass)) {
                    // Double.intValue truncates toward zero and saturates, so "3.7" gives 3 and
                    // "1e12" gives Integer.MAX_VALUE.
                    value = bigDecimal.intValue();
                }
                else if (long.class.isAssignableFrom(fieldClass) || Long.class.isAssignableFrom(fieldClass)) {
                    try {
                        // The exact parse comes first so that integers beyond double precision
                        // survive: "9007199254740993" stays exact, where the double would round it
                        // to 9007199254740992. A string like "12.5" fails here and falls back to
                        // the truncated double, 12.
                        value = Long.parseLong(((String) value).trim());
                    }
                    catch (NumberFormatException e) {
                        value = bigDecimal.longValue();
                    }
                }
                else if (short.class.isAssignableFrom(fieldClass) || Short.class.isAssignableFrom(fieldClass)) {
                    // The double is cast to int before narrowing to short, so out-of-range values
                    // wrap, e.g. "40000" gives -25536.
                    value = bigDecimal.shortValue();
                }
                else if (double.class.isAssignableFrom(fieldClass) || Double.class.isAssignableFrom(fieldClass)) {
                    value = bigDecimal;
                }
                else if (float.class.isAssignableFrom(fieldClass) || Float.class.isAssignableFrom(fieldClass)) {
                    value = bigDecimal.floatValue();
                }
                else if (byte.class.isAssignableFrom(fieldClass) || Byte.class.isAssignableFrom(fieldClass)) {
                    // The same int-then-byte narrowing turns "200" into -56.
                    value = bigDecimal.byteValue();
                }
            }
        }
        //list
        else if (field != null && value instanceof List && List.class.isAssignableFrom(fieldClass)) {
            final CollectionElementType annotation = field.getAnnotation(CollectionElementType.class);
            // Without the annotation, or with anything other than exactly one class, the list is
            // returned as is.
            if (annotation != null && annotation.value() != null && annotation.value().length == 1) {
                Class<?> valueClass = annotation.value()[0];

                List<Object> sourceList = (List<Object>) value;
                int lengthBefore = sourceList.size();
                // The caller's list is updated in place with set, so it must support set; the
                // same, now mutated, list is returned.
                for (int i = 0; i < lengthBefore; i++) {
                    Object oldObject = sourceList.get(i);
                    Object newObject = convertFieldValue(null, valueClass, "<LIST ARGUMENT>", oldObject);
                    if (oldObject != newObject) {
                        sourceList.set(i, newObject);
                    }
                }
            }
        }
        //map
        else if (field != null && value instanceof Map && Map.class.isAssignableFrom(fieldClass)) {
            final CollectionElementType annotation = field.getAnnotation(CollectionElementType.class);
            // Only the value type at index 1 is used; keys are never converted.
            if (annotation != null && annotation.value() != null && annotation.value().length == 2) {
                Class<?> valueClass = annotation.value()[1]; // get the second collection argument, which is the value

                Map<Object, Object> sourceMap = (Map<Object, Object>) value;
                Set<Map.Entry<Object, Object>> sourceEntries = sourceMap.entrySet();
                for (Map.Entry<Object, Object> entry : sourceEntries) {
                    Object oldObject = entry.getValue();
                    Object newObject = convertFieldValue(null, valueClass, "<MAP VALUE ARGUMENT>", oldObject);
                    if (oldObject != newObject) {
                        entry.setValue(newObject);
                    }
                }
            }
        }
        return value;
    }
    /**
     * Serializes to a JSON tree and reads it back as Map<String, ?>, so the value types in the
     * result come from the map deserializer registered in GsonProvider, not from the object's
     * field types.
     */
    public static Map objectToMap(Content content) {
        JsonElement json = GsonProvider.getInstance().gson.toJsonTree(content);
        return GsonProvider.getInstance().gson.fromJson(json, new com.google.gson.reflect.TypeToken<Map<String, ?>>() {}.getType());
    }

    public static <T> T mapToObject(Map<String, ?> map, Class<T> cls) throws org.json.JSONException {
        JsonElement json = GsonProvider.getInstance().gson.toJsonTree(map);
        try {
            return GsonProvider.getInstance().gson.fromJson(json, cls);
        } catch (com.google.gson.JsonParseException e) {
            // Gson parse failures are rethrown as JSONException carrying only the message;
            // String.valueOf turns a null message into "null".
            throw new org.json.JSONException(String.valueOf(e.getMessage()));
        }
    }
}
