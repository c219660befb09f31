/*
 * Abstract Hilt component type that implements AppInjector, the type InjectedApplicationBase casts
 * its generated component to. It also implements the builder entry points for activity-retained
 * and service components.
 */
package app.base2;

public abstract class ContentComponentBase implements AppInjector,
        com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.ClockFaceWidgetPreference.IconEditorComponent, com.jalvazo.platform.ui.BaseAccountActivity.SessionEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
