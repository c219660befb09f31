package com.jalvazo.platform.devicewidget.config.general;

import java.util.Map;

public abstract class WidgetSettingsSchemaHelper
{
	/**
	 * Finds the first array property whose items' object class equals itemType. Properties without
	 * an item class match on name instead. Returns null for a missing schema or missing
	 * properties.
	 */
	public static Map.Entry<String, ? extends WidgetSettingsSchemaProperty> findArrayPropertyByItemType(
		WidgetSettingsSchema widgetSettings,
		String itemType)
	{
		if(widgetSettings == null)
		{
			return null;
		}

		Map<String, ? extends WidgetSettingsSchemaProperty> properties =
			widgetSettings.getProperties();

		if(properties == null)
		{
			return null;
		}

		for(Map.Entry<String, ? extends WidgetSettingsSchemaProperty> entry :
			properties.entrySet())
		{
			WidgetSettingsSchemaProperty property = entry.getValue();
			if(!"array".equals(property.getType()))
			{
				continue;
			}

			BaseSchema items = property.getItems();
			String type;
			// When an item class is present, it decides alone, and a mismatch skips the name
			// check.
			if(items != null && (type = items.getObjectClass2()) != null)
			{
				if(type.equals(itemType))
				{
					return entry;
				}
				else
				{
					continue;
				}
			}

			if(itemType.equals(property.getId()))
			{
				return entry;
			}
		}

		return null;
	}

	/**
	 * Matches on the property's name, not on the map key, and name must not be null.
	 */
	public static Map.Entry<String, WidgetSettingsSchemaProperty> findPropertyByName(
		BaseSchema widgetSettings,
		String name)
	{
		if(widgetSettings == null)
		{
			return null;
		}

		Map<String, ? extends WidgetSettingsSchemaProperty> properties =
			widgetSettings.getProperties();

		if(properties == null)
		{
			return null;
		}

		for(Map.Entry<String, ? extends WidgetSettingsSchemaProperty> entry :
			properties.entrySet())
		{
			if(name.equals(entry.getValue().getId()))
			{
				return (Map.Entry<String, WidgetSettingsSchemaProperty>) entry;
			}
		}

		return null;
	}
}
