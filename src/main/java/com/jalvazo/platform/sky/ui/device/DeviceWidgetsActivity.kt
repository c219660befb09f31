/*
 * Hosts a device's widgets fragment under a toolbar, above a sliding-up panel that holds a mode
 * pager. onCreate inflates the binding, puts a NavController on the root view, sets up the toolbar
 * and guide helper and hides the panel, then starts observing the view model before it requests
 * the widgets fragment. Modes move both ways: modeFlow moves the pager through updateMode, and a
 * user's drag on the pager calls viewModel.setMode. Preference results and intent extras go to the
 * widgets fragment when it is found, and volume keys go to the view model.
 */
package com.jalvazo.platform.sky.ui.device

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.navArgs
import androidx.viewpager.widget.ViewPager
import com.jalvazo.platform.R
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference.ActivityPreferenceData
import com.jalvazo.platform.helpers.GuideHelper
import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.ui.binding.SlidingPanelBinding
import javax.inject.Inject
import app.ui.ModePagerAdapter
import app.device.repository.DeviceListSource
import app.util2.AppLogger
import app.util2.FragmentNavigator
import app.device4.DeviceWidgetsActivityArgs
import app.device4.DeviceWidgetsFragment

class DeviceWidgetsActivity : InjectableDeviceActivity() {

    @Inject
    lateinit var viewModelAssistedFactory: DeviceWidgetsActivityViewModel.AssistedFactory

    @Inject
    lateinit var jalvaZoDatabase: JalvaZoDatabase

    @Inject
    lateinit var deviceListSource: DeviceListSource

    /**
     * Nulled in onDestroy, so the `binding` getter throws before inflation in onCreate and after
     * destruction. The toolbar animators read this field, not `binding`, so an animation that
     * outlives the activity does nothing.
     */
    private var bindingOrNull: SlidingPanelBinding? = null
    val binding: SlidingPanelBinding
        get() = bindingOrNull!!

    /**
     * Assigned once in onCreate, right after the binding exists; other classes may read it but
     * only this activity sets it.
     */
    lateinit var mGuideHelper: GuideHelper
        private set

    /**
     * Written in onStop and read in onStart, so a panel that was hidden when the activity stopped
     * is hidden again on return.
     */
    private var panelHiddenOnStop: Boolean = false

    private var deviceInfo: DeviceInfo? = null
    /**
     * Holds a preference result that arrived when no widgets fragment was found; showDeviceWidgets
     * puts it, possibly null, into the fragment's arguments.
     */
    private var activityPreferenceData: ActivityPreferenceData? = null

    private var deviceIdString: String? = null // Device id in String format

    private val args: DeviceWidgetsActivityArgs by navArgs()
    /**
     * Built lazily from the injected assisted factory and the navigation args' device;
     * observeViewModel is the first place that touches it.
     */
    val viewModel: DeviceWidgetsActivityViewModel by viewModels {
        DeviceWidgetsActivityViewModel.Factory(viewModelAssistedFactory, args.device)
    }

    /**
     * updateMode compares each emitted mode with this to skip repeats, and the pager's click
     * listener reads it to decide whether a click opens the schedule.
     */
    private var currentMode: DeviceMode = DeviceMode.Unknown("")

    /**
     * Stays null until the first updateMode call; that null check is what triggers setUpModePager
     * exactly once.
     */
    private var modePagerAdapter: ModePagerAdapter? = null

    /**
     * Flipped before each toolbar animation starts, so a repeated hide or show call is ignored
     * instead of starting a second animator.
     */
    private var toolbarVisible: Boolean = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the app-wide default night mode to off, before super.onCreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        savedInstanceState?.let { savedState ->
            doNotShowUpdateDialog = savedState.getBoolean("EXTRA_DO_NOT_SHOW_UPDATE_DIALOG")
            savedState.getString("EXTRA_DEVICE_MODE")
        }

        // The binding must exist before setContentView and before setUpToolbar and GuideHelper,
        // since both read its views.
        bindingOrNull = SlidingPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The widgets fragment navigates (consent, settings) through the controller found on its views.
        Navigation.setViewNavController(binding.root, NavController(this).apply {
            // The navigator must be registered before the graph is inflated, because inflation
            // looks up each destination's navigator by name and fails on a name that has no
            // navigator.
            navigatorProvider.addNavigator(HomeNavigator())
            graph = navInflater.inflate(R.navigation.device_widgets_graph)
        })

