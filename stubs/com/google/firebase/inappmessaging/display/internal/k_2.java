// Stand-in for Firebase In-App Messaging display's layout config (shrunk name k_2; Google's repository
// only): r is the largest image height, s the largest image width, in pixels.
package com.google.firebase.inappmessaging.display.internal;

public class k_2 {
    private final int maxImageHeight;
    private final int maxImageWidth;

    public k_2(int maxImageHeight, int maxImageWidth) {
        this.maxImageHeight = maxImageHeight;
        this.maxImageWidth = maxImageWidth;
    }

    public int r() {
        return maxImageHeight;
    }

    public int s() {
        return maxImageWidth;
    }
}
