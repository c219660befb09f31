/*
 * Builds the app's object graph: each provide method turns a Context and objects from other
 * provide methods into one service, repository or factory, and the nested factory classes build
 * per-device objects on demand from a DtoNetworkDevice, a device id or a Product. Dependencies run
 * in chains: provideCloudUserRepository feeds provideCloudDto, whose possibly null result feeds
 * the cloud clients, and the database, firmware repository and factories all feed
 * provideDeviceListRepository. provideDatabase installs the string cipher on the shared
 * JsonConverter before it hands out the database. provideDeviceListRepository starts a sync before
 * it returns its repository. AppModule keeps no state of its own; the only mutable field shown is
 * DeviceRepositoryProvider's one-entry cache of the last device repository.
 */
package app.di5

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.account.AccountRepository
import app.account.ApiGroupRepository
import app.account.CloudUserRepository
import app.account.GroupRepository
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.api.schedule.DeviceScheduleRepository
import app.api.schedule.ScheduleRepository
import app.bluetooth.BluetoothSettings
import app.bluetooth.DeviceSoundApi
import app.cache.entry.DeviceBucketFilter
import app.catalog.CloudSyviMexRepository
import app.catalog.CloudSyviMexRepositoryImpl
import app.cloud.CloudClient
import app.cloud.ClockFaceRepository
import app.cloud.account.CloudAccountService
import app.device.DeviceClient
import app.device.apps.DeviceAppRepository
import app.data.legacy.LegacyDeviceRepository
import app.device.convert.JsonConverter
import app.device.dao.JalvaZoDeviceRepository
import app.device.db.DeviceInfoDbDataSource
import app.device.db.DeviceSettingsApi
import app.device.ip.IpDeviceClientImpl
import app.device.repository.DeviceInfoRepository
import app.device.repository.DeviceListRepository
import app.device.repository.DeviceListSource
import app.device.repository.DeviceRepository
import app.device.repository.DeviceRepository2
import app.device.repository.DeviceSyncRepository
import app.device.repository.RecoveryDeviceTracker
import app.device2.DeviceConfigRepository
import app.device2.DeviceLayoutRepository
import app.device2.LayoutSetupService
import app.device2.ScreenLayoutService
import app.diagnostics.DiagnosticsExporter
import app.diagnostics.DiagnosticsExporter2
import app.diagnostics.ProductUrls
import app.diagnostics.ProductUrlsSource
import app.firmware.FirmwareRepository
import app.firmware.FirmwareRepositoryImpl
import app.inbox.InboxViewModel2
import app.inbox.ViewModelFactory
import app.inbox2.CloudInboxStatusClient
import app.inbox2.InboxStatusApiStub
import app.integration.host.IntegrationScreenHost
import app.integration.host.NetworkMonitor
import app.integration.setup.IntegrationCatalog
import app.integration.setup.IntegrationRepository
import app.layout.ScreenLayoutRepositoryImpl
import app.layout.preview.CloudLayoutProvider
import app.layout.preview.DevicePreviewRepository
import app.layout.preview.IconRepository
import app.layout.preview.LayoutImageCache
import app.layout.preview.LayoutPreviewRenderer
import app.locale.DefaultLocaleProvider
import app.locale.LocaleProvider
import app.mapper.AppWidgetDbSource
import app.market2.MarketRepository
import app.market2.SearchHistoryRepository
import network.firmware.FirmwareService
import network.firmware.RemoteFirmwareService
import messaging.DefaultMessaging
import messaging.Messaging
import app.network.RetrofitFactory
import app.preferences.AppPreferences
import app.preferences.AppPreferencesImpl
import app.preferences.DeviceAppPreferences
import app.preferences.DeviceAppPreferencesImpl
import app.review.AppReviewController
import app.review.InAppReviewManager
import app.secure.strings.SecureStringCipher
import app.secure.strings.StringCipher
import app.settings.SettingsApiClient
import app.syvimex.SyviMexApi
import app.storage.CloudDeviceStore
import app.storage.CloudStorageRepository
import app.storage2.CloudStorage
import app.storage2.CloudStorageFactory
import app.sync.BackgroundSyncer
import app.sync.DeviceSettingsRepository
import app.widgets.AppWidgetRepository
import cloud.velraria.CloudDeviceRepository
import cloud.velraria.CloudDeviceSource
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.DtoCloudKt
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager
import device.setup.DeviceSetupRepository
import device.setup.SetupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import users.GroupApiSource
import app.websettings.mapper.JsBridgeDelegate
import app.websettings.mapper.SettingsService
import app.websettings.mapper.SettingsView
import app.websettings.mapper.WebSettingsBridge

