/*
 * Completable that, when the source fails, asks a mapper for a fallback completable and continues
 * with it. Downstream then sees the fallback's result instead of the first error. One sequential
 * disposable, given to downstream at subscription, holds the disposable of whichever source is
 * active, so disposing downstream cancels either the original or the fallback. Only the source's
 * error goes through the mapper; an error from the fallback is passed straight downstream.
 */
package completable;

import io.reactivex.exceptions.CompositeException;

public final class CompletableResumeNext extends io.reactivex.Completable {
   final io.reactivex.functions.Function errorMapper;
   final io.reactivex.CompletableSource source;

   public CompletableResumeNext(io.reactivex.CompletableSource source, io.reactivex.functions.Function errorMapper) {
      this.source = source;
      this.errorMapper = errorMapper;
   }

   protected void subscribeActual(io.reactivex.CompletableObserver observer) {
      io.reactivex.internal.disposables.SequentialDisposable sequentialDisposable = new io.reactivex.internal.disposables.SequentialDisposable();
      // Downstream gets the shared disposable before the source is subscribed, so it can cancel
      // even before the source calls onSubscribe.
      observer.onSubscribe(sequentialDisposable);
      this.source.subscribe(new ResumeNextObserver(observer, sequentialDisposable));
   }

   final class ResumeNextObserver implements io.reactivex.CompletableObserver {
      final io.reactivex.CompletableObserver downstream;
      final io.reactivex.internal.disposables.SequentialDisposable sequentialDisposable;

      ResumeNextObserver(io.reactivex.CompletableObserver downstream, io.reactivex.internal.disposables.SequentialDisposable sequentialDisposable) {
         this.downstream = downstream;
         this.sequentialDisposable = sequentialDisposable;
      }

      @Override
      public void onComplete() {
         this.downstream.onComplete();
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
         // update disposes whatever disposable was held before. Each new subscription therefore
         // replaces and cancels the one it follows.
         this.sequentialDisposable.update(disposable);
      }

      @Override
      public void onError(Throwable error) {
         io.reactivex.CompletableSource fallback;
         try {
            fallback = (io.reactivex.CompletableSource) CompletableResumeNext.this.errorMapper.apply(error);
         } catch (Throwable mapperError) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(mapperError);
            this.downstream.onError(new CompositeException(mapperError, error));
            return;
         }

         // A null fallback becomes a NullPointerException whose cause is the original source
         // error, and no fallback is subscribed.
         if(fallback == null) {
            Throwable nullError = new NullPointerException("The CompletableConsumable returned is null");
            nullError.initCause(error);
            this.downstream.onError(nullError);
            return;
         }

         // Continue with the source returned for the error
         fallback.subscribe(new FallbackObserver());
      }

      /**
       * Observer for the fallback source. It forwards completion and errors downstream and stores
       * its disposable in the shared sequential disposable, so disposal reaches the fallback too.
       */
      final class FallbackObserver implements io.reactivex.CompletableObserver {
         @Override
         public void onComplete() {
            ResumeNextObserver.this.downstream.onComplete();
         }

         @Override
         public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            ResumeNextObserver.this.sequentialDisposable.update(disposable);
         }

         @Override
         public void onError(Throwable error) {
            ResumeNextObserver.this.downstream.onError(error);
         }
      }
   }
}
