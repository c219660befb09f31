/*
 * Orders screen saver items by title with compareValues. A null title sorts before any non-null
 * one; other titles use natural String order, so sorting is case-sensitive.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import device.screensaver.ScreenSaverWidgetItem;

public final class ChooseScreenSaverAppFragmentAppItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ScreenSaverWidgetItem) a).getTitle(), ((ScreenSaverWidgetItem) b).getTitle());
    }
}
