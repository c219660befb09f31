/*
 * Runs DNS-SD discovery for one service type through NsdManager while a network-state flow reports
 * true, resolves each found service and reports found, changed and lost services to a single
 * registered listener. startDiscovery collects the network state: true calls observeNetwork, which
 * builds a callbackFlow of discovery events and collects it in collectJob, while false calls
 * releaseResources. Found services are resolved one at a time across all instances through the
 * shared semaphore, each under a 10-second timeout, and the results are merged into
 * resolvedServices by service name. The job fields and both lists are shared state that
 * releaseResources cancels and clears, and stopDiscovery calls it too.
 */
package nsd.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import app.integration.host.IntegrationScreenHost
import app.util2.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withTimeout

/**
 * NsdServiceDiscovery is a concrete implementation of the `ServiceDiscovery` interface that manages the
 * discovery of service instances over a network using `NsdManager`. It handles the service discovery
 * lifecycle, including starting and stopping service discovery, service resolution, and maintaining the
 * state of discovered services.
 *
 * This class listens for network changes to start or stop the service discovery based on network availability.
 * It performs concurrent operations on the provided `CoroutineScope`. The class also supports resolving
 * the discovered services again on request.
 *
 * @param nsdManager An instance of `NsdManager` used to discover and resolve services.
 * @param networkMonitor A `IntegrationScreenHost` to monitor changes in network state.
 * @param serviceToDiscover The type of service to be discovered, from `ServiceDiscovery.ServiceType`.
 * @param managerScope An optional `CoroutineScope` for managing background coroutines, defaulting to a `CoroutineScope` with `Dispatchers.Default`.
 */
