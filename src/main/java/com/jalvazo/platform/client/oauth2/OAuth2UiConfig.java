/*
 * Holds an immutable, parcelable pair of strings: a title and a button image reference for the
 * authorization screen. Either field may be null. Equality, hashing and toString cover both
 * fields. writeToParcel writes the title and then the image, and OAuth2UiConfigCreator reads them
 * back in that same order, so reordering only one side would swap the two fields.
 */
package com.jalvazo.platform.client.oauth2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class OAuth2UiConfig implements Parcelable {

	/**
	 * CREATOR is the static field the platform reads to rebuild instances from a Parcel.
	 */
	public final static Parcelable.Creator<com.jalvazo.platform.client.oauth2.OAuth2UiConfig> CREATOR = 
			new OAuth2UiConfigCreator();
	
	
	private final String authTitle;

	private final String authButtonImg;

	
	public OAuth2UiConfig(String authTitle, String authButtonImg) {
		this.authTitle = authTitle;
		this.authButtonImg = authButtonImg;
	}

	public final String getAuthButtonImg() {
		return authButtonImg;
	}

	public final String getAuthTitle() {
		return authTitle;
	}

	// Default-argument constructor: a set bit in the mask replaces that argument with null
	public OAuth2UiConfig(String authTitle, String authButtonImg, int mask, DefaultConstructorMarker marker) {
		// Mask 1 nulls the title, 2 nulls the image and 3 nulls both. For example, mask 2 with a
		// title and an image keeps the title and yields a null image. The marker argument is never
		// read.
		this((mask & 1) != 0 ? (String) null : authTitle, (mask & 2) != 0 ? (String) null : authButtonImg);
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		// The same instance returns true at once. Otherwise both fields must match, and
		// Intrinsics.areEqual treats two nulls as equal.
		if (this != o) {
			if (o instanceof com.jalvazo.platform.client.oauth2.OAuth2UiConfig) {
				com.jalvazo.platform.client.oauth2.OAuth2UiConfig other = (com.jalvazo.platform.client.oauth2.OAuth2UiConfig) o;
				if (!Intrinsics.areEqual(authTitle, other.authTitle)) {
					return false;
				}

				if (!Intrinsics.areEqual(authButtonImg, other.authButtonImg)) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	public int hashCode() {
		String value = authTitle;
		int buttonHash = 0;
		// A null field hashes to 0, so a config with both fields null hashes to 0. The combination
		// titleHash * 31 + buttonHash agrees with equals.
		int titleHash = value != null ? value.hashCode() : 0;
		value = authButtonImg;
		if (value != null) {
			buttonHash = value.hashCode();
		}

		return titleHash * 31 + buttonHash;
	}

	public String toString() {
		return "OAuth2UiConfig(authTitle=" + authTitle + ", authButtonImg=" + authButtonImg + ")";
	}

	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.authTitle);
		out.writeString(this.authButtonImg);
	}


	public static final class OAuth2UiConfigCreator implements Parcelable.Creator {
		public final com.jalvazo.platform.client.oauth2.OAuth2UiConfig createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Java evaluates arguments left to right, so the first readString fills the title,
			// which matches the order in writeToParcel.
			return new com.jalvazo.platform.client.oauth2.OAuth2UiConfig(parcel.readString(), parcel.readString());
		}

		public final com.jalvazo.platform.client.oauth2.OAuth2UiConfig[] newArray(int size) {
			return new com.jalvazo.platform.client.oauth2.OAuth2UiConfig[size];
		}
	}
}
