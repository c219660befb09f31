/*
 * Holds SMTP mail credentials as Gson-named fields and decides from the stored service string
 * which login scheme applies. The nested provider enum maps between that string and a type and
 * falls back to IMAP. isConfigured uses that type to decide whether an access token or a password
 * must be present. The fields are boxed and stay null when absent, so the getters turn a missing
 * port into 0 and a missing SSL flag into false.
 */
package com.jalvazo.platform.devicewidget.config.email;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

/*
 * Model class that maps the preference data related to SMTP Credentials.
 */
public final class SMTPCredentialSetting implements Content {

    /**
     * Each constant carries the exact string written to the "service" field, so changing one stops
     * values that are already stored from matching.
     */
    public enum ProviderType {
        /** Google mail service */
        GOOGLE_MAIL("google-mail"),

        /** Generic imap only service */
        IMAP("imap"),

        ;

        private final String mPreferenceValue;

        ProviderType(final String value) {
            mPreferenceValue = value;
        }

        /**
         * Gets the value stored in the preference for this provider.
         * @return The preference value.
         */
        public String toPreferenceValue() {
            return mPreferenceValue;
        }

        /**
         * Converts the value of a preference to the corresponding enum.
         * @param value The value stored in the preference.
         * @return The service provider type.
         */
        public static ProviderType fromPreferenceValue(final String value) {
            // A null or unrecognised value, such as "outlook", yields IMAP; only an exact,
            // case-sensitive match such as "google-mail" yields GOOGLE_MAIL.
            if (value == null) {
                return IMAP;
            }
            for (final ProviderType provider : values()) {
                if (provider.mPreferenceValue.equals(value)) {
                    return provider;
                }
            }
            return IMAP;
        }
    }

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "password")
    private String password;

    @SerializedName(value = "hostname")
    private String hostname;

    /**
     * Boxed so that an absent JSON value stays null instead of defaulting to 0.
     */
    @SerializedName(value = "port")
    private Integer port;

    @SerializedName(value = "access_token")
    private String accessToken;

    @SerializedName(value = "refresh_token")
    private String refreshToken;

    @SerializedName(value = "client_id")
    private String clientId;

    /**
     * isUseSsl reads a null here as false.
     */
    @SerializedName(value = "use_ssl")
    private Boolean useSsl;

    @SerializedName(value = "service")
    private String service;

    /**
     * Leaves every field null, so a fresh instance reports IMAP, port 0 and no SSL, and
     * isConfigured returns false.
     */
    public SMTPCredentialSetting() {
        super();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    public String getHostname() {
        return hostname;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port != null ? port.intValue() : 0;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Derived from the raw service string on every call, so a null service reads as IMAP.
     */
    public ProviderType getProviderType() {
        return ProviderType.fromPreferenceValue(service);
    }

    public boolean isUseSsl() {
        return useSsl != null && useSsl.booleanValue();
    }

    /**
     * A missing service counts as IMAP and so needs an email and a password; GOOGLE_MAIL needs an
     * email and an access token instead, and neither branch checks hostname or port.
     */
    public boolean isConfigured() {
        switch (getProviderType()) {
            case GOOGLE_MAIL:
                return (email != null && accessToken != null);
            default:
                return (email != null && password != null);
        }
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setHostname(final String hostname) {
        this.hostname = hostname;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setPort(final int port) {
        // The int is auto-boxed, so after any call the port is non-null and equals compares it by
        // value.
        this.port = port;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setProviderType(final ProviderType provider) {
        // Passing null clears the service, which getProviderType then reports as IMAP.
        service = provider == null ? null : provider.toPreferenceValue();
    }

    public void setUseSsl(final boolean useSSL) {
        useSsl = useSSL;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object == null || SMTPCredentialSetting.class != object.getClass()) {
            return false;
        }
        final SMTPCredentialSetting that = (SMTPCredentialSetting) object;
        // Each field is compared null-safely in turn, and the first mismatch returns false.
        if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null) {
            return false;
        }
        if (email != null ? !email.equals(that.email) : that.email != null) {
            return false;
        }
        if (hostname != null ? !hostname.equals(that.hostname) : that.hostname != null) {
            return false;
        }
        if (password != null ? !password.equals(that.password) : that.password != null) {
            return false;
        }
        if (port != null ? !port.equals(that.port) : that.port != null) {
            return false;
        }
        if (refreshToken != null ? !refreshToken.equals(that.refreshToken) : that.refreshToken != null) {
            return false;
        }
        if (service != null ? !service.equals(that.service) : that.service != null) {
            return false;
        }
        if (useSsl != null ? !useSsl.equals(that.useSsl) : that.useSsl != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares, each null adding 0, so equal
        // objects hash alike.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
        result = 31 * result + (port != null ? port.hashCode() : 0);
        result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        result = 31 * result + (useSsl != null ? useSsl.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SMTPCredentialSetting{" +
                "mEmail='" + email + '\'' +
                ", mPassword='" + password + '\'' +
                ", mHostname='" + hostname + '\'' +
                ", mPort=" + port +
                ", mAccessToken='" + accessToken + '\'' +
                ", mRefreshToken='" + refreshToken + '\'' +
                ", mUseSSL=" + useSsl +
                ", mService='" + service + '\'' +
                '}';
    }
}