        setUpToolbar()
        mGuideHelper = GuideHelper(binding.root, binding.contentLayout)
        mGuideHelper.setActivity(this)

        // The panel starts hidden and cannot be dragged by touch; setPanelHidden(false) is the
        // only way it appears, as COLLAPSED.
        binding.activityElraViaModeDrawer.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        binding.activityElraViaModeDrawer.setTouchEnabled(false)

        deviceIdString = args.deviceIdString
        // Observers are attached before the fragment is requested, so the first mode emission can
        // build the pager.
        observeViewModel()

        showDeviceWidgets(args.device)
    }

    override fun onStart() {
        super.onStart()
        // setPanelHidden(true) does nothing when the panel is already hidden.
        if (panelHiddenOnStop) {
            setPanelHidden(true)
        }
    }

    override fun onStop() {
        super.onStop()
        panelHiddenOnStop = binding.activityElraViaModeDrawer.panelState == SlidingUpPanelLayout.PanelState.HIDDEN
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model was added as a lifecycle observer in observeViewModel; removing it here
        // balances that. The binding is dropped last, and any later `binding` access throws.
        lifecycle.removeObserver(viewModel)
        mGuideHelper.setActivity(null)
        setSupportActionBar(null)
        bindingOrNull = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("EXTRA_DO_NOT_SHOW_UPDATE_DIALOG", doNotShowUpdateDialog)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns false without calling super, leaving Home/Up unconsumed here so other menu
            // handlers, such as a fragment's, get the event.
            android.R.id.home -> false
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {

            // On API 33 and newer the typed getParcelableExtra is used. Older versions use the
            // untyped call plus a safe cast, so an extra of the wrong type yields null and is
            // skipped.
            val preferenceData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra(
                        "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                        ActivityPreferenceData::class.java
                    )
                } else {
                    data.getParcelableExtra<Parcelable>(
                        "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA"
                    ) as? ActivityPreferenceData
                }

            preferenceData?.let {
                onWidgetPreferenceUpdated(it)
            }
        }
    }

    private fun observeViewModel() {
        // Both flows are observed with this activity as owner. Volume is only logged, while each
        // mode goes to updateMode.
        viewModel.modeFlow.observe(this) { mode -> updateMode(mode) }
        viewModel.volumeFlow.observe(this) { volume ->
            AppLogger.verbose(TAG, "Volume: $volume")
        }

        // Lets the view model react to this activity's lifecycle events until onDestroy removes
        // it.
        lifecycle.addObserver(viewModel)
    }

    private fun setUpModePager() {
        val pagerAdapter: ModePagerAdapter = ModePagerAdapter(this)
        modePagerAdapter = pagerAdapter

        pagerAdapter.setOnItemClickListener(object : ModePagerAdapter.OnItemClickListener {
            override fun onItemClick(view: View) {
                // Open schedule if clicked while panel is open
                if (currentMode is DeviceMode.Schedule && binding.activityElraViaModeDrawer.isEnabled) {
                    openSchedule()
                }
            }
        })

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.clipToPadding = false
        // The page margin is half this dimension, truncated: a dimension of 31.0 px gives 15.5 and
        // a margin of 15 px.
        val sideMargin: Float = resources.getDimension(R.dimen.device_view_clock_text_size)
        val margin: Int = (sideMargin / 2).toInt()
        binding.viewPager.pageMargin = margin

        // The dragging flag lets only user drags reach the view model. updateMode's setCurrentItem
        // never sets it, so a mode pushed from the view model does not echo back as a new setMode.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var dragging: Boolean = false
            private var dragPage: Int = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Set here and cleared in onPageSelected, or on idle when the drag stayed on its page, so
            // one drag yields at most one mode change.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true
                    // Remembers the page the drag began on, so an idle state on that same page
                    // means the drag snapped back without selecting anything.
                    dragPage = binding.viewPager.currentItem
                } else if (state == ViewPager.SCROLL_STATE_IDLE && binding.viewPager.currentItem == dragPage) {
                    dragging = false
                }
            }

            override fun onPageSelected(position: Int) {
                if (!dragging) {
                    return
                }
                dragging = false

                // A null adapter leaves the flag cleared and sends no mode.
                val adapter: ModePagerAdapter = modePagerAdapter ?: return
                val modeString: String = adapter.getModeKey(position)
                // The adapter's key string for the page is turned into a DeviceMode and sent to
                // the view model, which is expected to emit it back through modeFlow.
                viewModel.setMode(DeviceMode.fromString(modeString))
            }
        })

        // This runs only when the pager is first built, on the first updateMode call, not directly
        // from onCreate.
        handleIntent(intent) // Initialize the view with current mode
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE
        )
    }

    private fun showDeviceWidgets(device: DtoNetworkDevice) {
        // The bundle's "device" key and the preference extra key form the fragment's arguments.
        // The tag is what getDeviceWidgetsFragment later searches for.
        invalidateOptionsMenu()
        val bundle: Bundle = Bundle()
        bundle.putParcelable("device", device)
        bundle.putParcelable(
            "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
            activityPreferenceData
        )
        showNavigation(
            FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                .setTag("TAG_FRAGMENT_DEVICE_WIDGETS")
                .setContainerId(R.id.content_device_widgets)
                .setFragmentClass(DeviceWidgetsFragment::class.java)
                .setArguments(bundle)
                .build())
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent does nothing. Otherwise the title, preference data and Bluetooth info are
        // each applied only when their extra is present.
        intent?.let {
            it.getStringExtra("EXTRA_DEVICE_NAME")?.let { deviceName ->
                title = deviceName
            }

            val preferenceData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                        ActivityPreferenceData::class.java
                    )
                } else {
                    it.getParcelableExtra<Parcelable>(
                        "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA"
                    ) as? ActivityPreferenceData
                }

            // Goes through onWidgetPreferenceUpdated, so the data is stored for later when the
            // fragment is not yet attached.
            preferenceData?.let { data ->
                onWidgetPreferenceUpdated(data)
            }

            val bluetoothInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "com.smartatoms.jalvazo.ui.device.settings.EXTRA_DEVICE_INFO_BLUETOOTH",
                        DeviceInfoBluetooth::class.java
                    )
                } else {
                    it.getParcelableExtra<Parcelable>(
                        "com.smartatoms.jalvazo.ui.device.settings.EXTRA_DEVICE_INFO_BLUETOOTH"
                    ) as? DeviceInfoBluetooth
                }

            // Bluetooth extras are handed to the widgets fragment whenever present; deviceInfo,
            // when known, keeps them too.
            if (bluetoothInfo == null) {
                return
            }

            deviceInfo?.bluetooth = bluetoothInfo
            updateBluetoothInfo(bluetoothInfo)
        }
    }

    private fun updateMode(newMode: DeviceMode?) {
        // The pager is built on the first call even when newMode is null or repeats.
        if (modePagerAdapter == null) {
            setUpModePager()
        }

        if (newMode == null || newMode == currentMode) {
            return
        }

        // currentMode changes even when the mode has no page, so a later click check sees the new
        // mode.
        currentMode = newMode

        // indexOfMode returns -1 for a mode with no page, which leaves the pager where it is. The
        // pager also stays put when it already shows that page, so no extra scroll happens.
        val position: Int = modePagerAdapter!!.indexOfMode(newMode.id)
        if (position != -1 && binding.viewPager.currentItem != position) {
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    private fun updateBluetoothInfo(bluetooth: DeviceInfoBluetooth) {
        // Looks the fragment up by container id rather than by tag, and does nothing if that
        // container holds another type or nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_device_widgets)
        if (fragment is DeviceWidgetsFragment) {
            fragment.setBluetoothInfo(bluetooth)
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // DeviceWidgetsFragment Helpers
    ////////////////////////////////////////////////////////////////////////////

    private fun getDeviceWidgetsFragment(): DeviceWidgetsFragment? {
        // Returns null when no fragment carries the tag; the cast is to the nullable type.
        return supportFragmentManager.findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS") as DeviceWidgetsFragment?
    }

    private fun onWidgetPreferenceUpdated(data: ActivityPreferenceData) {
        val fragment: DeviceWidgetsFragment? = getDeviceWidgetsFragment()
        // When no fragment is found, or the call yields null, the data is kept in
        // activityPreferenceData for the next showDeviceWidgets.
        fragment?.onWidgetPreferenceResult(data) ?: run {
            activityPreferenceData = data
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Action Bar Animation Methods
    ////////////////////////////////////////////////////////////////////////////

    fun hideToolbar() {
        if (toolbarVisible) {
            toolbarVisible = false
            val startPosition: Float = binding.toolbar.y
            // Slides up by the toolbar's height: for a 56 px toolbar at y 0, the animator runs
            // from 0 to -56.
            val hiddenPos: Float = -binding.toolbar.height.toFloat()
            ValueAnimator.ofFloat(startPosition, hiddenPos).apply {
                addUpdateListener {
                    bindingOrNull?.toolbar?.setY(animatedValue as Float)
                }
                start()
            }
        }
    }

    fun showToolbar() {
        if (!toolbarVisible) {
            toolbarVisible = true
            // Starts from the toolbar's current y, so a show during a running hide slides back
            // from wherever the toolbar is.
            val startPosition: Float = binding.toolbar.y
            val shownPos: Float = 0f
            ValueAnimator.ofFloat(startPosition, shownPos).apply {
                addUpdateListener {
                    bindingOrNull?.toolbar?.setY(animatedValue as Float)
                }
                start()
            }
        }
    }

    /** The widgets page's overlay is up while the app bar shows over it. */
    val isOverlayVisible: Boolean
        get() = toolbarVisible

    fun setAppBarVisibleState(visible: Boolean) {
        // Both calls are guarded by toolbarVisible, so passing the current state does nothing.
        if (visible) showToolbar() else hideToolbar()
    }

    /** The add-app bar needs the app bar's actions within reach. */
    fun onAppManagementBarShown() = showToolbar()

    /** After a widget was held, the menu's items follow the drawer and tab again. */
    fun resetDrag() = invalidateOptionsMenu()

    ////////////////////////////////////////////////////////////////////////////
    // Sliding Panel Methods
    ////////////////////////////////////////////////////////////////////////////

    val isPanelHidden: Boolean
        get() = binding.activityElraViaModeDrawer.panelState == SlidingUpPanelLayout.PanelState.HIDDEN

    /**
     * Showing only moves a HIDDEN panel to COLLAPSED, so a panel that is already collapsed or
     * expanded keeps its state. The result is true on every path.
     */
    fun setPanelHidden(isHidden: Boolean): Boolean {
        val slidingLayout: SlidingUpPanelLayout = binding.activityElraViaModeDrawer
        if (isHidden) {
            if (slidingLayout.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
        } else {
            if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
        return true
    }

    fun openSchedule() {
        val fragment = getDeviceWidgetsFragment()
        // Does nothing when the widgets fragment is not attached.
        fragment?.openSchedule()
    }

    ////////////////////////////////////////////////////////////////////////////
    // Physical Button Methods
    ////////////////////////////////////////////////////////////////////////////

    override fun onVolumeDown() {
        // Each hardware volume action goes to the matching view model call.
        viewModel.decreaseVolume()
    }

    override fun onMute() {
        viewModel.mute()
    }

    override fun onVolumeUp() {
        viewModel.increaseVolume()
    }

    ////////////////////////////////////////////////////////////////////////////
    // Misc Stuff
    ////////////////////////////////////////////////////////////////////////////

    override fun onBackPressed() {
        // Back is handled in a fixed order: the base class's interceptBackPressed, then the
        // widgets fragment's settings panel, then default back navigation.
        if (interceptBackPressed()) {
            return
        }

        if (handleFragmentBack()) {
            return
        }

        super.onBackPressed()
    }

    private fun handleFragmentBack(): Boolean {
        val fragment = getDeviceWidgetsFragment()

        // When the fragment reports its back stack is enabled, back closes its settings panel and
        // is consumed; otherwise it falls through.
        if (fragment?.isBackStackEnabled() == true) {
            fragment.closeSettingsPanel()
            return true
        }

        return false
    }

    /** The graph's start: the home already on screen, so reaching it opens nothing. */
    @Navigator.Name("home")
    private class HomeNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    companion object {
        /**
         * simpleName is non-null for this named class, so the `!!` holds.
         */
        private val TAG: String = DeviceWidgetsActivity::class.simpleName!!
        /**
         * Kept in the companion object, so every instance in the process shares one value.
         */
        private var doNotShowUpdateDialog: Boolean = false
    }
}
