package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.preview.AppPreviewAdapter
import app.preview.AppPreviewItem
import com.jalvazo.platform.model.store.StoreApp
import app.account.AccountRepository
import app.account.ui.LoginActivityArgs
import app.di5.ScannerDeviceFactory
import app.di5.SensorDeviceFactory
import app.di5.WidgetDeviceFactory
import app.lifecycle2.EventObserver
import app.market2.SearchHistoryRepository
import app.store.MarketRepositoryHolder
import app.ui.binding.AppDetailsBinding
import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.ui.account.LoginActivity
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsViewModel.UiEvent2
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportActivity

/**
 * Details of one store app for a device (layout store_app_fragment, bound to the view model):
 * install, like, screenshots, related apps of the developer, privacy policy, e-mail to the vendor, share and
 * report. The screen's arguments are AppDetailsFragmentArgs.
 */
class AppDetailsFragment : AppDetailsBaseFragment() {

    lateinit var cloudUserRepo: AccountRepository
    lateinit var elraViaRepoProvider: WidgetDeviceFactory
    lateinit var deviceRepoProvider: SensorDeviceFactory
    lateinit var screenLayoutsRepoProvider: ScannerDeviceFactory
    lateinit var searchHistoryRepo: SearchHistoryRepository
    lateinit var viewModelAssistedFactory: AppDetailsViewModel.AssistedFactory

    private val args by lazy { AppDetailsFragmentArgs.fromBundle(requireArguments()) }

    private val viewModel: AppDetailsViewModel by lazy {
        val device = args.device
        ViewModelProvider(
            this,
            AppDetailsViewModel.Factory(
                viewModelAssistedFactory, args.app, device, args.packageName, false,
                // a device's app, opened by its package (device home, built-in apps), is one the user manages:
                // its listing and its installed version are fetched
                Product.fromProductCode(device.productCode), MarketRepositoryHolder.INSTANCE.appsRepository, args.isMine || args.packageName != null
            )
        ).get(AppDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AppDetailsBinding>(inflater, R.layout.store_app_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // a tap on the likes likes the app, or takes the like back, through the view model
        binding.installButton.setListener(viewModel)
        // the app's screenshots, a page each, in the screenshot frame
        val previews = AppPreviewAdapter(requireContext(), emptyList())
        binding.screenshotFrame.addView(ViewPager(requireContext()).apply { adapter = previews }, -1, -1)
        viewModel.storeAppLive.observe(viewLifecycleOwner) { previews.updatePreviews(screenshots(it)) }
        // the category of the developer's other apps: its name, a tap opens it
        viewModel.relatedAppsLive.observe(viewLifecycleOwner) { feed ->
            feed.firstNotNullOfOrNull { it.category }?.name?.let { name ->
                binding.categoryText.text = name
                binding.categoryText.setOnClickListener { viewModel.onOpenAppClick(name) }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model polls the device's app states while the screen is started.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel.uiEvents.observe(viewLifecycleOwner, EventObserver(::onUiEvent))
        viewModel.authRequiredEvents.observe(viewLifecycleOwner, EventObserver { openLogin() })
        viewModel.installErrorEvents.observe(viewLifecycleOwner, EventObserver { toast(R.string.market_install_error) })
    }

    private fun onUiEvent(event: UiEvent2) {
        when (event) {
            is UiEvent2.OpenApp -> findNavController().navigate(
                AppDetailsDirections.actionToAppsFromStoreCategory(args.device, event.title, "", vendorId = event.vendorId, appType = event.appType)
            )
            is UiEvent2.EmailVendor -> open(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.email)).putExtra(Intent.EXTRA_SUBJECT, event.appTitle)
            )
            is UiEvent2.ShowLoadError -> toast(R.string.market_load_error)
            is UiEvent2.OpenUrl -> open(Intent(Intent.ACTION_VIEW, event.url))
            is UiEvent2.ReportApp -> viewModel.storeAppLive.value?.let {
                StoreAppReportActivity.companion.start(requireContext(), it.id ?: it.`package`)
            }
            is UiEvent2.RequireLogin -> openLogin()
            is UiEvent2.OpenPrivacyPolicy -> open(Intent(Intent.ACTION_VIEW, Uri.parse(event.ppLink)))
            is UiEvent2.OpenAppPage -> viewModel.shareUrl().value?.let { url ->
                open(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
            }
        }
    }

    private fun screenshots(app: StoreApp?) = app?.screenshotsUrls.let { s ->
        listOfNotNull(s?.time?.original, s?.sky?.display?.original, s?.sky?.freeform?.original, s?.sky?.frame?.original)
    }.flatMap { it.asList() }.map { AppPreviewItem(null, null, null, Uri.parse(it)) }

    private fun openLogin() = startActivity(
        Intent(requireContext(), LoginActivity::class.java).putExtras(LoginActivityArgs(false, null).toBundle())
    )

    /** Opens another app for the intent; with none installed, says so. */
    private fun open(intent: Intent) {
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
        else toast(R.string.market_no_app_to_open)
    }

    private fun toast(text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()

    companion object {
        val tag: String = AppDetailsFragment::class.java.simpleName
    }
}
