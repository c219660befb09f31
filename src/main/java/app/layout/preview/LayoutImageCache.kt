/*
 * Keeps layout previews as PNG files named after the layout in a layouts folder under the app
 * cache, with all disk work run on ioContext. uploadIcon writes a file, fetchIcon only reports
 * whether it exists, and deleteIcon returns its File if present.
 */
package app.layout.preview

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class LayoutImageCache(
    context: Context,
    private val ioContext: CoroutineContext,
) : IconRepository {
    private val layoutDir = File(context.cacheDir, "/layouts")

    override suspend fun fetchIcon(name: String): Boolean = withContext(ioContext) {
        val layoutFile = File(layoutDir, "$name.png")
        layoutFile.exists()
    }

    override suspend fun uploadIcon(name: String, bitmap: Bitmap): Boolean = withContext(ioContext) {
        if (!layoutDir.exists()) {
            layoutDir.mkdirs()
        }
        val layoutFile = File(layoutDir, "$name.png")
        // Any exception while opening or writing the file yields false instead of being thrown,
        // and the quality value 90 has no effect for lossless PNG.
        runCatching {
            FileOutputStream(layoutFile).use { out ->
                bitmap.compress(compressFormat, 90, out)
            }
        }.isSuccess
    }

    override suspend fun deleteIcon(name: String): File? = withContext(ioContext) {
        return@withContext File(layoutDir, "$name.png")
            .takeIf { it.exists() }
    }

    companion object {
        private val tag = IconRepository::class.simpleName!!
        private val compressFormat = Bitmap.CompressFormat.PNG
    }
}
