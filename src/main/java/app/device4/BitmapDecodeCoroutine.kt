/*
 * Decodes the image file at the pair's String path into a Bitmap; the Int is ignored.
 */
package app.device4

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal class BitmapDecodeCoroutine(private val pair: Pair<String?, Int?>) {
    fun invokeSuspend(): Bitmap? {
        return BitmapFactory.decodeFile(pair.first)
    }
}
