package network;

import androidx.collection.ArrayMap;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes queries about the network connectivity.
 */
public final class NetworkInfoProvider {
    private final NetworkStrategy strategy;
    private final ConnectivityManager connectivityManager;

    /**
     * The strategy is chosen once. Only API 23 with a release of exactly "6.0" or "6.0.0" looks
     * networks up by type. Every other version, including those below 23, lists all networks.
     */
    public NetworkInfoProvider(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        if (Build.VERSION.SDK_INT > 23) {
            strategy = new AllNetworksStrategy();
        } else if (Build.VERSION.SDK_INT == 23) {
            String release = Build.VERSION.RELEASE;
            // The release is matched as an exact string, so "6.0.1" uses the all-networks
            // strategy.
            if ("6.0".equals(release) || "6.0.0".equals(release)) {
                // Android 6.0 queries the network info by type
                strategy = new SingleNetworkStrategy();
            } else {
                strategy = new AllNetworksStrategy();
            }
        } else {
            strategy = new AllNetworksStrategy();
        }
    }

    /**
     * Returns the network information of the given type or <code>null</code> if it is not available.
     *
     * @param networkType The type of network to retrieve info for.
     */
    public List<NetworkInfo> getNetworkInfos(int networkType) {
        // Returns null when no network list or info is available. Returns an empty list when
        // networks exist but none match the type.
        return strategy.getNetworkInfos(connectivityManager, networkType);
    }

    private interface NetworkStrategy {
        /**
         * Returns the network information of the given type.
         *
         * @param manager     Connectivity manager to obtain network information.
         * @param networkType The type of network.
         */
        List<NetworkInfo> getNetworkInfos(ConnectivityManager manager, int networkType);
    }

    /**
     * Strategy that returns a list with all available networks of the given type.
     */
    private static final class AllNetworksStrategy implements NetworkStrategy {
        private final ArrayMap connectionHelper;

        AllNetworksStrategy() {
            connectionHelper = new ArrayMap();
        }

        @Override
        public List<NetworkInfo> getNetworkInfos(
                ConnectivityManager manager, int networkType) {
            Network[] networks = manager.getAllNetworks();
            // getAllNetworks may return null; that case is passed on to the caller as null.
            if (networks != null) {
                // The capacity covers every network, but the list keeps only the matching ones.
                List<NetworkInfo> networkInfos = new ArrayList<>(networks.length);
                for (Network network : networks) {
                    NetworkInfo networkInfo;

                    // Networks whose info lookup throws a NullPointerException are skipped.
                    try {
                        networkInfo = manager.getNetworkInfo(network);
                    } catch (NullPointerException e) {
                        // Only the failing network is skipped; the rest are still checked.
                        continue;
                    }

                    // Null infos and networks of other types are left out.
                    if (networkInfo != null && networkInfo.getType() == networkType) {
                        networkInfos.add(networkInfo);
                    }
                }
                return networkInfos;
            } else {
                return null;
            }
        }
    }

    /**
     * Strategy that returns the network information looked up by type.
     */
    private static final class SingleNetworkStrategy implements NetworkStrategy {
        private final UrlConnectionFactory urlConnectionFactory;

        SingleNetworkStrategy() {
            this.urlConnectionFactory = new UrlConnectionFactory();
        }
        @Override
        public List<NetworkInfo> getNetworkInfos(ConnectivityManager manager, int networkType) {
            //noinspection deprecation
            NetworkInfo networkInfo = manager.getNetworkInfo(networkType);
            if (networkInfo != null) {
                // The returned list is immutable and holds exactly one element.
                return Collections.singletonList(networkInfo);
            } else {
                return null;
            }
        }
    }
}
