package com.tibco.bw.palette.salesforce.design.util;

import java.sql.Types;

import org.eclipse.xsd.XSDSchema;

/**
 * The data types of a query's prepared parameters: the names that the parameter table offers, the
 * java.sql.Types codes that the model keeps, and the XML Schema types of the input elements.
 */
public class SOQLCommon {

	/** The type code of a data type name of the table; an unknown name gives VARCHAR, the STRING type. */
	public static int sqlTypeFromString(String type) {
		switch (type == null ? "" : type.toUpperCase()) {
		case "BYTE":
			return Types.TINYINT;
		case "BOOLEAN":
			return Types.BOOLEAN;
		case "DATE":
			return Types.DATE;
		case "DATETIME":
			return Types.TIMESTAMP;
		case "DOUBLE":
			return Types.DOUBLE;
		case "INTEGER":
			return Types.INTEGER;
		case "TIME":
			return Types.TIME;
		default:
			return Types.VARCHAR;
		}
	}

	/** The local name of the built-in XML Schema type of a parameter of that type code. */
	public static String getXSDTypeDefinitionASString(int sqlType, XSDSchema schema) {
		switch (sqlType) {
		case Types.TINYINT:
			return "byte";
		case Types.BOOLEAN:
			return "boolean";
		case Types.DATE:
			return "date";
		case Types.TIMESTAMP:
			return "dateTime";
		case Types.DOUBLE:
			return "double";
		case Types.INTEGER:
			return "int";
		case Types.TIME:
			return "time";
		default:
			return "string";
		}
	}
}
