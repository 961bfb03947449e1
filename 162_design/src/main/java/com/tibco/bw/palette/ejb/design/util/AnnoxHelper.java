package com.tibco.bw.palette.ejb.design.util;

import com.tibco.bw.palette.ejb.design.JAVAPaletteConstants;
import com.tibco.bw.palette.ejb.design.util.AnnoxClassParser.ClassFields;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * Bean naming and namespace helpers for the annox class parser.
 *
 */
public class AnnoxHelper {

	/**
	 * Packages whose types are leaves of a parsed class: they are not parsed into annox classes.
	 */
	private static final String[] STANDARD_PACKAGES = new String[] { "java.", "javax." };

	/**
	 * Whether the method reads a property: getX() returning a value, or isX() returning a boolean.
	 */
	public static boolean isAccessorPropertyMethod(Method method) {
		String name = method.getName();
		if (method.getParameterTypes().length != 0) {
			return false;
		}
		if (name.startsWith(JAVAPaletteConstants.BNC_PREFIX_GET)
				&& name.length() > JAVAPaletteConstants.BNC_PREFIX_GET.length()) {
			return method.getReturnType() != void.class;
		}
		return name.startsWith(JAVAPaletteConstants.BNC_PREFIX_IS)
				&& name.length() > JAVAPaletteConstants.BNC_PREFIX_IS.length()
				&& (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class);
	}

	/**
	 * Whether the method writes a property: setX(value).
	 */
	public static boolean isModifierPropertyMethod(Method method) {
		String name = method.getName();
		return name.startsWith(JAVAPaletteConstants.BNC_PREFIX_SET)
				&& name.length() > JAVAPaletteConstants.BNC_PREFIX_SET.length()
				&& method.getParameterTypes().length == 1;
	}

	/**
	 * The property name of an accessor or modifier: the method name without its bean prefix, as
	 * written (getName and setName give "Name").
	 */
	public static String getPropertyName(Method method) {
		String name = method.getName();
		// "setIs" is tried before "set", since "set" also matches every "setIs" name.
		String[] prefixes = new String[] { JAVAPaletteConstants.BNC_PREFIX_SET_IS, JAVAPaletteConstants.BNC_PREFIX_SET,
				JAVAPaletteConstants.BNC_PREFIX_GET, JAVAPaletteConstants.BNC_PREFIX_IS };
		for (String prefix : prefixes) {
			if (name.startsWith(prefix) && name.length() > prefix.length()
					&& (!prefix.equals(JAVAPaletteConstants.BNC_PREFIX_SET_IS)
							|| Character.isUpperCase(name.charAt(prefix.length())))) {
				return name.substring(prefix.length());
			}
		}
		return name;
	}

	/**
	 * The property names collected so far, in sorted order, as an array that stays valid while the
	 * map changes.
	 */
	public static String[] retrievePropNamesArray(Map<String, ClassFields> propertyClassFieldsMap) {
		String[] propNames = propertyClassFieldsMap.keySet().toArray(new String[0]);
		Arrays.sort(propNames);
		return propNames;
	}

	/**
	 * Whether types of the package are standard Java types.
	 */
	public static boolean isStandardPackage(String packageName) {
		for (String standard : STANDARD_PACKAGES) {
			if (packageName.startsWith(standard)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The XSD built-in type name of a primitive class (int gives "int").
	 */
	public static String getClassTypeForClass(Class<?> cls) {
		if (cls == boolean.class) return JAVAPaletteConstants.PARAM_TYPE_BOOLEAN;
		if (cls == byte.class) return JAVAPaletteConstants.PARAM_TYPE_BYTE;
		if (cls == short.class) return JAVAPaletteConstants.PARAM_TYPE_SHORT;
		if (cls == char.class) return JAVAPaletteConstants.PARAM_TYPE_CHAR;
		if (cls == int.class) return JAVAPaletteConstants.PARAM_TYPE_INT;
		if (cls == long.class) return JAVAPaletteConstants.PARAM_TYPE_LONG;
		if (cls == float.class) return JAVAPaletteConstants.PARAM_TYPE_FLOAT;
		if (cls == double.class) return JAVAPaletteConstants.PARAM_TYPE_DOUBLE;
		return cls.getName();
	}

	/**
	 * The name with its first letter in upper case.
	 */
	public static String capitalize(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * The namespace of the schema of a class: the palette's XML schema namespace followed by the
	 * class name.
	 */
	public static String packageToNamespace(String className) {
		return new StringBuilder(JAVAPaletteConstants.NS_XML_SCHEMA).append("/").append(className).toString();
	}

	/**
	 * The XmlType property order: the Java field names of the properties, in the order of
	 * retrievePropNamesArray, separated by spaces.
	 */
	public static String getPropOrder(Map<String, ClassFields> methodFields) {
		StringBuilder propOrder = new StringBuilder();
		for (String propName : retrievePropNamesArray(methodFields)) {
			if (propOrder.length() > 0) {
				propOrder.append(' ');
			}
			propOrder.append(methodFields.get(propName).fieldProperty);
		}
		return propOrder.toString();
	}
}
