/*
 * Names the resource ids of the views in the in-app message layout, so binding code can look each
 * view up by a stable field; the abstract class holds only these constants.
 */
package app.garletor;

import com.jalvazo.platform.R;

/** The views of the modal in-app message layout (DialogViewIds.imageId). */
public abstract class ViewIds {
    public static final int scrollView = R.id.inapp_body_scroll;
    public static final int actionButton = R.id.inapp_button;
    public static final int backdrop = R.id.inapp_backdrop;
    public static final int imageView = R.id.inapp_image;
    public static final int bodyText = R.id.inapp_body;
    public static final int titleText = R.id.inapp_title;
    public static final int layout = R.id.inapp_root;
    public static final int container = R.id.inapp_container;
}
