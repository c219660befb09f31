// Stand-in for Firebase In-App Messaging display's app listener (shrunk name a_2; Google's repository only).
// GarleTorFactory hands it to the display; nothing calls on it here.
package com.google.firebase.inappmessaging.display.internal;

public class a_2 {
}
