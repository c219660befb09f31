/*
 * Hosts a web shape catalog in a WebView and keeps it in step with SyviMexViewModel in both
 * directions. Navigation events from the view model become page URLs or in-page JavaScript calls.
 * In the other direction, WebView callbacks turn each newly shown page URL into a
 * SyviMexNavigation state through parseNavigation and pass it to vm.showPage. The hasErrors flag
 * is shared between the WebView callbacks and the options menu, which is rebuilt with
 * invalidateOptionsMenu. A chosen shape goes back to the caller as a fragment result before the
 * fragment navigates up.
 */
package com.jalvazo.platform.sky.ui.shape_catalog

import app.network.Endpoints
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.analytics.AnalyticsTracker
import app.ui.binding.SyviMexBinding
import app.ui.dialog.ErrorDialogPresenter
import app.network.errors.CommunicationError
import app.lifecycle2.EventObserver
import app.lifecycle2.launchWithLifecycle
import app.util2.AppLogger

import com.jalvazo.platform.sky.R
import com.jalvazo.platform.sky.model.analytics.AppEvent

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SyviMexFragment : Hilt_SyviMexFragment(), MenuProvider {

    @Inject
    lateinit var viewModelAssistedFactory: SyviMexViewModel.SyviMexViewModelAssistedFactory

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val args: SyviMexFragmentArgs by navArgs()
    /**
     * The view model is built from the navigation arguments, and a null categoryFilter becomes an
     * empty list.
     */
    private val vm: SyviMexViewModel by viewModels {
        SyviMexViewModel.Factory(
            viewModelAssistedFactory,
            args.productCode,
            args.panelCount,
            args.shapeId,
            args.isPanelCountConfigurable,
            args.showInstallInstructions,
            args.categoryFilter?.asList() ?: listOf()
        )
    }

    /**
     * It is lazy so that requireActivity runs only on first use, after the fragment is attached.
     */
    private val loadingDialog by lazy { ErrorDialogPresenter(requireActivity()) }

    /**
     * Set by the HTTP and SSL error callbacks and cleared on every page start; onCreateMenu reads
     * it to decide whether the warnings item is visible.
     */
    private var hasErrors = false

    private var _binding: SyviMexBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * The root for every URL that loadPage and loadBrowseShapes build.
     */
    private val baseUrl = Endpoints.of("mosaics.url", "https://mosaics.jalvazo.com")

    /**
     * The last page URL reported to vm.showPage, so that repeated resource loads on the same page
     * do not report it again.
     */
    private var currentUrl: String? = ""

    private fun showCloudError(error: CommunicationError) {
        loadingDialog.showError(error, null, { vm.retryCurrentPage() }, { vm.navigateBack() })
    }

    /**
     * With force set, or with no WebView history, the fragment itself navigates up; otherwise only
     * the web page steps back.
     */
    private fun navigateBackOrUp(force: Boolean) {
        if (force || !binding.webView.canGoBack()) {
            findNavController().navigateUp()
        } else {
            binding.webView.goBack()
        }
    }

    /**
     * A true networkStatus hides the included progress bar; flowWithLifecycle pauses collection
     * while the view is below STARTED.
     */
    private fun observeLoading() {
        viewLifecycleOwner.lifecycleScope.launchWithLifecycle {
            vm.networkStatus
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    binding.includedBar.root.isGone = it
                }
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun registerBackPressCallback() {
        // "Back" event from action bar
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner
        )
    }

    private fun observeNavigation() {
        // ShapeEditor needs no load here because the editor page is already showing, and
        // HowToSetUp maps to the get-more page.
        vm.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is SyviMexNavigation.Back -> navigateBackOrUp(it.goUp)
                is SyviMexNavigation.BrowseShapes -> loadBrowseShapes(it.filter, it.panelsCount)
                is SyviMexNavigation.CloudError -> showCloudError(it.error)
                is SyviMexNavigation.HowToConnect -> loadHowToConnect(it.shapeId, it.angle)
                is SyviMexNavigation.HowToCoverUp -> loadHowToCoverUp(it.shapeId, it.angle)
                is SyviMexNavigation.HowToMount -> loadHowToMount(it.shapeId, it.angle)
                is SyviMexNavigation.HowToSetUp -> loadMoreShapes(it.shapeId, it.angle)
                is SyviMexNavigation.PreviewShape -> loadShapePreview(it.shapeId, it.angle)
                is SyviMexNavigation.ShapeEditor -> Unit
                // Editor paging calls functions inside the loaded page instead of loading a new
                // URL.
                SyviMexNavigation.ShapeEditorNextPage -> loadEditorNext()
                SyviMexNavigation.ShapeEditorPrevPage -> loadEditorBack()
                is SyviMexNavigation.ShapeSelected ->
                    sendShapeSelected(it.productCode, it.shapeId, it.angle)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript must be enabled for the javascript: calls that editor paging makes.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.offscreenPreRaster = true

        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.webViewClient = object : WebViewClient() {
            // A new page clears hasErrors and rebuilds the menu, so warnings from the previous
            // page disappear.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.verbose(TAG, "Started loading: $url")
                vm.setLoading(true)
                hasErrors = false
                activity?.invalidateOptionsMenu()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                AppLogger.verbose(TAG, "Finished loading: $url")
                vm.setLoading(false)
                super.onPageFinished(view, url)
            }

            // An installation guide opens in a PDF viewer, and true keeps the WebView from loading
            // it too; any other link loads in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
                // The second path segment is logged; for example, /guides/abc/installation-guide
                // logs "abc".
                val createdUri = Uri.parse(url?.url?.toString())
                if (createdUri.hasInstallationGuide()) {
                    analytics.logEvent(AppEvent.DownloadInstallationGuide(createdUri.pathSegments[1]))
                    PdfOpener.openPdf(requireContext(), createdUri)
                    return true
                }
                return false
            }

            // This callback fires for every resource, so the URL comparison below ensures showPage
            // runs once for each distinct page URL.
            override fun onLoadResource(view: WebView?, url: String?) {
                AppLogger.verbose(TAG, "Loading resource $url for ${view?.url}")
                // The displayed page changed: report the matching navigation state
                if (currentUrl != view?.url) {
                    currentUrl = view?.url
                    vm.showPage(parseNavigation(view?.url!!))
                }
                super.onLoadResource(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Rebuilding the menu makes onCreateMenu show the warnings item.
                hasErrors = true
                activity?.invalidateOptionsMenu()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The base WebViewClient cancels the load on an SSL error; the override only marks
                // the page as having errors.
                super.onReceivedSslError(view, handler, error)
                hasErrors = true
                activity?.invalidateOptionsMenu()
            }
        }
    }

    private fun loadEditorNext() {
        binding.webView.loadUrl("javascript:editorNext()")
    }

    private fun loadEditorBack() {
        binding.webView.loadUrl("javascript:editorBack()")
    }

    private fun loadHowToConnect(shapeId: String?, angle: Int) {
        loadPage("shapes/$shapeId/connect", angle)
    }

    private fun loadHowToCoverUp(shapeId: String?, angle: Int) {
        loadPage("shapes/$shapeId/cover-up", angle)
    }

    private fun loadHowToMount(shapeId: String?, angle: Int) {
        loadPage("shapes/$shapeId/mount", angle)
    }

    /**
     * For example, loadHowToMount("abc", 90), when not embedded, loads
     * baseUrl/shapes/abc/mount?header=0&amount_filter=0&angle=90.
     */
    private fun loadPage(path: String, angle: Int) {
        val uri = Uri.Builder()
            .encodedPath(baseUrl)
            .appendEncodedPath(path)
            .appendQueryParameter("header", "0")
            .appendQueryParameter("amount_filter", if (vm.isEmbedded) "1" else "0")
            .appendQueryParameter("angle", angle.toString())
            .build()
        binding.webView.loadUrl(uri.toString())
    }

    private fun loadShapePreview(shapeId: String?, angle: Int) {
        loadPage("shapes/$shapeId", angle)
    }

    private fun loadMoreShapes(shapeId: String?, angle: Int) {
        loadPage("shapes/$shapeId/get-more", angle)
    }

    /**
     * Loads the catalog root. amount is added only when panels is non-null, and categories only
     * when the list is non-empty; the list is joined with ", ", so ["a","b"] is sent as "a, b",
     * query-encoded.
     */
    private fun loadBrowseShapes(categories: List<String>, panels: Int?) {
        val uri = Uri.Builder()
            .encodedPath(baseUrl)
            .appendQueryParameter("header", "0")
            .apply { if (panels != null) appendQueryParameter("amount", panels.toString()) }
            .appendQueryParameter("amount_filter", if (vm.isEmbedded) "1" else "0")
        if (categories.isNotEmpty()) {
            uri.appendQueryParameter("categories", categories.joinToString())
        }
        binding.webView.loadUrl(uri.build().toString())
    }

    /**
     * The result is set before navigateUp so that the calling screen receives it when it resumes.
     */
    private fun sendShapeSelected(productCode: String, shapeId: String, angle: Int) {
        val result = Bundle().apply {
            putString("product_code", productCode)
            putString("shape_id", shapeId)
            putInt("angle", angle)
        }
        // The caller must listen for the key "shape_catalog_select_shape" and read the same bundle
        // keys.
        setFragmentResult("shape_catalog_select_shape", result)
        findNavController().navigateUp()
    }

    /**
     * The shape ID is the path segment after "shapes", and the angle comes from the query,
     * defaulting to 0. The specific pages are matched before "shapes" because their URLs also
     * contain it. For example, /shapes/abc/connect?angle=90 gives HowToConnect("abc", 90), while a
     * URL without "shapes" or "editor" gives BrowseShapes.
     */
    fun parseNavigation(url: String): SyviMexNavigation {
        val url = Uri.parse(url)
        var shapeId: String? = null
        var angle = 0
        if (url.pathSegments.contains("shapes")) {
            shapeId = url.pathSegments[url.pathSegments.indexOf("shapes") + 1]
            angle = Integer.parseInt(url.getQueryParameter("angle") ?: "0")
        }
        return when {
            "mount" in url.pathSegments -> SyviMexNavigation.HowToMount(shapeId, angle)
            "connect" in url.pathSegments -> SyviMexNavigation.HowToConnect(shapeId, angle)
            "cover-up" in url.pathSegments -> SyviMexNavigation.HowToCoverUp(shapeId, angle)
            "get-more" in url.pathSegments -> SyviMexNavigation.HowToSetUp(shapeId, angle)
            "shapes" in url.pathSegments -> SyviMexNavigation.PreviewShape(shapeId, angle)
            "editor" in url.pathSegments -> SyviMexNavigation.ShapeEditor
            else -> SyviMexNavigation.BrowseShapes()
        }
    }

    /**
     * The WebView client is installed before the navigation observer starts, so every load
     * triggered by an event passes through its callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(vm)
        registerBackPressCallback()
        setupWebView()
        observeLoading()
        observeNavigation()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_shape_catalog, menu)
        // This runs again after each invalidateOptionsMenu, which picks up the current hasErrors.
        menu.findItem(R.id.warnings).isVisible = hasErrors
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered against the fragment lifecycle, always enabled, and hands
        // back presses to the view model instead of the WebView.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        vm.onBackClicked()
                    }
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SyviMexBinding.inflate(inflater, container, false)
        // Data binding receives the view model and the view lifecycle so that bound values update
        // only while the view exists.
        binding.setViewModel(vm)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The result of navigateUp becomes the handled flag.
            android.R.id.home -> findNavController().navigateUp()
            R.id.warnings -> {
                Toast.makeText(requireContext(), "There are errors on this page", Toast.LENGTH_SHORT).show()
                return true
            }
            else -> false
        }
    }

    /**
     * True when any path segment is exactly "installation-guide"; a null Uri gives false.
     */
    fun Uri?.hasInstallationGuide() = this?.pathSegments?.find { it == "installation-guide" } != null

    companion object {
        private val TAG = SyviMexFragment::class.simpleName!!
    }
}
