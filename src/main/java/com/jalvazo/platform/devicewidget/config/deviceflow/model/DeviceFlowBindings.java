/*
 * An observable data-binding base whose two abstract inner classes are non-static, so each needs
 * an enclosing instance.
 */
package com.jalvazo.platform.devicewidget.config.deviceflow.model;

import androidx.databinding.BaseObservable;

public abstract class DeviceFlowBindings extends BaseObservable {

    public abstract class DeviceFlowItemBinding extends BaseObservable {
    }

    public abstract class DeviceFlowStepBinding extends BaseObservable {
    }
}
