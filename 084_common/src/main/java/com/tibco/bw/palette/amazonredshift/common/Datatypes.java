/*
 * Maps a column's SQL type name to the local name of an XML Schema built-in type through one
 * string switch. Matching is exact and case-sensitive, so "int4" or "VARCHAR(20)" match no case
 * and fall through to string.
 */
package com.tibco.bw.palette.amazonredshift.common;

/**
 * JDBC datatype to BW datatype mapping
 *
 */
public class Datatypes {

	private static final String XSD_STRING = "string"; // $NON-NLS-1$
	private static final String XSD_INT = "int";
	private static final String XSD_INTEGER = "integer"; // $NON-NLS-1$
	private static final String XSD_SHORT = "short";
	private static final String XSD_LONG = "long";
	private static final String XSD_DOUBLE = "double";
	private static final String XSD_FLOAT = "float";
	private static final String XSD_DECIMAL = "decimal"; // $NON-NLS-1$
	private static final String XSD_BOOLEAN = "boolean"; // $NON-NLS-1$
	private static final String XSD_DATE = "date";
	private static final String XSD_TIME = "time";
	private static final String XSD_TIMESTAMP = "dateTime"; // $NON-NLS-1$
	@SuppressWarnings("unused")
	private static final String XSD_BASE64BINARY = "base64Binary"; // $NON-NLS-1$

	/**
	 * This method takes a sql type as input and returns the corresponding BW type.
	 * 
	 * @param datatype sql type of a column
	 * @return corresponding BW type
	 */
	public static String getXSDTypeDefinitionASString(String datatype) {
		String xsdType;

		// Switching on a null string throws NullPointerException, so datatype must be non-null.
		switch (datatype) {
		case "INT":
		case "INT4":
		case "INTEGER":
			xsdType = XSD_INT;
			break;
		case "INT2":
		case "SMALLINT":
			xsdType = XSD_SHORT;
			break;
		case "INT8":
		case "BIGINT":
			xsdType = XSD_LONG;
			break;
		// Plain FLOAT is grouped with FLOAT8 and yields double, while FLOAT4 and REAL yield float.
		case "FLOAT8":
		case "DOUBLE PRECISION":
		case "FLOAT":
			xsdType = XSD_DOUBLE;
			break;
		case "FLOAT4":
		case "REAL":
			xsdType = XSD_FLOAT;
			break;
		case "CHARACTER VARYING":
		case "VARCHAR":
		case "NVARCHAR":
		case "CHAR":
		case "NCHAR":
		case "CHARACTER":
		case "BPCHAR":
		case "TEXT":
			xsdType = XSD_STRING;
			break;
		case "BOOLEAN":
		case "BOOL":
			xsdType = XSD_BOOLEAN;
			break;
		case "DATE":
			xsdType = XSD_DATE;
			break;
		// All three timestamp spellings give dateTime, so with and without time zone are not told
		// apart.
		case "TIMESTAMP WITH TIME ZONE":
		case "TIMESTAMP WITHOUT TIME ZONE":
		case "TIMESTAMP":
			xsdType = XSD_TIMESTAMP;
			break;
		case "DECIMAL":
		case "NUMERIC":
			xsdType = XSD_DECIMAL;
			break;
		// Every unlisted name becomes string, e.g. "TIMESTAMPTZ" or "SUPER" returns "string".
		default:
			xsdType = XSD_STRING;
			break;
		}

		return xsdType;
	}
}
