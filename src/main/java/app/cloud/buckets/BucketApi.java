package app.cloud.buckets;

import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketResource;
import com.jalvazo.platform.cloudstorage.data.network.buckets.BucketUpdateResponse;
import com.jalvazo.platform.cloudstorage.data.network.buckets.PostBucketRequest;
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueRequest;
import com.jalvazo.platform.cloudstorage.data.network.buckets.ValueResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Each method is a Kotlin suspend function; the Continuation is the hidden last parameter.
 */
public interface BucketApi {
   /**
    * The result is keyed by bucket id, which the mapping code uses as the id.
    */
   @GET("buckets")
   Object getBuckets(Continuation<? super Map<String, BucketResource>> continuation);

   @DELETE("buckets/{id}")
   Object deleteBucket(@Path("id") String id, Continuation<? super Unit> continuation);

   /**
    * Every write to a single key passes the caller's bucket revision in the X-Bucket-Revision
    * header.
    */
   @PUT("buckets/{bucket_id}/keys/{key}")
   Object updateKeyValue(@Path("bucket_id") String bucketId, @Header("X-Bucket-Revision") String revision, @Path("key") String key, @Body ValueRequest value, Continuation<? super BucketUpdateResponse> continuation);

   @DELETE("buckets/{bucket_id}/keys/{key}")
   Object deleteKeyValue(@Path("bucket_id") String bucketId, @Header("X-Bucket-Revision") String revision, @Path("key") String key, Continuation<? super BucketUpdateResponse> continuation);

   /**
    * Sends several pairs in one request, keyed by key name, under the same revision header.
    */
   @POST("buckets/{bucket_id}/kvpairs")
   Object updateKeyValues(@Path("bucket_id") String bucketId, @Header("X-Bucket-Revision") String revision, @Body Map<String, ValueRequest> values, Continuation<? super BucketUpdateResponse> continuation);

   @POST("buckets")
   Object createBucket(@Body PostBucketRequest request, Continuation<? super BucketUpdateResponse> continuation);

   /**
    * The result is keyed by key name; the values carry no key of their own.
    */
   @GET("buckets/{id}/kvpairs")
   Object getKeyValues(@Path("id") String id, Continuation<? super Map<String, ValueResponse>> continuation);
}
