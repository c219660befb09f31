/*
 * Saves a screen layout, suspending, and answers a Bitmap.
 */
package app.layout.preview

import android.graphics.Bitmap


import com.jalvazo.platform.sky.model.layout.ScreenLayout

interface LayoutPublisher {
suspend fun saveLayout(layout: ScreenLayout): Bitmap
}
