// Stand-in for Firebase In-App Messaging's message model (Google's repository only): a message of one
// kind, with the text, image and button parts the display binds.
package inappmodel;

import com.google.firebase.inappmessaging.model.MessageType;

public class MessageModel {
    private final MessageType messageType;

    public MessageModel(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /** A text with its colour as a "#rrggbb" string. */
    public static final class Text {
        private final String text;
        private final String hexColor;

        public Text(String text, String hexColor) {
            this.text = text;
            this.hexColor = hexColor;
        }

        public String getText() {
            return text;
        }

        public String getHexColor() {
            return hexColor;
        }
    }

    public static final class ImageData {
        private final String imageUrl;

        public ImageData(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static final class Button {
        private final Text text;
        private final String buttonHexColor;

        public Button(Text text, String buttonHexColor) {
            this.text = text;
            this.buttonHexColor = buttonHexColor;
        }

        public Text getText() {
            return text;
        }

        public String getButtonHexColor() {
            return buttonHexColor;
        }
    }
}
