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
import app.navigation2.NavDestinationKt
import com.jalvazo.platform.R

/**
 * Hosts the app details navigation graph. The extras built by createIntent become the graph's
 * start arguments.
 */
class AppDetailsActivity : HiltAppDetailsActivity() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var navController: NavController

    private val navListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        controller.trackDestination(destination, arguments)
    }

    /**
     * Every destination change is logged with its route title and a label derived from its
     * arguments.
     */
    private fun NavController.trackDestination(destination: NavDestination, arguments: Bundle?) {
        analytics.logCustomEvent(
            NavDestinationKt.routeTitle(destination),
            NavDestinationKt.destinationLabel(destination, arguments)
        )
    }

    private var _binding: FragmentContainerBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        navController = navHostFragment.navController
        // Extra keys must match the argument names the graph declares.
        navController.setGraph(R.navigation.app_details_nav_graph, intent?.extras)
        navController.addOnDestinationChangedListener(navListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed so the controller stops calling back into a destroyed activity.
        navController.removeOnDestinationChangedListener(navListener)
        _binding = null
        // Runs on every destroy, including recreation after a configuration change, so the shared
        // holder is emptied then too.
        MarketRepositoryHolder.INSTANCE.clear()
    }

    companion object {
        fun createIntent(context: Context, title: String, deviceDto: DtoNetworkDevice, packageName: String): Intent {
            val arguments = bundleOf(
                "title" to title,
                "package_name" to packageName,
                "device" to deviceDto,
            )
            val intent = Intent(context, AppDetailsActivity::class.java)
            intent.putExtras(arguments)
            return intent
        }
    }
}
