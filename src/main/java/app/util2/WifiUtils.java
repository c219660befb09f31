/*
 * Groups Wi-Fi helpers that check connectivity, map values to drawable or string resource ids, and
 * compare SSIDs. Error text lookup by exception type is also here. getErrorMessage and
 * getErrorMessageId classify errors in the same order and pick the same ids, except that
 * getErrorMessage can insert the device name.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.api.client.http.HttpResponseException;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.content.provider.ProviderReturnedNullException;
import com.jalvazo.platform.model.local.DeviceVO;

import java.nio.charset.IllegalCharsetNameException;
import java.security.cert.CertificateException;

public abstract class WifiUtils
{
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // False when the system reports no active network as well as when it is not connected.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @DrawableRes
    public static int signalStrengthIcon(int networkQuality)
    {
        // The bands are 76 and above, 51 to 75, 31 to 50, and everything else, including zero and
        // negatives. So a quality of 50 falls into the third band.
        if (networkQuality > 75) {
            return 2131231159;
        } else if (networkQuality > 50) {
            return 2131231158;
        } else if (networkQuality > 30) {
            return 2131231157;
        } else {
            return 2131231156;
        }
    }

    @StringRes
    public static int securityTypeLabel(String keyManagement)
    {
        // Matching is exact and case-sensitive, and any other value gets the default id. A null
        // string throws a NullPointerException on the switch.
        switch (keyManagement) {
            case "WEP":
                return 2132017741;
            case "WPA2":
                return 2132017742;
            case "WPA3":
                return 2132017743;
            case "WPAEnterprise":
                return 2132017744;
            case "WPA":
                return 2132017745;
            default:
                return 2132017506;
        }
    }

    /**
     * This method handles comparison of SSIDs that will handle cases when SSID is in quotes and not in quotes
     * @return true if SSIDs are not null or empty and the two SSIDs match each other
     */
    public static boolean isSameSsid(String ssid1,String ssid2)
    {
        if(TextUtils.isEmpty(ssid1) && TextUtils.isEmpty(ssid2))
            return false;

        // A null or empty SSID never matches, not even another empty one.
        if (TextUtils.isEmpty(ssid1) || TextUtils.isEmpty(ssid2))
            return false;

        // One pair of surrounding double quotes is ignored on either side. For "\"Home\"" and
        // "Home", both lengths are 4, and the comparison starts at offsets 1 and 0.
        boolean isQuoted1 = ssid1.charAt(0) == '"' && ssid1.charAt(ssid1.length()-1) == '"';
        boolean isQuoted2 = ssid2.charAt(0) == '"' && ssid2.charAt(ssid2.length()-1) == '"';

        final int length1 = isQuoted1 ? ssid1.length() - 2 : ssid1.length();
        final int length2 = isQuoted2 ? ssid2.length() - 2 : ssid2.length();

        if (length1 != length2)
            return false;

        final int start1 = isQuoted1 ? 1 : 0;
        final int start2 = isQuoted2 ? 1 : 0;

        // The comparison is case-sensitive and covers the shared unquoted length.
        return ssid1.regionMatches(start1,ssid2,start2,length2);
    }

    public static CharSequence getErrorMessage(Resources res,Throwable error,boolean deviceScoped,DeviceVO mDevice)
    {
        int resId = -1;
        CharSequence errorMsg;
        // The checks run in order, so an error matching several types gets the first branch. A
        // null error fails every instanceof and lands in the final branch.
        if(error instanceof CertificateException)
        {
            resId = 2132017221;
        }
        else if(error instanceof ProviderReturnedNullException)
        {
            resId = 2132017328;
        }
        else if(error instanceof HttpResponseException || error instanceof JsonSyntaxException || error instanceof IllegalCharsetNameException)
        {
            errorMsg = res.getText(deviceScoped ? 2132017649 : 2132017650);
            return errorMsg;
        }
        else
        {
            if(deviceScoped)
            {
                // A scoped message names the device when it has a non-empty name, and otherwise
                // uses the generic scoped text.
                if(mDevice != null && !TextUtils.isEmpty(mDevice.name))
                {
                    errorMsg = res.getString(2132017779,mDevice.name);
                    return errorMsg;
                }
                else
                {
                    errorMsg = res.getText(2132017778);
                    return errorMsg;
                }
            }
            else
            {
                resId = 2132017329;
            }
        }
        errorMsg = res.getText(resId);

        return errorMsg;
    }

    public static int getErrorMessageId(Throwable error,boolean deviceScoped)
    {
        int errorMessage = -1;

        if(error instanceof CertificateException)
        {
            errorMessage = 2132017221;
        }
        else if(error instanceof ProviderReturnedNullException)
        {
            errorMessage = 2132017328;
        }
        else if(error instanceof HttpResponseException || error instanceof JsonSyntaxException || error instanceof IllegalCharsetNameException)
        {
            errorMessage = deviceScoped ? 2132017649 : 2132017650;
        }
        else
        {
            // For scoped errors this always returns the id of the text that takes no device name,
            // unlike getErrorMessage.
            errorMessage = deviceScoped ? 2132017778 : 2132017329;
        }

        return errorMessage;
    }
}
