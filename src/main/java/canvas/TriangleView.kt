/*
 * Draws a diamond-shaped drawable rotated by its layout params, either textured or tinted solid
 * depending on drawMode, and turns short taps inside a triangle into listener callbacks. Size
 * changes square the params and stretch both drawables to the view bounds. Touch handling rebuilds
 * the corner points at the current width, hit-tests them, and then has performClick report the tag
 * and draw mode.
 */
package canvas

import com.jalvazo.platform.sky.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import kotlin.math.min
import kotlin.math.sqrt
import layout.RotatedLayoutParams

class TriangleView : CanvasView {
    private var listener: Listener? = null
    override fun getListener() = listener
    override fun setListener(listener: Listener?) { this.listener = listener }
    private var texturedDrawable: Drawable?
    private var solidDrawable: Drawable?
    private var layoutParams: RotatedLayoutParams
    override fun getRotatedLayoutParams() = layoutParams
    override fun setLayoutParams(layoutParams: RotatedLayoutParams) { this.layoutParams = layoutParams }
    /**
     * Holds the solid tint, which starts as light grey, and setColor copies it into solidDrawable.
     */
    private var color2: Int

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        layoutParams = TriangleLayoutParams(248)

        // defaults
        texturedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.triangle_diamond, context.theme)
        solidDrawable = ResourcesCompat.getDrawable(resources, R.drawable.triangle_diamond_solid, context.theme)
        // mutate gives this view its own drawable state, so the tint below does not leak to other
        // users of the same resource.
        solidDrawable = solidDrawable?.mutate()
        color2 = Color.LTGRAY
        setWillNotDraw(false)
        // This must come after color2 is assigned, because getColor reads that field.
        solidDrawable?.setTint(getColor())
    }

    override fun onDraw(canvas: Canvas) {
        drawRotated(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The smaller side sets the square size, so 300x200 gives 200, while the drawables still
        // get the full bounds.
        val size = min(w, h)
        layoutParams.setSize(size)
        texturedDrawable?.setBounds(0, 0, w, h)
        solidDrawable?.setBounds(0, 0, w, h)
        super.onSizeChanged(size, size, oldw, oldh)
    }

    private fun drawRotated(canvas: Canvas) {
        val lp = layoutParams
        canvas.save()
        // The pivot uses the params width for both axes, which puts it at the centre of the
        // square.
        canvas.rotate(lp.getRotation(), lp.width / 2f, lp.width / 2f)
        if (drawMode == DrawMode.TEXTURED) {
            texturedDrawable?.draw(canvas)
        } else {
            solidDrawable?.draw(canvas)
        }
        canvas.restore()
    }

    override fun getColor(): Int {
        return color2
    }

    override fun setColor(color: Int) {
        color2 = color
        solidDrawable?.setTint(color)
        postInvalidate()
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || ev.pointerCount > 1) return false
        // Builds the hit area from the current view width and carries over the stored rotation.
        val params: TriangleLayoutParams = TriangleLayoutParams(width)
        params.setRotation(layoutParams.getRotation())
        // Corners 0, 2 and 4 are north, east and west. For width 200 they come to about (100,
        // 29.3), (170.7, 100) and (29.3, 100).
        val inTriangle = isPointInTriangle(
            PointF(ev.x, ev.y),
            params.getPoint(0),
            params.getPoint(2),
            params.getPoint(4)
        )
        when (ev.action) {
            // The down event is claimed only when it lands inside the triangle.
            MotionEvent.ACTION_DOWN -> return inTriangle
            MotionEvent.ACTION_UP -> {
                val shortTap = ev.eventTime - ev.downTime < 400
                if (inTriangle && shortTap) {
                    return performClick()
                }
            }
        }
        return false
    }

    /**
     * Each sign is a cross product of one edge with the point. The point counts as inside when no
     * two signs are opposite, so a zero, meaning the point lies on an edge, still counts as
     * inside.
     */
    private fun isPointInTriangle(point: PointF, p1: PointF, p2: PointF, p3: PointF): Boolean {
        val d1: Float
        val d2: Float
        val d3: Float
        var has_neg: Boolean
        var has_pos: Boolean

        d1 = sign(point, p1, p2)
        d2 = sign(point, p2, p3)
        d3 = sign(point, p3, p1)

        has_neg = d1 < 0 || d2 < 0 || d3 < 0
        has_pos = d1 > 0 || d2 > 0 || d3 > 0

        return !(has_neg && has_pos)

    }

    private fun sign(p1: PointF, p2: PointF, p3: PointF): Float {
        return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y)
    }

    override fun performClick(): Boolean {
        super.performClick()
        // The tag is cast to String, so the view must carry a String tag by the time it is
        // clicked.
        if (listener != null) listener?.onChanged(tag as String, drawMode)
        return true
    }

    private class TriangleLayoutParams(size: Int) : RotatedLayoutParams(size) {
        override fun onSizeChanged() = build()

        fun build() {
            val halfSize = width / 2f
            // d is sqrt(2) times halfSize, and offX centres the shape. For width 200, d is about
            // 141.4 and offX about 29.3.
            val d = sqrt(2f) * halfSize
            val offX = (halfSize - d / 2)
            val offY = offX
            // north
            putPoint(0, PointF(d / 2 + offX, offY))
            // northeast
            putPoint(1, PointF(3 * d / 4f + offX, d / 4f + offY))
            // east
            putPoint(2, PointF(d + offX, d / 2 + offY))
            // center
            putPoint(3, PointF(d / 2 + offX, d / 2 + offY))
            // west
            putPoint(4, PointF(offX, halfSize))
            // northwest
            putPoint(5, PointF(d / 4f + offX, d / 4f + offY))
        }

        init {
            build()
        }
    }

    companion object
}
