/*
 * Declares a provider of a typed list of hardcoded widget settings models.
 */
package com.jalvazo.platform.model.hardcoded;

import java.util.List;

public interface HardcodedMoreWidgetDataSource<T extends HardcodedWidgetSettingsModel> {

    public List<T> getDataSource();
}
