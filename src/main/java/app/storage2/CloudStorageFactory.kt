package app.storage2

import android.content.Context
import app.auth.SetAuthorizationUseCase
import app.bucket.BucketCloudRepository
import app.cache.CacheClearer
import app.cache.CacheReader
import app.cache.CacheWriter
import app.cache.ValueDao
import app.cache.entry.BucketFilter
import app.device.store.AddNewBucketUseCase
import app.device.store.BucketSyncer
import app.device.store.DatabaseTask
import app.device.store.DeleteBucketUseCase
import app.device.store.DropAllDataUseCase
import app.device.store.GetBucketUseCase
import app.device.store.UpdateBucketUseCase
import app.pritarix.CloudKeyStore
import com.jalvazo.platform.cloudstorage.di.CloudStorageDbModule
import com.jalvazo.platform.cloudstorage.di.CloudStorageNetworkModule
import okhttp3.OkHttpClient

/**
 * Builds the cloud storage from its modules: the phone's bucket database, the cloud client on the
 * given HTTP client, and the use cases over both. The sync covers the buckets the filters match.
 */
object CloudStorageFactory {
    fun create(context: Context, httpClient: OkHttpClient?, filters: List<BucketFilter>): CloudStorage {
        val store = CloudKeyStore(CloudStorageDbModule(context).provideDataBase())
        val network = CloudStorageNetworkModule(httpClient)
        val api = BucketCloudRepository(network.provideLoggedInUser(), network.provideRetrofit())
        return StorageRepository(
            BucketSyncer(store, api), SetAuthorizationUseCase(api), AddNewBucketUseCase(store),
            GetBucketUseCase(store), DatabaseTask(store), DeleteBucketUseCase(store), UpdateBucketUseCase(store),
            ValueDao(store), CacheWriter(store), CacheClearer(store), CacheReader(store), DropAllDataUseCase(store)
        ).apply { setFilters(filters) }
    }
}
