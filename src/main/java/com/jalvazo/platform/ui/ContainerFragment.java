/*
 * Support fragment base that restores a device app-and-widget container parcelable from its saved
 * state.
 */
package com.jalvazo.platform.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

public abstract class ContainerFragment extends BaseFragment {

    private DeviceAppAndWidgetContainer widgetContainer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = savedInstanceState;

        // Only saved state is read, so on first creation, with no saved state, the container stays
        // null.
        if (extras != null) {
            widgetContainer = (DeviceAppAndWidgetContainer) extras.getParcelable(".extras.EXTRA_WIDGET_CONTAINER");
        }
    }
}
