/*
 * Shows a store app's like total as text, and shows the button selected while the user has liked
 * the app. A click hands the app to the listener's like or dislike callback. The button's own text
 * and state change only through setStoreApp.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreLike;
import com.jalvazo.platform.ui.widget.typeface.FontButton;

/** Like count of a store app; a tap likes it, or takes the like back, through the Listener. */
public class StoreLikeButton extends FontButton {
    public interface Listener {
        void onLike(StoreApp app);

        void onDislike(StoreApp app);
    }

    private StoreApp app;
    private Listener listener;

    public StoreLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            StoreLike likes = app == null ? null : app.getLikes();
            // Clicks do nothing until both an app carrying likes and a listener are set.
            if (likes == null || listener == null) {
                return;
            }
            if (likes.isUserLiked()) {
                listener.onDislike(app);
            } else {
                listener.onLike(app);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStoreApp(StoreApp app) {
        this.app = app;
        StoreLike likes = app == null ? null : app.getLikes();
        // An app without likes shows empty text and is left unselected.
        setText(likes == null ? "" : String.valueOf(likes.getTotal()));
        setSelected(likes != null && likes.isUserLiked());
    }
}
