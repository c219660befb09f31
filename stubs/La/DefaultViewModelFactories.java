// Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (another shrunk name); the members are La.a_2's.
package La;

public class DefaultViewModelFactories extends a_2 {}
