/*
 * Fills in the display title and visibility of settings descriptors by replacing each @rule:'id'
 * reference with the outcome of that rule. getRuleValue first turns the rule text into an
 * expression: it maps true and false to 1 and 0 and swaps every @schema:'id' reference for the
 * widget's current setting, formatted by the schema property's type. replaceRuleReferences
 * evaluates that expression with JEval. A numeric result picks the rule's success or failed text,
 * and a quoted string result is used without its quotes. Both passes collect spans first and
 * splice them in from the end, so earlier offsets stay valid.
 */
package com.jalvazo.platform.devicewidget.config.general;

import android.text.TextUtils;

import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.jeval.EvaluationException;

import app.util2.AppLogger;
import net.sourceforge.jeval.Evaluator;

public abstract class WidgetSettingsDescriptorRuleHelper
{
	private static final Pattern rulePattern = Pattern.compile("(@rule:'([^']*)')");
	private static final Pattern schemaPattern = Pattern.compile("(@schema:'([^']*)')");

	/**
	 * A span [start, end) of the source text and the text that replaces it.
	 */
	private static final class ExpressionReplacement
	{
		public final int start;
		public final int end;
		public final String replacement;

		ExpressionReplacement(int start, int end, String replacement)
		{
			this.start = start;
			this.end = end;
			this.replacement = replacement;
		}
	}

	private static String replaceRuleReferences(DeviceApp app, DeviceAppWidget widget, String text)
	{
		List<WidgetSettingsDescriptorRule> rules = app.getSettingsDescriptorRules();
		Matcher matcher = rulePattern.matcher(text);
		// One evaluator serves every reference in the text.
		Evaluator evaluator = new Evaluator();
		String tempResolvedOperation;

		// Evaluate in order, then replace in reverse order
		LinkedList<ExpressionReplacement> replacements = new LinkedList<>();
		while(matcher.find())
		{
			WidgetSettingsDescriptorRule rule = findRuleById(rules, matcher.group(2));
			if(rule == null)
			{
				// An unknown rule id removes the reference from the text.
				replacements.add(new ExpressionReplacement(matcher.start(), matcher.end(), ""));
				continue;
			}

			String ruleValue = getRuleValue(app, widget, rule);
			if(TextUtils.isEmpty(ruleValue))
			{
				replacements.add(new ExpressionReplacement(matcher.start(), matcher.end(), ""));
				continue;
			}

			try
			{
				tempResolvedOperation = evaluator.evaluate(ruleValue);
			}
			catch(EvaluationException e)
			{
				// An empty result then makes parseFloat throw, so the quote check below leaves it
				// empty and the reference is removed.
				tempResolvedOperation = "";

				AppLogger.warnWithCause(
					"WidgetSettingsDescriptorRuleHelper",
					"getValueWithRule() Expression: " + ruleValue,
					e);
			}

			// For example "1.0" selects the success text and "0.0" the failed text.
			try
			{
				// A numeric result selects the rule's failed or success text
				if(Float.parseFloat(tempResolvedOperation) == 0)
				{
					tempResolvedOperation = rule.getResultFailed();
				}
				else
				{
					tempResolvedOperation = rule.getResultSuccess();
				}
			}
			catch(NumberFormatException e)
			{
				// strip the surrounding single quotes of a string result
				if(!tempResolvedOperation.isEmpty()
					&& (tempResolvedOperation.charAt(0) == '\'')
					&& (tempResolvedOperation.charAt(tempResolvedOperation.length() - 1) == '\''))
				{
					// For example the result "'on'" becomes on.
					tempResolvedOperation = tempResolvedOperation.substring(
						1,
						tempResolvedOperation.length() - 1);
				}
			}

			replacements.add(new ExpressionReplacement(
				matcher.start(),
				matcher.end(),
				tempResolvedOperation));
		}

		StringBuilder result = new StringBuilder(text);
		// Splicing from the last span back keeps earlier start and end offsets valid. If
		// "@rule:'a' @rule:'b'" were changed from the front, the second span would shift by
		// however much the first one grew or shrank.
		Iterator<ExpressionReplacement> iterator = replacements.descendingIterator();
		while(iterator.hasNext())
		{
			ExpressionReplacement replacement = iterator.next();
			result.replace(replacement.start, replacement.end, replacement.replacement);
		}

		return result.toString();
	}

	/**
	 * Resolves the top-level descriptors and their direct options, one level deep only.
	 */
	public static void resolveDescriptors(DeviceApp app, DeviceAppWidget widget)
	{
		List<WidgetSettingsDescriptor> descriptors = app.getSettingsDescriptor();
		if(descriptors != null && !descriptors.isEmpty())
		{
			int k = descriptors.size();
			for(int i = 0; i < k; i++)
			{
				WidgetSettingsDescriptor descriptor = descriptors.get(i);

				resolveDescriptor(app, widget, descriptor);

				List<WidgetSettingsDescriptor> options = descriptor.getOptions();
				if(options != null)
				{
					for(int j = 0; j < options.size(); j++)
					{
						resolveDescriptor(app, widget, options.get(j));
					}
				}
			}
		}
	}

	/**
	 * Text without a rule reference is copied as it is, null included, so the processed fields
	 * always reflect the current raw values.
	 */
	public static void resolveDescriptor(
		DeviceApp app,
		DeviceAppWidget widget,
		WidgetSettingsDescriptor descriptor)
	{
		String title = descriptor.getTitle();
		if(!TextUtils.isEmpty(title) && title.contains("@rule:"))
		{
			descriptor.setTitleProcessed(replaceRuleReferences(app, widget, title));
		}
		else
		{
			descriptor.setTitleProcessed(title);
		}

		String visibility = descriptor.getVisibility();
		if(!TextUtils.isEmpty(visibility) && visibility.contains("@rule:"))
		{
			descriptor.setVisibilityProcessed(replaceRuleReferences(app, widget, visibility));
		}
		else
		{
			descriptor.setVisibilityProcessed(visibility);
		}
	}

