/*
 * Glide request listener that the verify fragment attaches to each preview image load. On success
 * and on failure alike it hides the fragment's progress bar through the fragment's static binding
 * accessor, and it returns false so that Glide still completes its own handling of the target.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress indicator once the shape image has been loaded or failed to load.
 */
public final class ImageLoadListener implements RequestListener {
    final ManualShapeConfigurationVerifyFragment fragment;

    ImageLoadListener(ManualShapeConfigurationVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both outcomes set View.INVISIBLE, so the bar disappears but keeps its layout space.
     */
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The binding accessor throws on a null binding, so this callback must arrive while the
        // fragment's view still exists.
        ManualShapeConfigurationVerifyFragment.access$getBinding(this.fragment).progressBar.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        ManualShapeConfigurationVerifyFragment.access$getBinding(this.fragment).progressBar.setVisibility(View.INVISIBLE);
        // Returning false leaves the failure to Glide's default handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Bridge from the untyped RequestListener signature; the cast holds because the request is
        // built with asDrawable().
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }
}
