package com.tibco.bw.palette.sap.design.util;

import com.sap.conn.jco.JCoMetaData;

/**
 * Maps JCo field metadata to Java type names, ABAP one-letter type codes and XSD built-in type
 * names, and maps ABAP codes to XSD.
 */
public class TypeMapper {

	/**
	 * ABAP Field Type C
	 */
	public static final String ABAP_DATA_TYPE_CHAR = "C";
	/**
	 * ABAP Field Type D
	 */
	public static final String ABAP_DATA_TYPE_DATE = "D";
	/**
	 * ABAP Field Type T
	 */
	public static final String ABAP_DATA_TYPE_TIME = "T";
	/**
	 * ABAP Field Type P
	 */
	public static final String ABAP_DATA_TYPE_PACKED = "P";
	/**
	 * ABAP Field Type F
	 */
	public static final String ABAP_DATA_TYPE_FLOATING_POINT = "F";
	/**
	 * ABAP Field Type N
	 */
	public static final String ABAP_DATA_TYPE_NUMERIC_CHAR = "N";
	/**
	 * ABAP Field Type b
	 */
	public static final String ABAP_DATA_TYPE_INT1 = "b";
	/**
	 * ABAP Field Type s
	 */
	public static final String ABAP_DATA_TYPE_INT2 = "s";
	/**
	 * ABAP Field Type I
	 */
	public static final String ABAP_DATA_TYPE_INT4 = "I";
	/**
	 * ABAP Field Type y
	 */
	public static final String ABAP_DATA_TYPE_XSTRING = "y";
	/**
	 * ABAP Field Type X
	 */
	public static final String ABAP_DATA_TYPE_X = "X";
	/**
	 * ABAP Field Type g
	 */
	public static final String ABAP_DATA_TYPE_STRING = "g";

	/**
	 * ABAP Field Type h
	 */
	public static final String ABAP_DATA_TYPE_TABLE_TYPE = "h";
	/**
	 * ABAP Field Type u
	 */
	public static final String ABAP_DATA_TYPE_STRUCTURE = "u";
	/**
	 * ABAP Field Type v
	 */
	public static final String ABAP_DATA_TYPE_DEEP = "v";

	/**
	 * ABAP Field Type a
	 */
	public static final String ABAP_DATA_TYPE_DECF16 = "a";
	/**
	 * ABAP Field Type e
	 */
	public static final String ABAP_DATA_TYPE_DECF34 = "e";

	/**
	 * These are local names of XML Schema built-in types, without a namespace prefix.
	 */
	public static final String XML_SCHEMA_TYPE_STRING = "string";
	public static final String XML_SCHEMA_TYPE_DATE = "date";
	public static final String XML_SCHEMA_TYPE_TIME = "time";
	public static final String XML_SCHEMA_TYPE_DECIMAL = "decimal";
	public static final String XML_SCHEMA_TYPE_DOUBLE = "double";
	public static final String XML_SCHEMA_TYPE_UNSIGNEDBYTE = "unsignedByte";
	public static final String XML_SCHEMA_TYPE_SHORT = "short";
	public static final String XML_SCHEMA_TYPE_INT = "int";
	public static final String XML_SCHEMA_TYPE_BASED64BINARY = "base64Binary";

	/**
	 * These are type names as written in Java source, including primitives and "byte[]".
	 */
	public static final String JAVA_DATA_TYPE_STRING = "java.lang.String";
	public static final String JAVA_DATA_TYPE_DATATIME = "javax.xml.datatype.XMLGregorianCalendar";
	public static final String JAVA_DATA_TYPE_BIGDECIMAL = "java.math.BigDecimal";
	public static final String JAVA_DATA_TYPE_DOUBLE = "double";
	public static final String JAVA_DATA_TYPE_SHORT = "short";
	public static final String JAVA_DATA_TYPE_INT = "int";
	public static final String JAVA_DATA_TYPE_BYTE = "byte[]";

