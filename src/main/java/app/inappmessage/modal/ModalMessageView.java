/*
 * Builds and fills the view for a modal in-app message. The constructor only hands the config,
 * inflater and message to the base class, so inflate must run before anything else. inflate
 * inflates the layout and looks up each child view into a field. Only for MODAL messages does it
 * then bind the text, the image visibility, the action button, the image size caps, the dismiss
 * listeners and the background. The getters return those fields, so they are null until inflate
 * has run. The listener that inflate returns removes itself from the image view's tree observer
 * after its first callback.
 */
package app.inappmessage.modal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.garletor.DialogViewIds;
import app.garletor.ViewIds;

import com.google.firebase.inappmessaging.display.internal.k_2;
import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;

import inappmodel.ActionModel;
import inappmodel.MessageModel;
import inappmodel.ModalMessageModel;

import java.util.Map;

public class ModalMessageView extends AppStoreHomeTabViewModel {
    private Button actionButton;
    private ScrollView scrollView;
    private View backdrop;
    private FiamRelativeLayout layout;
    private ViewGroup container;
    private ImageView imageView;
    private TextView bodyText;
    private TextView titleText;
    /**
     * Set only inside inflate, and only when the message type is MODAL; the private bind helpers
     * read it and assume it is already set.
     */
    private ModalMessageModel modalMessage;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OneShotLayoutListener();

    public ModalMessageView(k_2 layoutConfig, LayoutInflater inflater, MessageModel inAppMessage) {
        super(layoutConfig, inflater, inAppMessage);
    }

    /**
     * map is keyed by action model, and the listener for this message's action is looked up there.
     * The button is hidden when there is no action, no button, or empty button text. Otherwise it
     * is styled from the button model through the base class helper and shown.
     */
    private void updateActionButton(Map map) {
        ActionModel action;
        // Each getter in the chain is called only after the previous one returned non-null, so a
        // missing action or button short-circuits to the hidden case; empty text is treated the
        // same as absent.
        if (modalMessage.getAction() == null || modalMessage.getAction().getButton() == null || TextUtils.isEmpty(modalMessage.getAction().getButton().getText().getText())) {
            actionButton.setVisibility(View.GONE);
            return;
        }
        action = modalMessage.getAction();
        AppStoreHomeTabViewModel.styleButton(actionButton, action.getButton());
        setButtonClickListener(actionButton, (View.OnClickListener) map.get(modalMessage.getAction()));
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Backdrop taps and the layout's own dismiss callback both go to the same listener, so every
     * dismiss path behaves the same.
     */
    private void bindDismissListeners(View.OnClickListener listener) {
        backdrop.setOnClickListener(listener);
        layout.setDismissListener(listener);
    }

    /**
     * Caps the image view's maximum height and width with two values taken from layoutConfig.
     */
    private void applyImageSize(k_2 layoutConfig) {
        imageView.setMaxHeight(layoutConfig.r());
        imageView.setMaxWidth(layoutConfig.s());
    }

    /**
     * Only the image view's visibility is set here, from whether an image URL is present. When the
     * title model is null, the title view keeps whatever state it was inflated with. The body text
     * and its scroll view are always shown or hidden together.
     */
    private void bindContent(ModalMessageModel message) {
        if (message.getImageData() == null || TextUtils.isEmpty(message.getImageData().getImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        if (message.getTitle() != null) {
            if (!TextUtils.isEmpty(message.getTitle().getText())) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(message.getTitle().getText());
            } else {
                titleText.setVisibility(View.GONE);
            }
            // The title color is changed only when a hex string is present; otherwise the text
            // keeps its inflated color.
            if (!TextUtils.isEmpty(message.getTitle().getHexColor())) {
                titleText.setTextColor(Color.parseColor(message.getTitle().getHexColor()));
            }
        }
        if (message.getBody() == null || TextUtils.isEmpty(message.getBody().getText())) {
            scrollView.setVisibility(View.GONE);
            bodyText.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setTextColor(Color.parseColor(message.getBody().getHexColor()));
            bodyText.setText(message.getBody().getText());
        }
    }

    @Override
    public k_2 getDisplayConfig() {
        return config;
    }

    @Override
    public View getContainer() {
        return container;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Override
    public ViewTreeObserver.OnGlobalLayoutListener inflate(Map map, View.OnClickListener listener) {
        // The layout is inflated without a parent. All lookups must finish before the bind calls
        // below, because those calls dereference the fields.
        View view = inflater.inflate(DialogViewIds.imageId, null);
        scrollView = (ScrollView) view.findViewById(ViewIds.scrollView);
        actionButton = (Button) view.findViewById(ViewIds.actionButton);
        backdrop = view.findViewById(ViewIds.backdrop);
        imageView = (ImageView) view.findViewById(ViewIds.imageView);
        bodyText = (TextView) view.findViewById(ViewIds.bodyText);
        titleText = (TextView) view.findViewById(ViewIds.titleText);
        layout = (FiamRelativeLayout) view.findViewById(ViewIds.layout);
        container = (ViewGroup) view.findViewById(ViewIds.container);
        // For any other message type the views are looked up but left unbound, and modalMessage
        // stays null.
        if (message.getMessageType().equals(MessageType.MODAL)) {
            this.modalMessage = (ModalMessageModel) message;
            bindContent(modalMessage);
            updateActionButton(map);
            applyImageSize(this.config);
            bindDismissListeners(listener);
            applyBackground(this.container, modalMessage.getBackgroundColor());
        }
        return layoutListener;
    }

    /**
     * Unregisters itself on its first global layout callback, so its body runs at most once per
     * registration.
     */
    public class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            ModalMessageView.this.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
