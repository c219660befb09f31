/*
 * Shows one weekday's schedule entries in a RecyclerView, with the day read from arguments that
 * Companion.newInstance writes. onCreate resolves the day. onCreateView inflates ScheduleBinding2,
 * attaches the lazily built ScheduleItemAdapter and turns on highlighting when that day is today.
 * onViewCreated then subscribes to the ScheduleViewModel's entries map and its loading state. The
 * view model comes from the activity's store, so fragments in one activity share an instance, and
 * a click on an entry hands its id back through selectEntry.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.ScheduleItemDisplayable;

import app.ui.binding.PixelatedItemBinding;
import app.ui.binding.ScheduleBinding2;

import app.util2.AppLogger;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ItemScheduleEntryFragment extends Fragment {

  public static final Companion companion = new Companion(null);
  private static final String TAG;
  /**
   * Built on the first getAdapter call, which needs the fragment attached because the factory
   * calls requireContext. The same instance outlives view recreation and is reattached to each new
   * RecyclerView.
   */
  private final Lazy adapter;
  /**
   * Store, extras and factory all come from the hosting activity. The ScheduleViewModel is
   * therefore created on first access and shared with any other fragment of that activity that
   * asks for the same class.
   */
  private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScheduleViewModel.class), new FragmentStoreOwner(this), new FragmentDefaultsFactory(null, this), new FragmentViewModelFactory(this));
  /**
   * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
   * window.
   */
  private ScheduleBinding2 binding;
  /**
   * Starts as Monday from the constructor and is replaced in onCreate when arguments are present.
   */
  private DayOfWeek dayOfWeek;

  private final ScheduleBinding2 requireBinding() {
    ScheduleBinding2 binding = this.binding;
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  private final ScheduleItemAdapter getAdapter() {
    return (ScheduleItemAdapter) this.adapter.getValue();
  }

  private final ScheduleViewModel getViewModel() {
    return (ScheduleViewModel) this.viewModel.getValue();
  }

  /**
   * Must run after onCreateView, because both observers reach into the binding. They are tied to
   * the view lifecycle owner, so they stop when the view is destroyed.
   */
  private final void observeViewModel() {
    LiveData entries = this.getViewModel().getEntries();
    LifecycleOwner owner = this.getViewLifecycleOwner();
    final class ItemsObserver extends Lambda implements Function1 {

      public final void updateItems(Map scheduleItems) {
        // The entries map is keyed by DayOfWeek. A day absent from the map leaves the current list
        // as it was.
        List items = (List) scheduleItems.get(ItemScheduleEntryFragment.dayOfWeekOf(ItemScheduleEntryFragment.this));
        if (items != null) {
          ItemScheduleEntryFragment.adapterOf(ItemScheduleEntryFragment.this).submitList(items);
        }

        // The empty state is shown only when the day has no items and nothing is loading
        int visibility = View.GONE;
        // A loading value that has not been set yet is not equal to false, so the empty state
        // stays hidden. A missing items list also keeps it hidden.
        if (items != null && ((Collection) items).isEmpty() && Intrinsics.areEqual(ItemScheduleEntryFragment.viewModelOf(ItemScheduleEntryFragment.this).getGetLoadingState().getValue(), false)) {
          visibility = View.VISIBLE;
        }

        ItemScheduleEntryFragment.bindingOf(ItemScheduleEntryFragment.this).icon.setVisibility(visibility);
        ItemScheduleEntryFragment.bindingOf(ItemScheduleEntryFragment.this).title.setVisibility(visibility);
      }

      @Override
      public final Object invoke(Object scheduleItems) {
        this.updateItems((Map) scheduleItems);
        return Unit.INSTANCE;
      }

      ItemsObserver() {
        super(1);
      }
    }
    ItemsObserver itemsObserver = new ItemsObserver();
    // The Kotlin lambda is wrapped in FunctionObserver so LiveData can call it.
    entries.observe(owner, new FunctionObserver(itemsObserver));
    LiveData loading = this.getViewModel().getGetLoadingState();
    LifecycleOwner loadingOwner = this.getViewLifecycleOwner();
    final class LoadingObserver extends Lambda implements Function1 {

      public final void showLoading(Boolean isLoading) {
        AppLogger.debug(ItemScheduleEntryFragment.companion.getTag(), "Data is loading: " + isLoading);
        View view = ItemScheduleEntryFragment.bindingOf(ItemScheduleEntryFragment.this).progressBar;
        // A null loading value fails this check and throws.
        Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
        view.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
        // The empty state depends on loading too, so it is evaluated again here.
        Object currentEntries = entries.getValue();
        if (currentEntries != null) {
          itemsObserver.updateItems((Map) currentEntries);
        }
      }

      @Override
      public final Object invoke(Object isLoading) {
        this.showLoading((Boolean) isLoading);
        return Unit.INSTANCE;
      }

      LoadingObserver() {
        super(1);
      }
    }
    LoadingObserver loadingObserver = new LoadingObserver();
    loading.observe(loadingOwner, new FunctionObserver(loadingObserver));
  }

  private final void bindAdapterClicks() {
    final class ItemClickHandler extends Lambda implements Function1 {
      public final void onItemSelected(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Forwards the clicked entry's id to the shared view model; a null id fails the check
        // first.
        viewModelOf(ItemScheduleEntryFragment.this).selectEntry(itemId);
      }

      @Override
      public Object invoke(Object itemId) {
        this.onItemSelected((String) itemId);
        return Unit.INSTANCE;
      }

      ItemClickHandler() {
        super(1);
      }
    }
    getAdapter().setOnItemClickListener(new ItemClickHandler());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    this.observeViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getArguments() != null) {
      // A missing key reads as 0 and gives Monday, while a stored number outside 0..6 makes
      // fromDayNumber throw. With no arguments at all, the constructor's Monday stays.
      dayOfWeek = DayOfWeek.Companion.fromDayNumber(this.requireArguments().getInt("ItemScheduleEntryFragment.DAY_OF_WEEK", 0));
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    this.binding = ScheduleBinding2.inflate(inflater, container, false);
    this.requireBinding().setViewModel(this.getViewModel());
    ScheduleItemAdapter adapter = this.getAdapter();
    // LocalDate.now reads the system clock in the default time zone. The highlight therefore
    // reflects the date at view creation and is not refreshed afterwards.
    LocalDate today = LocalDate.now();
    // java.time numbers Monday as 1, while DayOfWeek numbers Monday as 0
    boolean isToday = today.getDayOfWeek().getValue() - 1 == this.dayOfWeek.getDayNumber();
    // Example: on a Wednesday getValue() is 3, and 3 - 1 = 2 matches Wednesday's dayNumber, so
    // only the Wednesday fragment turns highlighting on.
    adapter.setHighlightEnabled(isToday);
    this.requireBinding().recyclerView.setAdapter(this.getAdapter());
    this.requireBinding().recyclerView.setVisibility(View.VISIBLE);
    // The adapter is reused across views, so each view creation sets a new click handler that
    // replaces the previous one.
    this.bindAdapterClicks();
    View root = this.requireBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not kept alive. Observers and requireBinding must
    // not run after this point.
    this.binding = null;
  }

  public ItemScheduleEntryFragment() {
    final class AdapterFactory extends Lambda implements Function0 {
      @Override
      public final ItemScheduleEntryFragment.ScheduleItemAdapter invoke() {
        Context context = ItemScheduleEntryFragment.this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return new ItemScheduleEntryFragment.ScheduleItemAdapter(context, false, 2, null);
      }

      AdapterFactory() {
        super(0);
      }
    }
    // The adapter is created lazily because requireContext is not available while the fragment is
    // being constructed.
    this.adapter = LazyKt.lazy(new AdapterFactory());
    this.dayOfWeek = DayOfWeek.Monday;
  }

  /**
   * These static accessors let the local observer and handler classes reach private members.
   * bindingOf throws once the view has been destroyed.
   */
  public static final ScheduleBinding2 bindingOf(ItemScheduleEntryFragment fragment) {
    return fragment.requireBinding();
  }

  public static final DayOfWeek dayOfWeekOf(ItemScheduleEntryFragment fragment) {
    return fragment.dayOfWeek;
  }

  public static final ScheduleItemAdapter adapterOf(ItemScheduleEntryFragment fragment) {
    return fragment.getAdapter();
  }

  public static final String logTag() {
    return TAG;
  }

  public static final ScheduleViewModel viewModelOf(ItemScheduleEntryFragment fragment) {
    return fragment.getViewModel();
  }

  static {
    // The tag is the Kotlin simple class name, checked for non-null once when the class loads.
    String tag = Reflection.getOrCreateKotlinClass(ItemScheduleEntryFragment.class).getSimpleName();
    Intrinsics.checkNotNull(tag);
    TAG = tag;
  }

  public static final class Companion {

    private Companion() {

    }

    public final String getTag() {
      return ItemScheduleEntryFragment.logTag();
    }

    /**
     * Stores the day's number under the key that onCreate reads back, so the value round-trips:
     * Friday is stored as 4 and restored as Friday.
     */
    public final ItemScheduleEntryFragment newInstance(DayOfWeek dayOfWeek, boolean flag) {
      Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
      ItemScheduleEntryFragment fragment = new ItemScheduleEntryFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("ItemScheduleEntryFragment.DAY_OF_WEEK", dayOfWeek.getDayNumber());
      fragment.setArguments(bundle);
      return fragment;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Lists ScheduleItemDisplayable entries, diffing identity by id and content by equals. An entry
   * whose fields change but whose id stays the same is rebound in place rather than removed and
   * reinserted.
   */
  private static final class ScheduleItemAdapter extends ListAdapter {

    private final Context context;
    private boolean highlightEnabled;
    private Function1 onItemClickListener;

    public ScheduleItemAdapter(Context context, boolean highlightEnabled) {
      super(new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
          return isSameItem((ScheduleItemDisplayable) oldItem, (ScheduleItemDisplayable) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
          return isSameContent((ScheduleItemDisplayable) oldItem, (ScheduleItemDisplayable) newItem);
        }

        public boolean isSameItem(ScheduleItemDisplayable oldItem, ScheduleItemDisplayable newItem) {
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        public boolean isSameContent(ScheduleItemDisplayable oldItem, ScheduleItemDisplayable newItem) {
          Intrinsics.checkNotNullParameter(oldItem, "oldItem");
          Intrinsics.checkNotNullParameter(newItem, "newItem");
          return Intrinsics.areEqual(oldItem, newItem);
        }
      });
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.highlightEnabled = highlightEnabled;
      // Ids are not stable, so the diff callback alone tracks item identity.
      this.setHasStableIds(false);
    }

    /**
     * Reads the listener at click time, so a listener set after the row was bound still receives
     * the click. With no listener set, the click is ignored.
     */
    private static final void handleItemClick(ScheduleItemAdapter adapter, ScheduleItemDisplayable item, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Function1 listener = adapter.onItemClickListener;
      if (listener != null) {
        listener.invoke(item.getId());
      }
    }

    /**
     * The marker icon gets one visibility value when the entry is on screen and highlighting is
     * enabled for this fragment's day, and a different value otherwise.
     */
    public void bindItem(final ItemViewHolder holder, final int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      final ScheduleItemDisplayable event = (ScheduleItemDisplayable) this.getItem(position);
      byte visibility;
      if (event.isOnScreen() && this.highlightEnabled) {
        visibility = 0;
      } else {
        visibility = 4;
      }

      holder.getBinding().icon.setVisibility(visibility);
      holder.getBinding().subtitle.setText(event.getTitle());
      // an entry's app may come without an icon
      holder.getBinding().preview.loadImage(event.getIcon() == null ? null : Uri.parse(event.getIcon()), this.context);
      // The time is formatted in the device locale's short time style.
      holder.getBinding().title.setText(event.getTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault())));
      ScheduleItemAdapter adapter = this;
      // The lambda captures the entry bound at this moment, so a click reports that entry's id
      // until the row is rebound.
      holder.getBinding().getRoot().setOnClickListener(view -> handleItemClick(adapter, event, view));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The view is inflated against the parent without attaching, because RecyclerView attaches
      // the holder's view itself.
      PixelatedItemBinding binding = PixelatedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return new ItemViewHolder(root);
    }

    public final void setOnItemClickListener(Function1 listener) {
      this.onItemClickListener = listener;
    }

    /**
     * Affects only rows bound afterwards, which is why the fragment sets it before attaching the
     * adapter.
     */
    public final void setHighlightEnabled(boolean enabled) {
      this.highlightEnabled = enabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((ItemScheduleEntryFragment.ItemViewHolder) holder, position);
    }

    // Default-argument form: bit 2 of the mask means highlightEnabled was omitted
    public ScheduleItemAdapter(Context context, boolean highlightEnabled, int mask, DefaultConstructorMarker marker) {
      // Example: a mask of 2 forces false whatever value was passed, while a mask of 0 keeps the
      // passed value.
      this(context, (mask & 2) != 0 ? false : highlightEnabled);
    }
  }

  /**
   * Holds the PixelatedItemBinding bound to the inflated row, so bindItem reaches the child views
   * without looking them up each time.
   */
  public static final class ItemViewHolder extends RecyclerView.ViewHolder {

    private final PixelatedItemBinding binding;

    public final PixelatedItemBinding getBinding() {
      return this.binding;
    }

    public ItemViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      PixelatedItemBinding binding = PixelatedItemBinding.bind(view);
      Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
      this.binding = binding;
    }
  }
}
