/*
 * Wraps a troubleshooting step with the SSID and Resources needed to turn its resource ids into
 * display text for a bound row. Subtitle and primary button text are resolved once in the
 * constructor, while the title and secondary button text are resolved on each call. Equality and
 * hashing use only step, ssid and resources, since the cached strings derive from them.
 */
package app.troubleshooting;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class TroubleshootingStepHolder {
    private final TroubleshootingStep step;
    private final String ssid;
    private final Resources resources;
    private final String subtitle;
    private final String primaryButton;

    public TroubleshootingStepHolder(TroubleshootingStep step, String ssid, Resources resources) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(resources, "resources");

        this.step = step;
        this.ssid = ssid;
        this.resources = resources;
        // Resolving here means a missing subtitle or primary button resource fails when the holder
        // is built, not when the row is drawn.
        String string = resources.getString(step.getSubtitle());
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(step.subtitle)");
        this.subtitle = string;
        String primaryButtonText = this.resources.getString(this.step.getPrimaryButton());
        Intrinsics.checkNotNullExpressionValue(primaryButtonText, "resources.getString(step.primaryButton)");
        this.primaryButton = primaryButtonText;
    }

    public final String getPrimaryButtonText() {
        return this.primaryButton;
    }

    public final String getSecondaryButtonText() {
        String text;
        // A null secondary button id yields null text instead of a resource lookup.
        if (this.step.getSecondaryButton() != null) {
            text = this.resources.getString(this.step.getSecondaryButton().intValue());
        } else {
            text = null;
        }

        return text;
    }

    public final TroubleshootingStep getStep() {
        return this.step;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Spanned getTitle() {
        String text;
        // Only the same-Wi-Fi step formats its title with the SSID; every other step's title is
        // read without arguments, so ssid has no effect on those titles.
        if (this.step == TroubleshootingStep.CHECK_CONNECTED_TO_SAME_WIFI) {
            text = this.resources.getString(this.step.getTitle(), this.ssid);
        } else {
            text = this.resources.getString(this.step.getTitle());
        }

        // 63 = FROM_HTML_MODE_COMPACT
        Spanned spanned = HtmlCompat.fromHtml(text, 63);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(\n              …ODE_COMPACT\n            )");
        return spanned;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TroubleshootingStepHolder)) {
            return false;
        } else {
            TroubleshootingStepHolder that = (TroubleshootingStepHolder)other;
            if (this.step != that.step) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssid, that.ssid)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.resources, that.resources);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null ssid contributes 0. For example, with a step hash of 1, a null ssid and a
        // resources hash of 2, the result is (1*31+0)*31+2 = 963.
        return (this.step.hashCode() * 31 + (this.ssid == null ? 0 : this.ssid.hashCode())) * 31 + this.resources.hashCode();
    }

    @Override
    public String toString() {
        return "TroubleshootingStepHolder(step=" + this.step + ", ssid=" + this.ssid + ", resources=" + this.resources + ")";
    }
}
