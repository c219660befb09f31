/*
 * Callbacks for an upload: percentage changes, completion, or the exception that ended it.
 */
package app.firmware2;

public interface UploadListener {
    void onProgress(int progress);

    void onComplete();

    void onError(Exception error);
}
