package app.diagnostics

import android.net.Uri

/** The suspending side of DiagnosticsExporter2: exports one bundle and gives the files' URIs. */
interface SuspendDiagnosticsExporter {
  suspend fun submit(bundle: DiagnosticsExporter2.DiagnosticsBundle): List<Uri>
}
