/*
 * Callback for error dialogs whose dismissal is reported as onClose.
 */
package app.ui.dialog;

public interface ErrorActionListener extends DialogCallback {

  void onErrorAction();

  void onClose();

  @Override
  default void onDismissed() {
    onClose();
  }
}
