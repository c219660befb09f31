/*
 * Lists the web assets for a widget's settings page as read from JSON: HTML and script file names,
 * an index file, and style lists under android, default and ios keys held in the nested class.
 * Both classes are Parcelable. In each, the Parcel constructor reads the lists and strings in the
 * order writeToParcel writes them, and the styles object is written and read as a Parcelable of
 * its own.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.json.Content;
import com.google.gson.annotations.SerializedName;

public class WidgetSettingsWebResources implements Parcelable, Content {

    @SerializedName("html")
    private List<String> htmlFiles;

    @SerializedName("scripts")
    private List<String> scriptFiles;

    /**
     * Public, unlike the other fields, so callers read the style lists through it directly.
     */
    @SerializedName("styles")
    public WidgetSettingsWebResourcesStyles styles;

    @SerializedName("index")
    private String indexFile;

    public WidgetSettingsWebResources() {
        super();
    }

    public String getIndexFile() {
        return indexFile;
    }

    /**
     * Reads html, scripts, styles and index in writeToParcel's order. Passing the nested class's
     * loader lets readParcelable find the styles CREATOR.
     */
    protected WidgetSettingsWebResources(Parcel in) {
        htmlFiles = in.createStringArrayList();
        scriptFiles = in.createStringArrayList();
        styles = in.readParcelable(WidgetSettingsWebResourcesStyles.class.getClassLoader());
        indexFile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Calls toString on htmlFiles and scriptFiles and reads all three style lists directly;
     * indexFile is not included.
     */
    @Override
    public String toString()
    {
        return "WidgetWebResources{" +
               "html: " + this.htmlFiles.toString() +
               "scripts: " + this.scriptFiles.toString() +
               "styles: " + "Android" + this.styles.getAndroidStyles() + " Default" + this.styles.getDefaultStyles() + " IOS" + this.styles.getIosStyles() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(htmlFiles);
        dest.writeStringList(scriptFiles);
        // Delegates to the styles object's own writeToParcel, passing the same flags.
        dest.writeParcelable(styles, flags);
        dest.writeString(indexFile);
    }

    /**
     * Three string lists of style files, taken from the "android", "default" and "ios" keys of the
     * JSON.
     */
    public static final class WidgetSettingsWebResourcesStyles implements Parcelable, Content {

        @SerializedName("android")
        private List<String> androidStyles;

        @SerializedName("default")
        private List<String> defaultStyles;

        @SerializedName("ios")
        private List<String> iosStyles;

        public WidgetSettingsWebResourcesStyles() { super(); }

        public List getAndroidStyles() { return androidStyles; }

        public List getDefaultStyles() { return defaultStyles; }

        public List getIosStyles() { return iosStyles; }

        /**
         * The order android, default, ios mirrors writeToParcel below; a null list written by
         * writeStringList is read back as null.
         */
        protected WidgetSettingsWebResourcesStyles(Parcel in) {
            androidStyles = in.createStringArrayList();
            defaultStyles = in.createStringArrayList();
            iosStyles = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(androidStyles);
            dest.writeStringList(defaultStyles);
            dest.writeStringList(iosStyles);
        }

        public static final Creator<WidgetSettingsWebResourcesStyles> CREATOR = new Creator<WidgetSettingsWebResourcesStyles>() {
            @Override
            public WidgetSettingsWebResourcesStyles createFromParcel(Parcel in) {
                return new WidgetSettingsWebResourcesStyles(in);
            }

            @Override
            public WidgetSettingsWebResourcesStyles[] newArray(int size) {
                return new WidgetSettingsWebResourcesStyles[size];
            }
        };
    }

    public static final Creator<WidgetSettingsWebResources> CREATOR = new Creator<WidgetSettingsWebResources>() {
        @Override
        public WidgetSettingsWebResources createFromParcel(Parcel in) {
            return new WidgetSettingsWebResources(in);
        }

        @Override
        public WidgetSettingsWebResources[] newArray(int size) {
            return new WidgetSettingsWebResources[size];
        }
    };

}
