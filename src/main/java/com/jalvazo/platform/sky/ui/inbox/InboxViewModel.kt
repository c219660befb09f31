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

  // Queues the inbox page right away when already connected.
  private val webController: EventChannel<String> by lazy {
    EventChannel<String>().apply {
      // Evaluated on first access, after connectionState is set; initial true means a load is
      // queued before the monitor reports.
      if (connectionState.value) {
        send(event = INBOX_URL)
      }
    }
  }
  val urlEvents: NavigationFlow<String> get() = webController
  val connectionState: StateFlow<Boolean> = networkMonitor.detailViewModel.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(),
      initialValue = true,
  )

  override fun onStart(owner: LifecycleOwner) {
    // Each start adds a collector; every true value, including the initial one, resends INBOX_URL.
    viewModelScope.launchWithLifecycle {
      connectionState
          .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
          .collect { isNetworkAvailable ->
            if (isNetworkAvailable) {
              webController.send(event = INBOX_URL)
            }
          }
    }
    // Stored in seconds, e.g. 1_700_000_000_123 ms becomes 1_700_000_000.
    appSharedPreferences.lastInboxOpened = (System.currentTimeMillis() / 1_000)
  }

  companion object {
    private const val INBOX_URL = "https://account.example/inbox"
  }
}
