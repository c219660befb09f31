/*
 * Abstract Hilt activity-retained component type that also exposes entry points for building
 * activity components and for the retained lifecycle.
 */
package app.base2;

public abstract class BaseMixinComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
