/*
 * Converts between an ordered list of Frame objects and IconContents, which holds the pixel grids
 * and per-frame delays in parallel arrays.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import app.util2.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

abstract class IconContentsMapper {
    public static IconContents toIconContents(List list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Cannot create IconContents from empty frames list");
        }
        int size = list.size();
        int[][][] iArr = new int[size][][];
        // A single frame carries no delays.
        int[] iArr2 = new int[size == 1 ? 0 : size];
        for (int i = 0; i < size; i++) {
            Frame frame = (Frame) list.get(i);
            iArr[i] = frame.getPixels();
            // An empty delays array means there is only one frame, and writing index 0 into it
            // would be out of bounds.
            if (iArr2.length != 0) {
                iArr2[i] = frame.getDelay();
            }
        }
        IconContents iconContents = new IconContents();
        iconContents.setIcons(iArr);
        iconContents.setDelays(iArr2);
        return iconContents;
    }

    public static List toFrames(IconContents iconContents) {
        int[][][] icons = iconContents.getIcons();
        int[] delays = iconContents.getDelays();
        int length = icons.length;
        ArrayList arrayList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            // A missing delay defaults to 100, so a single-frame icon, whose delays array is
            // empty, comes back as a frame with delay 100.
            arrayList.add(new Frame(ArrayUtils.deepCopy(icons[i]), i < delays.length ? delays[i] : 100));
        }
        return arrayList;
    }
}
