/*
 * Hosts the app's navigation drawer and nav graph, and turns drawer picks, view-model events and
 * incoming intents into navigation, browser launches, toasts and a notification-permission flow.
 * onCreate builds the bindings, then sets up the toolbar, navigation, menu, header click and
 * observers. The toolbar comes first because setupActionBarWithNavController needs the support
 * action bar, and setupNavigation must run before the menu and header steps because they read
 * navigationView and navigationHeader. The permission flow starts in onStart. The reminder
 * dialog's callbacks (onConfirm, onRetry, onDismissed) feed back into the same launcher and view
 * model.
 */
package com.jalvazo.platform.sky.ui

import app.account.ui.LoginActivityArgs
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.ui.devices.DevicesFragmentDirections
import app.ui.binding.MainActivityBinding
import app.ui.binding.MainDrawerBinding
import app.ui.dialog.NotificationPermissionDialog
import app.lifecycle2.EventObserver
import javax.inject.Inject
import app.util2.AppLogger
import app.navigation2.NavDestinationKt
import app.analytics.AnalyticsTracker
import app.util.IntentLauncher

class MainActivity : InjectedBaseActivity(), NavigationView.OnNavigationItemSelectedListener, NotificationPermissionDialog.Listener {
    /**
     * navArgs reads the intent extras lazily, so onCreate puts a default MainActivityArgs bundle
     * in place before this is first read at launch.
     */
    private val launchViewModel: MainActivityArgs by navArgs()
    private val mainActivityViewModel by viewModels<MainActivityViewModel>()
    @Inject
    lateinit var analytics: AnalyticsTracker
    private lateinit var navigationView: NavigationView
    private lateinit var navController: NavController
    private lateinit var binding: MainDrawerBinding
    private lateinit var drawerHeaderBinding: MainActivityBinding
    /**
     * Cached so repeated reminder events reuse one dialog; onDismissed clears it so the next
     * reminder builds a fresh one.
     */
    private var dialogFragment: NotificationPermissionDialog? = null
    private lateinit var navigationHeader: View

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    private fun requestNotificationPermission() {
        // Below API 33 the notification permission is not requested at runtime, and when it is
        // already granted nothing happens either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the user declined before; instead of asking again, the view
            // model decides whether a reminder is due, which may come back as reminderEvent.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                mainActivityViewModel.showReminderIfDue()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun bindDrawerHeader() {
        mainActivityViewModel.emailLiveData.observe(this) {
            // A null or empty email falls back to a string resource rather than leaving the
            // subtitle blank.
            drawerHeaderBinding.subtitleText.text = if (it.isNullOrEmpty()) resources.getString(R.string.device_name_unknown) else it
        }
        mainActivityViewModel.nameLiveData.observe(this) {
            drawerHeaderBinding.titleText.text = if (it.isNullOrEmpty()) {
                resources.getString(R.string.log_out) + " / " + resources.getString(R.string.premium_short)
            } else it
        }
    }

    private fun observeViewModel() {
        mainActivityViewModel.activationEmailEvent.observe(this, EventObserver {
            // The event's value becomes the second login argument, with true as the first.
            navController.navigate(R.id.action_login, LoginActivityArgs(true, it).toBundle())
        })
        // The drawer header: signed out opens the log-in, signed in the account profile.
        mainActivityViewModel.unconfirmedEvent.observe(this, EventObserver {
            navController.navigate(R.id.action_login)
        })
        mainActivityViewModel.confirmedEvent.observe(this, EventObserver {
            navController.navigate(R.id.action_account)
        })
        mainActivityViewModel.urlEvent.observe(this, EventObserver {
            Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show()
        })
        mainActivityViewModel.dismissEvent.observe(this, EventObserver {
            navController.navigate(DevicesFragmentDirections.toDevices())
        })
        mainActivityViewModel.notificationEvent.observe(this, EventObserver {
            navController.navigate(DevicesFragmentDirections.toAddDevice())
        })
        mainActivityViewModel.reminderEvent.observe(this, EventObserver {
            if (dialogFragment == null) dialogFragment = NotificationPermissionDialog()
            // takeIf skips show while the dialog is already added, so a second reminder event
            // during display does nothing.
            dialogFragment?.takeIf { !it.isAdded }?.run { show(supportFragmentManager) }
        })
    }

    /**
     * The View parameter matches View.OnClickListener, letting setupHeaderClick pass this as a
     * method reference.
     */
    private fun onNavigationHeaderClick(view: View) = mainActivityViewModel.retryConfirmation()

    private fun setupNavigation() {
        navigationView = binding.navigationView
        drawerHeaderBinding.viewModel = mainActivityViewModel
        navigationHeader = navigationView.getHeaderView(0)
        // Returning here leaves navController unset, so the layout must hold a NavHostFragment
        // with id nav_fragment for the later navController calls to work.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment? ?: return
        navController = navHostFragment.navController
        // A null tint list keeps each menu icon's own colours.
        navigationView.itemIconTintList = null
        navigationView.setupWithNavController(navController)
        NavigationUI.setupActionBarWithNavController(this, navController, binding.drawerLayout)
        // Set after setupWithNavController, so it replaces that call's item listener and every
        // drawer pick goes through onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this)
        // Each destination change is logged as an analytics event named from the destination and
        // its arguments.
        navController.addOnDestinationChangedListener { _, destination, arg -> onDestinationChanged(destination, arg) }
    }