	/**
	 * Returns the first rule whose id equals the given one, or null.
	 */
	private static WidgetSettingsDescriptorRule findRuleById(
		List<WidgetSettingsDescriptorRule> rules,
		String id)
	{
		int size = rules.size();
		for(int i = 0; i < size; i++)
		{
			if(id.equals(rules.get(i).getId()))
			{
				return rules.get(i);
			}
		}

		return null;
	}

	/**
	 * Matches on the property's own id, not its map key; the cast only narrows the wildcard type.
	 */
	@SuppressWarnings("unchecked")
	private static Map.Entry<String, WidgetSettingsSchemaProperty> findPropertyById(
		Map<String, ? extends WidgetSettingsSchemaProperty> properties,
		String id)
	{
		for(Map.Entry<String, ? extends WidgetSettingsSchemaProperty> entry : properties.entrySet())
		{
			if(id.equals(entry.getValue().getId()))
			{
				return (Map.Entry<String, WidgetSettingsSchemaProperty>)entry;
			}
		}

		return null;
	}

	/**
	 * Returns the rule text unchanged when it is empty or has no schema reference; otherwise
	 * returns an expression with every schema reference replaced by a literal.
	 */
	private static String getRuleValue(
		DeviceApp app,
		DeviceAppWidget widget,
		WidgetSettingsDescriptorRule rule)
	{
		String ruleValue = rule.getRule();
		if(TextUtils.isEmpty(ruleValue))
		{
			return ruleValue;
		}

		if(!ruleValue.contains("@schema:"))
		{
			return ruleValue;
		}

		// The lookahead requires an even number of quotes after the match, so only words outside
		// quoted strings change. "@schema:'x' == true" becomes "@schema:'x' == 1".
		ruleValue = ruleValue
			.replaceAll("(false)(?=(?:[^']*'[^']*')*[^']*$)", "0")
			.replaceAll("(true)(?=(?:[^']*'[^']*')*[^']*$)", "1");

		BaseSchema settingsSchema = app.getSettingsSchema();
		Map<String, ? extends WidgetSettingsSchemaProperty> properties = settingsSchema != null
			? settingsSchema.getProperties()
			: null;
		// Without a schema, every reference with a non-empty id becomes ''.
		if(properties == null)
		{
			properties = new HashMap<>();
		}

		Matcher matcher = schemaPattern.matcher(ruleValue);
		List<ExpressionReplacement> replacements = new ArrayList<>();
		while(matcher.find())
		{
			String id = matcher.group(2);
			// "@schema:''" is skipped and left in the text unchanged.
			if(TextUtils.isEmpty(id))
			{
				continue;
			}

			Map.Entry<String, WidgetSettingsSchemaProperty> property =
				findPropertyById(properties, id);

			String newText;
			if(property != null)
			{
				Object settingValue = widget.getSettings() != null
					? widget.getSettings().get(property.getKey())
					: null;
				String type = property.getValue().getType();
				if("NULL".equals(type))
				{
					List<Object> enumValues = property.getValue().getEnumValues();
					Object firstValue;

					// A NULL type is inferred from the first enum value: a String gives string, a
					// Number gives integer, and otherwise it stays NULL and becomes ''.
					if(enumValues != null
						&& !enumValues.isEmpty()
						&& (firstValue = enumValues.get(0)) != null)
					{
						type = firstValue instanceof String ? "string"
							: firstValue instanceof Number ? "integer"
							: type;
					}
				}

				if(!"NULL".equals(type))
				{
					boolean booleanValue;
					switch(type)
					{
						// A Boolean, or a String parsed by Boolean.valueOf, becomes 1 or 0; for
						// example "true" gives 1, and any other value gives 0.
						case "boolean":
							if(settingValue instanceof Boolean)
							{
								booleanValue = (Boolean)settingValue;
							}
							else if(settingValue instanceof String)
							{
								booleanValue = Boolean.valueOf((String)settingValue);
							}
							else
							{
								booleanValue = false;
							}

							if(booleanValue)
							{
								newText = "1";
							}
							else
							{
								newText = "0";
							}

							break;
						case "string":
							// Quoted so the evaluator compares it as a string; a setting of on
							// becomes 'on'.
							if(settingValue != null)
							{
								newText = "'" + settingValue.toString() + "'";
							}
							else
							{
								newText = "''";
							}

							break;
						case "integer":
							if(settingValue != null)
							{
								// Left unquoted so it compares numerically; a missing value counts
								// as 0.
								newText = settingValue.toString();
							}
							else
							{
								newText = "0";
							}

							break;
						default:
							if(settingValue != null)
							{
								newText = "'" + settingValue.toString() + "'";
							}
							else
							{
								newText = "''";
							}

							break;
					}
				}
				else
				{
					newText = "''";
				}
			}
			else
			{
				newText = "''";
			}

			replacements.add(new ExpressionReplacement(
				matcher.start(),
				matcher.end(),
				newText));
		}

		// Reversed so that splicing runs from the end, as in replaceRuleReferences.
		Collections.reverse(replacements);
		StringBuilder result = new StringBuilder(ruleValue);
		int replacementCount = replacements.size();
		for(int i = 0; i < replacementCount; i++)
		{
			ExpressionReplacement replacement = replacements.get(i);
			result.replace(replacement.start, replacement.end, replacement.replacement);
		}

		return result.toString();
	}
}
