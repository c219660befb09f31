/*
 * A closed set of dialog actions, each wrapping the callback that the built dialog will report to.
 * The private constructor lets only the nested classes extend it, so DialogActionFactory's
 * instanceof chain can cover every case. Four variants hold a DialogCallback, while
 * RetryWithListenerAction holds an ErrorActionListener, which itself extends DialogCallback.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogAction {
  private DialogAction() {
    // closed set
  }

  public static final class RetryAction extends DialogAction {
    private final DialogCallback listener;

    public RetryAction(DialogCallback listener) {
      super();
      // Each constructor throws on a null listener before storing it, so getListener never returns
      // null.
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
    }

    public final DialogCallback getListener() {
      return this.listener;
    }
  }

  public static final class DismissAction extends DialogAction {
    private final DialogCallback listener;

    public DismissAction(DialogCallback listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
    }

    public final DialogCallback getListener() {
      return this.listener;
    }
  }

  public static final class ContactSupportAction extends DialogAction {
    private final DialogCallback listener;

    public ContactSupportAction(DialogCallback listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
    }

    public final DialogCallback getListener() {
      return this.listener;
    }
  }

  /**
   * Unlike the other variants it carries an ErrorActionListener, whose default onDismissed
   * delegates to onClose.
   */
  public static final class RetryWithListenerAction extends DialogAction {
    private final ErrorActionListener listener;

    public RetryWithListenerAction(ErrorActionListener listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
    }

    public final ErrorActionListener getListener() {
      return this.listener;
    }
  }

  public static final class CloseAction extends DialogAction {
    private final DialogCallback listener;

    public CloseAction(DialogCallback listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
    }

    public final DialogCallback getListener() {
      return this.listener;
    }
  }
}
