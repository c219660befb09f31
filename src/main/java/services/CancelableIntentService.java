/*
 * Runs each start intent on a single-thread executor that belongs to the service instance, one
 * task per intent, in the order the intents arrive. Each intent may carry a string tag and a
 * boolean cancel flag. When the flag is set, queued tasks with that tag are cancelled before the
 * new task is queued under the same tag. Subclasses do the work in onHandleIntent2 on the executor
 * thread. Tasks hold the service only weakly, and onDestroy shuts the executor down.
 */
package services;

import app.executor.CancelableThreadPoolExecutor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;

public abstract class CancelableIntentService extends Service {

    /**
     * Created once in the constructor and used for every intent this instance receives, so tasks
     * never run in parallel with each other.
     */
    private final CancelableThreadPoolExecutor executor;

    private static final class IntentRunnable implements Runnable {

        /**
         * Weak, so a queued task does not keep a destroyed service reachable; once the service has
         * been collected, run() does nothing.
         */
        private final WeakReference<CancelableIntentService> serviceRef;

        private final Intent intent;

        IntentRunnable(CancelableIntentService cancelableIntentService, Intent intent) {
            serviceRef = new WeakReference<>(cancelableIntentService);
            this.intent = intent;
        }

        @Override
        public void run() {
            CancelableIntentService service = serviceRef.get();
            if (service != null) {
                // Runs on the executor thread, not on the main thread that delivered the intent.
                service.onHandleIntent2(intent);
            }
        }
    }

    public CancelableIntentService() {
        executor = CancelableThreadPoolExecutor.createSingleThread();
    }

    protected abstract void onHandleIntent2(Intent intent);

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A null intent queues nothing and is not passed to onHandleIntent2.
        if (intent != null) {
            String tag = intent.getStringExtra("com.smartatoms.jalvazo.services.CancelableThreadPoolIntentService.extras.TAG");
            // Cancelling before submitting clears older tasks with this tag but not the one queued
            // below. The tag is null when the extra is absent.
            if (intent.getBooleanExtra("com.smartatoms.jalvazo.services.CancelableThreadPoolIntentService.extras.CANCEL_PENDING_TASKS", false)) {
                executor.cancelByTag(tag);
            }

            executor.submitWithTag(tag, new IntentRunnable(this, intent));
        }
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }
}