	/**
	 * This method is used to get the java data type according to the specific
	 * JCo metadata field
	 *
	 * @param operation_metadata
	 *            the JCo metadata
	 * @param i
	 *            index of the field
	 * @return java data type in format of String
	 */
	public static String jco2java(JCoMetaData operation_metadata, int i) {
		// Structures, tables and unlisted types give "unknown". INT1 maps to short, like INT2,
		// because an ABAP INT1 holds 0 to 255, which does not fit a Java byte. Date and time both
		// map to XMLGregorianCalendar.
		String dataType = "";

		switch (operation_metadata.getType(i)) {
		case JCoMetaData.TYPE_CHAR:
		case JCoMetaData.TYPE_NUM:
		case JCoMetaData.TYPE_STRING:
			dataType = JAVA_DATA_TYPE_STRING;
			break;
		case JCoMetaData.TYPE_DATE:
		case JCoMetaData.TYPE_TIME:
			dataType = JAVA_DATA_TYPE_DATATIME;
			break;
		case JCoMetaData.TYPE_BCD:
			dataType = JAVA_DATA_TYPE_BIGDECIMAL;
			break;
		case JCoMetaData.TYPE_BYTE:
		case JCoMetaData.TYPE_XSTRING:
			dataType = JAVA_DATA_TYPE_BYTE;
			break;

		case JCoMetaData.TYPE_INT1:
		case JCoMetaData.TYPE_INT2:
			dataType = JAVA_DATA_TYPE_SHORT;
			break;
		case JCoMetaData.TYPE_INT:
			dataType = JAVA_DATA_TYPE_INT;
			break;
		case JCoMetaData.TYPE_DECF16:
		case JCoMetaData.TYPE_DECF34:
			dataType = JAVA_DATA_TYPE_BIGDECIMAL;
			break;
		case JCoMetaData.TYPE_FLOAT:
			dataType = JAVA_DATA_TYPE_DOUBLE;
			break;
		default:
			dataType = "unknown";
			break;
		}

		return dataType;
	}

	/**
	 * This method is used to get the ABAP data type according to the specific
	 * JCo metadata field
	 *
	 * @param operation_metadata
	 *            the JCo metadata
	 * @param i
	 *            index of the field
	 * @return ABAP data type in format of String
	 */
	public static String jco2abap(JCoMetaData operation_metadata, int i) {
		// An unlisted JCo type falls back to "C", not "unknown". Because of this, abap2xsd then
		// gives "string" where jco2xsd gives "unknown". Structures and tables get their own codes
		// here. "v" is never produced.
		String abapType = "";

		switch (operation_metadata.getType(i)) {
		case JCoMetaData.TYPE_CHAR:
			abapType = ABAP_DATA_TYPE_CHAR;
			break;
		case JCoMetaData.TYPE_DATE:
			abapType = ABAP_DATA_TYPE_DATE;
			break;
		case JCoMetaData.TYPE_TIME:
			abapType = ABAP_DATA_TYPE_TIME;
			break;
		case JCoMetaData.TYPE_NUM:
			abapType = ABAP_DATA_TYPE_NUMERIC_CHAR;
			break;
		case JCoMetaData.TYPE_BCD:
			abapType = ABAP_DATA_TYPE_PACKED;
			break;
		case JCoMetaData.TYPE_FLOAT:
			abapType = ABAP_DATA_TYPE_FLOATING_POINT;
			break;
		case JCoMetaData.TYPE_INT1:
			abapType = ABAP_DATA_TYPE_INT1;
			break;
		case JCoMetaData.TYPE_INT2:
			abapType = ABAP_DATA_TYPE_INT2;
			break;
		case JCoMetaData.TYPE_INT:
			abapType = ABAP_DATA_TYPE_INT4;
			break;
		case JCoMetaData.TYPE_BYTE:
			abapType = ABAP_DATA_TYPE_X;
			break;
		case JCoMetaData.TYPE_STRING:
			abapType = ABAP_DATA_TYPE_STRING;
			break;
		case JCoMetaData.TYPE_STRUCTURE:
			abapType = ABAP_DATA_TYPE_STRUCTURE;
			break;
		case JCoMetaData.TYPE_TABLE:
			abapType = ABAP_DATA_TYPE_TABLE_TYPE;
			break;
		case JCoMetaData.TYPE_XSTRING:
			abapType = ABAP_DATA_TYPE_XSTRING;
			break;
		case JCoMetaData.TYPE_DECF16:
			abapType = ABAP_DATA_TYPE_DECF16;
			break;
		case JCoMetaData.TYPE_DECF34:
			abapType = ABAP_DATA_TYPE_DECF34;
			break;
		default:
			abapType = ABAP_DATA_TYPE_CHAR;
			break;
		}

		return abapType;
	}

