/*
 * Shows an information screen for one network device, which arrives as a navigation argument.
 * onCreatePreferences inflates the preference list and attaches click handlers. onViewCreated then
 * subscribes to the view model's LiveData fields and writes each value into the summary of the
 * matching preference, passing byte counts through formatSize first. Clicks open the firmware
 * screen, copy the serial number, or open a rename dialog whose result goes to the view model.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.Preference
import com.jalvazo.platform.sky.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.UserRenameDialog
import javax.inject.Inject
import app.device.settings.AboutSettingsFragmentArgs
import app.device.settings.HiltAboutSettingsFragment

@AndroidEntryPoint
class AboutSettingsFragment : HiltAboutSettingsFragment() {

    @Inject
    lateinit var viewModelAssistedFactory: AboutSettingsViewModel.AssistedFactory

    private val args: AboutSettingsFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, by which point Hilt has injected
     * viewModelAssistedFactory; the device from the navigation arguments is handed to its factory.
     */
    private val viewModel: AboutSettingsViewModel by viewModels {
        AboutSettingsViewModel.Factory(
            assistedFactory = viewModelAssistedFactory,
            device = args.device)
    }

    private fun setPreferenceSummary(@StringRes prefKey: Int, summary: String?) {
        // A key with no matching preference makes this a no-op, so a missing entry in the XML is
        // silently ignored.
        findPreference<Preference>(getString(prefKey))?.apply {
            setSummary(summary)
        }
    }

    // Formats a byte count using binary (1024-based) units.
    private fun formatSize(value: Long): String {
        // Values below 1024, including negative ones, print as plain bytes, e.g. 500 gives "500
        // B".
        if (value < 1024L) {
            return "$value B"
        }

        val size = value.toDouble()
        // z is the number of whole 1024 steps: 1536 gives log ratio about 1.06, so z is 1 and the
        // unit is K.
        val z = (Math.log(size) / Math.log(1024.0)).toInt()
        val unit = "KMGTPE"[z - 1]
        val formatted = size / Math.pow(1024.0, z.toDouble())
        val whole = formatted.toInt()
        // Whole results drop the decimal (2048 gives "2 KB"), others keep one place (1536 gives
        // "1.5 KB"); String.format uses the default locale, so the separator can be a comma.
        return (if (formatted == whole.toDouble()) String.format(
            "%d %sB",
            whole,
            unit
        ) else String.format("%.1f %sB", formatted, unit))
    }

    private fun copySerialNumber(preference: Preference) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever the summary currently shows, so it relies on the deviceSerial observer
        // having filled it in.
        val clip = ClipData.newPlainText("serial number", preference.summary)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.message_serial_no_copied),
            Toast.LENGTH_SHORT).show()
    }

    private fun bindPreferences() {
        findPreference<Preference>(getString(R.string.setting_firmware))
            ?.setOnPreferenceClickListener {
                navigateToFirmware()
                // Returning true marks the click as handled.
                true
            }

        findPreference<Preference>(getString(R.string.setting_serial_no))
            ?.setOnPreferenceClickListener {
                copySerialNumber(it)
                true
            }

        preferenceScreen.findPreference<Preference>(getString(R.string.setting_device_name))
            ?.setOnPreferenceClickListener {
                // The dialog is prefilled from the summary that the deviceName observer wrote, not
                // from the view model directly.
                showRenameDialog(it.summary?.toString())
                true
            }
    }

    private fun navigateToFirmware() {
        // The firmware screen receives the same device object this screen was opened with.
        findNavController().navigate(AboutSettingsFragmentDirections
            .toAboutFirmware(device = args.device))
    }

    // Shows or hides the preference.
    private fun setPreferenceChecked(@StringRes prefKey: Int, checked: Boolean) {
        findPreference<Preference>(getString(prefKey))?.apply { isVisible = checked }
    }

    private fun showRenameDialog(name: String?) {
        val context = requireContext()
        val dialog = UserRenameDialog.Builder()
            .setUserName(name ?: "")
            .setListener { newName ->
                viewModel.renameDevice(newName.toString())
            }
            .build()

        // The dialog is attached to the activity's fragment manager under this tag, not to this
        // fragment's child manager.
        dialog.show(requireActivity().supportFragmentManager, "RenameDeviceDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        viewModel.deviceName.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_device_name, it)
        }
        viewModel.deviceSerial.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_serial_no, it)
        }
        viewModel.softwareVersion.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_software_version, it)
        }
        viewModel.model.observe(viewLifecycleOwner) {
            // A null model shows the Unknown string instead of an empty summary.
            setPreferenceSummary(R.string.setting_hardware, it ?: getString(R.string.Unknown))
        }
        viewModel.totalFlash.observe(viewLifecycleOwner) {
            // The four memory values share formatSize, so flash and RAM sizes use the same
            // 1024-based units.
            setPreferenceSummary(R.string.setting_flash_total, formatSize(it))
        }
        viewModel.freeFlash.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_flash_available, formatSize(it))
        }
        viewModel.totalRam.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_ram_total, formatSize(it))
        }
        viewModel.freeRam.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_ram_available, formatSize(it))
        }
        viewModel.wifiAddress.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_wireless_mac_address, it)
        }
        viewModel.bluetoothSupport.observe(viewLifecycleOwner) {
            // The Bluetooth MAC entry is shown only when hasBluetooth is true. Its summary comes
            // from viewModel.bluetoothAddress below.
            setPreferenceChecked(R.string.setting_bluetooth_mac_address, it)
        }
        viewModel.bluetoothAddress.observe(viewLifecycleOwner) {
            setPreferenceSummary(R.string.setting_bluetooth_mac_address, it)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_settings_preferences, rootKey)
        // Listeners are bound right after inflation, since findPreference returns null before the
        // resource is loaded.
        bindPreferences()
    }
}
