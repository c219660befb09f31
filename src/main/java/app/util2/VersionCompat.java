/*
 * Decides whether a device's software version meets a minimum. The lookup goes from DeviceInfo to
 * its info object and then to the version string, and a null at either step yields false. The
 * comparison splits both versions on dots and compares the parts left to right as integers, so the
 * first unequal part decides the result.
 */
package app.util2;

import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoInfo;

public abstract class VersionCompat
{
    public static boolean isSupportedDevice(DeviceInfo deviceInfo)
    {
        // The fixed minimum is checked with the same part-by-part rules as isVersionAtLeast.
        return isDeviceVersionAtLeast(deviceInfo,"1.0.25");
    }

    public static boolean isDeviceVersionAtLeast(DeviceInfo deviceInfo, String version)
    {
        boolean isAtLeast;

        DeviceInfoInfo deviceInfoInfo = deviceInfo.getInfo();

        if (deviceInfoInfo != null)
        {
            isAtLeast = isSoftwareVersionAtLeast(deviceInfoInfo,version);

        } else
        {
            isAtLeast = false;
        }

        return isAtLeast;
    }

    /**
     * Returns true if the specified device has software >= version (with semantic versioning
     * assumptions).
     */
    public static boolean isSoftwareVersionAtLeast(DeviceInfoInfo deviceInfoInfo,
                                                                String version)
    {
        boolean isAtLeast;

        String deviceSoftwareVersion = deviceInfoInfo.getSoftwareVersion();

        if (deviceSoftwareVersion != null)
        {
            isAtLeast = isVersionAtLeast(deviceSoftwareVersion,version);
        }
        else
        {
            isAtLeast = false;
        }

        return isAtLeast;
    }

    /**
     * Compares the specified versionString to the otherVersion to see if it is greater than
     * or equal to the otherVersion using the semantic versioning assumptions.
     */
    public static boolean isVersionAtLeast(String versionString,String otherVersion)
    {
        // Only as many parts as otherVersion has are compared. So "1.2.3" counts as at least
        // "1.2", but "1.2" fails against "1.2.0" because it runs out of parts.
        String[] versionNumbersString = versionString.split("\\.");
        String[] otherVersionNumbersString = otherVersion.split("\\.");

        for (int i = 0; i < otherVersionNumbersString.length; i++)
        {
            if (versionNumbersString.length <= i)
            {
                return false;
            }

            int deviceVersionNumber;
            int otherVersionNumber;
            try
            {
                // Any non-integer part, as in "1.0-beta", makes the result false. An empty string
                // splits into one empty part, which fails here and triggers the matching warning.
                otherVersionNumber = Integer.parseInt(otherVersionNumbersString[i]);
                deviceVersionNumber = Integer.parseInt(versionNumbersString[i]);
            }
            catch (NumberFormatException e)
            {
                if (versionString.isEmpty())
                {
                    AppLogger.warn("DeviceCompatibility","Current version " +
                                                   "is invalid: <empty>. ");
                }

                if (otherVersion.isEmpty())
                {
                    AppLogger.warn("DeviceCompatibility","Required version " +
                                                   "is invalid: <empty>");
                }

                return false;
            }

            // For "1.10.0" against "1.9.5", 10 > 9 at the second part returns true without reading
            // the third.
            if (deviceVersionNumber > otherVersionNumber)
            {
                return true;
            }

            if (deviceVersionNumber < otherVersionNumber)
            {
                return false;
            }
        }

        // Reached only when every compared part is equal, so equal versions count as at least.
        return true;
    }
}
