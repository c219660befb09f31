// Stands for dagger.internal.Preconditions; the shrunk c() is checkNotNullFromProvides.
package Pa;

public class b_2 {
    public static <T> T c(T reference) { return dagger.internal.Preconditions.checkNotNullFromProvides(reference); }
}
