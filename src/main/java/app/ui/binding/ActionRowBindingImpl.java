/*
 * Binds a TroubleshootingStepHolder to the row's views and routes the two button clicks to a
 * StepListener. Each setter stores its variable, sets a dirty bit under the lock and requests a
 * rebind; executeBindings later takes and clears the bits and writes only what they cover. Clicks
 * come through invoke, which reads handler and item at click time, so a handler set after binding
 * takes effect without a rebind.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.troubleshooting.StepListener;
import app.troubleshooting.TroubleshootingStepHolder;
import app.ui.listeners.PositionedClickListener;

import com.google.android.material.button.MaterialButton;

public class ActionRowBindingImpl extends ActionRowBinding implements PositionedClickListener.OnPositionClickAction {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps one view id to slot 5 of the array mapBindings fills, which the private constructor
	 * casts to actionsLayout.
	 */
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener clickListenerOne;
	private final View.OnClickListener clickListenerTwo;
	// Dirty bits: 1 = item set, 2 = handler set, 4 = rebind all
	private long mDirtyFlags;
	private final ConstraintLayout rootLayout;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362170, 5);
	}

	public ActionRowBindingImpl(DataBindingComponent component, View root) {
		// Six slots: index 0 is the root ConstraintLayout and 1 to 5 are the views the private
		// constructor casts.
		this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
	}

	private ActionRowBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (MaterialButton) bindings[3], (MaterialButton) bindings[4],
				(LinearLayoutCompat) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
		// invalidateAll below replaces this with 4, so the first executeBindings both attaches the
		// click listeners and writes every text.
		mDirtyFlags = -1L;
		positiveButton.setTag(null);
		negativeButton.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		titleView.setTag(null);
		subtitleView.setTag(null);
		setRootTag(root);

		// The numbers 1 and 2 are the cases invoke handles: 1 calls onPrimaryClick and 2 calls
		// onSecondaryClick.
		clickListenerOne = new PositionedClickListener(this, 1);
		clickListenerTwo = new PositionedClickListener(this, 2);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setHandler(StepListener handler) {
		this.handler = handler;
		synchronized (this) {
			// Bit 2 causes no view writes in executeBindings, because the handler is only read
			// when a button is clicked.
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	public void setItem(TroubleshootingStepHolder item) {
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public final void invoke(int input, View view) {
		switch (input) {
			case 1: {
				StepListener handler = this.handler;
				// A click does nothing until both handler and item are set.
				if (handler != null) {
					TroubleshootingStepHolder item = this.item;
					if (item != null)
						handler.onPrimaryClick(item.getStep());
				}
				break;
			}
			case 2: {
				StepListener handler = this.handler;
				if (handler != null) {
					TroubleshootingStepHolder item = this.item;
					if (item != null)
						handler.onSecondaryClick(item.getStep());
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			// Taking and clearing the bits under the lock means a setter called during this pass
			// leaves fresh bits and requests another rebind instead of being lost.
			flags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		TroubleshootingStepHolder item = this.item;
		int visibility = 0;
		String positiveBtn = null;
		String negativeBtn = null;
		Spanned title = null;
		String subtitle = null;

		// Mask 5 means item set or rebind all; with a null item every text stays null.
		if ((flags & 5L) != 0 && item != null) {
			subtitle = item.getSubtitle();
			negativeBtn = item.getSecondaryButtonText();
			title = item.getTitle();
			positiveBtn = item.getPrimaryButtonText();
		}

		boolean emptySecondary = false;
		if ((flags & 5L) != 0) {
			emptySecondary = negativeBtn == null;
			if ((flags & 5L) != 0)
				flags |= emptySecondary ? 80L : 40L;
			// Example: secondary text "Cancel" gives VISIBLE with that text, while null, including
			// the null-item case, gives GONE and clears the button's text.
			visibility = emptySecondary ? View.GONE : View.VISIBLE;
		}

		String secondaryText = (flags & 5L) != 0 && !emptySecondary ? negativeBtn : null;

		// Listeners are attached only on a full rebind; setHandler needs no reattachment because
		// invoke reads the current handler.
		if ((flags & 4L) != 0) {
			positiveButton.setOnClickListener(clickListenerOne);
			negativeButton.setOnClickListener(clickListenerTwo);
		}
		if ((flags & 5L) != 0) {
			TextViewBindingAdapter.setText(positiveButton, positiveBtn);
			TextViewBindingAdapter.setText(negativeButton, secondaryText);
			negativeButton.setVisibility(visibility);
			TextViewBindingAdapter.setText(titleView, title);
			TextViewBindingAdapter.setText(subtitleView, subtitle);
		}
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
		if (7 == variableId) {
			setHandler((StepListener) variable);
			return true;
		}
		if (8 == variableId) {
			setItem((TroubleshootingStepHolder) variable);
			return true;
		}
		// Unknown ids return false so the caller knows the variable was not taken; a value of the
		// wrong type for 7 or 8 throws ClassCastException at the cast.
		return false;
	}
}
