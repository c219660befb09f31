/*
 * Shows a music-streaming settings row that follows a view model shared with the activity.
 * Registration state, a busy flag and navigation events come from the view model and are mirrored
 * into a switch, a subtitle and labels. Switch toggles go back to the view model. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, shows or hides the label from
 * connection broadcasts. When streaming becomes active and the notification service is running, a
 * subscribe request is broadcast for the registered device address. The binding exists only
 * between onCreateView and onDestroyView, so any view work must stay inside that window.
 */
package app.streammusic

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device4.DeviceWidgetsViewModel
import app.lifecycle2.EventObserver
import span.TextStyleSpan as ColorSpan
import app.ui.binding.ListRowBinding
import com.jalvazo.platform.R
import com.jalvazo.platform.model.device.DeviceInfoBluetooth
import com.jalvazo.platform.services.NotificationService
import com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyActivity
import com.jalvazo.platform.ui.BaseFragment

class StreamMusicSettingsFragment : BaseFragment() {

    /**
     * Set in onCreate, but the receiver registers on the activity context and not through this
     * manager.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Scoped to the host activity, so this state and these events are shared with anything else in
     * that activity that uses the same view model.
     */
    private val viewModel: DeviceWidgetsViewModel by activityViewModels()
    private val bluetoothReceiver = BluetoothSubscribeReceiver()
    /**
     * Non-null only between onCreateView and onDestroyView. Reading requireBinding outside that
     * window throws NullPointerException.
     */
    private var binding: ListRowBinding? = null

    private val requireBinding get() = binding!!

    private fun bindClickListeners() {
        // Tapping the right panel toggles the switch, which fires streamSwitchListener just as a
        // direct tap would.
        requireBinding.rightPanel.setOnClickListener { requireBinding.controls.toggleSwitch.toggle() }
        requireBinding.badgeContainer.setOnClickListener { viewModel.refreshAll() }
        requireBinding.actionButton.setOnClickListener {  viewModel.refreshDevice() }
        requireBinding.label.setOnClickListener { viewModel.clearState() }
    }

    private fun observeViewModel() {

        // Null registration values are ignored, so the row keeps whatever it last showed.
        viewModel.registrationState.observe(viewLifecycleOwner) {
            it?.let { bt -> onDeviceUpdated(bt) }
        }

        viewModel.shapeLive.observe(viewLifecycleOwner) { isNotShape ->
            requireBinding.badgeContainer.setVisibility(if (isNotShape) View.VISIBLE else View.GONE)
        }

        // A true value marks work in progress: the switch is locked and the progress bar is shown.
        viewModel.enabledAppsMutable.observe(viewLifecycleOwner) { start ->
            setControlsEnabled(start)
        }
    }

