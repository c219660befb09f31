/*
 * Builds the app's object graph as a tree of Dagger components. At the top is an application
 * component whose bindings are lazily created singletons; under it are child components for
 * services, retained activity scopes, view models, activities and fragments, and each child is
 * made by a small builder that takes the Android object it serves. Every child keeps references to
 * its parents and reads their provider fields when it needs a shared object, so a singleton is
 * built on its first get() from anywhere in the tree and reused afterwards. Each component maps
 * integer ids to bindings through its own SwitchingProvider, whose get() switches on the id, so an
 * id passed in initialize() must match a case there or get() throws AssertionError. builder(),
 * then appModule(...), then build() must run before anything is injected, and injection works by
 * handing an already constructed Android object to one of a component's inject-style methods.
 */
package di;

import android.app.Activity;
import android.app.Service;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.jalvazo.platform.App;
import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresLoginPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.appfigures.AppFiguresProductsWidgetPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2WebActivity;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2WidgetPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtActivity;
import com.jalvazo.platform.devicewidget.config.calendar.GCLoginPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialsPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.facebook.FacebookLoginPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorActivity;
import com.jalvazo.platform.devicewidget.config.preference.ArrayPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.twitter.TwitterLoginPreferenceActivity;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.integrations.IntegrationType;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import com.jalvazo.platform.sky.services.cloud_messaging.CloudMessagingService;
import com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService;
import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.MainActivityViewModel;
import com.jalvazo.platform.sky.ui.account.AccountActivity;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import com.jalvazo.platform.sky.ui.account.login.LoginFragment;
import com.jalvazo.platform.sky.ui.account.login.reset_password.ResetPasswordFragment;
import com.jalvazo.platform.sky.ui.account.login.signup.ActivateAccountFragment;
import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesFragment;
import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel;
import com.jalvazo.platform.sky.ui.account.login.signup.SignUpFragment;
import com.jalvazo.platform.sky.ui.account.profile.AccountFragment;
import com.jalvazo.platform.sky.ui.account.profile.AccountViewModel;
import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixFragment;
import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountDetailsFragment;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsFragment;
import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountFragment;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailFragment;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedFragment;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordFragment;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordViewModel;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsViewModel;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.MarketAppsTabFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.MarketAppsTabViewModel;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateCategory;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetDialog;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.editor.BravoVioFragment;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode.ScanQrCodeActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity;
import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentActivity;
import com.jalvazo.platform.sky.ui.device.consent.ShareAnalyticsConsentFragment;
import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelActivity;
import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelFragment;
import com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyActivity;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleActivity;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleFragment;
import com.jalvazo.platform.sky.ui.device.settings.SettingsActivity;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutFirmwareVersionFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsFragment;
import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;
import com.jalvazo.platform.sky.ui.devices.DeviceListFragment;
import com.jalvazo.platform.sky.ui.devices.DeviceListViewModel;
import com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportFragment;
import com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingFragment;
import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeActivity;
import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeFragment;
import com.jalvazo.platform.sky.ui.firmware_upgrade.choose_device.DevicesInRecoveryFragment;
import com.jalvazo.platform.sky.ui.inbox.InboxFragment;
import com.jalvazo.platform.sky.ui.inbox.InboxViewModel;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;
import com.jalvazo.platform.sky.ui.settings.AppSettingsFragment;
import com.jalvazo.platform.sky.ui.settings.AppSettingsViewModel;
import com.jalvazo.platform.sky.ui.setup.AddDeviceActivity;
import com.jalvazo.platform.sky.ui.setup.AddNewDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.AddNewDeviceViewModel;
import com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.challenge.UserChallengeFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.choose_device.ChooseDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorFragment;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.WifiSetupChooseNetworkFragment;
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;
import com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionFragment;
import com.jalvazo.platform.sky.ui.setup.recognition.auto.TriangleRecognizer;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationFragment;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationIntroFragment;
import com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountFragment;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivity;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallFragment;
import com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeFragment;
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexFragment;
import com.jalvazo.platform.sky.ui.support.diagnostics.SubmitDiagnosticViewModel;
import com.jalvazo.platform.sky.ui.support.diagnostics.SubmitDiagnosticsFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;


import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;


/**
 * The component factory of dependency injection, dagger setup.
 */
public abstract class AppComponentFactory
{
    /**
     * Entry point of the graph. Each call returns a fresh Builder, and the shown code shares
     * nothing between builders, so two components built from two builders hold two separate sets
     * of singletons, including two databases and two account repositories.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Builder class
     */
    public static final class Builder
    {
        /**
         * Has no setter, so it is still null when build() first runs and is then filled with a new
         * AppModule. If build() is called twice on one builder, the second component reuses that
         * same AppModule object but still gets its own providers and therefore its own singletons.
         */
        private app.di5.AppModule dataModule;
        /**
         * Required input. It is the only source of the Context and Application that almost every
         * binding reads through the ApplicationContextModule_Provide*Factory helpers, so no
         * component can be built without it.
         */
        private ApplicationContextModule appModule;

        /**
         * Private, so the only way to get a builder is the static builder() method above.
         */
        private Builder()
        {

        }

        public AppComponentFactory.Builder appModule(ApplicationContextModule appModule) {
            // checkNotNull throws NullPointerException on a null module right here, so build()
            // later fails only when this setter was never called, not when it was called with
            // null. Returning this allows chaining builder().appModule(m).build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public app.base2.ContentComponentBase build() {
            // The default data module is made at build time rather than when the builder is
            // created, which is why a builder that is never built never allocates one.
            if (dataModule == null) {
                this.dataModule = new app.di5.AppModule();
            }
            // Checked after the default is filled in, so the context module is the only input a
            // caller must supply. If it is missing, checkBuilderRequirement throws
            // IllegalStateException and no component is created.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // The constructor only runs initialize(), which wraps providers; no binding object is
            // created until something calls get() on one of them, so building the component is
            // cheap.
            return new AppComponentFactory.AppComponentImpl(dataModule, appModule);
        }
    }

    /**
     * Application-wide component holding the singleton bindings
     */
    private static final class AppComponentImpl extends app.base2.ContentComponentBase {
        /**
         * Fields provider0 to provider34 hold the application-wide bindings. Field N is created in
         * initialize() around SwitchingProvider id N, so the number in the field name is also the
         * case in SwitchingProvider.get() that builds it. They are private, but the nested
         * component classes in this file read them directly, for example
         * appComponentImpl.provider2.get() for the account repository.
         */
        private Provider provider0;

        /**
         * Result of case 1, built from the main dispatcher and cast to CoroutineScope by each
         * reader. Case 0, case 4, case 32 and lMApi() all take this one cached object.
         */
        private Provider provider1;

        /**
         * Case 2, read everywhere as AccountRepository: most view models, the session binder of
         * the preference and login activities, createDtoCloud() and case 0 all use it. Creating it
         * first requires provider3.
         */
        private Provider provider2;

        /**
         * Case 3, built from the context alone with no other binding, so it is the leaf of both
         * the provider0 and the provider2 chains and is created during whichever of those runs
         * first.
         */
        private Provider provider3;

        /**
         * Case 4, read as AppReviewController. It depends on provider5, so the first read
         * (injectApp does one) pulls in the whole device-list graph beneath case 5.
         */
        private Provider provider4;

        /**
         * Case 5, read everywhere as DeviceListRepository. Its first get() is the most expensive
         * one in this component because it reaches the database, storage, firmware and three
         * device factories.
         */
        private Provider provider5;

        /**
         * Case 6, read as the app database. It needs the cipher from provider7, and cases 5, 11,
         * 13, 18, 19 and 26 plus DeviceWidgetsActivity all receive this same instance.
         */
        private Provider provider6;

        private Provider provider7;

        /**
         * Case 8, read only through sessionManager(), which casts it to CloudStorage and wraps it
         * in a new object on every call.
         */
        private Provider provider8;

        /**
         * Case 9, read as FirmwareRepository by case 5, discoveryHandler(), networkScanner() and
         * the connect-to-device view model, all sharing one instance.
         */
        private Provider provider9;

        private Provider provider10;

        /**
         * Case 11, read as ScannerDeviceFactory. Building it needs the database (provider6) and
         * provider12, which it receives cast to IconRepository.
         */
        private Provider provider11;

        private Provider provider12;

        /**
         * Case 13, read as SensorDeviceFactory by the largest number of view models and factories;
         * it needs the database and provider14.
         */
        private Provider provider13;

        private Provider provider14;

        private Provider provider15;

        private Provider provider16;

        private Provider provider17;

        private Provider provider18;

        /**
         * Case 19, read as SearchHistoryRepository by the app store and app details screens. It is
         * built from the database.
         */
        private Provider provider19;

        /**
         * Case 20, read as LanguageFactory by the device list, device widgets and notification
         * filter view models and the user challenge fragment.
         */
        private Provider provider20;

        private Provider provider21;

        private Provider provider22;

        private Provider provider23;

        private Provider provider24;

        private Provider provider25;

        private Provider provider26;

        private Provider provider27;

        private Provider provider28;

        private Provider provider29;

        private Provider provider30;

        private Provider provider31;

        /**
         * Case 32. Most readers cast it to IntegrationScreenHost, but DeviceListViewModel casts it
         * to NetworkMonitor. Because one cached instance serves every cast, it must implement each
         * of those types, or the reading call fails with ClassCastException.
         */
        private Provider provider32;

        private Provider provider33;

        /**
         * Case 34, read only when injecting the firmware upgrade service, where it is cast to
         * ClockDeviceFactory.
         */
        private Provider provider34;

        /**
         * Self reference passed to every SwitchingProvider and child builder. It is assigned
         * during field initialization, which in Java runs before the constructor body calls
         * initialize(), so no provider ever captures null here.
         */
        private final AppComponentFactory.AppComponentImpl appComponentImpl = this;

        /**
         * Passed as the first argument to nearly every static provide method in this file,
         * including those called from the child components through appComponentImpl.dataModule.
         */
        private final app.di5.AppModule dataModule;

        private final ApplicationContextModule appModule;

        private AppComponentImpl(app.di5.AppModule dataModuleParam, ApplicationContextModule appModuleParam)
        {
            // The modules are kept in fields because the SwitchingProviders and the helper methods
            // read appComponentImpl.dataModule and appModule at get() time rather than when the
            // providers are created.
            this.dataModule = dataModuleParam;
            this.appModule = appModuleParam;
            initialize(dataModuleParam, appModuleParam);
        }

        /**
         * Not cached: each call builds a new provideCloudClient result from the context and a new
         * DtoCloud. Its only caller is lMApi(), so every DeviceListViewModel ends up owning its
         * own instance.
         */
        private app.inbox2.InboxStatusApiStub cloudDataSource() {
            return app.di5.CloudClientProvider.provideCloudClient(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule), createDtoCloud());
        }

        /**
         * Not cached: each call combines the shared provider1 and provider3 singletons with a new
         * cloudDataSource() into a new provideAnalytics result. Its only caller is case 4 of the
         * view-model provider, so one of these is built for each DeviceListViewModel.
         */
        private app.inbox.ViewModelFactory lMApi() {
            return app.di5.AnalyticsProvider.provideAnalytics(dataModule, (kotlinx.coroutines.CoroutineScope) provider1.get(),
                    (app.preferences.AppPreferences) provider3.get(), cloudDataSource());
        }

