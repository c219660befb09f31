/*
 * Holds typed references to the views of a card layout whose root is a CardView. inflate builds
 * the view tree unattached, adds it to the parent only on request, and passes it to bind. bind
 * casts the root and looks up five required children by resource id in a fixed order. If any child
 * is absent it throws with the name of the first missing id, so a binding object exists only when
 * every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {
    /**
     * cardView and the private rootCard both receive the same root CardView from bind.
     */
    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frame;

    public final ImageView imageView;
    private final CardView rootCard;

    public final TextView subtitleView;

    public final TextView titleView;

    private CardItemBinding2(CardView cardView2, CardView cardView3, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootCard = cardView2;
        this.cardView = cardView3;
        this.contentLayout = constraintLayout;
        this.frame = frameLayout;
        this.imageView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * rootView must itself be a CardView, or the first cast throws ClassCastException. Each lookup
     * sets id before searching, so when one returns null, id still holds that view's id and the
     * message below names it. For example, if the frame is missing, id holds the second value and
     * the image and text lookups never run.
     */
    public static CardItemBinding2 bind(View rootView) {
        CardView cardView2 = (CardView) rootView;
        int id = 2131362203;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = 2131362376;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = 2131362574;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = 2131363175;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = 2131363177;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            return new CardItemBinding2(cardView2, cardView2, constraintLayout, frameLayout, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attach false and then calling addView attaches the root only when asked.
     * parent must be non-null when attachToParent is true.
     */
    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558789, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
