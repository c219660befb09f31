/*
 * Builds a tag by adding a fixed prefix to a widget name: "Foo" gives "tag.settings.widget.Foo".
 */
package app.util2;

public abstract class SettingsTags {

    public static String settingsWidgetTag(String widgetFQName) {
        return "tag.settings.widget.".concat(widgetFQName);
    }
}
