/*
 * Edits the email-credentials object of a widget setting by opening
 * SMTPCredentialsPreferenceActivity. create checks that the schema property has a "service"
 * sub-property with a non-empty string enum, and stores those services. The constructor reads the
 * client id, secret and scope from the property. When opened, showActivity validates the property
 * type and class, the service list and the client values, then passes them all as Intent extras.
 * Whenever the value changes, applySettings parses it into SMTPCredentialSetting and shows the
 * configured email, or a default selector text, as the summary or title.
 */
package email.widget;

import app.json.JsonFieldConverter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialsPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.util2.AppLogger;
import app.util2.CollectionUtils;
import app.util2.ConvertUtils;
import app.util2.ToastManager;

public class SmtpCredentialsWidgetPreference extends ActivityWidgetPreference {


    private List services;

    private final String googleClientId;

    private final String googleClientSecret;

    private final String googleScope;

    /**
     * Expected object class of the edited property; showActivity compares it exactly with the
     * property's class.
     */
    private final String credentialClass;

    /**
     * property is dereferenced directly, so it must be non-null here.
     */
    public SmtpCredentialsWidgetPreference(Activity activity,
                                           WidgetSettingsSchemaProperty property,
                                           String clazz) {
        super(activity);
        googleClientId = ConvertUtils.asString(property
                .get("google_client_id"));
        googleClientSecret = ConvertUtils.asString(property
                .get("google_client_secret"));
        googleScope = ConvertUtils.asString(property
                .get("google_scope"));
        credentialClass = clazz;
    }

    public static SmtpCredentialsWidgetPreference create(Activity activity,
                                                         WidgetSettingsSchemaProperty property,
                                                         String credentialClass) {
        Map props = property.getProperties();
        WidgetSettingsSchemaProperty serviceProp = (WidgetSettingsSchemaProperty) props.get(
                "service");
        // Each failed check logs a warning and returns null instead of a preference.
        if (serviceProp == null) {
            AppLogger.warn("SMTPCredentialsWidgetPreference",
                    "No \"service\" property for EMAIL_CREDENTIALS properties");
            return null;
        }
        List list = serviceProp.getEnumValues();
        if (list == null || list.isEmpty()) {
            AppLogger.warn("SMTPCredentialsWidgetPreference",
                    "\"service\" property enum is null or empty");
            return null;
        }

        // Only the first enum entry is type-checked before the whole list is converted to strings.
        if (!(list.get(0) instanceof String)) {
            AppLogger.warn("SMTPCredentialsWidgetPreference",
                    "\"service\" property enum is not a String List");
            return null;
        }

        SmtpCredentialsWidgetPreference preference = new SmtpCredentialsWidgetPreference(activity,
                property, credentialClass);
        preference.setServices(CollectionUtils.toStringList(list));
        return preference;
    }

    @Override
    protected void onValueChanged2(@Nullable Object value) {
        // value must be a Map or null, since it is cast before use.
        applySettings((Map) value);
    }

    @Override
    protected void showActivity(Activity activity,
                                           ActivityPreferenceData data) {
        // A wrong type or class throws instead of showing a message to the user.
        if (!"object".equals(data.property.getType())) {
            throw new RuntimeException("Property type is not OBJECT");
        }
        if (!credentialClass.equals(data.property.getObjectClass2())) {
            throw new RuntimeException("Property class is not SMTP_CREDENTIALS");
        }
        if (services == null || services.isEmpty()) {
            ToastManager.getInstance()
                    .showResource(activity, R.string.lib_mail_preferenceNoValues,
                            Toast.LENGTH_LONG);
            return;
        }

        // The client id is required for every class. The secret is required unless the class is
        // email_credentials3, which is matched ignoring case.
        if (TextUtils.isEmpty(googleClientId)) {
            ToastManager.getInstance().show(activity, "\"client_id\" was not set by developer",
                    Toast.LENGTH_LONG);
            return;
        }
        boolean isImap = data.property.getObjectClass2().equalsIgnoreCase(
                "email_credentials3");
        if (TextUtils.isEmpty(googleClientSecret) && !isImap) {
            ToastManager.getInstance().show(activity, "\"client_secret\" was not set by developer",
                    Toast.LENGTH_LONG);
            return;
        }
        // credentials setting activity
        Intent intent = new Intent(activity, SMTPCredentialsPreferenceActivity.class);
        // The activity receives the property data, the client id, the scope and a copied services
        // list. The secret is only sent for classes other than email_credentials3.
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                data);
        intent.putExtra("EXTRA_CLIENT_ID", googleClientId);
        if (!isImap) {
            intent.putExtra("EXTRA_CLIENT_SECRET",
                    googleClientSecret);
        }
        intent.putExtra("EXTRA_SCOPE", googleScope);
        intent.putExtra("EXTRA_SERVICES",
                CollectionUtils.toArrayList(services));
        activity.startActivity(intent);
    }

    protected void applySettings(Map value) {
        super.onValueChanged2(value);
        Activity activity = getActivity();

        // Default text used when the value is null, fails to parse, or is not configured.
        CharSequence newSummary = activity.getText(R.string.lib_mail_emailServiceSelector);

        if (value != null) {
            try {
                SMTPCredentialSetting setting = (SMTPCredentialSetting) JsonFieldConverter.mapToObject(
                        value,
                        SMTPCredentialSetting.class);
                // Only a configured setting replaces the default with its email address.
                if (setting.isConfigured()) {
                    newSummary = setting.getEmail();
                }
            } catch (JSONException e) {
                AppLogger.warnWithCause("SMTPCredentialsWidgetPreference",
                        "Failed to parse SMTPCredentialSetting: ", e);
                // use default summary
            }
        }
        // In title mode the text goes to the title and the summary is cleared.
        if (isShowAsTitle()) {
            setTitle2(newSummary);
            setSummary(null);
        } else {
            setSummary(newSummary);
        }
    }

    public void setServices(List services) {
        this.services = services;
    }

}
