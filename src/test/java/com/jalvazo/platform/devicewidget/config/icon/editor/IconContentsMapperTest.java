/*
 * Round-trips editor frames through IconContentsMapper and Gson. Two one-pixel frames become icons
 * and delays arrays in the gallery's JSON shape and map back to frames with their pixels and
 * delays kept. A single frame is sent with no delays and comes back with a 100 ms delay.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconContentsMapperTest {

    @Test
    public void framesGoToTheGalleryJsonAndBack() {
        Frame red = new Frame(new int[][] {{0xffff0000}}, 250);
        Frame blue = new Frame(new int[][] {{0xff0000ff}}, 40);
        IconContents contents = IconContentsMapper.toIconContents(Arrays.asList(red, blue));

        String json = new Gson().toJson(contents);
        // ARGB ints appear signed in JSON: 0xffff0000 is -65536 and 0xff0000ff is -16776961.
        assertTrue(json, json.contains("\"icons\":[[[-65536]],[[-16776961]]]") && json.contains("\"delays\":[250,40]"));

        // toFrames returns a raw List, so each element is cast to Frame.
        List back = IconContentsMapper.toFrames(new Gson().fromJson(json, IconContents.class));
        assertEquals(40, ((Frame) back.get(1)).getDelay());
        assertArrayEquals(new int[] {0xffff0000}, ((Frame) back.get(0)).getPixels()[0]);

        // One frame is a still icon: no delays are sent, and it comes back with the 100 ms default.
        IconContents still = IconContentsMapper.toIconContents(Arrays.asList(red));
        assertEquals(0, still.getDelays().length);
        assertEquals(100, ((Frame) IconContentsMapper.toFrames(still).get(0)).getDelay());
    }
}
