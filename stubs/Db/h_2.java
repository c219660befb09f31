// Stands for kotlin.collections.ArraysKt under its shrunk member names.
package Db;

import java.util.List;
import kotlin.collections.ArraysKt;

public class h_2 {
    public static <T> int F(T[] array, T element) { return ArraysKt.indexOf(array, element); }
    public static <T> List<T> N(T[] array) { return ArraysKt.toList(array); }
}
