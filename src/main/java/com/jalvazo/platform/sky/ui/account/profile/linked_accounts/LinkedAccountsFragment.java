/*
 * Shows the user's account connections in a pull-to-refresh list and opens a connection's details
 * on tap. The view model comes from the activity's ViewModelStore, so it lives at activity scope
 * and outlives this fragment's view. onCreateView inflates the binding, hands it the view model,
 * and attaches the adapter and the refresh and click listeners; onViewCreated then subscribes four
 * observers tied to the view lifecycle. Account updates refill the adapter, the refresh source
 * drives the spinner, message events carrying a link id open the details screen, and error events
 * show a dialog that is given a navigate-up callback.
 */
package com.jalvazo.platform.sky.ui.account.profile.linked_accounts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lifecycle2.EventObserver;
import app.network.errors.CommunicationError;
import app.ui.binding.LinkedAccountsFragmentBinding;
import app.ui.dialog.ErrorDialogPresenter;

import com.jalvazo.platform.sky.model.cloud.account.AccountConnection;
import com.jalvazo.platform.sky.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment that shows the list of linked accounts.
 */
public final class LinkedAccountsFragment extends LinkedAccountsFragmentBase {
    /**
     * Created in the constructor but evaluated only on first use, which calls requireActivity, so
     * the first getDialogHelper call must come after the fragment is attached.
     */
    private final Lazy __dialogHelper$delegate;

    /**
     * Evaluated once per fragment instance with requireContext, so the same adapter and its rows
     * are reused when the view is recreated.
     */
    private final Lazy adapter$delegate;

    /**
     * Resolved through the activity's store, factory and creation extras supplied by the provider
     * classes at the end of this class.
     */
    private final Lazy viewModel$delegate;
    /**
     * Set in onCreateView; each reader in this class throws the uninitialized-property exception
     * if it is still null.
     */
    private LinkedAccountsFragmentBinding binding;

    private static final ErrorDialogPresenter createDialogHelper(LinkedAccountsFragment linkedAccountsFragment) {
        androidx.fragment.app.FragmentActivity activityRequireActivity = linkedAccountsFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity()");
        return new ErrorDialogPresenter(activityRequireActivity);
    }

    private final ErrorDialogPresenter getDialogHelper() {
        return (ErrorDialogPresenter) this.__dialogHelper$delegate.getValue();
    }

    private static final ConnectionsAdapter createAdapter(LinkedAccountsFragment linkedAccountsFragment) {
        Context contextRequireContext = linkedAccountsFragment.requireContext();
        return new ConnectionsAdapter(contextRequireContext);
    }

    private final ConnectionsAdapter getAdapter() {
        return (ConnectionsAdapter) this.adapter$delegate.getValue();
    }

    private final LinkedAccountsViewModel getViewModel() {
        return (LinkedAccountsViewModel) this.viewModel$delegate.getValue();
    }

    private final void observeViewModel() {
        // Observers are bound to the view lifecycle owner, so they are dropped when the view is
        // destroyed and added again on the next onViewCreated without piling up.
        getViewModel().getAccounts().observe(getViewLifecycleOwner(), new LiveDataObserverWrapper(new AccountsChangedCallback(this)));
        getViewModel().getRefreshSource().observe(getViewLifecycleOwner(), new LiveDataObserverWrapper(new RefreshingChangedCallback(this)));
    }

    private final void observeErrors() {
        // Both streams use EventObserver rather than LiveDataObserverWrapper, and both callbacks
        // throw on a null payload.
        getViewModel().getMessages().observe(getViewLifecycleOwner(), new EventObserver(new OpenDetailsCallback(this)));
        getViewModel().getErrorEvents().observe(getViewLifecycleOwner(), new EventObserver(new ErrorCallback(this)));
    }

