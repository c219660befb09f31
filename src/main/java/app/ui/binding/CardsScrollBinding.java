/*
 * Holds typed references to the views of a layout whose root is a ScrollView containing three
 * CardViews and a title TextView. inflate builds the view tree detached, attaches it if asked,
 * then hands it to bind. bind looks up each required child by id and either builds the holder or
 * throws, naming the first id it did not find. The holder keeps no other state, and its fields are
 * fixed at construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

public final class CardsScrollBinding {

    @androidx.annotation.NonNull
    private final android.widget.ScrollView rootView;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView firstCard;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView secondCard;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView thirdCard;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    private CardsScrollBinding(@androidx.annotation.NonNull android.widget.ScrollView rootView, @androidx.annotation.NonNull androidx.cardview.widget.CardView firstCard, @androidx.annotation.NonNull androidx.cardview.widget.CardView secondCard, @androidx.annotation.NonNull androidx.cardview.widget.CardView thirdCard, @androidx.annotation.NonNull android.widget.TextView titleText) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public android.widget.ScrollView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static CardsScrollBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131558457, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardsScrollBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // A failed lookup stores its id and breaks out of this labeled block to the throw below,
        // so lookups stop at the first missing view. For example, if the first card is present but
        // the second is absent, the third card and the title are never searched, and the message
        // names the second card's id.
        missingId: {
            androidx.cardview.widget.CardView firstCard = ViewBindings.findChildViewById(rootView, 2131362181);
            if (firstCard == null) {
                id = 2131362181;
                break missingId;
            }

            androidx.cardview.widget.CardView secondCard = ViewBindings.findChildViewById(rootView, 2131362182);
            if (secondCard == null) {
                id = 2131362182;
                break missingId;
            }

            androidx.cardview.widget.CardView thirdCard = ViewBindings.findChildViewById(rootView, 2131362183);
            if (thirdCard == null) {
                id = 2131362183;
                break missingId;
            }

            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, 2131363181);
            if (titleText == null) {
                id = 2131363181;
                break missingId;
            }

            // Reaching here means all four children were found; the cast throws ClassCastException
            // if the root is not a ScrollView.
            return new CardsScrollBinding((android.widget.ScrollView) rootView, firstCard, secondCard, thirdCard, titleText);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
