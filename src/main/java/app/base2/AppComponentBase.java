/*
 * Declares the activity-level injection surface as one abstract type with no members. It
 * implements the app's activity injector and listener interfaces together with Hilt's
 * ActivityComponent and GeneratedComponent markers. Because the class adds nothing, a concrete
 * subclass must implement every abstract method those interfaces declare. The ActivityEntryPoint
 * supplies default view-model factories to activities. The FragmentComponentBuilderEntryPoint lets
 * fragments build their component from this activity-level one.
 */
package app.base2;

/**
 * Adding an activity to injection or removing one means editing this implements list. A method the
 * subclass lacks shows up as a compile error rather than at run time.
 */
public abstract class AppComponentBase implements
        com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresLoginCallback,
        com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresProductsComponent,
        com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectInjector,
        com.jalvazo.platform.devicewidget.config.auth.OAuth2WebInjector,
        com.jalvazo.platform.devicewidget.config.auth.OAuth2WidgetPreferenceInjector,
        com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtInjector,
        com.jalvazo.platform.devicewidget.config.calendar.GCLoginInjector,
        com.jalvazo.platform.devicewidget.config.facebook.FacebookLoginInjector,
        com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivityInjector,
        com.jalvazo.platform.devicewidget.config.preference.ArrayPreferenceListener,
        com.jalvazo.platform.devicewidget.config.twitter.TwitterLoginActivityInjector,
        app.account.ui.AccountActivityInjector,
        app.account.ui.LoginActivityInjector,
        app.device4.DeviceWidgetsActivityInjector,
        app.ui.builtinapps.BuiltInAppsActivityComponent,
        app.store.AppStoreActivityListener,
        com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivityComponent,
        app.feedback.ui.ReportActivityInjector,
        app.alarms.AlarmsActivityInjector,
        app.privivio.report.ClockFaceReportListener,
        app.consent.DeviceConsentActivityInjector,
        lanvovel.LanvoVelActivityListener,
        app.schedule.ScheduleActivityInjector,
        settings.navigation.SettingsActivityInjector,
        app.firmware.FirmwareUpgradeActivityInjector,
        app.setup.AddDeviceActivityInjector,
        di.DeviceSetupActivity_GeneratedInjector,
        di.GetMoreFeaturesActivity_GeneratedInjector,
        app.shapeconfig.ShapeConfigurationActivityInjector,
        setup.mount.MountToTheWallActivityInjector,
        app.di.MainActivityInjector,
        email.widget.SmtpCredentialsCallback,
        spotify.SpotifyActivityListener,
        webcontent.BrowseDeviceWebContentActivityInjector,
        scan.ScanQrCodeActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
