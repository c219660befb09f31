/*
 * Drives the widget screen for one device inside DeviceWidgetsActivity. onCreate reads the device,
 * Bluetooth info and preference data from the arguments, then gets an activity-scoped
 * DeviceWidgetsViewModel; onCreateView builds a WidgetPageController with this fragment as its
 * view callbacks and container listener. Once the view exists, LiveData observers feed app lists,
 * device state, dialogs and navigation events into the controller's bridges, and the controller
 * calls back through the WidgetsView overrides for drags, tabs, brightness and settings-drawer
 * actions. The app list is flattened into sorted DeviceWidgetDisplayable items plus matching
 * previews held in fields, and refreshPresenter pushes both along with the current device mode. A
 * BroadcastReceiver registered from onStart to onStop forwards data-connection changes to the view
 * model.
 */
package app.device4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bluetooth.connect.NotificationSettingsFragment
import app.consent.ConsentNavigation
import app.device.repository.DeviceListRepository
import app.ui2.FirmwareInfoDialogFragment
import app.ui2.LoadingProgressDialog
import app.ui2.TitledProgressDialog
import app.image.FrescoManager
import app.integration.ui.IntegrationDetailFragment
import app.ui.devicesapps.DeviceShapeConfigurationFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lifecycle2.EventObserver
import app.preview.AppPreviewItem
import settings.navigation.SettingsActivityDirections
import app.streammusic.StreamMusicSettingsFragment
import app.ui.dialog.ErrorDialogPresenter
import app.util2.AppLogger
import app.widget.DeviceWidgetDisplayable
import com.jalvazo.platform.model.hardcoded.MoreWidget
import com.jalvazo.platform.R
import com.jalvazo.platform.devicewidget.config.general.WidgetConfigFragment
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.services.NotificationService
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget
import com.jalvazo.platform.sky.model.apps.DeviceAppWidgetMode
import com.jalvazo.platform.sky.model.device.DeviceMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.integrations.IntegrationType
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.WebSettingsFragment
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleActivity
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity
import com.jalvazo.platform.ui.StateRestorable as ArgumentsChangeable
import com.jalvazo.platform.ui.ContainerFragment
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Must be hosted by DeviceWidgetsActivity: onAttach enforces it, and onCreateView and many
 * callbacks cast the activity to that type.
 */
