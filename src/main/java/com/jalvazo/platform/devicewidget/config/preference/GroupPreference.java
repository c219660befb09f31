/*
 * Holds an ordered list of child preferences and reports each addition or clearing through
 * notifyChildrenChanged to its listener's onDetached, which PreferenceListAdapter answers by
 * posting a rebuild.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic preference. This preference is actually just a group of other preferences or possible
 * groups itself.
 */
public class GroupPreference extends BaseWidgetPreference {

    private final List children;

    public GroupPreference(Activity activity) {
        super(activity);
        this.children = new ArrayList();
    }

    public boolean addChild(BaseWidgetPreference child) {
        // Adding a child that is already present returns true without notifying, so duplicates
        // never appear.
        if (children.contains(child)) {
            return true;
        }

        if (children.add(child)) {
            notifyChildrenChanged();
            return true;
        }

        return false;
    }

    public BaseWidgetPreference getChild(int index) {
        return (BaseWidgetPreference) children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    protected void notifyChildrenChanged() {
        PreferenceChangeListener changeListener = this.listener;
        if (changeListener != null) {
            changeListener.onDetached(this);
        }
    }

    /**
     * Notifies even when the list was already empty.
     */
    public void clearChildren() {
        children.clear();
        notifyChildrenChanged();
    }
}
