/*
 * Maps a JDBC java.sql.Types code to the local name of an XSD built-in simple type, which is then
 * used as the type of an element built for a table column.
 */
package com.tibco.bw.palette.snowflake.design.util;

import java.sql.Types;

public class Datatypes {
	private static final String XSD_STRING = "string";
	private static final String XSD_INTEGER = "integer";
	private static final String XSD_LONG = "long";
	private static final String XSD_DOUBLE = "double";
	private static final String XSD_DECIMAL = "decimal";
	private static final String XSD_BOOLEAN = "boolean";
	private static final String XSD_DATE = "date";
	private static final String XSD_TIME = "time";
	private static final String XSD_TIMESTAMP = "dateTime";
	private static final String XSD_BASE64BINARY = "base64Binary";

	/**
	 * For example, Types.BIGINT maps to "integer" and Types.TIMESTAMP maps to "dateTime".
	 */
	public static String getXSDTypeDefinitionASString(int datatypeIntValue) {
		String xsdType;
		switch (datatypeIntValue) {

		case Types.VARCHAR:
			xsdType = XSD_STRING;
			break;
		case Types.BIGINT:
			xsdType = XSD_INTEGER;
			break;
		case Types.DECIMAL:
			xsdType = XSD_DECIMAL;
			break;

		case Types.DOUBLE:
			xsdType = XSD_DOUBLE;
			break;
		case Types.BOOLEAN:
			xsdType = XSD_BOOLEAN;
			break;
		case Types.DATE:
			xsdType = XSD_DATE;
			break;
		case Types.TIME:
			xsdType = XSD_TIME;
			break;
		case Types.TIMESTAMP:
			xsdType = XSD_TIMESTAMP;
			break;
		case Types.BINARY:
			xsdType = XSD_BASE64BINARY;
			break;
		// Any code not listed, such as Types.INTEGER or Types.CLOB, falls back to "string", so no
		// input ever lacks a type.
		default:
			xsdType = XSD_STRING;

		}
		return xsdType;

	}

}
