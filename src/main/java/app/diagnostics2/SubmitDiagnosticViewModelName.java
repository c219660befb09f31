/*
 * Supplies the fully qualified class name of the diagnostics submit view model as a fixed string.
 */
package app.diagnostics2;

public abstract class SubmitDiagnosticViewModelName {
    public static String getViewModelClassName() {
        return "com.jalvazo.platform.sky.ui.support.diagnostics.SubmitDiagnosticViewModel";
    }
}
