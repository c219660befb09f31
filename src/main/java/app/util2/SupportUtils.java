/*
 * Prepares support requests. sendSupportEmail turns a SupportInfo into file URIs, builds a send
 * intent limited to e-mail apps and opens a chooser. writeSupportInfo writes a plain-text report
 * of the phone, the app build and a discovered device to a Writer the caller supplies. LogResult
 * carries either a log path with text, or an error whose message the report appends. SupportInfo
 * is a mutable holder the caller fills before sending.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.FileUriProvider;

import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoBluetooth;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.device.DeviceInfoMemory;
import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.model.local.DeviceVO;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to send support email with all necessary information.
 */
public abstract class SupportUtils
{
    /**
     * Holds either a successful log capture, made by ofFile, or a failure, made by ofError; the
     * fields of the other case stay null.
     */
    public static final class LogResult
    {
        private String path;
        private String text;
        private Exception exception;
        private String errorMessage;

        public static LogResult ofFile(String path, String text) {
            LogResult result = new LogResult();
            result.path = path;
            result.text = text;
            return result;
        }

        public static LogResult ofError(Exception e, String message) {
            LogResult result = new LogResult();
            result.exception = e;
            // The fixed prefix is added here, so callers pass only the specific reason.
            result.errorMessage = "Failed to attach Glowbox logs: " + message;
            return result;
        }

        public Exception getException() {
            return exception;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getPath() {
            return path;
        }
    }

    public static final class SupportInfo
    {
        private String message;
        private LogResult log;

        public String getMessage() {
            return message;
        }

        public LogResult getLog() {
            return log;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setLog(LogResult logResult) {
            this.log = logResult;
        }
    }

    /**
     * Send an email to the support service with SupportInfo.
     * @param activity the activity used to send the email
     * @param supportInfo the support information to send
     */
    public static void sendSupportEmail(Activity activity, @Nullable SupportInfo supportInfo) {
        // Stays null when no SupportInfo is given, and the e-mail is then sent without
        // attachments.
        ArrayList<Uri> attachments = null;
        if (supportInfo != null) {
            // Up to three URIs can be added; the list grows past its starting capacity of two when
            // needed.
            attachments = new ArrayList<>(2);

            final String message = supportInfo.getMessage();
            if (message != null) {
                // The message string is used as a file path and converted to a URI through
                // FileUriProvider with the application context. Only null is skipped here, while
                // the log strings below also skip empty ones.
                attachments.add(FileUriProvider.INSTANCE.getFileUri(activity.getApplicationContext(), new File(message)));
            }

            LogResult logResult = supportInfo.getLog();
            if (logResult != null) {
                // Read from the field directly because LogResult has no getter for text.
                String logText = logResult.text;
                if (!TextUtils.isEmpty(logText)) {
                    attachments.add(FileUriProvider.INSTANCE.getFileUri(activity.getApplicationContext(), new File(logText)));
                }
                String logFile = logResult.getPath();
                if (!TextUtils.isEmpty(logFile)) {
                    attachments.add(FileUriProvider.INSTANCE.getFileUri(activity.getApplicationContext(), new File(logFile)));
                }
            }
        }

        // The attachment list must be complete here, because createEmailIntent picks
        // ACTION_SEND_MULTIPLE from its size.
        Intent send = createEmailIntent(
            "support@glowbox.example", "Glowbox support", null, attachments);
        if (attachments != null) {
            int sz = attachments.size();
            // One URI goes in as a single Parcelable, matching ACTION_SEND; two or more go in as a
            // list, matching ACTION_SEND_MULTIPLE. An empty list adds no stream extra.
            if (sz == 1) {
                send.putExtra(Intent.EXTRA_STREAM, attachments.get(0));
            } else if (sz > 0) {
                send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            }
        }

        startEmailIntent(activity, send);
    }

