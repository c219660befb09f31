package app.integration.host

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import app.util2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Monitors state of the internet and the Wi-Fi network the device is connected to (if any);
 * exposes this information as [Flow]s.
 *
 * [setupListeners] binds the process to the Wi-Fi network, so requests only go into that
 * network (not to the internet); [bindViews] undoes this.
 */
class NetworkMonitor(
    val context: Context,
    private val scope: CoroutineScope
) : ConnectivityManager.NetworkCallback(), IntegrationScreenHost {
    /**
     * [Flow] of whether [context] currently has [NetworkCapabilities.NET_CAPABILITY_INTERNET]
     * (exposed as [detailViewModel]).
     *
     * Registers a [ConnectivityManager.NetworkCallback] listening for requests with
     * [NetworkRequest.Builder.addCapability] for [NetworkCapabilities.NET_CAPABILITY_INTERNET]
     * and [NetworkCapabilities.NET_CAPABILITY_VALIDATED].
     */
    private val internetState: Flow<Boolean> = callbackFlow {
        // getSystemService may return null; every use below accepts a null manager, and then this
        // flow only ever emits false.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        val internetNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Reports the active network's state, not that of the network passed in, so any
                // change is re-checked against whatever is active now.
                channel.trySend(connectivityManager.hasInternetCapability())
            }

            override fun onCapabilitiesChanged(
                network: Network, networkCapabilities: NetworkCapabilities
            ) {
                channel.trySend(connectivityManager.hasInternetCapability())
            }

            override fun onLost(network: Network) {
                // After a loss the active network may be a different one that still has validated
                // internet, so this can still send true.
                channel.trySend(connectivityManager.hasInternetCapability())
            }
        }

        AppLogger.info(TAG, "Registering INTERNET network callback")
        // Registered before the initial emit below, so a change between the two still reaches the
        // callback; distinctUntilChanged drops the repeat.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ).addCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ).build(),
            internetNetworkCallback
        )
        // Emit initial status
        channel.trySend(connectivityManager.hasInternetCapability())
        // Keeps the flow open until the collector cancels, then unregisters so the callback is not
        // leaked.
        awaitClose {
            AppLogger.info(TAG, "Unregistering INTERNET network callback")
            connectivityManager?.unregisterNetworkCallback(internetNetworkCallback)
        }
    }.distinctUntilChanged()

    /** Whether the process is bound to [wifiNetwork] and should follow its changes. */
    private var wifiBound = false

    /**
     * [StateFlow] of the current [Network] if it's a Wi-Fi network ([NetworkCapabilities.TRANSPORT_WIFI]).
     *
     * Registers a [ConnectivityManager.NetworkCallback] listening for
     * [ConnectivityManager.registerNetworkCallback] network change requests with
     * [NetworkRequest.Builder.addTransportType] for [NetworkCapabilities.TRANSPORT_WIFI]
     * and without [NetworkCapabilities.NET_CAPABILITY_INTERNET].
     */
    private val wifiNetwork =
        callbackFlow<Network?> {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        val wifiNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Only Wi-Fi networks whose capabilities can be read are sent; a null capabilities
                // result counts as not Wi-Fi.
                if (connectivityManager.isWifiNetwork(network)) {
                    channel.trySend(network)
                }
            }

            // Sends null for any lost network that matches the request, whichever one it was.
            override fun onLost(network: Network) {
                // Emit null as the Wi-Fi network is gone
                channel.trySend(null)
            }
        }

        // A default NetworkRequest requires INTERNET; removing it lets a Wi-Fi network with no
        // internet access still match.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI
            ).removeCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ).build(),
            wifiNetworkCallback
        )
        // Emit the currently active network if it is a Wi-Fi one
        channel.trySend(
            if (connectivityManager.isWifiNetwork(connectivityManager?.activeNetwork)) {
                // Seeds the flow with the current state, since the callback only reports later
                // changes.
                connectivityManager?.activeNetwork
            } else {
                null
            }
        )
        awaitClose {
            AppLogger.info(TAG, "Unregistering Wi-Fi network callback")
            connectivityManager?.unregisterNetworkCallback(wifiNetworkCallback)
        }
    }.distinctUntilChanged().stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        null
    )

    /** [Flow] of [Boolean]s denoting whether [wifiNetwork] is non-null (exposed as [listViewModel]) */
    private val wifiAvailableState: Flow<Boolean> = wifiNetwork.map {
        it != null
    }.distinctUntilChanged()

    /** Expose [wifiAvailableState] as [listViewModel], [internetState] as [detailViewModel]. */
    override fun getListViewModel(): Flow<Boolean> = wifiAvailableState

    override fun getDetailViewModel(): Flow<Boolean> = internetState

    /**
     * Binds the current process to the active [wifiNetwork] network used for HTTP and socket
     * requests; sets the [wifiBound] flag so the process is rebound when [wifiNetwork] changes.
     */
    override fun setupListeners() {
        // Set before binding so that the collector in init rebinds on any later network change.
        wifiBound = true
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        AppLogger.info(TAG, "Binding to Wi-Fi network ${wifiNetwork.value}")
        // If no Wi-Fi network is known, the value is null, which clears any process binding
        // instead of binding.
        connectivityManager?.bindProcessToNetwork(wifiNetwork.value)
    }

    /**
     * Unbinds the current process from the active [wifiNetwork] network used for HTTP and socket
     * requests (to unwind what [setupListeners] did); sets the [wifiBound] flag to false for that.
     */
    override fun bindViews() {
        AppLogger.info(TAG, "Unbinding from Wi-Fi network ${wifiNetwork.value}")
        wifiBound = false
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        // Passing null restores the default network for the whole process.
        connectivityManager?.bindProcessToNetwork(null)
    }

    /**
     * Coroutine observing the [StateFlow] [wifiNetwork]: rebinds the current process to whichever
     * Wi-Fi network it changes to while [wifiBound] is set.
     */
    init {
        // This collector keeps wifiNetwork subscribed for the scope's lifetime, so WhileSubscribed
        // keeps the Wi-Fi callback registered and value current for setupListeners.
        scope.launch {
            wifiNetwork.collect {
                // A null network is not bound, so losing Wi-Fi leaves the last binding in place
                // until a new Wi-Fi network appears or bindViews runs.
                if (wifiBound && it != null) {
                    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                    AppLogger.info(TAG, "Rebinding to Wi-Fi network $it")
                    connectivityManager?.bindProcessToNetwork(it)
                }
                AppLogger.info(TAG, "Wi-Fi network has changed: $it")
            }
        }
    }

    /**
     * Checks whether [this]'s [ConnectivityManager] is not null, then if its
     * [ConnectivityManager.activeNetwork] is not null then if its
     * [ConnectivityManager.getNetworkCapabilities] denote active [NetworkCapabilities.NET_CAPABILITY_INTERNET]
     * and [NetworkCapabilities.NET_CAPABILITY_VALIDATED]
     */
    fun ConnectivityManager?.hasInternetCapability() =
        this?.let { manager ->
            manager.activeNetwork?.let {
                // getNetworkCapabilities returns null for an unknown network; that case falls
                // through to false.
                manager.getNetworkCapabilities(it)?.let { networkCapabilities ->
                    networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    ) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                }
            }
        } ?: false

    /**
     * Checks whether [this]'s [ConnectivityManager] is not null, [network] is not null and that
     * [ConnectivityManager.getNetworkCapabilities] does
     * [NetworkCapabilities.hasTransport] for [NetworkCapabilities.TRANSPORT_WIFI].
     *
     * @param network The network to check, generally [ConnectivityManager.activeNetwork]
     */
    fun ConnectivityManager?.isWifiNetwork(network: Network?) =
        this?.let { manager ->
            network?.let {
                manager.getNetworkCapabilities(it)?.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) ?: false
            }
        } ?: false

    companion object {
        private const val TAG = "NetworkMonitor"
    }
}
