// Stand-in for Firebase In-App Messaging display's dismiss listener (shrunk name c_2; Google's repository only).
// GarleTorFactory hands it to the display; nothing calls on it here.
package com.google.firebase.inappmessaging.display.internal;

public class c_2 {
}
