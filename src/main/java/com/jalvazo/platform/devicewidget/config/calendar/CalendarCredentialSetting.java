/*
 * Extends the Google credential settings with a Gson-serialized "service" field naming the
 * calendar backend, stored as the lower-case enum name. equals and hashCode add that field to the
 * parent's comparison, so two settings match only when the parent fields and the service string
 * both match.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import com.google.gson.annotations.SerializedName;

import com.jalvazo.platform.devicewidget.config.general.google.GoogleCredentialSetting;

import java.util.Locale;

public final class CalendarCredentialSetting extends GoogleCredentialSetting {

	//-----------------------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------------------

	@SerializedName("service")
	private String calendarService;

	//-----------------------------------------------------------------------------------
	// Inner Classes
	//-----------------------------------------------------------------------------------

	public static enum CalendarService {
		/**
		 * The only choice; setService stores it as "google".
		 */
		GOOGLE
    }

	//-----------------------------------------------------------------------------------
	// Properties
	//-----------------------------------------------------------------------------------

	public void setService(CalendarService service) {
		// Locale.US keeps the lower-casing independent of the device language; a null service
		// clears the field.
		this.calendarService = service == null ? null : service.name().toLowerCase(Locale.US);
	}

	//-----------------------------------------------------------------------------------
	// Overriding Implementation
	//-----------------------------------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same class, so a plain parent instance never equals an instance of
		// this class.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		CalendarCredentialSetting that = (CalendarCredentialSetting) o;

		// Null-safe comparison: two null services count as equal.
		if (calendarService != null ? !calendarService.equals(that.calendarService) : that.calendarService != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Mixes in the service string with the usual 31 multiplier, with zero standing for null,
		// consistent with equals.
		result = 31 * result + (calendarService != null ? calendarService.hashCode() : 0);
		return result;
	}
}
