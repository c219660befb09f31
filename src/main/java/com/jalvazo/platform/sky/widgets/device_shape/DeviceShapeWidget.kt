/*
 * Lays out a set of connected panel views by joining each panel's anchor point to the matching
 * anchor on a neighbour, then scales and centres the whole group inside the widget. setPanels, or
 * setPanelsDeferred through a posted message, rebuilds the children one per panel in list order,
 * so a panel's position in panels is also its child index. addPanels then walks the neighbour
 * graph breadth-first to fill panelRects with unscaled rects keyed by uuid, and shifts them so the
 * group starts near the origin. onLayout scales those rects in place to fit the view and lays each
 * child out from them. Panel change events come back through onChanged and go on to the
 * PanelClickListener.
 */
package com.jalvazo.platform.sky.widgets.device_shape

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.devicepanel.DeviceShapeType
import app.devicepanel.DeviceShapeWidgetPanel
import app.devicepanel.DeviceShapeWidgetPanelNeighbour
import canvas.CanvasView
import canvas.CanvasView.DrawMode
import canvas.TriangleView
import kotlin.math.roundToInt

class DeviceShapeWidget : ViewGroup, CanvasView.Listener {

    /**
     * Set while a posted apply is queued, so repeated setPanelsDeferred calls post only once; the
     * pending fields hold the latest arguments, which the posted task reads when it runs.
     */
    private var layoutPending: Boolean = false
    private var pendingPanels: List<DeviceShapeWidgetPanel> = listOf()
    private var pendingDrawMode: DrawMode = DrawMode.TEXTURED
    private var pendingColor: Int = 0xffcccccc.toInt()

    companion object {
        private const val TAG = "SkyLayout"

        // The when is exhaustive over DeviceShapeType, so a new shape type will not compile until
        // it gets a view here.
        private fun createPanel(type: DeviceShapeType, context: Context): CanvasView =
            when (type) {
                DeviceShapeType.TRIANGLE_64ZONES -> TriangleView(context)
            }
    }

    var listener: PanelClickListener? = null

    private var panels: List<DeviceShapeWidgetPanel> = listOf()
    /**
     * Each panel's rect keyed by uuid, in layout units until onLayout scales it in place; a panel
     * without an entry has not been placed yet.
     */
    private val panelRects: HashMap<String, RectF> = hashMapOf()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    private fun addPanels(panels: List<DeviceShapeWidgetPanel>, drawMode: DrawMode, color: Int = 0xffcccccc.toInt()) {
        panels.forEach {
            val panel = createPanel(it.type, context)
            panel.tag = it.uuid
            // Passes the negated angle plus 90, e.g. angle 30 gives -120.
            panel.setThickness(-(it.angle + 90))
            panel.listener = this
            panel.drawMode = drawMode
            panel.color = color
            this.addView(panel)
        }

        // With no panels, layout is skipped and panelRects stays empty.
        if (panels.isNotEmpty()) {
            layoutConnected()
            offsetPanels(minBounds(panelRects))
        }
    }

    /**
     * Stores a rect whose top-left puts the panel's refPoint on targetPoint, e.g. ref (10,0) and
     * target (50,20) give a rect starting at (40,20), square with side rotatedLayoutParams.size.
     */
    private fun placePanel(refPoint: PointF, targetPoint: PointF, panel: CanvasView) {

        var translation = PointF(targetPoint.x - refPoint.x, targetPoint.y - refPoint.y)

        val uuid = panel.tag as String
        // The first placement of a panel wins; later ones are ignored.
        if (panelRects.containsKey(uuid)) return
            panelRects[uuid] = RectF(translation.x, translation.y,
                                     translation.x + panel.rotatedLayoutParams.size.toFloat(),
                                     translation.y + panel.rotatedLayoutParams.size.toFloat())
    }

    private fun applyPanels(panels: List<DeviceShapeWidgetPanel>, drawMode: DrawMode, color: Int) {
        this.removeAllViews()
        panelRects.clear()

        this.panels = panels
        this.addPanels(panels, drawMode, color)
        this.layoutPending = false
    }


    /**
     * Throws NoSuchElementException for an unknown uuid. The result is used as a child index,
     * which holds because addPanels adds one child per panel in list order.
     */
    private fun indexOfPanel(uuid: String): Int = panels.indexOf(panels.first { it.uuid == uuid })

    /**
     * Returns half the span from the smallest left/top to the largest right/bottom, not offset by
     * that smallest edge, so it is the group's centre only when that edge sits at 0.
     */
    private fun computeCenter(): PointF {
        val minBounds = minBounds(panelRects)
        val maxBounds = maxBounds(panelRects)
        val x = (maxBounds.right - minBounds.left) / 2.0f
        val y = (maxBounds.bottom - minBounds.top) / 2.0f

        return PointF(x, y)
    }