    /**
     * A send intent for the e-mail app of the user's choice; the caller adds the attachments.
     */
    private static Intent createEmailIntent(String to, String subject, @Nullable String text, @Nullable List<Uri> attachments) {
        // More than one attachment selects ACTION_SEND_MULTIPLE; none, one or a null list selects
        // ACTION_SEND.
        Intent send = new Intent(attachments != null && attachments.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The selector with ACTION_SENDTO and a mailto: URI narrows the handlers to e-mail apps,
        // while the send intent still carries the extras.
        send.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        return send;
    }

    private static void startEmailIntent(Activity activity, Intent send) {
        // The chooser has no title.
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static String orUnknown(String s) {
        // Null and empty strings both give "Unknown", so each report line keeps a value.
        if (TextUtils.isEmpty(s)) return "Unknown";
        return s;
    }

    /**
     * The caller owns the writer: it is neither flushed nor closed here, and an IOException from
     * writing propagates.
     */
    public static void writeSupportInfo(
        Context context, Writer writer, DeviceVO discoveredDevice, DeviceInfo deviceInfo,
        final LogResult logResult) throws IOException
    {
        // The report is built whole in memory and written with one call at the end, so a failure
        // while building writes nothing.
        StringBuilder st = new StringBuilder(512);

        // build information
        st.append("Client Device: ").append(Build.BRAND).append(' ').append(Build.MODEL)
            .append(" (").append(Build.DEVICE).append(')').append('\n')
            .append("Client OS: ").append(Build.VERSION.RELEASE)
            .append(" (API level ").append(Build.VERSION.SDK_INT).append(')').append('\n');

        PackageManager pm = context.getPackageManager();
        try {
            // If the package lookup fails, the version line is left out, the error goes to
            // AppLogger, and the report carries on.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            st.append("Client Version: ").append(pi.versionName)
                .append(" (").append(pi.versionCode).append(')').append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warnWithError("SupportUtils", e);
        }

        // device details
        if (discoveredDevice != null) {
            // A blank line separates the device section from the phone section; the section
            // appears only when a device is given.
            st.append('\n');

            st.append("Glowbox Name: ").append(orUnknown(discoveredDevice.name)).append('\n');
            st.append("SN: ").append(orUnknown(discoveredDevice.serialNumber)).append('\n');
            st.append("State: ").append(discoveredDevice.online ? "Ready" : "Not Available").append('\n');

            // Address and hardware details are written only while the device is online; an offline
            // device shows just name, serial number and state.
            if (discoveredDevice.online) {
                st.append("IP: ").append(orUnknown(discoveredDevice.host)).append('\n');

                if (deviceInfo != null) {
                    // building the message
                    DeviceInfoInfo info = deviceInfo.getInfo();
                    if (info != null) {
                        st.append("Firmware Version: ").append(orUnknown(info.getSoftwareVersion())).append('\n')
                            .append("Model: ").append(orUnknown(info.getModel())).append('\n');
                    }

                    // The Capacity label is written before the branch, so both branches must
                    // supply its value and the three lines after it; a null memory prints Unknown
                    // for all four.
                    DeviceInfoMemory memory = deviceInfo.getMemory();
                    st.append("Capacity: ");
                    if (memory != null) {
                        st.append(FileSizeFormatter.formatFileSize(memory.getTotalFlash(), false, true)).append('\n')
                            .append("Available: ").append(FileSizeFormatter.formatFileSize(memory.getFreeFlash(), false, true)).append('\n')
                            .append("Total RAM: ").append(FileSizeFormatter.formatFileSize(memory.getTotalRam(), false, true)).append('\n')
                            .append("Free RAM: ").append(FileSizeFormatter.formatFileSize(memory.getFreeRam(), false, true));
                    } else {
                        st.append("Unknown").append('\n')
                          .append("Available: ").append("Unknown").append('\n')
                          .append("Total RAM: ").append("Unknown").append('\n')
                          .append("Free RAM: ").append("Unknown");
                    }
                    // Ends the Free RAM line for both branches.
                    st.append('\n');

                    st.append("Wi-Fi MAC: ");
                    DeviceInfoWifi wifi = deviceInfo.getWifi();
                    if (wifi != null) {
                        st.append(orUnknown(wifi.getAddress()));
                    } else st.append("Unknown");
                    st.append('\n');

                    st.append("Bluetooth MAC: ");
                    DeviceInfoBluetooth bluetooth = deviceInfo.getBluetooth();
                    if (bluetooth != null) {
                        st.append(orUnknown(bluetooth.getAddress()));
                    } else st.append("Unknown");
                    st.append('\n');
                } // deviceInfo != null
            }
        } // discoveredDevice

        if (logResult != null) {
            String error = logResult.getErrorMessage();
            // Only a LogResult made by ofError has a message, so a file result adds nothing to the
            // report.
            if (!TextUtils.isEmpty(error)) {
                // Separates the error from earlier lines with one newline, and adds none when the
                // report is still empty.
                if (st.length() != 0) st.append('\n');
                st.append(error);
            }
        }

        // write the built content
        writer.write(st.toString());
    } // writeSupportInfo
}
