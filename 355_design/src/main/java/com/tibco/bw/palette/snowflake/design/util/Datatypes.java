/*
 * Translates between java.sql.Types codes, Snowflake type names and XSD type names for the
 * Snowflake palette. Each of the four static lookups falls back to the string or VARCHAR form for
 * unrecognised input, and null input yields null or 0. Round trips can lose detail; for example,
 * XSD "long" becomes BIGINT, then Types.BIGINT, then "integer".
 */
package com.tibco.bw.palette.snowflake.design.util;

import java.sql.Types;

public class Datatypes {
	
	// XSD data types
		
	private static final String XSD_STRING = "string";
	
	private static final String XSD_INTEGER = "integer";
	
	private static final String XSD_INT = "int";
		
	private static final String XSD_LONG = "long";
	
	private static final String XSD_DOUBLE = "double";
	
	private static final String XSD_FLOAT = "float";
	
	private static final String XSD_DECIMAL = "decimal";
	
	private static final String XSD_BOOLEAN = "boolean";
	
	private static final String XSD_DATE = "date";
	
	private static final String XSD_TIME = "time";
	
	private static final String XSD_TIMESTAMP = "dateTime";
	
	private static final String XSD_BASE64BINARY="base64Binary";
	
	// Snowflake data types
	private static final String SNOWFLAKE_VARCHAR = "VARCHAR"; 
	private static final String SNOWFLAKE_DOUBLE = "DOUBLE";
	private static final String SNOWFLAKE_INTEGER = "INTEGER";
	private static final String SNOWFLAKE_BIGINT = "BIGINT";
	private static final String SNOWFLAKE_DECIMAL = "DECIMAL";
	private static final String SNOWFLAKE_BOOLEAN = "BOOLEAN";
	private static final String SNOWFLAKE_DATE = "DATE";
	private static final String SNOWFLAKE_TIME = "TIME";
	private static final String SNOWFLAKE_TIMESTAMP = "TIMESTAMP";
	private static final String SNOWFLAKE_BINARY = "BINARY";
	private static final String SNOWFLAKE_VARIANT = "VARIANT";
	private static final String SNOWFLAKE_ARRAY = "ARRAY";
	private static final String SNOWFLAKE_OBJECT = "OBJECT";
	
	
	private static final String XSD_ANYTYPE="anyType";

	
	// Snowflake supported datatypes
	public static String[] ALL_SUPPORTED_TYPES= {
		SNOWFLAKE_VARCHAR,
		SNOWFLAKE_DOUBLE,
		SNOWFLAKE_INTEGER,
		SNOWFLAKE_BIGINT,
		SNOWFLAKE_DECIMAL,
		SNOWFLAKE_BOOLEAN, 
		SNOWFLAKE_DATE, 
		SNOWFLAKE_TIME, 
		SNOWFLAKE_TIMESTAMP,
		SNOWFLAKE_BINARY,
		SNOWFLAKE_VARIANT,
		SNOWFLAKE_ARRAY,
		SNOWFLAKE_OBJECT
	
	};


	/**
	 * Only the VARCHAR code reads dataType; all other codes ignore it. For example,
	 * (Types.VARCHAR, "ARRAY") gives "anyType", (Types.VARCHAR, "VARCHAR") gives "string", and an
	 * unlisted code such as Types.NUMERIC gives "string".
	 */
	public static String getXSDTypeDefinitionASString(int datatypeIntValue, String dataType)
	{
		String xsdType = null;

		switch (datatypeIntValue) 
		{

		// BIGINT maps to "integer" rather than "long", so getDataTypeFromXSD turns a BIGINT column
		// back into INTEGER.
		case Types.BIGINT:
		case Types.INTEGER:
			xsdType=XSD_INTEGER;break;
		case Types.DOUBLE:
		case Types.FLOAT:
			xsdType=XSD_DOUBLE;break;
		case Types.DECIMAL:
			xsdType=XSD_DECIMAL;break;
		case Types.DATE:
			xsdType=XSD_DATE;break;
		case Types.TIMESTAMP:
			xsdType=XSD_TIMESTAMP;break;
		case Types.TIME:
			xsdType=XSD_TIME;break;
		case Types.VARCHAR:
			// A switch on a String throws NullPointerException for null, so dataType must be
			// non-null when the code is VARCHAR; matching is case-sensitive.
			switch (dataType) {
			case  SNOWFLAKE_VARIANT :
			case  SNOWFLAKE_ARRAY :			
			case  SNOWFLAKE_OBJECT :
				xsdType=XSD_ANYTYPE;break;
			default:
				xsdType = XSD_STRING; break;	
			}
			break;
		case Types.BINARY:
			xsdType = XSD_BASE64BINARY;break;
		case Types.BOOLEAN:
			xsdType = XSD_BOOLEAN;break;
		case Types.JAVA_OBJECT :
			xsdType = XSD_ANYTYPE;break;
		default:
			xsdType = XSD_STRING;
		}
		return xsdType;
	}

