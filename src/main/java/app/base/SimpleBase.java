package app.base;

import listeners.BaseListener;
import listeners.Observer;

/**
 * Declares no members; joins BaseListener and Observer under one base type.
 */
public abstract class SimpleBase extends BaseListener implements Observer {
}
