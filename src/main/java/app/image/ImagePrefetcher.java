/*
 * Starts a fetch of an image's encoded, undecoded bytes through Fresco's pipeline and delivers the
 * result to the given subscriber on the main thread, where the subscriber can update views. Fresco
 * must be initialized first, for example through FrescoManager.
 */
package app.image;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.common.memory.PooledByteBuffer;

import java.util.concurrent.Executor;

public abstract class ImagePrefetcher {

    private static final Executor mainExecutor = new MainThreadExecutor();

    public static void prefetch(Uri uri, DataSubscriber<CloseableReference<PooledByteBuffer>> subscriber) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        // The caller context is null; the shared main-thread executor runs the subscriber's
        // callbacks.
        Fresco.getImagePipeline()
                .fetchEncodedImage(request, null)
                .subscribe(subscriber, mainExecutor);
    }
}
