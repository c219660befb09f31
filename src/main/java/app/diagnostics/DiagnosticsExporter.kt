/*
 * Writes a diagnostics bundle into fixed-name files in a logs folder under the external cache
 * directory and returns URIs for the files that were written. submit calls one helper per bundle
 * part. Each helper renders the part or takes its bytes as given, gets its file, writes it through
 * writeFileBytes, and turns the file into a URI through FileUriProvider only if the write
 * succeeded. Every step runs on the injected ioDispatcher. Because the file names are fixed, each
 * export truncates and overwrites the files from the previous one.
 */
package app.diagnostics

import android.content.Context
import android.net.Uri
import app.util.FileUriProvider
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.diagnostics.AppDiagnosticInfo
import com.jalvazo.platform.sky.model.diagnostics.DeviceDiagnosticInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

class DiagnosticsExporter(
    private val ioDispatcher: CoroutineDispatcher,
    private val appContext: Context,
) : DiagnosticsExporter2 {

    /**
     * This is resolved lazily on first access, so mkdirs runs at most once per exporter instance.
     */
    private val logsDir by lazy {
        File(appContext.externalCacheDir, "logs/").apply { mkdirs() }
    }

    private suspend fun app_diagnostics_encode(app_diagnostics: String): ByteArray =
        withContext(ioDispatcher) {
            // The string template yields the same text, and Kotlin's toByteArray encodes it as
            // UTF-8 by default.
            return@withContext "$app_diagnostics".toByteArray()
        }

    // Shared by every exported file; makes it readable for the apps it is shared with.
    private suspend fun app_diagnostics_getFile(app_diagnostics: String): File =
        withContext(ioDispatcher) {
            val file = File(logsDir, app_diagnostics)
            file.setReadable(true, false)
            return@withContext file
        }

    private suspend fun app_diagnostics_obtains(
        app_diagnostics: AppDiagnosticInfo,
    ) = withContext(ioDispatcher) {
        val app_diagnostics_report = DiagnosticReport.AppReport2(app_diagnostics).render()
        val app_diagnostics_bytes = app_diagnostics_encode(app_diagnostics_report)
        val app_diagnostic_file = app_diagnostics_getFile("app.txt")

        // A failed write yields null here, which submit later drops from the result.
        return@withContext if (writeFileBytes(app_diagnostics_bytes, app_diagnostic_file)) getFileUri(app_diagnostic_file) else null
    }

    private suspend fun app_logs_obtains(
        app_logs: ByteArray,
    ): Uri? =                withContext(ioDispatcher) {
        val app_logs_file = app_diagnostics_getFile("app_logs.txt")

        return@withContext if (writeFileBytes(app_logs, app_logs_file)) getFileUri(app_logs_file) else null
    }

    // A failed write removes the file; the result tells whether the write succeeded.
    private suspend fun writeFileBytes(bytes: ByteArray, file: File): Boolean =
        withContext(ioDispatcher) {
            // runCatching catches any exception from opening or writing the file. use closes the
            // stream in both cases, and outputStream truncates an existing file before writing.
            runCatching {
                file.outputStream().use {
                    it.write(bytes)
                }
            }.onFailure { file.delete() }.isSuccess
        }

    private suspend fun device_diagnostics_encode(device_diagnostics: String): ByteArray =
        withContext(ioDispatcher) {
            return@withContext "$device_diagnostics".toByteArray()
        }

    private suspend fun device_diagnostics_obtains(
        device_diagnostics: DeviceDiagnosticInfo,
    ) = withContext(ioDispatcher) {
        val device_diagnostics_report = DiagnosticReport.DeviceReport(device_diagnostics).render()
        val device_diagnostics_bytes = device_diagnostics_encode(device_diagnostics_report)
        val device_diagnostic_file = app_diagnostics_getFile("device.txt")

        return@withContext if (writeFileBytes(device_diagnostics_bytes, device_diagnostic_file)) getFileUri(device_diagnostic_file) else null
    }

    private suspend fun device_syslogs_obtains(
        device_syslogs: ByteArray,
    ) = withContext(ioDispatcher) {
        // The device logs are written as raw bytes with no rendering step, unlike the report
        // helpers.
        val app_syslogs_file = app_diagnostics_getFile("logs.tar")

        return@withContext if (writeFileBytes(device_syslogs, app_syslogs_file)) getFileUri(app_syslogs_file) else null
    }

    private suspend fun txt_records_obtains(
        txt_records: JalvaZoDevice,
    ): Uri? = withContext(ioDispatcher) {
        val txt_records_report = DiagnosticReport.DeviceStatusReport(txt_records).render()
        val txt_records_file = app_diagnostics_getFile("txt_records.txt")

        // This report is encoded inline with toByteArray rather than through a separate encode
        // helper.
        return@withContext if (writeFileBytes(txt_records_report.toByteArray(), txt_records_file)) getFileUri(txt_records_file) else null
    }

    /**
     * Maps the file to a URI through the shared FileUriProvider instance, using the application
     * context.
     */
    private fun getFileUri(file: File) = FileUriProvider.INSTANCE.getFileUri(appContext, file)

    /**
     * Builds the export list in a fixed order: app report, device report, TXT records, device
     * logs, app logs. Each optional bundle part that is null is skipped, so the list holds up to
     * five URIs.
     */
    override suspend fun submit(bundle: DiagnosticsExporter2.DiagnosticsBundle): List<Uri> =
        withContext(ioDispatcher) {
            val files = mutableListOf<Uri?>()
            // The app report is the only part always present, and it always comes first. A file
            // whose write failed is left out of the list.
            files.add(app_diagnostics_obtains(bundle.appInfo))
            // The optional parts are handled one after another, so each URI keeps its fixed
            // position relative to the others.
            bundle.deviceInfo?.let {
                files.add(device_diagnostics_obtains(it))
            }
            bundle.device?.let {
                files.add(txt_records_obtains(it))
            }
            bundle.deviceLogs?.let {
                files.add(device_syslogs_obtains(it))
            }
            bundle.appLogs?.let {
                files.add(app_logs_obtains(it))
            }
            // Removes the nulls left by failed writes. For example, if the app report and two
            // optional parts are exported and one write fails, the result holds two URIs.
            return@withContext files.filterNotNull()
        }

    companion object
}
