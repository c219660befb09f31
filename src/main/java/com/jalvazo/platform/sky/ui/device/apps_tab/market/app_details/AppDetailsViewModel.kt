/*
 * Backs the store details screen for one app on one device. It loads the app's store listing, or
 * uses the one passed in, follows the device's install state for the package, and derives the
 * screen's LiveData from these: version text, visibility label, related apps from the same vendor,
 * and a share link. User actions check login where needed, then either call the MarketRepository
 * or send a UiEvent2 on uiEvents for the view to handle. Most LiveData here map from storeAppLive.
 * Properties initialize in declaration order, so building the view model starts the store fetch,
 * runs two blocking cloud calls and reads elraViaApi.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details

import app.account.AccountRepository
import app.analytics.AnalyticsTracker
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AppErrorInfo
import app.auth.AuthErrorType
import com.jalvazo.platform.model.device.DeviceAppState
import com.jalvazo.platform.model.store.StoreApp
import com.jalvazo.platform.model.store.StoreApps
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.Version
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.apps.DeviceApp
import com.jalvazo.platform.sky.model.cloud.market.LikeResponse
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.ui.widget.StoreLikeButton
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.device.repository.DeviceRepository2
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.market.featured.FeaturedCategory
import app.market.featured.FeedItem
import app.market.featured.ItemType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.lifecycle2.CallUtils
import app.lifecycle2.Event
import app.lifecycle2.EventChannel
import app.market2.MarketRepository
import app.storage.CloudAppInfo
import app.storage.CloudStorageRepository
import app.util2.AppLogger
import app.widgets.AppWidgetRepository

class AppDetailsViewModel @AssistedInject constructor(
    application: Application,
    deviceRepoProvider: SensorDeviceFactory,
    elraViaRepoProvider: WidgetDeviceFactory,
    private val cloudUserRepo: AccountRepository,
    private val cloudStorageRepo: CloudStorageRepository,
    private val analytics: AnalyticsTracker,
    @Assisted private val device: DtoNetworkDevice,
    @Assisted app: StoreApp?,
    @Assisted private val packageName: String?,
    @Assisted private val isPreview: Boolean,
    @Assisted private val product: Product,
    @Assisted private var elraViaApi: MarketRepository?,
    @Assisted private val canManageApp: Boolean,
) : AndroidViewModel(application), StoreLikeButton.Listener, DefaultLifecycleObserver {

    /**
     * One-off commands the view model sends through uiEvents. The view performs the navigation,
     * email or URL opening each one asks for.
     */
    sealed class UiEvent2 {
        class OpenApp(val title: String, val vendorId: Int, val appType: String?) : UiEvent2()
        class EmailVendor(val email: String, val appTitle: String) : UiEvent2()
        object ShowLoadError : UiEvent2()
        class OpenUrl(val url: Uri) : UiEvent2()
        class ReportApp(val email: String, val appTitle: String) : UiEvent2()
        object RequireLogin : UiEvent2()
        class OpenPrivacyPolicy(val ppLink:String) : UiEvent2()
        class OpenAppPage (val appId: String) : UiEvent2()

    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            device: DtoNetworkDevice,
            app: StoreApp?,
            packageName: String?,
            isPreview: Boolean,
            product: Product,
            elraViaApi: MarketRepository?,
            canManageApp: Boolean
        ): AppDetailsViewModel
    }

    /**
     * Lets a ViewModelProvider build this view model with runtime arguments. It holds the
     * arguments and passes them to the Dagger assisted factory.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val app: StoreApp?,
        private val deviceDto: DtoNetworkDevice,
        private val packageName: String?,
        private val isPreview: Boolean,
        private val product: Product,
        private val elraViaApi: MarketRepository?,
        private val canManageApp: Boolean
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and returns the assisted-built AppDetailsViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(
                deviceDto,
                app,
                packageName,
                isPreview,
                product,
                elraViaApi,
                canManageApp
            ) as T
    }

    private val appReviewRepo: AppWidgetRepository = elraViaRepoProvider.createWidgetDevice(device)

    private val deviceRepo: DeviceRepository2 = deviceRepoProvider.createSensorDevice(device)


    val uiEvents = EventChannel<UiEvent2>()
    val authRequiredEvents = MutableLiveData<Event<AuthErrorType>>()
    val installErrorEvents = MutableLiveData<Event<AppErrorInfo>>()
    /**
     * Driven by the WebViewClient below, which sets it true on page start and false on page
     * finish. It feeds loading and actionEnabledLive.
     */
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Returns the first state whose packageName matches. A null list, or a list with no match,
     * gives a NOT_INSTALLED state with 0, and a null packageName becomes an empty string in that
     * state.
     */
    private fun findAppState(list: List<DeviceAppState>?) =
        list?.firstOrNull { it.packageName == packageName }
            ?: DeviceAppState(packageName.orEmpty(), "NOT_INSTALLED", 0)

    /**
     * Throws when elraViaApi is null. isInstallingLive and stateFlagLive read this property
     * during construction, so a view model built with a null elraViaApi fails as soon as it is
     * created.
     */
    val installedAppStateLive by lazy {
        // Recomputed on every appStates emission, so install progress on the device reaches
        // isInstallingLive and stateFlagLive.
        elraViaApi!!.appStates.map { findAppState(it) }
    }

    /**
     * True only while storeAppLive's own fetch is running. It is combined with isLoading in
     * actionEnabledLive.
     */
    private val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts with the app passed in. A fetch runs only when packageName is set, no app was passed,
     * canManageApp is true and elraViaApi is present. On failure the value stays null and
     * ShowLoadError is sent. isSupportedLive reads this during construction, and isBusy.value is
     * set here, so the view model must be constructed on the main thread.
     */
    val storeAppLive: LiveData<StoreApp?> by lazy {
        MutableLiveData(app).also {
            if (packageName == null || app != null || !canManageApp) {
                isBusy.value = false
                return@also
            }
            isBusy.value = true

            elraViaApi?.let { api ->
                viewModelScope.launch {
                    try {
                        val info = api.fetchStoreApp(packageName)
                        it.postValue(info)
                        isBusy.postValue(false)
                    } catch (e: Exception) {
                        isBusy.postValue(false)
                        uiEvents.send(UiEvent2.ShowLoadError)
                    }
                }
            }
        }
    }

    /**
     * Declaring this property is what first reads storeAppLive, so the lazy fetch starts during
     * construction. A null app, or a null supported flag, maps to false.
     */
    val isSupportedLive: LiveData<Boolean> = storeAppLive.map { it?.supported == true }


    /**
     * Holds the device's own record of the package. The lookup starts the first time this lazy
     * property is read, so an early read can still see null.
     */
    private val likeStateLive: MutableLiveData<DeviceApp?> by lazy {
        MutableLiveData<DeviceApp?>().also {
            if (canManageApp && packageName != null) {
                viewModelScope.launch {
                    it.value = appReviewRepo.findApp(packageName)
                }
            }
        }
    }

    /**
     * Mirrors storeAppLive. onLikeResponse passes it to CallUtils.refresh after each like or
     * dislike call.
     */
    val likeStatusLive = MediatorLiveData<StoreApp?>().apply {
        addSource(storeAppLive) { value = it }
    }

    /**
     * runBlocking blocks the constructing thread until the cloud lookup for this device returns.
     */
    private val cloudAppInfo: CloudAppInfo? =
        runBlocking {  cloudStorageRepo.fetchCloudAppInfo(device.id) }

    /**
     * Null when no cloud info came back. shareUrl adds the mosaic parameter only when this is set.
     */
    private val cloudAppId: String? = runBlocking { cloudAppInfo?.getAppId() }

    /**
     * If both the store listing and an installed version exist, and the installed version is at
     * least the store version, this shows the device's versionString. Otherwise it shows the store
     * version followed by the appVersion string formatted with the installed version. For example,
     * installed 1.2 against store 1.3 gives "1.3 " plus that string built from "1.2".
     */
    private fun versionText(app: DeviceApp?, marketApp: StoreApp?): String? {
        return when {
            marketApp != null && app?.version != null -> {
                val version = app.version!!
                val appStoreVersion = Version(marketApp.versionName)
                val jailbrokenText =
                    if (version >= appStoreVersion)
                        app.versionString
                    else
                        "$appStoreVersion " + CallUtils.getFormattedString(
                            context = this,
                            id = R.string.appVersion,
                            args = version.toString()
                        )

                jailbrokenText
            }
            // No device record means the app is not installed, so only the store version is shown.
            // Every other case, such as a null listing or a device record without a version, gives
            // an empty string.
            app == null && marketApp != null -> marketApp.versionName
            else -> ""
        }
    }

    /**
     * Each source change recomputes the text from the current values of both sources, so whichever
     * arrives last still gives a complete result.
     */
    val appLoadState: MediatorLiveData<String?> by lazy {
        MediatorLiveData<String?>()
            .apply {
                addSource(storeAppLive) {
                    value = versionText(likeStateLive.value, storeAppLive.value)
                }
                addSource(likeStateLive) {
                    value = versionText(likeStateLive.value, storeAppLive.value)
                }
            }
    }

    /**
     * Exposes the raw visibility string of the listing. It is null until a listing exists.
     */
    val supportedLive: LiveData<String?> = storeAppLive.map {
        it?.visibility
    }

    val isSharedOrPrivateLive: LiveData<Boolean> = storeAppLive.map {
        it?.visibility == "shared"
                || it?.visibility == "private"
    }

    val isPreviewLive = MutableLiveData(isPreview)

    /**
     * Actions show when the app is shared or private, when the caller can manage it, or in
     * preview. So canManageApp or isPreview alone is enough, whatever the visibility.
     */
    val canShowActionsLive: LiveData<Boolean> = isSharedOrPrivateLive.map {
        it || canManageApp || isPreview
    }

    /**
     * Builds two items: a category header titled with the vendor, then the vendor's app list. It
     * reads storeAppLive.value again with !!, so it must only run once a listing has loaded.
     */
    private fun buildFeed(apps: StoreApps?): ArrayList<FeedItem> {
        val feed = ArrayList<FeedItem>()
        val resources = getApplication<Application>().resources

        val vendor = storeAppLive.value!!.vendor
        val category = FeaturedCategory(
            0L,
            resources.getString(R.string.moreAppsFrom, vendor)
        )
        feed.add(FeedItem(ItemType.CATEGORY, null, category))
        // apps is null when elraViaApi is missing or the fetch returned null.
        feed.add(FeedItem(ItemType.APPS, apps?.apps, null))

        return feed
    }

    /**
     * Shared apps get a plural label chosen by the share count. A null count counts as 0, and 3
     * selects the plural form for 3 with 3 as its argument. Any other visibility gives an empty
     * string.
     */
    val visibilityLabelLive: LiveData<String> = storeAppLive.map {
        when (it?.visibility) {
            "private" ->
                application.resources.getString(R.string.private_label)
            "shared" -> {
                val userCount = it?.sharedUsersCount?.toInt() ?: 0
                application.resources.getQuantityString(
                    R.plurals.app_shared_with_x_accounts_plurals,
                    userCount,
                    userCount
                )
            }
            else -> ""
        }
    }

    /**
     * Each new listing starts its own coroutine to fetch that vendor's apps of the same appType. A
     * null listing posts nothing.
     */
    val relatedAppsLive: LiveData<ArrayList<FeedItem>> by lazy {
        MediatorLiveData<ArrayList<FeedItem>>().apply {
            addSource(storeAppLive) { app ->
                viewModelScope.launch {
                    if (app != null) {
                        val vendorId = app.vendorId
                        val apps = elraViaApi?.fetchAppsFromDeveloper(vendorId, app.appType)
                        postValue(buildFeed(apps))
                    }
                }
            }
        }
    }

    /**
     * Declaring this property reads installedAppStateLive, so elraViaApi is dereferenced during
     * construction.
     */
    val isInstallingLive = installedAppStateLive.map { it.state == "installing" }

    // Every state, known or not, maps to false
    val stateFlagLive = installedAppStateLive.map {
        when (it.state) {
            "queued",
            "installed",
            "deleting",
            "installing" -> false
            else -> false
        }
    }

    /**
     * Returns without doing anything when no listing or package is available. The install
     * analytics event is logged only after install returns without throwing. A
     * DeviceCommunicationException becomes an installErrorEvents entry carrying the package and
     * error, and other exceptions are not caught here.
     */
    private fun installApp() {
        val info = storeAppLive.value ?: return
        val installApp = info.`package` ?: return

        viewModelScope.launch {
            try {
                elraViaApi?.install(installApp)

                analytics.logEvent(AppEvent.InstallApp(
                        appPackage = installApp,
                        source = AppEvent.AppSource.MARKET ))
            } catch (e: DeviceCommunicationException) {
                installErrorEvents.postValue(Event(AppErrorInfo(installApp, e.communicationError)))
            }
        }
    }

    /**
     * Runs after every property above is initialized. It asks the device repository to act once
     * per view model, and a communication failure is only logged.
     */
    init {
        viewModelScope.launch {
            try {
                deviceRepo.triggerDeviceAction()
            } catch (exception: DeviceCommunicationException) {

                AppLogger.warnWithCause(
                    TAG,
                    "Error triggering apps repo upgrade",
                    exception
                )

            }
        }
    }

    /**
     * The response itself is not read. Only likeStatusLive is refreshed.
     */
    private fun onLikeResponse(response: LikeResponse?) {
        CallUtils.refresh(likeStatusLive)
    }

    /**
     * When this view model is added as a lifecycle observer, the market repository runs only
     * between onStart and onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        elraViaApi?.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        elraViaApi?.stop()
    }

    /**
     * A logged-in user's like goes to updateLike with false. A logged-out user has the button's
     * like undone and is sent RequireLogin.
     */
    override fun onLike(app: StoreApp) {
        if (cloudUserRepo.isLoggedIn()) {
            elraViaApi?.let { api ->
                viewModelScope.launch {
                    onLikeResponse(api.updateLike(false, app = app))
                    analytics.logEvent(AppEvent.LikeApp(app.`package`))
                }
            }
        } else {
            likeStatusLive.value?.likes?.performUnlike()
            uiEvents.send(UiEvent2.RequireLogin)
        }
    }
    /**
     * There is no login check here, and the dislike goes to updateLike with true.
     */
    override fun onDislike(app: StoreApp) {
        elraViaApi?.let { api ->
            viewModelScope.launch {
                onLikeResponse(api.updateLike(true, app = app))
                analytics.logEvent(AppEvent.DislikeApp(app.`package`))
            }
        }
    }

    /**
     * A logged-out user gets an AUTH_REQUIRED event instead, and no install is attempted.
     */
    fun onInstallClick() {
        if (cloudUserRepo.isLoggedIn()) {
            installApp()
        } else {
            authRequiredEvents.postValue(Event(AuthErrorType.AUTH_REQUIRED))
        }
    }

    fun onOpenAppClick(title: String) {

        // Falls back to the device record when no store listing is loaded, converting its vendor
        // to Int. When neither source has a vendor, no event is sent.
        val vendorId = storeAppLive.value?.vendorId ?: likeStateLive.value?.vendor?.toInt()

        val appType = storeAppLive.value?.appType ?: likeStateLive.value?.type


        if (vendorId != null)
        uiEvents.send(UiEvent2.OpenApp(title, vendorId, appType))
    }

    /**
     * This and the other click handlers below use !!, so they assume a loaded listing.
     */
    fun onOpenAppPage() {
        val app = storeAppLive.value!!

        uiEvents.send(UiEvent2.OpenAppPage(app.`package`))
    }


    fun onReportApp() {
        val app = storeAppLive.value!!
        uiEvents.send(UiEvent2.ReportApp(app.vendorEmail, app.title))
    }

    fun onPrivacyPolicyClick() {
        val app = storeAppLive.value!!
        // The view should offer this only when hasPrivacyPolicy is true, since a null policy
        // throws here.
        uiEvents.send(UiEvent2.OpenPrivacyPolicy(app.privacyPolicy!!))
    }

    /**
     * Keeps the embedded page from navigating by itself: page start and finish toggle isLoading,
     * and every requested navigation becomes an OpenUrl event.
     */
    private inner class Client: WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            isLoading.postValue(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isLoading.postValue(true)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            request?.let { uiEvents.send(UiEvent2.OpenUrl(it.url)) }
            // Returning true stops the WebView from loading the URL, even when request is null and
            // no event is sent.
            return true
        }
    }

    /**
     * Each call makes a new client, and all of them drive the same isLoading.
     */
    fun webViewClient(): WebViewClient = Client()

    /**
     * Each call returns a new LiveData. The full store address for the app's slug and id is set as
     * the encoded path, followed by apps_for set to the product slug, view=compact and, when
     * known, mosaic set to the cloud app id. A null listing gives null.
     */
    fun shareUrl(): LiveData<String?> = storeAppLive.map {
        if (it == null) return@map null
        val builder = Uri.Builder()
            .encodedPath("https://apps.store.example/apps/${it.slug}/${it.id}")
            .appendQueryParameter("apps_for", product.slug)
            .appendQueryParameter("view", "compact")
            .apply { cloudAppId?.let { id -> appendQueryParameter("mosaic", id) } }
            .build()
        builder.toString()
    }

    /**
     * Returns false for a missing listing, a null policy or an empty policy.
     */
    fun hasPrivacyPolicy() : Boolean {
        if(storeAppLive.value?.privacyPolicy.isNullOrEmpty()) {
            return false
        } else {
            return true
        }
    }

    fun contactVendor() {
        val app = storeAppLive.value!!
        uiEvents.send(UiEvent2.EmailVendor(app.vendorEmail, app.title))
    }

    companion object {
        val TAG = AppDetailsViewModel::class.simpleName!!
    }

    /** The details screen's bindings: loading hides the app bar, a "plus" app shows its label, and actions hide where they can't show. */
    val loading: LiveData<Boolean> get() = isLoading
    val labelVisible: LiveData<Boolean> = storeAppLive.map { it?.plus != null }
    /**
     * Hidden only when the app is neither shared nor private, canManageApp is false and it is not
     * a preview.
     */
    val actionsHidden: LiveData<Boolean> = canShowActionsLive.map { !it }

    /**
     * Actions stay enabled unless the page is loading and the store fetch is busy at the same
     * time. A null value counts as not true, so loading true with busy false gives enabled.
     */
    fun actionEnabledLive(): LiveData<Boolean> = CallUtils.combine(isLoading, isBusy)
    { `is`, ib -> `is` != true || ib != true }

}
