/*
 * Hosts the app market for one network device. On creation it reads the device and API key from
 * the launch intent and waits while the device's layout and info are gathered into
 * characteristics. It then initialises the shared MarketRepositoryHolder singleton and builds
 * AppStoreViewModel over it. The bottom bar follows the NavController, and whether it is visible
 * depends on both the current destination and the view model's loading state. View-model results
 * hide unsupported tabs, errors open a dialog, a changed web key re-initialises the holder, and
 * the holder is cleared on destroy.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.device.repository.DeviceRepository2
import app.di5.ScannerDeviceFactory
import app.layout.preview.CloudLayoutProvider
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.lifecycle2.EventObserver
import app.market2.SearchHistoryRepository
import androidx.navigation.ui.NavigationUI
import app.navigation2.NavDestinationKt
import app.store.MarketRepositoryHolder
import app.ui.binding.BottomNavigationBinding
import app.ui.dialog.ErrorDialogPresenter
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.DeviceFeatures
import com.jalvazo.platform.sky.model.info.DeviceFeaturesKt
import com.jalvazo.platform.sky.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class AppStoreActivity : HiltAppStoreActivity() {
    @Inject
    lateinit var screenLayoutsRepoProvider: ScannerDeviceFactory

    @Inject
    lateinit var deviceRepoProvider: SensorDeviceFactory

    @Inject
    lateinit var elraViaRepoProvider: WidgetDeviceFactory

    @Inject
    lateinit var searchHistoryRepo: SearchHistoryRepository

    @Inject
    lateinit var viewModelAssistedFactory: AppStoreViewModel.AssistedFactory

    private lateinit var viewModel: AppStoreViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var navController: NavController
    private lateinit var binding: BottomNavigationBinding

    private val dialogHelper by lazy { ErrorDialogPresenter(this) }
    /**
     * These are the top-level tabs. The bottom bar is shown only on these destinations, and only
     * when nothing is loading.
     */
    private val rootDestinationIds = setOf(
        R.id.allAppsFragment,
        R.id.freeAppsFragment,
        R.id.paidAppsFragment,
        R.id.favoritesAppsFragment,
        R.id.purchasesAppsFragment,
    )

    /**
     * This must run before anything touches viewModel, because this is where it is created. The
     * device extra is required, since the !! throws when it is absent. A missing API_KEY passes
     * null to createWithApiKey.
     */
    private fun loadDeviceData() {
        val previewApiKey = intent.extras?.getString("API_KEY")
        val cloud = DtoCloud.createWithApiKey(previewApiKey)
        val device = intent.extras?.getParcelable<DtoNetworkDevice>("device")!!
        val deviceLayouts = screenLayoutsRepoProvider.createScannerDevice(device)
        val deviceRepository = deviceRepoProvider.createSensorDevice(device)

        // Characteristics are computed once and passed both to the holder and to observeViewModel,
        // so a later key change reuses them.
        val characteristics = fetchCharacteristics(deviceLayouts, deviceRepository)
        MarketRepositoryHolder.INSTANCE.init(applicationContext, cloud, device, characteristics, elraViaRepoProvider, searchHistoryRepo)

        viewModel = ViewModelProvider(
            this, AppStoreViewModel.Factory(viewModelAssistedFactory, device, deviceRepository, MarketRepositoryHolder.INSTANCE.appsRepository)
        )[AppStoreViewModel::class.java]
        observeViewModel(previewApiKey, device, characteristics)
    }

    private fun setupNavigation() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHost.navController

        NavigationUI.setupWithNavController(binding.bottomNavigationBar, navController)

        navController.addOnDestinationChangedListener { _, destination, args ->
            analytics.logCustomEvent(NavDestinationKt.routeTitle(destination), NavDestinationKt.destinationLabel(destination, args))

            // loading must be exactly false. A null value, before the view model has posted one,
            // keeps the bar hidden, as does any non-root destination.
            if (destination.id in rootDestinationIds && viewModel.loading.value == false) {
                showBottomNavigation()
            } else {
                hideBottomNavigation()
            }
        }
    }

    /**
     * The loading observer mirrors the destination listener. A value of true hides the bar. False
     * or null shows it only on a root tab and otherwise leaves its visibility unchanged.
     */
    private fun observeViewModel(previewApiKey: String?, device: DtoNetworkDevice, characteristics: DtoDeviceCharacteristics) {
        viewModel.loading.observe(this) { loading ->
            if (loading == true) {
                hideBottomNavigation()
            } else if (navController.currentDestination?.id in rootDestinationIds) {
                showBottomNavigation()
            }
        }

        viewModel.appsResult.observe(this, ::handleTabEntityLoaded)

        // The dialog's second argument finishes the activity, and its third calls loadApps to
        // retry.
        viewModel.error.observe(this, EventObserver { error ->
            dialogHelper.showError(
                error,
                { finish() },
                { viewModel.loadApps() },
                null,
            )
        })

        // Re-initialise the market repositories when the key differs from the one the screen was opened with
        viewModel.webKey.observe(this, EventObserver { webKey ->
            if (webKey != previewApiKey) {
                // Only the cloud is rebuilt from the new key. The device and characteristics are
                // the ones captured when the screen loaded.
                MarketRepositoryHolder.INSTANCE.init(
                    applicationContext,
                    DtoCloud.createWithApiKey(webKey),
                    device,
                    characteristics,
                    elraViaRepoProvider,
                    searchHistoryRepo
                )
            }
        })
    }

    /**
     * Tabs are only ever hidden here, never re-shown. For example, isFree false, isPaid true and
     * isFeatured true hides just the free tab. The All and Purchases tabs are never affected.
     */
    private fun handleTabEntityLoaded(result: CategoryFlags?) {
        if (result == null) return
        if (!result.isFree) binding.bottomNavigationBar.menu.findItem(R.id.freeAppsFragment).isVisible = false
        if (!result.isPaid) binding.bottomNavigationBar.menu.findItem(R.id.paidAppsFragment).isVisible = false
        if (!result.isFeatured) binding.bottomNavigationBar.menu.findItem(R.id.favoritesAppsFragment).isVisible = false
    }

    private fun hideBottomNavigation() {
        binding.bottomNavigationBar.visibility = View.GONE
    }

    private fun showBottomNavigation() {
        binding.bottomNavigationBar.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDeviceData()
        // When there is saved state, onRestoreInstanceState wires navigation instead, so it is set
        // up once per creation.
        if (savedInstanceState == null) {
            setupNavigation()
        }

        viewModel.loadApps()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the init in loadDeviceData. A recreated activity initialises the holder
        // again.
        MarketRepositoryHolder.INSTANCE.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavigation()
    }

    companion object {
        private val TAG = AppStoreActivity::class.simpleName!!

        /**
         * runBlocking makes the caller wait until the layout and device info are fetched. If
         * getLayout returns null, the !! throws. If the device info is null, the software version
         * is null, the feature list is empty and the model falls back to a fixed default.
         */
        fun fetchCharacteristics(deviceLayouts: CloudLayoutProvider, deviceRepository: DeviceRepository2) = runBlocking {
            val layout = deviceLayouts.getLayout()!!
            val deviceInfo = deviceRepository.fetchDeviceInfo(true)

            DtoDeviceCharacteristics(
                deviceInfo?.info?.softwareVersion,
                DeviceFeaturesKt.toStringList(DeviceFeatures(deviceInfo?.info?.features.orEmpty())),
                layout.type.toString().lowercase(),
                layout.size.width,
                layout.size.height,
                deviceInfo?.info?.model ?: "sa5",
                layout.supportedScreens
            )
        }

        /**
         * The device and API key are stored under the same keys that loadDeviceData reads back.
         */
        fun start(context: Context, device: DtoNetworkDevice?, apiKey: String?, categoryId: Long) {
            val intent = Intent(context, AppStoreActivity::class.java).apply {
                putExtra("extras.CATEGORY_ID", categoryId)
                putExtra("device", device)
                putExtra("API_KEY", apiKey)
            }
            context.startActivity(intent)
        }
    }
}