	/**
	 * This method is used to get the XSD data type according to the specific
	 * JCo metadata field
	 *
	 * @param operation_metadata
	 *            the JCo metadata
	 * @param i
	 *            index of the field
	 * @return XSD data type in format of String
	 */
	public static String jco2xsd(JCoMetaData operation_metadata, int i) {
		// INT1 maps to unsignedByte because its values run from 0 to 255. Structures, tables and
		// unlisted types give "unknown", since they have no simple XSD type.
		String dataType = "";

		switch (operation_metadata.getType(i)) {
		case JCoMetaData.TYPE_CHAR:
		case JCoMetaData.TYPE_NUM:
		case JCoMetaData.TYPE_STRING:
			dataType = XML_SCHEMA_TYPE_STRING;
			break;
		case JCoMetaData.TYPE_DATE:
			dataType = XML_SCHEMA_TYPE_DATE;
			break;
		case JCoMetaData.TYPE_TIME:
			dataType = XML_SCHEMA_TYPE_TIME;
			break;

		case JCoMetaData.TYPE_BCD:
			dataType = XML_SCHEMA_TYPE_DECIMAL;
			break;
		case JCoMetaData.TYPE_BYTE:
		case JCoMetaData.TYPE_XSTRING:
			dataType = XML_SCHEMA_TYPE_BASED64BINARY;
			break;

		case JCoMetaData.TYPE_INT1:
			dataType = XML_SCHEMA_TYPE_UNSIGNEDBYTE;
			break;
		case JCoMetaData.TYPE_INT2:
			dataType = XML_SCHEMA_TYPE_SHORT;
			break;
		case JCoMetaData.TYPE_INT:
			dataType = XML_SCHEMA_TYPE_INT;
			break;
		case JCoMetaData.TYPE_DECF16:
		case JCoMetaData.TYPE_DECF34:
			dataType = XML_SCHEMA_TYPE_DECIMAL;
			break;
		case JCoMetaData.TYPE_FLOAT:
			dataType = XML_SCHEMA_TYPE_DOUBLE;
			break;
		default:
			dataType = "unknown";
			break;
		}

		return dataType;
	}

	/**
	 * This method is used to get the XSD data type according to the specific
	 * ABAP data type
	 *
	 * @param abap_type
	 *            ABAP data type
	 * @return XSD data type in format of String
	 */
	public static String abap2xsd(String abap_type) {
		// abap_type must not be null. Codes are case-sensitive: "b" gives unsignedByte and "B"
		// gives "unknown". For every simple type, jco2abap followed by this method gives the same
		// result as jco2xsd. For example, TYPE_BYTE gives "X", which gives base64Binary. The codes
		// "h", "u" and "v" give "unknown".
		String xsdType = "";

		if (abap_type.equals(ABAP_DATA_TYPE_CHAR)) {
			xsdType = XML_SCHEMA_TYPE_STRING;
		} else if (abap_type.equals(ABAP_DATA_TYPE_DATE)) {
			xsdType = XML_SCHEMA_TYPE_DATE;
		} else if (abap_type.equals(ABAP_DATA_TYPE_TIME)) {
			xsdType = XML_SCHEMA_TYPE_TIME;
		} else if (abap_type.equals(ABAP_DATA_TYPE_PACKED)) {
			xsdType = XML_SCHEMA_TYPE_DECIMAL;
		} else if (abap_type.equals(ABAP_DATA_TYPE_FLOATING_POINT)) {
			xsdType = XML_SCHEMA_TYPE_DOUBLE;
		} else if (abap_type.equals(ABAP_DATA_TYPE_NUMERIC_CHAR)) {
			xsdType = XML_SCHEMA_TYPE_STRING;
		} else if (abap_type.equals(ABAP_DATA_TYPE_INT1)) {
			xsdType = XML_SCHEMA_TYPE_UNSIGNEDBYTE;
		} else if (abap_type.equals(ABAP_DATA_TYPE_INT2)) {
			xsdType = XML_SCHEMA_TYPE_SHORT;
		} else if (abap_type.equals(ABAP_DATA_TYPE_INT4)) {
			xsdType = XML_SCHEMA_TYPE_INT;
		} else if (abap_type.equals(ABAP_DATA_TYPE_XSTRING)) {
			xsdType = XML_SCHEMA_TYPE_BASED64BINARY;
		} else if (abap_type.equals(ABAP_DATA_TYPE_X)) {
			xsdType = XML_SCHEMA_TYPE_BASED64BINARY;
		} else if (abap_type.equals(ABAP_DATA_TYPE_STRING)) {
			xsdType = XML_SCHEMA_TYPE_STRING;
		} else if (abap_type.equals(ABAP_DATA_TYPE_DECF16)) {
			xsdType = XML_SCHEMA_TYPE_DECIMAL;
		} else if (abap_type.equals(ABAP_DATA_TYPE_DECF34)) {
			xsdType = XML_SCHEMA_TYPE_DECIMAL;
		} else {
			xsdType = "unknown";
		}

		return xsdType;
	}

}