    /**
     * Takes the largest value of each edge independently over all rects, so the result need not
     * match any single rect.
     */
    private fun maxBounds(panelRects: HashMap<String, RectF>): RectF {
        var top = Float.MIN_VALUE
        var bottom = Float.MIN_VALUE
        var left = Float.MIN_VALUE
        var right = Float.MIN_VALUE
        panelRects.values.forEach {
            if (it.left > left) {
                left = it.left
            }

            if (it.top > top) {
                top = it.top
            }

            if (it.right > right) {
                right = it.right
            }

            if (it.bottom > bottom) {
                bottom = it.bottom
            }
        }
        return RectF(left, top, right, bottom)
    }

    /**
     * Smallest value of each edge independently; with no rects every edge stays Float.MAX_VALUE.
     */
    private fun minBounds(panelRects: HashMap<String, RectF>): RectF {
        var top = Float.MAX_VALUE
        var bottom = Float.MAX_VALUE
        var left = Float.MAX_VALUE
        var right = Float.MAX_VALUE
        panelRects.values.forEach {
            if (it.left < left) {
                left = it.left
            }

            if (it.top < top) {
                top = it.top
            }

            if (it.right < right) {
                right = it.right
            }

            if (it.bottom < bottom) {
                bottom = it.bottom
            }
        }
        return RectF(left, top, right, bottom)
    }

    private fun anchorOf(idx: Int, view: View): PointF = (view as CanvasView).rotatedLayoutParams.getPoint(idx)

    /**
     * Anchor idx of the panel in its own coordinates, moved into group coordinates by the panel's
     * rect once it has one.
     */
    private fun pointOf(uuid: String, idx: Int): PointF {
        val panel = getChildAt(indexOfPanel(uuid))
        var anchorPoint: PointF = anchorOf(idx, panel)
        if (panelRects.containsKey(uuid)) {
            val panelRect: RectF = panelRects[uuid]!!
            anchorPoint = PointF(panelRect.left + anchorPoint.x, panelRect.top + anchorPoint.y)
        }
        return anchorPoint
    }

    private fun findPanel(uuid: String): DeviceShapeWidgetPanel = panels.first { it.uuid == uuid }


    /**
     * Largest uniform factor that fits the right and bottom edges in the view, e.g. a 1000x600
     * view with edges 500 and 400 gives min(2, 1.5) = 1.5.
     */
    private fun computeScale(maxBounds: RectF): Float {
        val scaleX = width / maxBounds.right
        val scaleY = height / maxBounds.bottom
        return Math.min(scaleX, scaleY)
    }

    /**
     * Collects uuids from every anchor's neighbour list, with duplicates removed.
     */
    private fun neighborIds(panel: DeviceShapeWidgetPanel): List<String> {
        val collected: MutableList<DeviceShapeWidgetPanelNeighbour> = mutableListOf()

        panel.neighbours.forEach {
            collected.addAll(it.value.toList())
        }

        return collected.map { it.uuid }.distinct()
    }

    /**
     * Breadth-first from the first panel: each dequeued panel queues its unseen neighbours, then
     * places each neighbour not yet touched so that the neighbour's mountingIdx anchor meets this
     * panel's anchor at idx. The start panel has no rect, so its anchors stay in local coordinates
     * and act as the origin until a later panel lists it as a neighbour.
     */
    private fun layoutConnected() {
        if (panels.size == 1) {
            layoutSinglePanel()
            return
        }

        val panelQueue: MutableList<String> = mutableListOf()
        val processed: MutableList<String> = mutableListOf()
        val touched: MutableList<String> = mutableListOf()

        panelQueue.add(panels.first().uuid)

        while (panelQueue.isNotEmpty()) {
            val panelId = panelQueue.first()
            panelQueue.remove(panelId)
            processed.add(panelId)

            val panel = findPanel(panelId)
            val centerPanel = getChildAt(indexOfPanel(panelId))
            val neighbours = panel.neighbours

            val nbIds = neighborIds(panel)
            nbIds.forEach {
                if (!panelQueue.contains(it) && !touched.contains(it)) {
                    panelQueue.add(it)
                }
            }

            neighbours.forEach { (idx, neighbours) ->
                neighbours.forEach { neighbour ->
                    val panel = getChildAt(indexOfPanel(neighbour.uuid)) as CanvasView

                    // compute translation for neighbour panel
                    val itemId = panel.tag as String
                    val refPointA: PointF = pointOf(itemId, neighbour.mountingIdx)
                    val centerTag = centerPanel.tag as String
                    val refPointB: PointF = pointOf(centerTag, idx.toInt())

                    // check if neighbour panel is already processed
                    if (touched.contains(neighbour.uuid)) return@forEach

                    touched.add(neighbour.uuid)

                    // place panel next to ref panel
                    placePanel(refPointA, refPointB, panel)
                }
            }
        }
    }

