/*
 * Renders a view into a bitmap and blurs a copy of it with RenderScript. blurView passes the
 * result of captureView, which draws the view into a new ARGB_8888 bitmap, to blurBitmap, which
 * runs the blur intrinsic and returns the result. When the view has zero width or height,
 * captureView returns null and blurBitmap passes that null straight back, so blurView returns
 * null.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class ViewBlur {
    public static final ViewBlur INSTANCE = new ViewBlur();

    private ViewBlur() {
    }

    private final Bitmap blurBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap output = Bitmap.createBitmap(bitmap);
            // A RenderScript context and script are created on each call and destroyed in the
            // finally block, so nothing is kept between calls.
            RenderScript rs = RenderScript.create(context);
            // U8_4 matches the four bytes per pixel of an ARGB_8888 bitmap.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = null;
            Allocation outputAllocation = null;

            // Both allocations are released whether the blur succeeds or throws.
            try {
                input = Allocation.createFromBitmap(rs, bitmap);
                outputAllocation = Allocation.createFromBitmap(rs, output);
                // 25 is the largest radius the blur intrinsic accepts.
                script.setRadius(25.0F);
                script.setInput(input);
                script.forEach(outputAllocation);
                outputAllocation.copyTo(output);
            } finally {
                if (input != null) {
                    input.destroy();
                }

                if (outputAllocation != null) {
                    outputAllocation.destroy();
                }

                script.destroy();
                rs.destroy();
            }

            return output;
        }

    }

    public static final Bitmap blurView(View v) {
        return INSTANCE.blurBitmap(v.getContext(), captureView(v));
    }

    public static final Bitmap captureView(View view) {
        // A view reports zero size before layout, and a zero-sized bitmap cannot be created, so
        // null is returned instead.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }
}
