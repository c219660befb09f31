package app.inappmessage.modal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.inappmessaging.display.internal.k_2;

import inappmodel.MessageModel;

import java.util.Map;

/** Binds one in-app message into its inflated layout; subclasses inflate and bind their kind. */
public abstract class AppStoreHomeTabViewModel {
    protected final k_2 config;
    protected final LayoutInflater inflater;
    protected final MessageModel message;

    protected AppStoreHomeTabViewModel(k_2 config, LayoutInflater inflater, MessageModel message) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
    }

    public abstract k_2 getDisplayConfig();

    public abstract View getContainer();

    public abstract ImageView getImageView();

    public abstract ViewGroup getLayout();

    /** Inflates the message's views and binds them; map holds the click listener of each action. */
    public abstract ViewTreeObserver.OnGlobalLayoutListener inflate(Map map, View.OnClickListener listener);

    /** Shows the button's text in its colour on the button's background colour. */
    public static void styleButton(Button view, MessageModel.Button button) {
        view.setText(button.getText().getText());
        view.setTextColor(Color.parseColor(button.getText().getHexColor()));
        applyBackground(view, button.getButtonHexColor());
    }

    protected void setButtonClickListener(View button, View.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    protected static void applyBackground(View view, String hexColor) {
        if (view != null && !TextUtils.isEmpty(hexColor)) {
            view.setBackgroundColor(Color.parseColor(hexColor));
        }
    }
}
