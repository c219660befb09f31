package app.ui.listeners;

import android.view.View;

/**
 * A generic click listener, that holds a position and a pre-defined callback,
 * defined by the PositionedClickListener.OnPositionClickAction
 */
public final class PositionedClickListener implements View.OnClickListener {

    public interface OnPositionClickAction {
        void invoke(int position, View view);
    }

    // region Members
    final OnPositionClickAction callback;
    final int position;
    // endregion

    // region Public Constructors

    /**
     * Constructor
     *
     * @param callback The on click callback to return the position
     * @param position The position of the item
     */
    public PositionedClickListener(OnPositionClickAction callback, int position) {
        this.callback = callback;
        this.position = position;
    }
    // endregion

    // region Override Handle Interaction
    @Override
    public void onClick(View v) {
        // The view passed on is the one that was clicked. The position is the fixed value from
        // construction, so a moved item needs a new listener.
        callback.invoke(position, v);
    }
    // endregion
}
