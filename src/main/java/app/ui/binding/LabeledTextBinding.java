/*
 * Binds a TroubleshootingDevice to a row of views: a name text, an icon resource, a second icon
 * shown or hidden by shape recognition, and an ssid text shown only when present. setViewModel and
 * invalidateAll each set one bit, and executeBindings rebuilds every view whenever either bit is
 * set. There are no observed fields, so nothing updates until the model is set again. The view
 * fields come from FontTextBinding2 and are filled from the bindings array built in the
 * constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.troubleshooting.TroubleshootingDevice;
import app.util.ImageViewUtils;

public class LabeledTextBinding extends FontTextBinding2  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 5, filled through this map, becomes subtitleView. Its tag is not cleared, and
   * executeBindings never writes to it.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363103, 5);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
  // dirty flag
  private long dirtyFlags = -1;

  public LabeledTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LabeledTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Local field count 0: nothing is observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[2]
        );
    this.titleView.setTag(null);
    this.firstIcon.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.secondIcon.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Flag 1 (0x2) is set only here and flag 0 only in setViewModel. The 0x3 mask in executeBindings
   * covers both, so either one triggers a full rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is no comparison with the current model, so setting the same device again still causes a
   * rebind.
   */
  @Override
  public void setViewModel(@Nullable TroubleshootingDevice ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  /**
   * With a null model every read keeps its default: the title is set to null and the icon resource
   * to 0, secondIcon becomes VISIBLE, and valueView gets an empty string and is made INVISIBLE.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TroubleshootingDevice viewModel = this.viewModel;
    java.lang.String viewModelGetNavigationIconAttribute2Null = null;
    java.lang.String viewModelGetNameLabel = null;
    int viewModelIsShapeRecognizedViewINVISIBLEViewVISIBLE = 0;
    boolean viewModelIsShapeRecognized = false;
    java.lang.String viewModelSsid = null;
    int viewModelGetIconRes = 0;
    int viewModelSsidViewVISIBLEViewINVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
            // read viewModel.nameLabel
            viewModelGetNameLabel = viewModel.getName();
            // read viewModel.shapeRecognized
            viewModelIsShapeRecognized = viewModel.isShapeRecognized();
            // read viewModel.iconRes
            viewModelGetIconRes = viewModel.getIconRes();
            // read viewModel.ssid
            viewModelSsid = viewModel.getSsid();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(viewModelIsShapeRecognized) {
                    dirtyFlags |= 0x20L;
            } else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read viewModel.shapeRecognized ? View.INVISIBLE : View.VISIBLE
        viewModelIsShapeRecognizedViewINVISIBLEViewVISIBLE = ((viewModelIsShapeRecognized) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

        // read (viewModel.ssid == null) ? "" : viewModel.ssid
        viewModelGetNavigationIconAttribute2Null = ((viewModelSsid == null) ? ("") : (viewModelSsid));

        if ((dirtyFlags & 0x3L) != 0) {

            if((viewModelSsid != null)) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x4L;
            } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x8L;
            }
        }

        // read (viewModel.ssid != null) ? View.VISIBLE : View.INVISIBLE
        viewModelSsidViewVISIBLEViewINVISIBLE = ((viewModelSsid != null) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Worked case: a device with ssid "Home" and shapeRecognized true shows its name and icon,
    // makes secondIcon INVISIBLE (it still takes up space), and shows "Home" in a VISIBLE
    // valueView. With ssid null the text is "" and valueView is INVISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelGetNameLabel);
      ImageViewUtils.setImageResourceChecked(this.firstIcon, viewModelGetIconRes);
      this.secondIcon.setVisibility(viewModelIsShapeRecognizedViewINVISIBLEViewVISIBLE);
      TextViewBindingAdapter.setText(this.valueView, viewModelGetNavigationIconAttribute2Null);
      this.valueView.setVisibility(viewModelSsidViewVISIBLEViewINVISIBLE);
    }
  }

  /**
   * Always false: the model is set only through setViewModel.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  // flag mapping
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
    // flag 2 (0x4L): viewModel.ssid == null
    // flag 3 (0x8L): viewModel.ssid == null
    // flag 4 (0x10L): viewModel.shapeRecognized
    // flag 5 (0x20L): viewModel.shapeRecognized
    // flag 6 (0x40L): viewModel.ssid != null
    // flag 7 (0x80L): viewModel.ssid != null
}
