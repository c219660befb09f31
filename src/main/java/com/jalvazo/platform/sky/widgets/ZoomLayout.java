/*
 * Pinch-zoom and pan container that works by setting its first child's scale and translation. Its
 * touch listener turns action codes into a mode and passes each event to a ScaleGestureDetector,
 * whose onScale keeps the scale between 1 and 4. The listener then clamps the pan offset so the
 * scaled child still covers the view, and applies both values. onInterceptTouchEvent takes events
 * from children once a zoom is under way or a finger has moved 100 pixels, so the listener sees
 * the gesture.
 */
package com.jalvazo.platform.sky.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public final class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
   private final String logTag;
   private final float minScale;
   private final float maxScale;
   /**
    * Factor of the last applied scale step, or 0 after a skipped step; onScale compares signs
    * against it.
    */
   private float lastScaleFactor;
   private float translateX;
   private float translateY;
   /**
    * Offset at the end of the last gesture; the next drag starts from it.
    */
   private float savedTranslateX;
   private float savedTranslateY;
   private float downX;
   private float downY;
   /**
    * Finger position minus the saved offset: a saved offset of 30 and a DOWN at x 200 give 170, so
    * a move to 250 translates by 80.
    */
   private float dragStartX;
   private float dragStartY;
   private boolean dragging;
   private ZoomMode mode;
   private float scale;

   public ZoomLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      this.logTag = "ZoomLayout";
      this.minScale = 1.0F;
      this.maxScale = 4.0F;
      this.mode = ZoomMode.NONE;
      this.scale = 1.0F;
      this.setupScaleDetector(context);
   }

   // Default-argument constructor: bits in mask select the defaults for attrs and defStyleAttr
   public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   private final View getContentView() {
      View child = this.getChildAt(0);
      Intrinsics.checkNotNullExpressionValue(child, "getChildAt(0)");
      return child;
   }

   private final void setupScaleDetector(Context context) {
      final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
      this.setOnTouchListener((OnTouchListener)(new OnTouchListener() {
         @Override
         public final boolean onTouch(View view, MotionEvent event) {
            Intrinsics.checkNotNullParameter(ZoomLayout.this, "this$0");
            Intrinsics.checkNotNullParameter(scaleDetector, "$scaleDetector");
            // Masked action codes follow MotionEvent: 0 down, 1 up, 2 move, and 5 and 6 an extra
            // pointer going down or up.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
               case 0:
                  Log.i(ZoomLayout.this.logTag, "DOWN");
                  // At scale 1 a DOWN starts no drag, so the content cannot pan until it is zoomed
                  // in.
                  if (ZoomLayout.this.scale > ZoomLayout.this.minScale) {
                     ZoomLayout.this.mode = ZoomMode.DRAG;
                     ZoomLayout.this.dragStartX = event.getX() - ZoomLayout.this.savedTranslateX;
                     ZoomLayout.this.dragStartY = event.getY() - ZoomLayout.this.savedTranslateY;
                  }
                  break;
               case 1:
                  Log.i(ZoomLayout.this.logTag, "UP");
                  ZoomLayout.this.dragging = false;
                  ZoomLayout.this.mode = ZoomMode.NONE;
                  // Keeping the final offset lets the next DOWN compute dragStart relative to it.
                  ZoomLayout.this.savedTranslateX = ZoomLayout.this.translateX;
                  ZoomLayout.this.savedTranslateY = ZoomLayout.this.translateY;
                  break;
               case 2:
                  if (ZoomLayout.this.mode == ZoomMode.DRAG) {
                     ZoomLayout.this.translateX = event.getX() - ZoomLayout.this.dragStartX;
                     ZoomLayout.this.translateY = event.getY() - ZoomLayout.this.dragStartY;
                  }
                  break;
               case 5:
                  ZoomLayout.this.mode = ZoomMode.ZOOM;
                  break;
               // Lifting one finger of a pinch continues as a drag measured from the dragStart
               // recorded at the last DOWN.
               case 6:
                  ZoomLayout.this.mode = ZoomMode.DRAG;
            }

            // The detector runs after the mode update, so onScale may change the scale before the
            // clamp below uses it.
            scaleDetector.onTouchEvent(event);
            if (ZoomLayout.this.mode == ZoomMode.DRAG && ZoomLayout.this.scale >= ZoomLayout.this.minScale || ZoomLayout.this.mode == ZoomMode.ZOOM) {
               // Keeps ancestors from intercepting the rest of the gesture while it pans or zooms.
               ZoomLayout.this.getParent().requestDisallowInterceptTouchEvent(true);
               // Largest translation that keeps the scaled content covering the view
               float maxDx = (ZoomLayout.this.getContentView().getWidth() - (float)ZoomLayout.this.getContentView().getWidth() / ZoomLayout.this.scale)
                  / 2
                  * ZoomLayout.this.scale;
               float maxDy = (ZoomLayout.this.getContentView().getHeight() - (float)ZoomLayout.this.getContentView().getHeight() / ZoomLayout.this.scale)
                  / 2
                  * ZoomLayout.this.scale;
               // The bound equals width times (scale - 1) / 2: a 1000-pixel child at scale 2 may
               // move 500 each way, and at scale 1 the bound is 0, so the offset is forced to 0.
               ZoomLayout.this.translateX = Math.min(
                  Math.max(ZoomLayout.this.translateX, -maxDx), maxDx
               );
               ZoomLayout.this.translateY = Math.min(
                  Math.max(ZoomLayout.this.translateY, -maxDy), maxDy
               );
               Log.i(
                  ZoomLayout.this.logTag,
                  "Width: " + ZoomLayout.this.getContentView().getWidth() + ", scale " + ZoomLayout.this.scale + ", dx " + ZoomLayout.this.translateX + ", max " + maxDx
               );
               ZoomLayout.this.applyTransform();
            }

            // Consumes every event the listener receives.
            return true;
         }
      }));
   }

   private final void applyTransform() {
      this.getContentView().setScaleX(this.scale);
      this.getContentView().setScaleY(this.scale);
      this.getContentView().setTranslationX(this.translateX);
      this.getContentView().setTranslationY(this.translateY);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      return super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      // Only the MOVE case can intercept; DOWN records the start point, and up or cancel never
      // steal.
      switch (ev.getActionMasked()) {
         case 0:
            this.downX = ev.getX();
            this.downY = ev.getY();
            return false;
         case 1:
         case 3:
            this.dragging = false;
            return false;
         case 2:
            // A DOWN at x 10 and a MOVE at x 115 differ by 105, which exceeds 100, so the move is
            // taken even in NONE mode; after that, later events go to the touch listener.
            return this.mode != ZoomMode.NONE
               || Math.abs(ev.getX() - this.downX) > 100.0F
               || Math.abs(ev.getY() - this.downY) > 100.0F;
         default:
            return false;
      }
   }

   @Override
   public boolean onScale(ScaleGestureDetector scaleDetector) {
      Intrinsics.checkNotNullParameter(scaleDetector, "scaleDetector");
      float factor = scaleDetector.getScaleFactor();
      Log.i(this.logTag, "onScale" + factor);
      // A step whose sign differs from the previous non-zero factor is dropped and resets the
      // memory, so the step after it is applied again.
      if (this.lastScaleFactor != 0.0F && Math.signum(factor) != Math.signum(this.lastScaleFactor)) {
         this.lastScaleFactor = 0.0F;
         return true;
      } else {
         this.scale *= factor;
         // Scale 3 times factor 1.5 gives 4.5, clamped to 4; scale 1.2 times factor 0.5 gives 0.6,
         // clamped to 1.
         this.scale = Math.max(this.minScale, Math.min(this.scale, this.maxScale));
         this.lastScaleFactor = factor;
         return true;
      }
   }

   @Override
   public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
      Intrinsics.checkNotNullParameter(scaleDetector, "scaleDetector");
      Log.i(this.logTag, "onScaleBegin");
      // Returning true tells the detector to keep sending onScale for this gesture.
      return true;
   }

   @Override
   public void onScaleEnd(ScaleGestureDetector scaleDetector) {
      Intrinsics.checkNotNullParameter(scaleDetector, "scaleDetector");
      Log.i(this.logTag, "onScaleEnd");
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return super.onTouchEvent(event);
   }

   /**
    * NONE means no gesture, DRAG a pan and ZOOM a pinch.
    */
   private static enum ZoomMode {
      NONE,
      DRAG,
      ZOOM
   }
}
