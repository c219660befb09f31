/*
 * Restyles a device-app button for three groups of install states. The background, text, text
 * color, typeface and gravity for each group come from XML attributes. DeviceAppStateButton calls
 * applyState when the state changes, and each property setter here calls it again with the current
 * state, so a changed style shows at once. The normal group is enabled and clickable. The
 * installed group is disabled but may stay clickable. The installing group is made not clickable
 * and keeps its previous enabled flag. A press on a disabled button in any state other than
 * installed is reported to a separate disable click listener.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.base2.StyleableIds;

import com.jalvazo.platform.model.device.DeviceAppState;

import java.util.Objects;

import androidx.core.view.ViewCompat;

public class StyledDeviceAppStateButton extends DeviceAppStateButton
{
    private Drawable backgroundNormal;
    private Drawable backgroundInstalling;
    private Drawable backgroundInstalled;
    private ColorStateList textColorNormal;
    private ColorStateList textColorInstalling;
    private ColorStateList textColorInstalled;
    private CharSequence textNormal;
    private CharSequence textInstalling;
    private CharSequence textInstalled;
    private String typefaceNormal;
    private String typefaceInstalling;
    private String typefaceInstalled;
    private int gravityNormal;
    private int gravityInstalling;
    private int gravityInstalled;
    /**
     * Read from XML with a default of false. It decides whether the installed style stays
     * clickable while disabled.
     */
    private boolean clickableWhenDisabled;
    /**
     * Last state string seen by applyState, and read by setEnabled and onTouchEvent. It is null
     * until a non-null state arrives, and a null state leaves it unchanged.
     */
    private String stateName;
    private OnClickListener disableClickListener;

    public StyledDeviceAppStateButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        // The integer arguments are positions within the styleable array from StyleableIds.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.styledDeviceAppStateButtonAttrs);
        if (a != null)
        {
            backgroundNormal = a.getDrawable(2);
            backgroundInstalling = a.getDrawable(5);
            backgroundInstalled = a.getDrawable(4);
            textColorNormal = a.getColorStateList(0);
            textColorInstalling = a.getColorStateList(12);
            textColorInstalled = a.getColorStateList(11);
            textNormal = a.getText(3);
            textInstalling = a.getText(14);
            textInstalled = a.getText(13);
            typefaceInstalling = a.getString(8);
            typefaceInstalled = a.getString(7);
            // The nested assignment reads gravityNormal first, with a default of -1, and uses it
            // as the fallback for both the installing and the installed gravity. Per-state
            // gravities that are not set follow the normal one.
            gravityInstalling = a.getInt(10, gravityNormal = a.getInt(1, -1));
            gravityInstalled = a.getInt(9, gravityNormal);
            clickableWhenDisabled = a.getBoolean(6, false);
            a.recycle();
        }
        // The normal typeface comes from a separate typeface styleable; the other two come from
        // this button's own attributes.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.typefaceAttrs);
        if (typedArray != null)
        {
            typefaceNormal = typedArray.getString(0);
            typedArray.recycle();
        }
    }

    @Override
    protected void applyState(DeviceAppState state)
    {
        // A null state, or a state string not listed in the switch, gets the normal style.
        if (state != null)
        {
            stateName = state.getState();
            switch (stateName)
            {
                case "NOT_INSTALLED":
                case "error":
                    applyNormalStyle();
                    return;
                case "installed":
                    applyInstalledStyle();
                    return;
                case "updating":
                case "queued":
                case "installing":
                    applyInstallingStyle();
                    return;
            }
        }

        applyNormalStyle();
    }

    private void applyNormalStyle()
    {
        // Enabling goes through the overridden setEnabled, which also resets the alpha.
        setClickable(true);
        setEnabled(true);
        setText(textNormal);
        setTextColor(textColorNormal);
        setTypeface(typefaceNormal);
        setGravity(gravityNormal);
        setPadding(0, 0, 0, 0);
        ViewCompat.setBackground(this, backgroundNormal);
    }

    private void applyInstalledStyle()
    {
        // With stateName "installed", the alpha stays 1.0 here because isFailedState is false.
        setEnabled(false);
        setClickable(clickableWhenDisabled);
        setText(textInstalled);
        setTextColor(textColorInstalled);
        setTypeface(typefaceInstalled);
        setGravity(gravityInstalled);
        setPadding(0, 0, 0, 0);
        ViewCompat.setBackground(this, backgroundInstalled);
    }

    /**
     * Does not call setEnabled, so the enabled flag and the alpha are kept from the previous
     * style.
     */
    private void applyInstallingStyle()
    {
        setClickable(false);
        setText(textInstalling);
        setTextColor(textColorInstalling);
        setTypeface(typefaceInstalling);
        setGravity(gravityInstalling);
        setPadding(0, 0, 0, 0);
        ViewCompat.setBackground(this, backgroundInstalling);
    }

    public Drawable getBackgroundInstalled()
    {
        return backgroundInstalled;
    }

    public Drawable getBackgroundInstalling()
    {
        return backgroundInstalling;
    }

    public Drawable getBackgroundNormal()
    {
        return backgroundNormal;
    }

    public ColorStateList getTextColorInstalled()
    {
        return textColorInstalled;
    }

    public ColorStateList getTextColorInstalling()
    {
        return textColorInstalling;
    }

    public ColorStateList getTextColorNormal()
    {
        return textColorNormal;
    }

    public CharSequence getTextInstalled()
    {
        return textInstalled;
    }

    public CharSequence getTextInstalling()
    {
        return textInstalling;
    }

    public CharSequence getTextNormal()
    {
        return textNormal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only the first press of a gesture can trigger the disable listener. The event still goes
        // to the superclass afterwards, so normal touch handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (!isEnabled())
            {
                if (disableClickListener != null)
                {
                    // Installed buttons are disabled too, but they are excluded here.
                    if (stateName == null || !stateName.equals("installed"))
                    {
                        disableClickListener.onClick(this);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Re-applying the current state repaints with the new value. With no state set, applyState
     * falls back to the normal style.
     */
    public void setBackgroundInstalled(Drawable backgroundInstalled)
    {
        this.backgroundInstalled = backgroundInstalled;
        applyState(getState());
    }

    public void setBackgroundInstalling(Drawable backgroundInstalling)
    {
        this.backgroundInstalling = backgroundInstalling;
        applyState(getState());
    }

    public void setBackgroundNormal(Drawable backgroundNormal)
    {
        this.backgroundNormal = backgroundNormal;
        applyState(getState());
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // Dims to 0.6 only when disabled in a failed state: error, NOT_INSTALLED, or no state yet.
        // Example: the installed style disables the button but keeps alpha 1.0.
        setAlpha(enabled || !isFailedState() ? 1.0f : 0.6f);
    }

    private Boolean isFailedState()
    {
        return Objects.equals(stateName, "error") || Objects.equals(stateName, "NOT_INSTALLED") || stateName == null;
    }

    /**
     * Adds an on click listener for the disabled state.
     *
     * @param listener A click listener
     */
    public void setOnDisableClickListener(OnClickListener listener)
    {
        disableClickListener = listener;
    }

    public void setTextColorInstalled(ColorStateList textColorInstalled)
    {
        this.textColorInstalled = textColorInstalled;
        applyState(getState());
    }

    public void setTextColorInstalling(ColorStateList textColorInstalling)
    {
        this.textColorInstalling = textColorInstalling;
        applyState(getState());
    }

    public void setTextColorNormal(ColorStateList textColorNormal)
    {
        this.textColorNormal = textColorNormal;
        applyState(getState());
    }

    public void setTextInstalled(CharSequence textInstalled)
    {
        this.textInstalled = textInstalled;
        applyState(getState());
    }

    public void setTextInstalling(CharSequence textInstalling)
    {
        this.textInstalling = textInstalling;
        applyState(getState());
    }

    /**
     * Sets normal state text.
     *
     * @param textNormal The text.
     */
    public void setTextNormal(CharSequence textNormal)
    {
        this.textNormal = textNormal;
        applyState(getState());
    }
}
