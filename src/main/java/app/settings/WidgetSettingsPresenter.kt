/*
 * Connects a web-driven settings session to native Android UI. The settings service calls the
 * SettingsView methods, and this code answers with a picker, dialog, activity or navigation step.
 * Each result goes back through the matching send* call on delegate.settingsApi. Flows that finish
 * in another activity keep their request in a pending* field until the result arrives, so only one
 * request of each kind can be in flight at a time. The result launchers are registered while the
 * presenter is constructed, so it must be created before the fragment reaches STARTED, which is
 * what the Activity Result API requires.
 */
package app.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.dialog.AccountRequiredDialogFragment
import app.alarms.AlarmMapper
import app.firmware.FirmwareUpgradeFragmentArgs
import app.shape.ShapeConfigMapper
import app.ui2.DatePickerFragment
import app.ui2.TimePickerFragment
import app.util.IntentLauncher
import app.util2.AppLogger
import app.websettings.mapper.SettingsService
import app.websettings.mapper.SettingsView
import app.account.ui.LoginActivityArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvazo.platform.client.oauth.OAuthException
import com.jalvazo.platform.client.oauth2.OAuth2Config
import com.jalvazo.platform.client.oauth2.OAuth2Params
import com.jalvazo.platform.client.oauth2.OAuth2Token
import com.jalvazo.platform.client.oauth2.OAuth2UiConfig
import com.jalvazo.platform.devicewidget.config.auth.OAuth2WebActivity
import com.jalvazo.platform.devicewidget.config.auth.Oauth2ExtActivity
import com.jalvazo.platform.devicewidget.config.preference.TimeZonePreference2
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.websettings.AuthResponse
import com.jalvazo.platform.sky.model.websettings.AuthSetting
import com.jalvazo.platform.sky.model.websettings.AuthSettingType
import com.jalvazo.platform.sky.model.websettings.DateSetting
import com.jalvazo.platform.sky.model.websettings.IconSetting
import com.jalvazo.platform.sky.model.websettings.IconSettingData
import com.jalvazo.platform.sky.model.websettings.NavigateToSoftwareUpgradeArgs
import com.jalvazo.platform.sky.model.websettings.QrCodeSetting
import com.jalvazo.platform.sky.model.websettings.RequestFullScreenArgs
import com.jalvazo.platform.sky.model.websettings.TimeSetting
import com.jalvazo.platform.sky.model.websettings.TimeZoneSetting
import com.jalvazo.platform.sky.model.websettings.UserInputRequest
import com.jalvazo.platform.sky.model.websettings.UserInputType
import com.jalvazo.platform.sky.model.websettings.alarms.AlarmsSetting
import com.jalvazo.platform.sky.ui.MainActivity
import com.jalvazo.platform.sky.ui.account.LoginActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmEntry
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms.AlarmsActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode.ScanQrCodeActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content.BrowseDeviceWebContentActivity
import ui.inputdialog.InputDialogType
import ui.inputdialog.UserInputDialogFragment
import com.jalvazo.platform.R
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.ClockFaceWidgetPreference as IconEditorPreference
import java.time.LocalTime
import java.util.TimeZone

/**
 * The activity is used for intents, dialogs and UI-thread hops. The fragment owns the result
 * launchers, the fragment manager and the NavController. The device supplies the intents and
 * navigation arguments.
 */