class NsdServiceDiscovery(
  private val nsdManager: NsdManager,
  private val networkMonitor: IntegrationScreenHost,
  private val serviceToDiscover: ServiceDiscovery.ServiceType,
  private val managerScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) : ServiceDiscovery {

  /**
   * Set by startDiscovery and cleared by stopDiscovery; network-state values are ignored while
   * false.
   */
  private var discoveryActive = false
  /**
   * A cold flow of discovery events: assigning it registers nothing, and discovery begins only
   * when collectJob collects it.
   */
  private var resolveFlow: Flow<NsdServiceDiscovery.DiscoveryEvent>? = null

  private var startJob: Job? = null

  private var collectJob: Job? = null

  private var refreshJob: Job? = null

  private var discoveryJob: Job? = null

  private var listener: ServiceDiscovery.DiscoveryListener? = null

  /**
   * Services reported by NsdManager, resolved or not; scheduleRefresh re-resolves from this list.
   */
  private var foundServices: List<NsdServiceInfo> = emptyList()
  /**
   * Services that finished resolving, unique by serviceName and mirrored to the listener.
   */
  private var resolvedServices: List<NsdServiceInfo> = emptyList()
  /**
   * The initial value true makes discovery start at once, before the monitor emits, and
   * WhileSubscribed keeps the upstream active only while discoveryJob collects.
   */
  private var serviceState: StateFlow<Boolean> = networkMonitor.getListViewModel().stateIn(
    managerScope, SharingStarted.WhileSubscribed(), true)

  /**
   * Turns NsdManager discovery callbacks into values sent on a channel, so they are handled in
   * order inside collectJob.
   */
  private sealed class DiscoveryEvent {
    data class OnServiceFound(val serviceInfo: NsdServiceInfo?) : DiscoveryEvent()

    data class OnServiceLost(val serviceInfo: NsdServiceInfo?) : DiscoveryEvent()

    data class OnStartDiscoveryFailed(val serviceType: String?, val code: Int) : DiscoveryEvent()

    data class OnStopDiscoveryFailed(val serviceType: String?, val code: Int) : DiscoveryEvent()
  }

  /**
   * Emits at most one resolved NsdServiceInfo and then completes; it ends without a value when
   * resolution fails.
   */
  private fun resolveFlow(
    info: NsdServiceInfo,
  ): Flow<NsdServiceInfo> = callbackFlow {
    var resolving = false
    val resolveListener = object : NsdManager.ResolveListener {
      override fun onResolveFailed(info: NsdServiceInfo?, i: Int) {
        resolving = false
        AppLogger.warn(TAG, "\ud83e\udd16 \u274c Service resolve failed ${info?.serviceName} / ${info?.serviceType}, error: $i")
        // Cancels the producer, which runs awaitClose below and so returns the semaphore permit.
        cancel("Resolve failed. Error: $i")
      }

      override fun onServiceResolved(info: NsdServiceInfo?) {
        resolving = false
        AppLogger.verbose(TAG, "\ud83e\udd16 Service resolved ${info?.serviceName} / ${info?.serviceType}")
        channel.trySend(info!!)
        channel.close()
      }
    }
    // Suspends until no other resolution in any instance holds the permit; callers count this wait
    // against their 10-second timeout.
    semaphore.acquire()
    AppLogger.debug(TAG, "\ud83d\udea6\ud83d\udd34 Semaphore aquired ${info.serviceName} / ${info.serviceType}")
    nsdManager.resolveService(info, resolveListener)
    resolving = true
    awaitClose {
      // stopServiceResolution exists from API 34 only; it drops a pending resolve when the flow is
      // closed early, such as by a timeout.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (resolving) {
          resolving = false
          try {
            nsdManager.stopServiceResolution(resolveListener)
          } catch (e: IllegalArgumentException) {
            AppLogger.warn(TAG, "Listener not registered. Ignoring..")
          }
        }
      }
      // Runs on success, failure and cancellation alike, so the permit is always returned once the
      // flow closes.
      semaphore.release()
      AppLogger.debug(TAG, "\ud83d\udea6\ud83d\udfe2 Semaphore released ${info.serviceName} / ${info.serviceType}")
    }
  }

  /**
   * Called from the NsdManager discovery callback.
   */
  fun onDiscoveryStarted() {
    listener?.onDiscoveryStarted()
  }

  /**
   * Reports each resolved service as lost before the stop itself, then clears both lists so a
   * later restart begins empty.
   */
  fun onDiscoveryStopped() {
    for (i in resolvedServices) {
      listener?.onServiceLost(NsdServiceInfoMapper.toServiceInfo(i))
    }
    listener?.onDiscoveryStopped()
    resolvedServices = emptyList()
    foundServices = emptyList()
  }

  private suspend fun observeNetwork() {
    startJob = managerScope.launch {
      resolveFlow = callbackFlow {
        val discoveryListener = object : NsdManager.DiscoveryListener {

          override fun onDiscoveryStarted(serviceType: String?) {
            AppLogger.debug(TAG, "\ud83e\udd16 Discovery started for $serviceType")
            onDiscoveryStarted()
          }

          override fun onDiscoveryStopped(serviceType: String?) {
            AppLogger.debug(TAG, "\ud83e\udd16 Discovery stopped for $serviceType")
            onDiscoveryStopped()
          }

          override fun onServiceFound(info: NsdServiceInfo?) {
            AppLogger.debug(TAG, "\ud83e\udd16 Service found ${info?.serviceType} / ${info?.serviceName}")
            channel.trySend(DiscoveryEvent.OnServiceFound(info))
          }

          override fun onServiceLost(info: NsdServiceInfo?) {
            AppLogger.debug(TAG, "\ud83e\udd16 Service lost ${info?.serviceType} / ${info?.serviceName}")
            channel.trySend(DiscoveryEvent.OnServiceLost(info))
          }

          override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            AppLogger.debug(TAG, "\ud83e\udd16 Start discovery failed for $serviceType, error: $errorCode")
            channel.trySend(DiscoveryEvent.OnStartDiscoveryFailed(serviceType, errorCode))
          }

          override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            AppLogger.debug(TAG, "\ud83e\udd16 Stop discovery failed for $serviceType, error: $errorCode")
            channel.trySend(DiscoveryEvent.OnStopDiscoveryFailed(serviceType, errorCode))
          }
        }

        AppLogger.verbose(TAG, "\ud83c\udfac Service Discovery Starting ($serviceToDiscover)")
        // Registers the listener, and its callbacks feed the channel that collectJob reads.
        nsdManager.discoverServices(serviceToDiscover.value, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        // Runs when collectJob is cancelled, ending discovery for this listener; a listener
        // NsdManager no longer holds is ignored.
        awaitClose {
          try {
            nsdManager.stopServiceDiscovery(discoveryListener)
          } catch (e: IllegalArgumentException) {
            AppLogger.warn(TAG, "Listener not registered. Ignoring..")
          }
          AppLogger.verbose(TAG, "\ud83c\udfc1 Service Discovery Stopped ($serviceToDiscover)")
        }
      }
    }
    collectJob = managerScope.launch {
      startJob?.join() // resolveFlow is set there: collecting before it ran found none and never discovered
      resolveFlow?.collect { event ->
        when (event) {
          is DiscoveryEvent.OnServiceFound -> {
            AppLogger.verbose(TAG, "\ud83d\ude8c Service found ${event.serviceInfo?.serviceName} / ${event.serviceInfo?.serviceType}")
            event.serviceInfo?.let { info ->
              onServiceFound(info)
            }
          }
          is DiscoveryEvent.OnServiceLost -> {
            AppLogger.verbose(TAG, "\ud83d\ude8c Service lost ${event.serviceInfo?.serviceName} / ${event.serviceInfo?.serviceType}")
            onServiceLost(event.serviceInfo)
          }
          is DiscoveryEvent.OnStartDiscoveryFailed -> {
            AppLogger.warn(TAG, "\ud83d\ude8c \u274c Start Discovery Failed for $serviceToDiscover")
            // Launched separately because releaseResources cancels and joins collectJob, the
            // coroutine running this handler.
            managerScope.launch { releaseResources() }
          }
          is DiscoveryEvent.OnStopDiscoveryFailed -> {
            AppLogger.warn(TAG, "\ud83d\ude8c \u274c Stop Discovery Failed for $serviceToDiscover")
            managerScope.launch { releaseResources() }
          }
        }
      }
    }
  }

  /**
   * Cancels refresh first, then the job that builds the flow, then the collector; cancelling the
   * collector closes the callbackFlow and stops NsdManager discovery.
   */
  private suspend fun releaseResources() {
    refreshJob?.cancelAndJoin()
    refreshJob = null
    startJob?.cancelAndJoin()
    startJob = null
    collectJob?.cancelAndJoin()
    collectJob = null
    resolveFlow = null
    // Locked because onServiceLost and onServiceResolved change the same lists from other
    // Dispatchers.Default threads.
    synchronized(this) {
      for (i in resolvedServices) {
        listener?.onServiceLost(NsdServiceInfoMapper.toServiceInfo(i))
      }
      foundServices = emptyList()
      resolvedServices = emptyList()
    }
    AppLogger.verbose(TAG, "\ud83d\uddd1\ufe0f Internal service discovery released all resources")
  }

  private fun onServiceFound(info: NsdServiceInfo) {
    // Copies and reassigns instead of mutating, so a scheduleRefresh loop over the old list is not
    // disturbed; a service found twice is added twice and resolved twice.
    foundServices.toMutableList().apply {
      add(info)
    }.also {
      foundServices = it
    }
    // Launched in managerScope, so it is not a child of collectJob; if the timeout fires, it
    // throws a CancellationException, which ends only this coroutine.
    managerScope.launch {
      // Take first 10 seconds max
      withTimeout(10_000) {
        AppLogger.verbose(TAG, "\ud83d\ude8c \ud83c\udfac Resolving service ${info.serviceName} / ${info.serviceType}")
        val flow = resolveFlow(info)
        flow.collect { a ->
          AppLogger.verbose(TAG, "\ud83d\ude8c \u2705 Service resolved ${a.serviceName} / ${a.serviceType}")
          onServiceResolved(a)
        }
      }
    }
  }

  private fun onServiceLost(info: NsdServiceInfo?) {
    synchronized(this) {
      foundServices.toMutableList().apply {
        // Matched on both type and name here, but resolvedServices below is matched on name alone.
        removeIf { it.serviceType == info?.serviceType && it.serviceName == info?.serviceName }
      }.also {
        foundServices = it
      }
      resolvedServices.firstOrNull { it.serviceName == info?.serviceName }?.let {
        resolvedServices.toMutableList().apply {
          remove(it)
        }.also {
          resolvedServices = it
        }
        listener?.onServiceLost(NsdServiceInfoMapper.toServiceInfo(it))
      }
    }
  }

  private fun onServiceResolved(info: NsdServiceInfo) {
    synchronized(this) {
      // Keyed by serviceName: a new name is added and reported as found; if "printer" resolves
      // again to an object not equal to the stored one, it is replaced and reported as resolved;
      // an equal result changes nothing.
      resolvedServices.firstOrNull { it.serviceName == info.serviceName }.also {
        if (it == null) {
          resolvedServices.toMutableList().apply {
            add(info)
          }.also {
            resolvedServices = it
          }
          listener?.onServiceFound(NsdServiceInfoMapper.toServiceInfo(info))
        } else if (it != info) {
          resolvedServices.toMutableList().apply {
            remove(it)
            add(info)
          }.also {
            resolvedServices = it
          }
          listener?.onServiceResolved(NsdServiceInfoMapper.toServiceInfo(info))
        }
      }
    }
  }

  /**
   * Re-resolves each found service in sequence, so three services can take up to about 30 seconds
   * plus any time spent waiting for the semaphore.
   */
  private fun scheduleRefresh() {
    refreshJob = managerScope.launch {
      foundServices.forEach { info ->
        try {
          withTimeout(10_000) {
            resolveFlow(info).collect { b ->
              AppLogger.verbose(TAG, "\ud83d\ude8c \u2705\ud83d\udd04 Service resolved on refresh ${b.serviceName} / ${b.serviceType}")
              onServiceResolved(b)
            }
          }
        } catch (e: CancellationException) {
          AppLogger.warn(TAG, "Refresh resolve did not complete ${info.serviceName} / ${info.serviceType}")
        }
        // The catch above also swallows the cancellation of refreshJob itself, so this rethrows it
        // and ends the loop.
        ensureActive()
      }
    }
  }

  override suspend fun stopDiscovery(listener: ServiceDiscovery.DiscoveryListener) {
    // Only the listener that started discovery can stop it.
    if (this.listener != listener) {
      AppLogger.warn(TAG, "Discovery was not stopped, unknown listener ")
      return
    }
    // Cancelled before releaseResources so that no network-state value can start discovery again
    // during teardown.
    discoveryJob?.cancelAndJoin()
    discoveryJob = null
    discoveryActive = false
    releaseResources()
    this.listener = null
  }

  override suspend fun startDiscovery(listener: ServiceDiscovery.DiscoveryListener) {
    // Only one listener at a time; another start is ignored until stopDiscovery.
    if (this.listener != null) {
      AppLogger.warn(TAG, "Discovery already started. startServiceDiscovery ignored")
      return
    }
    this.listener = listener
    discoveryActive = true
    discoveryJob = managerScope.launch {
      // A StateFlow skips repeated equal values, so each false-to-true change restarts discovery
      // once and each true-to-false change tears it down.
      serviceState.collect { state ->
        if (discoveryActive) {
          if (state) {
            AppLogger.verbose(TAG, "\ud83d\udedc Wifi appeared, starting NSD Service Discovery back")
            observeNetwork()
          } else {
            AppLogger.verbose(TAG, "\ud83d\udedc Wifi lost, stopping NSD Service Discovery")
            releaseResources()
          }
        }
      }
    }
  }

  /**
   * Cancels any running refresh without waiting for it and starts a fresh re-resolve of all found
   * services.
   */
  override fun release() {
    refreshJob?.cancel()
    scheduleRefresh()
  }

  companion object {
    // Shared by all instances so that only one service is resolved at a time
    val semaphore = Semaphore(1)
    val TAG = NsdServiceDiscovery::class.simpleName!!
  }
}
