/*
 * Completable that runs side-effect callbacks around a source's lifecycle and leaves its result
 * unchanged unless a callback fails. The inner observer sits between source and downstream and
 * hands itself down as the disposable, so disposal also runs the onEvent action. Completion runs
 * onComplete and then onTerminate, signals downstream, and then runs onAfterTerminate; errors
 * follow the same order with onError. The upstream field doubles as a marker: once it is set to
 * DISPOSED by a failed subscribe callback, later terminal signals from the source are dropped or
 * sent to RxJavaPlugins.
 */
package completable;

import io.reactivex.exceptions.CompositeException;

public final class CompletablePeek extends io.reactivex.Completable {
   final io.reactivex.functions.Action onAfterTerminate;
   final io.reactivex.functions.Action onComplete;
   final io.reactivex.functions.Consumer onError;
   final io.reactivex.functions.Action onEvent;
   final io.reactivex.functions.Consumer onSubscribe;
   final io.reactivex.functions.Action onTerminate;
   final io.reactivex.CompletableSource source;

   public CompletablePeek(io.reactivex.CompletableSource source, io.reactivex.functions.Consumer onSubscribe, io.reactivex.functions.Consumer onError, io.reactivex.functions.Action onComplete, io.reactivex.functions.Action onTerminate, io.reactivex.functions.Action onAfterTerminate, io.reactivex.functions.Action onEvent) {
      this.source = source;
      this.onSubscribe = onSubscribe;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onTerminate = onTerminate;
      this.onAfterTerminate = onAfterTerminate;
      this.onEvent = onEvent;
   }

   protected void subscribeActual(io.reactivex.CompletableObserver observer) {
      this.source.subscribe(new PeekObserver(observer));
   }

   final class PeekObserver implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
      io.reactivex.disposables.Disposable upstream;
      final io.reactivex.CompletableObserver downstream;

      PeekObserver(io.reactivex.CompletableObserver downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onComplete() {
         // Upstream is DISPOSED only after the onSubscribe callback failed and downstream already
         // received that error, so a late completion is ignored.
         if(this.upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            return;
         }

         // If onComplete or onTerminate throws, completion turns into an error downstream, and
         // onAfterTerminate is then not run.
         try {
            CompletablePeek.this.onComplete.run();
            CompletablePeek.this.onTerminate.run();
         } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            this.downstream.onError(error);
            return;
         }

         this.downstream.onComplete();
         this.runAfterTerminate();
      }

      /**
       * Runs after downstream has been signalled, so a failure here cannot reach downstream and
       * goes to io.reactivex.plugins.RxJavaPlugins.onError.
       */
      void runAfterTerminate() {
         try {
            CompletablePeek.this.onAfterTerminate.run();
         } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            io.reactivex.plugins.RxJavaPlugins.onError(error);
         }
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
         // If the subscribe callback throws, the source is disposed and downstream receives
         // onSubscribe and then onError with that failure. It never receives the source's
         // disposable.
         try {
            CompletablePeek.this.onSubscribe.accept(disposable);
         } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            disposable.dispose();
            this.upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
            io.reactivex.internal.disposables.EmptyDisposable.error(error, this.downstream);
            return;
         }

         // validate rejects a second onSubscribe: it keeps the first upstream, disposes the extra
         // disposable and reports the violation to RxJavaPlugins. Only a valid first call forwards
         // this observer downstream.
         if(io.reactivex.internal.disposables.DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }
      }

      @Override
      public void dispose() {
         try {
            // The onEvent action runs before upstream is disposed. If it throws, the failure goes
            // to RxJavaPlugins and upstream is still disposed.
            CompletablePeek.this.onEvent.run();
         } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            io.reactivex.plugins.RxJavaPlugins.onError(error);
         }

         this.upstream.dispose();
      }

      @Override
      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }

      @Override
      public void onError(Throwable error) {
         // After a failed subscribe callback, downstream already has its error, so a source error
         // goes to RxJavaPlugins instead.
         if(this.upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            io.reactivex.plugins.RxJavaPlugins.onError(error);
            return;
         }

         // If onError or onTerminate throws, downstream gets a CompositeException of the source
         // error and the callback error. Unlike the completion path, onAfterTerminate still runs
         // here.
         try {
            CompletablePeek.this.onError.accept(error);
            CompletablePeek.this.onTerminate.run();
         } catch (Throwable callbackError) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
            error = new CompositeException(error, callbackError);
         }

         this.downstream.onError(error);
         this.runAfterTerminate();
      }
   }
}
