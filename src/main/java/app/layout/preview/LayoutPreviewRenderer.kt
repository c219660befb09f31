/*
 * Turns a screen layout's vertex graph into a bitmap preview. Vertices become device shape panels,
 * and a DeviceShapeWidget created off screen lays them out and draws into an ARGB bitmap. That
 * bitmap is then cropped to its non-transparent pixels. saveLayout simply delegates to
 * renderLayoutGraph, and the rendering runs on ioContext.
 */
package app.layout.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.devicepanel.DeviceShapeType
import app.devicepanel.DeviceShapeWidgetPanel
import app.devicepanel.DeviceShapeWidgetPanelNeighbour
import com.jalvazo.platform.sky.data.common.ApplicationException
import com.jalvazo.platform.sky.model.layout.ScreenLayout
import com.jalvazo.platform.sky.model.layout.ScreenPanel
import com.jalvazo.platform.sky.model.layout.ShapeVertex
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayoutPreviewRenderer(
    private val context: Context,
    private val ioContext: CoroutineContext = Dispatchers.IO,
) : LayoutPublisher {
    override suspend fun saveLayout(layout: ScreenLayout): Bitmap {
        return renderLayoutGraph(layout.layoutGraph)
    }

    suspend fun renderLayoutGraph(vertices: List<ShapeVertex>): Bitmap = withContext(ioContext) {
        // Render the panels with a device shape widget
        val shapeWidget = DeviceShapeWidget(context)

        // Only T64 vertices convert, keeping the angle, panel uuid and neighbour edges for each
        // mount key. An S37X8 or unknown vertex throws ApplicationException and aborts the whole
        // render.
        val shapePanels = vertices.map { vertex ->
            when (vertex.panelType) {
                ScreenPanel.Type.T64 -> {
                    DeviceShapeWidgetPanel(
                        vertex.angle,
                        vertex.neighbours.mapValues { (_, shapeVertexEdges) ->
                            shapeVertexEdges.map { shapeVertexEdge ->
                                DeviceShapeWidgetPanelNeighbour(
                                    shapeVertexEdge.mountIndex,
                                    shapeVertexEdge.panelUuid
                                )
                            }
                        },
                        DeviceShapeType.TRIANGLE_64ZONES,
                        vertex.panelUuid,
                    )
                }
                ScreenPanel.Type.S37X8, is ScreenPanel.Type.Unknown -> {
                    throw ApplicationException("Unsupported panel type")
                }
            }
        }

        shapeWidget.setPanels(shapePanels)
        // The widget is not attached to a window here, so this explicit 1200x600 layout sets the
        // size that drawViewToBitmap reads. Without it, width and height stay zero and
        // createBitmap fails.
        shapeWidget.layout(0, 0, 1200, 600)

        // Draw shape to a bitmap
        val shapeBitmap = drawViewToBitmap(shapeWidget)

        // Crop to the non-transparent content
        val croppedBitmap = cropToContent(shapeBitmap)
        // A fully transparent drawing has no crop box, so the uncropped bitmap is returned.
        if (croppedBitmap == null) {
            return@withContext shapeBitmap
        }

        return@withContext croppedBitmap
    }

    private fun drawViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun cropToContent(bitmap: Bitmap): Bitmap? {
        // The bounds start inverted, with left at the width and right at -1, so the first opaque
        // pixel sets all four. For example, opaque pixels spanning x 10..19 and y 5..7 give a 10
        // by 3 crop at (10, 5).
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1

        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                // The top byte of the packed ARGB colour is alpha. getPixel is called once per
                // pixel, which is 720,000 times for a 1200x600 view.
                val alpha = (bitmap.getPixel(x, y) shr 24) and 0xFF
                if (alpha > 0) { // Non-transparent pixel found
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }

        return if (right >= left && bottom >= top) {
            Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        } else {
            null
        }
    }
}
