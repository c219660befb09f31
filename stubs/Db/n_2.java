// Stands for kotlin.collections.CollectionsKt under its shrunk member names; each hands on to the real one.
package Db;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class n_2 {
    public static <T> List<T> e(T element) { return CollectionsKt.listOf(element); }
    @SafeVarargs public static <T> ArrayList<T> g(T... elements) { return CollectionsKt.arrayListOf(elements); }
    public static <T> List<T> k() { return CollectionsKt.emptyList(); }
    @SafeVarargs public static <T> List<T> n(T... elements) { return ArraysKt.asList(elements); }
    public static <T> int a0(List<? extends T> list, T element) { return list.indexOf(element); }
    public static <T> T g0(List<? extends T> list) { return CollectionsKt.last(list); }
    @SafeVarargs public static <T> List<T> p(T... elements) { return CollectionsKt.mutableListOf(elements); }
    public static <T> List<T> q0(Iterable<? extends T> iterable) { return CollectionsKt.toList(iterable); }
    public static <T> List<T> r0(Iterable<? extends T> iterable, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(iterable, comparator); }
    public static <T> List<T> R(Iterable<? extends T> iterable) { return CollectionsKt.reversed(iterable); }
    public static <T> List<T> T(Iterable<? extends T> iterable) { return CollectionsKt.filterNotNull(iterable); }
    public static <T> int u(Iterable<? extends T> iterable, int fallback) { return CollectionsKt.collectionSizeOrDefault(iterable, fallback); }
    public static <T> void w(List<T> list, Comparator<? super T> comparator) { CollectionsKt.sortWith(list, comparator); }
    public static int collectionSizeOrDefault(Iterable<?> iterable, int fallback) { return CollectionsKt.collectionSizeOrDefault(iterable, fallback); }
}
