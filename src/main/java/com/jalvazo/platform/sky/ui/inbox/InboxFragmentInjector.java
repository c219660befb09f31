package com.jalvazo.platform.sky.ui.inbox;

/**
 * Implemented by the fragment component; InboxFragment's Hilt base calls it once to inject the fragment.
 */
public interface InboxFragmentInjector {
    void inject(InboxFragment fragment);
}
