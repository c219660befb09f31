/*
 * Starts system activities from a given Activity: opening URLs, app packages, store listings,
 * settings screens, email composition and file sharing. The shared singleton holds no state; each
 * method builds an Intent and calls startActivity, some catching ActivityNotFoundException to fall
 * back. openPackage falls back to openPlayStoreListing, which falls back to openUrl, which shows a
 * toast as the last step. The $default helpers fill in Kotlin default arguments according to a bit
 * mask.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class IntentLauncher {
    public static final IntentLauncher INSTANCE = new IntentLauncher();

    private IntentLauncher() {
    }

    /** Kotlin callers' form: opens the URL with the default error message. */
    public static void openUrl(Activity activity, String url) {
        openUrl$default(INSTANCE, activity, url, 0, 4, null);
    }

    public static void openUrl$default(IntentLauncher intentLauncher, Activity activity, String url, int errorMessageRes, int mask, Object o) {
        // Bit 4 marks errorMessageRes as omitted, so the built-in error message resource replaces
        // the passed value.
        if ((mask & 4) != 0) {
            errorMessageRes = 2132017777;
        }
        intentLauncher.openUrl(activity, url, errorMessageRes);
    }


    public static void sendEmail$default(IntentLauncher intentLauncher, Activity activity, String to, String subject, String text, List list, int mask, Object o) {
        // Each bit marks an omitted argument: 4 subject, 8 text, 16 attachments. Example: mask 28
        // (4+8+16) sends with no subject, no text and an empty attachment list.
        if ((mask & 4) != 0) {
            subject = null;
        }
        if ((mask & 8) != 0) {
            text = null;
        }
        if ((mask & 16) != 0) {
            list = CollectionsKt.emptyList();
        }
        intentLauncher.sendEmail(activity, to, subject, text, list);
    }

    public final void openPackage(Activity activity, String packageName, String url) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Limiting the intent to the package makes startActivity fail when that app has no
            // matching activity, which triggers the store fallback.
            intent.setPackage(packageName);
            if (url != null) {
                // url is optional; without it the intent carries only the action and package, and
                // with it the scheme is normalized to lowercase.
                intent.setDataAndNormalize(Uri.parse(url));
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openPlayStoreListing(activity, packageName);
        }
    }

    public final void openPlayStoreListing(Activity activity, String packageName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            // The market scheme opens an installed store app; without one, the web listing is
            // opened in a browser with the default error message.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl$default(this, activity, Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName), 0, 4, null);
        }
    }

    public final void openBluetoothSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Nothing is caught here, so a missing settings screen throws ActivityNotFoundException to
        // the caller; openWifiSettings behaves the same.
        activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }

    public final void openUrl(Activity activity, String url, int errorMessageRes) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            Intent createViewIntent = createViewIntent(url);
            activity.startActivity(createViewIntent);
        } catch (ActivityNotFoundException e) {
            // The toast uses the application context and shows errorMessageRes when nothing can
            // open the URL.
            Toast.makeText(activity.getApplicationContext(), errorMessageRes, Toast.LENGTH_SHORT).show();
        }
    }

    public final Intent createViewIntent(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Uri parse = Uri.parse(url);
        return new Intent("android.intent.action.VIEW", parse);
    }

    public final void openWifiSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivity(createWifiSettingsIntent());
    }

    public final Intent createWifiSettingsIntent() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // The settings screen is kept out of recents, leaves no history entry once left, and opens
        // as its own document.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    public final void sendEmail(Activity activity, String to, String subject, String text, List<? extends Uri> attachments) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        Intent intent = new Intent("android.intent.action.SENDTO");
        // This SENDTO intent with a bare mailto data serves as the selector, narrowing the chooser
        // to email apps while the SEND intent carries the content.
        intent.setData(Uri.parse("mailto:"));
        // Several attachments need SEND_MULTIPLE; an empty list picks SEND but still adds an empty
        // stream list.
        Intent intent2 = !attachments.isEmpty() ? new Intent("android.intent.action.SEND_MULTIPLE") : new Intent("android.intent.action.SEND");
        intent2.putExtra("android.intent.extra.EMAIL", new String[]{to});
        // subject and text may be null and are then put as null extras.
        intent2.putExtra("android.intent.extra.SUBJECT", subject);
        intent2.putExtra("android.intent.extra.TEXT", text);
        intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(attachments));
        intent2.setSelector(intent);
        Intent createChooser = Intent.createChooser(intent2, activity.getResources().getString(2132017610));
        activity.startActivity(createChooser);
    }
    public final void shareFile(Activity activity, Uri uri, String mimeType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "tempFile");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setTypeAndNormalize(mimeType);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The receiving app can read the content Uri through this grant; the null check above
        // reports the parameter as "tempFile".
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent createChooser = Intent.createChooser(intent, activity.getResources().getString(2132017627));
        activity.startActivity(createChooser);
    }

}
