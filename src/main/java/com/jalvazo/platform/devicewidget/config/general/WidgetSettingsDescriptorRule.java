/*
 * Holds one rule read from JSON: an id, a rule string, and the result strings for success and for
 * failure. There are no setters, only getters. It is Parcelable, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public final class WidgetSettingsDescriptorRule
		implements Parcelable, Content
{
	
	@SerializedName("id")
	private String ruleId;
	
	@SerializedName("result_success")
	private String resultSuccess;
	
	@SerializedName("result_failed")
	private String resultFailed;
	
	@SerializedName("rule")
	private String rule;
	
	/**
	 * The ID of this rule.
	 */
	public String getId() {
		return ruleId;
	}
	
	/**
	 * The result of this rule when it fails.
	 */
	public String getResultFailed() {
		return resultFailed;
	}
	
	/**
	 * The result of this rule when it succeeds.
	 */
	public String getResultSuccess() {
		return resultSuccess;
	}
	
	/**
	 * The rule value.
	 */
	public String getRule() {
		return rule;
	}
	
	/**
	 * Leaves all four fields null. With no setters, the fields can only be filled by reflection or
	 * by the Parcel constructor.
	 */
	private WidgetSettingsDescriptorRule() {
		super();
	}

	/**
	 * Reads id, success result, failed result and rule, the exact order in which writeToParcel
	 * writes them.
	 */
	private WidgetSettingsDescriptorRule(Parcel in) {
		ruleId = in.readString();
		resultSuccess = in.readString();
		resultFailed = in.readString();
		rule = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Compares all four strings with null-safe checks; two nulls count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		WidgetSettingsDescriptorRule other = (WidgetSettingsDescriptorRule) obj;
		if(ruleId != null ? !ruleId.equals(other.ruleId) : other.ruleId != null) {
			return false;
		}
		if(resultFailed != null ? !resultFailed.equals(other.resultFailed) : other.resultFailed != null) {
			return false;
		}
		if(resultSuccess != null ? !resultSuccess.equals(other.resultSuccess) : other.resultSuccess != null) {
			return false;
		}
		if(rule != null ? !rule.equals(other.rule) : other.rule != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = ruleId != null ? ruleId.hashCode() : 0;
		result = 31 * result + (resultSuccess != null ? resultSuccess.hashCode() : 0);
		result = 31 * result + (resultFailed != null ? resultFailed.hashCode() : 0);
		result = 31 * result + (rule != null ? rule.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "WidgetSettingsDescriptorRule{" +
				"mId='" + ruleId + '\'' +
				", mResultSuccess='" + resultSuccess + '\'' +
				", mResultFailed='" + resultFailed + '\'' +
				", mRule='" + rule + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ruleId);
		dest.writeString(resultSuccess);
		dest.writeString(resultFailed);
		dest.writeString(rule);
	}

	/**
	 * Required by Parcelable; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<WidgetSettingsDescriptorRule> CREATOR
			= new Parcelable.Creator<WidgetSettingsDescriptorRule>() {
		public WidgetSettingsDescriptorRule createFromParcel(Parcel in) {
			return new WidgetSettingsDescriptorRule(in);
		}

		public WidgetSettingsDescriptorRule[] newArray(int size) {
			return new WidgetSettingsDescriptorRule[size];
		}
	};
}
