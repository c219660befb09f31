// Stands for dagger.hilt.internal.UnsafeCasts; hands on to it.
package Oa;

public class d_2 {
    public static <T> T a(Object object) { return dagger.hilt.internal.UnsafeCasts.unsafeCast(object); }
    public static <T> T cast(Object object) { return dagger.hilt.internal.UnsafeCasts.unsafeCast(object); }
    public static <T> T unsafeCast(Object object) { return dagger.hilt.internal.UnsafeCasts.unsafeCast(object); }
}
