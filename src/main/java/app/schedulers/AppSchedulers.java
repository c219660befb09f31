/*
 * Creates RxJava's standard schedulers and exposes the computation and IO ones. Each field passes
 * a supplier to an RxJavaPlugins init hook, which either calls the supplier or lets an installed
 * init handler substitute its own scheduler. Each supplier returns a static field of a nested
 * holder class, which the JVM initializes on first touch. The getters then run the per-call
 * RxJavaPlugins hooks, so handlers installed later still apply.
 */
package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;


public abstract class AppSchedulers {

    /**
     * These init calls run during AppSchedulers' static initialization, so any init handler must
     * be set in RxJavaPlugins before this class is first used.
     */
    static final Scheduler singleScheduler = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());

    static final Scheduler computationScheduler = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());

    static final Scheduler ioScheduler = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());

    /**
     * Taken directly from TrampolineScheduler.instance(), with no supplier or holder like the others.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());


    /**
     * Returns the shared scheduler for computation-bound work.
     */
    public static Scheduler getComputationScheduler() {
        // The hook runs on every call, so a scheduler handler set or reset after class load
        // changes what callers receive.
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Returns the shared scheduler for IO-bound work.
     */
    public static Scheduler getIoScheduler() {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Reading the holder field inside call ties scheduler construction to the moment RxJavaPlugins
     * invokes the supplier.
     */
    static final class ComputationSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class SingleSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class IoSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    // Holders create each scheduler lazily on first access.
    abstract static class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    abstract static class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }
}
