// Stands for dagger.hilt.android.internal.managers.ComponentSupplier.
package Ma;

public interface e_2 extends dagger.hilt.android.internal.managers.ComponentSupplier {}
