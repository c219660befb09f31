/*
 * Holds one node of a settings schema that is also a string-keyed map. Each put or putAll stores
 * the raw entry in the map and also tries to write the converted value into the field matching
 * that key, so the typed getters see the same data. The string constants list the accepted type
 * and class values, and getType and getObjectClass2 replace anything else with a fallback after
 * logging it. Subclasses chain through the protected copy constructor, which deep-copies the
 * properties map, and compare through matchesBase, so equality and hashing go by the fields and
 * not by the map entries.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.json.CollectionElementType;
import app.json.Content;
import app.json.JsonFieldConverter;
import com.google.gson.annotations.SerializedName;
import app.util2.AppLogger;
import app.util2.FieldUtils;

public abstract class BaseSchema
        extends HashMap<String, Object>
        implements Content
{

    /**
     * Values getType passes through, together with SCHEMA_NULL; any other non-empty type is logged
     * and reported as SCHEMA_NULL.
     */
    public static final String SCHEMA_STRING = "string";
    public static final String SCHEMA_BOOLEAN = "boolean";
    public static final String SCHEMA_INTEGER = "integer";
    public static final String SCHEMA_ARRAY = "array";
    public static final String SCHEMA_OBJECT = "object";

    /**
     * Values getObjectClass2 passes through, together with SCHEMA_UNKNOWN and SCHEMA_NULL; a class
     * string outside this list is logged and reported as SCHEMA_UNKNOWN.
     */
    public static final String SCHEMA_OAUTH2_AUTH = "oauth2_auth";
    public static final String SCHEMA_OAUTH2_AUTH_EXT = "oauth2_auth_ext";
    public static final String SCHEMA_DEVICE_FLOW = "device_flow";
    public static final String SCHEMA_ALARMS = "alarms";
    public static final String SCHEMA_ALARM = "alarm";
    public static final String SCHEMA_CALENDAR = "calendar";
    public static final String SCHEMA_RADIO_STATION = "radiostation";
    public static final String SCHEMA_CALENDAR_CREDENTIALS = "calendar_credentials";
    public static final String SCHEMA_CALENDAR_CREDENTIALS_2 = "calendar_credentials2";
    public static final String SCHEMA_EMAIL_CREDENTIALS = "email_credentials";
    public static final String SCHEMA_EMAIL_CREDENTIALS_2 = "email_credentials2";
    public static final String SCHEMA_EMAIL_CREDENTIALS_3 = "email_credentials3";
    public static final String SCHEMA_BASIC_AUTH = "basic_auth";
    public static final String SCHEMA_ICON = "icon";
    public static final String SCHEMA_ICON_2 = "icon2";

    public static final String SCHEMA_TWITTER_AUTH = "twitter_auth";
    public static final String SCHEMA_FACEBOOK_AUTH = "facebook_auth";
    public static final String SCHEMA_FACEBOOK_PAGE = "fb_page";
    public static final String SCHEMA_WOOCOMMERCE_AUTH = "woocommerce_auth";
    public static final String SCHEMA_SHOPIFY_CREDENTIALS = "shopify_credentials";
    public static final String SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS = "google_analytics_credentials";
    public static final String SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS_2 = "google_analytics_credentials2";
    public static final String SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS_3 = "google_analytics_credentials3";
    public static final String SCHEMA_GOOGLE_ANALYTICS_ACCOUNT_SUMMARY = "google_analytics_account_summary";
    public static final String SCHEMA_GA_GOAL = "ga_goal";

    public static final String SCHEMA_APPFIGURES_AUTH = "appfigures_auth";
    public static final String SCHEMA_APPFIGURES_STORE = "appfigures_store";
    public static final String SCHEMA_APPFIGURES_PRODUCT = "appfigures_product";
    public static final String SCHEMA_APPFIGURES_COUNTRY = "appfigures_country";
    public static final String SCHEMA_JALVAZO_GEO_CITY = "jalvazo_geo_city";
    public static final String SCHEMA_MAIL_FOLDERS = "mail_folders";
    public static final String SCHEMA_WEB_PAGE = "web_page";
    public static final String SCHEMA_TWITTER_USER = "twitter_user";

    /**
     * Fallback results: SCHEMA_UNKNOWN for an unrecognised object class, and SCHEMA_NULL for an
     * empty class or for an empty or unrecognised type.
     */
    public static final String SCHEMA_UNKNOWN = "UNKNOWN";
    public static final String SCHEMA_NULL = "NULL";


    @SerializedName("id")
    private String schemaId;

    @SerializedName("type")
    private String schemaType;

    @SerializedName("class")
    private String objectClass;

    @SerializedName("required")
    private boolean required;

    /**
     * Named child properties keyed by property name. The annotation gives String and
     * WidgetSettingsSchemaProperty as the key and value types for the app.json converter. equals,
     * hashCode and the copy constructor all include this map.
     */
    @CollectionElementType({String.class, WidgetSettingsSchemaProperty.class})
    @SerializedName("properties")
    private Map<String, WidgetSettingsSchemaProperty> properties;

    protected BaseSchema()
    {
        super();
    }

    /**
     * Deep-copies a properties map. Null stays null, and each value is rebuilt through the
     * WidgetSettingsSchemaProperty copy constructor, so editing a child in the copy never reaches
     * the source; the String keys are shared.
     */
    private static Map copyProperties(final Map properties)
    {
        if (properties == null) {
            return null;
        }

        final Map result = new HashMap(properties.size());
        for (Map.Entry<String, WidgetSettingsSchemaProperty> entry : ((Map<String,WidgetSettingsSchemaProperty>) properties).entrySet()) {
            result.put(entry.getKey(), new WidgetSettingsSchemaProperty(entry.getValue()));
        }
        return result;
    }


    /**
     * Compares id, properties, required flag, type and object class, and counts two nulls as
     * equal. The entries inherited from HashMap are not compared. It is protected so that subclass
     * equals methods can reuse it.
     */
    protected final boolean matchesBase(final BaseSchema other)
    {
        if (schemaId == null) {
            if (other.schemaId != null) return false;
        } else if (!schemaId.equals(other.schemaId)) return false;

        if (properties == null) {
            if (other.properties != null) return false;
        } else if (!properties.equals(other.properties)) return false;

        if (required != other.required) return false;

        if (schemaType == null) {
            if (other.schemaType != null) return false;
        } else if (!schemaType.equals(other.schemaType)) return false;

        if (objectClass == null) {
            if (other.objectClass != null) return false;
        } else if (!objectClass.equals(other.objectClass)) return false;

        return true;
    }

    /**
     * Normalises the raw object class. An empty or null value gives SCHEMA_NULL, a listed constant
     * is returned as is, and anything else is logged with the schema id and replaced by
     * SCHEMA_UNKNOWN. For example, "oauth2_auth" comes back unchanged, while "string", which is a
     * type value rather than a class value, gives "UNKNOWN".
     */
    public String getObjectClass2() {
        String rc;
        if (TextUtils.isEmpty(objectClass)) {
            return SCHEMA_NULL;
        }

        switch (objectClass) {
            case SCHEMA_ALARM:
            case SCHEMA_ALARMS:
            case SCHEMA_APPFIGURES_AUTH:
            case SCHEMA_APPFIGURES_COUNTRY:
            case SCHEMA_APPFIGURES_PRODUCT:
            case SCHEMA_APPFIGURES_STORE:
            case SCHEMA_BASIC_AUTH:
            case SCHEMA_CALENDAR:
            case SCHEMA_CALENDAR_CREDENTIALS:
            case SCHEMA_CALENDAR_CREDENTIALS_2:
            case SCHEMA_DEVICE_FLOW:
            case SCHEMA_EMAIL_CREDENTIALS:
            case SCHEMA_EMAIL_CREDENTIALS_2:
            case SCHEMA_EMAIL_CREDENTIALS_3:
            case SCHEMA_FACEBOOK_AUTH:
            case SCHEMA_FACEBOOK_PAGE:
            case SCHEMA_GA_GOAL:
            case SCHEMA_GOOGLE_ANALYTICS_ACCOUNT_SUMMARY:
            case SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS:
            case SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS_2:
            case SCHEMA_GOOGLE_ANALYTICS_CREDENTIALS_3:
            case SCHEMA_ICON:
            case SCHEMA_ICON_2:
            case SCHEMA_JALVAZO_GEO_CITY:
            case SCHEMA_MAIL_FOLDERS:
            case SCHEMA_NULL:
            case SCHEMA_OAUTH2_AUTH:
            case SCHEMA_OAUTH2_AUTH_EXT:
            case SCHEMA_RADIO_STATION:
            case SCHEMA_SHOPIFY_CREDENTIALS:
            case SCHEMA_TWITTER_AUTH:
            case SCHEMA_TWITTER_USER:
            case SCHEMA_UNKNOWN:
            case SCHEMA_WEB_PAGE:
            case SCHEMA_WOOCOMMERCE_AUTH:
                rc = objectClass;
                break;
            default:
                AppLogger.warn(
                        "BaseSchema",
                        String.format(Locale.US, "getObjectClass() unhandled Class = '%s', id = '%s' ", objectClass, schemaId));
                rc = SCHEMA_UNKNOWN;
                break;
        }
        return rc;
    }

    /**
     * Properties of this schema.
     */
    public Map getProperties()
    {
        return properties;
    }

    /**
     * Whether this schema is required.
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * Any failure in finding, unlocking, converting or setting the field is swallowed, so the
     * entry still lands in the map even when no field takes it. The return value is the map's
     * previous value for the key, not the field's.
     */
    @Override
    public Object put(final String key, final Object value)
    {
        // Also store the value in the field matching the key, if there is one.
        try {
            final Field field = FieldUtils.findFieldByAnnotationOrName(
                    getClass(), key, false);
            // Needed because the target fields are private.
            field.setAccessible(true);
            // Converts the raw value to the field's declared type, because Field.set rejects a
            // value whose type does not fit the field.
            final Object newValue =
                    JsonFieldConverter.convertFieldValue(
                            field,
                            field.getType(),
                            field.getName(),
                            value);
            field.set(this, newValue);
        } catch (Exception ignored) {
        }
        return super.put(key, value);
    }

    /**
     * Sets only the field and adds no "id" entry to the map, so getId and get("id") can differ
     * afterwards.
     */
    public void setId(final String id)
    {
        this.schemaId = id;
    }

    /**
     * putAll runs first and goes through put, which may write fields by reflection. The explicit
     * assignments after it then overwrite those fields with the source's values, and properties
     * ends up as a deep copy, not whatever the map-driven write produced.
     */
    protected BaseSchema(final BaseSchema other)
    {
        super();
        putAll(other);
        schemaId = other.schemaId;
        schemaType = other.schemaType;
        objectClass = other.objectClass;
        required = other.required;
        properties = copyProperties(other.properties);
    }

    /**
     * Equality ignores the map contents and requires the exact same runtime class, so a
     * WidgetSettingsSchema never equals a WidgetSettingsSchemaProperty even when their fields
     * match.
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final BaseSchema other = (BaseSchema)obj;
        return matchesBase(other);
    }

    /**
     * Property ID of this property.
     */
    public String getId()
    {
        return schemaId;
    }

    /**
     * Property type of this property.
     */
    public String getType() {
        // Normalises the raw type. Empty or null gives SCHEMA_NULL, the known values pass through,
        // and anything else, such as "number", is logged and also becomes SCHEMA_NULL.
        String rc = schemaType;
        if (TextUtils.isEmpty(rc)) {
            return SCHEMA_NULL;
        }

        switch (rc) {
            case SCHEMA_ARRAY:
            case SCHEMA_OBJECT:
            case SCHEMA_NULL:
            case SCHEMA_BOOLEAN:
            case SCHEMA_INTEGER:
            case SCHEMA_STRING:
                break;
            default:
                AppLogger.warn(
                        "BaseSchema",
                        String.format(Locale.US, "getType() unhandled Type = '%s', id = '%s' ", schemaType, schemaId));
                rc = SCHEMA_NULL;
                break;
        }
        return rc;
    }

    /**
     * Mixes the same fields as matchesBase except objectClass; leaving a field out still gives
     * equal objects equal hashes. 1231 and 1237 are the values Boolean.hashCode uses for true and
     * false.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result =
                (prime * result) +
                ((schemaId == null) ? 0 : schemaId.hashCode());
        result =
                (prime * result) + ((properties == null) ? 0 : properties.hashCode());
        result = (prime * result) + (required ? 1231 : 1237);
        result =
                (prime * result) + ((schemaType == null) ? 0 : schemaType.hashCode());
        return result;
    }

    /**
     * Sends each entry through put so that the fields are filled too. Keys are cast to String, so
     * a map with a non-String key throws ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void putAll(final Map mapping)
    {
        for (final Map.Entry entry : ((Map<?,?>)mapping).entrySet()) {
            put((String)entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String toString()
    {
        return "BaseSchema{" +
               "mId='" + schemaId + '\'' +
               ", mType='" + schemaType + '\'' +
               ", mObjectClass='" + objectClass + '\'' +
               ", mRequired=" + required +
               ", mProperties=" + properties +
               '}';
    }
}
