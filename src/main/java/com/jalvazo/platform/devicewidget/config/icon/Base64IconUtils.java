package com.jalvazo.platform.devicewidget.config.icon;

import android.util.Base64;

import com.facebook.common.memory.PooledByteBuffer;

import java.util.Map;

import collection.ParamMap;
import app.util2.AppLogger;
import app.util2.ImageSniffer;

/**
 * Abstract only so it is never instantiated; every member is static.
 */
public abstract class Base64IconUtils {

    /**
     * Encodes the binary data of the image as base64 string and store this data to
     * {@link Base64IconInfo}.
     * @param byteBuffer should be the encoded binary data of an image.
     */
    public static void setBase64IconFromBuffer(Base64IconInfo iconInfo, PooledByteBuffer byteBuffer) {
        int bytesCount = byteBuffer.size();
        byte[] buffer = new byte[bytesCount];
        // Copies the whole pooled buffer, from offset 0, into a heap array before encoding.
        byteBuffer.read(0, buffer, 0, bytesCount);
        setBase64IconFromBytes(iconInfo, buffer);
    }

    /**
     * Encodes the binary data of the image as base64 string and store this data to
     * {@link Base64IconInfo}.
     * @param imageBinary should be the encoded binary data of an image.
     */
    public static void setBase64IconFromBytes(Base64IconInfo iconInfo, byte[] imageBinary) {
        String mimeType = ImageSniffer.detectImageMimeType(imageBinary);
        // Logs on failure and stores no data, so the settings map falls back to the url.
        if (mimeType == null) {
            AppLogger.warn("DevIconUtils", "setBase64Icon() failed to get mime type for image binary."
                    +" Url=" + iconInfo.getUrl());
            return;
        }

        // NO_WRAP keeps the base64 text on one line, so the data URI contains no line breaks.
        iconInfo.setData(String.format("data:%s;base64,%s",
                mimeType,
                Base64.encodeToString(imageBinary, Base64.NO_WRAP)));
    }

    /**
     * Converts the icon info to the settings map that will be used in widget settings.
     */
    public static Map toSettingsMap(Base64IconInfo iconInfo) {
        // Capacity 3 matches the three keys put below.
        Map settingsMap = new ParamMap(3);

        settingsMap.put("id", iconInfo.getId());
        settingsMap.put("name", iconInfo.getName());

        // Prefers the embedded image, so "icon" holds either a data URI or, failing that, the url.
        if (iconInfo.getData() != null) {
            settingsMap.put("icon", iconInfo.getData());
        } else {
            settingsMap.put("icon", iconInfo.getUrl());
        }

        return settingsMap;
    }
}
