/*
 * Square layout parameters that keep points by integer index and rotate them about the centre of
 * the square when a rotation angle is set. Subclasses store points with putPoint and are notified
 * through onSizeChanged after setSize gives width and height the same value. getPoint reads a
 * stored point back and throws through its null check when the index has no entry.
 */
package layout;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class RotatedLayoutParams extends ViewGroup.LayoutParams {
   private float rotation;
   private final int size;
   /**
    * Maps Integer index to PointF. setRotation replaces each entry with its rotated copy, so two
    * calls of setRotation(90) leave the points turned 180 degrees in total.
    */
   private HashMap points = new HashMap();

   public RotatedLayoutParams(int size) {
      super(size, size);
      this.size = size;
   }

   // Rotates the point around the centre of the square area by the current rotation in degrees.
   private final PointF rotatePoint(PointF point) {
      double radians = (double)rotation * 3.141592653589793D / (double)180;
      double sin = Math.sin(radians);
      double cos = Math.cos(radians);
      // The centre comes from the current width, not the size field, and uses integer division, so
      // a width of 101 gives a centre of 50.
      int currentWidth = width;
      double center = (double)(currentWidth / 2);
      float pointX = point.x;
      float centerX = (float)(currentWidth / 2);
      float pointY = point.y;
      float centerY = (float)(currentWidth / 2);
      // Example: width 100, rotation 90 and point (100, 50) give cos 0 and sin 1, so x = 50 + 0 -
      // 0 = 50 and y = 50 + 50 + 0 = 100. Math.abs turns any negative result positive.
      float rotatedX = Math.abs((float)(center + cos * (double)(pointX - centerX) - sin * (double)(pointY - centerY)));
      float rotatedY = Math.abs((float)((double)(currentWidth / 2) + sin * (double)(pointX - centerX) + cos * (double)(pointY - centerY)));
      return new PointF(rotatedX, rotatedY);
   }

   public final float getRotation() {
      return this.rotation;
   }

   public final PointF getPoint(int index) {
      Object point = this.points.get(index);
      Intrinsics.checkNotNull(point);
      return (PointF)point;
   }

   public final int getSize() {
      return this.size;
   }

   protected abstract void onSizeChanged();

   protected final void putPoint(int index, PointF point) {
      Intrinsics.checkNotNullParameter(point, "point");
      this.points.put(Integer.valueOf(index), point);
   }

   public final void setRotation(float rotation) {
      this.rotation = rotation;
      // Putting a new value under an existing key is not a structural change to a HashMap, so
      // calling put while iterating keySet does not throw ConcurrentModificationException.
      for(Integer pointIdx : (Set<Integer>)this.points.keySet()) {
         Map map = this.points;
         Object point = this.points.get(pointIdx);
         Intrinsics.checkNotNull(point);
         map.put(pointIdx, this.rotatePoint((PointF)point));
      }
   }

   /**
    * Only width and height change here; the final size field keeps its constructor value, so
    * getSize does not follow this call.
    */
   public final void setSize(int size) {
      this.width = size;
      this.height = size;
      this.onSizeChanged();
   }
}
