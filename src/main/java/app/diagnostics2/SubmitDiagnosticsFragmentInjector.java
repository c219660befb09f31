/*
 * Declares one method that receives a SubmitDiagnosticsFragment instance to inject into.
 */
package app.diagnostics2;

import com.jalvazo.platform.sky.ui.support.diagnostics.SubmitDiagnosticsFragment;

public interface SubmitDiagnosticsFragmentInjector {
    void inject(SubmitDiagnosticsFragment fragment);
}
