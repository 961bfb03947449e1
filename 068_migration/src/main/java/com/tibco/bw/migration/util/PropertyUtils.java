package com.tibco.bw.migration.util;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;

public class PropertyUtils {

	/**
	 * Gets the property value.
	 *
	 * @param <T> the generic type
	 * @param migrationContext the migration context
	 * @param props the props
	 * @param propertyName the property name
	 * @param entityType the entity type
	 * @return the property value
	 */
	public static <T> T getPropertyValue(IMigrationContext migrationContext, final ConfigProps props,
			final byte propertyName, final Class<T> entityType) {
		String value = props.getPropertyValueAsString(propertyName);
		// A global-variable reference is not resolved. The caller gets the type's default value
		// instead.
		if (MigrationUtils.isGlobalVariableReference(value)) {
			return _getValueForType(entityType, null);
		}

		return _getValueForType(entityType, value);
	}

	private static <T> T _getValueForType(Class<T> entityType, String value) {

		// Null maps to "" for String, "0" for Integer and "false" for Boolean.
		if (value == null) {
			// adding default values
			if (String.class.isAssignableFrom(entityType)) {
				value = "";

			} else if (Integer.class.isAssignableFrom(entityType)) {
				value = "0";
			} else if (Boolean.class.isAssignableFrom(entityType)) {
				value = "false";
			}
		}
		if (String.class.isAssignableFrom(entityType)) {

			return (T) value;
		} else if (Integer.class.isAssignableFrom(entityType)) {
			// A non-numeric value throws NumberFormatException.
			return (T) new Integer(value);
		} else if (Boolean.class.isAssignableFrom(entityType)) {
			// Only "true", in any case, yields true.
			return (T) new Boolean(value);
		}
		// Any other requested type gets null.
		return null;
	}
}
