/*
 * Loads URLs emitted by the view model into a WebView, shows a progress indicator while a page
 * loads, and swaps the WebView for an offline header while disconnected. onViewCreated wires
 * everything in order: it registers the view model as a lifecycle observer, configures the
 * WebView, installs back handling, then starts the connectivity and URL observers. All of these go
 * through the binding, which exists only between onCreateView and onDestroyView. Back presses walk
 * the WebView history first, then leave the screen.
 */
package com.jalvazo.platform.sky.ui.inbox

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ProgressWebBinding
import app.lifecycle2.EventObserver
import app.lifecycle2.launchWithLifecycle

class InboxFragment : InboxFragmentBase() {

  private val viewModel: InboxViewModel by viewModels()
  private var _binding: ProgressWebBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, so callbacks must only run while
   * the view exists.
   */
  val binding: ProgressWebBinding
    get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ProgressWebBinding
      .inflate(inflater, container, false)
      .also({ _binding = it })
      .root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Uses the fragment's own lifecycle rather than the view lifecycle, so the view model's
    // onStart runs on every fragment start.
    lifecycle.addObserver(viewModel)
    setupWebView()
    registerBackHandler()
    observeLoadingState()
    observeUrl()
  }

  override fun onDestroyView() {
    // After this, any binding read throws, which is why the observers below are scoped to
    // viewLifecycleOwner.
    _binding = null
    super.onDestroyView()
  }

  private fun setupWebView() = binding.webview.run {
    with(settings) {
      javaScriptEnabled = true
      cacheMode = WebSettings.LOAD_DEFAULT
      domStorageEnabled = true
    }
    webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Each page load toggles the indicator: shown in onPageStarted, hidden again here.
        binding.progressIndicator.visibility = View.INVISIBLE
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding.progressIndicator.visibility = View.VISIBLE
      }
    }
  }

  private fun registerBackHandler() = requireActivity().onBackPressedDispatcher
      .addCallback(viewLifecycleOwner, object :
          OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          if (binding.webview.canGoBack()) {
            binding.webview.goBack()
          } else {
            // Once history is empty, the callback disables itself so that later presses reach the
            // next handler.
            isEnabled = false
            findNavController().navigateUp()
          }
        }
      })

  // Shows the web view while connected and the offline layout otherwise.
  private fun observeLoadingState() = lifecycleScope.launchWithLifecycle {
    // Collects only while the view is at least STARTED and resumes on the next start, so the state
    // is reapplied after returning to the screen.
    viewModel.connectionState
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect { isConnected ->
          if (isConnected) {
            binding.webview.visibility = View.VISIBLE
            binding.includedHeader.root.visibility = View.INVISIBLE
          } else {
            // Hides the indicator because an interrupted load may have left it showing; the
            // connected branch leaves it alone, and the next onPageStarted shows it again.
            binding.progressIndicator.visibility = View.GONE
            binding.webview.visibility = View.INVISIBLE
            binding.includedHeader.root.visibility = View.VISIBLE
          }
        }
  }

  private fun observeUrl() {
    viewModel.urlEvents.observe(viewLifecycleOwner, EventObserver { url: String ->
      binding.webview.loadUrl(url)
    })
  }

  companion object
}