class WidgetSettingsPresenter(
    private val activity: Activity,
    private val fragment: Fragment,
    private val device: DtoNetworkDevice,
    private val delegate: SettingsDelegate
) : SettingsView {

    /**
     * Supplies the login and authorization state, the account, the channel that receives every
     * result, and full-screen control from the host.
     */
    interface SettingsDelegate {
        fun isLoggedIn(): Boolean
        fun isAuthorized(): Boolean
        fun getAccount(): AccountVO
        /**
         * Every outcome of a picker, dialog or activity is reported through this service,
         * including cancellations where the code sends them.
         */
        val settingsApi: SettingsService
        
        fun applyFullScreen(fullScreen: Boolean)
    }

    companion object {
        /**
         * simpleName can be null only for anonymous or local classes, so the !! cannot fail for
         * this named class.
         */
        private val TAG = WidgetSettingsPresenter::class.simpleName!!
    }

    /**
     * Both OAuth2 flows share this slot, so starting a second authorization before the first
     * returns overwrites it, and the first result is then reported against the second request.
     */
    private var pendingAuthSetting: AuthSetting? = null
    /**
     * Set by openAlarms and read with !! in saveAlarms, so an alarms result that arrives without
     * openAlarms having run would throw.
     */
    private var pendingAlarmsSetting: AlarmsSetting? = null
    private var pendingIconSetting: IconSetting? = null
    private var pendingQrCodeSetting: QrCodeSetting? = null
    /**
     * Created on the first icon request and reused afterwards through update, so one dialog object
     * serves every icon request.
     */
    private var iconPicker: IconEditorPreference? = null

    /**
     * Reports the icon dialog's outcome against pendingIconSetting; callbacks that arrive while no
     * request is pending are dropped.
     */
    private val iconPickerListener: IconEditorPreference.IconEditorCallback = object : IconEditorPreference.IconEditorCallback {
        // Sends a cancel but leaves pendingIconSetting set, so a later select or change callback
        // can still report a result for the same request.
        override fun onCancelled() {
            pendingIconSetting?.let {
                delegate.settingsApi.sendSelectIconCancel(it)
            }
        }

        override fun onIconSelected(iconData: Map<*, *>?) {
            applyIconData(iconData)
        }

        override fun onIconChanged(iconData: Map<*, *>?) {
            applyIconData(iconData)
        }

        // A null map becomes an empty IconSettingData. Otherwise the map must hold a Long under id
        // and Strings under name and icon, or the casts throw. Clearing the pending setting makes
        // sure only the first result is sent per request.
        private fun applyIconData(iconData: Map<*, *>?) {
            pendingIconSetting?.let {
                val resultData = iconData?.let {
                    IconSettingData(it["id"] as Long, it["name"] as String, it["icon"] as String)
                } ?: IconSettingData()
                delegate.settingsApi.sendSelectIconResult(it.copy(data = resultData))
                pendingIconSetting = null
            }
        }
    }

    // Request codes: 232 alarms, 2001 OAuth2, 2002 OAuth2 ext
    private val alarmsLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> handleActivityResult(232, result.resultCode, result.data)
    }
    /**
     * Only OK and CANCELED are handled; any other result code sends nothing and keeps the pending
     * QR request.
     */
    private val qrCodeLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                saveQrCodeData(result.data?.getStringExtra("extra.QR_CODE_DATA"))
            }
            Activity.RESULT_CANCELED -> {
                clearPendingQrCode()
            }
        }
    }
    private val oAuthExtLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> handleActivityResult(2002, result.resultCode, result.data)
    }
    private val oAuthLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> handleActivityResult(2001, result.resultCode, result.data)
    }
    /**
     * Runs after the login screen closes, whatever its result code. If the user is now authorized,
     * the stored icon request resumes; otherwise nothing is sent and the request stays pending.
     */
    private val iconSettingLauncher
            = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        if(delegate.isAuthorized()) {
            startIconPicker(pendingIconSetting!!)
        }
    }
    /**
     * Only RESULT_OK results are forwarded. A cancelled alarms or auth screen sends nothing back
     * and leaves its pending setting in place.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode != 1000) {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    // A missing alarms extra yields null, which saveAlarms turns into an empty
                    // list. An OK result with no intent at all throws on data!!.
                    232 -> saveAlarms(
                        data!!.getParcelableArrayListExtra<AlarmEntry>(
                        "alarms"
                    )?.toList())
                    2001, 2002 -> handleAuthResponse(data!!)
                }
            }
        }
    }
    /**
     * Has three outcomes. A token with no exception sends the tokens. A token that arrives
     * together with an exception is only logged, and the early return keeps pendingAuthSetting
     * set. No token at all sends an AuthResponse of two nulls as the failure signal.
     */
    private fun handleAuthResponse(data: Intent) {
        val authToken = data.getParcelableExtra<OAuth2Token>("token")
        val authException = data.getSerializableExtra("token_exception") as OAuthException?

        if(authException == null && authToken != null) {
            pendingAuthSetting?.let {
                val authResponse = AuthResponse(
                    authToken.accessToken,
                    authToken.refreshToken,
                    authToken.expiresIn,
                    authToken.tokenType)
                delegate.settingsApi.sendAuthorizationResult(it.copy(authResponse = authResponse))
            }
        } else {
            if(authToken != null) {
                AppLogger.info(TAG, "OAuthException: " + authException?.errorMessage)
                return
            } else {
                pendingAuthSetting?.let {
                    delegate.settingsApi.sendAuthorizationResult(it.copy(authResponse = AuthResponse(null, null)))
                }
        }
        }

        pendingAuthSetting = null
    }

    /**
     * Missing request, config or UI parts fall back to defaults. For example, with no config the
     * client key is not used, the redirect URI is sent on token retrieval, and client auth goes in
     * the body and not the header. The response type is always code.
     */
    private fun buildOAuth2Params(authSetting: AuthSetting): OAuth2Params {
        val authRequest = authSetting.authRequest
        val config = authRequest?.config

        val customTokenHeaders = authRequest?.customTokenHeaders ?: emptyList()
        val oAuth2Config = OAuth2Config(
            config?.isUseClientKeyInsteadOfClientId ?: false,
            config?.isUseRedirectUriOnTokenRetrieval ?: true,
            config?.isSendAccessTokenReqAuthInBody ?: true,
            config?.isSendAccessTokenReqAuthInHeader ?: false)

        val uiConfig = authRequest?.uiConfig

        val oAuth2UiParams = OAuth2UiConfig(uiConfig?.authTitle, uiConfig?.authButtonImage)

        return OAuth2Params(
            "code",
            authRequest?.clientId,
            authRequest?.clientSecret,
            authRequest?.authorizationUrl,
            authRequest?.redirectUri,
            authRequest?.requestTokenUrl,
            authRequest?.scope,
            authRequest?.currentToken,
            false,
            false,
            customTokenHeaders,
            oAuth2Config,
            oAuth2UiParams)
    }

    /**
     * Overwrites the alarms list on the pending object itself and sends that same object. The
     * pending field is not cleared, so it still refers to the last request afterwards.
     */
    private fun saveAlarms(alarms: List<AlarmEntry>?) {
        pendingAlarmsSetting!!.alarms = alarms?.map { AlarmMapper.toAlarm(it) } ?: listOf()
        delegate.settingsApi.sendSelectAlarmResult(pendingAlarmsSetting!!)
    }

    // ---- User data interaction handling
    private fun requestIconSetting(iconSetting: IconSetting) {
        if(delegate.isLoggedIn()) {
            if(delegate.isAuthorized()) {
                startIconPicker(iconSetting)
            } else {
                pendingIconSetting = iconSetting
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtras(LoginActivityArgs(false, null).toBundle())
                iconSettingLauncher.launch(intent)
            }

        } else {
            AccountRequiredDialogFragment().show(fragment.parentFragmentManager)
        }

    }

    /**
     * Web content opens in the in-app browser bound to this device, and any other URL goes to
     * IntentLauncher.
     */
    private fun openPage(url: String, isWebContent: Boolean, title: String?) {
        if (isWebContent) {
            val intent = BrowseDeviceWebContentActivity.createIntent(activity, device, url, title)
            activity.startActivity(intent)
        } else {
            IntentLauncher.openUrl(activity, url)
        }
    }

    /**
     * Sends the cancel only while a request is pending, so repeated cancels report once.
     */
    private fun clearPendingQrCode() {
        pendingQrCodeSetting?.let {
            delegate.settingsApi.sendScanQrCancel(it)
            pendingQrCodeSetting = null
        }
    }

    /**
     * A null scan result keeps the request pending and sends neither a result nor a cancel.
     */
    private fun saveQrCodeData(qrCodeData: String?) {
        if(pendingQrCodeSetting != null && qrCodeData != null) {
            val updated = pendingQrCodeSetting!!.copy(data = qrCodeData)
            delegate.settingsApi.sendScanQrResult(updated)
            pendingQrCodeSetting = null
        }
    }

    private fun launchQrScanner(qrCodeSetting: QrCodeSetting) {
        pendingQrCodeSetting = qrCodeSetting
        qrCodeLauncher.launch(ScanQrCodeActivity.createIntent(activity))
    }

    private fun openAlarms(alarmsSetting: AlarmsSetting) {
        pendingAlarmsSetting = alarmsSetting
        // The stored alarms are converted to the entry form the alarms screen edits; saveAlarms
        // maps them back.
        val entries = alarmsSetting.alarms.map {AlarmMapper.toAlarmEntry(it) } .toTypedArray()
        alarmsLauncher.launch(AlarmsActivity.companion.createIntent(activity, device, entries))
    }

    /**
     * Every date change sends a result built from the original dateSetting. Two changes send two
     * separate copies, and the later one is not built on the earlier.
     */
    private fun openDatePicker(dateSetting: DateSetting) {
        val builder = DatePickerFragment.DatePickerBuilder()
            .setDate(dateSetting.date)
            .setDateRange(dateSetting.dateMin, dateSetting.dateMax)
            .setOnDateChangedListener { date ->
                delegate.settingsApi.sendSelectDateResult(dateSetting.copy(date = date as java.time.LocalDate?))
            }
        val fragment = builder.build()
        fragment.show(this.fragment.parentFragmentManager)
    }

    private fun openTimePicker(timeSetting: TimeSetting) {
        // An unset time opens the picker at the current local time, but nothing is sent until the
        // user confirms.
        val time = timeSetting.time ?: LocalTime.now()
        val builder = TimePickerFragment.TimePickerBuilder(activity)
            .setTime(time)
            .setOnTimeSetListener { localTime ->
                delegate.settingsApi.sendSelectTimeResult(timeSetting.copy(time = localTime as LocalTime?))
            }
        val fragment = builder.build()
        fragment.show(this.fragment.parentFragmentManager)
    }

    private fun openTimeZonePicker(timeZoneSetting: TimeZoneSetting) {
        // The setting must carry a time zone; a null one throws before any dialog appears.
        val timeZone = timeZoneSetting.timeZone!!
        val pref = TimeZonePreference2(activity, timeZone,
            TimeZonePreference2.ZoneSelectedListener { newTimeZone ->
                AppLogger.info(TAG, "Updating TimeZone: $newTimeZone")
                delegate.settingsApi.sendSelectTimezoneResult(timeZoneSetting.copy(timeZone = newTimeZone))
            })
        pref.createDialog()
    }

    private fun openUserInput(userInputRequest: UserInputRequest) {
        // The when covers every input type, so adding a UserInputType without a dialog mapping
        // stops compilation here.
        val type: InputDialogType = when (userInputRequest.type) {
            UserInputType.TEXT -> InputDialogType.TEXT
            UserInputType.NUMBER -> InputDialogType.NUMBER
            UserInputType.PASSWORD -> InputDialogType.PASSWORD
        }
        // OK sends a copy holding the entered text. Cancel sends the request unchanged, so the
        // service receives its original value back.
        val builder = UserInputDialogFragment.Builder()
            .setTitle(userInputRequest.title)
            .setValue(userInputRequest.value)
            .setInputLimit(userInputRequest.charLimit)
            .setInputDialogType(type)
            .setOnOkListener { value ->
                delegate.settingsApi.sendInputResult(userInputRequest.copy(value = value as String?))
            }
            .setOnCancelListener { delegate.settingsApi.sendInputResult(userInputRequest) }
        val fragment = builder.build()
        fragment.show(this.fragment.parentFragmentManager)
    }

    /**
     * The pending setting is stored before the dialog opens, because the listener reports against
     * it.
     */
    private fun startIconPicker(iconSetting: IconSetting) {
        pendingIconSetting = iconSetting
        if(iconPicker == null) {
            iconPicker = IconEditorPreference(
                activity, iconPickerListener, iconSetting.iconId,
                iconSetting.categoryId, iconSetting.query
            )
        } else {
            iconPicker!!.update(iconSetting.iconId, iconSetting.categoryId, iconSetting.query)
        }
        // Creating the dialog is posted to the UI thread; runOnUiThread runs it immediately when
        // the call is already on that thread.
        activity.runOnUiThread { iconPicker!!.createDialog() }
    }

    private fun setFullScreen(enabled: Boolean) {
        delegate.applyFullScreen(enabled)
    }

    /**
     * The parameters travel to the web activity as an intent extra, and the result returns through
     * oAuthLauncher into handleAuthResponse.
     */
    private fun startOAuth2(authSetting: AuthSetting) {
        pendingAuthSetting = authSetting
        val oauth2Params = buildOAuth2Params(authSetting)
        val intent = Intent(activity, OAuth2WebActivity::class.java)
        intent.putExtra("EXTRA_OAUTH2_PARAMS", oauth2Params)
        oAuthLauncher.launch(intent)

    }

    /**
     * Same as startOAuth2, but it targets the external activity and also passes the current
     * account.
     */
    private fun startOAuth2Ext(authSetting: AuthSetting) {
        pendingAuthSetting = authSetting
        val oauth2Params = buildOAuth2Params(authSetting)
        val intent = Intent(activity, Oauth2ExtActivity::class.java)
        intent.putExtra("EXTRA_OAUTH2_PARAMS", oauth2Params)
        intent.putExtra("ACCOUNT_VO", delegate.getAccount())
        oAuthExtLauncher.launch(intent)
    }

    private fun postError(e: Exception) {
        // Shows a fixed title and message; the message format argument is filled with an empty
        // string.
        activity.runOnUiThread {
            val message = activity.getString(R.string.msg_user_input_api_failure, "")
            MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.title_oops))
                .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(
                        activity.getString(android.R.string.ok)
                    ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
            .create().show()
        }
    }

    // ---- SettingsView implementation
    override fun showTimeZone(timeZoneSetting: TimeZoneSetting) {
        activity.runOnUiThread {
            openTimeZonePicker(timeZoneSetting)
        }
    }

    override fun openShapeConfig() {
        // The navigation directions are built on the calling thread, and only the navigate call is
        // posted.
        val directions =ShapeConfigMapper.toDirections(device)
        activity.runOnUiThread {
            NavHostFragment.findNavController(fragment).navigate(directions)
        }
    }

    override fun showTimeSetting(timeSetting: TimeSetting) {
        activity.runOnUiThread {
            openTimePicker(timeSetting)
        }
    }

    override fun requestFullScreen(args: RequestFullScreenArgs) {
        activity.runOnUiThread {
            setFullScreen(args.fullScreen)
        }
    }

    override fun showUserInput(input: UserInputRequest) {
        activity.runOnUiThread {
            openUserInput(input)
        }
    }

    override fun exitToMain() {
        // Pops back to the widget config destination and keeps it. If that destination is not on
        // the back stack, MainActivity is started. The activity finishes in both cases.
        val popped = NavHostFragment.findNavController(fragment).popBackStack(R.id.widget_config, false)

        if(!popped) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
        activity.finish()
    }

    override fun log(log: String) {
        AppLogger.info(TAG, log)
    }

    override fun showError(e: Exception) {
        postError(e)
    }

    override fun showQrScanner(qrCodeSetting: QrCodeSetting) {
        activity.runOnUiThread { launchQrScanner(qrCodeSetting) }
    }

    override fun showIconPicker(iconSetting: IconSetting) {
        activity.runOnUiThread { requestIconSetting(iconSetting) }
    }

    /**
     * Types other than the two OAuth2 variants are only logged, and the service gets no
     * authorization result for them.
     */
    override fun startAuth(authSetting: AuthSetting) {
        when (authSetting.type) {
            AuthSettingType.OAuth2 -> startOAuth2(authSetting)
            AuthSettingType.OAuth2Ext -> startOAuth2Ext(authSetting)
            else -> AppLogger.warn(TAG, "Unknown auth type " + authSetting.type)
        }
    }

    override fun showDatePicker(dateSetting: DateSetting) {
        activity.runOnUiThread {
            openDatePicker(dateSetting)
        }
    }

    /**
     * A null URL is ignored and nothing is reported back.
     */
    override fun openUrl(url: String?, isWebContent: Boolean, title: String?) {
        if (url != null) {
            openPage(url, isWebContent, title)
        }
    }

    override fun showSoftwareUpgrade(args: NavigateToSoftwareUpgradeArgs) {
        activity.runOnUiThread {
            NavHostFragment
                .findNavController(fragment)
                .navigate(
                    R.id.action_widget_config_to_firmwareUpgrade,
                    FirmwareUpgradeFragmentArgs(
                        device,
                        false,
                        Product.fromProductCode(device.productCode),
                        args.url.toExternalForm(),
                        args.firmwareVersionOnCloud.toString()
                    ).toBundle()
                )
        }
    }

    override fun showAlarms(alarms: AlarmsSetting) {
        activity.runOnUiThread {
            // The result comes back through alarmsLauncher only when the alarms screen returns OK.
            openAlarms(alarms)
        }
    }
}
