// Stand-in for Firebase In-App Messaging's action (Google's repository only): the address a tap opens
// and the button that shows it.
package inappmodel;

public final class ActionModel {
    private final String actionUrl;
    private final MessageModel.Button button;

    public ActionModel(String actionUrl, MessageModel.Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public MessageModel.Button getButton() {
        return button;
    }
}