    /**
     * Moves every rect by minus the smallest left/top, e.g. a minimum left of -30 shifts by +30;
     * when an edge is already 0 it shifts by 1 instead.
     */
    private fun offsetPanels(minBounds: RectF) {
        val x = if (minBounds.left == 0f) 1f else -1 * minBounds.left
        val y = if (minBounds.top == 0f) 1f else -1 * minBounds.top

        panelRects.values.forEach { it.offsetTo(it.left + x, it.top + y) }
    }

    /**
     * A lone panel has no neighbours to walk, so it gets a square rect at the origin.
     */
    private fun layoutSinglePanel() {
        val panel = getChildAt(indexOfPanel(panels.first().uuid)) as CanvasView
        val uuid = panel.tag as String
        panelRects[uuid] = RectF(0f, 0f, panel.rotatedLayoutParams.size.toFloat(), panel.rotatedLayoutParams.size.toFloat())
    }

    /**
     * Scales every coordinate about the origin, so the rects keep their relative layout.
     */
    private fun scaleRects(scale: Float, rects: Collection<RectF>) {
        rects.forEach {
            it.left *= scale
            it.top *= scale
            it.right *= scale
            it.bottom *= scale
        }
    }

    /**
     * Forwards a panel's change event as a click with its view; drawMode is not passed on.
     */
    override fun onChanged(uuid: String, drawMode: DrawMode) {
        val panel = getChildAt(indexOfPanel(uuid)) as CanvasView
        listener?.onPanelClick(uuid, panel)
    }

    /**
     * Only the arguments of the last call before the queued task runs are applied.
     */
    fun setPanelsDeferred(panels: List<DeviceShapeWidgetPanel>, drawMode: DrawMode = DrawMode.TEXTURED, color: Int = 0xffcccccc.toInt()) {
        pendingPanels = panels
        pendingDrawMode = drawMode
        pendingColor = color
        if (!layoutPending) {
            layoutPending = true

            // post to the message queue; the widget is reset and the new panels are added there
            Handler().post {
                applyPanels(pendingPanels, pendingDrawMode, pendingColor)
            }
        }
    }

    /**
     * Applies at once with the default color. It does not clear layoutPending, so a deferred apply
     * still queued will replace these panels when it runs.
     */
    fun setPanels(panels: List<DeviceShapeWidgetPanel>, drawMode: DrawMode = DrawMode.TEXTURED) {
        // Removes existing children and rects before adding.
        this.removeAllViews()
        panelRects.clear()
        this.panels = panels
        this.addPanels(panels, drawMode)
    }

    /**
     * Restyles one panel by uuid; an unknown uuid throws from indexOfPanel.
     */
    fun setPanelStyle(uuid: String, drawMode: DrawMode, color: Int) {
        val panel = getChildAt(indexOfPanel(uuid)) as CanvasView

        panel.drawMode = drawMode
        panel.color = color
    }

    fun setAllPanelStyle(drawMode: DrawMode, color: Int) {
        // Every child is cast to CanvasView, which holds while only addPanels adds children.
        children.forEach {
            val panel = it as CanvasView
            panel.drawMode = drawMode
            panel.color = color
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Scaling is done in place on panelRects, so after the first layout the limiting edge
        // equals the view size and a later layout at the same size gets scale 1. A layout at no
        // size is skipped: scaling by 0 would collapse the rects for good (NaN on the next layout).
        if (width == 0 || height == 0) return
        val scale = computeScale(maxBounds(panelRects))
        scaleRects(scale, panelRects.values)
        val myCenter = computeCenter()

        // Shifts the group so its computed centre lands on the view's centre; width/2 is integer
        // division.
        val offsetX = width/2 - myCenter.x
        val offsetY = height/2 - myCenter.y
        panelRects.forEach {
            // The child index comes from the panel list order, not from the map's iteration order.
            getChildAt(indexOfPanel(it.key)).layout(
                (it.value.left + offsetX).roundToInt(),
                (it.value.top + offsetY).roundToInt(),
                (it.value.right + offsetX).roundToInt(),
                (it.value.bottom + offsetY).roundToInt())
        }
    }

    /**
     * Children are measured with this widget's own specs. The widget's own desired size is just
     * the suggested minimum, so under AT_MOST or UNSPECIFIED it takes that minimum and fills the
     * space only under an EXACTLY spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val minHeight = suggestedMinimumHeight
        val minWidth = suggestedMinimumWidth
        val h = 0.coerceAtLeast(minHeight)
        val w = 0.coerceAtLeast(minWidth)

        val myWidth = View.resolveSizeAndState(w, widthMeasureSpec, 0)
        val myHeight = View.resolveSizeAndState(h, heightMeasureSpec, 0)

        setMeasuredDimension(myWidth, myHeight)
    }

    /**
     * Receives the uuid and view of a panel whose CanvasView reported a change.
     */
    interface PanelClickListener {
        fun onPanelClick(uuid: String, panel: CanvasView)
    }
}
