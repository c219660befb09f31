/*
 * Coerces a single value, or the elements of a list, to a requested class. convert returns the
 * value as is when it already fits. Otherwise it turns anything into a string, parses strings to
 * Boolean, and narrows or widens Number values; every other pairing yields null. convertList
 * applies convert to each element.
 */
package app.util2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ConvertUtils {

    /** Converts the {@code value} to the given {@code clazz}.
     *
     * @param clazz the destination type
     * @param value the source value
     * @return the converted value or null
     */
    public static Object convert(final Class clazz, Object value) {
        // Null input always yields null, whatever the target class.
        if (value == null) {
            return null;
        } else if (clazz.isInstance(value)) {
            // if the types match, then return unchanged
            return value;
        }

        // True for String and for its supertypes such as CharSequence, so an Integer 5 requested
        // as CharSequence becomes "5".
        if (clazz.isAssignableFrom(String.class)) {
            return asString(value);
        }

        // Only strings convert to Boolean, and any text other than "true" in any letter case gives
        // false; a Number such as 1 yields null.
        if (clazz.isAssignableFrom(Boolean.class)) {
            if (value instanceof String)
                return Boolean.valueOf((String) value);
            return null;
        }

        // Standard Java narrowing applies: 3.9 requested as Integer gives 3, and Long 300
        // requested as Byte gives 44. A Number subclass not listed below falls through to null.
        if (Number.class.isAssignableFrom(clazz)) {
            if (!(value instanceof Number))
                return null;

            Number numValue = (Number) value;

            if (Integer.class.isAssignableFrom(clazz)) {
                return numValue.intValue();
            } else if (Long.class.isAssignableFrom(clazz)) {
                return numValue.longValue();
            } else if (Float.class.isAssignableFrom(clazz)) {
                return numValue.floatValue();
            } else if (Double.class.isAssignableFrom(clazz)) {
                return numValue.doubleValue();
            } else if (Short.class.isAssignableFrom(clazz)) {
                return numValue.shortValue();
            } else if (Byte.class.isAssignableFrom(clazz)) {
                return numValue.byteValue();
            } else if (AtomicInteger.class.isAssignableFrom(clazz)) {
                return new AtomicInteger(numValue.intValue());
            } else if (AtomicLong.class.isAssignableFrom(clazz)) {
                return new AtomicLong(numValue.longValue());
            } else if (BigDecimal.class.isAssignableFrom(clazz)) {
                // Goes through double, so a Long above 2^53 can lose digits.
                return BigDecimal.valueOf(numValue.doubleValue());
            } else if (BigInteger.class.isAssignableFrom(clazz)) {
                return BigInteger.valueOf(numValue.longValue());
            }
        }

        return null;
    }

    /** Converts all elements inside the list to the specified type.
     *
     * @param clazz a class of the elements
     * @param value a list to convert
     */
    public static List convertList(final Class clazz, Object value) {
        // A List is changed in place and returned; an element whose conversion gives null keeps
        // its old value.
        if (value instanceof List) {
            List list = (List) value;

            for (int i = 0; i < list.size(); ++i) {
                Object listValue = list.get(i);
                Object converted = convert(clazz, listValue);
                if (converted != null && converted != listValue) {
                    list.set(i, converted);
                }
            }

            return list;
        } else if (value instanceof Iterable) {
            // Any other Iterable gives a new list that drops elements converting to null; the
            // capacity falls back to 10 when the size is not known.
            List resultList = new ArrayList(value instanceof Collection ? ((Collection) value).size() : 10);

            for (Object listValue : (Iterable) value) {
                Object converted = convert(clazz, listValue);
                if (converted != null) {
                    resultList.add(converted);
                }
            }

            return resultList;
        }
        // Anything that is not Iterable, including null, gives null.
        return null;
    }

    public static String asString(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return value != null ? value.toString() : null;
    }
}
