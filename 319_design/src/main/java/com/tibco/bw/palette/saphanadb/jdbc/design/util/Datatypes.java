/*
 * Maps database column type names to XSD type names and to java.sql.Types codes, for mapping
 * column types to XSD and JDBC types. Both mappings switch on the exact, case-sensitive type name
 * and have a case for every entry of ALL_SUPPORTED_TYPES. Names without a case fall back to
 * "string" and Types.VARCHAR. Several types share a result: all text types and the two LOB text
 * types give "string", and the three binary types give "base64Binary".
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.util;

import java.sql.Types;


public class Datatypes {

	/** The Constants for all supported datatypes */
	private static final String NVARCHAR  = "NVARCHAR";
	private static final String VARCHAR   = "VARCHAR";
	private static final String CHAR   = "CHAR";
	private static final String SHORTTEXT       = "SHORTTEXT";
	private static final String ALPHANUM      	= "ALPHANUM"; 
	private static final String INTEGER     	= "INTEGER"; 
	private static final String TINYINT     	= "TINYINT"; 
	private static final String SMALLINT    	= "SMALLINT";
	private static final String BIGINT       	= "BIGINT";
	private static final String DOUBLE      	= "DOUBLE";
	private static final String REAL      		= "REAL";
	private static final String DECIMAL       	= "DECIMAL";
	private static final String SMALLDECIMAL   	= "SMALLDECIMAL";
	private static final String BOOLEAN  		= "BOOLEAN"; 
	private static final String DATE      		= "DATE";
	private static final String TIME     		= "TIME";
	private static final String TIMESTAMP       = "TIMESTAMP";
	private static final String SECONDDATE     	= "SECONDDATE";
	private static final String BLOB      		= "BLOB";
	private static final String CLOB      		= "CLOB";
	private static final String NCLOB     		= "NCLOB";
	private static final String BINARY      	= "BINARY";
	private static final String VARBINARY    	= "VARBINARY";  
	
	
	
	/** The Constants for all XSD types */
	private static final String XSD_STRING = "string";
	private static final String XSD_INT = "int";
	private static final String XSD_UNSIGNED_BYTE = "unsignedByte";
	private static final String XSD_SHORT = "short";
	private static final String XSD_LONG = "long";
	private static final String XSD_DOUBLE = "double";
	private static final String XSD_DECIMAL = "decimal";
	private static final String XSD_BOOLEAN = "boolean";
	private static final String XSD_DATE = "date";
	private static final String XSD_TIME = "time";
	private static final String XSD_TIMESTAMP = "dateTime";
	private static final String XSD_BASE64BINARY = "base64Binary";
	
	/**
	 * Lists the 23 type names; every entry has a case in both methods below.
	 */
	public static String[] ALL_SUPPORTED_TYPES		= 	{ NVARCHAR,VARCHAR,CHAR, SHORTTEXT,ALPHANUM,INTEGER,TINYINT,SMALLINT,BIGINT,DOUBLE,SMALLDECIMAL,REAL,DECIMAL,BOOLEAN,DATE,TIME,TIMESTAMP,SECONDDATE,BLOB,BINARY,VARBINARY,CLOB,NCLOB};

	
	/**
	 * Returns the XSD local type name for a type name; for example, SECONDDATE gives "dateTime"
	 * and TINYINT gives "unsignedByte". A lowercase name such as "varchar" matches no case and
	 * gets the "string" default. A null argument throws NullPointerException, as does any switch
	 * on a null String.
	 */
	public static String getXSDTypeDefinitionASString(String datatype) {
		switch (datatype) {
			case NVARCHAR: {
				return XSD_STRING;
			}
			case VARCHAR: {
				return XSD_STRING;
			}
			
			case CHAR: {
				return XSD_STRING;
			}
			
			case SHORTTEXT: {
				return XSD_STRING;
			}
			case ALPHANUM: {
				return XSD_STRING;
			}
			case INTEGER: {
				return XSD_INT;
			}
			case TINYINT: {
				return XSD_UNSIGNED_BYTE;
			}
			case SMALLINT: {
				return XSD_SHORT;
			}
			case BIGINT: {
				return XSD_LONG;
			}
			// SMALLDECIMAL, DOUBLE and REAL all map to XSD double, while DECIMAL keeps XSD
			// decimal.
			case SMALLDECIMAL: {
				return XSD_DOUBLE;
			}
			case DOUBLE: {
				return XSD_DOUBLE;
			}
			case REAL: {
				return XSD_DOUBLE;
			}
			case DECIMAL: {
				return XSD_DECIMAL;
			}
			case BOOLEAN: {
				return XSD_BOOLEAN;
			}
			case DATE: {
				return XSD_DATE;
			}
			case TIME: {
				return XSD_TIME;
			}
			case TIMESTAMP: {
				return XSD_TIMESTAMP;
			}
			case SECONDDATE: {
				return XSD_TIMESTAMP;
			}
			
			// BLOB, BINARY and VARBINARY all map to base64Binary, while the text LOBs CLOB and
			// NCLOB map to string.
			case BLOB: {
				return XSD_BASE64BINARY;
			}
			case CLOB: {
				return XSD_STRING;
			}
			case NCLOB: {
				return XSD_STRING;
			}
			case BINARY: {
				return XSD_BASE64BINARY;
			}
			case VARBINARY: {
				return XSD_BASE64BINARY;
			}
			default:
				return XSD_STRING;
		}
	}
	
	/**
	 * Starts from Types.VARCHAR, so a name without a case, such as "varchar", yields VARCHAR
	 * through the empty default branch. Like the XSD mapping, it throws NullPointerException for a
	 * null name.
	 */
	public static int getDataTypeIntValueFromDataType(String dataType){
		int dataTypeIntVal = Types.VARCHAR;
		
		switch (dataType) {
		
		case NVARCHAR: {
			dataTypeIntVal = Types.VARCHAR;
			break;
		}
		case VARCHAR: {
			dataTypeIntVal = Types.VARCHAR;
			break;
		}

		case CHAR: {
			dataTypeIntVal = Types.VARCHAR;
			break;
		}

		case SHORTTEXT: {
			dataTypeIntVal = Types.VARCHAR;
			break;
		}
		case ALPHANUM: {
			dataTypeIntVal = Types.VARCHAR;
			break;
		}
		case INTEGER: {
			dataTypeIntVal = Types.INTEGER;
			break;
		}
		case TINYINT: {
			dataTypeIntVal = Types.TINYINT;
			break;
		}
		case SMALLINT: {
			dataTypeIntVal = Types.SMALLINT;
			break;
		}
		case BIGINT: {
			dataTypeIntVal = Types.BIGINT;
			break;
		}
		// SMALLDECIMAL and REAL are reported as Types.DOUBLE, matching their XSD double mapping
		// above.
		case SMALLDECIMAL: {
			dataTypeIntVal = Types.DOUBLE;
			break;
		}
		case DOUBLE: {
			dataTypeIntVal = Types.DOUBLE;
			break;
		}
		case REAL: {
			dataTypeIntVal = Types.DOUBLE;
			break;
		}
		case DECIMAL: {
			dataTypeIntVal = Types.DECIMAL;
			break;
		}
		case BOOLEAN: {
			dataTypeIntVal = Types.BOOLEAN;
			break;
		}
		case DATE: {
			dataTypeIntVal = Types.DATE;
			break;
		}
		case TIME: {
			dataTypeIntVal = Types.TIME;
			break;
		}
		case TIMESTAMP: {
			dataTypeIntVal = Types.TIMESTAMP;
			break;
		}
		case SECONDDATE: {
			dataTypeIntVal = Types.TIMESTAMP;
			break;
		}
		// BLOB, BINARY and VARBINARY all map to Types.BINARY, and NCLOB maps to Types.CLOB like
		// CLOB.
		case BLOB: {
			dataTypeIntVal = Types.BINARY;
			break;
		}
		case CLOB: {
			dataTypeIntVal = Types.CLOB;
			break;
		}
		case NCLOB: {
			dataTypeIntVal = Types.CLOB;
			break;
		}
		case BINARY: {
			dataTypeIntVal = Types.BINARY;
			break;
		}
		case VARBINARY: {
			dataTypeIntVal = Types.BINARY;
			break;
		}
		default:
			break;
	}
		
		return dataTypeIntVal;
	}
	
}
