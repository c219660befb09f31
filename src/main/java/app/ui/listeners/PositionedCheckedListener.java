package app.ui.listeners;

import android.widget.CompoundButton;

/**
 * A generic checked change listener, that holds a position and a pre-defined callback,
 * defined by the PositionedCheckedListener.OnPositionCheckedAction
 */
public final class PositionedCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public interface OnPositionCheckedAction {
        void invoke(int position, CompoundButton buttonView, boolean isChecked);
    }

    // region Members
    final OnPositionCheckedAction callback;
    final int position;
    // endregion

    // region Public Constructors
    /**
     * Constructor
     *
     * @param callback The on checked change callback to return the position
     * @param position The position of the item
     */
    public PositionedCheckedListener(OnPositionCheckedAction callback, int position) {
        this.callback = callback;
        this.position = position;
    }
    // endregion

    // region Override Handle Interaction
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position was captured at construction and never changes. A listener must be
        // recreated when its item moves to another position. A null callback is not rejected and
        // fails only on the first checked change.
        callback.invoke(position, buttonView, isChecked);
    }
    // endregion
}
