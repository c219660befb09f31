package com.jalvazo.platform.sky.ui.inbox;

/**
 * The view-model key the component lists for InboxViewModel: its fully qualified name.
 */
public abstract class InboxViewModelName {
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.inbox.InboxViewModel";
    }
}
