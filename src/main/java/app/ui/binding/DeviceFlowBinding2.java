/*
 * Binds a ViewAnimator root that holds two included layouts, a login view and a logout view, each
 * with its own nested binding. Six local fields report changes through onFieldChange, and each
 * change sets a bit in dirtyFlags. executeBindings takes the bits, matches them against four masks
 * and pushes null items into the nested bindings, since this class never stores a model. Every
 * pass ends by executing both nested bindings, and invalidateAll and hasPendingBindings reach into
 * them as well, so the three bindings are refreshed and queried as one unit.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings;

public class DeviceFlowBinding2 extends ViewAnimatorBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The includes sit inside the view at slot 0 and fill slots 1 and 2, in the order listed. The
    // constructor casts those slots to ImageDraweeBinding and DeviceFlowBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_preference_widget_object_device_flow_view_login", "view_preference_widget_object_device_flow_view_logout"},
        new int[] {1, 2},
        new int[] {2131558817, 2131558818});
    sViewsWithIds = null;
  }
  // dirty flag
  private long dirtyFlags = -1;

  public DeviceFlowBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DeviceFlowBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Six local fields, one for each case 0 to 5 in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.ViewAnimator) bindings[0]
        , (ImageDraweeBinding) bindings[1]
        , (DeviceFlowBinding) bindings[2]
        );
    this.animator.setTag(null);
    // Marks each nested binding as contained in this one. executeBindings then runs them itself at
    // the end of each pass.
    setContainedBinding(this.loginView);
    setContainedBinding(this.logoutView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is flag 7, present in every mask executeBindings tests (0xf6, 0xd6, 0xf4, 0xc0), so this forces a
      // full pass. The included bindings are reset too, so they rebind alongside.
      dirtyFlags = 0x80L;
    }
    loginView.invalidateAll();
    logoutView.invalidateAll();
    requestRebind();
  }

  /**
   * True if this binding or either nested binding has pending work. Own flags are checked first
   * under the lock, the nested ones outside it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (loginView.hasPendingBindings()) {
      return true;
    }
    if (logoutView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Local field 0 is the logout binding and 3 the login binding. Fields 1, 2 and 5 pass null as
   * the object, so their handlers look only at fieldId. Each handler sets a bit and returns true
   * for the field ids it knows, and returns false otherwise.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLogoutView((DeviceFlowBinding) object, fieldId);
      case 1 :
        return onChangeStep(null, fieldId);
      case 2 :
        return onChangeViewModel(null, fieldId);
      case 3 :
        return onChangeLoginView((ImageDraweeBinding) object, fieldId);
      case 4 :
        return onChangeViewModelState((androidx.lifecycle.LiveData) object, fieldId);
      case 5 :
        return onChangeItem(null, fieldId);
    }
    return false;
  }
  private boolean onChangeLogoutView(DeviceFlowBinding LogoutView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStep(DeviceFlowBindings.DeviceFlowStepBinding Step, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Besides fieldId 0 (flag 2), fieldId 8 sets flag 5, the same bit as an item change, and fieldId
   * 9 sets flag 1, the same bit as a step change. Those property changes therefore refresh
   * whatever depends on item or step.
   */
  private boolean onChangeViewModel(DeviceFlowBindings ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoginView(ImageDraweeBinding LoginView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(androidx.lifecycle.LiveData ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(DeviceFlowBindings.DeviceFlowItemBinding Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Worked case: a change in viewModel.state sets 0x10. It meets 0xf6, 0xd6 and 0xf4 but not 0xc0,
   * so registrations 4, 2, 1 and 5 are cleared, loginView gets a null device item and logoutView a
   * null item, while loginView.setItem and logoutView.setDeviceItem are skipped. Flags 0 and 3,
   * the nested-binding changes, meet none of the masks.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // no model is ever set on this binding, so every registration and bound value is null
    if ((dirtyFlags & 0xf6L) != 0) {
        updateLiveDataRegistration(4, null);
        updateRegistration(2, (androidx.databinding.Observable) null);

        if ((dirtyFlags & 0xd6L) != 0) {
            updateRegistration(1, (androidx.databinding.Observable) null);
        }
        if ((dirtyFlags & 0xf4L) != 0) {
            updateRegistration(5, (androidx.databinding.Observable) null);
        }
    }
    if ((dirtyFlags & 0xf4L) != 0) {
      this.loginView.setDeviceItem(null);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      this.loginView.setItem(null);
      this.logoutView.setDeviceItem(null);
    }
    if ((dirtyFlags & 0xd6L) != 0) {
      this.logoutView.setItem(null);
    }
    // These run on every pass whatever the flags, so the nested bindings apply their own pending
    // changes after the null values above are set.
    ViewDataBinding.executeBindingsOn(loginView);
    ViewDataBinding.executeBindingsOn(logoutView);
  }

  /**
   * Always false: this binding takes no variable by id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  // flag mapping
    // flag 0 (0x1L): logoutView
    // flag 1 (0x2L): step
    // flag 2 (0x4L): viewModel
    // flag 3 (0x8L): loginView
    // flag 4 (0x10L): viewModel.state
    // flag 5 (0x20L): item
    // flag 6 (0x40L): null
    // flag 7 (0x80L): null
}
