/*
 * Binds an account screen layout to an AccountViewModel: two LiveData values from the model fill
 * two text views, and four clickable views call back into the model. Observed changes and
 * setViewModel set bits in dirtyFlags under the object lock. executeBindings takes and clears
 * those bits and re-reads only the parts whose bit mask matches. Each PositionedClickListener is
 * built with a number that picks a case in invoke, which forwards the click to the current model.
 * Text and clicks do nothing until setViewModel has supplied a model, since every path checks the
 * model for null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listeners.PositionedClickListener;

public class AccountProfileBinding extends AccountFragmentBinding implements PositionedClickListener.OnPositionClickAction {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Extra mapping handed to mapBindings: three keys go to bindings slots 7, 8 and 9, which the
   * constructor passes to the superclass as its last three TextView arguments.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363076, 7);
    sViewsWithIds.put(2131363179, 8);
    sViewsWithIds.put(2131363074, 9);
  }
  // views
  private final LinearLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener signOutListener;
  @Nullable
  private final android.view.View.OnClickListener changeEmailListener;
  @Nullable
  private final android.view.View.OnClickListener changeNameListener;
  @Nullable
  private final android.view.View.OnClickListener editProfileListener;
  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings fills an array of 10 slots from the view tree. Index 0 is the root LinearLayout, 1
   * to 6 are the bound views, and 7 to 9 come from sViewsWithIds.
   */
  public AccountProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AccountProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Two local fields, matching cases 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.actionButton.setTag(null);
    this.firstRow.setTag(null);
    this.secondRow.setTag(null);
    this.thirdRow.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    setRootTag(root);
    // listeners
    signOutListener = new PositionedClickListener(this, 4);
    // The numbers given to the four listeners (4, 2, 3, 1) must match the cases in invoke.
    // executeBindings attaches them to actionButton, secondRow, firstRow and thirdRow
    // respectively.
    changeEmailListener = new PositionedClickListener(this, 2);
    changeNameListener = new PositionedClickListener(this, 3);
    editProfileListener = new PositionedClickListener(this, 1);
    // Replaces the all-ones starting flags and schedules the first full pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces any pending flags with flag 3 alone. 0x8 is part of every mask tested in executeBindings (0xf,
    // 0xd, 0xe, 0x8), so the next pass rebinds everything.
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Reports pending work from this binding's own flags only; there are no included bindings to
   * ask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Local field 0 is the name LiveData and 1 the email LiveData. Only fieldId 0 sets a bit and
   * returns true; any other fieldId or index returns false and leaves the flags untouched.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNameText((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeViewModelEmailText((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Sets flag 0, which lies only in masks 0xf and 0xd, so the next pass refreshes just the name
   * side.
   */
  private boolean onChangeViewModelNameText(androidx.lifecycle.LiveData ViewModelNameText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmailText(androidx.lifecycle.LiveData ViewModelEmailText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Flag 2 lies in 0xd and 0xe but not in 0x8. Both LiveData values are therefore re-read and
   * re-registered, while the click listeners, which are bound only under flag 3, are left as they
   * are.
   */
  @Override
  public void setViewModel(@Nullable com.jalvazo.platform.sky.ui.account.profile.AccountViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  /**
   * The flags are copied and cleared under the lock, so a change that arrives while the pass runs
   * sets a fresh bit for the next pass and is not lost. Worked case: an email update sets 0x2.
   * Then 0x2 & 0xf and 0x2 & 0xe are non-zero but 0x2 & 0xd is 0, so only emailText is re-read and
   * only labelOne is set.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelNameTextGet = null;
    com.jalvazo.platform.sky.ui.account.profile.AccountViewModel viewModel = this.viewModel;
    java.lang.String viewModelEmailTextGet = null;
    androidx.lifecycle.LiveData viewModelNameText = null;
    androidx.lifecycle.LiveData viewModelEmailText = null;

    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.nameText
            viewModelNameText = viewModel.getNameText();
          }
          // Index 0 here must stay in step with case 0 in onFieldChange. A null viewModel passes null.
          updateLiveDataRegistration(0, viewModelNameText);


          if (viewModelNameText != null) {
            // read viewModel.nameText.get()
            viewModelNameTextGet = (java.lang.String) viewModelNameText.getValue();
          }
      }
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.emailText
            viewModelEmailText = viewModel.getEmailText();
          }
          // Index 1 pairs with case 1 in onFieldChange, so new email values come back as flag 1.
          updateLiveDataRegistration(1, viewModelEmailText);


          if (viewModelEmailText != null) {
            // read viewModel.emailText.get()
            viewModelEmailTextGet = (java.lang.String) viewModelEmailText.getValue();
          }
      }
    }
    // Listeners are attached only under flag 3, and only invalidateAll sets that flag.
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(signOutListener);
      this.firstRow.setOnClickListener(changeNameListener);
      this.secondRow.setOnClickListener(changeEmailListener);
      this.thirdRow.setOnClickListener(editProfileListener);
    }
    // labelOne takes the email value and labelTwo the name value. With no model, or a LiveData
    // holding no value, each is set to null.
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.labelOne, viewModelEmailTextGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.labelTwo, viewModelNameTextGet);
    }
  }

  /**
   * Each case copies the model field to a local once and does nothing when it is null, so clicks
   * made before setViewModel are ignored. A sourceId with no case also does nothing.
   */
  @Override
  public final void invoke(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 4: {
        // viewModel.signOut()
        com.jalvazo.platform.sky.ui.account.profile.AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.signOut();
        }
        break;
      }
      case 2: {
        // viewModel.requestChangeEmail()
        com.jalvazo.platform.sky.ui.account.profile.AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.requestChangeEmail();
        }
        break;
      }
      case 3: {
        // viewModel.requestChangeName()
        com.jalvazo.platform.sky.ui.account.profile.AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.requestChangeName();
        }
        break;
      }
      case 1: {
        // viewModel.requestEditProfile()
        com.jalvazo.platform.sky.ui.account.profile.AccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.requestEditProfile();
        }
        break;
      }
    }
  }

  /**
   * Always returns false: no variable is accepted by id here, so the model reaches this binding
   * only through setViewModel.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  // flag mapping
    // flag 0 (0x1L): viewModel.nameText
    // flag 1 (0x2L): viewModel.emailText
    // flag 2 (0x4L): viewModel
    // flag 3 (0x8L): null
}