/**
 * Every input arrives as a parameter, so whoever calls these methods decides which instances are
 * shared; apart from methods that return an argument or an object held by the context or a
 * library, each call builds a new object.
 */
class AppModule {


    /**
     * The Handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Returns a new DefaultMessaging on each call, typed as Messaging.
     */
    fun provideDefaultSettings(): Messaging = DefaultMessaging()

    /**
     * The NetworkMonitor built here is typed as IntegrationScreenHost, which is the type
     * provideDeviceInfoRepository takes as its networkMonitor argument.
     */
    fun provideNetworkMonitor(
        context: Context,
        applicationScope: CoroutineScope
    ): IntegrationScreenHost {
        return NetworkMonitor(context, applicationScope)
    }



    /**
     * The constructor takes the dispatcher first and the context second, the reverse of this
     * method's parameter order.
     */
    fun provideDiagnosticStore(
        context: Context,
        dispatcher: CoroutineDispatcher
    ): DiagnosticsExporter2 = DiagnosticsExporter(dispatcher, context)


    /**
     * getSystemService returns a nullable Object, so the cast throws if the platform returns null
     * or an object of another type.
     */
    fun provideNotificationsManager(context: Context): NotificationsManager =
        NotificationsManager(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Returns the PackageManager the context already holds rather than building one.
     */
    fun providePackageManager(context: Context): PackageManager {
        return context.packageManager
    }

    /**
     * cloud comes from provideCloudDto and may be null; it is passed through unchanged.
     */
    fun provideAppInboxDataSource(
        context: Context,
        cloud: DtoCloud?
    ): InboxStatusApiStub {
        return CloudInboxStatusClient(context, cloud)
    }

    /**
     * The result is an InboxViewModel2 typed as ViewModelFactory, built from the preferences of
     * provideAppSharedPreferences and the source of provideAppInboxDataSource.
     */
    fun provideAppInboxRepository(
        appScope: CoroutineScope,
        appSharedPreferences: AppPreferences,
        appInboxApiDataSource: InboxStatusApiStub
    ): ViewModelFactory {
        return InboxViewModel2(
            appScope,
            appSharedPreferences,
            appInboxApiDataSource
        )
    }

    /**
     * The factory keeps only the context, and each createProduct call builds a new
     * IntegrationCatalog.
     */
    fun provideProductInfoFactory(context: Context): ProductFactory {
        return ProductInfoFactory(context)
    }

    /**
     * Takes no arguments because ProductHandlerFactory keeps no state.
     */
    fun provideProductHandlerFactory(): ProductStoreFactory {
        return ProductHandlerFactory()
    }

    /**
     * Returns the nested Client of RemoteFirmwareService, typed as FirmwareService.
     */
    fun provideNetworkScanner(context: Context): FirmwareService {
        return RemoteFirmwareService.Client(context)
    }

    /**
     * Returns a new DefaultLocaleProvider typed as LocaleProvider.
     */
    fun provideDeviceClock(): LocaleProvider {
        return DefaultLocaleProvider()
    }

    /**
     * Needs the AccountRepository from provideCloudUserRepository, and its result is in turn an
     * argument of provideDeviceManager.
     */
    fun provideAppAnalytics(
        applicationScope: CoroutineScope,
        context: Context,
        cloudUserRepository: AccountRepository
    ): AnalyticsTracker {
        return AnalyticsTracker2(
            applicationScope,
            context,
            cloudUserRepository
        )
    }

    /**
     * Only the database's widgetDao reaches SearchHistoryRepository, not the whole database.
     */
    fun provideDatabaseRepository(database: JalvaZoDatabase): SearchHistoryRepository {
        return SearchHistoryRepository(database.widgetDao)
    }



    /**
     * The factory keeps no state; each createLayout call builds a new WebSettingsBridge.
     */
    fun provideDelegateFactory(): LayoutFactory {
        return DelegateFactory()
    }

    /**
     * These preferences are consumed by the inbox, cloud user and review providers below.
     */
    fun provideAppSharedPreferences(
        context: Context
    ): AppPreferences {
        return AppPreferencesImpl(context)
    }

    /**
     * Several providers take this repository (recovery tracker, device info, device list), so
     * sharing one instance shares its state among them.
     */
    fun provideFirmwareRepository(context: Context): FirmwareRepository {
        return FirmwareRepositoryImpl(context)
    }

    /**
     * Returns its argument unchanged, so a request for this binding yields whatever
     * provideApiDataSource built.
     */
    fun provideApiRepository(
        apiDataSource: ClockFaceRepository
    ): ClockFaceRepository {
        return apiDataSource
    }

    /**
     * SyviMexApi gets null as its second argument, and the result is wrapped in
     * CloudSyviMexRepositoryImpl.
     */
    fun provideUserDataSource(context: Context): CloudSyviMexRepository {
        return CloudSyviMexRepositoryImpl(
            SyviMexApi(context, null)
        )
    }

    /**
     * The nullable cloud DTO is handed to CloudClient, which is then typed as ClockFaceRepository.
     */
    fun provideApiDataSource(
        context: Context,
        cloud: DtoCloud?
    ): ClockFaceRepository {
        return CloudClient(context, cloud)
    }

    /**
     * CloudAccountService is built here instead of being injected, so each call creates its own
     * service.
     */
    fun provideCloudUserRepository(
        context: Context,
        appSharedPreferences: AppPreferences
    ): AccountRepository {
        val cloudService = CloudAccountService(context)
        return CloudUserRepository(cloudService, appSharedPreferences)
    }

    /**
     * CloudDeviceRepository typed as CloudDeviceSource; provideDeviceListRepository consumes it as
     * the cloud device list.
     */
    fun provideCloudDeviceListDataSource(
        context: Context,
        cloud: DtoCloud?
    ): CloudDeviceSource {
        return CloudDeviceRepository(context, cloud)
    }

    /**
     * Returns an InAppReviewManager built with named arguments; only context is positional, so the
     * order of this method's parameters does not matter.
     */
    fun provideDeviceManager(
        applicationScope: CoroutineScope,
        context: Context,
        deviceListRepository: DeviceListRepository,
        appSharedPreferences: AppPreferences,
        appAnalytics: AnalyticsTracker
    ): AppReviewController {
        return InAppReviewManager(
            context,
            appSharedPreferences = appSharedPreferences,
            appAnalytics = appAnalytics,
            applicationScope = applicationScope,
            deviceListRepository = deviceListRepository
        )
    }

    /**
     * Returns the given DeviceListRepository as a DeviceListSource: the same object under a
     * narrower type, with no wrapper.
     */
    fun provideMessageHandler(
        deviceListRepository: DeviceListRepository
    ): DeviceListSource {
        return deviceListRepository
    }

    /**
     * The cache is bound to Dispatchers.IO directly rather than to an injected dispatcher.
     */
    fun provideScreenLayoutCache(context: Context): IconRepository {
        return LayoutImageCache(context, Dispatchers.IO)
    }

    /**
     * IpDeviceFactory builds legacy device clients from a bare IP address.
     */
    fun provideNetworkFactory(context: Context): ThemeFactory {
        return IpDeviceFactory(context)
    }

    /**
     * The storage gets the shared HTTP client from RetrofitFactory and a one-element filter list
     * holding a DeviceBucketFilter.
     */
    fun provideCloudStorage(
        context: Context
    ): CloudStorage {
        return CloudStorageFactory.create(
            context,
            RetrofitFactory.getHttpClient(context),
            listOf(DeviceBucketFilter())
        )
    }

    /**
     * Wraps the storage from provideCloudStorage in CloudDeviceStore.
     */
    fun provideCloudStorageRepository(
        cloudStorage: CloudStorage
    ): CloudStorageRepository {
        return CloudDeviceStore(cloudStorage)
    }

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope or its other
     * children, and every coroutine launched without its own dispatcher runs on the one passed in.
     */
    fun provideApplicationScope(
        mainDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        return CoroutineScope(SupervisorJob() + mainDispatcher)
    }

    /**
     * The cipher built here is what provideDatabase installs on JsonConverter.
     */
    fun provideCryptoService(context: Context): StringCipher {
        return SecureStringCipher(context)
    }

    /**
     * The database instance comes from JalvaZoDatabase.getInstance rather than a constructor
     * call.
     */
    fun provideDatabase(
        context: Context,
        cryptoService: StringCipher
    ): JalvaZoDatabase {
        // JsonConverter.INSTANCE is a shared singleton, so this call sets the cipher for every
        // user of it, and it runs on every call before the database is fetched.
        JsonConverter.INSTANCE.setCryptoService(cryptoService)
        return JalvaZoDatabase.getInstance(context)
    }

    /**
     * The factory builds a new DeviceSettingsRepository for each device it is asked for.
     */
    fun provideDeviceStateProvider(
        context: Context,
        database: JalvaZoDatabase
    ): PlaylistDeviceFactory {
        return DeviceWidgetFactory(
            database,
            context
        )
    }

    /**
     * The current user is read once per call, so every consumer keeps the DTO from the moment it
     * was provided; a null result passes on to CloudClient, CloudInboxStatusClient and
     * CloudDeviceRepository.
     */
    fun provideCloudDto(
        userRepository: AccountRepository
    ): DtoCloud? {
        return DtoCloudKt.toDtoCloud(userRepository.getCurrentUser())
    }

    /**
     * The factory builds a DeviceConfigRepository for each device.
     */
    fun provideDeviceScreenFactory(
        context: Context
    ): BrightnessDeviceFactory {
        return DeviceScreenFactory(context)
    }

    /**
     * The factory builds an ApiGroupRepository for each device.
     */
    fun provideDeviceUserRepositoryProvider(
        context: Context
    ): RegionDeviceFactory {
        return DeviceUserRepositoryFactory(context)
    }

    /**
     * The factory builds a DeviceSetupRepository for each device.
     */
    fun provideDeviceStatusFactory(
        context: Context
    ): ProfileFactory {
        return DeviceStatusFactory(context)
    }

    /**
     * The factory builds per-device preferences keyed by a device id string.
     */
    fun provideAppPreferencesProvider(
        context: Context
    ): LanguageFactory {
        return AppPreferencesFactory(context)
    }

    /**
     * RecoveryDeviceTracker gets the same FirmwareRepository the other providers use, if the
     * caller passes one shared instance.
     */
    fun provideFirmwareUpdateRepository(
        context: Context,
        firmwareRepo: FirmwareRepository
    ): RecoveryDeviceTracker {
        return RecoveryDeviceTracker(context, firmwareRepo)
    }

    /**
     * The factory builds a DeviceScheduleRepository for each device.
     */
    fun provideDeviceNetworkFactory(
        context: Context
    ): MessageDeviceFactory {
        return DeviceNetworkFactory(context)
    }

    /**
     * Combines the firmware repository, the factory of per-device DeviceClient objects and the
     * network monitor.
     */
    fun provideDeviceInfoRepository(
        context: Context,
        firmwareRepo: FirmwareRepository,
        deviceInfoApiDataSourceProvider: ScreenDeviceFactory,
        networkMonitor: IntegrationScreenHost
    ): DeviceInfoRepository {
        return DeviceInfoRepository(
            context,
            firmwareRepo,
            deviceInfoApiDataSourceProvider,
            networkMonitor
        )
    }

    /**
     * Every layout provider this factory creates shares the one image cache passed in here.
     */
    fun provideScreenLayoutsRepositoryFactory(
        context: Context,
        database: JalvaZoDatabase,
        screenLayoutCache: IconRepository
    ): ScannerDeviceFactory {
        return ScreenLayoutsRepositoryFactory(database, context, screenLayoutCache)
    }

    /**
     * DeviceRepositoryProvider caches only inside one instance, so reuse helps only when the same
     * provider is handed to every consumer.
     */
    fun provideDeviceRepositoryProvider(
        context: Context,
        database: JalvaZoDatabase,
        deviceInfoApiDataSourceProvider: ScreenDeviceFactory
    ): SensorDeviceFactory {
        return DeviceRepositoryProvider(database, deviceInfoApiDataSourceProvider, context)
    }

    /**
     * Each call of the factory yields a FirmwareUpgradeService2 typed as
     * app.firmware2.FirmwareRepository.
     */
    fun provideDeviceInfoProviderFactory(
        context: Context
    ): ClockDeviceFactory {
        return DeviceInfoFactory(context)
    }

    /**
     * The factory builds per-device widget repositories that read and write through this database.
     */
    fun provideDeviceSessionFactory(
        context: Context,
        database: JalvaZoDatabase
    ): WidgetDeviceFactory {
        return DeviceSessionFactory(context, database)
    }

    /**
     * The factory is typed as ScreenDeviceFactory and creates one DeviceClient per device.
     */
    fun provideDeviceInfoApiDataSourceProvider(
        context: Context
    ): ScreenDeviceFactory {
        return DeviceInfoDataSourceFactory(context)
    }


    /**
     * The factory builds a new BluetoothSettings for each device.
     */
    fun provideDeviceSettingsFactory(context: Context): TimerDeviceFactory {
        return DeviceSettingsFactory(context)
    }

    /**
     * Assembles local, cloud and per-device sources into one DeviceSyncRepository, which is
     * returned as the DeviceListRepository.
     */
    fun provideDeviceListRepository(
        database: JalvaZoDatabase,
        cloudStorageRepo: CloudStorageRepository,
        firmwareRepo: FirmwareRepository,
        cloudDeviceListDataSource: CloudDeviceSource,
        deviceUserRepoProvider: RegionDeviceFactory,
        screenLayoutsRepositoryProvider: ScannerDeviceFactory,
        deviceRepositoryProvider: SensorDeviceFactory
    ): DeviceListRepository {

        // The local device source and the device-info source both wrap the same database.
        val localDataSource = JalvaZoDeviceRepository(database)
        val deviceInfoDbDataSource = DeviceInfoDbDataSource(db = database)
        // Passing null yields a layout provider with no device id and no device-side layout
        // repository, so it is not bound to any device.
        val cloudLayoutProvider = screenLayoutsRepositoryProvider.createScannerDevice(null)
        // Adapts the repository provider to DeviceSyncRepository.DependencyProvider, so per-device
        // repositories come from its one-entry cache.
        val deviceRepositoryFactory = DeviceRepositoryFactory(
            deviceRepositoryProvider,
            database
        )

        val syncRepository = DeviceSyncRepository(
            firmwareRepository = firmwareRepo,
            screenRepository = cloudLayoutProvider,
            localDataSource = localDataSource,
            serverInfoDataSource = deviceInfoDbDataSource,
            cloudDeviceSource = cloudDeviceListDataSource,
            cloudStorageRepository = cloudStorageRepo,
            deviceSyncRepositoryProvider = deviceRepositoryFactory,
            deviceUserRepositoryProvider = deviceUserRepoProvider,
        )

        // Syncing starts during provision, before any caller holds the repository, and each call
        // of this method starts another sync on a new repository.
        syncRepository.launchSync()

        return syncRepository
    }






        /**
         * Nested classes without the inner keyword keep no reference to AppModule, only their own
         * constructor arguments.
         */
        class DeviceSessionFactory(
            private val context: Context,
            private val database: JalvaZoDatabase
        ) : WidgetDeviceFactory {

            override fun createWidgetDevice(device: DtoNetworkDevice): AppWidgetRepository {
                // Fully qualified because the imported DeviceAppRepository from app.device.apps,
                // used as apiSource, has the same simple name; each repository gets its own
                // Main-dispatcher scope with a fresh Job, not a child of the application scope.
                return app.widgets.DeviceAppRepository(
                    device = device,
                    apiSource = (DeviceAppRepository(context, device)),
                    dbSource = AppWidgetDbSource(device.id, database),
                    repoScope = CoroutineScope(Dispatchers.Main)
                )
            }
        }

        class ScreenLayoutsRepositoryFactory(
            private val database: JalvaZoDatabase,
            private val context: Context,
            private val screenLayoutCache: IconRepository
        ) : ScannerDeviceFactory {


            /**
             * The device may be null; provideDeviceListRepository relies on that to get a provider
             * that is not bound to a device.
             */
            override fun createScannerDevice(
                device: DtoNetworkDevice?
            ): CloudLayoutProvider {

                // This local class gives DevicePreviewRepository a way to build a
                // DeviceLayoutRepository for any device it is handed.
                class ScreenLayoutFactory(private val context: Context) : PowerDeviceFactory {
                    override fun createPowerDevice(device: DtoNetworkDevice): ScreenLayoutService {
                        return DeviceLayoutRepository(context, device)
                    }
                }

                // Without a device no device-side layout repository is created
                val deviceScreenLayoutRepository: ScreenLayoutService? = device?.let {
                    DeviceLayoutRepository(context, it)
                }
                // Each call builds new local, layout and renderer objects, but all of them share
                // the factory's screenLayoutCache.
                return DevicePreviewRepository(
                    deviceId = device?.id,
                    localDataSource = JalvaZoDeviceRepository(database),
                    deviceScreenLayoutRepository = deviceScreenLayoutRepository,
                    layoutDataSource = ScreenLayoutRepositoryImpl(database),
                    layoutPreviewRenderer = LayoutPreviewRenderer(context),
                    screenLayoutCache = screenLayoutCache,
                    screenLayoutFactory = ScreenLayoutFactory(context)
                )
            }
        }


        class DeviceRepositoryProvider(
            private val database: JalvaZoDatabase,
            private val screenDeviceFactory: ScreenDeviceFactory,
            private val context: Context
        ) : SensorDeviceFactory {

            // Repository built for the most recently requested device
            private var cachedDevice: Pair<DtoNetworkDevice, DeviceRepository2>? = null

            /**
             * The check uses ==, that is equals, and only one entry is kept, so asking for A, B,
             * then A builds three repositories, while asking for A twice builds one.
             */
            override fun createSensorDevice(dtoNetworkDevice: DtoNetworkDevice): DeviceRepository2 {
                return if (cachedDevice?.first == dtoNetworkDevice) {
                    // The !! cannot throw: if the cache is empty, its first element reads as null,
                    // which never equals the non-null device, so this branch is not taken.
                    cachedDevice!!.second
                } else {
                    // The device-info source is keyed by this device's id, and the DeviceClient
                    // comes from the injected factory.
                    val newRepository = DeviceRepository(
                        dtoNetworkDevice,
                        database.skyLayoutDao,
                        DeviceInfoDbDataSource(dtoNetworkDevice.id, database),
                        JalvaZoDeviceRepository(database),
                        screenDeviceFactory.createScreenDevice(dtoNetworkDevice),
                        BluetoothSettings(
                            context = context,
                            device = dtoNetworkDevice
                        )
                    )

                    // Replaces any earlier entry, so the repository for the previous device is no
                    // longer returned.
                    cachedDevice = Pair(dtoNetworkDevice, newRepository)
                    newRepository
                }
            }
        }

        /**
         * Each call builds a FirmwareUpgradeService2 for the device, with a return type from the
         * app.firmware2 package.
         */
        class DeviceInfoFactory(private val context: Context) : ClockDeviceFactory {
            override fun createClockDevice(device: DtoNetworkDevice): app.firmware2.FirmwareRepository {
                return app.firmware2.FirmwareUpgradeService2(context, device)
            }
        }

        /**
         * Each call builds an IntegrationCatalog for the product.
         */
        class ProductInfoFactory(private val context: Context) : ProductFactory {
            override fun createProduct(product: Product): IntegrationRepository {
                return IntegrationCatalog(product, context)
            }
        }

        class DeviceRepositoryFactory(
            private val deviceRepositoryProvider: SensorDeviceFactory,
            private val database: JalvaZoDatabase
        ) : DeviceSyncRepository.DependencyProvider {
            /**
             * Delegates to the provider, so repeated requests for an equal device get the cached
             * repository.
             */
            override fun createDeviceRepository(device: DtoNetworkDevice): DeviceRepository2 {
                return deviceRepositoryProvider.createSensorDevice(device)
            }

            /**
             * Builds a new source per call, keyed only by the id string.
             */
            override fun createDeviceInfoSource(deviceId: String): DeviceSettingsApi {
                return DeviceInfoDbDataSource(deviceId, database)
            }
        }

        class IpDeviceFactory(
            private val context: Context
        ) : ThemeFactory {
            override fun createTheme(ipAddress: String): LegacyDeviceRepository {
                // The address fills the first positional field and the product code is fixed to
                // Product.TIME, so every device built here carries that code.
                val device = DtoNetworkDevice(
                    ipAddress,
                    "",
                    "",
                    productCode = Product.TIME.INSTANCE.code
                )
                return IpDeviceClientImpl(context, device)
            }
        }

        class DeviceNetworkFactory(private val context: Context) : MessageDeviceFactory {
            override fun createMessageDevice(device: DtoNetworkDevice): ScheduleRepository {
                // A new schedule repository is built per device on each call.
                return DeviceScheduleRepository(context, device)
            }
        }

        class DeviceScreenFactory(private val context: Context) : BrightnessDeviceFactory {
            override fun createBrightnessDevice(device: DtoNetworkDevice): LayoutSetupService {
                // Returns a DeviceConfigRepository typed as LayoutSetupService.
                return DeviceConfigRepository(context, device)
            }
        }

        class DeviceSettingsFactory(private val context: Context) : TimerDeviceFactory {
            override fun createTimerDevice(device: DtoNetworkDevice): DeviceSoundApi {
                // This BluetoothSettings is separate from the one DeviceRepositoryProvider builds
                // for the same device.
                return BluetoothSettings(context, device)
            }
        }

        class DeviceStatusFactory(private val context: Context) : ProfileFactory {
            override fun createProfile(device: DtoNetworkDevice): SetupRepository {
                // DeviceSetupRepository takes the device first and the context second.
                return DeviceSetupRepository(device, context)
            }
        }

        class ProductHandlerFactory() : ProductStoreFactory {
            override fun createProductStore(product: Product): ProductUrlsSource {
                // Each call wraps the product in a new ProductUrls.
                return ProductUrls(product)
            }
        }

        class DeviceWidgetFactory(
            private val database: JalvaZoDatabase,
            private val context: Context
        ) : PlaylistDeviceFactory {

            override fun createPlaylistDevice(device: DtoNetworkDevice): BackgroundSyncer {
                // Pairs the database's infoDao with a SettingsApiClient bound to the same device.
                return DeviceSettingsRepository(
                    device,
                    database.infoDao,
                    SettingsApiClient(context, device)
                )

            }
        }

        class DeviceUserRepositoryFactory(private val context: Context) : RegionDeviceFactory {
            override fun createRegionDevice(device: DtoNetworkDevice): GroupRepository {
                // The group repository reaches the device only through a GroupApiSource.
                return ApiGroupRepository(GroupApiSource(context, device))
            }
        }

        class AppPreferencesFactory(private val context: Context) : LanguageFactory {
            override fun createLanguage(deviceId: String): DeviceAppPreferences {
                // Preferences are scoped by the given device id string.
                return DeviceAppPreferencesImpl(context, deviceId)
            }
        }

        class DeviceInfoDataSourceFactory(private val context: Context) : ScreenDeviceFactory {
            override fun createScreenDevice(device: DtoNetworkDevice): DeviceClient {
                // Each call builds a new DeviceClient; DeviceRepositoryProvider and
                // DeviceInfoRepository get their clients this way.
                return DeviceClient(context, device)
            }
        }

        class DelegateFactory() : LayoutFactory {
            /**
             * A null view is passed through to WebSettingsBridge unchanged.
             */
            override fun createLayout(delegate: JsBridgeDelegate, view: SettingsView?): SettingsService {
                return WebSettingsBridge(delegate, view)
            }
        }
    }
