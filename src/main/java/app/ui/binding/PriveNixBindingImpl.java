/*
 * Keeps two switches in step with a view model's news and promotions values and locks both
 * switches while a save trigger is set. The user's toggles go back to the model through setNews
 * and setPromotions. LiveData changes and setViewModel set bits in dirtyFlags under a lock;
 * executeBindings takes those bits, clears them and re-reads only the values whose masks match.
 * Each switch reports through a PositionedCheckedListener whose source id picks the setter in
 * invoke.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.PositionedCheckedListener;

import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel;

/**
 * Data binding that connects {@link PriveNixViewModel} to its layout.
 */
@SuppressWarnings("unchecked")
public class PriveNixBindingImpl extends
    PriveNixBinding
    implements PositionedCheckedListener.OnPositionCheckedAction {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includes = null;
    // With no view-id map, the constructor reads the bindings array only at indexes 0 to 2; its
    // size comes from the count of 3 passed to mapBindings.
    viewIdToIndex = null;
  }

  // views
  @NonNull
  private final CompoundButton.OnCheckedChangeListener firstCheckedListener;
  @NonNull
  private final CompoundButton.OnCheckedChangeListener secondCheckedListener;
  // values
  private long dirtyFlags = -1L;

  public PriveNixBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 3, includes, viewIdToIndex));
  }

  private PriveNixBindingImpl(DataBindingComponent bindingComponent, View rootView,
      Object[] bindings) {
    // This 3 tells ViewDataBinding how many observable slots exist, matching local ids 0, 1 and 2
    // in onFieldChange.
    super(
        bindingComponent,
        rootView,
        3,
        (ViewAnimator) bindings[0],
        (SwitchCompat) bindings[1],
        (SwitchCompat) bindings[2]);

    // clear the binding tags
    this.viewAnimator.setTag(null);
    this.primarySwitch.setTag(null);
    this.secondarySwitch.setTag(null);

    // tag the root view
    setRootTag(rootView);

    // create listeners
    firstCheckedListener = new PositionedCheckedListener(this, 2);
    // invoke maps source id 1 to setNews and source id 2 to setPromotions; executeBindings gives
    // this listener to primarySwitch and firstCheckedListener to secondarySwitch.
    secondCheckedListener = new PositionedCheckedListener(this, 1);

    // invalidate
    invalidateAll();
  }

  /**
   * Reads the flags under the same lock the setters use.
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
   * Sets only 0x10, the full-rebind bit. Every mask in executeBindings() includes it, so all three values are
   * re-read and both listeners are attached.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  /**
   * Local ids 0, 1 and 2 are the save trigger, news and promotions values registered in executeBindings(). They
   * set dirty bits 0x1, 0x2 and 0x4.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onPrimaryChanged((LiveData<Boolean>) object, fieldId);
      case 1:
        return onSecondaryChanged((LiveData<Boolean>) object, fieldId);
      case 2:
        return onTertiaryChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0, a value change, sets bit 0x1 and returns true, which makes the framework
   * schedule a rebind; other ids are ignored.
   */
  private boolean onPrimaryChanged(LiveData<Boolean> liveData, int fieldId) {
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
   * Same pattern for news, setting bit 0x2.
   */
  private boolean onSecondaryChanged(LiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for promotions, setting bit 0x4.
   */
  private boolean onTertiaryChanged(LiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x8 belongs to all three masks 0x19, 0x1a and 0x1c, so the next pass re-reads and
   * re-registers every value from the new model. A null model leaves both switches unchecked and
   * clickable.
   */
  @Override
  public void setViewModel(@Nullable PriveNixViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  // checked-change callbacks of the two switches
  @Override
  public final void invoke(int sourceId, CompoundButton view, boolean checked) {
    // A toggle that arrives while no view model is set is dropped; an unknown source id does
    // nothing.
    PriveNixViewModel viewModel;
    switch(sourceId) {
      case 1:
       viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setNews(checked);
      }
      break;
      case 2:
       viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setPromotions(checked);
      }
      break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass instead of being wiped.
    synchronized (this) {
      // copy values
      dirty = dirtyFlags;
      dirtyFlags = 0;
    }
    PriveNixViewModel viewModel = this.viewModel;
    boolean dataSaveTrigger1;
    boolean dataNewsEnabled;
    boolean dataPromotionsEnabled;

    // The bits are 0x1 for the save trigger, 0x2 for news, 0x4 for promotions, 0x8 for the view
    // model and 0x10 for a full rebind. Each value's mask is its own bit plus 0x8 and 0x10. For
    // example, a news change alone leaves dirty at 0x2, which matches only 0x1a, so only
    // primarySwitch's checked state is set.
    if ((dirty & 0x1f) != 0) {
      if ((dirty & 0x19) != 0) {
        LiveData<Boolean> liveDataSaveTrigger = viewModel != null ? viewModel.getSaveTrigger() : null;
        // Registering slot 0 makes later changes to this LiveData come back through onFieldChange
        // as local id 0.
        updateLiveDataRegistration(0, liveDataSaveTrigger);
        Boolean liveDataSaveTriggerFBooleanNullNullNull = liveDataSaveTrigger != null ? liveDataSaveTrigger.getValue() : null;
        // the switches are clickable while the trigger is not set
        dataSaveTrigger1 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(liveDataSaveTriggerFBooleanNullNullNull));
      } else {
        // These false defaults never reach a view, because each view update below checks the same
        // mask as its read.
        dataSaveTrigger1 = false;
      }
      if ((dirty & 0x1a) != 0) {
        LiveData<Boolean> liveDataNewsEnabled = viewModel != null ? viewModel.getNewsEnabled() : null;
        updateLiveDataRegistration(1, liveDataNewsEnabled);
        Boolean liveDataNewsEnabledFBoolean = liveDataNewsEnabled != null ? liveDataNewsEnabled.getValue() : null;
        // safeUnbox maps a null LiveData or an unset value to false, so the switch shows as
        // unchecked.
        dataNewsEnabled = ViewDataBinding.safeUnbox(liveDataNewsEnabledFBoolean);
      } else {
        dataNewsEnabled = false;
      }
      if ((dirty & 0x1c) != 0) {
        LiveData<Boolean> liveDataPromotionsEnabled = viewModel != null ? viewModel.getPromotionsEnabled() : null;
        updateLiveDataRegistration(2, liveDataPromotionsEnabled);
        Boolean liveDataPromotionsEnabledFBoolean = liveDataPromotionsEnabled != null ? liveDataPromotionsEnabled.getValue() : null;
        dataPromotionsEnabled = ViewDataBinding.safeUnbox(liveDataPromotionsEnabledFBoolean);
      } else {
        dataPromotionsEnabled = false;
      }
    } else {
      dataPromotionsEnabled = false;
      dataSaveTrigger1 = false;
      dataNewsEnabled = false;
    }
    if ((dirty & 0x1a) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.primarySwitch, dataNewsEnabled);
    }
    if ((dirty & 0x19) != 0) {
      // For example, a trigger value of true makes dataSaveTrigger1 false, so neither switch
      // responds to taps until the trigger turns false.
      this.primarySwitch.setClickable(dataSaveTrigger1);
      this.secondarySwitch.setClickable(dataSaveTrigger1);
    }
    // Checked listeners are attached only on a full rebind, once after construction or invalidateAll().
    if ((dirty & 0x10) != 0) {
      CompoundButtonBindingAdapter.setListeners(this.primarySwitch, secondCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, firstCheckedListener, null);
    }
    if ((dirty & 0x1c) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, dataPromotionsEnabled);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so the view model reaches this binding only through setViewModel.
    return false;
  }
}
