/*
 * Shows the links for one product and integration type as grouped rows that open a URL when
 * tapped. newInstance stores the product code and integration type in the arguments, and lazy
 * fields read them back on first use. The view model is created lazily by a factory that combines
 * the injected assisted factory with those two values. onViewCreated attaches a
 * HardcodedSettingsAdapter over the fragment's items list, then observes the view model's state;
 * each emission rebuilds that same list in place and notifies the adapter. Tapping a link row
 * passes the row's stored URL to IntentLauncher.
 */
package app.integration.ui;

import app.ui.binding.RecyclerFrameBinding;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.util.IntentLauncher;

import com.jalvazo.platform.model.hardcoded.HardcodedWidgetSettingsModel;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.integrations.IntegrationLink;
import com.jalvazo.platform.sky.model.integrations.IntegrationLinkGroup;
import com.jalvazo.platform.sky.model.integrations.IntegrationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class IntegrationDetailFragment extends HiltBaseFragment {
  /**
   * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
   */
  private RecyclerFrameBinding binding;
  /**
   * Filled by Hilt during inject, which HiltBaseFragment runs from onAttach; reading it earlier
   * through getViewModelAssistedFactory throws.
   */
  @Inject
  public IntegrationSettingsViewModel.AssistedFactory viewModelAssistedFactory;

  private final Lazy product = LazyKt.lazy(() -> {
    // requireArguments throws if the fragment has no arguments; a missing code fails the null
    // check.
    String productCode = requireArguments().getString("product_code");
    Intrinsics.checkNotNull(productCode);
    return Product.Companion.fromProductCode(productCode);
  });
  private final Lazy integrationType = LazyKt.lazy(() -> {
    Bundle bundle = requireArguments();
    Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
    Serializable value;
    // API 33 adds the typed getSerializable; older releases use the untyped call and turn values
    // of another type into null, which the check below then rejects.
    if (Build.VERSION.SDK_INT >= 33) {
      value = bundle.getSerializable("integration_type", IntegrationType.class);
    } else {
      Serializable serializable = bundle.getSerializable("integration_type");
      value = serializable instanceof IntegrationType ? serializable : null;
    }
    Intrinsics.checkNotNull(value);
    return (IntegrationType) value;
  });

  private final Lazy viewModel;

  /**
   * Shared with the adapter by reference; the observer clears and refills this exact list, so
   * reassigning it would leave the adapter on a stale list.
   */
  private List items = new ArrayList();

  public static final Companion Companion = new Companion(null);

  /** Kotlin callers reach the companion's factory through this static form. */
  public static IntegrationDetailFragment newInstance(Product product, IntegrationType integrationType) {
    return Companion.newInstance(product, integrationType);
  }

  private RecyclerFrameBinding getBinding() {
    RecyclerFrameBinding recyclerFrameBinding = this.binding;
    Intrinsics.checkNotNull(recyclerFrameBinding);
    return recyclerFrameBinding;
  }

  private Product getProduct() {
    return (Product) product.getValue();
  }

  private IntegrationType getIntegrationType() {
    return (IntegrationType) integrationType.getValue();
  }

  private IntegrationSettingsViewModel getViewModel() {
    return (IntegrationSettingsViewModel) viewModel.getValue();
  }

  private void observeViewModel() {
    // Rebuilds the list as a title row per group followed by its links.
    final class ItemsUpdater extends Lambda implements Function1 {
      ItemsUpdater() {
        super(1);
      }

      public final void update(List list) {
        // Clearing first makes each emission replace the rows instead of appending to them.
        items.clear();

        Iterator it = list.iterator();
        while (it.hasNext()) {
          IntegrationLinkGroup group = (IntegrationLinkGroup) it.next();
          List list2 = items;
          // Example: one group with two links yields three rows, a title then two items.
          HardcodedWidgetSettingsModel groupTitle = new HardcodedWidgetSettingsModel();
          groupTitle.setType(HardcodedWidgetSettingsModel.TypeItem.TITLE);
          groupTitle.setName(group.getTitle());
          list2.add(groupTitle);
          List list3 = items;
          Iterable<IntegrationLink> links = (Iterable) group.getIntegrationLinks();

          // Capacity is the link count when links is a Collection, else 10.
          ArrayList mapped = new ArrayList(
              CollectionsKt.collectionSizeOrDefault(links, 10));

          for (IntegrationLink it2 : links) {
            HardcodedWidgetSettingsModel item = new HardcodedWidgetSettingsModel();
            item.setType(HardcodedWidgetSettingsModel.TypeItem.ITEM);
            item.setName(it2.getTitle());
            // The URL is kept in the id field; the click listener reads it back from there.
            item.setId(it2.getUrl());
            Integer icon = it2.getIcon();
            // A missing icon becomes 0, which the adapter shows as no drawable.
            item.setIcon(icon != null ? icon : 0);
            item.setTypeApplets(false);
            mapped.add(item);
          }
          list3.addAll(mapped);
        }
        // Whole-list refresh, since rows are rebuilt from scratch; skipped when no adapter is set.
        RecyclerView.Adapter adapter = getBinding().recyclerView.getAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public Object invoke(Object p1) {
        update((List) p1);
        return Unit.INSTANCE;
      }
    }
    // Observing with the view lifecycle owner keeps updates from reaching a destroyed view and its
    // cleared binding.
    getViewModel().getState().observe(getViewLifecycleOwner(), new LiveDataObserver(
        new ItemsUpdater()));
  }

  public final IntegrationSettingsViewModel.AssistedFactory getViewModelAssistedFactory() {
    IntegrationSettingsViewModel.AssistedFactory factory = this.viewModelAssistedFactory;
    if (factory == null) {
      // Throws when Hilt has not injected the factory yet, for example if the view model is first
      // requested before onAttach.
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
    }
    return factory;
  }

  public IntegrationDetailFragment() {
    super();
    // NONE mode skips synchronization; the owner resolves to this fragment itself.
    Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE,
        new ViewModelStoreOwnerProvider(new FragmentProvider(this)));
    // Nothing is created here; the view model is built on the first getViewModel call, using this
    // fragment's store, its default extras and the factory from ViewModelFactoryProvider.
    viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(IntegrationSettingsViewModel.class),
        new ViewModelStoreProvider(owner),
        new CreationExtrasProvider(null, owner),
        new ViewModelFactoryProvider());
  }

  private void setItemClickListener(HardcodedSettingsAdapter hardcodedSettingsAdapter) {
    hardcodedSettingsAdapter.setOnItemClickListener(
        new HardcodedSettingsAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View itemView, int position) {
            // position is the adapter position, which indexes this same list.
            String id = ((HardcodedWidgetSettingsModel) items.get(position)).getId();
            Intrinsics.checkNotNullExpressionValue(id, "items[position].id");
            openUrl(id);
          }
        });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // Fixed size tells RecyclerView that item changes do not alter its own dimensions.
    getBinding().recyclerView.setHasFixedSize(true);

    HardcodedSettingsAdapter adapter = new HardcodedSettingsAdapter(items);
    getBinding().recyclerView.setAdapter(adapter);

    setItemClickListener(adapter);

    // Observation comes last so the first emission finds the adapter already attached.
    observeViewModel();
  }

  public final void openUrl(String url) {
    Intrinsics.checkNotNullParameter(url, "url");

    IntentLauncher launcher = IntentLauncher.INSTANCE;
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    IntentLauncher.openUrl$default(launcher, activity, url, 0, 4, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Attach is deferred (false) so the fragment manager adds the root to the container.
    binding = RecyclerFrameBinding.inflate(inflater, container, false);
    FrameLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding releases the view tree while the fragment itself may live on.
    binding = null;
  }

  public static final class Companion {
    private Companion() {
    }

    public final IntegrationDetailFragment newInstance(Product product, IntegrationType integrationType) {
      Intrinsics.checkNotNullParameter(product, "product");
      Intrinsics.checkNotNullParameter(integrationType, "integrationType");
      IntegrationDetailFragment fragment = new IntegrationDetailFragment();
      // Keys here must match those the lazy product and integrationType fields read.
      fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("product_code", product.getCode()),
          TuplesKt.to("integration_type", integrationType)));
      return fragment;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  final class ViewModelFactoryProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelProvider.Factory invoke() {
      // Product and integration type are resolved from the arguments at this point, so the
      // arguments must be set before the view model is first requested.
      return new IntegrationSettingsViewModel.Factory(getViewModelAssistedFactory(),
          getProduct(), getIntegrationType());
    }

    ViewModelFactoryProvider() {
      super(0);
    }
  }
}
