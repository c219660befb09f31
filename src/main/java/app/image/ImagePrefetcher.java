package app.image;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import g2.e_2;

import java.util.concurrent.Executor;

public abstract class ImagePrefetcher {

    private static final Executor mainExecutor = new MainThreadExecutor();

    /**
     * Subscriber callbacks are delivered on the main thread through the shared MainThreadExecutor.
     * null is passed as the caller context.
     */
    public static void prefetch(Uri uri, e_2 subscriber) {
        ImageRequest request = ImageRequestBuilder.w(uri).a();
        j2.c_2.a()
                .g(request, null)
                .e(subscriber, mainExecutor);
    }
}
