package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A generic on refresh listener, that holds a position and a pre-defined callback,
 * defined by the PositionedRefreshListener.OnPositionRefreshAction
 */
public final class PositionedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnPositionRefreshAction {
        void invoke(int position);
    }

    // region Members
    final OnPositionRefreshAction callback;
    final int position;
    // endregion

    // region Public Constructors
    /**
     * Constructor
     *
     * @param callback The on refresh callback to return the position
     * @param position The position of the item
     */
    public PositionedRefreshListener(OnPositionRefreshAction callback, int position) {
        this.callback = callback;
        this.position = position;
    }
    // endregion

    // region Override Handle Interaction
    @Override
    public void onRefresh() {
        // onRefresh carries no view or state, so the captured position is the only way the
        // callback can tell which listener fired. A null callback fails only here.
        callback.invoke(position);
    }
    // endregion
}
