/*
 * Converts icon settings in both directions between the native model types and the JS-object types
 * the web page exchanges as JSON. The outer pair converts the whole setting and hands the optional
 * nested icon data to the inner pair. When there is no icon data, null is passed through. Every
 * method first rejects a null receiver through Intrinsics.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.IconDataJsObject;
import com.jalvazo.platform.sky.data.websettings.IconJsObject;
import com.jalvazo.platform.sky.model.websettings.IconSetting;
import com.jalvazo.platform.sky.model.websettings.IconSettingData;

public abstract class IconSettingMapper {
    public static final IconDataJsObject toIconDataJsObject(IconSettingData iconSettingData) {
        Intrinsics.checkNotNullParameter(iconSettingData, "<this>");
        return new IconDataJsObject(iconSettingData.getId(), iconSettingData.getName(), iconSettingData.getData());
    }

    public static final IconJsObject toIconJsObject(IconSetting iconSetting) {
        Intrinsics.checkNotNullParameter(iconSetting, "<this>");
        String id = iconSetting.getId();
        Long iconId = iconSetting.getIconId();
        Long categoryId = iconSetting.getCategoryId();
        String query = iconSetting.getQuery();
        IconSettingData data = iconSetting.getData();
        // The constructor takes its arguments in a different order from the getters above: iconId,
        // categoryId and query come first, then the setting id, then the mapped data.
        return new IconJsObject(iconId, categoryId, query, id, data != null ? toIconDataJsObject(data) : null);
    }

    public static final IconSetting toIconSetting(IconJsObject iconJsObject) {
        Intrinsics.checkNotNullParameter(iconJsObject, "<this>");
        String settingsId = iconJsObject.getSettingsId();
        // A missing settings id becomes the empty string, so the model always gets a non-null id
        // while the other fields stay nullable.
        if (settingsId == null) {
            settingsId = "";
        }
        Long id = iconJsObject.getId();
        Long categoryId = iconJsObject.getCategoryId();
        String query = iconJsObject.getQuery();
        IconDataJsObject icon = iconJsObject.getIcon();
        return new IconSetting(settingsId, id, categoryId, query, icon != null ? toIconSettingData(icon) : null);
    }

    public static final IconSettingData toIconSettingData(IconDataJsObject iconDataJsObject) {
        Intrinsics.checkNotNullParameter(iconDataJsObject, "<this>");
        return new IconSettingData(iconDataJsObject.getId(), iconDataJsObject.getName(), iconDataJsObject.getData());
    }
}
