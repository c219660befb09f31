/*
 * Hosts the app details navigation graph for one device. Before it shows any screen, it builds the
 * market repositories for the device and API key in the intent and registers them in the shared
 * MarketRepositoryHolder. It then inflates a fragment container, passes the intent extras to the
 * graph's start destination and logs every destination change to analytics. onDestroy reverses
 * this: it removes the listener, drops the binding and clears the holder, so the holder is emptied
 * when the activity goes away.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import app.ui.binding.FragmentContainerBinding
import javax.inject.Inject
import app.store.MarketRepositoryHolder
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity
import app.di5.ScannerDeviceFactory
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.market2.SearchHistoryRepository
import com.jalvazo.platform.sky.model.DtoCloud
import app.navigation2.NavDestinationKt
import com.jalvazo.platform.R

class AppDetailsActivity : HiltAppDetailsActivity() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var screenLayoutsRepoProvider: ScannerDeviceFactory

    @Inject
    lateinit var deviceRepoProvider: SensorDeviceFactory

    @Inject
    lateinit var elraViaRepoProvider: WidgetDeviceFactory

    @Inject
    lateinit var searchHistoryRepo: SearchHistoryRepository

    private lateinit var navController: NavController

    /**
     * Kept in a field so that onDestroy can remove the same listener instance it added.
     */
    private val navListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        controller.trackDestination(destination, arguments)
    }

    /**
     * The event name comes from the destination's route title, and the label may depend on the
     * arguments the destination was opened with.
     */
    private fun NavController.trackDestination(destination: NavDestination, arguments: Bundle?) {
        analytics.logCustomEvent(
            NavDestinationKt.routeTitle(destination),
            NavDestinationKt.destinationLabel(destination, arguments)
        )
    }

    private var _binding: FragmentContainerBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the graph is set, so the holder is ready before any destination of the graph
        // is shown.
        loadDeviceData()
        _binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        navController = navHostFragment.navController
        // The extras from createIntent (title, package_name, device, API_KEY) become the arguments
        // of the start destination.
        navController.setGraph(R.navigation.app_details_nav_graph, intent?.extras)
        navController.addOnDestinationChangedListener(navListener)
    }

    /**
     * Sets up the market's repositories for the "device" extra as AppStoreActivity does: the
     * details screen reads MarketRepositoryHolder.appsRepository.
     */
    private fun loadDeviceData() {
        // Throws if the intent has no device extra; createIntent always puts one in.
        val device = intent.extras?.getParcelable<DtoNetworkDevice>("device")!!
        val characteristics = AppStoreActivity.fetchCharacteristics(
            screenLayoutsRepoProvider.createScannerDevice(device), deviceRepoProvider.createSensorDevice(device))
        // A missing API_KEY extra passes null to createWithApiKey.
        MarketRepositoryHolder.INSTANCE.init(applicationContext, DtoCloud.createWithApiKey(intent.extras?.getString("API_KEY")),
            device, characteristics, elraViaRepoProvider, searchHistoryRepo)
    }

    override fun onDestroy() {
        super.onDestroy()
        navController.removeOnDestinationChangedListener(navListener)
        _binding = null
        MarketRepositoryHolder.INSTANCE.clear()
    }

    companion object {
        /**
         * Builds the only extras this activity reads. The keys must match those read in
         * loadDeviceData and passed on to the graph. apiKey may be null.
         */
        fun createIntent(context: Context, title: String, deviceDto: DtoNetworkDevice, packageName: String, apiKey: String?): Intent {
            val arguments = bundleOf(
                "title" to title,
                "package_name" to packageName,
                "device" to deviceDto,
                "API_KEY" to apiKey,
            )
            val intent = Intent(context, AppDetailsActivity::class.java)
            intent.putExtras(arguments)
            return intent
        }
    }
}
