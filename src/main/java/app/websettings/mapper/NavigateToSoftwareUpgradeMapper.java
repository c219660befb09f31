/*
 * Builds upgrade-navigation arguments from the page's parsed JSON, turning the url string into a
 * java.net.URL and the cloud firmware version string into a Version.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.NavigateToSoftwareUpgradeArgsJsObject;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.websettings.NavigateToSoftwareUpgradeArgs;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class NavigateToSoftwareUpgradeMapper {

    public static final NavigateToSoftwareUpgradeArgs toNavigateToSoftwareUpgradeArgs(NavigateToSoftwareUpgradeArgsJsObject navigateToSoftwareUpgradeArgsJsObject) throws MalformedURLException {
        Intrinsics.checkNotNullParameter(navigateToSoftwareUpgradeArgsJsObject, "<this>");

        // new URL throws MalformedURLException for text without a known protocol, so a bad url
        // fails the whole conversion; the bridge's navigateToSoftwareUpgrade catches it and
        // reports it through showError.
        return new NavigateToSoftwareUpgradeArgs(new URL(navigateToSoftwareUpgradeArgsJsObject.getUrl()), new Version(navigateToSoftwareUpgradeArgsJsObject.getFirmwareVersionOnCloud()));
    }
}
