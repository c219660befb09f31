/*
 * View-binding holder for a SquareConstraintLayout root holding a frame, a pixelated image view, a
 * square frame layout and a reveal image view. bind looks up the four children in the order frame,
 * image, square_layout, reveal_image, keeping the id being tried in id. The first one not found
 * stops the search and is named in a NullPointerException. The root is stored both as rootView and
 * as the public contentLayout.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.RevealImageView;
import com.jalvazo.platform.ui.widget.SquareConstraintLayout;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;

public final class SquareImageBinding {

    private final SquareConstraintLayout rootView;

    public final SquareConstraintLayout contentLayout;

    public final FrameLayout frame;

    public final OverlayPixelatedDraweeView image;

    public final RevealImageView revealImage;

    public final SquareFrameLayout squareLayout;

    /**
     * The argument order is root, content layout, frame, image, square layout, reveal image. It
     * differs from the field declaration order, so it must be matched when calling.
     */
    private SquareImageBinding(SquareConstraintLayout rootView, SquareConstraintLayout contentLayout,
                               FrameLayout frame, OverlayPixelatedDraweeView image,
                               SquareFrameLayout squareLayout, RevealImageView revealImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.image = image;
        this.squareLayout = squareLayout;
        this.revealImage = revealImage;
    }

    public static SquareImageBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a SquareConstraintLayout throws
        // ClassCastException before any child is searched.
        SquareConstraintLayout contentLayout = (SquareConstraintLayout) rootView;
        int id;
        missingId:
        {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = R.id.image;
                OverlayPixelatedDraweeView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.square_layout;
                    SquareFrameLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
                    if (squareLayout != null) {
                        id = R.id.reveal_image;
                        RevealImageView revealImage = ViewBindings.findChildViewById(rootView, id);
                        if (revealImage != null) {
                            // Both the root and contentLayout receive the same view, since
                            // contentLayout is the cast root.
                            return new SquareImageBinding((SquareConstraintLayout) rootView,
                                    contentLayout, frame, image, squareLayout, revealImage);
                        }
                    }
                }
                // Reached when image, square_layout or reveal_image is missing. A missing frame
                // falls out of the block with id still R.id.frame.
                break missingId;
            }
        }
        // getResourceName gives the package:type/entry form, so the message names the exact
        // missing id.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
