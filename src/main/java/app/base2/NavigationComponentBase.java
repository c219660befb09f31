/*
 * Abstract Hilt ViewModel-scoped component type that also exposes the view-model factories entry
 * point.
 */
package app.base2;

public abstract class NavigationComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
