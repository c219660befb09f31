/*
 * Converts mDNS TXT record values into strings, booleans and device mode enums. getTxtRecordValue
 * looks up and normalizes a raw value, and the parse methods turn such strings into typed values.
 * They differ on unknown input: parseAccessMode returns Unknown, parseBootMode logs and falls back
 * to Normal, and parseWifiAccessMode throws.
 */
package app.mdns;

import nsd.local.ServiceAttribute;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.DeviceBootMode;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public abstract class MdnsRecordsParserUtilsKt
{
    /**
     * ensures that a value for {@param record} is provided. throws a {@link RuntimeException} otherwise.
     *
     * @return either the requested value from the txtRecords or an empty string
     * @throws RuntimeException if the requested value was not provided and required==true
     */
    @NonNull
    public static String getTxtRecordValue(@NonNull final Map<String, String> records, @NonNull final ServiceAttribute record)
    {
        String valueRaw = records.get(record.getKey());
        if (valueRaw != null)
        {
            // Locale.ROOT keeps lowercasing independent of the device locale; e.g. "ABC" becomes
            // "abc" for a case-insensitive attribute.
            return record.getCaseSensitive() ? valueRaw : valueRaw.toLowerCase(Locale.ROOT);
        }
        else if (record.isRequired())
        {
            throw new RuntimeException("TxtRecord " + record.getKey() + " was not provided");
        }
        else
        {
            // An optional missing record yields an empty string, which parseWifiAccessMode rejects
            // but parseBootMode maps to Normal with a warning.
            return "";
        }
    }

    public static boolean parseBooleanValue(@NonNull String value)
    {
        // Case-insensitive: "TRUE" and "1" give true, while "yes", "0" or an empty string give
        // false.
        String each = value.toLowerCase(Locale.ROOT);
        return Intrinsics.areEqual(each, "1") || Intrinsics.areEqual(each, "true");
    }

    @NonNull
    public static DeviceAccessMode parseAccessMode(@NonNull String value)
    {
        // Exact, case-sensitive match: "p" gives Private and "s" gives Shared, while anything
        // else, including "P", gives Unknown.
        return Intrinsics.areEqual(value, "p") ? DeviceAccessMode.Private : (Intrinsics.areEqual(value, "s") ? DeviceAccessMode.Shared : DeviceAccessMode.Unknown);
    }

    @NonNull
    public static DeviceBootMode parseBootMode(@NonNull String value)
    {
        DeviceBootMode deviceBootMode;

        if (Intrinsics.areEqual(value, "n"))
        {
            deviceBootMode = DeviceBootMode.Normal;
        }
        else if (Intrinsics.areEqual(value, "r"))
        {
            deviceBootMode = DeviceBootMode.Recovery;
        }
        else
        {
            String message = String.format("\"Mode (mo)\" record is invalid (\"%s\"). Using \"n\"(normal) instead.", Arrays.copyOf(new Object[]{value}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(...)");
            AppLogger.warn("MdnsRecordsParserUtils", message);
            deviceBootMode = DeviceBootMode.Normal;
        }
        return deviceBootMode;
    }

    @NonNull
    public static WifiAccessMode parseWifiAccessMode(@NonNull String value)
    {
        WifiAccessMode accessMode;
        if (Intrinsics.areEqual(value, "0"))
        {
            accessMode = WifiAccessMode.AP;
        }
        else if (Intrinsics.areEqual(value, "1"))
        {
            accessMode = WifiAccessMode.STA;
        }
        else
        {
            // Any value other than "0" or "1", e.g. "2" or an empty string, is rejected rather
            // than defaulted.
            throw new RuntimeException("Illegal Wifi Access Mode " + value);
        }
        return accessMode;
    }
}
