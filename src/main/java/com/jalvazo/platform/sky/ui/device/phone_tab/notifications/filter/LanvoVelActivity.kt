/*
 * Hosts the notification filter navigation graph under a toolbar. start puts a DtoNetworkDevice
 * into the launching intent under "device_dto". onCreate passes all intent extras to the graph as
 * arguments for its start destination, so the first fragment can read the device from them. The
 * NavController is saved during onCreate and then used both to wire the toolbar's Up button and to
 * answer onSupportNavigateUp, so neither can run before onCreate.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import app.ui.binding.ToolbarFragmentBinding

class LanvoVelActivity : BaseActivity() {
    private lateinit var binding: ToolbarFragmentBinding
    private lateinit var navController: NavController

    /**
     * Pops the back stack within the graph; when the controller has nothing left to pop, the
     * activity's own Up handling takes over.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarFragmentBinding
            .inflate(layoutInflater)
            .apply {
                setContentView(root)
            }

        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navHost.navController.apply {
            setGraph(R.navigation.notifications_filter_nav, intent.extras)
            navController = this
        }

        setupNavigation()
    }

    private fun setupNavigation() {
        setSupportActionBar(binding.toolbar)

        // The top-level set is empty, so no destination counts as top level and the Up arrow
        // appears on every screen, including the first.
        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            AppBarConfiguration.Builder(emptySet<Int>())
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
    }

    companion object {
        fun start(context: Context, deviceDto: DtoNetworkDevice) {
            val intent = Intent(context, LanvoVelActivity::class.java)
            intent.putExtra("device_dto", deviceDto)
            context.startActivity(intent)
        }
    }
}
