// Stands for kotlin.TuplesKt: a() is to().
package Cb;

import kotlin.Pair;

public class r_2 {
    public static <A, B> Pair<A, B> a(A first, B second) { return kotlin.TuplesKt.to(first, second); }
}
