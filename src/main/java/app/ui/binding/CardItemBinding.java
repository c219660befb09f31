/*
 * Binds a card item layout whose button forwards clicks to a DetailsActions view model. The
 * constructor maps the layout's views into a seven-slot array, hands the typed views to
 * IconCardBinding, creates one PositionedClickListener and marks everything dirty. executeBindings
 * then attaches that listener to the button when the full-rebind bit is set. A later click reaches
 * invoke, which calls onActionClick on whichever view model is current at that moment. Dirty bits
 * are read and cleared under the object's lock, so a setter and a binding pass don't lose each
 * other's updates.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import details.DetailsActions;
import app.ui.listeners.PositionedClickListener;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("all")
public class CardItemBinding extends IconCardBinding
    implements PositionedClickListener.OnPositionClickAction {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 and 1, used below for the root and the
   * button, have no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.arrow, 2);
    sViewsWithIds.put(R.id.arrow_container, 3);
    sViewsWithIds.put(R.id.line1, 4);
    sViewsWithIds.put(R.id.line2, 5);
    sViewsWithIds.put(R.id.top_guide, 6);
  }

  @NonNull
  private final ConstraintLayout mRootView;

  @Nullable
  private final View.OnClickListener mCallback;

  /**
   * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The all-ones start value
   * is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indices 0 to 6, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (CardView) bindings[2],
        (AppCompatImageButton) bindings[1], (Guideline) bindings[6],
        (TextView) bindings[4], (MaterialTextView) bindings[5]);
    // Clears the tags used to find views during mapping, now that mapping is done.
    this.button.setTag(null);
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);


    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Built once, before invalidateAll, so executeBindings always has a listener to attach on its
    // first pass.
    mCallback = new PositionedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: after this only 0x2 is set, and that is the only bit
        // executeBindings tests.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero bit counts as pending, including the view-model bit 0x1 on its own.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DetailsActions viewModel) {
    // No view depends on the model, because executeBindings ignores bit 0x1 and invoke reads this
    // field at click time. A new model therefore takes effect on the next click.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 15 is the same variable id that setVariable accepts.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so no field change ever asks for
    // a rebind.
    return false;
  }

  @Override
  public final void invoke(int position, View view) {
    // localize variables for thread safety
    DetailsActions viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    // Clicks that arrive before a view model is set do nothing. The position and view arguments
    // are not used.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onActionClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears under the lock, so a setter racing with this pass leaves its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-rebind bit attaches the listener. For example, after setViewModel alone
    // dirtyFlags is 0x1 and nothing here runs.
    if ((dirtyFlags & 0x2L) != 0) {

        this.button.setOnClickListener(mCallback);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Any other id returns false, telling the caller this binding has no such variable.
    if (15 == variableId) {
      setViewModel((DetailsActions) variable);
      return true;
    }
    return false;
  }
}
