package provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/*
'ProviderContract' defines the content provider URIs used to access accounts, devices
and the relation between them.

'AccountsColumns' holds the URIs of the accounts table.

'DevicesColumns' holds the URI of the devices table.

'AccountsDevicesColumns' holds the URIs of the relation between accounts and devices.
*/
public abstract class ProviderContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.jalvazo.platform.provider");

    public  abstract static class AccountsColumns implements BaseColumns
    {
        /**
         * Each URI here extends CONTENT_URI by one path segment, so all of them share its
         * authority.
         */
        public static final Uri ACCOUNTS_URI = CONTENT_URI.buildUpon().appendPath("accounts").build();

        /**
         * For example, account_id 42 gives the accounts URI with a final segment of "42".
         */
        public static Uri buildAccountUri(long account_id) {
            return buildAccountPathUri(Long.toString(account_id));
        }

        /**
         * appendPath encodes the whole string as one segment, so a "/" inside path is escaped
         * instead of adding a level.
         */
        public static Uri buildAccountPathUri(String path) {
            return ACCOUNTS_URI.buildUpon().appendPath(path).build();
        }
    }

    public abstract static class DevicesColumns implements BaseColumns
    {
        public static final Uri DEVICES_URI = CONTENT_URI.buildUpon().appendPath("devices").build();
    }

    public abstract static class AccountsDevicesColumns implements BaseColumns
    {
        public static final Uri ACCOUNTS_DEVICES_URI = CONTENT_URI.buildUpon().appendPath("accounts_devices").build();
        /**
         * Built from ACCOUNTS_DEVICES_URI, so it must stay declared after it.
         */
        public static final Uri WITH_DEVICES_URI = ACCOUNTS_DEVICES_URI.buildUpon().appendPath("with_devices").build();
    }
}
