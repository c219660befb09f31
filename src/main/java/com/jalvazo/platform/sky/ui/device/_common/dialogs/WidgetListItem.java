/*
 * Immutable id/title/icon triple that can travel in a Parcel, with value equality, hashing and
 * string form over all three fields. The constructor rejects a null id or title but allows a null
 * icon. writeToParcel writes id, title, icon in that order, and the Creator reads them back in
 * that same order, so the two must change together.
 */
package com.jalvazo.platform.sky.ui.device._common.dialogs;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class WidgetListItem implements Parcelable {

	private final String id;
	private final String title;
	private final String icon;

	public final String getIcon() {
		return icon;
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public WidgetListItem(String id, String title, String icon) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
		this.title = title;
		this.icon = icon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof WidgetListItem)) {
			return false;
		} else {
            WidgetListItem item = (WidgetListItem)other;
			// Fields are compared in the order id, title, icon, stopping at the first mismatch.
			// areEqual treats two nulls as equal, which matters for icon.
			return !Intrinsics.areEqual(this.id, item.id)?false:(!Intrinsics.areEqual(this.title, item.title)?false:Intrinsics.areEqual(this.icon, item.icon));
		}
	}

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.title.hashCode();
        // A null icon hashes as 0, and id and title are non-null after the constructor check.
        // Example: with a null icon the result is (id.hashCode() * 31 + title.hashCode()) * 31.
        return result * 31 + (this.icon == null?0:this.icon.hashCode());
    }

	@Override
	public String toString() {
        String id = this.id;
        String title = this.title;
        String icon = this.icon;
        return "WidgetListItem(id=" + id + ", title=" + title + ", icon=" + icon + ")";
    }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.id);
        out.writeString(this.title);
		out.writeString(this.icon);
    }

    public static final Parcelable.Creator<WidgetListItem> CREATOR = new Creator();

	public static final class Creator implements Parcelable.Creator<WidgetListItem> {

		@Override
		public final WidgetListItem createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Java evaluates arguments left to right, so the three readString calls match the
			// write order. A null id or title read from the parcel makes the constructor throw.
			return new WidgetListItem(parcel.readString(), parcel.readString(), parcel.readString());
		}
		@Override
		public final WidgetListItem[] newArray(int size) {
			return new WidgetListItem[size];
		}
	}
}
