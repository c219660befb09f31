/*
 * Hosts a Material button inside a preference row and sends button clicks to the preference's own
 * click listener. Each onBindViewHolder looks the button up by R.id.button, keeps it in a field,
 * copies the preference's enabled state onto it and installs the click handler. setEnabled then
 * mirrors later changes onto the kept button. Until the first bind the field is null, so
 * setEnabled only changes the preference.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.button.MaterialButton;

import com.jalvazo.platform.sky.R;

public final class MaterialButtonPreference extends Preference {
    /**
     * Last button found by onBindViewHolder; null before the first bind, or when the bound layout
     * has no R.id.button view.
     */
    private MaterialButton button;

    public MaterialButtonPreference(Context context, AttributeSet attributeSet) {
        // Mask 4 marks only defStyleAttr as defaulted, so the attribute set is kept and
        // defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MaterialButtonPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Bits of mask tell which arguments take their default value
    public MaterialButtonPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Worked case: mask 6 has bits 2 and 4 set, so both arguments are replaced, giving
        // (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        Intrinsics.checkNotNullParameter(preferenceViewHolder, "holder");
        super.onBindViewHolder(preferenceViewHolder);
        this.button = (MaterialButton) preferenceViewHolder.itemView.findViewById(R.id.button);
        MaterialButton materialButton = this.button;
        if (materialButton != null) {
            // A bind may follow an earlier setEnabled, so the fresh button takes the preference's
            // current state here.
            materialButton.setEnabled(this.isEnabled());
        }
        if (this.button != null) {
            this.button.setOnClickListener((View view) -> onButtonClicked(this, view));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.button != null) {
            this.button.setEnabled(enabled);
        }
    }

    private static final void onButtonClicked(MaterialButtonPreference materialButtonPreference, View view) {
        Intrinsics.checkNotNullParameter(materialButtonPreference, "this$0");
        Preference.OnPreferenceClickListener preferenceClickListener = materialButtonPreference.getOnPreferenceClickListener();
        if (preferenceClickListener != null) {
            // With no listener set, a button click does nothing.
            preferenceClickListener.onPreferenceClick(materialButtonPreference);
        }
    }
}
