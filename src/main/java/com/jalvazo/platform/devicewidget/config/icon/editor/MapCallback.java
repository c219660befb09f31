/*
 * Single-method callback that receives a raw, untyped Map.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import java.util.Map;

public interface MapCallback {
    void handleMap(Map map);
}
