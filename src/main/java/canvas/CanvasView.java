/*
 * Abstract view base that keeps a fill color and a draw mode, and leaves the storage of layout
 * params and the change listener to subclasses. Changing the draw mode or the thickness requests a
 * redraw through invalidate, while the color setter only stores the value.
 */
package canvas;

import layout.RotatedLayoutParams;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class CanvasView extends View {
   // Light gray
   private int color = -3355444;
   /**
    * Views start in TEXTURED mode until setDrawMode changes it.
    */
   private CanvasView.DrawMode drawMode = CanvasView.DrawMode.TEXTURED;

   public CanvasView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Writes the value as the rotation of the subclass's rotated layout params, then redraws. The
    * subclass getter must therefore return a non-null object by the time this is called.
    */
   public final void setThickness(float thickness) {
      this.getRotatedLayoutParams().setRotation(thickness);
      this.invalidate();
   }

   public int getColor() {
      return this.color;
   }

   public final CanvasView.DrawMode getDrawMode() {
      return this.drawMode;
   }

   /**
    * Only stores the color. Unlike the other setters here, it does not call invalidate.
    */
   public void setColor(int color) {
      this.color = color;
   }

   public final void setDrawMode(CanvasView.DrawMode value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.drawMode = value;
      this.invalidate();
   }

   public abstract RotatedLayoutParams getRotatedLayoutParams();

   public abstract CanvasView.Listener getListener();

   public abstract void setLayoutParams(RotatedLayoutParams layoutParams);

   public abstract void setListener(CanvasView.Listener listener);

   public static enum DrawMode {
      TEXTURED,
      COLOR;
   }

   /**
    * Callback contract that receives a string value together with a draw mode.
    */
   public interface Listener {
      void onChanged(String value, CanvasView.DrawMode drawMode);
   }
}
