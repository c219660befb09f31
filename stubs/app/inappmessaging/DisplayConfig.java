// Stand-in for Firebase In-App Messaging's headless engine (Google's repository only), the first part
// GarleTorFactory hands to the display; nothing calls on it here.
package app.inappmessaging;

public class DisplayConfig {
}
