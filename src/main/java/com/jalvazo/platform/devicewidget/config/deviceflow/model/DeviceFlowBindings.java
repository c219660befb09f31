package com.jalvazo.platform.devicewidget.config.deviceflow.model;

/**
 * Both inner classes are non-static, so each needs an enclosing instance.
 */
public abstract class DeviceFlowBindings extends androidx.databinding.a_2 {

    public abstract class DeviceFlowItemBinding extends androidx.databinding.a_2 {
    }

    public abstract class DeviceFlowStepBinding extends androidx.databinding.a_2 {
    }
}
