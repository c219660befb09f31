// Stand-in for Firebase In-App Messaging's modal message (Google's repository only).
package inappmodel;

import com.google.firebase.inappmessaging.model.MessageType;

public final class ModalMessageModel extends MessageModel {
    private final Text title;
    private final Text body;
    private final ImageData imageData;
    private final ActionModel action;
    private final String backgroundColor;

    public ModalMessageModel(Text title, Text body, ImageData imageData, ActionModel action, String backgroundColor) {
        super(MessageType.MODAL);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
        this.backgroundColor = backgroundColor;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public ActionModel getAction() {
        return action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
