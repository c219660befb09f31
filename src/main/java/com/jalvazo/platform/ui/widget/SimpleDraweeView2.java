/*
 * Drawee view that builds a new controller for each URI, registers itself as that controller's
 * listener, and forwards every controller event to a single external ControllerListener when one
 * is set. Image-info objects are cast to ImageInfo in the intermediate and final callbacks. Events
 * flow only when the controller builder is a PipelineDraweeControllerBuilder; otherwise no
 * listener is attached.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * {@link SimpleDraweeView} that forwards controller events to an external listener
 */
@NotThreadSafe
public class SimpleDraweeView2 extends SimpleDraweeView implements ControllerListener<Object> {

    /**
     * Optional. Each forwarding method reads it once into a local and skips the call when it is
     * null.
     */
    private ControllerListener externalListener;

    /**
     * Ignores the matrix and only requests a redraw.
     */
    @Override
    public void animateTransform(Matrix matrix) {
        invalidate();
    }


    public SimpleDraweeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Sends the one-argument form through the two-argument one with a null caller context, so
        // both forms attach the listener.
        setImageURI(uri, null);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Passing the current controller as the old one lets the builder reuse it.
        SimpleDraweeControllerBuilder builder =
                getControllerBuilder()
                        .setCallerContext(callerContext).setUri(uri).setOldController(getController());

        if (builder instanceof PipelineDraweeControllerBuilder) {
            AbstractDraweeControllerBuilder builderWithListener = (PipelineDraweeControllerBuilder) builder;
            // route controller events through this view
            builderWithListener.setControllerListener(this);
            // Animated images start playing as soon as they are set.
            builderWithListener.setAutoPlayAnimations(true);
        }

        setController(builder.build());
    }


    public void notifyFinalImageSet(
            String id,
            ImageInfo imageInfo,
            Animatable anim) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onFinalImageSet(id, imageInfo, anim);
        }
    }

    public void notifyIntermediateImageSet(String id, ImageInfo imageInfo) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onIntermediateImageSet(id, imageInfo);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        // The cast throws ClassCastException if anything other than an ImageInfo, or null,
        // arrives.
        notifyIntermediateImageSet(id, (ImageInfo) imageInfo);
    }

    /** {@inheritDoc} */
    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        final ImageInfo info = (ImageInfo) imageInfo;
        notifyFinalImageSet(id, info, anim);
    }

    /** {@inheritDoc} */
    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onIntermediateImageFailed(id, throwable);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onRelease(String id) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onRelease(id);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onSubmit(String id, Object imageInfo) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onSubmit(id, imageInfo);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(String id, Throwable throwable) {
        final ControllerListener listener = externalListener;
        if (listener != null) {
            listener.onFailure(id, throwable);
        }
    }

    /**
     * Passing null stops forwarding; each event goes to whichever listener is set at the moment it
     * fires.
     */
    public void setExternalListener(ControllerListener listener) {
        externalListener = listener;
    }

}
