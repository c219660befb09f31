package com.jalvazo.platform.devicewidget.config.deviceflow.model;

import androidx.databinding.BaseObservable;

/**
 * Declares no members of its own; everything comes from BaseObservable.
 */
public abstract class DeviceFlowModelBase extends BaseObservable {
}
