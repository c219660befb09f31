/*
 * Shows the market categories in a RecyclerView and opens a category's app listing when one is
 * tapped. onCreateView inflates the AppBarBinding and may hide its app bar. onViewCreated attaches
 * a CategoryAdapter, then observes the categories LiveData of a fragment-scoped
 * CategoriesViewModel, and CategoriesCallback pushes each emitted list into the adapter. Taps
 * arrive through onCategoryClick, which takes the device from an activity-scoped AppStoreViewModel
 * to build the navigation directions. The binding is valid only between onCreateView and
 * onDestroyView, and the adapter must exist before any list update arrives.
 */
package app.market.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.market.AppStoreActions;
import app.store.CategoryAdapter;
import app.ui.binding.AppBarBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel;

import java.util.List;

public final class CategoriesFragment extends Fragment implements CategoryAdapter.CategoryClickListener
{
    /**
     * Used to create instances; newInstance stores the app-bar flag that onCreateView reads back.
     */
    public static final CategoriesFragmentFactory FACTORY = new CategoriesFragmentFactory(null);

    /**
     * Assigned in setupCategoryList; both setupCategoryList and CategoriesCallback throw if it is
     * still unset when they read it.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private AppBarBinding binding;

    /**
     * Scoped to the hosting activity's ViewModelStore, so one AppStoreViewModel instance is shared
     * with anything else in that activity that requests it; its creation extras and factory also
     * come from the activity.
     */
    private final Lazy marketViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(AppStoreViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> {
                Function0<CreationExtras> extrasProducer = null;
                CreationExtras extras;
                if (extrasProducer != null)
                {
                    extras = (CreationExtras) extrasProducer.invoke();
                    if (extras != null)
                    {
                        return extras;
                    }
                }

                extras = requireActivity().getDefaultViewModelCreationExtras();
                return extras;
            },
            () -> requireActivity().getDefaultViewModelProviderFactory()
    );

    /**
     * Scoped to this fragment rather than the activity, so it lives and is cleared with this
     * fragment.
     */
    private final Lazy categoriesViewModel;

    public CategoriesFragment()
    {
        Function0<Fragment> fragmentProducer = () -> this;
        // the owner of the categories view model is this fragment, resolved lazily
        Lazy ownerProducer = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) fragmentProducer.invoke());
        // Store, extras and factory all resolve through ownerProducer, which is this fragment, on
        // first access of the Lazy.
        categoriesViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(CategoriesViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.getValue()).getViewModelStore(),
                () -> {
                    final Function0<CreationExtras> extrasProducer = null;
                    CreationExtras extras;
                    if (extrasProducer != null)
                    {
                        extras = (CreationExtras) extrasProducer.invoke();
                        if (extras != null)
                        {
                            return extras;
                        }
                    }

                    // Since the owner is this Fragment, which offers a default factory, its
                    // default extras are used; empty extras are only the fallback for other
                    // owners.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    if (factoryOwner != null)
                    {
                        extras = factoryOwner.getDefaultViewModelCreationExtras();
                    }
                    else
                    {
                        extras = CreationExtras.Empty.INSTANCE;
                    }

                    return extras;
                },
                () -> {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    ViewModelProvider.Factory factory;
                    if (factoryOwner != null)
                    {
                        factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null)
                        {
                            return factory;
                        }
                    }

                    // Falls back to this fragment's own default factory when the owner yields
                    // none.
                    factory = CategoriesFragment.this.getDefaultViewModelProviderFactory();
                    return factory;
                }
        );
    }

    private final AppStoreViewModel getMarketViewModel()
    {
        return (AppStoreViewModel) marketViewModel.getValue();
    }

    /**
     * Throws when called before onCreateView or after onDestroyView, because binding is null then.
     */
    private final AppBarBinding getBinding()
    {
        AppBarBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private final CategoriesViewModel getCategoriesViewModel()
    {
        return (CategoriesViewModel) categoriesViewModel.getValue();
    }

    /**
     * Must run before observeCategories, since CategoriesCallback throws when it finds no adapter.
     */
    private final void setupCategoryList()
    {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        categoryAdapter = new CategoryAdapter(context, this);
        RecyclerView recyclerView = getBinding().recyclerView;
        CategoryAdapter adapter = categoryAdapter;
        if (adapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
    }

    private final void observeCategories()
    {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // updates never reach a nulled binding and a recreated view does not pile up observers.
        LiveData categories = getCategoriesViewModel().getCategories();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        CategoriesCallback callback = new CategoriesCallback();
        categories.observe(owner, new FunctionObserver(callback));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupCategoryList();
        observeCategories();
    }

    /**
     * Called by CategoryAdapter for a tapped category; the id is passed as its decimal string,
     * e.g. 42 becomes "42", along with the name and the market view model's device.
     */
    @Override
    public void onCategoryClick(long categoryId, @NonNull String name)
    {
        Intrinsics.checkNotNullParameter(name, "name");
        // the last three arguments take their default values
        NavDirections directions = AppStoreActions.AppStoreActionFactory.goToAppStoreCategories(
                getMarketViewModel().getDevice(), name, String.valueOf(categoryId), null, -1, null);
        // findNavController throws if this fragment is not hosted inside a navigation graph.
        FragmentKt.findNavController(this).navigate(directions);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = AppBarBinding.inflate(inflater, container, false);
        Bundle arguments = this.getArguments();
        // Hidden only when arguments exist and with_app_bar is false; with no arguments the bar
        // stays visible, so newInstance(false) hides it and newInstance(true) keeps it.
        boolean hideAppBar = arguments != null && !arguments.getBoolean("with_app_bar");

        if (hideAppBar)
            getBinding().appBar.setVisibility(View.GONE);

        LinearLayoutCompat root = getBinding().getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Released so the fragment holds no destroyed views; getBinding throws from here until the
        // next onCreateView.
        binding = null;
    }

    public static final class CategoriesFragmentFactory
    {
        private CategoriesFragmentFactory()
        {
        }

        @NonNull
        public Fragment newInstance(boolean isNested)
        {
            final CategoriesFragment fragment = new CategoriesFragment();
            // Stores isNested under the with_app_bar key that onCreateView reads.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("with_app_bar", isNested)));
            return fragment;
        }

        /**
         * The marker is ignored; this only delegates to the private constructor and is how FACTORY
         * is built.
         */
        public CategoriesFragmentFactory(DefaultConstructorMarker marker)
        {
            this();
        }
    }

    /**
     * Observer body wrapped in FunctionObserver; invoke casts each emitted value to a List and
     * hands it to the adapter.
     */
    private final class CategoriesCallback extends Lambda implements Function1
    {
        CategoriesCallback()
        {
            super(1);
        }

        /**
         * Replaces the adapter's data with the whole new list; throws if setupCategoryList has not
         * run or the list is null.
         */
        public final void onCategoriesChanged(List it)
        {
            CategoryAdapter adapter = CategoriesFragment.this.categoryAdapter;
            if (adapter == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                adapter = null;
            }

            Intrinsics.checkNotNullExpressionValue(it, "it");
            adapter.setData(it);
        }

        @Override
        public Object invoke(Object p1)
        {
            this.onCategoriesChanged((List) p1);
            return Unit.INSTANCE;
        }
    }
}
