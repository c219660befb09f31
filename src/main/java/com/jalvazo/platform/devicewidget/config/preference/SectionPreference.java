package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;

import com.jalvazo.platform.R;

/**
 * A non-clickable preference to show a header item on the screen.
 */
public class SectionPreference extends GroupPreference {

    /**
     * Uses the section layout; the title is looked up by the platform title id rather than a
     * custom one.
     */
    public SectionPreference(Activity activity) {
        super(activity);
        setLayoutResId(R.layout.preference_section);
    }

    @Override
    protected int getTitleViewId() {
        return android.R.id.title;
    }

    /**
     * PreferenceListAdapter.isEnabled returns this value, so section rows are disabled.
     */
    @Override
    public boolean isClickable() {
        return false;
    }
}
