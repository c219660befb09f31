// Stands for kotlin.collections.MapsKt under its shrunk member names; each hands on to the real one.
package Db;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public class G_2 {
    public static int e(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
    @SafeVarargs public static <K, V> Map<K, V> j(Pair<? extends K, ? extends V>... pairs) { return MapsKt.mapOf(pairs); }
    public static <K, V> Map<K, V> t(Map<? extends K, ? extends V> map) { return MapsKt.toMap(map); }
    public static int mapCapacity(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
}
