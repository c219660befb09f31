/*
 * Immutable value that holds a product, the firmware version offered for it and the URL of that
 * firmware. Equality, hashing and text all use the three fields. The constructor rejects null for
 * every field through Kotlin null checks, so the getters and hashCode never see null.
 */
package app.firmware4;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.Product;

public final class FirmwareUpgradeInfo {

	private final String firmwareUrl;
	private final Version firmwareVersion;
	private final Product product;

	public FirmwareUpgradeInfo(Product product, Version firmwareVersion, String firmwareUrl) {
		Intrinsics.checkNotNullParameter(product, "product");
		Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
		Intrinsics.checkNotNullParameter(firmwareUrl, "firmwareUrl");
		this.product = product;
		this.firmwareVersion = firmwareVersion;
		this.firmwareUrl = firmwareUrl;
	}

	public final String getFirmwareUrl() {
		return firmwareUrl;
	}

	public final Version getFirmwareVersion() {
		return firmwareVersion;
	}

	public final Product getProduct() {
		return product;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof FirmwareUpgradeInfo))
			return false;
		FirmwareUpgradeInfo firmwareUpgradeInfo = (FirmwareUpgradeInfo)o;
		// Fields are compared in the same order hashCode folds them, so equal objects always hash
		// alike.
		if(!Intrinsics.areEqual(product, firmwareUpgradeInfo.product))
			return false;
		if(!Intrinsics.areEqual(firmwareVersion, firmwareUpgradeInfo.firmwareVersion))
			return false;
		if(!Intrinsics.areEqual(firmwareUrl, firmwareUpgradeInfo.firmwareUrl))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the field hashes with multiplier 31; for example, hashes 1, 2 and 3 give
		// (1*31+2)*31+3 = 1026.
		return ((product.hashCode() * 31) + firmwareVersion.hashCode()) * 31 + firmwareUrl.hashCode();
	}

	@Override
	public String toString() {
		return "FirmwareUpgradeInfo(product=" + product + ", firmwareVersion=" + firmwareVersion + ", firmwareUrl=" + firmwareUrl + ')';
	}
}
