/*
 * Screen that lets the user contact support for a device. Navigation arguments, read lazily from
 * the fragment bundle as a SupportViewModel, supply the device id. A ContactSupportViewModel
 * drives the screen; it is created on first use from the injected assisted factory and that id,
 * and kept in this fragment's own store. onCreateView inflates the layout, sets its texts and
 * wires the support button to sendSupportEmail. onViewCreated then subscribes to the view model's
 * state and events with the view lifecycle. Email events open a mail chooser, and error events
 * show dialogs through a lazily built ErrorDialogPresenter.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import support.EmailParams;
import support.SupportIcon;
import support.SupportViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.dialog.ErrorDialogPresenter;

import androidx.navigation.NavArgsLazy;

import app.ui.binding.FrameContentBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.lifecycle2.EventObserver;

import app.network.errors.CommunicationError;

import com.jalvazo.platform.sky.R;

public final class ContactSupportFragment extends HiltContactSupportBaseFragment {
    /**
     * Navigation arguments are decoded on the first getValue from the bundle ArgumentsProvider
     * returns; a missing bundle makes that first read throw IllegalStateException.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SupportViewModel.class), new ArgumentsProvider(this));
    /**
     * Set by ContactSupportFragmentInjector during attach; it must be set before the view model is
     * first created, since FactoryProvider reads it then.
     */
    public ContactSupportViewModel.AssistedFactory viewModelAssistedFactory;
    /**
     * Set in onCreateView; the observers and the click listener all read it through this field.
     */
    private FrameContentBinding binding;

    private final Lazy supportViewModel;

    private final Lazy notifier;

    public ContactSupportFragment() {
        // Runs only when the view model is first created, pairing the assisted factory with the
        // device id read from the navigation arguments at that moment.
        final class FactoryProvider extends Lambda implements Function0 {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new ContactSupportViewModel.Factory(ContactSupportFragment.this.getViewModelAssistedFactory(),
                        ContactSupportFragment.getViewModelOf(ContactSupportFragment.this).getDeviceId());
            }

            FactoryProvider() {
                super(0);
            }
        }
        FactoryProvider factoryProvider = new FactoryProvider();
        // Returns this fragment itself, so the view model lives in this fragment's own
        // ViewModelStore.
        ParentFragmentProvider fragmentProvider = new ParentFragmentProvider(this);
        // One owner lazy is shared by the store and the creation extras producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // No extras producer is passed (null), so creation extras fall back to the defaults of
        // that same owner.
        supportViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContactSupportViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), factoryProvider);
        final class NotifierProvider extends Lambda implements Function0 {
            @Override
            public final ErrorDialogPresenter invoke() {
                FragmentActivity activity = ContactSupportFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return new ErrorDialogPresenter(activity);
            }

            NotifierProvider() {
                super(0);
            }
        }
        // Built on first use, and requireActivity throws if the fragment is detached at that
        // point; only the event observers below reach it.
        notifier = LazyKt.lazy(new NotifierProvider());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the parent here, because the fragment machinery places the returned root
        // into the container.
        FrameContentBinding viewKt = FrameContentBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewKt, "inflate(inflater, container, false)");
        binding = viewKt;
        FrameContentBinding binding = null;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewKt = null;
        }
        // INVISIBLE hides the labels while keeping their space in the layout.
        viewKt.content.llLabels.setVisibility(View.INVISIBLE);
        viewKt = this.binding;
        if (viewKt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewKt = null;
        }
        viewKt.content.tvSupportIntro.setText(this.getString(R.string.support_underlying_message));
        viewKt = this.binding;
        if (viewKt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewKt = null;
        }
        viewKt.content.btnSupport.setText(this.getString(R.string.contact_support));
        viewKt = this.binding;
        if (viewKt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewKt = null;
        }
        viewKt.content.tvInstallImageIntro.setText(this.getString(R.string.support_install_image_intro));
        // Must follow the binding assignment, because setupClickListeners reads the binding field.
        this.setupClickListeners();
        viewKt = this.binding;
        if (viewKt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = viewKt;
        }
        FrameLayout frameLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return (View) frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observation starts here because it uses getViewLifecycleOwner, which exists only once
        // the view has been created.
        this.observeViewModel();
        this.observeEvents();
    }

    private SupportViewModel getViewModel() {
        return (SupportViewModel) this.viewModel.getValue();
    }

    private ErrorDialogPresenter getNotifier() {
        return (ErrorDialogPresenter) this.notifier.getValue();
    }

    private ContactSupportViewModel getSupportViewModel() {
        return (ContactSupportViewModel) this.supportViewModel.getValue();
    }

    private void observeViewModel() {
        LiveData productIcon = this.getSupportViewModel().getProductIcon();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class SupportIconObserver extends Lambda implements Function1 {
            public final void onIconChanged(SupportIcon icon) {
                // A null icon leaves the image as it was.
                if (icon != null) {
                    ContactSupportFragment fragment = ContactSupportFragment.this;
                    // A resource id, when present, is shown first. An icon URL, when present, is
                    // then loaded by Glide into the same ImageView, so with both set the Glide
                    // request replaces the resource image once it loads.
                    Number number = icon.getIconResId();
                    FrameContentBinding binding = null;
                    if (number != null) {
                        int intValue = number.intValue();
                        FrameContentBinding binding1 = getBindingOf(fragment);
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            binding1 = null;
                        }
                        binding1.content.productIconLayout.ivProductIcon.setImageResource(intValue);
                    }
                    String s = icon.getIconUrl();
                    if (s != null) {
                        RequestBuilder requestBuilder = Glide.with(fragment.requireContext()).load(s);
                        FrameContentBinding binding2 = getBindingOf(fragment);
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            binding = binding2;
                        }
                        requestBuilder.into(binding.content.productIconLayout.ivProductIcon);
                    }
                }
            }

            SupportIconObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onIconChanged((SupportIcon) value);
                return Unit.INSTANCE;
            }
        }
        SupportIconObserver iconObserver = new SupportIconObserver();
        productIcon.observe(lifecycleOwner, new ObserverWrapper(iconObserver));
        LiveData shapeRecognized = this.getSupportViewModel().getShapeRecognized();
        LifecycleOwner lifecycleOwner1 = this.getViewLifecycleOwner();
        final class LoadingVisibilityObserver extends Lambda implements Function1 {
            public final void onLoadingChanged(Boolean isLoading) {
                FrameContentBinding binding = getBindingOf(ContactSupportFragment.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                ImageView imageView = binding.content.productIconLayout.ivUnrecognizedShape;
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                // True gives 8 (GONE) and hides the unrecognized-shape image; false gives 0
                // (VISIBLE). A null value fails the not-null check above with an exception.
                imageView.setVisibility((Boolean) isLoading != false ? 8 : 0);
            }

            LoadingVisibilityObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onLoadingChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        LoadingVisibilityObserver loadingObserver = new LoadingVisibilityObserver();
        shapeRecognized.observe(lifecycleOwner1, new ObserverWrapper(loadingObserver));
        LiveData isLoading = this.getSupportViewModel().isLoading();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        final class ClickableObserver extends Lambda implements Function1 {
            public final void onClickableChanged(Boolean isLoading) {
                FrameContentBinding binding = getBindingOf(ContactSupportFragment.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                // The support button stops taking clicks while isLoading is true, so taps during
                // loading do not reach sendSupportEmail.
                binding.content.btnSupport.setClickable(!(Boolean) isLoading);
            }

            ClickableObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onClickableChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        ClickableObserver clickableObserver = new ClickableObserver();
        isLoading.observe(lifecycleOwner2, new ObserverWrapper(clickableObserver));
    }

    private void setupClickListeners() {
        FrameContentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ContactSupportFragment fragment = this;
        // Each tap asks the view model for a support email; the resulting parameters come back
        // through getEmailEvent, which observeEvents watches.
        binding.content.btnSupport.setOnClickListener((view) -> onSendClicked(fragment, view));
    }

    private static final void onSendClicked(ContactSupportFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSupportViewModel().sendSupportEmail();
    }

    private void observeEvents() {
        final class EmailParamsObserver extends Lambda implements Function1 {
            public final void onEmailParams(EmailParams params) {
                Intrinsics.checkNotNullParameter(params, "params");
                // EmailParams from the email event go straight to sendEmail, which opens the mail
                // chooser.
                ContactSupportFragment.sendEmailOf(ContactSupportFragment.this, params);
            }

            EmailParamsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onEmailParams((EmailParams) value);
                return Unit.INSTANCE;
            }
        }
        // Each event stream is wrapped in EventObserver and tied to the view lifecycle, so
        // handlers stop once the view is destroyed.
        this.getSupportViewModel().getEmailEvent().observe(this.getViewLifecycleOwner(), new EventObserver(new EmailParamsObserver()));
        final class MessageObserver extends Lambda implements Function1 {
            public final void onMessage(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // No dismiss, retry or cancel action.
                ContactSupportFragment.getNotifierOf(ContactSupportFragment.this).showError(it, null, null, null);
            }

            MessageObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onMessage((CommunicationError) value);
                return Unit.INSTANCE;
            }
        }
        this.getSupportViewModel().getSupportEvent().observe(this.getViewLifecycleOwner(), new EventObserver(new MessageObserver()));
        final class DismissObserver extends Lambda implements Function1 {
            public final void onDismiss(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The $default helper with mask 1 lets the first parameter use its declared
                // default instead of the passed null.
                ErrorDialogPresenter.showDialog$default(getNotifierOf(ContactSupportFragment.this), null, 1, null);
            }

            DismissObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onDismiss((Unit) value);
                return Unit.INSTANCE;
            }
        }
        this.getSupportViewModel().getErrorEvent().observe(this.getViewLifecycleOwner(), new EventObserver(new DismissObserver()));
    }

    private void sendEmail(EmailParams params) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(("mailto:" + params.getTo() + "?subject=") + Uri.encode(params.getSubject()) + "&body=" + Uri.encode(params.getBody())));
        // The subject is also passed as EXTRA_SUBJECT, alongside the copy in the URI.
        intent.putExtra("android.intent.extra.SUBJECT", params.getSubject());
        // A chooser titled by R.string.send_email lets the user pick the mail app.
        this.startActivity(Intent.createChooser(intent, this.getString(R.string.send_email)));
    }

    /**
     * These static accessors give the local observer and provider classes a route to this
     * fragment's private members.
     */
    public static final SupportViewModel getViewModelOf(ContactSupportFragment fragment) {
        return fragment.getViewModel();
    }

    public static final FrameContentBinding getBindingOf(ContactSupportFragment fragment) {
        return fragment.binding;
    }

    public static final ErrorDialogPresenter getNotifierOf(ContactSupportFragment fragment) {
        return fragment.getNotifier();
    }

    public static final void sendEmailOf(ContactSupportFragment fragment, EmailParams params) {
        fragment.sendEmail(params);
    }

    public final ContactSupportViewModel.AssistedFactory getViewModelAssistedFactory() {
        ContactSupportViewModel.AssistedFactory factory = this.viewModelAssistedFactory;
        if (factory != null) {
            return factory;
        }
        // Throws UninitializedPropertyAccessException when injection has not run yet.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }
}
