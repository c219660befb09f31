/*
 * Lets the user pick or type a Wi-Fi network for a device and enter its security credentials, then
 * hands the result to a ChooseNetworkPresenter that drives the rest of the setup. The fragment
 * builds the presenter in onCreate from the navigation arguments and registers itself as the
 * WifiSetupScreen. It forwards onStart, onStop and onDestroy to the presenter, and the presenter
 * calls back through showNetworks, showLoading, the dialog and error methods, and
 * showDeviceConfig. Every edit or spinner selection rebuilds a ChooseNetworkInputData snapshot
 * from the current views and sends it to onNetworkSelected, and Next sends the same snapshot to
 * connectToNetwork. The network list sits in a field that outlives the view, so it is reapplied to
 * a new adapter whenever the view is recreated, while the selection, username and password are
 * carried across instance-state saves in the parcelable State.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvazo.platform.model.device.DeviceInfoWifi
import com.jalvazo.platform.model.device.DeviceWifiListItem
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.DisconnectedFromDeviceSetupWifiError
import com.jalvazo.platform.ui.widget.ObjectListAdapter
import app.ui.binding.IconTextItemBinding
import app.ui.binding.SetupFormBinding
import app.ui.binding.TwoLineItemBinding
import app.di5.ProfileFactory
import app.ui.dialog.DialogAction
import app.ui.dialog.DialogActionFactory
import app.ui.dialog.DialogCallback
import app.lifecycle2.CallUtils.navigateSafely
import app.integration.host.IntegrationScreenHost
import app.analytics.AnalyticsTracker
import app.util2.AppLogger
import app.util2.DrawableUtils
import app.util2.ViewUtils
import app.util2.WifiUtils
import wifi.setup.ChooseNetworkFragmentArgs
import wifi.setup.ChooseNetworkInputData
import wifi.setup.ChooseNetworkPresenter
import wifi.setup.WifiSetupListener
import wifi.setup.WifiSetupPresenter
import wifi.setup.WifiSetupScreen
import java.util.ArrayList
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class WifiSetupChooseNetworkFragment : WifiSetupChooseNetworkFragmentBase(), WifiSetupScreen, MenuProvider {
    companion object {
        /**
         * Log tag taken from the class's simple name, used by the unknown-security warning in
         * setSecurityFields.
         */
        private val TAG = WifiSetupChooseNetworkFragment::class.simpleName!!
    }

    /**
     * Borrows the fragment lifecycle's coroutine scope, so anything launched on this context is
     * cancelled when the fragment lifecycle is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycle.coroutineScope.coroutineContext

    /**
     * Builds the data source that onCreate passes to the presenter, from the device in the
     * navigation arguments.
     */
    @Inject
    lateinit var setupApiDataSourceProvider: ProfileFactory

    /**
     * Receives a UI action for each button click and spinner selection the user makes.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Its bindViews call runs in finishSetup, before navigating up.
     */
    @Inject
    lateinit var networkMonitor: IntegrationScreenHost

    private lateinit var presenter: ChooseNetworkPresenter
    /**
     * State read back from the saved bundle in onCreate; onNetworkItemSelected uses it to refill
     * the username and password, and onSaveInstanceState saves it again when there is no view.
     */
    private var savedState: State? = null
    private var stateRestored = false
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws while it is null.
     */
    private var binding: SetupFormBinding? = null
    /**
     * True while the selected list entry is hidden; it decides whether the SSID comes from the
     * typed panel field or the selected item, and whether the security spinner is acted on.
     */
    private var hiddenNetwork = false
    /**
     * Last value given to setSecurityFields; this is what securityInput reports, even when the
     * value is unknown.
     */
    private var security: String? = null
    /**
     * Fragment-owned copy of the presenter's list; it survives view destruction so onViewCreated
     * can repopulate the new adapter.
     */
    private var networkList: MutableList<DeviceWifiListItem>? = null
    /**
     * Recreated in each onViewCreated; it stays null until then, which makes updateNetworkList a
     * no-op.
     */
    private var networkAdapter: NetworkListAdapter? = null
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Supplies the device and the shouldConfirmWhenUserCancels flag.
     */
    private val args: ChooseNetworkFragmentArgs by navArgs()

    /**
     * Sets the keyboard action of the SSID panel field: with "open" there is no password field
     * after it, so the key is Done; every other value, including unknown ones, gets Next.
     */
    private fun updateImeOptions(security: String) {
        val imeOptions: Int

        if (security == "open") {
            imeOptions = EditorInfo.IME_ACTION_DONE
            requireBinding().includedPanel.panelEditText.imeOptions = imeOptions
        } else {
            imeOptions = EditorInfo.IME_ACTION_NEXT
            requireBinding().includedPanel.panelEditText.imeOptions = imeOptions
        }
    }

    /**
     * Returns early if either the adapter or the list is missing. Otherwise it sorts and filters
     * the list into the adapter, then shows animator child 1 when nothing is left and child 2 when
     * entries remain.
     */
    private fun updateNetworkList(list: MutableList<DeviceWifiListItem>?) {
        val adapter = networkAdapter ?: return
        list ?: return

        adapter.setSortedItems(list)
        val animator = requireBinding().animator
        ViewUtils.setDisplayedChildIfChanged(animator, if (adapter.isEmpty) 1 else 2)
    }

    /**
     * Turns the presenter's snapshot into the DeviceInfoWifi sent on to the next screen. Example:
     * security "WPA2" with password "abc" gives mode "dhcp", the SSID, encryption "WPA2" and
     * password "abc". Security "wpaenterprise" matches case-insensitively, so the username and
     * password go into a WPAEnterprise block and the plain password stays unset. Null security
     * sets no encryption, and an empty password is never set.
     */
    private fun buildWifiInfo(inputData: ChooseNetworkInputData): DeviceInfoWifi {
        val wifi = DeviceInfoWifi()
        wifi.mode = "dhcp"
        wifi.essid = inputData.ssid
        wifi.hidden = inputData.isSsidHidden
        if (inputData.security != null) {
            wifi.setEncryption(inputData.security)
        }
        if (inputData.security != null && inputData.security
                .equals("WPAEnterprise", ignoreCase = true)
        ) {
            val enterprise = DeviceInfoWifi.WPAEnterprise()
            enterprise.username = inputData.username
            enterprise.password = inputData.password
            wifi.wpaEnterprise = enterprise
        } else if (inputData.password.isNotEmpty()) {
            wifi.password = inputData.password
        }
        return wifi
    }

    private fun requireBinding(): SetupFormBinding {
        return binding!!
    }

    private fun isSelectedNetworkHidden(): Boolean {
        // No selection yet (the list reloads after returning from the error screen) counts as not hidden.
        val network = requireBinding().spinner.selectedItem as DeviceWifiListItem?
        return network?.isHidden == true
    }

    private fun passwordInput(): String {
        return requireBinding().inputEditText.text.toString()
    }

    private fun securityInput(): String? {
        return security
    }

    /**
     * In hidden mode the SSID is whatever the user typed; otherwise it is the selected item's
     * essid, or "" when nothing is selected or the essid is null.
     */
    private fun ssidInput(): String {
        var ssid: String?
        if (hiddenNetwork) {
            ssid = requireBinding().includedPanel.panelEditText.text.toString()
        } else {
            val network = requireBinding().spinner.selectedItem as DeviceWifiListItem?
            ssid = network?.essid
            if (ssid == null) {
                ssid = ""
            }
        }
        return ssid
    }

    private fun usernameInput(): String {
        return requireBinding().editText.text.toString()
    }

    /**
     * All three text fields and both spinners end in notifyInputChanged, so the presenter sees the
     * full input after every change.
     */
    private fun setupListeners() {
        requireBinding().refreshButton.setOnClickListener { onRefreshClicked() }
        requireBinding().refreshButton2.setOnClickListener { onRefreshClicked() }
        requireBinding().button.setOnClickListener { onNextClicked() }
        requireBinding().includedPanel.panelEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                notifyInputChanged()
            }
        })
        requireBinding().editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                notifyInputChanged()
            }
        })
        requireBinding().includedStatus.statusSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>, view: View?,
                    i: Int, j: Long
                ) {
                    onHiddenSecuritySelected(adapterView, i)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {
                    clearPassword()
                }
            }
        requireBinding().spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
                onNetworkItemSelected(adapterView, i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                onNetworkNothingSelected()
            }
        }
        requireBinding().inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, i: Int, i2: Int, i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                notifyInputChanged()
            }
        })

        // Registered against viewLifecycleOwner, so the callback is removed with the view; back
        // then cancels through the presenter, just as the home menu item does.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.cancel()
                }
            }
        )
    }

    /**
     * The keyboard is hidden before the connect call, and the presenter gets the same five-field
     * snapshot that notifyInputChanged sends.
     */
    private fun onNextClicked() {
        analytics.logUiAction(UiObject.Button("Next"), UiAction.Clicked.INSTANCE)
        inputMethodManager.hideSoftInputFromWindow(requireBinding().inputEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        presenter.connectToNetwork(
            ChooseNetworkInputData(ssidInput(), securityInput(), usernameInput(), passwordInput(), isSelectedNetworkHidden())
        )
    }

    /**
     * Both refresh buttons land here and delegate to the presenter's goBack.
     */
    private fun onRefreshClicked() {
        analytics.logUiAction(UiObject.Button("Refresh Wi-Fi List"), UiAction.Clicked.INSTANCE)
        presenter.goBack()
    }

    /**
     * Shows the SSID panel and the security spinner only in hidden mode. requestLayout makes the
     * spinner measure again after it goes from GONE to VISIBLE.
     */
    private fun setHiddenNetworkMode(isHidden: Boolean) {
        hiddenNetwork = isHidden
        requireBinding().includedStatus.root.visibility = if (isHidden) View.VISIBLE else View.GONE
        requireBinding().includedPanel.root.visibility = if (isHidden) View.VISIBLE else View.GONE
        requireBinding().includedStatus.statusSpinner.requestLayout()
    }

    /**
     * Both refresh buttons show the same refreshing state, driven by showLoading and hideLoading.
     */
    private fun setRefreshing(refreshing: Boolean) {
        requireBinding().refreshButton.setRefreshing(refreshing)
        requireBinding().refreshButton2.setRefreshing(refreshing)
    }

    /**
     * The value is stored first, so securityInput reflects it even in the unknown branch, which
     * only logs and changes no field visibility.
     */
    private fun setSecurityFields(security: String) {
        this.security = security

        when (security) {
            "WEP",
            "WPA",
            "WPA2",
            "WPA3" -> {
                // Personal modes need only the password field; the username field, its layout and
                // the EAP header stay hidden.
                requireBinding().inputLayout2.visibility = View.GONE
                requireBinding().editText.visibility = View.GONE
                requireBinding().inputEditText.visibility = View.VISIBLE
                requireBinding().inputLayout.visibility = View.VISIBLE
                requireBinding().headerLayout.root.visibility = View.GONE
                notifyInputChanged()
                updateImeOptions(security)
            }

            "open" -> {
                // Open mode wipes both credentials. The password field becomes INVISIBLE for a
                // listed network, keeping its space in the layout, but GONE in hidden mode.
                requireBinding().inputEditText.text = null
                requireBinding().inputEditText.visibility = if (hiddenNetwork) View.GONE else View.INVISIBLE
                requireBinding().inputLayout.visibility = if (hiddenNetwork) View.GONE else View.INVISIBLE
                requireBinding().editText.text = null
                requireBinding().inputLayout2.visibility = View.GONE
                requireBinding().editText.visibility = View.GONE
                requireBinding().headerLayout.root.visibility = View.GONE
                notifyInputChanged()
                updateImeOptions(security)
            }

            "WPAEnterprise" -> {
                // Enterprise mode shows the username, the password and the EAP method header, then
                // asks for the soft keyboard on the username layout.
                requireBinding().inputLayout2.visibility = View.VISIBLE
                requireBinding().editText.visibility = View.VISIBLE
                requireBinding().inputEditText.visibility = View.VISIBLE
                requireBinding().inputLayout.visibility = View.VISIBLE
                requireBinding().headerLayout.root.visibility = View.VISIBLE
                notifyInputChanged()
                inputMethodManager.showSoftInput(
                    requireBinding().inputLayout2,
                    InputMethodManager.SHOW_IMPLICIT
                )
                updateImeOptions(security)
            }

            else -> {
                AppLogger.warn(TAG, "Unknown security $security")
                updateImeOptions(security)
            }
        }
    }

    /**
     * Each fragment instance builds its own presenter for the device in the arguments;
     * register(this) here is paired with register(null) in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = args.device
        val dataSource = setupApiDataSourceProvider.createProfile(device)
        presenter = WifiSetupPresenter(device, dataSource)
        presenter.register(this)
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (savedInstanceState != null) {
            // From TIRAMISU on, the typed getParcelable overload is used. Earlier versions use the
            // untyped call with a safe cast, which yields null if the stored value is not a State.
            savedState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("EXTRA_STATE", State::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("EXTRA_STATE") as? State
            }
            stateRestored = false
        }
    }

    /**
     * bindViews runs before navigateUp, the order this method fixes.
     */
    override fun finishSetup() {
        networkMonitor.bindViews()
        navigateUp()
    }

    /**
     * When the arguments ask for confirmation, a dialog decides: its negative button confirms the
     * exit and its positive button stays. Without the flag, the exit is confirmed at once.
     */
    override fun setState(callback: WifiSetupListener) {
        if (args.shouldConfirmWhenUserCancels) {
            val alertDialog = MaterialAlertDialogBuilder(requireContext()).create()
            alertDialog.setTitle(getString(R.string.to_the_app_warning_title))
            alertDialog.setMessage(getString(R.string.to_the_app_warning_message))
            alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.to_the_app_confirm_button)
            ) { _: DialogInterface?, _: Int -> callback.onExitConfirmed() }
            alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.to_the_app_stay_button)
            ) { _: DialogInterface?, _: Int -> callback.onExitCancelled() }
            alertDialog.show()
        } else {
            callback.onExitConfirmed()
        }
    }

    /**
     * Adapters are rebuilt for each new view. The saved networkList is applied before the
     * listeners are attached, so a list that arrived while there was no view shows up again.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        activity?.addMenuProvider(this, viewLifecycleOwner)

        requireBinding().headerLayout.headerSpinner.adapter = EapMethodAdapter(requireContext())
        requireBinding().includedStatus.statusSpinner.adapter = SecurityAdapter(requireContext())
        networkAdapter = NetworkListAdapter(requireContext(), "", true)
        requireBinding().spinner.adapter = networkAdapter
        updateNetworkList(networkList)
        setupListeners()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun enableNextButton() {
        requireBinding().button.isEnabled = true
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        binding = SetupFormBinding.inflate(layoutInflater, viewGroup, false)
        // Next starts disabled and changes only when the presenter calls enableNextButton or
        // disableNextButton.
        requireBinding().button.isEnabled = false
        return requireBinding().root
    }

    override fun hideLoading() {
        setRefreshing(false)
    }

    override fun showLoading() {
        setRefreshing(true)
    }

    /**
     * start and stop mirror the fragment's visible lifetime.
     */
    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    /**
     * Whether the dialog is dismissed or acted on, the only callback here navigates up.
     */
    override fun showRetryDialog() {
        DialogActionFactory.INSTANCE.create(requireContext(), DialogAction.RetryAction(object : DialogCallback {
            override fun onDismissed() {
                navigateUp()
            }
        })).show()
    }

    override fun showCloseDialog() {
        DialogActionFactory.INSTANCE.create(requireContext(), DialogAction.CloseAction(object : DialogCallback {
            override fun onDismissed() {
                navigateUp()
            }
        })).show()
    }

    override fun disableNextButton() {
        requireBinding().button.isEnabled = false
    }

    /**
     * The error goes into this fragment's own arguments bundle, so the reconnect destination also
     * gets the original navigation arguments, such as the device. If arguments is null, the
     * navigation receives null.
     */
    override fun showDisconnectedError() {
        arguments?.putParcelable(
            "ARGUMENT_WIFI_ERROR",
            DisconnectedFromDeviceSetupWifiError()
        )

        findNavController().navigateSafely(R.id.wifi_setup_choose_network_to_wifi_setup_reconnect, arguments)
    }

    /**
     * Builds the same error object and route as showDisconnectedError.
     */
    override fun showSetupWifiError() {
        arguments?.putParcelable(
            "ARGUMENT_WIFI_ERROR",
            DisconnectedFromDeviceSetupWifiError()
        )

        findNavController().navigateSafely(R.id.wifi_setup_choose_network_to_wifi_setup_reconnect, arguments)
    }

    /**
     * The built Wi-Fi settings and the presenter's device are added to the current arguments and
     * passed together to the validate destination.
     */
    override fun showDeviceConfig(device: DtoNetworkDevice, inputData: ChooseNetworkInputData) {
        val wifi = buildWifiInfo(inputData)

        arguments?.putParcelable("ARGUMENT_WIFI_KEY", wifi)
        arguments?.putParcelable("device", device)

        findNavController().navigate(R.id.choose_network_action_fragment_validate, arguments)
    }

    override fun onDestroy() {
        presenter.register(null)
        super.onDestroy()
    }

    /**
     * popBackStack with inclusive false keeps the coordinated fragment on top. It returns false
     * when that destination is not on the back stack, and then the whole activity finishes.
     */
    fun navigateUp() {
        if (!findNavController().popBackStack(R.id.wifi_setup_coordinated_fragment, false)) {
            requireActivity().finish()
        }
    }

    /**
     * With a view, the live selection and inputs are captured, and showPassword is always stored
     * as false. Without a view, for example after onDestroyView, the earlier restored state is
     * written again so it is not lost on a second save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentBinding = binding
        val state = if (currentBinding != null) {
            State(
                currentBinding.spinner.selectedItem as DeviceWifiListItem?,
                currentBinding.editText.text.toString(),
                currentBinding.inputEditText.text.toString(),
                false,
                currentBinding.inputEditText.hasFocus()
            )
        } else {
            savedState
        }
        outState.putParcelable("EXTRA_STATE", state)
    }

    /**
     * Ignored unless hidden mode is on, so the spinner cannot override the security of a listed
     * network.
     */
    fun onHiddenSecuritySelected(adapterView: AdapterView<*>, position: Int) {
        if (hiddenNetwork) {
            analytics.logUiAction(UiObject.Item("Wi-Fi Security"), UiAction.Selected.INSTANCE)
            setSecurityFields(adapterView.getItemAtPosition(position) as String)
            notifyInputChanged()
        }
    }

    /**
     * Runs when the security spinner loses its selection; the resulting text change also notifies
     * the presenter.
     */
    fun clearPassword() {
        requireBinding().inputEditText.text = null
    }

    // The menu is only used to handle the home button.
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    /**
     * Only the home item is handled, by cancelling through the presenter; every other item returns
     * false so other providers can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        var handled = false
        if (menuItem.itemId == android.R.id.home) {
            presenter.cancel()
            handled = true
        }
        return handled
    }

    /**
     * The text is updated on every call, but the fade-in plays only the first time the view
     * becomes visible.
     */
    override fun showAddress(macAddress: String) {
        requireBinding().textView.text = getString(R.string.device_address, macAddress)
        if (requireBinding().textView.visibility != View.VISIBLE) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            requireBinding().textView.startAnimation(anim)
            requireBinding().textView.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the presenter a fresh snapshot built from the current views and the stored security
     * value.
     */
    fun notifyInputChanged() {
        presenter.onNetworkSelected(
            ChooseNetworkInputData(ssidInput(), securityInput(), usernameInput(), passwordInput(), isSelectedNetworkHidden())
        )
    }

    /**
     * The saved password is restored only when the chosen network equals the saved selection; the
     * saved username is restored for any network. Example: saved selection Home with password p:
     * choosing Office empties the password, and choosing Home again refills p, because savedState
     * is never cleared after onCreate. For a hidden entry, the security comes from the security
     * spinner's current item instead of the network.
     */
    fun onNetworkItemSelected(adapterView: AdapterView<*>?, i: Int) {
        analytics.logUiAction(UiObject.Item("Wi-Fi"), UiAction.Selected.INSTANCE)
        val network = adapterView?.getItemAtPosition(i) as DeviceWifiListItem
        val password = if (savedState != null && network == savedState!!.selection) savedState!!.password else null
        val username = if (savedState != null) savedState!!.username else null
        // The fields are emptied before appending, so no text from the previous network is left
        // behind.
        requireBinding().inputEditText.text = null
        if (!TextUtils.isEmpty(password)) {
            requireBinding().inputEditText.append(password)
        }
        requireBinding().editText.text = null
        if (!TextUtils.isEmpty(username)) {
            requireBinding().editText.append(username)
        }
        val security: String = if (network.isHidden) {
            setHiddenNetworkMode(true)
            requireBinding().includedStatus.statusSpinner.selectedItem as String
        } else {
            setHiddenNetworkMode(false)
            network.security
        }
        setSecurityFields(security)
    }

    fun onNetworkNothingSelected() {

    }

    /**
     * The first list moves the animator to child 0 before updateNetworkList picks child 1 or 2.
     * The copy keeps setSortedItems from changing the caller's list. A null list clears
     * networkList, and updateNetworkList then does nothing.
     */
    override fun showNetworks(list: MutableList<DeviceWifiListItem>?) {
        if (networkList == null) {
            ViewUtils.setDisplayedChildIfChanged(requireBinding().animator, 0)
        }
        networkList = list?.toMutableList()
        updateNetworkList(networkList)
    }

    /**
     * The list of EAP methods for the enterprise header spinner; it holds only "PEAP".
     */
    private class EapMethodList : ArrayList<String>() {
        init {
            add("PEAP")
        }
    }

    /**
     * Parcelable snapshot of the form. writeToParcel and the Parcel constructor must use the same
     * field order: selection, password, username, then the two flags as 1 or 0 ints.
     */
    private class State : Parcelable {
        var selection: DeviceWifiListItem? = null
            private set
        var username: String? = null
            private set
        var password: String? = null
            private set
        private var showPassword = false
        private var passwordViewFocused = false

        constructor()

        constructor(parcel: Parcel) : this() {
            selection = parcel.readParcelable(DeviceWifiListItem::class.java.classLoader)
            password = parcel.readString()
            username = parcel.readString()
            showPassword = parcel.readInt() != 0
            passwordViewFocused = parcel.readInt() != 0
        }

        constructor(
            selection: DeviceWifiListItem?,
            username: String?,
            password: String?,
            showPassword: Boolean,
            passwordViewFocused: Boolean
        ) {
            this.selection = selection
            this.username = username
            this.password = password
            this.showPassword = showPassword
            this.passwordViewFocused = passwordViewFocused
        }

        /**
         * Equality covers all five fields, and hashCode combines the same fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) {
                return false
            }
            if (selection != other.selection) {
                return false
            }
            if (username != other.username) {
                return false
            }
            if (password != other.password) {
                return false
            }
            if (showPassword != other.showPassword) {
                return false
            }
            return passwordViewFocused == other.passwordViewFocused
        }

        /**
         * Each field folds in with multiplier 31, and a null field or a false flag counts as 0.
         * Example: an all-null, all-false State hashes to 0.
         */
        override fun hashCode(): Int {
            var result = selection?.hashCode() ?: 0
            result = 31 * result + (username?.hashCode() ?: 0)
            result = 31 * result + (password?.hashCode() ?: 0)
            result = 31 * result + (if (showPassword) 1 else 0)
            result = 31 * result + (if (passwordViewFocused) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "State(mSelection=$selection, mUsernameInput=$username, mPasswordInput=$password, mShowPassword=$showPassword, mPasswordViewFocused=$passwordViewFocused)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(selection, 0)
            parcel.writeString(password)
            parcel.writeString(username)
            parcel.writeInt(if (showPassword) 1 else 0)
            parcel.writeInt(if (passwordViewFocused) 1 else 0)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Offers the six security values in the order below. They are the strings setSecurityFields
     * switches on, and each row shows the label from WifiUtils.securityTypeLabel, not the raw
     * value.
     */
    private class SecurityAdapter(context: Context) : ObjectListAdapter(context) {
        init {
            val list: MutableList<String> = ArrayList()
            list.add("open")
            list.add("WEP")
            list.add("WPA")
            list.add("WPA2")
            list.add("WPA3")
            list.add("WPAEnterprise")
            items = list
        }

        @SuppressLint("InflateParams")
        override fun getDropDownView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view ?: inflater.inflate(R.layout.spinner_item_dropdown, viewGroup, false)
            val security = getItem(i) as String
            (view as TextView).setText(WifiUtils.securityTypeLabel(security))
            return view
        }

        @SuppressLint("InflateParams")
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view ?: inflater.inflate(R.layout.spinner_item, viewGroup, false)
            val security = getItem(i) as String
            (view as TextView).setText(WifiUtils.securityTypeLabel(security))
            return view
        }
    }

    /**
     * Sorts, filters and draws the device's network list. In this fragment ssidConnectedTo is
     * always "" and isEnhancedSetup is always true, so the manual-entry item is always offered.
     */
    private class NetworkListAdapter(context: Context, private val ssidConnectedTo: String?, private val isEnhancedSetup: Boolean) :
        ObjectListAdapter(context) {
        /**
         * Four themed signal icons, keyed by their drawable resource id. A key that is not one of
         * the four returns null, which clears the image.
         */
        private val signalIcons = SparseArray<Drawable>(4)
        private val comparator = Comparator<DeviceWifiListItem> { device, other -> compareNetworks(device, other) }

        /**
         * The manual-entry item; its text comes from the string resource.
         */
        private val manual = DeviceWifiListItem().apply {
            setIsManual(true)
            essid = context.getString(R.string.wifi_manually_enter_network)
        }

        // Hidden entries go last, the connected network first, the rest by descending signal strength.
        private fun compareNetworks(device: DeviceWifiListItem, other: DeviceWifiListItem): Int {
            if (device.isHidden && other.isHidden) {
                return 0
            } else if (device.isHidden) {
                return 1
            } else if (other.isHidden) {
                return -1
            }

            if (WifiUtils.isSameSsid(device.essid, ssidConnectedTo)) {
                return -1
            } else if (WifiUtils.isSameSsid(other.essid, ssidConnectedTo)) {
                return 1
            }

            // Example: strengths 70 and 40 return -1, so the stronger network sorts first; equal
            // strengths return 0.
            if (device.strength == other.strength) {
                return 0
            } else if (device.strength!!.toInt() > other.strength!!.toInt()) {
                return -1
            }
            return 1
        }

        /**
         * A new view is inflated on every call. Only the subtitle, holding the item's essid, is
         * shown; the title, signal image and lock icon are hidden.
         */
        private fun inflateManualDropDownItem(index: Int, parent: ViewGroup): View {
            val binding = IconTextItemBinding.inflate(inflater, parent, false)
            val view = binding.root
            val holder = IconTextHolder().apply {
                ssid = binding.subtitle
            }

            binding.title.visibility = View.GONE
            binding.image.visibility = View.GONE
            binding.icon.visibility = View.GONE

            view.setTag(holder)

            val device = getItem(index) as DeviceWifiListItem
            holder.ssid!!.text = device.essid

            return view
        }

        private fun inflateDropDownItem(index: Int, parent: ViewGroup): View {
            val binding = IconTextItemBinding.inflate(inflater, parent, false)
            val view = binding.root
            val holder = IconTextHolder().apply {
                ssid = binding.subtitle
                securityLabel = binding.title
                signalImage = binding.image
                lockIcon = binding.icon
            }
            view.tag = holder

            val device = getItem(index) as DeviceWifiListItem
            holder.ssid!!.text = device.essid

            val security = device.security
            holder.securityLabel!!.setText(WifiUtils.securityTypeLabel(security))
            holder.signalImage!!.setImageDrawable(signalIcons[WifiUtils.signalStrengthIcon(device.strength!!.toInt())])
            // The lock becomes INVISIBLE rather than GONE for open networks, so the rows stay
            // aligned.
            holder.lockIcon!!.visibility = if ("open" == security) View.INVISIBLE else View.VISIBLE

            return view
        }

        /**
         * Shows only the title line; the summary is hidden.
         */
        private fun inflateManualItem(index: Int, parent: ViewGroup): View {
            val binding = TwoLineItemBinding.inflate(inflater, parent, false)
            val view = binding.root
            val holder = TwoLineHolder().apply {
                title = binding.titleText
            }
            binding.summaryText.visibility = View.GONE
            view.tag = holder

            val device = getItem(index) as DeviceWifiListItem
            holder.title!!.text = device.essid

            return view
        }

        private fun inflateItem(index: Int, parent: ViewGroup): View {
            val binding = TwoLineItemBinding.inflate(inflater, parent, false)
            val view = binding.root
            val holder = TwoLineHolder().apply {
                title = binding.titleText
                summary = binding.summaryText
            }
            view.tag = holder

            val device = getItem(index) as DeviceWifiListItem
            holder.title!!.text = device.essid
            holder.summary!!.setText(WifiUtils.securityTypeLabel(device.security))

            return view
        }

        /**
         * Changes the given list in place: it adds the manual entry unless an equal one is already
         * there, sorts, drops entries with a null or empty essid, and installs the list as the
         * items. The contains check stops the same list instance from gaining a second manual
         * entry when it is applied again on view recreation. sortWith is stable, so ties keep
         * their incoming order.
         */
        fun setSortedItems(list: MutableList<DeviceWifiListItem>) {
            if (isEnhancedSetup && !list.contains(manual)) {
                list.add(manual)
            }

            list.sortWith(comparator)
            val it = list.iterator()

            while (it.hasNext()) {
                val item = it.next()
                if (TextUtils.isEmpty(item.essid)) {
                    it.remove()
                }
            }

            items = list
        }

        override fun getDropDownView(i: Int, view: View?, viewGroup: ViewGroup): View {
            return if (getItemViewType(i) == 1) inflateManualDropDownItem(i, viewGroup) else inflateDropDownItem(i, viewGroup)
        }

        /**
         * Entries whose isHidden is true get type 1, which uses the manual layouts in getView and
         * getDropDownView.
         */
        override fun getItemViewType(i: Int): Int {
            val item = getItem(i) as DeviceWifiListItem
            return if (item.isHidden) 1 else 0
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            return if (getItemViewType(i) == 1) inflateManualItem(i, viewGroup) else inflateItem(i, viewGroup)
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        private class TwoLineHolder {
            var title: TextView? = null
            var summary: TextView? = null
        }

        private class IconTextHolder {
            var ssid: TextView? = null
            var securityLabel: TextView? = null
            var signalImage: ImageView? = null
            var lockIcon: View? = null
        }

        /**
         * The icons are resolved once with the context's theme, so each row only looks them up.
         */
        init {
            val res = context.resources
            val theme = context.theme
            signalIcons.put(R.drawable.ic_icon_wifi_strength_1, DrawableUtils.getThemedDrawable(res, R.drawable.ic_icon_wifi_strength_1, theme))
            signalIcons.put(R.drawable.ic_icon_wifi_strength_2, DrawableUtils.getThemedDrawable(res, R.drawable.ic_icon_wifi_strength_2, theme))
            signalIcons.put(R.drawable.ic_icon_wifi_strength_3, DrawableUtils.getThemedDrawable(res, R.drawable.ic_icon_wifi_strength_3, theme))
            signalIcons.put(R.drawable.ic_icon_wifi_strength_4, DrawableUtils.getThemedDrawable(res, R.drawable.ic_icon_wifi_strength_4, theme))
        }
    }

    /**
     * Its spinner is visible only in enterprise mode and shows the raw method names, without
     * labels.
     */
    private class EapMethodAdapter(context: Context) : ObjectListAdapter(context) {
        init {
            items = EapMethodList()
        }

        @SuppressLint("InflateParams")
        override fun getDropDownView(i: Int, view: View?, parent: ViewGroup): View {
            val v = view ?: inflater.inflate(R.layout.spinner_item_dropdown, parent, false)
            (v as TextView).text = getItem(i) as String
            return v
        }

        @SuppressLint("InflateParams")
        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            val v = view ?: inflater.inflate(R.layout.spinner_item, parent, false)
            (v as TextView).text = getItem(i) as String
            return v
        }
    }
}
