// Stands for kotlin.collections.SetsKt under its shrunk member names.
package Db;

import java.util.Set;

public class N_2 {
    public static <T> Set<T> e() { return kotlin.collections.SetsKt.emptySet(); }
}
