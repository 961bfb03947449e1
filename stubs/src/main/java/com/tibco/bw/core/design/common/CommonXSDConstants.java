// Stand-in for the designer's XSD type categories: which built-in XML Schema type names fall in each.
package com.tibco.bw.core.design.common;

import java.util.Arrays;
import java.util.List;

public class CommonXSDConstants {

	private static final List<String> STRINGS = Arrays.asList("string", "normalizedString", "token", "language", "Name",
			"NCName", "NMTOKEN", "NMTOKENS", "ID", "IDREF", "IDREFS", "ENTITY", "ENTITIES", "QName", "NOTATION");
	private static final List<String> INTEGERS = Arrays.asList("integer", "int", "long", "short", "byte",
			"nonNegativeInteger", "nonPositiveInteger", "negativeInteger", "positiveInteger", "unsignedLong", "unsignedInt",
			"unsignedShort", "unsignedByte");
	private static final List<String> DECIMALS = Arrays.asList("decimal", "float", "double");
	private static final List<String> DATES = Arrays.asList("dateTime", "date", "time", "duration", "gYear", "gYearMonth",
			"gMonth", "gMonthDay", "gDay");

	public static boolean isAnyType(String name) {
		return "anyType".equals(name) || "anySimpleType".equals(name);
	}

	public static boolean isBinaryType(String name) {
		return "base64Binary".equals(name) || "hexBinary".equals(name);
	}

	public static boolean isBooleanType(String name) {
		return "boolean".equals(name);
	}

	public static boolean isDateTimeType(String name) {
		return DATES.contains(name);
	}

	public static boolean isDecimalType(String name) {
		return DECIMALS.contains(name);
	}

	public static boolean isIntegerType(String name) {
		return INTEGERS.contains(name);
	}

	public static boolean isStringType(String name) {
		return STRINGS.contains(name);
	}

	public static boolean isURIType(String name) {
		return "anyURI".equals(name);
	}
}
