/*
 * Streams an Asset's bytes as an OkHttp request body in 2048-byte chunks, and reports
 * whole-percent progress, completion or failure to an UploadListener. OkHttp calls contentLength
 * and contentType to build the headers, then calls writeTo to send the data. Each writeTo call
 * opens a new stream from the asset and closes it when done.
 */
package app.firmware2;

import app.util2.AppLogger;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class AssetUploadBody extends RequestBody {

    private final Asset asset;
    private final UploadListener listener;
    private int lastProgress;
    private long contentLength;

    public AssetUploadBody(Asset asset, UploadListener listener) {
        super();
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.asset = asset;
        this.listener = listener;

        // The length is cached here, and contentLength asks the asset again only while the cached
        // value is zero.
        this.contentLength = asset.getLength();
    }

    private final void reportError(Exception exception) {
        listener.onError(exception);
    }

    private final void updateProgress(long bytesWritten, long totalBytes) {
        // This gives an integer percentage: 1024 of 4096 bytes gives 102400 / 4096 = 25.
        int newProgress = (int) ((bytesWritten * 100) / totalBytes);
        // The listener is called only when the percentage changes, so many small chunks within one
        // percent produce a single callback.
        if (newProgress != lastProgress) {
            AppLogger.debug("AssetProgressRequestBody", "Progress: " + lastProgress + ", " + bytesWritten + "/" + totalBytes);
            listener.onProgress(newProgress);
            lastProgress = newProgress;
        }
    }

    private final void reportComplete() {
        listener.onComplete();
    }

    @Override
    public long contentLength() {
        if (contentLength == (long) 0) {
            contentLength = asset.getLength();
        }
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        InputStream stream = asset.openStream();
        try {
            try {
                // Progress is measured against the stream's available() count, not against the
                // asset's reported length.
                long total = stream.available();
                byte[] buffer = new byte[2048];
                long totalWritten = 0;
                int read = stream.read(buffer);

                while(read != -1) {
                    sink.write(buffer, 0, read);
                    totalWritten += read;
                    updateProgress(totalWritten, total);
                    read = stream.read(buffer);
                }
                // Completion is reported only after every chunk has been written to the sink.
                reportComplete();
            } catch (Exception exception) {
                // The listener learns of the failure, and the exception is still rethrown so
                // OkHttp fails the request.
                reportError(exception);
                throw exception;
            }

            Unit unit = Unit.INSTANCE;
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(stream, throwable);
            }
        }
        // On the normal path the stream is closed once the copy has finished; a failure, reported
        // and rethrown, closes it in the catch above.
        CloseableKt.closeFinally(stream, (Throwable)null);
    }

    @Override
    public MediaType contentType() {
        return MediaType.Companion.parse("multipart/form-data");
    }
}
