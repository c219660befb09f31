/*
 * Declares a scanner that turns an image into an asynchronous Task and is closed when an observed
 * lifecycle is destroyed.
 */
package barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

import k6.a_2;

public interface BarcodeScanner extends Closeable, LifecycleObserver, OptionalModuleApi
{

    Task process(a_2 image);

    /**
     * Closeable and the ON_DESTROY lifecycle event both reach this same close method.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
