/*
 * Card view that inflates its binding into itself. When XML attributes are present, it fills the
 * image, an optional fixed image size, the frame background, the title and a plural-formatted
 * quantity subtitle, then runs ViewExtensions.setup on the content layout. Attributes are read
 * through the context theme and recycled before the constructor returns. Replacing attrs later
 * only changes what getAttrs returns; nothing is bound again.
 */
package com.jalvazo.platform.sky.widgets;

import app.ui.binding.CardItemBinding2;

import extensions.ViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base2.StyleableIds;

public final class SelectShapeCardView extends FrameLayout {
   private final CardItemBinding2 binding;
   private AttributeSet attrs;

   public SelectShapeCardView(Context context, AttributeSet attrs) {
      // Mask 4 keeps attrs and replaces defStyleAttr with 0.
      this(context, attrs, 0, 4, null);
   }

   public SelectShapeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      TypedArray array;
      Intrinsics.checkNotNullParameter(context, "context");
      this.attrs = attrs;
      Resources.Theme theme = context.getTheme();
      // With no theme the array stays null, so every value below reads as null and bindImages then
      // clears the image and background.
      if (theme != null) {
         array = theme.obtainStyledAttributes(this.attrs, StyleableIds.SelectShapeCardView, 0, 0);
      } else {
         array = null;
      }

      LayoutInflater from = LayoutInflater.from(context);
      // Attached to this view while inflating, so no addView call is needed.
      CardItemBinding2 inflated = CardItemBinding2.inflate(from, this, true);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
      this.binding = inflated;
      // Without attrs nothing is bound and setup is not called, which leaves the layout's own
      // content.
      if (this.attrs != null) {
         Drawable foregroundImage = array != null ? array.getDrawable(0) : null;
         String title = array != null ? array.getString(4) : null;
         // When the array exists but the quantity attribute is absent, this is 0, so the subtitle
         // still gets the plural text for 0; it is null only when the array is null.
         Integer qty = array != null ? Integer.valueOf(array.getInt(5, 0)) : null;
         Drawable backgroundImage = array != null ? array.getDrawable(1) : null;
         // Values are in pixels; an unset one reads as null, so bindImages keeps the layout's
         // size unless both are set.
         Float imageHeightDP = array != null && array.hasValue(2) ? Float.valueOf(array.getDimension(2, 0.0F)) : null;
         Float imageWidthDP = array != null && array.hasValue(3) ? Float.valueOf(array.getDimension(3, 0.0F)) : null;
         this.bindImages(foregroundImage, backgroundImage, imageHeightDP, imageWidthDP);
         this.bindTitle(title);
         this.bindQuantity(qty);
         ConstraintLayout content = this.binding.contentLayout;
         Intrinsics.checkNotNullExpressionValue(content, "binding.clContent");
         ViewExtensions.setup(content);
      }

      if (array != null) {
         array.recycle();
      }
   }

   // Default-argument constructor: bits in mask select the defaults for attrs and defStyleAttr
   public SelectShapeCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final AttributeSet getAttrs() {
      return this.attrs;
   }

   public final void setAttrs(AttributeSet attrs) {
      this.attrs = attrs;
   }

   private final void bindImages(Drawable image, Drawable background, Float height, Float width) {
      // Sizes are truncated toward zero: a height of 48.7 and a width of 60.2 become 48 and 60
      // pixels.
      if (height != null && width != null) {
         ViewGroup.LayoutParams params = this.binding.imageView.getLayoutParams();
         params.height = (int)height.floatValue();
         params.width = (int)width.floatValue();
         this.binding.imageView.setLayoutParams(params);
      }

      // Applied even when null, which clears any image or background the layout set.
      this.binding.imageView.setImageDrawable(image);
      this.binding.frame.setBackground(background);
   }

   private final void bindTitle(String title) {
      this.binding.titleView.setText(title);
   }

   private final void bindQuantity(Integer quantity) {
      // A null quantity leaves the subtitle text untouched.
      if (quantity != null) {
         TextView subtitle = this.binding.subtitleView;
         Resources resources;
         String text;
         if (this.getContext() != null) {
            resources = this.getContext().getResources();
            if (resources != null) {
               // The quantity both picks the plural form and fills the format argument, so 3
               // selects the form for 3 and inserts 3.
               text = resources.getQuantityString(2131886085, quantity.intValue(), quantity);
               subtitle.setText(text);
               return;
            }
         }

         // Reached only when the context or its resources are null; the subtitle is then cleared.
         text = null;
         subtitle.setText(text);
      }
   }
}
