package app.ui.list;

/**
 * A screen that a presenter (ListenerController) drives: the presenter gets it through register and
 * casts it to the screen's own interface.
 */
public interface ListenerView {
}
