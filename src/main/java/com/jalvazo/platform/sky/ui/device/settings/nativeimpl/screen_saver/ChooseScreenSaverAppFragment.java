/*
 * Lets the user pick a screen saver from apps reported by a ScreenSaverSettingsViewModel held at
 * activity scope. onCreateView inflates the binding and attaches the list adapter and the view
 * model. onViewCreated then observes the view model and sets the click listener, so the binding
 * must exist before those run. Each app list update clears the adapter, refills it with one item
 * per widget (or one per app without widgets), sorted by title, and re-checks the row matching the
 * selected widget uuid. Clicking a row asks the view model to select that item's widget uuid, and
 * error events open a dialog.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.network.errors.CommunicationError;
import app.ui.binding.ScreenSaverSettingsBinding;
import app.ui.dialog.ErrorDialogPresenter;
import app.lifecycle2.EventObserver;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.model.apps.DeviceApp;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;

import device.screensaver.ScreenSaverWidgetAdapter;
import device.screensaver.ScreenSaverWidgetItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ChooseScreenSaverAppFragment extends Fragment {
    /**
     * Created on first use with requireContext, so it must not be read before the fragment is
     * attached.
     */
    private final Lazy appListAdapter$delegate;
    /**
     * Built lazily from requireActivity and used to show communication errors.
     */
    private final Lazy dialogHelper$delegate;
    /**
     * Assigned in onCreateView; every reader throws if it is still unset.
     */
    private ScreenSaverSettingsBinding binding;
    /**
     * Store, extras and factory all come from the host activity, so fragments of the same activity
     * share one view model instance. No extras producer is given, so the activity's default extras
     * are used.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScreenSaverSettingsViewModel.class), new ChooseScreenSaverAppFragmentViewModelStoreSupplier(this),
            new ChooseScreenSaverAppFragmentCreationExtrasSupplier(null, this), new ChooseScreenSaverAppFragmentFactorySupplier(this));

    private final ErrorDialogPresenter getDialogHelper() {
        return (ErrorDialogPresenter) dialogHelper$delegate.getValue();
    }

    /**
     * These static accessors let the local callback classes reach private members.
     */
    public static final ErrorDialogPresenter getDialogHelperOf(ChooseScreenSaverAppFragment chooseScreenSaverAppFragment) {
        return chooseScreenSaverAppFragment.getDialogHelper();
    }

    private final ScreenSaverWidgetAdapter getAppListAdapter() {
        return (ScreenSaverWidgetAdapter) appListAdapter$delegate.getValue();
    }

    public static final ScreenSaverWidgetAdapter getAppListAdapterOf(ChooseScreenSaverAppFragment chooseScreenSaverAppFragment) {
        return chooseScreenSaverAppFragment.getAppListAdapter();
    }

    private final ScreenSaverSettingsViewModel getViewModel() {
        return (ScreenSaverSettingsViewModel) viewModel$delegate.getValue();
    }

    public static final ScreenSaverSettingsViewModel getViewModelOf(ChooseScreenSaverAppFragment chooseScreenSaverAppFragment) {
        return chooseScreenSaverAppFragment.getViewModel();
    }

    private final void observeViewModel() {
        // Observers are bound to the view lifecycle owner, so they stop with the view and are
        // added again on the next onViewCreated.
        LiveData apps = getViewModel().getScreenSaverCapableApps();
        // Refills the list whenever the available screen saver apps change
        final class AppsLoadedCallback extends Lambda implements Function1 {
            public final void onAppsLoaded(List list) {
                // Clearing first makes each emission replace the items rather than append to them.
                ChooseScreenSaverAppFragment.getAppListAdapterOf(ChooseScreenSaverAppFragment.this).clear();
                ArrayAdapter adapter = ChooseScreenSaverAppFragment.getAppListAdapterOf(ChooseScreenSaverAppFragment.this);
                ChooseScreenSaverAppFragment fragment = ChooseScreenSaverAppFragment.this;
                Intrinsics.checkNotNullExpressionValue(list, "screenSaverApps");
                adapter.addAll((Collection) ChooseScreenSaverAppFragment.buildItemsOf(fragment, list));
                ChooseScreenSaverAppFragment selectedFragment = ChooseScreenSaverAppFragment.this;
                // Re-applies the current selection after the refill, because the new items may sit
                // at different positions; the selected uuid read from the LiveData may be null.
                ChooseScreenSaverAppFragment.checkItemOf(selectedFragment, (String) ChooseScreenSaverAppFragment.getViewModelOf(selectedFragment).getWidgetOfScreenSaver().getValue());
            }

            AppsLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onAppsLoaded((List) value);
                return Unit.INSTANCE;
            }
        }
        final AppsLoadedCallback appsLoadedCallback = new AppsLoadedCallback();
        apps.observe(getViewLifecycleOwner(),(ChooseScreenSaverAppFragmentFunctionObserver)(new ChooseScreenSaverAppFragmentFunctionObserver(appsLoadedCallback)));
        LiveData selectedWidgetUuid = getViewModel().getWidgetOfScreenSaver();
        final class SelectedWidgetCallback extends Lambda implements Function1 {
            public final void onSelectedWidgetChanged(String uuid) {
                // A selection change alone re-checks the matching row without rebuilding the list.
                ChooseScreenSaverAppFragment.checkItemOf(ChooseScreenSaverAppFragment.this, uuid);
            }

            SelectedWidgetCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onSelectedWidgetChanged((String) value);
                return Unit.INSTANCE;
            }
        }
        final SelectedWidgetCallback screenSaverNameCallback = new SelectedWidgetCallback();
        selectedWidgetUuid.observe(getViewLifecycleOwner(),(ChooseScreenSaverAppFragmentFunctionObserver)( new ChooseScreenSaverAppFragmentFunctionObserver(screenSaverNameCallback)));
        final class ShowMessageCallback extends Lambda implements Function1 {
            public final void onCommunicationError(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChooseScreenSaverAppFragment.getDialogHelperOf(ChooseScreenSaverAppFragment.this).showError(it, null, null, null);
            }

            ShowMessageCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onCommunicationError((CommunicationError) value);
                return Unit.INSTANCE;
            }
        }
        final ShowMessageCallback showMessageCallback = new ShowMessageCallback();
        // Each error event is passed to the dialog helper with the three trailing arguments left
        // null.
        getViewModel().getErrorEvents().observe(getViewLifecycleOwner(), new EventObserver(showMessageCallback));
    }

    private final void setupListeners() {
        ScreenSaverSettingsBinding binding = this.binding;
        if (binding == null) {
            // throwUninitializedPropertyAccessException always throws, so binding is non-null past
            // this check.
            Intrinsics.throwUninitializedPropertyAccessException("binding");

        }

        binding.list.setOnItemClickListener((adapterView, view, position, id) -> ChooseScreenSaverAppFragment.onAppClicked(this,adapterView,view,position,id));

    }

    private static final void onAppClicked(ChooseScreenSaverAppFragment this$0, AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Looks up the item by clicked position; a null item is ignored and nothing is selected.
        ScreenSaverWidgetItem item = (ScreenSaverWidgetItem) this$0.getAppListAdapter().getItem(position);
        if (item != null) {
            this$0.getViewModel().selectWidget(item.getWidgetUuid());
        }
    }

    /**
     * Scans every row and checks each one whose widget uuid equals uuid, case-sensitively since
     * ignoreCase is false. A null uuid matches rows whose item or uuid is null. Rows that do not
     * match are not unchecked here.
     */
    private final void checkMatchingItem(String uuid) {
        int i = 0;
        for (int endIndex = getAppListAdapter().getCount(); i < endIndex; i++) {
            ScreenSaverWidgetItem item = (ScreenSaverWidgetItem) getAppListAdapter().getItem(i);
            if (StringsKt.equals(item != null ? item.getWidgetUuid() : null, uuid, false)) {
                ScreenSaverSettingsBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.list.setItemChecked(i, true);
            }
        }
    }

    public static final void checkItemOf(ChooseScreenSaverAppFragment chooseScreenSaverAppFragment, String str) {
        chooseScreenSaverAppFragment.checkMatchingItem(str);
    }

    public static final List buildItemsOf(ChooseScreenSaverAppFragment chooseScreenSaverAppFragment, List list) {
        return chooseScreenSaverAppFragment.buildItems(list);
    }

    /**
     * Flattens apps into list items. An app with a null or empty widget list gives one item keyed
     * by its package name. Otherwise each widget gives one item keyed by its id, titled by the
     * widget title or else the app title or else an empty string, with the app's icon. For
     * example, an app without widgets plus an app with two widgets give three items.
     */
    private final List buildItems(List<DeviceApp> apps) {
        List list = new ArrayList();
        for (DeviceApp app : apps) {

            List<DeviceAppWidget> widgets = app.getWidgets();
            if (widgets == null || widgets.isEmpty()) {
                String id = app.getPackageName();
                String appTitle = app.getTitle();
                String title = appTitle == null ? "" : appTitle;
                String icon = app.getIcon();
                list.add(new ScreenSaverWidgetItem(title, id, icon));
            } else {
                List<DeviceAppWidget> appWidgets = app.getWidgets();

                if (appWidgets != null) {
                    for (DeviceAppWidget widget : appWidgets) {
                        String widgetId = widget.getId();
                        String title = widget.getTitle();
                        if (title == null && (title = app.getTitle()) == null) {
                            title = "";
                        }
                        String icon = app.getIcon();

                        list.add((new ScreenSaverWidgetItem(title, widgetId, icon)));
                    }
                }
            }
        }
        List appList = (List)list;
        // Sorts by title with the comparator only when there are at least two items.
        if (appList.size() > 1) {
            CollectionsKt.sortWith(appList, (Comparator)(new ChooseScreenSaverAppFragmentAppItemComparator()));
        }

        return appList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored first because setupListeners and checkMatchingItem read it later.
        ScreenSaverSettingsBinding inflate = ScreenSaverSettingsBinding.inflate(inflater, container,false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        ScreenSaverSettingsBinding binding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // Setting the adapter here first creates the lazy adapter, which needs the context that is
        // available by onCreateView.
        inflate.list.setAdapter(getAppListAdapter());
        ScreenSaverSettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding2;
        }
        // Gives the layout the view model for its own bindings.
        binding.setViewModel(getViewModel());
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * The adapter and dialog helper are only wrapped in lazy holders here; requireContext and
     * requireActivity run on first access, after attach.
     */
    public ChooseScreenSaverAppFragment() {
        class ItemAdapterFactory extends Lambda implements Function0 {

            public final ScreenSaverWidgetAdapter invoke() {
                Context requireContext = ChooseScreenSaverAppFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                return new ScreenSaverWidgetAdapter(requireContext);
            }

            ItemAdapterFactory() {
                super(0);
            }
        }
        this.appListAdapter$delegate = LazyKt.lazy(new ItemAdapterFactory());
        class DialogHelperFactory extends Lambda implements Function0 {

            public final ErrorDialogPresenter invoke() {
                FragmentActivity requireActivity = ChooseScreenSaverAppFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                return new ErrorDialogPresenter(requireActivity);
            }

            DialogHelperFactory() {
                super(0);
            }
        }
        this.dialogHelper$delegate = LazyKt.lazy(new DialogHelperFactory());
    }

}
