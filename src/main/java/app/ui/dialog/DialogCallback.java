package app.ui.dialog;

/**
 * Told when an error dialog made by DialogActionFactory goes away.
 */
public interface DialogCallback {

  void onDismissed();
}
