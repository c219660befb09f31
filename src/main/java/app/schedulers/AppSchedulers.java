package app.schedulers;

import listeners.r_2;

import java.util.concurrent.Callable;

import vb.j_2;
import vb.k_2;

public abstract class AppSchedulers {

    static final r_2 singleScheduler = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());

    static final r_2 computationScheduler = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());

    static final r_2 ioScheduler = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());

    /**
     * Taken directly from k_2.d(), with no supplier or holder like the others.
     */
    static final r_2 trampolineScheduler = k_2.d();

    static final r_2 newThreadScheduler = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());


    /**
     * Returns the shared scheduler for computation-bound work.
     */
    public static r_2 getComputationScheduler() {
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Returns the shared scheduler for IO-bound work.
     */
    public static r_2 getIoScheduler() {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * JVM class initialization runs once and is thread-safe, so each holder builds its scheduler
     * at most once without locks.
     */
    static final class ComputationSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            // The first read of this field loads ComputationHolder and constructs its scheduler.
            return ComputationHolder.scheduler;
        }
    }

    static final class SingleSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class IoSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return IoHolder.scheduler;
        }
    }

    // Holders create each scheduler lazily on first access.
    abstract static class NewThreadHolder {
        static final r_2 scheduler = new vb.d_2();
    }

    abstract static class IoHolder {
        static final r_2 scheduler = new vb.c_2();
    }

    abstract static class ComputationHolder {
        static final r_2 scheduler = new vb.b_2();
    }

    abstract static class SingleHolder {
        static final r_2 scheduler = new j_2();
    }
}
