/*
 * Runs requests through the same path as RequestRunner but holds a reentrant lock owned by each
 * runner, so concurrent execute calls on one runner take turns.
 */
package app.jalvazo.net;

import com.jalvazo.platform.client.RequestResult2;

import java.io.InterruptedIOException;
import java.util.concurrent.locks.ReentrantLock;

final class LockingRequestRunner extends RequestRunner {
    private final ReentrantLock lock = new ReentrantLock();

    protected LockingRequestRunner() {
        // empty
    }

    @Override
    public RequestResult2 execute() {
        RequestResult2 requestResult;
        try {
            // If the thread is interrupted while waiting, the request is never sent and a result
            // wrapping InterruptedIOException is returned.
            lock.lockInterruptibly();
        } catch (InterruptedException e) {
            return new RequestResult2<>(new InterruptedIOException());
        }
        try {
            requestResult = super.execute();
        } finally {
            lock.unlock();
        }
        return requestResult;
    }
}