        /**
         * Not cached. Each call builds a new DtoCloud and passes it along with the application
         * context. Each caller (iconRepository() and the clock-face report factory) gets its own.
         */
        private app.cloud.ClockFaceRepository createEncryptionKeyDataSource() {
            return app.di5.CloudSocketProvider.provideCloudSocket(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule), createDtoCloud());
        }

        /**
         * Not cached, but its only caller is case 5, which DoubleCheck runs once, so in practice
         * one instance exists per application component.
         */
        private cloud.velraria.CloudDeviceSource firmwareDataSource() {
            return app.di5.CloudApiProvider.provideCloudApi(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule), createDtoCloud());
        }

        /**
         * Not cached: each ManualShapeConfigurationViewModel built by fragment case 40 receives a
         * new provideCrashReporter result made from the context only.
         */
        private app.catalog.CloudSyviMexRepository shapeLibrary() {
            return app.di5.CrashReporterProvider.provideCrashReporter(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Not cached: each FirmwareUpgradeViewModel built by fragment case 32 receives a new
         * provideScanner result made from the context only.
         */
        private network.firmware.FirmwareService recoveryClient() {
            return app.di5.ScannerProvider.provideScanner(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * Not cached: a new wrapper around the provider8 singleton on every call, so callers get
         * distinct outer objects over one shared storage. Case 5 calls it once, since that result
         * is cached; the device list, app details and manual shape configuration view models call
         * it once per instance.
         */
        private app.storage.CloudStorageRepository sessionManager() {
            return app.di5.NotifierProvider.provideNotifier(dataModule, (app.storage2.CloudStorage) provider8.get());
        }

        /**
         * Not cached: built per call from the context and the provider13 and provider5 singletons.
         * SubmitDiagnosticViewModel and TroubleshootingViewModel each get their own, and building
         * one creates provider5 and its graph if they do not exist yet.
         */
        private app.diagnostics.DiagnosticsRepository diagnosticsCollector() {
            return app.diagnostics.DiagnosticsRepositoryProvider.provide(
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule),
                    (app.di5.SensorDeviceFactory) provider13.get(), (app.device.repository.DeviceListRepository) provider5.get());
        }

        /**
         * Not cached: each call asks the data module for a new DtoCloud made from the account
         * repository singleton. So cloudDataSource(), createEncryptionKeyDataSource() and
         * firmwareDataSource() never share a DtoCloud, but all of them share the repository behind
         * it.
         */
        private DtoCloud createDtoCloud() {
            return dataModule.provideCloudDto((app.account.AccountRepository) provider2.get());
        }

        /**
         * Wraps every id in DoubleCheck, which makes each binding here a lazy singleton for the
         * life of this component that is safe to read from several threads. The assignment order
         * in this method has no effect: SwitchingProvider.get() looks up sibling fields only when
         * it is called, and nothing calls get() before the constructor returns.
         */
        private void initialize(final app.di5.AppModule dataModuleParam, final ApplicationContextModule appModuleParam) {
            // Example of the lazy chain: the first analyticsTracker() call runs case 0, which
            // reads provider1 (case 1) and provider2; provider2 runs case 2, which reads provider3
            // (case 3). All four results are stored, so a later accountRepository() call returns
            // the instance built during that chain without running case 2 again.
            this.provider1 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 1));
            this.provider3 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 3));
            this.provider2 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 2));
            this.provider0 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 0));
            this.provider7 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 7));
            this.provider6 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 6));
            this.provider8 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 8));
            this.provider9 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 9));
            this.provider10 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 10));
            this.provider12 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 12));
            this.provider11 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 11));
            this.provider14 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 14));
            this.provider13 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 13));
            // provider5 is assigned after the fields for 6, 9, 10, 11 and 13 that case 5 reads,
            // but only the wrapper is created now; those fields are read later, when case 5 first
            // runs.
            this.provider5 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 5));
            this.provider4 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 4));
            this.provider15 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 15));
            this.provider16 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 16));
            this.provider17 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 17));
            this.provider18 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 18));
            this.provider19 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 19));
            this.provider20 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 20));
            this.provider21 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 21));
            this.provider22 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 22));
            this.provider23 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 23));
            this.provider24 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 24));
            this.provider25 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 25));
            this.provider26 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 26));
            this.provider27 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 27));
            this.provider28 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 28));
            this.provider29 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 29));
            this.provider30 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 30));
            this.provider31 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 31));
            this.provider32 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 32));
            this.provider33 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 33));
            this.provider34 = DoubleCheck.provider(new AppComponentFactory.AppComponentImpl.SwitchingProvider(appComponentImpl, 34));
        }

        /**
         * Sets five App fields through static helpers, reading the singletons in this order:
         * provider0, then provider4, which creates provider5 and through it the database, cipher,
         * storage and device factories, then provider15 and provider16. Injecting the App
         * therefore builds most of this component at once, and if any binding in that chain throws
         * while being created, this injection fails.
         */
        private App injectApp(App instance) {
            app.base2.AppFieldInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) provider0.get());
            app.base2.AppFieldInjector.injectAppReviewManager(instance, (app.review.AppReviewController) provider4.get());
            app.base2.AppFieldInjector.injectMessaging(instance, (messaging.Messaging) provider15.get());
            app.base2.AppFieldInjector.injectNotificationsManager(instance, (NotificationsManager) provider16.get());
            // provider3 already exists here because it was created inside the provider0 chain at
            // the top of this method, so this read only returns the cached instance.
            app.base2.AppFieldInjector.injectAppPreferences(instance, (app.preferences.AppPreferences) provider3.get());
            return instance;
        }

        /**
         * Not cached: each call creates a new provideDeviceRepository result from the context and
         * the provider9, provider14 and provider32 singletons. Its only caller is the device
         * discovery service injection.
         */
        private app.device.repository.DeviceInfoRepository discoveryHandler() {
            return app.di5.DeviceRepositoryProvider.provideDeviceRepository(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule),
                    (app.firmware.FirmwareRepository) provider9.get(), (app.di5.ScreenDeviceFactory) provider14.get(),
                    (app.integration.host.IntegrationScreenHost) provider32.get());
        }

        /**
         * Not cached: each call creates a new provideSyncRepository result from the context and
         * the firmware repository. It is used only when injecting DeviceDiscoveryService, as that
         * service's recovery discovery source.
         */
        private app.device.repository.RecoveryDeviceTracker networkScanner() {
            return app.di5.SyncRepositoryProvider.provideSyncRepository(dataModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(appModule),
                    (app.firmware.FirmwareRepository) provider9.get());
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on each call. The service component it builds keeps only a
            // reference to this component and owns no singletons of its own.
            return new AppComponentFactory.ServiceComponentBuilder(appComponentImpl);
        }

        @Override
        public app.analytics.AnalyticsTracker analyticsTracker() {
            // Cached by DoubleCheck, so every caller shares one object. The first call also
            // creates provider1, provider2 and provider3, as traced in initialize().
            return (app.analytics.AnalyticsTracker) provider0.get();
        }

        @Override
        public app.account.AccountRepository accountRepository() {
            // Returns the same instance the view models receive. If this is the first read,
            // provider3 is created as well.
            return (app.account.AccountRepository) provider2.get();
        }

        @Override
        public app.cloud.ClockFaceRepository iconRepository() {
            // Not cached. Each call creates an encryption key data source and a DtoCloud and hands
            // them to a new factory call. The icon editor's preference reads it once, lazily.
            return app.di5.PushClientProvider.providePushClient(dataModule, createEncryptionKeyDataSource());
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns an empty immutable set, the same result on every call, so no fragment class
            // is listed for this setting.
            return ImmutableSet.of();
        }

        @Override
        public void inject(App app) {
            // Delegates to injectApp. Calling it a second time on the same App only reassigns the
            // same cached singletons, because every value injectApp reads comes from a DoubleCheck
            // provider.
            injectApp(app);
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a builder for a new retained component, which gets its own
            // lifecycle object while still sharing the application singletons through this
            // component.
            return new AppComponentFactory.ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * One class serves all 35 bindings: the id chosen at construction selects a case in get().
         * It holds no cache of its own; caching comes only from the DoubleCheck wrapper added in
         * initialize(), so calling get() on an unwrapped instance would build a new object on
         * every call.
         */
        private static final class SwitchingProvider implements Provider
        {
            private final AppComponentImpl appComponentImpl;

            /**
             * Set once in the constructor. It must be 0 to 34, or get() throws AssertionError
             * carrying this value.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam, int idParam)
            {
                this.appComponentImpl = appComponentImplParam;
                this.id = idParam;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // Read as AnalyticsTracker. It needs provider1, the context and the
                        // account repository, so running this case creates cases 1, 2 and 3 if
                        // they do not exist yet.
                        return app.di5.UpdaterProvider.provideUpdater(appComponentImpl.dataModule, (kotlinx.coroutines.CoroutineScope) appComponentImpl.provider1.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 1:
                        // The main dispatcher is fetched again each time this case runs, but
                        // DoubleCheck runs it only once, so every reader gets the same result.
                        return app.di5.IoDispatcherProvider.provideIoDispatcher(appComponentImpl.dataModule, app.di5.MainDispatcherProvider.provideMainDispatcher());
                    case 2:
                        // Depends on case 3 only. Every AccountRepository consumer in every
                        // component receives the object built here.
                        return app.di5.UploaderProvider.provideUploader(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (app.preferences.AppPreferences) appComponentImpl.provider3.get());
                    case 3:
                        return app.di5.TrackerProvider.provideTracker(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 4:
                        // Needs provider1, provider5, provider3 and provider0. Reading provider5
                        // here is what makes the first read of provider4 expensive.
                        return app.di5.TelemetryProvider.provideTelemetry(appComponentImpl.dataModule, (kotlinx.coroutines.CoroutineScope) appComponentImpl.provider1.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                (app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                    case 5:
                        // Largest case: it reads the database (6), a new sessionManager() over
                        // storage (8), firmware (9), a new firmwareDataSource() that in turn reads
                        // provider2, then 10, 11 and 13. Since 11 reads 6 and 12, and 13 reads 6
                        // and 14, one first call here can create up to eleven other singletons: 2,
                        // 3 and 6 to 14.
                        return app.di5.SensorsProvider.provideSensors(appComponentImpl.dataModule, (JalvaZoDatabase) appComponentImpl.provider6.get(),
                                appComponentImpl.sessionManager(), (app.firmware.FirmwareRepository) appComponentImpl.provider9.get(),
                                appComponentImpl.firmwareDataSource(), (app.di5.RegionDeviceFactory) appComponentImpl.provider10.get(),
                                (app.di5.ScannerDeviceFactory) appComponentImpl.provider11.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                    case 6:
                        // Needs the cipher from provider7, so the cipher always exists before the
                        // database does.
                        return app.di5.DatabaseProvider.provideDatabase(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (app.secure.strings.StringCipher) appComponentImpl.provider7.get());
                    case 7:
                        return app.di5.IdentityProvider.provideIdentity(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 8:
                        return app.di5.HttpProvider.provideHttp(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 9:
                        return app.di5.StorageProvider.provideStorage(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 10:
                        return app.di5.RegionProvider.provideRegion(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 11:
                        // Needs the database and provider12, which it receives cast to
                        // IconRepository.
                        return app.di5.DeviceDaoProvider.provideDeviceDao(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (JalvaZoDatabase) appComponentImpl.provider6.get(), (app.layout.preview.IconRepository) appComponentImpl.provider12.get());
                    case 12:
                        return app.di5.ApiClientProvider.provideApiClient(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 13:
                        // Needs the database and provider14, so reading provider13 for the first
                        // time also creates both of them.
                        return app.di5.WidgetsProvider.provideWidgets(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (JalvaZoDatabase) appComponentImpl.provider6.get(), (app.di5.ScreenDeviceFactory) appComponentImpl.provider14.get());
                    case 14:
                        return app.di5.DeviceSourceProvider.provideDeviceSource(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 15:
                        // Built from the data module alone, without the context; injectApp reads
                        // it as the App's messaging object.
                        return app.di5.DiagnosticsProvider.provideDiagnostics(appComponentImpl.dataModule);
                    case 16:
                        return app.di5.NotificationsManagerProvider.provideNotificationsManager(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 17:
                        // Depends on provider5; DeviceWidgetsActivity reads it as a
                        // DeviceListSource.
                        return app.di5.ActionsProvider.provideActions(appComponentImpl.dataModule,
                                (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                    case 18:
                        return app.di5.WorkspaceProvider.provideWorkspace(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (JalvaZoDatabase) appComponentImpl.provider6.get());
                    case 19:
                        return app.di5.OutboxProvider.provideOutbox(appComponentImpl.dataModule, (JalvaZoDatabase) appComponentImpl.provider6.get());
                    case 20:
                        return app.di5.LanguageProvider.provideLanguage(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 21:
                        return app.di5.PreferencesProvider.providePreferences(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 22:
                        return app.di5.ClockProvider.provideClock(appComponentImpl.dataModule);
                    case 23:
                        return app.di5.SessionProvider.provideSession(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 24:
                        return app.di5.PackageManagerProvider.providePackageManager(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 25:
                        return app.di5.CacheProvider.provideCache(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 26:
                        return app.di5.PlaylistProvider.providePlaylist(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (JalvaZoDatabase) appComponentImpl.provider6.get());
                    case 27:
                        return app.di5.SchedulerProvider.provideScheduler(appComponentImpl.dataModule);
                    case 28:
                        // Takes the default dispatcher, fetched statically, besides the context.
                        // Other readers cast the result to DiagnosticsExporter2.
                        return app.di5.ThemeProvider.provideTheme(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                app.di5.DefaultDispatcherProvider.provideDefaultDispatcher());
                    case 29:
                        return app.di5.ProductCatalogProvider.provideProductCatalog(appComponentImpl.dataModule);
                    case 30:
                        return app.di5.TimerProvider.provideTimer(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 31:
                        return app.di5.AccountProvider.provideAccount(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 32:
                        // Needs the provider1 singleton besides the context, so the first read of
                        // provider32 also creates provider1 if it does not exist yet.
                        return app.di5.NetworkClientProvider.provideNetworkClient(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule),
                                (kotlinx.coroutines.CoroutineScope) appComponentImpl.provider1.get());
                    case 33:
                        return app.di5.LoggerProvider.provideLogger(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    case 34:
                        return app.di5.ConfigProvider.provideConfig(appComponentImpl.dataModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
                    default:
                        // Reached only for an id outside 0 to 34. initialize() passes none, so
                        // this fires only if a provider is added without a matching case.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Specified component for use from within services
     */
    private static final class ServiceComponentImpl extends app.base2.ServiceComponentBase
    {
        private final AppComponentFactory.ServiceComponentImpl serviceComponentImpl = this;

        /**
         * The only link from this component to the graph: every value a service receives comes
         * from the application component's providers or helper methods.
         */
        private final AppComponentImpl appComponentImpl;

        private ServiceComponentImpl(AppComponentImpl appComponentImplParam, Service serviceParam)
        {
            this.appComponentImpl = appComponentImplParam;
        }

        /**
         * Both discovery sources are built new on each injection, so two service instances never
         * share them, while the firmware repository and the other singletons inside them are
         * shared.
         */
        private DeviceDiscoveryService injectDeviceDiscoveryService(DeviceDiscoveryService instance) {
            instance.setRecoveryDeviceDiscoverySource(appComponentImpl.networkScanner());
            instance.setDeviceDiscoverySource(appComponentImpl.discoveryHandler());
            return instance;
        }

        private FirmwareUpgradeService injectFirmwareUpgradeService(FirmwareUpgradeService instance) {
            // Four singletons are passed through static setters on a helper class. provider34 is
            // cast to ClockDeviceFactory and provider32 to IntegrationScreenHost, so those cached
            // objects must implement those types.
            app.firmware3.FirmwareUpgradeServiceInjector.injectUpgradeListener(instance, (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
            app.firmware3.FirmwareUpgradeServiceInjector.injectFirmwareStore(instance, (app.di5.ClockDeviceFactory) appComponentImpl.provider34.get());
            app.firmware3.FirmwareUpgradeServiceInjector.injectNotificationsManager(instance, (NotificationsManager) appComponentImpl.provider16.get());
            app.firmware3.FirmwareUpgradeServiceInjector.injectProgressReporter(instance, (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get());
            return instance;
        }

        @Override
        public void onServiceAttached(FirmwareUpgradeService service) {
            // Routes the base-class hook to the private helper; the returned instance is not
            // needed here and is dropped.
            injectFirmwareUpgradeService(service);
        }

        @Override
        public void handle(CloudMessagingService service) {

        }

        @Override
        public void inject(DeviceDiscoveryService service) {
            injectDeviceDiscoveryService(service);
        }
    }

    /**
     * Component that survives configuration changes of an activity
     */
    private static final class ActivityRetainedComponentImpl extends app.base2.BaseMixinComponent
    {
        /**
         * The only binding of the retained scope, the lifecycle object, wrapped in DoubleCheck by
         * initialize().
         */
        private Provider provider0;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImplParam)
        {
            // Stored before initialize() because the SwitchingProvider created there copies this
            // reference at construction; in the reverse order it would capture null.
            this.appComponentImpl = appComponentImplParam;
            initialize();
        }

        /**
         * DoubleCheck makes the lifecycle object a per-component singleton. Every
         * getActivityRetainedLifecycle() call on one retained component returns the same instance, and
         * another retained component has its own.
         */
        private void initialize() {
            this.provider0 = DoubleCheck.provider(new AppComponentFactory.ActivityRetainedComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the lifecycle created on the first call and cached by DoubleCheck
            // afterwards.
            return (ActivityRetainedLifecycle) provider0.get();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Activity components built from here all share this retained component and therefore
            // share its lifecycle object, while each gets its own activity-scoped factories.
            return new AppComponentFactory.ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Single-binding switch: id 0 is the only valid value, and the two parent references exist
         * only to match the constructor shape of the other SwitchingProviders.
         */
        private static final class SwitchingProvider implements Provider
        {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam,
                              ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                              int idParam)
            {
                this.appComponentImpl = appComponentImplParam;
                this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
                this.id = idParam;
            }

            @Override
            public Object get() {
                // Any id other than 0 is reported immediately as AssertionError instead of
                // returning a wrong object.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Delegates to Hilt's module factory for the retained lifecycle; the DoubleCheck
                // wrapper keeps the first result for this component.
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Component that creates the view models
     */
    private static final class ViewModelComponentImpl extends app.base2.NavigationComponentBase
    {
        /**
         * Unlike every other component here, these providers are not wrapped in DoubleCheck or
         * SingleCheck, so each get() builds a new view model. Any caching of view models is up to
         * whoever holds the provider taken from getHiltViewModelMap().
         */
        private Provider provider0;

        /**
         * Providers 1 to 14 follow provider0: plain SwitchingProviders, one per view model class
         * registered in getHiltViewModelMap().
         */
        private Provider provider1;

        private Provider provider2;

        private Provider provider3;

        private Provider provider4;

        private Provider provider5;

        private Provider provider6;

        private Provider provider7;

        private Provider provider8;

        private Provider provider9;

        private Provider provider10;

        private Provider provider11;

        private Provider provider12;

        private Provider provider13;

        private Provider provider14;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ViewModelComponentImpl(AppComponentImpl appComponentImplParam,
                                       ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                                       SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            // Runs after both parent fields are set, because each SwitchingProvider copies these
            // references at construction; in the reverse order the providers would hold null
            // parents and fail on their first get().
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * Assigns ids 0 to 14. Each id must match the case in SwitchingProvider.get() and the
         * provider placed under that class name in getHiltViewModelMap().
         */
        private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            this.provider0 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.provider1 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.provider2 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.provider3 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.provider4 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.provider5 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.provider6 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.provider7 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.provider8 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            this.provider9 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.provider10 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            this.provider11 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            this.provider12 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            this.provider13 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            this.provider14 = new AppComponentFactory.ViewModelComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Builds a new map on every call, keyed by fully qualified class name and pointing to
            // the uncached providers. Guava's builder throws IllegalArgumentException at build()
            // if two puts share a key, and the expected size is only a capacity hint. A class
            // listed in viewModelKeys() but missing here would find no provider when its view
            // model is requested.
            return ImmutableMap.builderWithExpectedSize(15)
                    .put("com.jalvazo.platform.sky.ui.account.profile.AccountViewModel", provider0)
                    .put("com.jalvazo.platform.sky.ui.setup.AddNewDeviceViewModel", provider1)
                    .put("com.jalvazo.platform.sky.ui.settings.AppSettingsViewModel", provider2)
                    .put("com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel", provider3)
                    .put("com.jalvazo.platform.sky.ui.devices.DeviceListViewModel", provider4)
                    .put("com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel",
                    provider5)
                    .put("com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel",
                    provider6).put("com.jalvazo.platform.sky.ui.inbox.InboxViewModel", provider7)
                    .put("com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel", provider8)
                    .put("com.jalvazo.platform.sky.ui.MainActivityViewModel", provider9)
                    .put("com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel", provider10)
                    .put("com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordViewModel",
                    provider11).put("com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.MarketAppsTabViewModel", provider12)
                    .put("com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel", provider13)
                    .put("com.jalvazo.platform.sky.ui.support.diagnostics.SubmitDiagnosticViewModel", provider14).build();
        }

        /**
         * Each get() constructs a new view model with the application singletons it needs. Ids 0
         * to 14 follow the order of the map entries above.
         */
        private static final class SwitchingProvider implements Provider
        {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam,
                              ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                              ViewModelComponentImpl viewModelComponentImplParam, int idParam)
            {
                this.appComponentImpl = appComponentImplParam;
                this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
                this.viewModelComponentImpl = viewModelComponentImplParam;
                this.id = idParam;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // Like cases 3, 5, 6, 8, 11, 12 and 13, this view model takes only the
                        // account repository, so all of them share one repository instance and
                        // nothing else.
                        return new AccountViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 1:
                        return new AddNewDeviceViewModel((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                    case 2:
                        return new AppSettingsViewModel((app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                    case 3:
                        return new ChangeEmailViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 4:
                        // DeviceListViewModel has the most inputs: seven singletons plus new
                        // objects from sessionManager() and lMApi(), and lMApi() in turn builds a
                        // new cloudDataSource() with its own DtoCloud. provider32 is cast to
                        // NetworkMonitor here, while other readers cast it to
                        // IntegrationScreenHost.
                        return new DeviceListViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(), appComponentImpl.sessionManager(),
                                (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                (app.di5.LanguageFactory) appComponentImpl.provider20.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(),
                                (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), appComponentImpl.lMApi(),
                                (app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                (app.integration.host.NetworkMonitor) appComponentImpl.provider32.get());
                    case 5:
                        return new EmailAlmostChangedViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 6:
                        return new PriveNixViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 7:
                        return new InboxViewModel((app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get(),
                                (app.preferences.AppPreferences) appComponentImpl.provider3.get());
                    case 8:
                        return new LinkedAccountsViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 9:
                        return new MainActivityViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                (app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                    case 10:
                        return new ManageAccountViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                    case 11:
                        return new ManagePasswordViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 12:
                        return new MarketAppsTabViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 13:
                        return new NewsAndUpdatesViewModel((app.account.AccountRepository) appComponentImpl.provider2.get());
                    case 14:
                        // Reads provider5 and provider13 both directly and through the new
                        // diagnosticsCollector(), and gets the same cached instances both ways;
                        // provider28 is cast to DiagnosticsExporter2.
                        return new SubmitDiagnosticViewModel((app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), appComponentImpl.diagnosticsCollector(),
                                (app.diagnostics.DiagnosticsExporter2) appComponentImpl.provider28.get());
                    default:
                        // Ids outside 0 to 14 never come from initialize(); reaching this line
                        // means a provider was created with an id that has no case here.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Specified component for use from within activity
     */
    private static final class ActivityComponentImpl extends app.base2.AppComponentBase
    {
        /**
         * Providers for the four assisted factories below, ids 0 to 3. The numbers apply only
         * inside this component: provider0 here is DeviceWidgetsActivityViewModel.AssistedFactory, while
         * appComponentImpl.provider0 is the process utilities.
         */
        private Provider provider0;

        /**
         * provider1 holds the app store view-model factory, provider2 the store app report factory
         * and provider3 the clock-face report factory; each is created at most once per activity
         * component.
         */
        private Provider provider1;

        private Provider provider2;

        private Provider provider3;

        private final ActivityComponentImpl activityComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentImpl(AppComponentImpl appComponentImplParam,
                                      ActivityRetainedComponentImpl activityRetainedComponentImplParam, final Activity activityParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            // Runs after both parent fields are assigned, because each SwitchingProvider copies
            // these references when constructed; in the reverse order the providers would hold
            // null parents and throw NullPointerException on their first get().
            initialize(activityParam);
        }

        /**
         * SingleCheck caches each factory for this activity component without locking. If two
         * threads race on a first get(), each may build a factory; the factories hold no mutable
         * state of their own, so either one returns the same kind of view models.
         */
        private void initialize(final Activity activityParam) {
            this.provider0 = SingleCheck.provider(new AppComponentFactory.ActivityComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
            this.provider1 = SingleCheck.provider(new AppComponentFactory.ActivityComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 1));
            this.provider2 = SingleCheck.provider(new AppComponentFactory.ActivityComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 2));
            this.provider3 = SingleCheck.provider(new AppComponentFactory.ActivityComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 3));
        }

        /**
         * Most activities receive only the analytics tracker through this shared static injector;
         * the add-device, alarms, consent, schedule, settings and other single-line helpers below
         * follow the same pattern.
         */
        private AccountActivity injectAccountActivity2(AccountActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private AddDeviceActivity injectAddDeviceActivity2(AddDeviceActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private AlarmsActivity injectAlarmsActivity(AlarmsActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        /**
         * Uses the activity's own injector, not the shared base one: the tracker and, as for
         * AppStoreActivity, the factories the market's repositories are built from.
         */
        private AppDetailsActivity injectAppDetailsActivity(AppDetailsActivity instance) {
            instance.setAnalytics((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            // The same four application factories are passed to AppStoreActivity below, so both
            // screens read the same cached instances.
            instance.setScreenLayoutsRepoProvider((app.di5.ScannerDeviceFactory) appComponentImpl.provider11.get());
            instance.setDeviceRepoProvider((app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
            instance.setElraViaRepoProvider((app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get());
            instance.setSearchHistoryRepo((app.market2.SearchHistoryRepository) appComponentImpl.provider19.get());
            return instance;
        }

        private AppFiguresLoginPreferenceActivity injectAppFiguresLoginPreferenceActivity(AppFiguresLoginPreferenceActivity instance) {
            // The preference, OAuth2 and icon editor activities each receive only the account
            // repository, through ActivitySessionBinder.
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private AppFiguresProductsWidgetPreferenceActivity injectAppFiguresProductsWidgetPreferenceActivity(AppFiguresProductsWidgetPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private AppStoreActivity injectAppStoreActivity(AppStoreActivity instance) {
            // Receives the same four market dependencies as AppDetailsActivity, then the
            // view-model factory from this component's provider1, then the tracker; within one
            // activity component every read of provider1 returns the same factory.
            instance.setScreenLayoutsRepoProvider((app.di5.ScannerDeviceFactory) appComponentImpl.provider11.get());
            instance.setDeviceRepoProvider((app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
            instance.setElraViaRepoProvider((app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivityFieldInjector.injectSearchHistoryRepo(instance,
                    (app.market2.SearchHistoryRepository) appComponentImpl.provider19.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivityFieldInjector.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel.AssistedFactory) provider1.get());
            instance.setAnalytics((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private ArrayPreferenceActivity injectArrayPreferenceActivity(ArrayPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private BrowseDeviceWebContentActivity injectBrowseDeviceWebContentActivity(BrowseDeviceWebContentActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private BuiltInAppsActivity injectBuiltInAppsActivity(BuiltInAppsActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        /**
         * The factory comes from provider3 of this component. Each of its create() calls builds a
         * new ClockFaceRepository through appComponentImpl.createEncryptionKeyDataSource().
         */
        private ClockFaceReportActivity injectClockFaceReportActivity(ClockFaceReportActivity instance) {
            com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ViewModelFactoryInjector.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel.AssistedFactory) provider3.get());
            return instance;
        }

        private DeviceConsentActivity injectDeviceConsentActivity(DeviceConsentActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private DeviceSetupActivity injectDeviceSetupActivity(DeviceSetupActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private DeviceWidgetsActivity injectDeviceWidgetsActivity(DeviceWidgetsActivity instance) {
            // Combines the account repository, the activity-scoped view-model factory from
            // provider0, the database singleton and provider17, which is cast to DeviceListSource
            // here.
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            com.jalvazo.platform.sky.ui.device.DeviceWidgetsInjector.injectWidgetArgs(instance,
                    (com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivityViewModel.AssistedFactory) provider0.get());
            instance.setJalvaZoDatabase((JalvaZoDatabase) appComponentImpl.provider6.get());
            instance.setDeviceListSource((app.device.repository.DeviceListSource) appComponentImpl.provider17.get());
            return instance;
        }

        private FacebookLoginPreferenceActivity injectFacebookLoginPreferenceActivity(FacebookLoginPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private FirmwareUpgradeActivity injectFirmwareUpgradeActivity(FirmwareUpgradeActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private GCLoginPreferenceActivity injectGCLoginPreferenceActivity(GCLoginPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private GetMoreFeaturesActivity injectGetMoreFeaturesActivity2(GetMoreFeaturesActivity instance) {
            // Uses AnalyticsInjector2.setAnalytics instead of the shared injector the other
            // analytics-only activities use; the value is the same tracker singleton.
            app.navigation2.AnalyticsInjector2.setAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private IconEditorActivity injectIconEditorActivity(IconEditorActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private MainActivity injectMainActivity2(MainActivity instance) {
            // Sets the tracker through MainActivity's own setter rather than a static helper.
            instance.setAnalytics((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private MountToTheWallActivity injectMountToTheWallActivity(MountToTheWallActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private OAuth2RedirectActivity injectOAuth2RedirectActivity(OAuth2RedirectActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private OAuth2WebActivity injectOAuth2WebActivity(OAuth2WebActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private OAuth2WidgetPreferenceActivity injectOAuth2WidgetPreferenceActivity(OAuth2WidgetPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private Oauth2ExtActivity injectOauth2ExtActivity(Oauth2ExtActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private SMTPCredentialsPreferenceActivity injectSMTPCredentialsPreferenceActivity(SMTPCredentialsPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        private ScanQrCodeActivity injectScanQrCodeActivity2(ScanQrCodeActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private ShapeConfigurationActivity injectShapeConfigurationActivity2(ShapeConfigurationActivity instance) {
            app.navigation2.AnalyticsInjector.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private StoreAppReportActivity injectStoreAppReportActivity(StoreAppReportActivity instance) {
            // The report factory comes from provider2; each create(id, repository) call returns a
            // new view model that also reads the tracker singleton at that moment.
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportMembersInjector.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel.AssistedFactory) provider2.get());
            return instance;
        }

        private TwitterLoginPreferenceActivity injectTwitterLoginPreferenceActivity(TwitterLoginPreferenceActivity instance) {
            com.jalvazo.platform.ui.ActivitySessionBinder.bindSession(instance, (app.account.AccountRepository) appComponentImpl.provider2.get());
            return instance;
        }

        @Override
        public void injectLoginActivity(LoginActivity activity) {

        }

        @Override
        public void onClockFaceReport(ClockFaceReportActivity activity) {
            injectClockFaceReportActivity(activity);
        }

        @Override
        public void injectAccountActivity(AccountActivity activity) {
            // The public overrides only delegate to the private helpers. Their names differ
            // (inject, doInject, attach, bind, injectActivity) because each matches a method on
            // the base class, and among methods with the same name Java picks the one matching the
            // activity's parameter type.
            injectAccountActivity2(activity);
        }

        @Override
        public void inject(DeviceConsentActivity activity) {
            injectDeviceConsentActivity(activity);
        }

        @Override
        public void doInject(OAuth2RedirectActivity activity) {
            injectOAuth2RedirectActivity(activity);
        }

        @Override
        public void inject(ScheduleActivity activity) {
            injectScheduleActivity(activity);
        }

        @Override
        public void doInject(IconEditorActivity activity) {
            injectIconEditorActivity(activity);
        }

        @Override
        public void doInject(AppFiguresLoginPreferenceActivity activity) {
            injectAppFiguresLoginPreferenceActivity(activity);
        }

        @Override
        public void inject(MountToTheWallActivity activity) {
            injectMountToTheWallActivity(activity);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a new builder; the fragment component it builds keeps references
            // to all three ancestors and owns its own 45 factories.
            return new AppComponentFactory.FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        @Override
        public void injectAddDeviceActivity(AddDeviceActivity activity) {
            injectAddDeviceActivity2(activity);
        }

        /**
         * Builds a new immutable set on every call. ImmutableSet.of takes six single elements and
         * then an array for the rest, so the fifteen keys are split six plus nine; moving a key
         * between the two parts changes nothing. A duplicate key here is dropped silently, while
         * in getHiltViewModelMap() it throws. These keys must name exactly the classes that
         * ViewModelComponentImpl.getHiltViewModelMap() registers.
         */
        public Set viewModelKeys() {
            return ImmutableSet.of(app.account2.AccountViewModelRef.getViewModelClassName(), app.setup.AddNewDeviceViewModelName.getClassName(),
                    com.jalvazo.platform.sky.ui.settings.AppSettingsViewModelName.getClassName(), ui.email.ChangeEmailViewModelClass.getClassName(),
                    app.devices.adapter.DeviceListViewModelName.getClassName(), app.emailchange.EmailAlmostChangedViewModelName.getViewModelClassName(),
                    new String[]{privenix.PriveNixViewModelNames.viewModelClassName(),
                    com.jalvazo.platform.sky.ui.inbox.InboxViewModelName.getClassName(), linkedaccounts.LinkedAccountsViewModelClassName.getViewModelClassName(),
                    com.jalvazo.platform.sky.ui.MainActivityViewModelName.getClassName(), app.account.manage.ManageAccountViewModelName.getViewModelClassName(),
                    account.password.ManagePasswordViewModelNames.viewModelClassName(), app.market.MarketAppsTabViewModelClass.getViewModelClassName(),
                    app.account.signup.NewsAndUpdatesViewModelClass.getClassName(), app.diagnostics2.SubmitDiagnosticViewModelName.getViewModelClassName()});
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Both arguments are rebuilt on every call: a new key set and a new
            // ViewModelComponentBuilder tied to this activity's retained component. View models
            // created through it therefore hang off the retained scope rather than this activity
            // component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new AppComponentFactory.ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public void doInject(OAuth2WidgetPreferenceActivity activity) {
            injectOAuth2WidgetPreferenceActivity(activity);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            injectSettingsActivity2(activity);
        }

        @Override
        public void inject(DeviceWidgetsActivity activity) {
            injectDeviceWidgetsActivity(activity);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMainActivity2(activity);
        }

        @Override
        public void injectGetMoreFeaturesActivity(GetMoreFeaturesActivity activity) {
            injectGetMoreFeaturesActivity2(activity);
        }

        @Override
        public void bind(LanvoVelActivity activity) {

        }

        @Override
        public void doInject(ArrayPreferenceActivity activity) {
            injectArrayPreferenceActivity(activity);
        }

        @Override
        public void bind(SpotifyActivity activity) {

        }

        @Override
        public void doInject(GCLoginPreferenceActivity activity) {
            injectGCLoginPreferenceActivity(activity);
        }

        @Override
        public void doInject(OAuth2WebActivity activity) {
            injectOAuth2WebActivity(activity);
        }

        @Override
        public void doInject(TwitterLoginPreferenceActivity activity) {
            injectTwitterLoginPreferenceActivity(activity);
        }

        @Override
        public void injectActivity(AppDetailsActivity activity) {
            injectAppDetailsActivity(activity);
        }

        @Override
        public void injectActivity(StoreAppReportActivity activity) {
            injectStoreAppReportActivity(activity);
        }

        @Override
        public void injectShapeConfigurationActivity(ShapeConfigurationActivity activity) {
            injectShapeConfigurationActivity2(activity);
        }

        @Override
        public void doInject(AppFiguresProductsWidgetPreferenceActivity activity) {
            injectAppFiguresProductsWidgetPreferenceActivity(activity);
        }

        @Override
        public void doInject(FacebookLoginPreferenceActivity activity) {
            injectFacebookLoginPreferenceActivity(activity);
        }

        @Override
        public void injectMoreFeaturesActivity(DeviceSetupActivity activity) {
            injectDeviceSetupActivity(activity);
        }

        @Override
        public void inject(BrowseDeviceWebContentActivity activity) {
            injectBrowseDeviceWebContentActivity(activity);
        }

        @Override
        public void inject(AppStoreActivity activity) {
            injectAppStoreActivity(activity);
        }

        @Override
        public void inject(FirmwareUpgradeActivity activity) {
            injectFirmwareUpgradeActivity(activity);
        }

        @Override
        public void doInject(SMTPCredentialsPreferenceActivity activity) {
            injectSMTPCredentialsPreferenceActivity(activity);
        }

        @Override
        public void doInject(Oauth2ExtActivity activity) {
            injectOauth2ExtActivity(activity);
        }

        @Override
        public void inject(BuiltInAppsActivity activity) {
            injectBuiltInAppsActivity(activity);
        }

        @Override
        public void attach(AlarmsActivity activity) {
            injectAlarmsActivity(activity);
        }

        @Override
        public void injectScanQrCodeActivity(ScanQrCodeActivity activity) {
            injectScanQrCodeActivity2(activity);
        }

        /**
         * Ids 0 to 3 each return an anonymous assisted factory. The factory reads singletons only
         * when its create() runs, so creating a factory builds nothing from the application
         * component.
         */
        private static final class SwitchingProvider implements Provider
        {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ActivityComponentImpl activityComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam,
                              ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                              ActivityComponentImpl activityComponentImplParam, int idParam)
            {
                this.appComponentImpl = appComponentImplParam;
                this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
                this.activityComponentImpl = activityComponentImplParam;
                this.id = idParam;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // create(device) pairs the caller's device with the provider13 singleton,
                        // read at the time of each create() call.
                        return new com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivityViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivityViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivityViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 1:
                        // The account repository comes from the graph; the device, device
                        // repository and market repository come from the caller and are passed on
                        // in the order given.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel create(DtoNetworkDevice device,
                                    app.device.repository.DeviceRepository2 info, app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), device, info, context);
                            }
                        };
                    case 2:
                        // The id and the market repository come from the caller and the tracker
                        // from the graph, in that argument order.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel create(String id,
                                    app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel(id,
                                        context, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 3:
                        // Each create() passes the caller's clock-face id together with a new
                        // ClockFaceRepository and the shared tracker.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel create(String clockFaceId) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel(clockFaceId,
                                        appComponentImpl.createEncryptionKeyDataSource(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Specified component for use from within fragment
     */
    private static final class FragmentComponentImpl extends app.base2.DeviceWidgetBase
    {
        /**
         * Providers 0 to 44, one assisted factory each, filled in by initialize() with
         * SingleCheck. Which factory an id stands for is defined by the case list in this
         * component's SwitchingProvider.get().
         */
        private Provider provider0;

        private Provider provider1;

        private Provider provider2;

        private Provider provider3;

        private Provider provider4;

        private Provider provider5;

        private Provider provider6;

        private Provider provider7;

        private Provider provider8;

        private Provider provider9;

        private Provider provider10;

        private Provider provider11;

        private Provider provider12;

        private Provider provider13;

        private Provider provider14;

        private Provider provider15;

        private Provider provider16;

        private Provider provider17;

        private Provider provider18;

        private Provider provider19;

        /**
         * provider20 is the only factory read by two injectors here, AboutFirmwareVersionFragment
         * and AboutSettingsFragment; within one fragment component both receive the same instance.
         */
        private Provider provider20;

        private Provider provider21;

        private Provider provider22;

        private Provider provider23;

        private Provider provider24;

        private Provider provider25;

        private Provider provider26;

        private Provider provider27;

        private Provider provider28;

        private Provider provider29;

        private Provider provider30;

        private Provider provider31;

        private Provider provider32;

        private Provider provider33;

        private Provider provider34;

        private Provider provider35;

        private Provider provider36;

        private Provider provider37;

        private Provider provider38;

        private Provider provider39;

        private Provider provider40;

        private Provider provider41;

        private Provider provider42;

        private Provider provider43;

        private Provider provider44;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentImpl(AppComponentImpl appComponentImplParam,
                                      ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                                      ActivityComponentImpl activityComponentImplParam, final Fragment fragmentParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            this.activityComponentImpl = activityComponentImplParam;
            // Runs last, because each SwitchingProvider copies the three parent fields at
            // construction and would otherwise hold null parents.
            initialize(fragmentParam);
        }

        private AppStoreHomeTabFragment injectAppStoreHomeTabFragment(AppStoreHomeTabFragment instance) {
            // Each fragment injector reads its factory from this component; for
            // AppStoreHomeTabFragment that is provider11, whose view models also take the review
            // controller singleton.
            com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabViewModel.AssistedFactory) provider11.get());
            return instance;
        }

        private AppStoreSearchFragment injectAppStoreSearchFragment2(AppStoreSearchFragment instance) {
            // The search factory from provider12; its view models take the market and search
            // history repositories from the caller.
            com.jalvazo.platform.sky.ui.device.apps_tab.market.search.SearchFragmentBinder.bindState(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchViewModel.AssistedFactory) provider12.get());
            return instance;
        }

        private AppsFromStoreCategoryFragment injectAppsFromStoreCategoryFragment(AppsFromStoreCategoryFragment instance) {
            // The category factory from provider10; its view models receive a filter, a position
            // and the market repository from the caller.
            com.jalvazo.platform.sky.ui.device.apps_tab.market.category.StoreCategoryBinder.bindCategory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel.AssistedFactory) provider10.get());
            return instance;
        }

        private AutoShapeRecognitionFragment injectAutoShapeRecognitionFragment2(AutoShapeRecognitionFragment instance) {
            // The provider39 factory builds view models only from caller arguments, with nothing
            // taken from the graph.
            com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionFragmentInjector.setListener(instance,
                    (com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionViewModel.AssistedFactory) provider39.get());
            return instance;
        }

        private ChooseDeviceFragment injectChooseDeviceFragment(ChooseDeviceFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.choose_device.ChooseDeviceMembersInjector.injectFactory(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.choose_device.WifiSetupChooseDeviceViewModel.AssistedFactory) provider34.get());
            return instance;
        }

        private ConfiguringJalvaZoFragment injectConfiguringJalvaZoFragment(ConfiguringJalvaZoFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoFragmentInjector.injectConfiguringJalvaZoFragment(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel.AssistedFactory) provider37.get());
            return instance;
        }

        private ConnectToDeviceFragment injectConnectToDeviceFragment(ConnectToDeviceFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceMembersInjector.injectFactory(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceViewModel.AssistedFactory) provider35.get());
            return instance;
        }

        private ContactSupportFragment injectContactSupportFragment(ContactSupportFragment instance) {
            com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportViewModel.AssistedFactory) provider30.get());
            return instance;
        }

        private app.integration.ui.IntegrationDetailFragment injectIntegrationFragment(app.integration.ui.IntegrationDetailFragment instance) {
            // The provider16 factory combines the caller's product and integration type with the
            // provider21 singleton.
            app.integration.ui.ViewModelFactoryInjector.injectViewModelFactory(instance, (app.integration.ui.IntegrationSettingsViewModel.AssistedFactory) provider16.get());
            return instance;
        }

        private SolteMexFragment injectSolteMexFragment(SolteMexFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexFragmentInjector.injectFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel.AssistedFactory) provider21.get());
            return instance;
        }

        private ElraViaFragment injectElraViaFragment(ElraViaFragment instance) {
            com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaFragmentTabInjector.injectTab(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel.AssistedFactory) provider7.get());
            return instance;
        }

        private DeviceSettingsFragment injectDeviceSettingsFragment(DeviceSettingsFragment instance) {
            // The provider19 factory gives each device settings view model the Application and
            // three singletons besides the caller's device.
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsViewModel.ViewModelAssistedFactory) provider19.get());
            return instance;
        }

        private DeviceWebSettingsFragment injectDeviceWebSettingsFragment(DeviceWebSettingsFragment instance) {
            // Two values: provider22 of the application component, cast to LayoutFactory, and this
            // component's provider29 factory. The same number in different components names
            // different bindings.
            com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragmentInjector.injectSettingsStore(instance,
                    (app.di5.LayoutFactory) appComponentImpl.provider22.get());
            com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsViewModel.AssistedFactory) provider29.get());
            return instance;
        }

        /**
         * The factory's create() takes the device and a PackageManager from the caller. Its other
         * nine arguments come from application singletons, including the sync manager. The first
         * DeviceWidgetsViewModel may therefore trigger creation of the sync manager and the graph
         * beneath it, if that has not happened yet.
         */
        private app.device4.DeviceWidgetsFragment injectPhoneTabFragment(app.device4.DeviceWidgetsFragment instance) {
            app.device4.FieldInjector.injectViewModelAssistedFactory(instance, (app.device4.DeviceWidgetsViewModel.AssistedFactory) provider4.get());
            // The same device list repository the factory passes to each view model, so the
            // fragment and its view models see one instance.
            app.device4.FieldInjector.injectDeviceListRepo(instance, (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
            return instance;
        }

        private FirmwareUpgradeFragment injectFirmwareUpgradeFragment(FirmwareUpgradeFragment instance) {
            com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeViewModel.AssistedFactory) provider32.get());
            return instance;
        }

        private GetMoreFeaturesFragment injectGetMoreFeaturesFragment2(GetMoreFeaturesFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesFragmentInjector.injectFragment(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesViewModel.AssistedFactory) provider33.get());
            return instance;
        }

        private com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorFragment injectIconEditorFragment(
                com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorFragment instance) {
            // Receives the tracker singleton through injectAppProcessUtils, with no factory.
            com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorFragmentInjector.injectAppProcessUtils(instance,
                    (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private InstallAppBottomSheetDialog injectInstallAppBottomSheetDialog(InstallAppBottomSheetDialog instance) {
            com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.BottomSheetDialogInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetViewModel.AssistedFactory) provider13.get());
            return instance;
        }

        private LanguageSettingsFragment injectLanguageSettingsFragment(LanguageSettingsFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageSettingsFragmentInjector.injectFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel.AssistedFactory) provider22.get());
            return instance;
        }

        private LoginFragment injectLoginFragment(LoginFragment instance) {
            // The provider0 factory takes a showSignUp flag and builds a LoginViewModel with the
            // account repository and tracker.
            login.navigation.LoginFragmentBindings.setFactoryProvider(instance, (login.navigation.LoginComponentProvider) provider0.get());
            return instance;
        }

        private ManualShapeConfigurationIntroFragment injectManualShapeConfigurationIntroFragment(ManualShapeConfigurationIntroFragment instance) {
            com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationIntroFragmentMembersInjector.injectListener(instance,
                    (com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel.AssistedFactory) provider40.get());
            return instance;
        }

        private MarketPrivateAppListFragment injectMarketPrivateAppListFragment(MarketPrivateAppListFragment instance) {
            com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListViewModel.AssistedFactory) provider9.get());
            return instance;
        }

        private MountToTheWallFragment injectMountToTheWallFragment(MountToTheWallFragment instance) {
            com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallFragmentInjector.injectNavigator(instance,
                    (com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel.AssistedFactory) provider42.get());
            return instance;
        }

        private app.bluetooth.connect.NotificationSettingsFragment injectAppListFragment(app.bluetooth.connect.NotificationSettingsFragment instance) {
            // Receives only application provider14, cast to ScreenDeviceFactory.
            instance.setDeviceInfoApiDataSourceProvider((app.di5.ScreenDeviceFactory) appComponentImpl.provider14.get());
            return instance;
        }

        private LanvoVelFragment injectLanvoVelFragment(LanvoVelFragment instance) {
            com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.ViewModelFactoryInjector.inject(instance,
                    (com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel.AssistedFactory) provider17.get());
            return instance;
        }

        private PrivacySettingFragment injectPrivacySettingFragment(PrivacySettingFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingFragmentInjector.inject(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingViewModel.AssistedFactory) provider24.get());
            return instance;
        }

        private RegionSettingsFragment injectRegionSettingsFragment(RegionSettingsFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionSettingsFragmentInjector.injectFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel.AssistedFactory) provider23.get());
            return instance;
        }

        private ResetDeviceFragment injectResetDeviceFragment(ResetDeviceFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel.AssistedFactory) provider36.get());
            return instance;
        }

        private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
            app.ui.resetpassword.ResetPasswordFragmentBinder.bindNavigatorFactory(instance,
                    (app.ui.resetpassword.ResetPasswordNavigatorFactory) provider1.get());
            return instance;
        }

        /**
         * The factory comes from provider18. The device apps repository is a separate application
         * singleton, the same one BravoVioFragment and NotificationSettingsFragment receive.
         */
        private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
            com.jalvazo.platform.sky.ui.device.schedule.ScheduleFragmentInjector.setViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel.ScheduleViewModelAssistedFactory) provider18.get());
            com.jalvazo.platform.sky.ui.device.schedule.ScheduleFragmentInjector.setDeviceInfoApiDataSourceProvider(instance,
                    (app.di5.ScreenDeviceFactory) appComponentImpl.provider14.get());
            return instance;
        }

        private ScreenSaverSettingsFragment injectScreenSaverSettingsFragment(ScreenSaverSettingsFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel.ViewModelAssistedFactory) provider25.get());
            return instance;
        }

        private SelectShapeFragment injectSelectShapeFragment(SelectShapeFragment instance) {
            // The tracker goes through injectNavigator and the provider43 factory through
            // injectSettings, in that order.
            com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeFragmentInjector.injectNavigator(instance,
                    (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeFragmentInjector.injectSettings(instance,
                    (com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel.AssistedFactory) provider43.get());
            return instance;
        }

        private SetupWifiErrorFragment injectSetupWifiErrorFragment(SetupWifiErrorFragment instance) {
            com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorFragmentInjector.injectSetupWifiErrorFragment(instance,
                    (com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorViewModel.AssistedFactory) provider38.get());
            return instance;
        }

        private SyviMexFragment injectSyviMexFragment2(SyviMexFragment instance) {
            com.jalvazo.platform.sky.ui.shape_catalog.SyviMexFragmentMembers.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel.SyviMexViewModelAssistedFactory) provider44.get());
            // The provider44 factory is set first, then the tracker through a setter on the
            // fragment.
            instance.setAnalytics((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private ShareAnalyticsConsentFragment injectShareAnalyticsConsentFragment(ShareAnalyticsConsentFragment instance) {
            com.jalvazo.platform.sky.ui.device.consent.ShareAnalyticsConsentInjector.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel.AssistedFactory) provider15.get());
            return instance;
        }

        private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
            // The provider3 factory passes the caller's email and password unchanged to each new
            // SignUpViewModel.
            app.account.signup.SignUpFragmentBindings.setViewModelFactory(instance, (app.account.signup.SignUpViewModelFactory) provider3.get());
            return instance;
        }

        private SoftwareUpToDateFragment injectSoftwareUpToDateFragment(SoftwareUpToDateFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.FragmentFactoryInjector.setViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateViewModel.AssistedFactory) provider26.get());
            return instance;
        }

        private TextSettingsFragment injectTextSettingsFragment(TextSettingsFragment instance) {
            instance.setViewModelAssistedFactory((com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsViewModel.ViewModelAssistedFactory) provider27.get());
            return instance;
        }

        private TroubleshootingFragment injectTroubleshootingFragment(TroubleshootingFragment instance) {
            com.jalvazo.platform.sky.ui.devices.troubleshooting.FragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel.AssistedFactory) provider31.get());
            return instance;
        }

        /**
         * Five application singletons and no factory. provider30 here is the application's
         * app.di5.ProfileFactory, binding 30, not the ContactSupportViewModel.Factory that this fragment
         * component's own provider30 holds.
         */
        private UserChallengeFragment injectUserChallengeFragment(UserChallengeFragment instance) {
            device.setup.challenge.UserChallengeFragmentFieldSetters.injectAnalytics(instance, (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            device.setup.challenge.UserChallengeFragmentFieldSetters.injectDeviceListRepository(instance, (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
            device.setup.challenge.UserChallengeFragmentFieldSetters.injectDeviceSharedPreferencesProvider(instance, (app.di5.LanguageFactory) appComponentImpl.provider20.get());
            device.setup.challenge.UserChallengeFragmentFieldSetters.injectSetupApiDataSourceProvider(instance, (app.di5.ProfileFactory) appComponentImpl.provider30.get());
            device.setup.challenge.UserChallengeFragmentFieldSetters.injectDeviceRepoProvider(instance, (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
            return instance;
        }

        private WebSettingsFragment injectWebSettingsFragment(WebSettingsFragment instance) {
            // Receives the provider14 factory plus four singletons: the device list, the account
            // repository, application provider22 cast to LayoutFactory, and the tracker.
            com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsFragmentFields.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsViewModel.AssistedFactory) provider14.get());
            instance.setDeviceRepository((app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
            instance.setCloudUserRepository((app.account.AccountRepository) appComponentImpl.provider2.get());
            instance.setWebSettingsJsBridgeProvider((app.di5.LayoutFactory) appComponentImpl.provider22.get());
            instance.setAppInfoProvider((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            return instance;
        }

        private app.ui2.WidgetPickerDialog injectElraViaListFragment(app.ui2.WidgetPickerDialog instance) {
            // Assigned directly to a fragment field, without a helper, so the field must be
            // reachable from this class.
            instance.viewModelAssistedFactory = (app.ui2.WidgetPickerDialogViewModel.AssistedFactory) provider5.get();
            return instance;
        }

        private WifiSettingsFragment injectWifiSettingsFragment(WifiSettingsFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsFragmentInjector.injectViewModelAssistedFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsViewModel.AssistedFactory) provider28.get());
            return instance;
        }

        private WifiSetupChooseNetworkFragment injectWifiSetupChooseNetworkFragment(WifiSetupChooseNetworkFragment instance) {
            // Three singletons; provider30 here is the application's ProfileFactory, not this
            // component's contact support factory.
            instance.setSetupApiDataSourceProvider((app.di5.ProfileFactory) appComponentImpl.provider30.get());
            instance.setAnalytics((app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
            instance.setNetworkMonitor((app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get());
            return instance;
        }

        private void initialize(final Fragment fragmentParam) {
            // SingleCheck makes each factory a lazy value cached per component. All 45 wrappers
            // are created, but each inject method here reads at most one of them, and a factory
            // costs nothing until read.
            this.provider0 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
            this.provider1 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 1));
            this.provider2 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 2));
            this.provider3 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 3));
            this.provider4 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 4));
            this.provider5 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 5));
            this.provider6 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 6));
            this.provider7 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 7));
            this.provider8 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 8));
            this.provider9 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 9));
            this.provider10 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 10));
            this.provider11 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 11));
            this.provider12 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 12));
            this.provider13 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 13));
            this.provider14 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 14));
            this.provider15 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 15));
            this.provider16 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 16));
            this.provider17 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 17));
            this.provider18 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 18));
            this.provider19 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 19));
            this.provider20 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 20));
            this.provider21 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 21));
            this.provider22 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 22));
            this.provider23 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 23));
            this.provider24 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 24));
            this.provider25 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 25));
            this.provider26 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 26));
            this.provider27 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 27));
            this.provider28 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 28));
            this.provider29 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 29));
            this.provider30 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 30));
            this.provider31 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 31));
            this.provider32 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 32));
            this.provider33 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 33));
            this.provider34 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 34));
            this.provider35 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 35));
            this.provider36 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 36));
            this.provider37 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 37));
            this.provider38 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 38));
            this.provider39 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 39));
            this.provider40 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 40));
            this.provider41 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 41));
            this.provider42 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 42));
            this.provider43 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 43));
            this.provider44 = SingleCheck.provider(new AppComponentFactory.FragmentComponentImpl.SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 44));
        }

        private AboutFirmwareVersionFragment injectAboutFirmwareVersionFragment(AboutFirmwareVersionFragment instance) {
            // Shares the provider20 factory with AboutSettingsFragment; each create(device) still
            // returns a new view model.
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutFirmwareVersionFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsViewModel.AssistedFactory) provider20.get());
            return instance;
        }

        private AboutSettingsFragment injectAboutSettingsFragment(AboutSettingsFragment instance) {
            com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsFragmentInjector.injectViewModelFactory(instance,
                    (com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsViewModel.AssistedFactory) provider20.get());
            return instance;
        }

        private ActivateAccountFragment injectActivateAccountFragment(ActivateAccountFragment instance) {
            // The provider2 factory passes the caller's email and token to each new view model,
            // along with the account repository and tracker.
            app.account.signup.ActivateAccountFragmentBindings.setViewModelFactory(instance, (app.account.signup.ActivateAccountViewModelFactory) provider2.get());
            return instance;
        }

        private AdjustPanelCountFragment injectAdjustPanelCountFragment(AdjustPanelCountFragment instance) {
            // Assigned directly to a fragment field, taking the provider41 factory.
            instance.viewModelAssistedFactory = (com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel.AssistedFactory) provider41.get();
            return instance;
        }

        private BravoVioFragment injectBravoVioFragment(BravoVioFragment instance) {
            instance.setDeviceInfoApiDataSourceProvider((app.di5.ScreenDeviceFactory) appComponentImpl.provider14.get());
            return instance;
        }

        private AppDetailsFragment injectAppDetailsFragment(AppDetailsFragment instance) {
            // Six values: the four market factories shared with AppDetailsActivity and
            // AppStoreActivity, the account repository, and the provider8 factory, whose create()
            // takes seven caller arguments.
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectScreenLayoutsRepoProvider(instance,
                    (app.di5.ScannerDeviceFactory) appComponentImpl.provider11.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectDeviceRepoProvider(instance,
                    (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectElraViaRepoProvider(instance,
                    (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectSearchHistoryRepo(instance,
                    (app.market2.SearchHistoryRepository) appComponentImpl.provider19.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectCloudUserRepo(instance,
                    (app.account.AccountRepository) appComponentImpl.provider2.get());
            com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragmentFieldInjector.injectViewModelAssistedFactory(instance,
                    (AppDetailsViewModel.AssistedFactory) provider8.get());
            return instance;
        }

        private app.ui.devicesapps.DeviceShapeConfigurationFragment injectDevicePanelFragment(app.ui.devicesapps.DeviceShapeConfigurationFragment instance) {
            // The provider6 factory builds view models from a caller id and the device list
            // repository.
            app.ui.devicesapps.FragmentInjectionHelper.setViewModelAssistedFactory(instance, (app.ui.devicesapps.DeviceShapeConfigurationViewModelFactory) provider6.get());
            return instance;
        }

        @Override
        public void inject(app.ui.devicesapps.DeviceShapeConfigurationFragment fragment) {
            injectDevicePanelFragment(fragment);
        }

        @Override
        public void injectAutoShapeRecognitionFragment(AutoShapeRecognitionFragment fragment) {
            injectAutoShapeRecognitionFragment2(fragment);
        }

        @Override
        public void inject(TroubleshootingFragment fragment) {
            injectTroubleshootingFragment(fragment);
        }

        @Override
        public void inject(TextSettingsFragment fragment) {
            injectTextSettingsFragment(fragment);
        }

        @Override
        public void doInject(com.jalvazo.platform.devicewidget.config.icon.editor.IconEditorFragment fragment) {
            injectIconEditorFragment(fragment);
        }

        @Override
        public void attachFragment(WifiSetupChooseNetworkFragment fragment) {
            injectWifiSetupChooseNetworkFragment(fragment);
        }

        @Override
        public void inject(ActivateAccountFragment fragment) {
            injectActivateAccountFragment(fragment);
        }

        @Override
        public void inject(BuiltInAppsFragment fragment) {

        }

        @Override
        public void doInject(app.bluetooth.connect.NotificationSettingsFragment fragment) {
            injectAppListFragment(fragment);
        }

        @Override
        public void inject(MountToTheWallFragment fragment) {
            injectMountToTheWallFragment(fragment);
        }

        @Override
        public void inject(ChangeEmailFragment fragment) {

        }

        @Override
        public void inject(AppsFromStoreCategoryFragment fragment) {
            injectAppsFromStoreCategoryFragment(fragment);
        }

        @Override
        public void bindFragment(LanvoVelFragment fragment) {
            injectLanvoVelFragment(fragment);
        }

        @Override
        public void inject(BravoVioFragment fragment) {
            injectBravoVioFragment(fragment);
        }

        @Override
        public void injectManagePasswordFragment(ManagePasswordFragment fragment) {

        }

        @Override
        public void inject(ConnectToDeviceFragment fragment) {
            injectConnectToDeviceFragment(fragment);
        }

        @Override
        public void injectAddNewDeviceFragment(AddNewDeviceFragment fragment) {

        }

        @Override
        public void inject(ScheduleFragment fragment) {
            injectScheduleFragment(fragment);
        }

        @Override
        public void inject(ElraViaFragment fragment) {
            injectElraViaFragment(fragment);
        }

        @Override
        public void inject(DeviceWebSettingsFragment fragment) {
            injectDeviceWebSettingsFragment(fragment);
        }

        @Override
        public void inject(SelectShapeFragment fragment) {
            injectSelectShapeFragment(fragment);
        }

        @Override
        public void inject(FirmwareUpgradeFragment fragment) {
            injectFirmwareUpgradeFragment(fragment);
        }

        @Override
        public void attachErrorView(SetupWifiErrorFragment fragment) {
            injectSetupWifiErrorFragment(fragment);
        }

        @Override
        public void inject(ManualShapeConfigurationIntroFragment fragment) {
            injectManualShapeConfigurationIntroFragment(fragment);
        }

        @Override
        public void inject(ManageAccountFragment fragment) {

        }

        @Override
        public void inject(ShareAnalyticsConsentFragment fragment) {
            injectShareAnalyticsConsentFragment(fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so fragment view models use the same key set
            // and the activity's retained scope.
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(AdjustPanelCountFragment fragment) {
            injectAdjustPanelCountFragment(fragment);
        }

        @Override
        public void inject(UserChallengeFragment fragment) {
            injectUserChallengeFragment(fragment);
        }

        @Override
        public void inject(PrivacySettingFragment fragment) {
            injectPrivacySettingFragment(fragment);
        }

        @Override
        public void injectFragment(AccountFragment fragment) {

        }

        @Override
        public void inject(AboutFirmwareVersionFragment fragment) {
            injectAboutFirmwareVersionFragment(fragment);
        }

        @Override
        public void inject(SoftwareUpToDateFragment fragment) {
            injectSoftwareUpToDateFragment(fragment);
        }

        @Override
        public void injectGetMoreFeaturesFragment(GetMoreFeaturesFragment fragment) {
            injectGetMoreFeaturesFragment2(fragment);
        }

        @Override
        public void showEmailAlmostChanged(EmailAlmostChangedFragment fragment) {

        }

        @Override
        public void inject(AppSettingsFragment fragment) {

        }

        @Override
        public void injectAppStoreSearchFragment(AppStoreSearchFragment fragment) {
            injectAppStoreSearchFragment2(fragment);
        }

        @Override
        public void inject(WifiSettingsFragment fragment) {
            injectWifiSettingsFragment(fragment);
        }

        @Override
        public void inject(app.ui2.WidgetPickerDialog fragment) {
            injectElraViaListFragment(fragment);
        }

        @Override
        public void injectFragment(WebSettingsFragment fragment) {
            injectWebSettingsFragment(fragment);
        }

        @Override
        public void inject(MarketAppsTabFragment fragment) {

        }

        @Override
        public void inject(PriveNixFragment fragment) {

        }

        @Override
        public void attachConfiguringView(ConfiguringJalvaZoFragment fragment) {
            injectConfiguringJalvaZoFragment(fragment);
        }

        @Override
        public void inject(LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        @Override
        public void inject(ResetPasswordFragment fragment) {
            injectResetPasswordFragment(fragment);
        }

        @Override
        public void onResetDevice(ResetDeviceFragment fragment) {
            injectResetDeviceFragment(fragment);
        }

        @Override
        public void inject(ScreenSaverSettingsFragment fragment) {
            injectScreenSaverSettingsFragment(fragment);
        }

        @Override
        public void inject(ManualShapeConfigurationFragment fragment) {

        }

        @Override
        public void inject(DevicesInRecoveryFragment fragment) {

        }

        @Override
        public void inject(AboutSettingsFragment fragment) {
            injectAboutSettingsFragment(fragment);
        }

        @Override
        public void inject(SubmitDiagnosticsFragment fragment) {

        }

        @Override
        public void inject(InboxFragment fragment) {

        }

        @Override
        public void inject(app.integration.ui.IntegrationDetailFragment fragment) {
            injectIntegrationFragment(fragment);
        }

        /**
         * The device home fragment gets its view-model factory and the singleton device list.
         */
        @Override
        public void inject(app.device4.DeviceWidgetsFragment fragment) {
            injectPhoneTabFragment(fragment);
        }

        @Override
        public void inject(LinkedAccountsFragment fragment) {

        }

        @Override
        public void inject(ContactSupportFragment fragment) {
            injectContactSupportFragment(fragment);
        }

        @Override
        public void inject(SignUpFragment fragment) {
            injectSignUpFragment(fragment);
        }

        @Override
        public void injectFragment(AppDetailsFragment fragment) {
            injectAppDetailsFragment(fragment);
        }

        @Override
        public void injectAppListFragment(MarketPrivateAppListFragment fragment) {
            injectMarketPrivateAppListFragment(fragment);
        }

        @Override
        public void inject(DeviceSettingsFragment fragment) {
            injectDeviceSettingsFragment(fragment);
        }

        @Override
        public void inject(LanguageSettingsFragment fragment) {
            injectLanguageSettingsFragment(fragment);
        }

        @Override
        public void onFragmentReady(DeviceListFragment fragment) {

        }

        @Override
        public void inject(NewsAndUpdatesFragment fragment) {

        }

        @Override
        public void inject(SolteMexFragment fragment) {
            injectSolteMexFragment(fragment);
        }

        @Override
        public void injectHomeTab(AppStoreHomeTabFragment fragment) {
            injectAppStoreHomeTabFragment(fragment);
        }

        @Override
        public void onInstall(InstallAppBottomSheetDialog dialog) {
            injectInstallAppBottomSheetDialog(dialog);
        }

        @Override
        public void inject(RegionSettingsFragment fragment) {
            injectRegionSettingsFragment(fragment);
        }

        @Override
        public void inject(LinkedAccountDetailsFragment fragment) {

        }

        @Override
        public void injectSyviMexFragment(SyviMexFragment fragment) {
            injectSyviMexFragment2(fragment);
        }

        @Override
        public void showFragment(ChooseDeviceFragment fragment) {
            injectChooseDeviceFragment(fragment);
        }

        /**
         * Creates the assisted view model factory bound to the given id.
         */
        private static final class SwitchingProvider implements Provider
        {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ActivityComponentImpl activityComponentImpl;

            private final FragmentComponentImpl fragmentComponentImpl;

            /**
             * Must be 0 to 44; any other value throws AssertionError in get().
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam,
                              ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                              ActivityComponentImpl activityComponentImplParam,
                              FragmentComponentImpl fragmentComponentImplParam, int idParam)
            {
                this.appComponentImpl = appComponentImplParam;
                this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
                this.activityComponentImpl = activityComponentImplParam;
                this.fragmentComponentImpl = fragmentComponentImplParam;
                this.id = idParam;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // The caller's showSignUp flag is passed last, after the account
                        // repository and the tracker.
                        return new login.navigation.LoginComponentProvider() {
                            @Override
                            public com.jalvazo.platform.sky.ui.account.login.LoginViewModel create(boolean showSignUp) {
                                return new com.jalvazo.platform.sky.ui.account.login.LoginViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), showSignUp);
                            }
                        };
                    case 1:
                        // Builds a view model from the caller's token and the account repository.
                        return new app.ui.resetpassword.ResetPasswordNavigatorFactory() {
                            @Override
                            public app.ui.resetpassword.ResetPasswordViewModel createNavigator(String token) {
                                return new app.ui.resetpassword.ResetPasswordViewModel(token, (app.account.AccountRepository) appComponentImpl.provider2.get());
                            }
                        };
                    case 2:
                        // The graph values come first and the caller's email and token last.
                        return new app.account.signup.ActivateAccountViewModelFactory() {
                            @Override
                            public app.account.signup.ActivateAccountViewModel create(Email email, String token) {
                                return new app.account.signup.ActivateAccountViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), email, token);
                            }
                        };
                    case 3:
                        // The caller's email and password strings are passed unchanged after the
                        // account repository and tracker.
                        return new app.account.signup.SignUpViewModelFactory() {
                            @Override
                            public app.account.signup.SignUpViewModel create(String email, String password) {
                                return new app.account.signup.SignUpViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), email, password);
                            }
                        };
                    case 4:
                        // Argument order: eight graph values, then the caller's device, then the
                        // provider21 product factory, and last the caller's PackageManager.
                        return new app.device4.DeviceWidgetsViewModel.AssistedFactory() {
                            @Override
                            public app.device4.DeviceWidgetsViewModel create(DtoNetworkDevice device, PackageManager manager) {
                                return new app.device4.DeviceWidgetsViewModel((app.account.AccountRepository) appComponentImpl.provider2.get(),
                                        (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get(), (app.di5.LanguageFactory) appComponentImpl.provider20.get(),
                                        (app.preferences.AppPreferences) appComponentImpl.provider3.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(),
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        (app.review.AppReviewController) appComponentImpl.provider4.get(), device,
                                        (app.di5.ProductFactory) appComponentImpl.provider21.get(), manager);
                            }
                        };
                    case 5:
                        // Pairs the caller's device with provider18, cast to WidgetDeviceFactory.
                        return new app.ui2.WidgetPickerDialogViewModel.AssistedFactory() {
                            @Override
                            public app.ui2.WidgetPickerDialogViewModel create(DtoNetworkDevice device) {
                                return new app.ui2.WidgetPickerDialogViewModel(device, (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get());
                            }
                        };
                    case 6:
                        // Pairs the caller's id with the device list repository.
                        return new app.ui.devicesapps.DeviceShapeConfigurationViewModelFactory() {
                            @Override
                            public app.ui.devicesapps.DeviceShapeConfigurationViewModel create(String id) {
                                return new app.ui.devicesapps.DeviceShapeConfigurationViewModel(id, (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                            }
                        };
                    case 7:
                        // provider18 and the tracker come first and the caller's device last.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaViewModel(
                                        (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), device);
                            }
                        };
                    case 8:
                        // Application first, taken from the context module, then provider13,
                        // provider18, provider2, a new sessionManager() per view model and the
                        // tracker, then the seven caller arguments in the order given.
                        return new AppDetailsViewModel.AssistedFactory() {
                            @Override
                            public AppDetailsViewModel create(DtoNetworkDevice device, StoreApp app, String id, boolean installed,
                                    Product product, app.market2.MarketRepository context, boolean openSettings) {
                                return new AppDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule),
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get(),
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), appComponentImpl.sessionManager(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), device, app, id, installed, product, context,
                                        openSettings);
                            }
                        };
                    case 9:
                        // The account repository and tracker, then the caller's category and
                        // market repository.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListViewModel create(MarketPrivateCategory category,
                                    app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateAppListViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        category, context);
                            }
                        };
                    case 10:
                        // The position int is passed through unchanged; there is no range check
                        // here.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel create(
                                    com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel.AppsFilter category,
                                    int position, app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        category, position, context);
                            }
                        };
                    case 11:
                        // The caller's market repository plus the review controller singleton.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabViewModel create(app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.home.AppStoreHomeTabViewModel(context,
                                        (app.review.AppReviewController) appComponentImpl.provider4.get());
                            }
                        };
                    case 12:
                        // Two singletons, then the caller's market and search history
                        // repositories.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchViewModel create(app.market2.MarketRepository context,
                                    app.market2.SearchHistoryRepository filter) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        context, filter);
                            }
                        };
                    case 13:
                        // The caller's id and market repository come first, the two singletons
                        // last.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetViewModel create(String id,
                                    app.market2.MarketRepository context) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetViewModel(id, context,
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 14:
                        // The caller's id and File come after the account repository and device
                        // list repository.
                        return new com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsViewModel create(String id, File file) {
                                return new com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                        id, file);
                            }
                        };
                    case 15:
                        // Pairs the caller's device with provider13.
                        return new com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 16:
                        // The caller's product and integration type, plus provider21 cast to
                        // ProductFactory.
                        return new app.integration.ui.IntegrationSettingsViewModel.AssistedFactory() {
                            @Override
                            public app.integration.ui.IntegrationSettingsViewModel create(Product product, IntegrationType type) {
                                return new app.integration.ui.IntegrationSettingsViewModel(product, type, (app.di5.ProductFactory) appComponentImpl.provider21.get());
                            }
                        };
                    case 17:
                        // provider24 is cast to PackageManager here. Unlike
                        // DeviceWidgetsViewModel, which takes a PackageManager from the caller,
                        // this view model receives the one cached in the application component.
                        return new com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel(device,
                                        (app.di5.TimerDeviceFactory) appComponentImpl.provider23.get(),
                                        (app.di5.LanguageFactory) appComponentImpl.provider20.get(),
                                        (PackageManager) appComponentImpl.provider24.get());
                            }
                        };
                    case 18:
                        // Three factories, providers 25, 18 and 13, follow the caller's device.
                        return new com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel.ScheduleViewModelAssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel(device,
                                        (app.di5.MessageDeviceFactory) appComponentImpl.provider25.get(),
                                        (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get(),
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 19:
                        // Application first, then provider26, the caller's device, provider13 and
                        // the device list repository.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsViewModel.ViewModelAssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsViewModel(
                                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule),
                                        (app.di5.PlaylistDeviceFactory) appComponentImpl.provider26.get(), device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                            }
                        };
                    case 20:
                        // The device plus provider13 and the device list repository.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                            }
                        };
                    case 21:
                        // The device plus provider10, cast to RegionDeviceFactory, and the
                        // tracker.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel(device,
                                        (app.di5.RegionDeviceFactory) appComponentImpl.provider10.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 22:
                        // The language and region view models take the same inputs: the device,
                        // provider13, and provider27 cast to LocaleProvider.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.locale.LocaleProvider) appComponentImpl.provider27.get());
                            }
                        };
                    case 23:
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.locale.LocaleProvider) appComponentImpl.provider27.get());
                            }
                        };
                    case 24:
                        // The device plus provider13 only.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 25:
                        // The device plus provider13 and provider18.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel.ViewModelAssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.di5.WidgetDeviceFactory) appComponentImpl.provider18.get());
                            }
                        };
                    case 26:
                        // The device plus provider13 only, like the text settings factory below.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update.SoftwareUpToDateViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 27:
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsViewModel.ViewModelAssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text.TextSettingsViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 28:
                        // The device plus provider13 and the device list repository.
                        return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsViewModel(device,
                                        (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                            }
                        };
                    case 29:
                        // The account repository, the device list repository and the caller's id,
                        // in that order.
                        return new com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsViewModel create(String id) {
                                return new com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsViewModel(
                                        (app.account.AccountRepository) appComponentImpl.provider2.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), id);
                            }
                        };
                    case 30:
                        // The device, then the device list repository and provider13.
                        return new com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportViewModel(device,
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 31:
                        // Builds a new diagnosticsCollector() per view model and adds provider28
                        // and provider29 alongside the caller's id.
                        return new com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel create(String id) {
                                return new com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel(id,
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), appComponentImpl.diagnosticsCollector(),
                                        (app.diagnostics.DiagnosticsExporter2) appComponentImpl.provider28.get(),
                                        (app.di5.ProductStoreFactory) appComponentImpl.provider29.get());
                            }
                        };
                    case 32:
                        // A new recoveryClient() per view model, plus the tracker and the
                        // Application; the service connector comes from the caller.
                        return new com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeViewModel create(app.firmware.FirmwareUpgradeServiceConnector target) {
                                return new com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeViewModel(target, appComponentImpl.recoveryClient(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.appModule));
                            }
                        };
                    case 33:
                        // The caller's product, then the device list repository, the tracker and
                        // provider29.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesViewModel create(Product product) {
                                return new com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesViewModel(product,
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        (app.di5.ProductStoreFactory) appComponentImpl.provider29.get());
                            }
                        };
                    case 34:
                        // The caller's product plus the device list repository.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.choose_device.WifiSetupChooseDeviceViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.choose_device.WifiSetupChooseDeviceViewModel create(Product product) {
                                return new com.jalvazo.platform.sky.ui.setup.more_features.choose_device.WifiSetupChooseDeviceViewModel(product,
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get());
                            }
                        };
                    case 35:
                        // Seven singletons from providers 31, 29, 32, 5, 9, 13 and 0, then the
                        // caller's list, device and id.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceViewModel create(List list,
                                    DtoNetworkDevice device, String id) {
                                return new com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceViewModel(
                                        (app.di5.ThemeFactory) appComponentImpl.provider31.get(), (app.di5.ProductStoreFactory) appComponentImpl.provider29.get(),
                                        (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get(), (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                        (app.firmware.FirmwareRepository) appComponentImpl.provider9.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), list, device, id);
                            }
                        };
                    case 36:
                        // provider29 and provider32 come first and the caller's product last.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel create(Product product) {
                                return new com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel(
                                        (app.di5.ProductStoreFactory) appComponentImpl.provider29.get(), (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get(),
                                        product);
                            }
                        };
                    case 37:
                        // Six graph inputs, including provider30 cast to ProfileFactory, and the
                        // caller's device, which is passed first.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel create(DtoNetworkDevice device) {
                                // MainHandlerProvider.provideMainHandler runs on every create(), so
                                // each view model from this factory gets the result of its own
                                // call.
                                return new com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel(device,
                                        (app.di5.ProfileFactory) appComponentImpl.provider30.get(), (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get(),
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                        app.di5.MainHandlerProvider.provideMainHandler(appComponentImpl.dataModule),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(), (app.di5.SensorDeviceFactory) appComponentImpl.provider13.get());
                            }
                        };
                    case 38:
                        // The caller's id, then the device list repository and provider32.
                        return new com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorViewModel create(String id) {
                                return new com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.SetupWifiErrorViewModel(id,
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(),
                                        (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get());
                            }
                        };
                    case 39:
                        // The only factory in this switch that reads nothing from the graph: all
                        // three constructor arguments come from the caller.
                        return new com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionViewModel create(DtoNetworkDevice device,
                                    TriangleRecognizer recognizer, device.api.DeviceApiClient listener) {
                                return new com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionViewModel(device, recognizer,
                                        listener);
                            }
                        };
                    case 40:
                        // Eight inputs, including a new shapeLibrary() and a new sessionManager()
                        // per view model; the caller's device is the third argument.
                        return new com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel create(DtoNetworkDevice device) {
                                return new com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel(
                                        (app.di5.BrightnessDeviceFactory) appComponentImpl.provider33.get(), (app.di5.ScannerDeviceFactory) appComponentImpl.provider11.get(),
                                        device, appComponentImpl.shapeLibrary(), (app.preferences.AppPreferences) appComponentImpl.provider3.get(),
                                        (app.device.repository.DeviceListRepository) appComponentImpl.provider5.get(), appComponentImpl.sessionManager(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 41:
                        // The count int and the layout type are passed through unchanged after
                        // three singletons and the id.
                        return new com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel create(String id, int count,
                                    ScreenLayoutType type) {
                                return new com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel(
                                        (app.preferences.AppPreferences) appComponentImpl.provider3.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get(),
                                        (app.di5.ProductStoreFactory) appComponentImpl.provider29.get(), id, count, type);
                            }
                        };
                    case 42:
                        // The caller's id plus the tracker.
                        return new com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel create(String id) {
                                return new com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel(id,
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 43:
                        // The caller's product, then provider29 and the tracker.
                        return new com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel.AssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel create(Product product) {
                                return new com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel(product,
                                        (app.di5.ProductStoreFactory) appComponentImpl.provider29.get(), (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    case 44:
                        // Six caller arguments, followed by provider32 and the tracker.
                        return new com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel.SyviMexViewModelAssistedFactory() {
                            @Override
                            public com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel create(Product product, String id, int count,
                                    boolean editMode, boolean singleChoice, List list) {
                                return new com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel(product, id, count, editMode,
                                        singleChoice, list, (app.integration.host.IntegrationScreenHost) appComponentImpl.provider32.get(),
                                        (app.analytics.AnalyticsTracker) appComponentImpl.provider0.get());
                            }
                        };
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * service(...) must be called before build(); the service is checked for null when it is set
     * and for presence when the component is built.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder
    {
        private Service service;

        private final AppComponentImpl appComponentImpl;

        private ServiceComponentBuilder(AppComponentImpl appComponentImplParam)
        {
            this.appComponentImpl = appComponentImplParam;
        }

        @Override
        public app.base2.ServiceComponentBase build() {
            // Throws IllegalStateException if service(...) was never called, and no component is
            // created.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new AppComponentFactory.ServiceComponentImpl(appComponentImpl, service);
        }

        @Override
        public AppComponentFactory.ServiceComponentBuilder service(Service serviceParam) {
            this.service = Preconditions.checkNotNull(serviceParam);
            return this;
        }
    }

    /**
     * Both the saved state handle and the lifecycle must be set before build(); each setter
     * rejects null immediately.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder
    {
        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImplParam,
                                          ActivityRetainedComponentImpl activityRetainedComponentImplParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        }

        @Override
        public app.base2.NavigationComponentBase build() {
            // The checks run in this order, so when both values are missing the error names
            // SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new AppComponentFactory.ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public AppComponentFactory.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public AppComponentFactory.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }

    /**
     * fragment(...) must be called before build(); the three ancestor references are fixed when
     * the builder is created.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder
    {
        private Fragment fragment;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentBuilder(AppComponentImpl appComponentImplParam,
                                         ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                                         ActivityComponentImpl activityComponentImplParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
            this.activityComponentImpl = activityComponentImplParam;
        }

        @Override
        public app.base2.DeviceWidgetBase build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new AppComponentFactory.FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }

        @Override
        public AppComponentFactory.FragmentComponentBuilder fragment(Fragment fragmentParam) {
            this.fragment = Preconditions.checkNotNull(fragmentParam);
            return this;
        }
    }

    /**
     * activity(...) must be called before build(); a null activity is rejected when it is set.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder
    {
        private Activity activity;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private ActivityComponentBuilder(AppComponentImpl appComponentImplParam,
                                         ActivityRetainedComponentImpl activityRetainedComponentImplParam)
        {
            this.appComponentImpl = appComponentImplParam;
            this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        }

        @Override
        public AppComponentFactory.ActivityComponentBuilder activity(Activity activityParam) {
            this.activity = Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public app.base2.AppComponentBase build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new AppComponentFactory.ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Takes no input, so build() has no requirement to check; each build() creates a new retained
     * component with its own lifecycle provider.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    {
        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImplParam)
        {
            this.appComponentImpl = appComponentImplParam;
        }

        @Override
        public app.base2.BaseMixinComponent build() {
            return new AppComponentFactory.ActivityRetainedComponentImpl(appComponentImpl);
        }
    }
}
