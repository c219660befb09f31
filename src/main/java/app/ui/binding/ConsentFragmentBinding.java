/*
 * Binds a DeviceConsentViewModel to a consent screen with accept, decline and action buttons and a
 * progress bar. The view model's isSaving LiveData is registered as local field 0; its changes
 * come back through onFieldChange, set dirty bit 1 and lead to a rebind. executeBindings shows the
 * progress bar and disables accept and decline while saving. invoke forwards each button's click
 * to the view model, which is read at click time.
 */
package app.ui.binding;

import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.PositionedClickListener;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public class ConsentFragmentBinding extends ConsentBinding implements PositionedClickListener.OnPositionClickAction {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener clickListenerThree;
	private final View.OnClickListener clickListenerOne;
	private final View.OnClickListener clickListenerTwo;
	// Dirty bits: 1 = live data changed, 2 = view model set, 4 = rebind all
	private long mDirtyFlags;
	private final ConstraintLayout rootLayout;

	static {
		sViewsWithIds = new SparseIntArray();
		// Four view ids map to slots 5 to 8 of the bindings array, which the constructor casts to
		// the image, text view, guideline and font text view.
		sViewsWithIds.put(2131362524, 5);
		sViewsWithIds.put(2131362918, 6);
		sViewsWithIds.put(2131362474, 7);
		sViewsWithIds.put(2131363063, 8);
	}

	public ConsentFragmentBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
	}

	private ConsentFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The 1 passed here is the local field count, the single slot used for the isSaving
		// LiveData.
		super(component, root, 1, (MaterialButton) bindings[1], (MaterialButton) bindings[2],
				(Guideline) bindings[7], (ImageView) bindings[5], (MaterialButton) bindings[3], (ProgressBar) bindings[4],
				(TextView) bindings[6], (FontTextView) bindings[8]);
		mDirtyFlags = -1L;
		acceptButton.setTag(null);
		declineButton.setTag(null);
		actionButton.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		progressBar.setTag(null);
		setRootTag(root);

		// executeBindings puts listener 1 on acceptButton, 2 on declineButton and 3 on
		// actionButton; invoke maps 1 to acceptCrash, 2 to onPrivacyConfirmed and 3 to
		// openStatsPolicy.
		clickListenerThree = new PositionedClickListener(this, 3);
		clickListenerOne = new PositionedClickListener(this, 1);
		clickListenerTwo = new PositionedClickListener(this, 2);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId == 0)
			return onChangeLiveData((LiveData) object, fieldId);
		return false;
	}

	private boolean onChangeLiveData(LiveData liveData, int fieldId) {
		// A LiveData change is reported with fieldId 0; returning true tells the base class to
		// schedule a rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public void setViewModel(DeviceConsentViewModel model) {
		viewModel = model;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		// 15 is the id setVariable maps to the view model.
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final void invoke(int input, View view) {
		switch (input) {
			case 1:
				// Each case does nothing while no view model is set.
				if (viewModel != null)
					viewModel.acceptCrash();
				break;
			case 2:
				if (viewModel != null)
					viewModel.onPrivacyConfirmed();
				break;
			case 3:
				if (viewModel != null)
					viewModel.openStatsPolicy();
				break;
		}
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		DeviceConsentViewModel model = viewModel;
		boolean clickable = false;
		int progressVisibility = 0;
		// Mask 7 covers a LiveData change, a new view model or a full rebind.
		if ((flags & 7L) != 0) {
			LiveData loading = model != null ? model.isSaving() : null;
			// Registering on every pass moves the observer to the current view model's LiveData,
			// or drops it when model is null.
			updateLiveDataRegistration(0, loading);
			// safeUnbox turns null into false, so with no view model or no value yet the progress
			// bar is GONE and both buttons are clickable.
			boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
			if ((flags & 7L) != 0)
				flags |= isLoading ? 16L : 8L;
			progressVisibility = isLoading ? View.VISIBLE : View.GONE;
			// Buttons are only clickable while nothing is loading
			clickable = ViewDataBinding.safeUnbox(!isLoading);
		}

		if ((7L & flags) != 0) {
			// setOnClick attaches the listener and then sets clickable to the computed value, so
			// while saving the buttons keep their listeners but do not respond to taps.
			ViewBindingAdapter.setOnClick(acceptButton, clickListenerOne, clickable);
			ViewBindingAdapter.setOnClick(declineButton, clickListenerTwo, clickable);
			progressBar.setVisibility(progressVisibility);
		}
		// The action button's listener is set only on a full rebind and does not depend on the
		// saving state.
		if ((flags & 4L) != 0)
			actionButton.setOnClickListener(clickListenerThree);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		if (15 == variableId) {
			setViewModel((DeviceConsentViewModel) variable);
			return true;
		}
		return false;
	}
}
