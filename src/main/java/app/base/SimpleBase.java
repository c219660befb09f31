/*
 * Abstract type combining BaseListener inheritance with the RxJava Observer interface, adding
 * nothing.
 */
package app.base;

import listeners.BaseListener;
import io.reactivex.Observer;

public abstract class SimpleBase extends BaseListener implements Observer {
}
