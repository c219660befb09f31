/*
 * Returns the submit-diagnostics view model class name after passing it through Dagger's not-null
 * check for provided values.
 */
package app.diagnostics2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public abstract class SubmitDiagnosticViewModelProvider implements Provider {
  public static String getViewModelClass() {
    return (String)Preconditions.checkNotNullFromProvides(SubmitDiagnosticViewModelName.getViewModelClassName());
  }
}
