/*
 * Holds the market's repositories in static fields, shared across the process. init builds a store
 * client, a repository for the device's apps and an apps gateway on top of the store client and a
 * widget device, and stores a search history repository. clear drops all of them, and
 * isInitialized reports whether the three built repositories are present.
 */
package app.store;

import app.device.apps.DeviceAppRepository;

import kotlin.jvm.internal.Intrinsics;

import app.device.apps.DeviceAppService;

import app.market2.MarketRepository;

import app.market2.SearchHistoryRepository;

import app.market2.StoreAppsGateway;

import app.market3.CloudStoreClient;

import app.market3.StoreRepository;

import app.di5.WidgetDeviceFactory;

import android.content.Context;

import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.DtoDeviceCharacteristics;

public final class MarketRepositoryHolder {

    public static final MarketRepositoryHolder INSTANCE = new MarketRepositoryHolder();

    /**
     * Static, so every caller shares these repositories until clear or the next init replaces
     * them.
     */
    private static MarketRepository appsRepository;
    private static StoreRepository deviceRepository;
    private static DeviceAppService networkRepository;
    private static SearchHistoryRepository searchHistoryRepository;

    private MarketRepositoryHolder() {
    }

    public final void init(Context context, DtoCloud cloud, DtoNetworkDevice dtoNetworkDevice, DtoDeviceCharacteristics characteristics, WidgetDeviceFactory elraViaRepoProvider, SearchHistoryRepository searchHistoryRepo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dtoNetworkDevice, "dtoNetworkDevice");
        Intrinsics.checkNotNullParameter(elraViaRepoProvider, "elraViaRepoProvider");
        Intrinsics.checkNotNullParameter(searchHistoryRepo, "searchHistoryRepository");

        // The store client must be built first, since the apps gateway below is built on it.
        deviceRepository = new CloudStoreClient(context, cloud, characteristics);
        networkRepository = new DeviceAppRepository(context, dtoNetworkDevice);
        StoreRepository repository = deviceRepository;
        Intrinsics.checkNotNull(repository);
        // The widget device comes from the factory, built from the same network device as the
        // device app repository.
        appsRepository = new StoreAppsGateway(repository, elraViaRepoProvider.createWidgetDevice(dtoNetworkDevice));
        searchHistoryRepository = searchHistoryRepo;
    }

    public final boolean isInitialized() {
        // Does not look at the search history repository, which init sets as well.
        return (appsRepository == null || deviceRepository == null || networkRepository == null) ? false : true;
    }

    public final void clear() {
        appsRepository = null;
        deviceRepository = null;
        networkRepository = null;
        searchHistoryRepository = null;
    }

    /**
     * The Kotlin null check throws if this is called before init or after clear.
     */
    public final SearchHistoryRepository getSearchHistoryRepository() {
        SearchHistoryRepository searchHistoryRepository2 = searchHistoryRepository;
        Intrinsics.checkNotNull(searchHistoryRepository2);
        return searchHistoryRepository2;
    }

    /**
     * Unlike the search history getter, this returns null when the holder is not initialized.
     */
    public final MarketRepository getAppsRepository() {
        return appsRepository;
    }
}
