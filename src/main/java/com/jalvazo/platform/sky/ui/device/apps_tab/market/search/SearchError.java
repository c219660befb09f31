package com.jalvazo.platform.sky.ui.device.apps_tab.market.search;

import app.network.errors.CommunicationError;

/**
 * Closed set of error kinds: the constructor is private, so only the nested classes below can
 * extend it.
 */
public abstract class SearchError {
  public static final class MessageSearchError extends SearchError {

    /**
     * The message to display.
     */
    private final String message;

    /**
     * Constructor, creates an initialized instance <br>
     *
     * @param error   - a wrapped instance of {@link CommunicationError}
     * @param message - the message to display.
     */
    public MessageSearchError(CommunicationError error, String message) {
      // The wrapped error is stored in the base class and read through getError().
      super(error);
      this.message = message;
    }

    public String getMessage() {
      return message;
    }
  }

  public static final class PackageSearchError extends SearchError {

    /**
     * The package associated with the error.
     */
    private final String packageName;

    /**
     * Constructor, creates an initialized instance.<br>
     *
     * @param error       - a wrapped instance of {@link CommunicationError}
     * @param packageName - the package name to associate with the error.
     */
    public PackageSearchError(CommunicationError error, String packageName) {
      super(error);

      this.packageName = packageName;
    }
  }

  /**
   * A wrapper instance of {@link CommunicationError}.
   */
  private final CommunicationError error;

  /**
   * Constructor, creates an initialized instance.<br>
   *
   * @param error - a wrapped instance of {@link CommunicationError}
   */
  private SearchError(CommunicationError error) {
    // Null is stored as given. Callers of getError() must handle a missing error themselves.
    this.error = error;
  }

  public final CommunicationError getError() {
    return error;
  }
}
