/*
 * Concrete data binding for the progress layout. It maps the views into BaseProgressBinding's
 * fields, watches the view model's state LiveData and swaps visibility between the action button
 * and the progress bar. Each change sets bits in mDirtyFlags under a lock and requests a rebind;
 * executeBindings later takes and clears those bits and applies them. Clicks on the action button
 * come back through invoke, which forwards them to the view model.
 */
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
import app.account.signup.ActivateAccountViewModel;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public class ProgressBarBinding extends BaseProgressBinding
    implements PositionedClickListener.OnPositionClickAction {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that are found by id rather than by binding tag to their slots 3 to 6 in
   * the bindings array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362524, 3);
    sViewsWithIds.put(2131362918, 4);
    sViewsWithIds.put(2131362474, 5);
    sViewsWithIds.put(2131363063, 6);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final View.OnClickListener clickCallback;
  // 0x1: state live data changed, 0x2: view model set, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public ProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the size of the bindings array: slot 0 for the root, 1 and 2 for the button and the
    // progress bar, and 3 to 6 from sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (Guideline) bindings[5]
        , (ImageView) bindings[3]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[4]
        , (FontTextView) bindings[6]
        );
    // The binding tags are cleared once the views are captured; setRootTag then marks the root
    // with this binding.
    this.actionButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Source id 1 is passed back to invoke, which does not read it because this layout has one
    // click target.
    clickCallback = new PositionedClickListener(this, 1);
    // Sets the full-rebind flag, so the first executeBindings also installs clickCallback.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the state LiveData registered in executeBindings; any other id is not
    // tracked and returns false.
    switch (localFieldId) {
      case 0 :
        return onLiveDataChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(LiveData liveData, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the whole value changed. Only the state bit is set, and returning true
      // lets the base class request a rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ActivateAccountViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners under the same variable id that setVariable accepts, so both ways of
    // setting the model behave alike.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void invoke(int sourceId, View callbackArg_0) {
    ActivateAccountViewModel viewModel = this.mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // With no model set, a click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onActivateClicked();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean androidxLifecycleLiveDataGetValue = null;
    ActivateAccountViewModel viewModel = this.mViewModel;
    LiveData viewModelStateLiveData = null;
    boolean viewModelState = false;
    boolean viewModelJavaLangObjectNull = false;
    // visibility of the progress bar
    int viewModelStateViewVISIBLEViewINVISIBLE = 0;
    // visibility of the action button
    int viewModelStateViewINVISIBLEViewVISIBLE = 0;

    // 0x7 covers all three flags, so any change, including a new model, reloads the state.
    if ((dirtyFlags & 0x7L) != 0) {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelStateLiveData = viewModel.getStateLiveData();
        }

        // Re-registers local field 0 on each pass, so a new model's LiveData replaces the old
        // one's observation; a null model leaves nothing registered.
        updateLiveDataRegistration(0, viewModelStateLiveData);

        if (viewModelStateLiveData != null) {
            androidxLifecycleLiveDataGetValue = (Boolean) viewModelStateLiveData.getValue();
        }

        // A null model or an unset value unboxes to false. Example: false gives the button VISIBLE
        // and the progress bar INVISIBLE, and true gives the reverse.
        viewModelState = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataGetValue);
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelState) {
                dirtyFlags |= 0x50L;
        }
        else {
                dirtyFlags |= 0x28L;
        }
      }

        viewModelStateViewVISIBLEViewINVISIBLE = (viewModelState) ? (View.VISIBLE) : (View.INVISIBLE);
        viewModelStateViewINVISIBLEViewVISIBLE = (viewModelState) ? (View.INVISIBLE) : (View.VISIBLE);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.actionButton.setVisibility(viewModelStateViewINVISIBLEViewVISIBLE);
        this.progressBar.setVisibility(viewModelStateViewVISIBLEViewINVISIBLE);
    }
    // Only invalidateAll sets 0x4, so the listener is installed on a full rebind and not on each
    // state change.
    if ((dirtyFlags & 0x4L) != 0) {
        this.actionButton.setOnClickListener(clickCallback);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Any other id returns false, which tells the caller the variable does not belong to this
    // binding.
    if (15 == variableId) {
      setViewModel((ActivateAccountViewModel) variable);
      return true;
    }
    return false;
  }
}
