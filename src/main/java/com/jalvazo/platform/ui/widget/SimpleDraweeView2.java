package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * {@link SimpleDraweeView} that forwards controller events to an external listener
 */
@NotThreadSafe
public class SimpleDraweeView2 extends SimpleDraweeView implements n2.d_2 {

    /**
     * May be null, in which case events are dropped.
     */
    private n2.d_2 externalListener;

    @Override
    public void animateTransform(Matrix matrix) {
        // The matrix is not applied. Only a redraw is requested.
        invalidate();
    }


    public SimpleDraweeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        t2.d_2 builder =
                getControllerBuilder()
                        .B(callerContext).c(uri).b(getController());

        // Only a builder of this type gets this view as its listener. With any other builder, no
        // events are forwarded.
        if (builder instanceof j2.e_2) {
            n2.b_2 builderWithListener = (j2.e_2) builder;
            // route controller events through this view
            builderWithListener.C(this);
            builderWithListener.A(true);
        }

        setController(builder.a());
    }


    public void notifyFinalImageSet(
            String id,
            T2.l_2 imageInfo,
            Animatable anim) {
        // The listener is read once into a local, so the null check and the call see the same
        // object.
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.b(id, imageInfo, anim);
        }
    }

    public void notifyIntermediateImageSet(String id, T2.l_2 imageInfo) {
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.a(id, imageInfo);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void a(String id, Object imageInfo) {
        // imageInfo is cast without a check. A value of another type throws ClassCastException.
        notifyIntermediateImageSet(id, (T2.l_2) imageInfo);
    }

    /** {@inheritDoc} */
    @Override
    public void b(String id, Object imageInfo, Animatable anim) {
        final T2.l_2 info = (T2.l_2) imageInfo;
        notifyFinalImageSet(id, info, anim);
    }

    /** {@inheritDoc} */
    @Override
    public void c(String id, Throwable throwable) {
        // The remaining callbacks pass straight through when a listener is set.
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.c(id, throwable);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void d(String id) {
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.d(id);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void e(String id, Object imageInfo) {
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.e(id, imageInfo);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void f(String id, Throwable throwable) {
        final n2.d_2 listener = externalListener;
        if (listener != null) {
            listener.f(id, throwable);
        }
    }

    public void setExternalListener(n2.d_2 listener) {
        externalListener = listener;
    }

}
