@file:JvmName("PixelatedImageLoader")

package app.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView

/**
 * Asynchronously loads a bitmap and sets it as image of this view.
 *
 * @param url The url to load from
 * @param mainHandler The main handler
 */
fun OverlayPixelatedDraweeView.loadInto(
    url: String?,
    mainHandler: Handler
) {
    val view = this
    Glide.with(view.context)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                e?.printStackTrace()
                // Returning false lets Glide still report the failure to the target.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Do it on the main thread and then you can set it to the view
                mainHandler.post {
                    view.setImageUri(Uri.parse(model as String), view.context)
                }

                // Returning true stops Glide from also handing the bitmap to the target.
                return true
            }
        })
        .submit()
}
