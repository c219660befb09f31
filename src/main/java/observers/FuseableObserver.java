/*
 * Base for pass-through observers that sit between an upstream and a downstream Observer and
 * expose the upstream's fusion queue as their own. onSubscribe stores the upstream, keeps it as
 * queue when it is a QueueDisposable, and lets subclasses veto or extend the handshake through
 * beforeDownstream and afterDownstream around the downstream onSubscribe call. The done flag lets
 * onComplete and onError deliver at most one terminal signal, and a later error goes to
 * RxJavaPlugins.
 */
package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class FuseableObserver implements Observer, QueueDisposable {
   protected boolean done;
   protected final Observer downstream;
   protected QueueDisposable queue;
   protected int sourceMode;
   protected Disposable upstream;

   public FuseableObserver(Observer downstream) {
      this.downstream = downstream;
   }

   @Override
   public void onComplete() {
      if(!this.done) {
         this.done = true;
         this.downstream.onComplete();
      }
   }

   protected void afterDownstream() {
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      // validate rejects a second subscription by disposing the new Disposable and reporting it,
      // so upstream and queue are set only once.
      if(DisposableHelper.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         if(disposable instanceof QueueDisposable) {
            this.queue = (QueueDisposable)disposable;
         }

         // When a subclass returns false from beforeDownstream, the downstream never receives
         // onSubscribe.
         if(this.beforeDownstream()) {
            this.downstream.onSubscribe(this);
            this.afterDownstream();
         }
      }

   }

   @Override
   public void clear() {
      // queue stays null when the upstream is not a QueueDisposable, so clear and isEmpty need a
      // fusing upstream.
      this.queue.clear();
   }

   @Override
   public void dispose() {
      this.upstream.dispose();
   }

   protected boolean beforeDownstream() {
      return true;
   }

   protected final void fail(Throwable error) {
      // Fatal errors are rethrown at once; otherwise the upstream is cancelled before the error is
      // delivered, so it stops emitting.
      Exceptions.throwIfFatal(error);
      this.upstream.dispose();
      this.onError(error);
   }

   // Asks the upstream queue for fusion unless boundary fusion (bit 4) is requested.
   protected final int requestFusionMode(int mode) {
      QueueFuseable upstreamQueue = this.queue;
      // Example: mode 2 with a fusing upstream returns the upstream's answer and records it in
      // sourceMode, while mode 6 (asynchronous plus boundary) returns 0 without asking.
      if(upstreamQueue != null && (mode & 4) == 0) {
         mode = upstreamQueue.requestFusion(mode);
         // A refusal of 0 leaves sourceMode as it was.
         if(mode != 0) {
            this.sourceMode = mode;
         }

         return mode;
      } else {
         return 0;
      }
   }

   @Override
   public boolean isDisposed() {
      return this.upstream.isDisposed();
   }

   @Override
   public boolean isEmpty() {
      return this.queue.isEmpty();
   }

   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public void onError(Throwable error) {
      if(this.done) {
         RxJavaPlugins.onError(error);
      } else {
         this.done = true;
         this.downstream.onError(error);
      }
   }
}