    private fun observeNavigation() {

        // Opens the system Bluetooth settings screen when the view model emits this event.
        viewModel.musicBleStateLive.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        })

        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            startActivity(
                Intent(
                    context,
                    SpotifyActivity::class.java
                )
            )
        })
    }

    private fun setupTexts() {
        // Newlines are removed from the title string, so its pieces run together on one line.
        requireBinding.titleText.setText(getString(R.string.Listen_on_your_speakers_or_TV_).replace("\n", ""))

        // 63 = HtmlCompat.FROM_HTML_MODE_COMPACT
        requireBinding.label.setText(
            HtmlCompat.fromHtml(getString(R.string.floating_player_go_to_action), 63),
            TextView.BufferType.SPANNABLE
        )
        // The action button appears only when some activity can handle the Bluetooth settings
        // intent.
        requireBinding.actionButton.setVisibility(if (hasBluetoothSettings()) View.VISIBLE else View.GONE)
    }

    private fun setControlsEnabled(enabled: Boolean) {
        // INVISIBLE rather than GONE in the false branch keeps the progress bar's layout space, so
        // the row does not shift when loading ends.
        if (enabled) {
            requireBinding.controls.toggleSwitch.setClickable(false)
            requireBinding.progressBar.setVisibility(View.VISIBLE)

        } else {
            requireBinding.controls.toggleSwitch.setClickable(true)
            requireBinding.progressBar.setVisibility(View.INVISIBLE)
        }
    }

    private fun showDeviceName(spotifyEnabled: Boolean, deviceName: String) {
        // An empty name returns early and leaves the subtitle unchanged. With streaming on, the
        // quoted name is placed into the template. With streaming off, the not-connected text is
        // shown instead.
        requireBinding.controls.subtitleText.text = if (deviceName.isNotEmpty()) {
            if (spotifyEnabled) {
                val device = getString(R.string._quoted_argument, deviceName)
                SpannableString(getString(R.string.streaming_off_to_on, device)).apply {
                    // The span covers the first occurrence of the quoted name. For example, a
                    // quoted name of 6 characters found at index 10 is styled over 10..16. If the
                    // name is not found, no span is applied.
                    val index = indexOf(device)
                    if (index != -1) {
                        setSpan(
                            ColorSpan(
                                requireContext(),
                                2132017586
                            ),
                            index,
                            index + device.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            } else getString(R.string.floating_player_not_connected)
        } else return
    }

    private fun onConnectionChanged(intent: Intent) {
        // The receiver lives from onCreate to onDestroy, so broadcasts can arrive while the
        // fragment is not added; they are dropped here.
        if (!isAdded) return

        // A missing extra counts as disconnected and hides the label.
        val connected = intent.getBooleanExtra("EXTRA_DATA_CONNECTION", false)
        requireBinding.label.setVisibility(if (connected) View.VISIBLE else View.GONE)
    }

    private fun updateStreamSwitch(active: Boolean) {
        with(requireBinding.controls.toggleSwitch) {
            // The listener is detached while the checked state is set, so this programmatic update
            // does not call turnMusicStreamingOn or turnMusicStreamingOff back on the view model.
            setOnCheckedChangeListener(null)
            setChecked(active)
            setOnCheckedChangeListener(streamSwitchListener)
        }

        requireBinding.leftPanel.setVisibility(if (active) View.VISIBLE else View.GONE)
        syncBluetoothSubscription(active)
    }

    private fun syncBluetoothSubscription(active: Boolean) {
        // When inactive, the label is hidden and no subscribe request is sent.
        if (!active) {
            requireBinding.label.setVisibility(View.GONE)
            return
        }

        val bluetooth = viewModel.registrationState.value
        // A request is sent only when the device's BLE info is active and the notification service
        // is running.
        if (bluetooth?.deviceInfoBLE?.active == true && isNotificationServiceRunning()) {
            Intent("com.jalvazo.platform.bluetooth.le.ACTION_SERVICE_GET_SUBSCRIBE_DEVICE").also {
                it.putExtra("EXTRA_DATA", viewModel.registrationState.value?.address)
                // setPackage limits delivery of the request to receivers in this app.
                it.setPackage(requireActivity().packageName)
                requireActivity().sendBroadcast(it)
            }
        }
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that this implicit intent can actually start.
     */
    private fun hasBluetoothSettings(): Boolean {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        (requireActivity().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))
            .let {
                return it.isNotEmpty()
            }

    }

    /**
     * Kept as a field so updateStreamSwitch can reattach the same instance after its programmatic
     * change.
     */
    private val streamSwitchListener = CompoundButton.OnCheckedChangeListener { ui, checked ->
        if (checked) viewModel.turnMusicStreamingOn()
        else viewModel.turnMusicStreamingOff()
    }

    private fun onDeviceUpdated(bluetooth: DeviceInfoBluetooth) {
        val active = bluetooth.isActive
        updateStreamSwitch(active)
        // A null name becomes empty, which makes showDeviceName leave the subtitle as it was.
        showDeviceName(bluetooth.isActive?: false, bluetooth.name ?: "")
    }

    private fun isNotificationServiceRunning(): Boolean {
        if (!isAdded) return false
        val manager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans the running services and returns true on the first one whose class name matches
        // NotificationService.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (NotificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        bindClickListeners()
        observeViewModel()
        observeNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate, not onViewCreated, keeps the receiver alive across view
        // recreation until onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity()).apply {
            IntentFilter().apply {
                addAction("com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE")
            }.let {
                bluetoothReceiver.register(requireActivity(), it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListRowBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    private inner class BluetoothSubscribeReceiver : BroadcastReceiver() {
        /**
         * Lets unregister do nothing when registration never happened or has already been undone.
         */
        private var registered = false

        fun register(context: Context, filter: IntentFilter?): Intent? {
            // The flag registers the receiver as exported, so broadcasts with this action can also
            // come from outside the app.
            registered = true
            // 2 = ContextCompat.RECEIVER_EXPORTED
            return ContextCompat.registerReceiver(
                context,
                this,
                filter!!,
                2
            )
        }

        fun unregister(context: Context?): Boolean {
            if (registered) {
                context!!.unregisterReceiver(this)
                registered = false
            }
            return false
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Only the subscribe action is handled; any other action is ignored.
            when (intent.action) {
                "com.jalvazo.platform.bluetooth.le.ACTION_GATT_IF_DEVICE_SUBSCRIBE" -> {
                    onConnectionChanged(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        bluetoothReceiver.unregister(context)
    }

    override fun onDestroyView() {
        // Cleared before super, so no reference to the destroyed view hierarchy is kept.
        binding = null
        super.onDestroyView()
    }

    companion object StreamMusicFragmentFactory {
        /**
         * Builds the fragment by class name through Fragment.instantiate, with arguments from
         * createArguments.
         */
        fun newInstance(context: Context, bluetooth: DeviceInfoBluetooth?): StreamMusicSettingsFragment {
            return Fragment.instantiate(
                context,
                StreamMusicSettingsFragment::class.java.name,
                createArguments(bluetooth)
            ) as StreamMusicSettingsFragment
        }

        fun createArguments(bluetooth: DeviceInfoBluetooth?): Bundle {
            return Bundle().also {
                // A null device is stored under this key as a null parcelable.
                it.putParcelable(".extras.EXTRA_BLUETOOTH", bluetooth)
            }
        }
    }
}
