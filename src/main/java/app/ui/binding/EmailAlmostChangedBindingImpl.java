package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.PositionedClickListener;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/**
 * Data binding that connects {@link EmailAlmostChangedViewModel} to its layout.
 */
@SuppressWarnings("unchecked")
public class EmailAlmostChangedBindingImpl extends
    EmailConfirmationBinding
    implements PositionedClickListener.OnPositionClickAction {

  /**
   * No layouts are included, so there is nothing to bind into from sub-layouts.
   */
  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includes = null;
    // Maps views that have an id but no binding expression to slots 3 to 6 of the bindings array.
    // Slots 0 to 2 are the tagged views cleared in the constructor.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(2131362524, 3);
    viewIdToIndex.put(2131362918, 4);
    viewIdToIndex.put(2131362474, 5);
    viewIdToIndex.put(2131363063, 6);
  }

  // views
  @NonNull
  private final View.OnClickListener clickListener;
  // root layout
  @NonNull
  private final ConstraintLayout rootLayout;
  // values
  private long dirtyFlags = -1L;

  public EmailAlmostChangedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Seven slots: the root at 0, the tagged button and progress bar at 1 and 2, and the four
    // id-mapped views at 3 to 6. The casts below depend on these indices.
    this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 7, includes, viewIdToIndex));
  }

  private EmailAlmostChangedBindingImpl(DataBindingComponent bindingComponent, View rootView,
      Object[] bindings) {
    // The 1 is the number of observable fields this binding registers, matching the single local
    // id 0 handled in onFieldChange.
    super(
        bindingComponent,
        rootView,
        1,
        (MaterialButton) bindings[1],
        (Guideline) bindings[5],
        (ImageView) bindings[3],
        (ProgressBar) bindings[2],
        (TextView) bindings[4],
        (FontTextView) bindings[6]);

    // clear the binding tags
    this.confirmButton.setTag(null);

    // get the root
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    this.progressBar.setTag(null);

    // tag the root view
    setRootTag(rootView);

    // create listeners
    clickListener = new PositionedClickListener(this, 1);

    // invalidate
    invalidateAll();
  }

  /**
   * True while any dirty bit is set, that is from construction until executeBindings() clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets only 0x4, the full-rebind bit. The 0x07 masks in executeBindings() include it, so visibility is
   * refreshed and the click listener is attached.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Local id 0 is the loading value registered in executeBindings(). Any other id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0 marks bit 0x1. Other field ids schedule no rebind.
   */
  private boolean onLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 makes the next executeBindings() re-read loading from the new view model. A null view model reads as
   * not loading: button visible, progress bar invisible.
   */
  @Override
  public void setViewModel(@Nullable EmailAlmostChangedViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  // click on the confirm button
  @Override
  public final void invoke(int sourceId, View callbackArg) {
    // Read once into a local so the null check and the call see the same instance. A click with no
    // view model does nothing.
    EmailAlmostChangedViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.resendConfirmation();
    }
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and clearing under the lock means changes arriving during this pass set bits for the
    // next pass instead of being lost.
    synchronized (this) {
      // copy values
      dirty = dirtyFlags;
      dirtyFlags = 0;
    }
    EmailAlmostChangedViewModel viewModel = this.viewModel;
    long dirtyA = dirty & 0x07;
    int datumConfirmbuttonAndroidVisibilityProgressbarAndroidVisibilityInt0100Int0100 = View.VISIBLE;
    int datumProgressbarJavaLangObjectNullInt0100;

    if (dirtyA != 0) {
      LiveData<Boolean> liveDataLoading;
      if (viewModel != null) {
        liveDataLoading = viewModel.getLoading();
      } else {
        liveDataLoading = null;
      }
      // Registering slot 0 on every pass, with null when there is no view model, keeps the
      // observer on the current view model's value.
      updateLiveDataRegistration(0, liveDataLoading);
      Boolean liveDataLoadingFBooleanNullNullNull = liveDataLoading != null ? liveDataLoading.getValue() : null;
      // A null value unboxes to false, so a missing value counts as not loading.
      boolean dataLoadingBoolean = ViewDataBinding.safeUnbox(liveDataLoadingFBooleanNullNullNull);
      if (dirtyA != 0) {
        dirty |= dataLoadingBoolean ? 0x50L : 0x28L;
      }
      // while loading the progress bar takes the place of the confirm button
      datumProgressbarJavaLangObjectNullInt0100 = dataLoadingBoolean ? View.VISIBLE : View.INVISIBLE;
      if (dataLoadingBoolean) {
        datumConfirmbuttonAndroidVisibilityProgressbarAndroidVisibilityInt0100Int0100 = View.INVISIBLE;
      }
    } else {
      // With no bit of 0x07 set, the visibility block below is skipped, so this value is never
      // applied.
      datumProgressbarJavaLangObjectNullInt0100 = View.VISIBLE;
    }
    if ((dirty & 0x07) != 0) {
      this.confirmButton.setVisibility(datumConfirmbuttonAndroidVisibilityProgressbarAndroidVisibilityInt0100Int0100);
      this.progressBar.setVisibility(datumProgressbarJavaLangObjectNullInt0100);
    }
    // The listener is attached only on a full rebind, not on each loading change.
    if ((dirty & 0x04) != 0) {
      this.confirmButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