class DeviceWidgetsFragment : BaseHiltFragment(),
        WidgetsView, WidgetConfigFragment.ContainerListener, MenuProvider {

    /**
     * Has to be assigned before onCreate, which hands it to
     * DeviceWidgetsViewModel.ViewModelFactory.
     */
    lateinit var viewModelAssistedFactory: DeviceWidgetsViewModel.AssistedFactory

    /**
     * Comes from the activity's ViewModelProvider, so the same instance outlives view and fragment
     * recreation; it is usable only after onCreate.
     */
    internal lateinit var viewModel: DeviceWidgetsViewModel

    /**
     * Replaced on every onCreateView; any access before the first one throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: WidgetPageController

    private lateinit var dataSync: LocalBroadcastManager

    /**
     * Set by readArguments from the "device" parcelable; a missing or mistyped value makes its !!
     * throw.
     */
    private lateinit var device: DtoNetworkDevice

    lateinit var deviceListRepo: DeviceListRepository

    /**
     * Last app list applied by updateElraVia and the source rebuildWidgetItems flattens; null
     * until the first list arrives.
     */
    private var elraVia: List<DeviceApp>? = null

    /**
     * Null until the first rebuild, then refilled in place; refreshPresenter does nothing while it
     * is null.
     */
    private var widgetItems: MutableList<DeviceWidgetDisplayable>? = null

    /**
     * Comes from the arguments or setBluetoothInfo and is passed, possibly null, to
     * StreamMusicSettingsFragment.
     */
    private var bluetoothInfo: DeviceInfoBluetooth? = null

    private var activityPreferenceData: ActivityWidgetPreference.ActivityPreferenceData? = null

    private var widgetOrderChanged = false

    /**
     * Kept across calls and reused while the same app title is reported; dismissed in onDestroy.
     */
    private var appDialog: TitledProgressDialog? = null

    private var installDialog: LoadingProgressDialog? = null

    private var appDialogPending = false

    private var installDialogPending = false

    /**
     * Overlay state captured when the drawer opens or a drag starts, then restored as the app bar
     * visibility when the drawer closes or the drag ends.
     */
    private var wasOverlayVisible = false

    private var minWidgetCount = 0

    private var startTimeMillis: Long = 0

    /**
     * Activity-scoped through activityViewModels, so every fragment of this activity asking for
     * InProgressViewModel gets this instance; its inProgress drives the drawer's progress
     * indicator.
     */
    private val viewModelDelegate: InProgressViewModel by activityViewModels()

    private val bluetoothReceiver = BluetoothSubscribeReceiver()

    /**
     * Stays Unknown until appInstalledLive delivers a mode; drag, schedule and auto-cycle handlers
     * branch on it.
     */
    private var deviceMode: DeviceMode = DeviceMode.Unknown("")

    /**
     * Rebuilt from widgetItems, one preview per item in the same order.
     */
    private val previewItems = mutableListOf<AppPreviewItem>()

    /**
     * Turned off for the length of a drag, so hideMenu and onHideOverlayControls leave the app bar
     * alone meanwhile.
     */
    private var overlayHandlingEnabled = true

    /**
     * Lazy because requireActivity only succeeds once attached; the presenter is built on the
     * first error.
     */
    private val errorHelperDelegate by lazy { ErrorDialogPresenter(requireActivity()) }

    private var firstLoad = true

    /**
     * Skips the rebuild only when force is false and the list equals the stored one;
     * setWidgetItemsList always passes true, so every accepted list rebuilds items and previews
     * and pushes them to the presenter.
     */
    private fun updateElraVia(list: List<DeviceApp>, force: Boolean) {
        if (!force && elraVia != null && list == elraVia) {
            return
        }
        elraVia = list
        if (activityPreferenceData != null) {
            AppLogger.warn(TAG, "Warning! syncdElraViaWithWidgetPreferenceActivityResult should have been called, but it is disabled")
        }
        rebuildWidgetItems()
        refreshPresenter()
    }

    private fun createIntegrationSettingType(type: IntegrationType): IntegrationsSettings.Selected {
        return IntegrationsSettings.Selected(type)
    }

    /**
     * Keeps one progress dialog per app title: a different title dismisses the old dialog and
     * creates a new one, while the same title reuses it and only shows it when hidden. A null app
     * or a finishing activity changes nothing.
     */
    private fun showAppDialog(app: DeviceApp?) {
        val activity = requireActivity()
        if (activity.isFinishing || app == null) {
            return
        }
        if (appDialog == null || app.title != appDialog!!.appTitle) {
            appDialog?.dismiss()
            // A null app title becomes an empty dialog title.
            appDialog = TitledProgressDialog(activity, app.title ?: "")
        }
        if (!appDialog!!.isShowing) {
            appDialog!!.show()
        }
        appDialogPending = false
    }

    /**
     * Does nothing until the device LiveData holds a product; otherwise the drawer shows
     * IntegrationDetailFragment full screen.
     */
    private fun openIntegrationSettings(type: IntegrationType) {
        viewModel.deviceLiveData?.value?.product?.let { product ->
            presenter.settingsDrawerBridge.fragment = IntegrationDetailFragment.newInstance(product, type)
            presenter.settingsDrawerBridge.setFullScreen(true)
        }
    }

    /**
     * Same reuse rule as showAppDialog, applied to the install progress dialog.
     */
    private fun showInstallDialog(app: DeviceApp?) {
        val activity = requireActivity()
        if (activity.isFinishing || app == null) {
            return
        }
        if (installDialog == null || app.title != installDialog!!.title) {
            installDialog?.dismiss()
            installDialog = LoadingProgressDialog(activity, app.title ?: "")
        }
        if (!installDialog!!.isShowing) {
            installDialog!!.show()
        }
        installDialogPending = false
    }

    /**
     * A NotificationSettingsFragment already in the drawer is fed fresh arguments through
     * onStateRestored, StateRestorable being imported as ArgumentsChangeable, instead of being
     * replaced; otherwise a new one is installed.
     */
    private fun openDeviceSettings() {
        if (presenter.settingsDrawerBridge.fragment is NotificationSettingsFragment) {
            val bundle = NotificationSettingsFragment.createArguments(device)
            (presenter.settingsDrawerBridge.fragment as ArgumentsChangeable).onStateRestored(bundle)
        } else {
            val notificationsFragment = NotificationSettingsFragment.newInstance(requireActivity(), device)
            presenter.settingsDrawerBridge.fragment = notificationsFragment
        }
        presenter.settingsDrawerBridge.setFullScreen(true)
    }

    /**
     * Same reuse pattern as openDeviceSettings, for StreamMusicSettingsFragment with the current
     * bluetoothInfo, which may be null.
     */
    private fun openBluetoothSettings() {
        if (presenter.settingsDrawerBridge.fragment is StreamMusicSettingsFragment) {
            val bundle = StreamMusicSettingsFragment.createArguments(bluetoothInfo)
            (presenter.settingsDrawerBridge.fragment as ArgumentsChangeable).onStateRestored(bundle)
        } else {
            val bluetoothSettingsFragment = StreamMusicSettingsFragment.newInstance(requireContext(), bluetoothInfo)
            presenter.settingsDrawerBridge.fragment = bluetoothSettingsFragment
        }
        presenter.settingsDrawerBridge.setFullScreen(true)
    }

    /**
     * Unlike the two methods above, always installs a new DeviceShapeConfigurationFragment.
     */
    private fun openDeviceInfoPage() {
        val deviceInfoFragment = DeviceShapeConfigurationFragment(device)
        presenter.settingsDrawerBridge.fragment = deviceInfoFragment
        presenter.settingsDrawerBridge.setFullScreen(true)
    }

    /**
     * Returns early without a widget id. appPackage must be non-null here or the !! throws;
     * showWidgetSettings checks it before calling. The index URL comes from the app's web
     * resources and may be null.
     */
    private fun openWebSettings(item: DeviceWidgetDisplayable) {
        item.widgetId ?: return
        presenter.settingsDrawerBridge.fragment = WebSettingsFragment.newInstance(
            device,
            requireContext(),
            device.ip,
            item.widgetId,
            item.appPackage!!,
            activityPreferenceData,
            viewModel.findAppByPackage(item.appPackage)?.webResources?.indexUrl)
        presenter.settingsDrawerBridge.setFullScreen(true)
    }

    /**
     * Picks the drawer content. A widget with a package opens web settings when supported and the
     * device info page otherwise. Without one, the settings type decides: Loading opens
     * notification settings, Unavailable opens Bluetooth streaming settings, Selected opens that
     * integration's detail. Anything else, null included, only calls setDrawerEnabled(true), and
     * only when the drawer is fully open.
     */
    private fun showWidgetSettings(item: DeviceWidgetDisplayable?, settingType: IntegrationsSettings?) {
        when {
            item?.appPackage != null -> {
                if (item.isSupported()) {
                    openWebSettings(item)
                } else {
                    openDeviceInfoPage()
                }
            }
            settingType is IntegrationsSettings.Loading -> openDeviceSettings()
            settingType is IntegrationsSettings.Unavailable -> openBluetoothSettings()
            settingType is IntegrationsSettings.Selected -> openIntegrationSettings(settingType.integrationType)
            else -> {
                if (presenter.settingsDrawerBridge.isDrawerFullyOpen) {
                    presenter.settingsDrawerBridge.setDrawerEnabled(true)
                }
            }
        }
    }

    /**
     * Reads widgetItems, so it must follow rebuildWidgetItems; icon and preview strings are parsed
     * as Uris, and null stays null.
     */
    private fun rebuildPreviewItems() {
        previewItems.clear()
        widgetItems?.forEach { item ->
            previewItems.add(AppPreviewItem(null, item.icon?.let { Uri.parse(it) },
                    null, item.preview?.let { Uri.parse(it) }))
        }
    }

    /**
     * Clears and refills the existing list in place instead of replacing it; the first call
     * allocates it with capacity equal to the number of apps. If elraVia is null the items stay
     * as they were, but previews are still rebuilt from them.
     */
    private fun rebuildWidgetItems() {
        elraVia?.let { apps ->
            val size = apps.size

            val widgets = widgetItems?.also { it.clear() } ?: ArrayList<DeviceWidgetDisplayable>(size).also { create ->
                this.widgetItems = create
            }

            // An app without widgets adds nothing; each widget becomes one item, so an app with
            // three widgets adds three items sharing its icon, category, working modes and limits.
            for (i in 0 until size) {
                val app = elraVia!![i]

                if (app.widgets.isNullOrEmpty()) {
                    continue
                }

                val internalSize = app.widgets!!.size

                for (j in 0 until internalSize) {
                    // A null widget title falls back to the app title, and a null isSupported
                    // counts as supported. The install-limit flag compares the app's widget count
                    // with widgetInstallLimit: 2 widgets with a limit of 3 gives true, while 3
                    // widgets gives false.
                    val item = app.widgets!![j]
                    // Positional, as the constructor is Java's: the widget on the device's screen
                    // shows as selected, and the grid sets the mode.
                    widgets.add(DeviceWidgetDisplayable(
                        DeviceWidgetDisplayable.WidgetType.Content,
                        item.getTitle() ?: app.title,
                        item.isOnScreen,
                        app.isSupported ?: true,
                        DeviceWidgetDisplayable.WidgetWorkingMode.Unknown,
                        app.icon,
                        app.screenshots?.takeIf { screenshots -> screenshots.isNotEmpty() }?.firstOrNull(),
                        if (app.type == "info" || app.type != "effect") {
                            // Only the type "effect" yields Effect; any other value, null
                            // included, yields InfoApp.
                            DeviceWidgetDisplayable.WidgetCategory.InfoApp
                        } else {
                            DeviceWidgetDisplayable.WidgetCategory.Effect
                        },
                        app.workingModes?.map { mode ->
                            when (mode) {
                                // Device modes without a matching widget mode, such as Unknown,
                                // map to WidgetWorkingMode.Unknown; a null workingModes list stays
                                // null.
                                DeviceMode.Manual -> DeviceWidgetDisplayable.WidgetWorkingMode.Manual
                                DeviceMode.Auto -> DeviceWidgetDisplayable.WidgetWorkingMode.Auto
                                DeviceMode.Schedule -> DeviceWidgetDisplayable.WidgetWorkingMode.Schedule
                                DeviceMode.Kiosk -> DeviceWidgetDisplayable.WidgetWorkingMode.Kiosk
                                DeviceMode.ScreenSaver -> DeviceWidgetDisplayable.WidgetWorkingMode.ScreenSaver
                                else -> DeviceWidgetDisplayable.WidgetWorkingMode.Unknown
                            }
                        },
                        app.packageName,
                        item.id,
                        item.index,
                        item.modes.map { mode ->
                            when (mode) {
                                is DeviceAppWidgetMode.Schedule -> DeviceWidgetDisplayable.WorkingModeConfig.ScheduleWorkingMode(mode.isWidgetScheduledForToday())
                                is DeviceAppWidgetMode.Auto -> DeviceWidgetDisplayable.WorkingModeConfig.AutoWorkingMode(mode.cycles)
                                is DeviceAppWidgetMode.Manual -> DeviceWidgetDisplayable.WorkingModeConfig.ManualWorkingMode.INSTANCE
                                is DeviceAppWidgetMode.Kiosk -> DeviceWidgetDisplayable.WorkingModeConfig.KioskWorkingMode.INSTANCE
                                is DeviceAppWidgetMode.ScreenSaver -> DeviceWidgetDisplayable.WorkingModeConfig.ScreenSaverWorkingMode.INSTANCE
                                is DeviceAppWidgetMode.SetUp -> DeviceWidgetDisplayable.WorkingModeConfig.SetUpWorkingMode.INSTANCE
                                else -> DeviceWidgetDisplayable.WorkingModeConfig.DefaultWorkingMode.INSTANCE
                            }
                        },
                        (app.widgets?.size ?: 0) < app.widgetInstallLimit,
                        if (app.widgetMinLimit == 0) {
                            // A minimum of 0 always gives true; otherwise the widget count must
                            // exceed the minimum, so a minimum of 1 gives true with 2 widgets and
                            // false with 1.
                            true
                        } else {
                            (app.widgets?.size ?: 0) > app.widgetMinLimit
                        })
                    )
                }
            }
            // Uses DeviceWidgetDisplayable's natural ordering, so the final order comes from that
            // comparison rather than from app order.
            widgets.sort()
        }
        rebuildPreviewItems()
    }

    // Maps the current device mode; the argument is not used.
    private fun toWidgetMode(mode: DeviceMode): DeviceWidgetDisplayable.WidgetWorkingMode {
        return when (deviceMode) {
            DeviceMode.Manual -> DeviceWidgetDisplayable.WidgetWorkingMode.Manual
            DeviceMode.Auto -> DeviceWidgetDisplayable.WidgetWorkingMode.Auto
            DeviceMode.Schedule -> DeviceWidgetDisplayable.WidgetWorkingMode.Schedule
            DeviceMode.Kiosk -> DeviceWidgetDisplayable.WidgetWorkingMode.Kiosk
            DeviceMode.ScreenSaver -> DeviceWidgetDisplayable.WidgetWorkingMode.ScreenSaver
            else -> DeviceWidgetDisplayable.WidgetWorkingMode.Unknown
        }
    }

    /**
     * A missing extra counts as disconnected and turns music streaming off.
     */
    private fun onDataConnectionChanged(intent: Intent) {
        val dataConnected = intent.getBooleanExtra("EXTRA_DATA_CONNECTION", false)
        viewModel.setMusicStreamingEnabled(dataConnected)
    }


    /**
     * Throws when the bundle is null, but returns early without touching any field when no
     * activity is attached, which leaves device unset. Each parcelable is read with the typed
     * getParcelable on API 33 and later, and with the untyped call plus an is-check before that,
     * so a value of the wrong type becomes null.
     */
    private fun readArguments(arguments: Bundle?) {
        arguments ?: throw RuntimeException("No arguments supplied")

        if (activity == null) {
            return
        }

        val data: ActivityWidgetPreference.ActivityPreferenceData? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                            ActivityWidgetPreference.ActivityPreferenceData::class.java)
                } else {
                    val d = arguments.getParcelable<Parcelable>("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA")
                    if (d is ActivityWidgetPreference.ActivityPreferenceData) d else null
                }
        data?.let(::onWidgetPreferenceResult)

        bluetoothInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("com.smartatoms.jalvazo.ui.device.settings.EXTRA_DEVICE_INFO_BLUETOOTH",
                            DeviceInfoBluetooth::class.java)
                } else {
                    val d = arguments.getParcelable<Parcelable>("com.smartatoms.jalvazo.ui.device.settings.EXTRA_DEVICE_INFO_BLUETOOTH")
                    if (d is DeviceInfoBluetooth) d else null
                }
        bluetoothInfo?.let {
            AppLogger.info(DeviceWidgetsFragment::class.java.simpleName, "Device mac address: ${it.address}")
        }

        // Unlike the two optional extras, the device is required: the !! throws when it is absent
        // or of another type.
        device =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("device", DtoNetworkDevice::class.java)
                } else {
                    val d = arguments.getParcelable<Parcelable>("device")
                    if (d is DtoNetworkDevice) d else null
                })!!
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so they stop with the view and are registered
     * again on each onViewCreated.
     */
    private fun observeViewModel() {
        // While loading, the presenter shows its loader; when loading ends, the app bar is hidden
        // only if the loader was showing.
        viewModel.bleNotificationsLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                presenter.showLoader()
            } else {
                if (presenter.isLoaderVisible) {
                    setAppBarVisible(false)
                }
            }
        }
        viewModel.appListLive.observe(viewLifecycleOwner) { list ->
            list?.let {
                AppLogger.debug(TAG, "Apps changed ${it.size}")
                // Empty lists are ignored, so an emptied app list leaves the previous items in
                // place; a copy of a non-empty list is passed on.
                if (it.isNotEmpty()) {
                    setWidgetItemsList(it.toList())
                }
            }
        }

        // A true value navigates to the consent destination for this device; false and null do
        // nothing.
        viewModel.enabledAppsCount.observe(viewLifecycleOwner) {
            if (it == true) {
                findNavController().navigate(ConsentNavigation.toAction(device))
            }
        }

        // One flag drives editing, overlay and dragging; invalidating the menu re-runs
        // onCreateMenu, whose firmware item depends on the same flag.
        viewModel.deviceEntityLiveData.observe(viewLifecycleOwner) { isMyDevice ->
            requireActivity().invalidateOptionsMenu()
            presenter.setAppsEditingFlag(isMyDevice)
            presenter.setOverlayVisible(isMyDevice)
            presenter.setDraggingDisabled(isMyDevice)
        }
        viewModel.appVersionLive.observe(viewLifecycleOwner) { version ->
            requireActivity().title = version
        }

        viewModel.deviceShapeLive.observe(viewLifecycleOwner) { shape ->
            presenter.widgetBridge.setBrightness(shape)
        }

        viewModel.duplicateEventLive.observe(viewLifecycleOwner) { value ->
            presenter.widgetBridge.setAutoCheck(value)
        }

        viewModel.musicNotificationsState.observe(viewLifecycleOwner) {
            AppLogger.info(TAG, "$it")
        }

        // The subscribe request is broadcast only while the notification listener is enabled,
        // restricted to this app's package by setPackage; the address may be null.
        viewModel.registrationState.observe(viewLifecycleOwner) { state ->
            AppLogger.info(TAG, state.toString())
            val started = NotificationService.isNotificationListenerEnabled(requireContext())
            if (started) {
                val intent = Intent("com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_GET_SUBSCRIBE_DEVICE").apply {
                    putExtra("EXTRA_DATA", state?.address)
                    setPackage(requireActivity().packageName)
                }
                requireActivity().sendBroadcast(intent)
            }
        }

        viewModel.eventsMutable.observe(viewLifecycleOwner) {
            if (it.inProgress) {
                showAppDialog(it.app)
            } else {
                dismissAppDialog()
            }
        }

        viewModel.registrationLive.observe(viewLifecycleOwner) {
            if (it.inProgress) {
                showInstallDialog(it.app)
            } else {
                dismissInstallDialog()
            }
        }

        // false shows the setup icon, and true clears the icon.
        viewModel.deviceSetupLive.observe(viewLifecycleOwner) { state ->
            if (!state) {
                presenter.deviceBridge.setDeviceIcon(R.drawable.ic_setup_device)
            } else {
                presenter.deviceBridge.setDeviceIcon(null)
            }
        }

        // Runs in the fragment's lifecycleScope, not the view's, so the load can continue after
        // the view is destroyed and is cancelled only when the fragment is.
        viewModel.deviceTitle.observe(viewLifecycleOwner) { pair ->
            lifecycleScope.launch(block = LoadBitmapCoroutine(pair, this))
        }

        // Refreshes only on an actual change, so repeated emissions of the same mode do not
        // re-push items.
        viewModel.appInstalledLive.observe(viewLifecycleOwner) { mode ->
            mode?.let {
                if (deviceMode != it) {
                    deviceMode = it
                    refreshPresenter()
                }
            }
        }

        viewModel.filterState.observe(viewLifecycleOwner) { widget: DeviceAppWidget? ->
            AppLogger.debug(TAG, "Active widget changed: ${widget?.id} ${widget?.appPackage}")
            val version = viewModel.getAppVersion(widget?.appPackage)
            // A null package or unknown version leaves an empty drawer title.
            presenter.settingsDrawerBridge.setTitle(version.orEmpty())
        }

        viewModelDelegate.inProgress.observe(viewLifecycleOwner) { inProgress ->
            presenter.settingsDrawerBridge.setProgressVisible(inProgress)
        }

    }

    /**
     * Each integration becomes an enabled MoreWidget whose settings type is Selected, so a
     * settings request carrying it is routed by showWidgetSettings to openIntegrationSettings.
     */
    private fun observeIntegrations() {
        viewModel.integrationsLive.observe(viewLifecycleOwner) { integrations ->
            val availableList = integrations.map {
                MoreWidget().apply {
                    itemName = it.title
                    setItemIcon(it.embeddedIconResId)
                    setViewPagerIcon(it.embeddedPreviewResId)
                    settingsType = createIntegrationSettingType(it.type)
                    itemState = true
                }
            }
            presenter.bridges.more.setMoreWidgets(availableList)
            // The icon id, set from embeddedIconResId above, is required by the !!; the pager
            // image is optional.
            presenter.bridges.more.setMorePreviews(availableList.map { item ->
                AppPreviewItem(
                        ResourcesCompat.getDrawable(resources, item.itemIcon!!, requireActivity().theme),
                        null,
                        item.viewPagerIcon?.let { icon -> ResourcesCompat.getDrawable(resources, icon, requireActivity().theme) },
                        null)
            })
        }
        viewModel.deviceErrorsLive.observe(viewLifecycleOwner) { visible ->
            presenter.bridges.more.setMoreVisible(visible)
        }
    }

    private fun observeNavigation() {
        viewModel.deviceLive.observe(viewLifecycleOwner, EventObserver { error ->
            errorHelperDelegate.showError(error, FinishOnDetachAction(error, this), null, null)
        })
        // Copies the device parcelable from this fragment's arguments, unchanged, into the
        // ShapeConfigurationActivity intent; null is put when the arguments lack it.
        viewModel.shapeConfigurationEvent.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent(context, ShapeConfigurationActivity::class.java)
            val args = requireArguments()
            intent.putExtra("device",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("device", Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>("device")
                    })
            startActivity(intent)
        })
        viewModel.navigateEvents.observe(viewLifecycleOwner, EventObserver { data ->
            val intent = BuiltInAppsActivity.newIntent(requireContext(), data.device, data.apiKey)
            startActivity(intent)
        })
        viewModel.deviceWidgetsLive.observe(viewLifecycleOwner, EventObserver { data ->
            val intent = AppDetailsActivity.createIntent(requireContext(),
                    data.appTitle,
                    data.device,
                    data.packageName,
                    viewModel.apiKey)
            startActivity(intent)
        })

        // Opens the same settings direction as deviceInfoLive; only the third argument differs,
        // false here and true there.
        viewModel.firmwareLive.observe(viewLifecycleOwner, EventObserver { eventData ->
            findNavController().navigate(SettingsActivityDirections.factory.create(eventData.device,
                    false,
                    false,
                    eventData.softwareVersion))
        })

        // The tag lets onCreate find a copy rebuilt by the system and attach its positive listener
        // again.
        viewModel.eventsLiveData.observe(viewLifecycleOwner, EventObserver { data ->
            FirmwareInfoDialogFragment.FirmwareInfoDialogFragmentBuilder()
                    .setDeviceName(data.deviceName)
                    .setFirmwareVersion(data.softwareVersion)
                    .setOnPositiveListener(ViewModelRefreshAction(this))
                    .build()
                    .show(requireActivity().supportFragmentManager, "UPGRADE_AVAILABLE_DIALOG")
        })

        viewModel.deviceInfoLive.observe(viewLifecycleOwner, EventObserver { data ->
            findNavController().navigate(SettingsActivityDirections.factory.create(data.device,
                false,
                true,
                data.softwareVersion))
        })
    }


    private fun observeWidgetGroups() {
        // Two known names are replaced with localized strings; for any other item, return@forEach
        // skips the assignment and keeps its name. Both icon ids must be set, or the !! below
        // throws.
        viewModel.widgetsLiveData.observe(viewLifecycleOwner) { widgets ->
            widgets.forEach { item ->
                item.itemName = when (item.itemName) {
                    "Stream Music" -> getString(R.string.stream_music_play_from)
                    "Notifications" -> getString(R.string.notification_title)
                    else -> return@forEach
                }
            }
            presenter.bridges.phone.setPhoneWidgets(widgets)
            presenter.bridges.phone.setPhonePreviews(widgets.map { item ->
                AppPreviewItem(
                        ResourcesCompat.getDrawable(resources, item.itemIcon!!, requireActivity().theme),
                        null,
                        ResourcesCompat.getDrawable(resources, item.viewPagerIcon!!, requireActivity().theme),
                        null)
            })
        }
        viewModel.deviceStatusLive.observe(viewLifecycleOwner) {
            presenter.bridges.phone.setPhoneVisible(it)
        }
    }

    /**
     * Widgets without an id cannot be activated and are ignored.
     */
    private fun onWidgetActivated(item: DeviceWidgetDisplayable) {
        item.widgetId?.let {
            viewModel.activateWidgetById(it)
        }
    }

    /**
     * Does nothing without an activity or while it is finishing; a non-null list is forced through
     * updateElraVia, so an equal list still rebuilds.
     */
    private fun setWidgetItemsList(items: List<DeviceApp>?) {
        (activity as DeviceWidgetsActivity?)?.let { activity ->

            if (activity.isFinishing) {
                return
            }

            if (firstLoad) {
                firstLoad = false
            }

            if (items != null) {
                updateElraVia(items, true)
            }

            if (appDialogPending) {
                dismissAppDialog()
            }

            if (installDialogPending) {
                dismissInstallDialog()
            }
        }
    }


    private fun startPreview() {
        viewModel.checkShapeConfiguration()
    }

    /**
     * This WidgetsView callback opens the built-in app store through the view model.
     */
    override fun showLoading() {
        AppLogger.info(TAG, "Add new app clicked (Built-in)")
        viewModel.openAppStore()
    }

    /**
     * Pairs with the registration in onStart.
     */
    override fun onStop() {
        super.onStop()
        if (bluetoothReceiver.isRegistered) {
            bluetoothReceiver.unregister(context)
        }
    }

    /**
     * Opens the schedule without a widget id, unlike showApp.
     */
    fun openSchedule() {
        ScheduleActivity.companion.start(requireContext(), device, null)
    }

    /**
     * The presenter takes its initial editing state from the current LiveData value, false when
     * unset, before any observer is attached. refreshPresenter then re-pushes items kept from an
     * earlier view, and refreshElraVia asks for a fresh list once observers exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model observes the fragment's lifecycle, not the view's.
        lifecycle.addObserver(viewModel)

        activity?.addMenuProvider(this, viewLifecycleOwner)
        setupActivity((requireActivity() as DeviceWidgetsActivity))

        val editing = viewModel.deviceEntityLiveData.value ?: false
        presenter.setAppsEditingFlag(editing)
        presenter.setOverlayVisible(editing)
        presenter.setDraggingDisabled(editing)
        presenter.setPendingIndex(resources.getInteger(R.integer.configuration_pending_offset))

        observeWidgetGroups()
        observeIntegrations()

        // Only a fresh start installs WidgetConfigFragment in the drawer; after a state restore
        // the drawer's fragment is left as is.
        if (savedInstanceState == null) {
            presenter.settingsDrawerBridge.fragment = WidgetConfigFragment.newInstance(requireContext())
        }
        // Returns at once if no list has arrived yet.
        refreshPresenter()
        observeViewModel()
        observeNavigation()
        viewModel.refreshElraVia()
    }

    private fun setupTransitions(savedInstanceState: Bundle?) {

    }

    fun onWidgetPreferenceResult(data: ActivityWidgetPreference.ActivityPreferenceData) {
        AppLogger.warn(TAG, "Warning! onWidgetPreferenceActivityResult was called but it is disabled")
    }

    /**
     * No-op when no activity is attached.
     */
    fun setAppBarVisible(visible: Boolean) {
        (activity as DeviceWidgetsActivity?)?.setAppBarVisibleState(visible)
    }

    fun setOverlayHandling(enabled: Boolean) {
        overlayHandlingEnabled = enabled
    }

    /**
     * Called when the settings drawer opens. It records the overlay state for navigateBack, shows
     * the app bar if the overlay is hidden, and titles the activity after the item selected in the
     * current tab before the view model is told.
     */
    override fun showMessage(message: String?) {
        AppLogger.info(TAG, "Settings drawer is opened")
        wasOverlayVisible = isWidgetsOverlayVisible()
        if (!wasOverlayVisible) {
            setAppBarVisible(true)
        }
        val activity = requireActivity() as DeviceWidgetsActivity
        activity.invalidateOptionsMenu()
        when (presenter.bridges.currentTab) {
            DeviceTab.APPS_AND_EFFECTS -> {
                presenter.bridges.widgets.selectedWidget?.title?.let { activity.title = it }
            }
            DeviceTab.PHONE -> {
                presenter.bridges.phone.selectedItem?.let { activity.title = it.itemName }
            }
            DeviceTab.MORE -> {
                presenter.bridges.more.selectedItem?.let { activity.title = it.itemName }
            }
            else -> {}
        }
        viewModel.openDrawer(message)
    }

    override fun showError() {
        handleAppManagementStop()
    }

    override fun hideLoading() {
        handleAppManagementStart()
    }

    /**
     * Sends the bridge's current order, not widgetItems, to the view model.
     */
    override fun onWidgetOrderChanged() {
        AppLogger.info(TAG, "Widget order has changed")
        widgetOrderChanged = true
        viewModel.updateWidgetsOrder(presenter.bridges.widgets.currentItems)
    }

    override fun onAppManagementBarVisibilityChanged(visible: Boolean) {
        AppLogger.info(TAG, "App management bar visibility changed. Visible: $visible")
        if (visible) {
            (requireActivity() as DeviceWidgetsActivity).onAppManagementBarShown()
        }
    }

    override fun onContainerChanged(container: DeviceAppAndWidgetContainer) {
        if (container.app != null) {
            AppLogger.warn(TAG, "Warning! onContainerChanged called but it does nothing")
        }
    }

    /**
     * Returns only when the flag is explicitly false, so a null value proceeds; a preview starts
     * only while no shape is configured.
     */
    override fun onAppPreviewClicked() {
        AppLogger.info(TAG, "App Preview Clicked")
        if (viewModel.deviceEntityLiveData.value == false) {
            return
        }
        if (!viewModel.isShapeConfigured()) {
            startPreview()
        }
    }

    /**
     * Shows the app bar unless a drag has turned overlay handling off.
     */
    override fun onHideOverlayControls() {
        AppLogger.info(TAG, "On hide overlayed controls")
        if (overlayHandlingEnabled) {
            setAppBarVisible(true)
        }
    }

    override fun duplicateItem(item: DeviceWidgetDisplayable) {
        AppLogger.info(TAG, "Duplicate widget ${item.title} / ${item.widgetId}")
        item.widgetId?.let {
            viewModel.duplicateWidget(it)
        }
    }

    /**
     * Only in Auto mode is the index taken as the widget's cycle count: index 3 sends
     * DeviceAppWidgetMode.Auto(3). In other modes it is ignored.
     */
    override fun showItem(item: DeviceWidgetDisplayable, index: Int) {
        if (deviceMode is DeviceMode.Auto) {
            AppLogger.info(TAG, "Widget ${item.appPackage}/${item.widgetId} cycles: $index")
            val autoMode = DeviceAppWidgetMode.Auto(index)
            item.widgetId?.let {
                viewModel.setWidgetMode(it, autoMode)
            }
        }
    }

    /**
     * Deletion goes through deleteApp with the widget id; items without an id are ignored.
     */
    override fun removeItem(item: DeviceWidgetDisplayable) {
        AppLogger.info(TAG, "Delete widget ${item.title} / ${item.widgetId}")
        item.widgetId?.let {
            viewModel.deleteApp(it)
        }
    }


    /**
     * Fails fast under any other activity, which the many DeviceWidgetsActivity casts rely on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            if (it !is DeviceWidgetsActivity) {
                throw RuntimeException("Can only be attached to DeviceWidgetsActivity")
            }
        }
    }

    /**
     * Details appears only on the apps tab with the drawer fully open. Firmware appears only when
     * the drawer is not fully open and the device flag is true. Invalidation in showMessage,
     * navigateBack and the deviceEntity observer recomputes both.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_device_apps, menu)
        menu.findItem(R.id.action_details)?.let { details ->
            details.isVisible = (presenter.bridges.currentTab == DeviceTab.APPS_AND_EFFECTS) &&
                    presenter.settingsDrawerBridge.isDrawerFullyOpen
        }
        menu.findItem(R.id.action_firmware)?.let { firmware ->
            firmware.isVisible = !presenter.settingsDrawerBridge.isDrawerFullyOpen &&
                    viewModel.deviceEntityLiveData.value == true
        }
    }

    /**
     * readArguments must run before the view model is built, since the factory and the account
     * lookup both read device.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A firmware dialog the system rebuilt comes without its "Update now" callback and gets it
        // back here.
        (requireActivity().supportFragmentManager.findFragmentByTag("UPGRADE_AVAILABLE_DIALOG") as? FirmwareInfoDialogFragment)
                ?.setOnPositiveListener(ViewModelRefreshAction(this))
        startTimeMillis = SystemClock.uptimeMillis()
        setupTransitions(savedInstanceState)
        if (activity != null) {
            dataSync = LocalBroadcastManager.getInstance(requireActivity())
        }
        readArguments(arguments)

        // The account lookup runs in a coroutine; the view model is created right after without
        // waiting for it.
        lifecycleScope.launch {
            FrescoManager.getInstance(requireContext()).setAccount(deviceListRepo.getAccount(device.id))
        }

        // Keyed by class in the activity's store, so the factory runs only when no
        // DeviceWidgetsViewModel exists yet; later calls get the existing instance with the device
        // it was built with.
        viewModel = ViewModelProvider(requireActivity(),
                DeviceWidgetsViewModel.ViewModelFactory(viewModelAssistedFactory,
                        device,
                        requireActivity().application.packageManager))[DeviceWidgetsViewModel::class.java]
    }

    /**
     * The controller is detached before the view is torn down.
     */
    override fun onDestroyView() {
        presenter.unregisterObserver()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissInstallDialog()
        dismissAppDialog()
    }

    fun dismissAppDialog() {
        appDialog?.dismiss()
    }

    fun dismissInstallDialog() {
        installDialog?.dismiss()
    }

    /**
     * Builds a fresh controller for every view, and its loadingView becomes the fragment's root;
     * the product comes from device, which onCreate must already have set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = requireActivity() as DeviceWidgetsActivity
        val product = Product.fromProductCode(device.productCode)
        presenter = WidgetPageController(widgetsView = this,
                rootContainer = container,
                deviceProduct = product,
                guideHelper = activity.mGuideHelper,
                containerListener = this)
        return presenter.loadingView
    }

    /**
     * Re-reads the arguments and replaces device and bluetoothInfo; a null bundle is ignored
     * rather than throwing. The view model is not rebuilt here.
     */
    override fun onStateRestored(arguments: Bundle?) {
        arguments?.let { readArguments(it) }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter().apply {
            addAction("com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE")
        }
        bluetoothReceiver.register(context, filter)
    }

    /**
     * Null is ignored, so an earlier value is kept.
     */
    fun setBluetoothInfo(bluetoothInfo: DeviceInfoBluetooth?) {
        if (bluetoothInfo != null) {
            this.bluetoothInfo = bluetoothInfo
        }
    }

    /**
     * This callback carries a brightness value, which is sent together with the bridge's current
     * auto flag.
     */
    override fun showTab(progress: Int) {
        AppLogger.info(TAG, "Brightness changed: $progress")
        viewModel.setDeviceSetting(presenter.widgetBridge.autoChecked, progress)
    }

    /**
     * Sends only when the switch differs from the latest duplicateEventLive value, the same value
     * the observer passes to setAutoCheck, so echoing the current value sends nothing.
     */
    override fun setEnabled(checked: Boolean) {
        AppLogger.info(TAG, "Light switch checked: $checked")
        if (viewModel.duplicateEventLive.value != checked) {
            viewModel.setDeviceSetting(checked, presenter.widgetBridge.brightness)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Home is consumed only to collapse a fully open drawer; otherwise false lets the
            // activity handle it.
            android.R.id.home -> {
                if (presenter.settingsDrawerBridge.isDrawerFullyOpen) {
                    presenter.settingsDrawerBridge.setDrawerEnabled(true)
                    return true
                }
                false
            }
            R.id.action_firmware -> {
                viewModel.sendFirmwareInfo()
                true
            }
            R.id.action_details -> {
                presenter.bridges.widgets.selectedWidget?.appPackage?.let { viewModel.openAppDetails(it) }
                true
            }
            else -> false
        }
    }

    /**
     * A null type makes the !! throw before showWidgetSettings runs.
     */
    override fun showIntegrations(settingType: IntegrationsSettings?) {
        AppLogger.info(TAG, "Show settings requested: $settingType")
        showWidgetSettings(null, settingType!!)
    }

    fun isWidgetsOverlayVisible(): Boolean {
        return (activity as DeviceWidgetsActivity?)?.isOverlayVisible ?: false
    }

    /**
     * Called when a drag stops; it reverses showDialog by restoring the app bar from
     * wasOverlayVisible, re-enabling overlay handling, resuming both toggles whichever was paused,
     * and restarting monitoring.
     */
    override fun showMenu() {
        AppLogger.info(TAG, "Widget dragging stopped")
        setAppBarVisible(wasOverlayVisible)
        setOverlayHandling(true)
        (activity as DeviceWidgetsActivity?)?.resetDrag()
        presenter.clockToggleBridge.resume()
        presenter.drawerToggleBridge.resume()
        viewModel.restartMonitoring()
    }

    fun isBackStackEnabled(): Boolean {
        return presenter.settingsDrawerBridge.isDrawerFullyOpen
    }

    /**
     * Hides the app bar unless a drag has turned overlay handling off.
     */
    override fun hideMenu() {
        AppLogger.info(TAG, "On show overlayed controls")
        if (overlayHandlingEnabled) {
            setAppBarVisible(false)
        }
    }

    /**
     * Called when the drawer closes. It restores the app bar and the version title, then removes
     * the drawer's fragment in a child transaction, which commit only schedules.
     */
    override fun navigateBack() {
        AppLogger.info(TAG, "Settings drawer is closed")
        setAppBarVisible(wasOverlayVisible)
        val activity = (requireActivity() as DeviceWidgetsActivity)
        activity.title = viewModel.appVersionLive.value
        activity.invalidateOptionsMenu()
        viewModel.closeDrawer()
        val transaction = childFragmentManager.beginTransaction()
        presenter.settingsDrawerBridge.fragment?.let { transaction.remove(it) }
        transaction.commit()
    }

    /**
     * Opens the market store screen with 0L as its last argument.
     */
    override fun dismiss() {
        AppLogger.info(TAG, "Add new app clicked (Market)")
        activity?.let {
            AppStoreActivity.start(it, device, viewModel.apiKey, 0L)
        }
    }

    fun handleAppManagementStart() {

    }

    fun handleAppManagementStop() {

    }

    /**
     * The app bar is hidden on the apps tab and shown on every other tab.
     */
    override fun showTabType(tab: DeviceTab) {
        AppLogger.info(TAG, "Tab $tab is selected")
        val visible = when (tab) {
            DeviceTab.APPS_AND_EFFECTS -> false
            else -> true
        }
        setAppBarVisible(visible)
    }

    /**
     * Called when a drag starts. The clock toggle is paused only in Auto mode and the drawer
     * toggle only in Schedule mode, and monitoring stops until showMenu restarts it.
     */
    override fun showDialog() {
        AppLogger.info(TAG, "Widget dragging started")
        wasOverlayVisible = isWidgetsOverlayVisible()
        setAppBarVisible(true)
        setOverlayHandling(false)
        if (deviceMode is DeviceMode.Auto) {
            presenter.clockToggleBridge.pause()
        }
        if (deviceMode is DeviceMode.Schedule) {
            presenter.drawerToggleBridge.pause()
        }
        viewModel.stopMonitoring()
    }

    fun closeSettingsPanel() {
        presenter.settingsDrawerBridge.setDrawerEnabled(true)
    }

    override fun showSettings(item: DeviceWidgetDisplayable, settingType: IntegrationsSettings) {
        AppLogger.info(TAG, "Show widget settings requested. Widget: ${item.title}/${item.widgetId}, $settingType")
        showWidgetSettings(item, settingType)
    }

    companion object {
        internal val TAG = DeviceWidgetsFragment::class.simpleName!!
    }

    /**
     * Only in Schedule mode is the widget handed to the schedule screen; otherwise the request is
     * just logged.
     */
    override fun showApp(item: DeviceWidgetDisplayable) {
        if (deviceMode is DeviceMode.Schedule) {
            AppLogger.info(TAG, "Adding widget ${item.appPackage}/${item.widgetId} to schedule")
            ScheduleActivity.companion.start(requireContext(), device, item.widgetId)
        } else {
            AppLogger.warn(TAG, "Widget ${item.appPackage}/${item.widgetId} is not added to schedule. Invalid device mode: $deviceMode")
        }
    }

    override fun openApp(item: DeviceWidgetDisplayable) {
        AppLogger.info(TAG, "Widget ${item.title} activated")
        onWidgetActivated(item)
    }

    private fun setupActivity(activity: DeviceWidgetsActivity) {
    }

    /**
     * Pushes the items, their previews and the mode from toWidgetMode together, so the bridge
     * never gets items without matching previews.
     */
    private fun refreshPresenter() {
        val items = widgetItems ?: return
        presenter.bridges.widgets.setWidgetItems(items)
        presenter.bridges.widgets.setPreviews(previewItems)
        presenter.bridges.widgets.setMode(toWidgetMode(deviceMode))
        if (presenter.settingsDrawerBridge.isDrawerFullyOpen &&
                presenter.bridges.widgets.count < minWidgetCount) {
            setAppBarVisible(visible = false)
        }
        if (presenter.settingsDrawerBridge.fragment is ContainerFragment) {
            AppLogger.warn(TAG, "Warning. Updating settings but feature is disabled.")
        }
    }

    /**
     * isRegistered makes unregister a no-op unless register ran first, so repeated onStop calls do
     * not unregister twice.
     */
    private inner class BluetoothSubscribeReceiver : BroadcastReceiver() {

        var isRegistered = false
            private set

        /**
         * The flag is set before registering; context and filter must be non-null or the !!
         * throws.
         */
        fun register(context: Context?, filter: IntentFilter?): Intent? {
            isRegistered = true
            return ContextCompat.registerReceiver(context!!, this, filter!!, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        /**
         * Returns false in every case, whether or not it unregistered.
         */
        fun unregister(context: Context?): Boolean {
            if (isRegistered) {
                context!!.unregisterReceiver(this)
                isRegistered = false
            }
            return false
        }

        /**
         * Only the subscribe action is handled; any other action is ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE" -> onDataConnectionChanged(intent)
            }
        }
    }

}
