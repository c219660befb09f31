package app.util2;

import app.json.Order;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Utility class for various operations with fields.
 */
public abstract class FieldUtils {

    /**
     * Orders fields by their Order value, lowest first; fields without Order sort after the
     * annotated ones.
     */
    private static final Comparator annotationComparator = new Comparator() {

        public int compareByAnnotation(Field arg0, Field arg1) {
            Order annotation0 = arg0.getAnnotation(Order.class);
            Order annotation1 = arg1.getAnnotation(Order.class);

            if (annotation0 == null && annotation1 == null) return 1;
            if (annotation0 == null) return 1;
            if (annotation1 == null) return -1;

            return annotation0.value() - annotation1.value();
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareByAnnotation((Field) arg0, (Field) arg1);
        }
    };

    /**
     * Find a field of the class and its super-classes. The name of the field is a string constant,
     * so the method does not support flat field names (dot-separated names).
     *
     * @param root  the root class
     * @param fName the name of the field to find
     * @return the found field
     * @throws java.lang.NoSuchFieldException
     */
    public static Field findField(Class root, String fName)
        throws NoSuchFieldException
    {
        // Searches from the runtime class upward, so a field declared in a subclass hides a
        // same-named field in a superclass.
        Class cls = root;

        while (true) {
            try {
                return cls.getDeclaredField(fName);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
                // Past the top of the hierarchy the search fails with a NoSuchFieldException that
                // has no message.
                if (cls == null) throw new NoSuchFieldException();
            }
        } // while
    } // findField()

    /**
     * A field that has SerializedName matches only by that annotation's value, never by its Java
     * name. A field without it matches by name only when matchByName is true. Subclass fields are
     * checked before superclass fields.
     */
    public static Field findFieldByAnnotationOrName(Class root, String fName, boolean matchByName)
        throws NoSuchFieldException
    {
        Class cls = root;

        while (true) {
            Field[] fields = cls.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    SerializedName jsonFName = field.getAnnotation(SerializedName.class);
                    if (jsonFName != null) {
                        if (fName.equals(jsonFName.value()))
                            return field;
                    } else {
                        if (matchByName && fName.equals(field.getName()))
                            return field;
                    }
                } // for
            }

            // Moves to the superclass only after every field of the current class has been tried.
            cls = cls.getSuperclass();
            if (cls == null)
                throw new NoSuchFieldException();
        } // while
    } // findFieldByAnnotationOrName()

	/**
	 * Get the value of a field (including super classes). The name of the field is a
     * string constant, so the method does not support flat field names (dot-separated names).
     *
	 * @param root the root object
	 * @param fName name name of the field
	 * @return the value of the field
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 */
    public static Object getFieldValue(Object root, String fName)
        throws IllegalAccessException, NoSuchFieldException
    {
        // root must be non-null. The search starts at its runtime class, and setAccessible lets
        // private fields be read.
        Field field = findField(root.getClass(), fName);
        field.setAccessible(true);
        return field.get(root);
    } // getFieldValue()

    /**
     * Set a new value to a field (including super classes). The name of the field is a
     * string constant, so the method does not support flat field names (dot-separated names).
     *
     * @param root the root object
     * @param fName name name of the field
     * @param value the new value to set
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    public static void setFieldValue(Object root, String fName, Object value)
        throws IllegalAccessException, NoSuchFieldException
    {
        // setAccessible lets private fields be written; a value of the wrong type makes Field.set
        // throw.
        Field field = findField(root.getClass(), fName);
        field.setAccessible(true);
        field.set(root, value);
    } // setFieldValue()
}
