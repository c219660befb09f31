/*
 * Exposes connectivity from the host as a StateFlow that reads as connected until the host emits.
 * It sends the inbox URL through an event channel whenever a true value arrives while an observing
 * lifecycle is started. The channel is built lazily, and its first access decides whether a load
 * is queued at once. A flag set there makes the collector skip its first value, so that load isn't
 * sent twice. Each onStart also stores the current time in seconds.
 */
package com.jalvazo.platform.sky.ui.inbox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import app.integration.host.IntegrationScreenHost
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.preferences.AppPreferences

class InboxViewModel(
  networkMonitor: IntegrationScreenHost,
  private val appSharedPreferences: AppPreferences,
) : ViewModel(), DefaultLifecycleObserver {

  private var initialLoadQueued = false
  private var observedLifecycle: Lifecycle? = null

  // Queues the inbox page right away when already connected.
  private val webController: EventChannel<String> by lazy {
    EventChannel<String>().apply {
      // Lazy creation delays this read until first use, by which time connectionState (declared
      // below) is initialized.
      if (connectionState.value) {
        send(event = INBOX_URL)
        initialLoadQueued = true
      }
    }
  }
  val urlEvents: NavigationFlow<String> get() = webController
  /**
   * With no collectors, WhileSubscribed keeps the upstream inactive, so value stays at the initial
   * true until someone collects.
   */
  val connectionState: StateFlow<Boolean> = networkMonitor.detailViewModel.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(),
      initialValue = true,
  )

  override fun onStart(owner: LifecycleOwner) {
    // One collector per lifecycle; every true value resends INBOX_URL, except the first one when
    // the load was already queued on first access.
    if (observedLifecycle !== owner.lifecycle) {
      observedLifecycle = owner.lifecycle
      viewModelScope.launchWithLifecycle {
        connectionState
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
            .collect { isNetworkAvailable ->
              val controller = webController
              if (initialLoadQueued) {
                initialLoadQueued = false
              } else if (isNetworkAvailable) {
                controller.send(event = INBOX_URL)
              }
            }
      }
    }
    // Stored in whole seconds, e.g. 12_345 ms becomes 12.
    appSharedPreferences.lastInboxOpened = (System.currentTimeMillis() / 1_000)
  }

  companion object {
    private const val INBOX_URL = "https://account.example/inbox"
  }
}
