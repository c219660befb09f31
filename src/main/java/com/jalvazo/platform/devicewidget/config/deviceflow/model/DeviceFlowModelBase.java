package com.jalvazo.platform.devicewidget.config.deviceflow.model;

/**
 * Declares no members of its own; everything comes from androidx.databinding.a_2.
 */
public abstract class DeviceFlowModelBase extends androidx.databinding.a_2 {
}
