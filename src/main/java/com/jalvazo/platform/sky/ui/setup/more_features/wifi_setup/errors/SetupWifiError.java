/*
 * Serves as the common parent of the setup-wifi error types. Each subclass supplies a styled and a
 * plain description from a Context, and the ones whose styled text offers support call
 * buildSupportLink. Being Parcelable, each subclass provides its own CREATOR and writeToParcel.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.jalvazo.platform.helpers.SupportHelper;

public abstract class SetupWifiError implements Parcelable {

	private final SupportHelper supportHelper = new SupportHelper();

	public abstract SpannableString getStyledDescription(final Context context);

	public abstract String getDescription(final Context context);

	protected final SpannableString buildSupportLink(final Context context) {
		final String supportArg = context.getString(2132018107);
		final String text = context.getString(2132017541, supportArg);


		final SpannableString spannableString = new SpannableString(text);
		// Finds the first occurrence of the argument in the formatted text. For example, an
		// argument of length 7 found at index 8 gives a link span from 8 to 15. If the text lacks
		// it, startpos is -1 and the text is returned with no link.
		final int startpos = text.indexOf(supportArg);
		if (startpos != -1) {
			spannableString.setSpan(new URLSpan("http://vendor.example") {
				// Overriding onClick replaces URLSpan's default of opening its URL. A click
				// instead runs the helper and then offers a chooser for an email intent.
				@Override public void onClick(View widget) {
					supportHelper.showWithConfirmation();

					// The serial number in the mail body is a fixed placeholder
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/html");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Product Support");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Serial number: SAXXXXXXXXXXXXXXXX");

					context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
				}
			}
			, startpos, startpos + supportArg.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

		return spannableString;
	}
}
