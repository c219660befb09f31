/*
 * Shows a screen bound to PriveNixViewModel through a data-binding layout, switches a ViewAnimator
 * between its loading and content children, and reports errors. onCreateView inflates the binding,
 * gives it the ViewModel and the view lifecycle owner, and returns the root. onViewCreated then
 * observes the busy flag and the error stream, so the binding already exists when those observers
 * run. The ViewModel is resolved lazily through a chain of small provider lambdas that use this
 * fragment as the store owner, and the error presenter is built lazily from the host activity. A
 * ConnectionError opens a dialog whose action pops the back stack; any other error shows a toast.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.dialog.ErrorDialogPresenter;

import app.ui.binding.PriveNixBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.network.errors.CommunicationError;
import app.network.errors.ConnectionError;

import app.lifecycle2.EventObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class PriveNixFragment extends HiltBaseFragment {
   /**
    * Built in the constructor, but nothing is looked up until getViewModel first reads it.
    */
   private final Lazy viewModel$delegate;
   private final Lazy errorHandler$delegate;
   /**
    * Assigned in onCreateView; any access before that goes through the uninitialized-property
    * check and throws.
    */
   private PriveNixBinding binding;

   /**
    * Static accessor that lets the inner lambdas read the private binding.
    */
   public static final PriveNixBinding getBinding(PriveNixFragment fragment) {
      return fragment.binding;
   }

   public static final ErrorDialogPresenter getErrorHandlerOf(PriveNixFragment fragment) {
      return fragment.getErrorHandler();
   }

   private final ErrorDialogPresenter getErrorHandler() {
      return (ErrorDialogPresenter)this.errorHandler$delegate.getValue();
   }

   private final PriveNixViewModel getViewModel() {
      return (PriveNixViewModel)this.viewModel$delegate.getValue();
   }

   private final void bindLoadingState() {
      LiveData busy = this.getViewModel().getBusy();
      // Observing with the view lifecycle owner removes the observer when the view is destroyed,
      // even though the fragment itself may live on.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      final class LoadingStateLambda extends Lambda implements Function1 {
         public final void update(Boolean isLoading) {
            PriveNixBinding currentBinding = PriveNixFragment.getBinding(PriveNixFragment.this);
            if (currentBinding == null) {
               // This call always throws, so the null assignment after it is never reached.
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               currentBinding = null;
            }

            ViewAnimator animator = currentBinding.viewAnimator;
            Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
            // The first child is shown while loading, the second once loading is done.
            animator.setDisplayedChild(!isLoading ? 1 : 0);
         }

         LoadingStateLambda() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
         }
      }
      LoadingStateLambda observer = new LoadingStateLambda();
      // Wraps the Kotlin lambda so that LiveData can call it as an Observer.
      busy.observe(owner, new PriveNixFragmentFunctionObserver(observer));
   }

   private final void bindErrorState() {
      final class ErrorLambda extends Lambda implements Function1 {
         public final void handle(CommunicationError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // A ConnectionError gets a dialog that can navigate up; every other CommunicationError
            // gets only a toast.
            if (error instanceof ConnectionError) {
               // The 6 is Kotlin's default-argument bitmask: binary 110 sets bits 1 and 2, so both
               // null arguments take their declared defaults, while the error and the navigate-up
               // action are used as passed.
               ErrorDialogPresenter.showError$default(PriveNixFragment.getErrorHandlerOf(PriveNixFragment.this), error, null, null,
                       new PriveNixFragmentNavigateUpAction(PriveNixFragment.this), 6, null);
            } else {
               PriveNixFragment.getErrorHandlerOf(PriveNixFragment.this).showErrorToast(error);
            }
         }

         ErrorLambda() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.handle((CommunicationError)value);
            return Unit.INSTANCE;
         }
      }
      this.getViewModel().getErrors().observe(this.getViewLifecycleOwner(), new EventObserver(new ErrorLambda()));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The observers are registered only after onCreateView has set binding, so the loading
      // lambda never sees it unset.
      super.onViewCreated(view, savedInstanceState);
      this.bindLoadingState();
      this.bindErrorState();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // With attachToParent false, the inflated view is not added to the container here; the
      // fragment manager adds the returned root itself.
      PriveNixBinding inflated = PriveNixBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
      this.binding = inflated;
      PriveNixBinding current = this.binding;
      ViewDataBinding rootBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.setViewModel(this.getViewModel());
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
      current.setLifecycleOwner(this.getViewLifecycleOwner());
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         rootBinding = current;
      }

      View root = rootBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   public PriveNixFragment() {
      // The fragment provider returns this fragment, and ownerLazy caches it as the
      // ViewModelStoreOwner. The store, extras and factory providers all read that one owner, so
      // the ViewModel lives in this fragment's store. NONE means the first computation of that
      // owner is not locked.
      PriveNixFragmentFragmentProvider fragmentProvider = new PriveNixFragmentFragmentProvider(this);
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PriveNixFragmentStoreOwnerProvider(fragmentProvider));
      // The null producer makes the extras come from the owner's defaults.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PriveNixViewModel.class),
              new PriveNixFragmentStoreProvider(ownerLazy),
              new PriveNixFragmentCreationExtrasProvider(null, ownerLazy),
              new PriveNixFragmentFactoryProvider(this, ownerLazy));
      final class ErrorHandlerFactory extends Lambda implements Function0 {
         @Override
         public final ErrorDialogPresenter invoke() {
            // requireActivity throws if the fragment is not attached, so the presenter must first
            // be requested while it is attached.
            FragmentActivity activity = PriveNixFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return new ErrorDialogPresenter(activity);
         }

         ErrorHandlerFactory() {
            super(0);
         }
      }
      this.errorHandler$delegate = LazyKt.lazy(new ErrorHandlerFactory());
   }
}
