/*
 * Keeps a DeviceAppState on a font button and lets subclasses restyle it. setState stores a new
 * state and calls applyState only when ObjectUtils.equal reports a change, so repeating an
 * identical state causes no restyle. getState returns null before any state is set.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.ui.widget.typeface.FontButton;

import common.ObjectUtils;

public abstract class DeviceAppStateButton extends FontButton
{
    private DeviceAppState state;

    /**
     * Receives the new state, which may be null.
     */
    protected abstract void applyState(DeviceAppState state);

    public DeviceAppStateButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DeviceAppState getState()
    {
        return state;
    }

    public void setState(DeviceAppState state)
    {
        if (!ObjectUtils.equal(this.state, state))
        {
            this.state = state;
            applyState(state);
        }
    }
}
