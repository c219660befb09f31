/*
 * Compound button that inflates a layout holding an icon ImageView and a title TextView and adds
 * it as its only child. It then fills the icon, the title text and the title background from the
 * IconButton styled attributes. The two getters hand those views out so callers can change them
 * later.
 */
package com.jalvazo.platform.sky.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base2.StyleableIds;

public final class IconButton extends FrameLayout {
   private ImageView iconView;
   private TextView titleView;

   public IconButton(Context context, AttributeSet attrs) {
      // Mask 4 sets only bit 4, so attrs passes through and defStyleAttr becomes 0.
      this(context, attrs, 0, 4, null);
   }

   public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      // Inflated with no parent, so addView below attaches it with FrameLayout's default layout
      // params.
      View view = View.inflate(this.getContext(), 2131558621, null);
      View child = view.findViewById(2131362531);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.image_icon)");
      this.iconView = (ImageView)child;
      child = view.findViewById(2131363113);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.text_title)");
      this.titleView = (TextView)child;
      this.addView(view);
      // A null AttributeSet fails here, so this view has to be created with attributes.
      Intrinsics.checkNotNull(attrs);
      this.applyAttributes(context, attrs);
   }

   // Default-argument constructor: bits in mask select the defaults for attrs and defStyleAttr
   public IconButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   private final void applyAttributes(Context context, AttributeSet attrs) {
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.IconButton, 0, 0);
      Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…yleable.IconButton, 0, 0)");

      try {
         // Indices 0, 1 and 2 of the styleable hold the icon, title and title background; a
         // missing one reads as null and clears that property.
         Drawable icon = a.getDrawable(0);
         this.iconView.setImageDrawable(icon);
         String title = a.getString(1);
         this.titleView.setText(title);
         Drawable background = a.getDrawable(2);
         this.titleView.setBackground(background);
      } finally {
         // Recycling in finally returns the TypedArray even if one of the setters throws.
         a.recycle();
      }
   }

   public final ImageView getButtonIcon() {
      return this.iconView;
   }

   public final TextView getButtonText() {
      return this.titleView;
   }
}
