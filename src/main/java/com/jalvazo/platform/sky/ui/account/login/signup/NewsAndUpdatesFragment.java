/*
 * Screen fragment that binds a NewsAndUpdatesViewModel to its layout and closes its host activity
 * on result events, on back press and on the Up button. The view model and an error dialog
 * presenter are both created lazily. The view model goes through the provider classes in this
 * package, which all read one shared store-owner lazy that resolves to this fragment. After the
 * view is created, three view model event streams are observed by listener objects that call back
 * into this fragment through its static helpers.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.ui.dialog.ErrorDialogPresenter;

import app.ui.binding.NewsAndUpdatesBindingBase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.lifecycle2.EventObserver;

public final class NewsAndUpdatesFragment extends HiltNewsAndUpdatesFragment {
    /**
     * Assigned in onCreateView and null before then.
     */
    private NewsAndUpdatesBindingBase binding;
    private final Lazy loadingDialogLazy;
    private final Lazy viewModelLazy;

    public NewsAndUpdatesFragment() {
        // The owner lazy skips locking (NONE) and is shared by the store, extras and factory
        // providers, so all three resolve the same owner. ParentFragmentProvider yields this
        // fragment, which scopes the view model to it.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new ParentFragmentProvider(this)));
        // A null extras producer makes CreationExtrasProvider fall back to the owner's default
        // extras. Nothing is built until getViewModel is first called.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NewsAndUpdatesViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new ViewModelFactoryProvider(this, lazy));
        // Uses the default synchronized lazy mode, unlike the owner lazy above.
        this.loadingDialogLazy = LazyKt.lazy(new LoadingDialogProvider(this));
    }

    private final void finishActivity() {
        requireActivity().finish();
    }

    /**
     * These static bridges let the package's listener classes reach the private finishActivity and
     * getLoadingDialog.
     */
    public static final void finishFromFragment(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        newsAndUpdatesFragment.finishActivity();
    }

    public static final ErrorDialogPresenter loadingDialogOf(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        return newsAndUpdatesFragment.getLoadingDialog();
    }

    private final ErrorDialogPresenter getLoadingDialog() {
        return (ErrorDialogPresenter) this.loadingDialogLazy.getValue();
    }

    private final NewsAndUpdatesViewModel getViewModel() {
        return (NewsAndUpdatesViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Object obj = new DismissListener(this);
        // Tying each observer to the view lifecycle owner, rather than the fragment, keeps
        // registrations in step with the view, which can be destroyed and recreated while the
        // fragment lives.
        getViewModel().getResult().observe(getViewLifecycleOwner(), new EventObserver((Function1) obj));
        obj = new ErrorListener(this);
        getViewModel().getCommunicationError().observe(getViewLifecycleOwner(), new EventObserver((Function1) obj));
        obj = new SuccessListener(this);
        // Generic-error events are routed to SuccessListener, which shows the presenter's dialog
        // and hands it a DismissAction.
        getViewModel().getGenericError().observe(getViewLifecycleOwner(), new EventObserver((Function1) obj));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment does not receive onOptionsItemSelected for the Up item.
        setHasOptionsMenu(true);
        // Registering with this fragment as the lifecycle owner removes the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling first stops this callback from catching another back press while the
                // activity finishes.
                setEnabled(false);
                NewsAndUpdatesFragment.finishFromFragment(NewsAndUpdatesFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NewsAndUpdatesBindingBase inflate = NewsAndUpdatesBindingBase.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The view model and the view lifecycle owner are both set so the layout's bindings can
        // read view model values and follow their changes.
        inflate.setViewModel(getViewModel());
        NewsAndUpdatesBindingBase newsAndUpdatesBindingBase = this.binding;
        if (newsAndUpdatesBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            newsAndUpdatesBindingBase = null;
        }
        newsAndUpdatesBindingBase.setLifecycleOwner(getViewLifecycleOwner());
        NewsAndUpdatesBindingBase newsAndUpdatesBindingBase2 = this.binding;
        if (newsAndUpdatesBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            newsAndUpdatesBindingBase2 = null;
        }
        View root = newsAndUpdatesBindingBase2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the Up item in the action bar. It finishes the whole activity
        // instead of popping a back stack.
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        } else if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            return false;
        }
    }
}