	/**
	 * Matching is case-sensitive, so "Int" or any unknown name such as "short" falls through to
	 * VARCHAR. "anyType" always becomes VARIANT, never ARRAY or OBJECT.
	 */
	public static String getDataTypeFromXSD(String xsdType)
	{
		String dataType =null;		
		if(xsdType !=null)
		{     
			switch (xsdType) {
			case XSD_FLOAT: 
			case XSD_DOUBLE: 
				dataType = SNOWFLAKE_DOUBLE;
				break;
			case XSD_INT:
			case XSD_INTEGER:
				dataType = SNOWFLAKE_INTEGER;
				break;
			case XSD_LONG:
				dataType = SNOWFLAKE_BIGINT;
				break;
			case XSD_DECIMAL:
				dataType = SNOWFLAKE_DECIMAL;
				break;
			case XSD_BOOLEAN:
				dataType = SNOWFLAKE_BOOLEAN;
				break;
			case XSD_DATE:
				dataType = SNOWFLAKE_DATE;
				break;
			case XSD_TIMESTAMP:
				dataType = SNOWFLAKE_TIMESTAMP;
				break;
			case XSD_TIME:
				dataType = SNOWFLAKE_TIME;
				break;
			case XSD_BASE64BINARY:
				dataType =  SNOWFLAKE_BINARY;
				break;
			case XSD_ANYTYPE:
				dataType = SNOWFLAKE_VARIANT;
				break;
			case XSD_STRING: 
			default:
				dataType = SNOWFLAKE_VARCHAR;  
			}

		}
		return dataType;
	}


	/**
	 * Returns 0, the value of Types.NULL, for null input, and VARCHAR for unknown names. VARIANT,
	 * OBJECT and ARRAY become JAVA_OBJECT, which getXSDTypeDefinitionASString maps back to
	 * "anyType".
	 */
	public static int getDataTypeIntValueFromDataType(String dataType) {
		int dataTypeIntVal = 0;
		if(dataType !=null)
		{
			switch(dataType) {
			case SNOWFLAKE_DOUBLE: dataTypeIntVal=Types.DOUBLE;break; 
			case SNOWFLAKE_INTEGER: dataTypeIntVal = Types.INTEGER; break;
			case SNOWFLAKE_BIGINT: dataTypeIntVal = Types.BIGINT; break;
			case SNOWFLAKE_DECIMAL: dataTypeIntVal = Types.DECIMAL;break; 
			case SNOWFLAKE_BOOLEAN : dataTypeIntVal = Types.BOOLEAN;break; 
			case SNOWFLAKE_DATE: dataTypeIntVal = Types.DATE;break; 
			case SNOWFLAKE_TIMESTAMP : dataTypeIntVal = Types.TIMESTAMP;break; 
			case SNOWFLAKE_BINARY: dataTypeIntVal = Types.BINARY;break;
			case SNOWFLAKE_TIME : dataTypeIntVal = Types.TIME;break; 
			case SNOWFLAKE_VARCHAR : dataTypeIntVal = Types.VARCHAR;break;
			case SNOWFLAKE_VARIANT:
			case SNOWFLAKE_OBJECT:
			case SNOWFLAKE_ARRAY:
				dataTypeIntVal = Types.JAVA_OBJECT;break; 
			default: dataTypeIntVal= Types.VARCHAR;
			}
		}
		return dataTypeIntVal;
	}
	/**
	 * Gives the same result as passing getDataTypeFromXSD's output to
	 * getDataTypeIntValueFromDataType; for example, "float" gives Types.DOUBLE and null gives 0.
	 */
	public static int getDataTypeIntValueFromXSD(String xsdType)
	{
		int dataType=0;
		if(xsdType !=null)
		{
			switch (xsdType){
			case XSD_FLOAT: 
			case XSD_DOUBLE:
				dataType = Types.DOUBLE;
				break;
			case XSD_INT:
			case XSD_INTEGER :
				dataType = Types.INTEGER;
				break;
			case XSD_LONG:
				dataType = Types.BIGINT;
				break;
			case XSD_BOOLEAN:
				dataType = Types.BOOLEAN;
				break;
			case XSD_DECIMAL:
				dataType = Types.DECIMAL;
				break;
			case XSD_DATE:
				dataType = Types.DATE;
				break;
			case XSD_TIME:
				dataType = Types.TIME;
				break;
			case XSD_TIMESTAMP:
				dataType = Types.TIMESTAMP;
				break;
			case XSD_BASE64BINARY:
				dataType = Types.BINARY;
				break;
			case XSD_ANYTYPE:
				dataType = Types.JAVA_OBJECT;
				break;
			case XSD_STRING: 
			default:
				dataType = Types.VARCHAR;  
			}

		} 
		return dataType;
	}
}
