/*
 * Holds an icon, a title, a progress bar, a RecyclerView and the view model slot that a subclass
 * fills through setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal, whose
 * result is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/**
 * Base data binding for a layout bound to {@link ScheduleViewModel}.
 */
public abstract class ScheduleBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final FontTextView title;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  // view model entity
  @Nullable
  protected ScheduleViewModel viewModel;

  /**
   * index goes to ViewDataBinding as the subclass's count of observable slots; the views arrive
   * already located and are only stored.
   */
  protected ScheduleBinding2(@NonNull Object bindingComponent, @NonNull View rootView, int index,
      @NonNull ImageView icon, @NonNull FontTextView title, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    super(bindingComponent, rootView, index);

    this.icon = icon;
    this.title = title;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively) {
    // Reads the default component and discards it, then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, addRecursively, null);
  }

  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addRecursively, @Nullable Object bindingComponent) {
    // addRecursively is forwarded as the attach-to-parent flag.
    return (ScheduleBinding2) ViewDataBinding.inflateInternal(inflater, 2131558553, parent, addRecursively, bindingComponent);
  }

  // abstract setters
  public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);
}