    private fun onDestinationChanged(destination: NavDestination, arg: Bundle?) = analytics.logCustomEvent(NavDestinationKt.routeTitle(destination), NavDestinationKt.destinationLabel(destination, arg))

    private fun setupMenu() {
        checkCurrentMenuItem()
        setVersionTitle()
    }

    /**
     * Sets the toolbar as the ActionBar
     */
    private fun setupToolbar() {
        val toolbar = binding.contentMain.baseToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Returning true tells NavigationView the pick was handled; only the settings and diagnostics
     * ids navigate inside the graph, while the others open a browser or defer to the view model's
     * result.
     */
    private fun onNavigationItemSelected(destinationId: Int): Boolean {
        when (destinationId) {
            R.id.nav_time_plugins -> return openUrl("https://company.example/en-US/time/overview/smart-home?marketing=no")
            R.id.nav_quality_control -> return mainActivityViewModel.requestNotificationPermission()
            R.id.nav_auth -> return openUrl("https://company.example/en-US/legal/auth?marketing=no")
            R.id.nav_privacy -> return openUrl("https://company.example/en-US/legal/privacy-policy?marketing=no")
            R.id.nav_ug -> return openUrl("https://company.example/en-US/user_guides/?marketing=no")
            R.id.nav_web_store -> return openUrl("https://store.company.example")
            R.id.nav_warranty -> return openUrl("https://company.example/en-US/warranty?marketing=no")
            R.id.nav_help -> return openUrl("https://help.company.example?marketing=no")
            R.id.nav_dismiss -> return mainActivityViewModel.dismiss()
            // also runs the navigation first, then returns true.
            R.id.app_settings_fragment, R.id.submit_diagnostics_fragment -> navController.navigate(destinationId).also { return true }
            else -> return false
        }
    }

    private fun openUrl(url: String): Boolean {
        IntentLauncher.openUrl(this, url)
        return true
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // A denial is only logged, with no retry.
        if (isGranted) mainActivityViewModel.trackNotificationPermission() else AppLogger.info(TAG, "POST_NOTIFICATION permission is missing.")
    }

    /**
     * Runs from setupMenu and again in onResume, so the devices item is re-checked whenever the
     * activity comes back.
     */
    private fun checkCurrentMenuItem() = with(navigationView.menu) {
        findItem(R.id.nav_devices)?.isChecked = true
    }

    private fun setVersionTitle() {
        // lowercase applies to the whole string, resource text included; for a resource "Version"
        // the title starts with "version".
        val titleText = String.format("%s 3.6.7 (260)", getString(R.string.app_version)).lowercase()
        navigationView.menu.findItem(R.id.nav_version).title = titleText
    }

    override fun onRetry() = mainActivityViewModel.markLastSeen()

    fun setTitleText(title: String) {
        supportActionBar?.title = title
    }

    override fun onConfirm() {
        mainActivityViewModel.resetState()
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onDismissed() {
        dialogFragment = null
    }

    /**
     * With the drawer layout, navigateUp opens the drawer on top-level destinations; super handles
     * the case it returns false.
     */
    override fun onSupportNavigateUp(): Boolean = NavigationUI.navigateUp(navController, binding.drawerLayout) || super.onSupportNavigateUp()

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return onNavigationItemSelected(item.itemId)
    }

    fun setupHeaderClick() = navigationHeader.setOnClickListener(::onNavigationHeaderClick)

    override fun onBackPressed() {
        // An open drawer is closed first; only a closed drawer lets back fall through to the
        // default handling.
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) binding.drawerLayout.close() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before launchViewModel is read below, or navArgs would find no extras.
        if (intent.extras == null) intent.putExtras(MainActivityArgs().toBundle())
        // Set before super.onCreate so the forced light mode applies when the activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // The view model is a lifecycle observer here and is removed again in onDestroy.
        lifecycle.addObserver(mainActivityViewModel)
        binding = MainDrawerBinding.inflate(layoutInflater)
        // Binds header view 0, the same view setupNavigation later stores as navigationHeader.
        drawerHeaderBinding = MainActivityBinding.bind(binding.navigationView.getHeaderView(0))
        setContentView(binding.root)
        setupToolbar()
        setupNavigation()
        setupMenu()
        setupHeaderClick()
        bindDrawerHeader()
        observeViewModel()
        // A message or URL passed in the launch arguments is shown or opened once during creation.
        launchViewModel.message?.let {
            Toast.makeText(applicationContext, it, Toast.LENGTH_SHORT).show()
        }
        launchViewModel.url?.let {
            IntentLauncher.openUrl(this, it)
        }
    }

    override fun onDestroy() {
        lifecycle.removeObserver(mainActivityViewModel)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The nav controller navigates if the intent matches a deep link in the graph; the extras
        // are then read separately as MainActivityArgs.
        navController.handleDeepLink(intent)
        intent.extras?.let {
            with(MainActivityArgs.fromBundle(it)) {
                // Status and message reach the view model only when an account operation is
                // present.
                accountOperation?.let { operation ->
                    mainActivityViewModel.handleDeepLink(operation, status, message)
                }
                url?.let { openUrl ->
                    IntentLauncher.openUrl(this@MainActivity, openUrl)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkCurrentMenuItem()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so returning from system settings re-evaluates the permission.
        requestNotificationPermission()
    }

    companion object {
        /**
         * simpleName is non-null for a named class, so the assertion holds.
         */
        private val TAG = MainActivity::class.simpleName!!
    }
}
