package app.cloud.buckets

import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketResource
import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketUpdateResponse
import com.jalvazo.platform.cloudstorage.data.network.buckets.PostBucketRequest
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueRequest
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueResponse



import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each method is a Kotlin suspend function; the Continuation is the hidden last parameter.
 */
interface BucketApi {
   /**
    * The result is keyed by bucket id, which the mapping code uses as the id.
    */
   @GET("buckets")
   suspend fun getBuckets(): Map<String, BucketResource>

   @DELETE("buckets/{id}")
suspend fun deleteBucket(@Path("id") id: String?)

   /**
    * Every write to a single key passes the caller's bucket revision in the X-Bucket-Revision
    * header.
    */
   @PUT("buckets/{bucket_id}/keys/{key}")
suspend fun updateKeyValue(@Path("bucket_id") bucketId: String?, @Header("X-Bucket-Revision") revision: String?, @Path("key") key: String?, @Body value: ValueRequest?): BucketUpdateResponse

   @DELETE("buckets/{bucket_id}/keys/{key}")
suspend fun deleteKeyValue(@Path("bucket_id") bucketId: String?, @Header("X-Bucket-Revision") revision: String?, @Path("key") key: String?): BucketUpdateResponse

   /**
    * Sends several pairs in one request, keyed by key name, under the same revision header.
    */
   @POST("buckets/{bucket_id}/kvpairs")
suspend fun updateKeyValues(@Path("bucket_id") bucketId: String?, @Header("X-Bucket-Revision") revision: String?, @Body values: Map<String, ValueRequest>?): BucketUpdateResponse

   @POST("buckets")
   suspend fun createBucket(@Body request: PostBucketRequest?): BucketUpdateResponse

   /**
    * The result is keyed by key name; the values carry no key of their own.
    */
   @GET("buckets/{id}/kvpairs")
suspend fun getKeyValues(@Path("id") bucketId: String?): Map<String, ValueResponse>
}
