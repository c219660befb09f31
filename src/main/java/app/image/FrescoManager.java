/*
 * Sets up Fresco's image pipeline with a 20 MiB main disk cache, downsampling, buffer memory
 * chunks, a listener that logs failed and cancelled requests, and a network fetcher built on the
 * app's Google HTTP transport. getInstance creates the shared object lazily and calls initialize
 * on every call. initialize does real work only until a setup with the fetcher succeeds. If
 * getting the transport or building the config throws a RuntimeException, Fresco is set up without
 * the custom fetcher instead. The account passed to setAccount is stored here and given to the
 * fetcher whether the fetcher already exists or is created later.
 */
package app.image;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.listener.RequestListener;

import android.content.Context;

import com.facebook.imagepipeline.request.ImageRequest;
import com.google.api.client.http.HttpTransport;
import com.jalvazo.platform.model.local.AccountVO;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.jalvazo.net.RequestFactoryHolder;

import app.util2.AppLogger;

/**
 * Helper class (singleton) used to initialize Fresco with custom settings.
 */
public final class FrescoManager {

    /**
     * Volatile so the unsynchronized null check in getInstance sees a fully built object; creation
     * itself synchronizes on the class object, not on lock.
     */
    private static volatile FrescoManager instance;
    /**
     * Guards only the one-time pipeline setup in initialize, so setup is serialized separately
     * from creating the instance.
     */
    private static final Object lock = new Object();

    /**
     * Handed to each pipeline config as its request listeners; the constructor fills it once,
     * before any setup can run.
     */
    private final Set listeners = new HashSet();
    private GoogleHttpFetcher fetcher;
    /**
     * Kept so that a fetcher created after setAccount still gets the current account at setup.
     */
    private AccountVO account;
    /**
     * Read outside the lock as a fast path, then checked again inside it, so at most one thread at
     * a time builds a pipeline.
     */
    private volatile boolean initialized;
    private volatile boolean fallbackInitialized;

    /**
     * The logging listener must be in the set before initialize passes the set to the pipeline
     * config.
     */
    private FrescoManager() {
        listeners.add(new FrescoRequestLogger());
    }

    private static DiskCacheConfig createConfig(Context context) {
        // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB limit on the main disk cache.
        return DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(20971520L)
                .build();
    }

    /**
     * Double-checked creation; after that, each call also runs initialize, so the first caller
     * with a Context sets up Fresco.
     */
    public static FrescoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FrescoManager.class) {
                if (instance == null) {
                    instance = new FrescoManager();
                }
            }
        }
        // The application context is passed so the pipeline does not keep an Activity or other
        // short-lived context.
        instance.initialize(context.getApplicationContext());
        return instance;
    }

    private void initialize(Context context) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // A RuntimeException here or while building the config skips the flags
                        // below and goes to the fallback setup.
                        HttpTransport requestFactory = RequestFactoryHolder.getInstance(context).getFactory();
                        fetcher = new GoogleHttpFetcher(requestFactory);
                        fetcher.setAccount(account);
                        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                                .setMainDiskCacheConfig(createConfig(context))
                                .setRequestListeners(listeners)
                                .setNetworkFetcher(fetcher)
                                .setDownsampleEnabled(true)
                                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                                .build());
                        // Only a setup with the fetcher sets initialized. After a
                        // failure to build the transport, later calls try the fetcher again, but the
                        // fallback below is applied only the first time.
                        initialized = true;
                        fallbackInitialized = true;
                    } catch (RuntimeException e) {
                        // Initialize Fresco without GoogleHttpFetcher
                        if (!fallbackInitialized) {
                            // Same config as above but without setNetworkFetcher, so Fresco
                            // downloads with its own default fetcher and the account auth is not
                            // applied.
                            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                                    .setMainDiskCacheConfig(createConfig(context))
                                    .setRequestListeners(listeners)
                                    .setDownsampleEnabled(true)
                                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                                    .build());
                            fallbackInitialized = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Before the first successful setup the fetcher is null, so only the field is set; initialize
     * then passes that field to the new fetcher.
     */
    public void setAccount(AccountVO account) {
        this.account = account;
        if (fetcher != null) {
            fetcher.setAccount(account);
        }
    }

    /**
     * Logs only request failures, producer failures and cancellations, each only when warnings are
     * enabled; all other callbacks do nothing.
     */
    static final class FrescoRequestLogger implements RequestListener {

        @Override
        public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {}

        @Override
        public void onProducerStart(String requestId, String producerName) {}

        @Override
        public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {}

        @Override
        public void onProducerFinishWithSuccess(String requestId, String producerName, Map extraMap) {}

        @Override
        public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {}

        @Override
        public boolean requiresExtraMap(String requestId) {
            // Returning false tells the producers this listener needs no extra maps, so they need
            // not build them for it.
            return false;
        }

        @Override
        public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
            if (AppLogger.warnEnabled) {
                AppLogger.warn("FrescoRequestListener", String.format(Locale.US, "onRequestFailure(), requestId = %s, Uri = %s, isPrefetch = %s", requestId, request.getSourceUri(), isPrefetch));
            }
        }

        @Override
        public void onProducerEvent(String requestId, String producerName, String eventName) {}

        @Override
        public void onProducerFinishWithCancellation(String requestId, String producerName, Map extraMap) {}

        @Override
        public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map extraMap) {
            if (AppLogger.warnEnabled) {
                AppLogger.warn("FrescoRequestListener", String.format(Locale.US, "onProducerFinishWithFailure(), requestId = %s, producerName = %s, Throwable = %s", requestId, producerName, throwable));
            }
        }

        @Override
        public void onRequestCancellation(String requestId) {
            if (AppLogger.warnEnabled) {
                AppLogger.warn("FrescoRequestListener", String.format(Locale.US, "onRequestCancellation(), requestId = %s", requestId));
            }
        }
    }
}