    private final void setupListeners() {
        // Captured so the listener objects can pass this fragment to the static handlers.
        final LinkedAccountsFragment linkedAccountsFragment = this;
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding = this.binding;
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding2 = null;
        if (linkedAccountsFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            linkedAccountsFragmentBinding = null;
        }
        // A pull gesture asks the view model to reload; the spinner state is then set by the
        // refresh source observed in observeViewModel.
        linkedAccountsFragmentBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                LinkedAccountsFragment.onRefreshPulled(linkedAccountsFragment);
            }
        });
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding3 = this.binding;
        if (linkedAccountsFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            linkedAccountsFragmentBinding2 = linkedAccountsFragmentBinding3;
        }
        linkedAccountsFragmentBinding2.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                LinkedAccountsFragment.onAccountClicked(linkedAccountsFragment, adapterView, view, i, j);
            }
        });
    }

    private static final void onRefreshPulled(LinkedAccountsFragment linkedAccountsFragment) {
        Intrinsics.checkNotNullParameter(linkedAccountsFragment, "this$0");
        linkedAccountsFragment.getViewModel().loadAccounts();
    }

    private static final void onAccountClicked(LinkedAccountsFragment linkedAccountsFragment, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(linkedAccountsFragment, "this$0");
        LinkedAccountsViewModel viewModel = linkedAccountsFragment.getViewModel();
        // Rows are the ConnectionItem objects built in AccountsChangedCallback, looked up by the
        // clicked position.
        ConnectionItem item = (ConnectionItem) linkedAccountsFragment.getAdapter().getItem(i);
        // A null item passes a null id to showMessage instead of failing here.
        viewModel.showMessage(item != null ? item.getId() : null);
    }

    private final void navigateUpAction() {
        FragmentKt.findNavController(this).navigateUp();
    }

    private final void navigateToDetailsAction(String accountLinkId) {
        // The id becomes the action's argument and must be non-null; OpenDetailsCallback checks it
        // before calling.
        FragmentKt.findNavController(this).navigate(LinkedAccountsFragmentDirections.companion.toLinkedAccountDetails(accountLinkId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached here, after onCreateView has set the binding that
        // RefreshingChangedCallback reads.
        observeViewModel();
        observeErrors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LinkedAccountsFragmentBinding layoutInflaterInflate = LinkedAccountsFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(layoutInflaterInflate, "inflate(inflater, container, false)");
        // Stored before setupListeners runs, because that method reads this.binding instead of
        // taking a parameter.
        this.binding = layoutInflaterInflate;
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding = null;
        if (layoutInflaterInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layoutInflaterInflate = null;
        }
        // Lets data-binding expressions in the layout observe LiveData against the view's
        // lifecycle.
        layoutInflaterInflate.setLifecycleOwner(getViewLifecycleOwner());
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding2 = this.binding;
        if (linkedAccountsFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            linkedAccountsFragmentBinding2 = null;
        }
        linkedAccountsFragmentBinding2.setViewModel(getViewModel());
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding3 = this.binding;
        if (linkedAccountsFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            linkedAccountsFragmentBinding3 = null;
        }
        // The first getAdapter call builds the adapter with requireContext, which works here
        // because the fragment is already attached.
        linkedAccountsFragmentBinding3.listView.setAdapter(getAdapter());
        setupListeners();
        LinkedAccountsFragmentBinding linkedAccountsFragmentBinding4 = this.binding;
        if (linkedAccountsFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            linkedAccountsFragmentBinding = linkedAccountsFragmentBinding4;
        }
        View root = linkedAccountsFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public LinkedAccountsFragment() {
        LinkedAccountsFragment linkedAccountsFragment = this;
        // A null extras producer makes CreationExtrasProvider fall back to the activity's
        // defaults; together with the activity's store and factory, this yields the
        // activity-scoped instance.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(linkedAccountsFragment, Reflection.getOrCreateKotlinClass(LinkedAccountsViewModel.class), new ViewModelStoreProvider(linkedAccountsFragment), new CreationExtrasProvider(null, linkedAccountsFragment), new ViewModelFactoryProvider(linkedAccountsFragment));
        // Kotlin's lazy defaults to synchronized mode, so each value is built at most once even if
        // several threads reach it.
        this.__dialogHelper$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return LinkedAccountsFragment.createDialogHelper(LinkedAccountsFragment.this);
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return LinkedAccountsFragment.createAdapter(LinkedAccountsFragment.this);
            }
        });
    }

    /** Adapts a Kotlin function to a LiveData observer. */
    private static final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
        /**
         * Receives each emitted value; its return value is dropped.
         */
        private final Function1 function;

        LiveDataObserverWrapper(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object other) {
            // Two wrappers are equal when they wrap equal functions, so LiveData treats a second
            // wrapper around the same callback as the same observer.
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same function that equals compares, keeping the two consistent.
            return getFunctionDelegate().hashCode();
        }
    }

    /** Fills the adapter with the received connections. */
    private static final class AccountsChangedCallback extends Lambda implements Function1 {
        private final LinkedAccountsFragment fragment;

        AccountsChangedCallback(LinkedAccountsFragment linkedAccountsFragment) {
            super(1);
            this.fragment = linkedAccountsFragment;
        }

        public final void onAccountsChanged(List connections) {
            // Cleared first so each emission replaces the rows rather than appending to them; an
            // empty list leaves the adapter empty.
            this.fragment.getAdapter().clear();
            ArrayAdapter adapter = this.fragment.getAdapter();
            Intrinsics.checkNotNullExpressionValue(connections, "connections");
            // Presized to the list size when it is a Collection, else to 10. For three
            // connections, three ConnectionItem rows are built, each holding only the id and
            // title.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(connections, 10));
            for (AccountConnection accountConnection : (Iterable<AccountConnection>) connections) {
                arrayList.add(new ConnectionItem(accountConnection.getId(), accountConnection.getTitle()));
            }
            adapter.addAll(arrayList);
            this.fragment.getAdapter().notifyDataSetChanged();
        }

        @Override
        public Object invoke(Object value) {
            onAccountsChanged((List) value);
            return Unit.INSTANCE;
        }
    }

    /** Mirrors the refreshing state on the swipe refresh layout. */
    private static final class RefreshingChangedCallback extends Lambda implements Function1 {
        private final LinkedAccountsFragment fragment;

        RefreshingChangedCallback(LinkedAccountsFragment linkedAccountsFragment) {
            super(1);
            this.fragment = linkedAccountsFragment;
        }

        public final void onRefreshingChanged(Boolean isRefreshing) {
            LinkedAccountsFragmentBinding linkedAccountsFragmentBinding = this.fragment.binding;
            if (linkedAccountsFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                linkedAccountsFragmentBinding = null;
            }
            SwipeRefreshLayout refreshLayout = linkedAccountsFragmentBinding.refreshLayout;
            // A null value throws before unboxing; true shows the spinner and false hides it.
            Intrinsics.checkNotNullExpressionValue(isRefreshing, "isRefreshing");
            refreshLayout.setRefreshing(isRefreshing);
        }

        @Override
        public Object invoke(Object value) {
            onRefreshingChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    /** Opens the details of the selected account link. */
    private static final class OpenDetailsCallback extends Lambda implements Function1 {
        private final LinkedAccountsFragment fragment;

        OpenDetailsCallback(LinkedAccountsFragment linkedAccountsFragment) {
            super(1);
            this.fragment = linkedAccountsFragment;
        }

        public final void openDetails(String linkId) {
            Intrinsics.checkNotNullParameter(linkId, "linkId");
            this.fragment.navigateToDetailsAction(linkId);
        }

        @Override
        public Object invoke(Object value) {
            openDetails((String) value);
            return Unit.INSTANCE;
        }
    }

    /** Shows an error dialog that navigates up when dismissed. */
    private static final class ErrorCallback extends Lambda implements Function1 {
        private final LinkedAccountsFragment fragment;

        ErrorCallback(LinkedAccountsFragment linkedAccountsFragment) {
            super(1);
            this.fragment = linkedAccountsFragment;
        }

        public final void showError(CommunicationError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // The mask 6 marks the second and third parameters, passed as null, as taking their
            // defaults; the NavigateUpCallback given last is used as supplied.
            ErrorDialogPresenter.showError$default(this.fragment.getDialogHelper(), error, null, null, new NavigateUpCallback(this.fragment), 6, null);
        }

        @Override
        public Object invoke(Object value) {
            showError((CommunicationError) value);
            return Unit.INSTANCE;
        }
    }

    static final class NavigateUpCallback extends Lambda implements Function0 {
        final LinkedAccountsFragment fragment;

        NavigateUpCallback(LinkedAccountsFragment linkedAccountsFragment) {
            super(0);
            this.fragment = linkedAccountsFragment;
        }

        @Override
        public Object invoke() {
            navigateUp();
            return Unit.INSTANCE;
        }

        public final void navigateUp() {
            // Navigates up through this fragment's NavController.
            this.fragment.navigateUpAction();
        }
    }

    /**
     * Rows are ConnectionItem objects. Given only a layout resource, ArrayAdapter expects the root
     * of linked_accounts_fragment_row to be a TextView and fills it with each item's toString().
     */
    public static final class ConnectionsAdapter extends ArrayAdapter {
        @Override
        public boolean hasStableIds() {
            // Ids are stable because getItemId derives them from the connection id, not from the
            // position.
            return true;
        }

        ConnectionsAdapter(Context context) {
            super(context, R.layout.linked_accounts_fragment_row);
        }

        @Override
        public long getItemId(int position) {
            ConnectionItem connectionItem = (ConnectionItem) getItem(position);
            String id = connectionItem != null ? connectionItem.getId() : null;
            // A missing item or id maps to 0; otherwise the string hash is widened to long, so id
            // "a" gives 97.
            return id != null ? id.hashCode() : 0L;
        }
    }

    /** Supplies the activity's view model store. */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment fragment;

        @Override
        public final ViewModelStore invoke() {
            // Uses the activity's store, so the view model is shared with any other owner asking
            // that store for the same class and survives this fragment being replaced.
            return fragment.requireActivity().getViewModelStore();
        }

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /** Supplies the creation extras, falling back to the activity's defaults. */
    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        final Function0 extrasProducer;
        final Fragment fragment;

        public CreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.fragment = fragment;
        }

        @Override
        public final CreationExtras invoke() {
            // A non-null producer result wins; a null producer, as this class passes, or a null
            // result falls back to the activity's default extras.
            Function0 producer = extrasProducer;
            CreationExtras extras;
            if (producer != null) {
                extras = (CreationExtras) producer.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
            return extras;
        }
    }

    /** Supplies the activity's default view model factory. */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        final Fragment fragment;

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Taken from the activity to match the activity-owned store, not from this fragment's
            // own getDefaultViewModelProviderFactory.
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
