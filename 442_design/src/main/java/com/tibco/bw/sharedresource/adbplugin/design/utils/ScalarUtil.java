package com.tibco.bw.sharedresource.adbplugin.design.utils;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;

import java.util.TreeMap;

/**
 * Maps column metadata to XML Schema type names (int, long, double, string, base64Binary),
 * depending on the database, and maps Oracle type names to java.sql.Types values.
 */
public class ScalarUtil implements DBMSType, DataTypes {
	
	/**
	 * Obtain the AEType refer to the AppInfo Object
	 * 
	 * @param col -- the AppInfo object contains the column information 
	 * @param isOracleConversion -- User's preference about to convert Number data type to String ,
	 *                             For Oracle only
	 * @return The approriate XML Schema Type name in the form of String.
	 */
	public static String obtainAeTypeFromAppInfo(AppInfo col, boolean isOracleConversion) {
		// The keys dataType, declDigit and colSize have no default, so a missing or non-numeric
		// entry makes parseInt throw NumberFormatException.
		TreeMap<String, String> otherMap = col.getOtherMap();
		
		String colTypeName = otherMap.get("ObjectType");
		
		int colType = Integer.parseInt(otherMap.get("dataType"));
		int declDigits = Integer.parseInt(otherMap.get("declDigit"));
		int colSize = Integer.parseInt(otherMap.get("colSize"));
		
		String dbType = ConfigurationUtil.getType(col.getConnMap().get("dbType"));
		
		return getAeType(colTypeName, colType, declDigits, colSize, dbType, isOracleConversion);
	}
	
	/**
	 * Obtain the AEType of column.
	 * 
	 * @param name -- name of column.
	 * @param dataType -- <code>java.sql.Types</code> value
	 * @param declDigits -- the number of decimal digits
	 * @param colsize -- the number of digits
	 * @param fullDbType -- the database type.
	 * @param isOracleConversion -- the property for String conversion option  
	 * @return The XML Schema type name, or null if the type is not supported.
	 */
	public static String getAeType(String name, int dataType, int declDigits,
			int colsize, String fullDbType, boolean isOracleConversion) {
		
		// An Oracle NUMBER reported with size 0 is treated as size 22. The colsize < 10 tests
		// below then give double for it, not int.
		if(colsize == 0 && fullDbType.equals("Oracle") && name.equalsIgnoreCase("NUMBER")) {
			colsize = 22;
		}
		
		String aeType = null;
		
		switch (dataType) {
		case java.sql.Types.BIT:
			aeType = "int";
			break;
		case java.sql.Types.TINYINT:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.INTEGER:
			// SQL Server and Teradata integer columns become int whatever their size. On other
			// databases a column with fewer than 10 digits and no decimals becomes int. For
			// example, size 9 with scale 0 gives int, while size 10, or size 5 with scale 2, gives
			// double.
			if ((fullDbType.equals("Microsoft SQL Server") ||fullDbType.equals("SQL Server") || fullDbType.equals("Teradata")) 
					&& 
					(  (dataType == java.sql.Types.TINYINT)
							|| (dataType == java.sql.Types.INTEGER) 
							|| (dataType == java.sql.Types.SMALLINT)
				)) {
				aeType = "int";
			} else if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}else if ((colsize < 10 && declDigits == 0))
				aeType = "int";
			else
				aeType = "double";
			break;
		case java.sql.Types.BIGINT:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}
			else {
				aeType = "long";
			}
			break;
		case java.sql.Types.FLOAT:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}
			else {
				aeType = "double";
			}
			break;
		case java.sql.Types.REAL:
			aeType = "double";
			break;
		case java.sql.Types.DOUBLE:
			// Oracle DOUBLE becomes string even when isOracleConversion is false.
			if (fullDbType.equals("Oracle"))
				aeType = "string";
			else
				aeType = "double";
			break;
		case java.sql.Types.NUMERIC:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}else if ((colsize < 10 && declDigits == 0))
				aeType = "int";
			else
				aeType = "double";
			break;
		case java.sql.Types.DECIMAL:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}else if ((colsize < 10 && declDigits == 0))
				aeType = "int";
			else
				aeType = "double";
			break;
		case java.sql.Types.CHAR:
			aeType = "string";
			break;
		case java.sql.Types.VARCHAR:
			aeType = "string";
			break;
		case java.sql.Types.LONGVARCHAR:
			aeType = "string";
			break;
		case java.sql.Types.DATE:
			aeType = "string";
			break;
		case java.sql.Types.TIME:
			aeType = "string";
			break;
		case java.sql.Types.TIMESTAMP:
			aeType = "string";
			break;
		case java.sql.Types.BINARY:
			if(fullDbType.equals("Microsoft SQL Server") && name.equalsIgnoreCase("uniqueidentifier"))
				aeType = "string";
			else
				aeType = "base64Binary";
			break;

		case java.sql.Types.VARBINARY:
			if(fullDbType.equals("Microsoft SQL Server") && name.equalsIgnoreCase("uniqueidentifier"))
				aeType = "string";
			else
				aeType = "base64Binary";
			break;

		case java.sql.Types.LONGVARBINARY:
			if(fullDbType.equals("Microsoft SQL Server") && name.equalsIgnoreCase("uniqueidentifier"))
				aeType = "string";
			else
				aeType = "base64Binary";
			break;
		case java.sql.Types.BOOLEAN:
			// Case order matters here. A non-PostgreSQL BOOLEAN falls through the -11 and OTHER
			// checks into default. Each of those checks breaks only on its own match.
			if (fullDbType.equals("PostgreSQL")) {
				aeType = "int";  // PostgreSQL type "BOOLEAN"
				break;
			}
			// falls through
		case -11:
			if (fullDbType.equals("Microsoft SQL Server") && name.equalsIgnoreCase("uniqueidentifier")) {
				aeType = "string";
				break;
			}
			// falls through
		case java.sql.Types.OTHER:
			if (fullDbType.equals("Teradata") && name.toUpperCase().indexOf("INTERVAL") != -1) {
				aeType = "string";
				break;
			}
			// falls through
		default:
			// From here on only the type name is checked, not dataType, and the first matching
			// branch wins. If none matches, aeType stays null and the caller gets null.
			if (fullDbType.equals("Oracle") && isOracleConversion
					&& name.equalsIgnoreCase("FLOAT"))
				aeType = "string";
			else if (fullDbType.equals("Oracle") && !isOracleConversion
					&& name.equalsIgnoreCase("FLOAT"))
				aeType = "double";
			else if (fullDbType.equals("Oracle")
					&& name.equalsIgnoreCase("BLOB"))
				aeType = "base64Binary";
			else if (fullDbType
					.equals("Oracle")
					&& (name.equalsIgnoreCase("CLOB")
							|| name.equalsIgnoreCase("NCLOB") || name
							.equalsIgnoreCase("XMLTYPE")))
				aeType = "string";
			else if (fullDbType.equals("Oracle")
					&& name.indexOf("WITH TIME ZONE") != -1)
				aeType = "string";
			else if (fullDbType.equals("Oracle")
					&& name.indexOf("WITH LOCAL TIME ZONE") != -1)
				aeType = "string";
			// if it is DB2 and type is CLOB or DBCLOB
			else if (fullDbType.equals("DB2")
					&& (name.equalsIgnoreCase("CLOB") || name
							.equalsIgnoreCase("DBCLOB")))
				aeType = "string";
			// if it is DB2 and type is BLOB
			else if (fullDbType.equals("DB2") && name.equalsIgnoreCase("BLOB"))
				aeType = "base64Binary";
			// if it is TERADATA and type is CLOB, or type is XML for any database
			else if (fullDbType.equals("Teradata")
					&& name.equalsIgnoreCase("CLOB")
					|| name.equalsIgnoreCase("XML"))
				aeType = "string";
			// if it is TERADATA and type is
			// BLOB
			else if (fullDbType.equals("Teradata")
					&& name.equalsIgnoreCase("BLOB"))
				aeType = "base64Binary";
			// PostgreSQL Type "varbit"
			else if (fullDbType.equals("PostgreSQL")
					&& name.equalsIgnoreCase("varbit"))
				aeType = "base64Binary";
			// PostgreSQL Type "xml"
			else if (fullDbType.equals("PostgreSQL")
					&& name.equalsIgnoreCase("xml"))
				aeType = "string";
			// Redshift Type "BOOLEAN"
			else if (fullDbType.equals("Redshift")
					&& name.equalsIgnoreCase("BOOLEAN"))
				aeType = "int";
			else if (name.startsWith("nvarchar") || name.startsWith("NVARCHAR")
					|| name.startsWith("nchar") || name.startsWith("NCHAR"))
				aeType = "string";
			else
				System.out
						.println("Warning: columns with un-supported JDBC types have been ignored.");
			break;
		}
		// These checks run after the switch and override its result. MySQL YEAR and TIME columns
		// therefore become string whatever dataType says.
		if(fullDbType.equals("MySQL") && name.equalsIgnoreCase("year"))
			aeType = "string";
		if(fullDbType.equals("MySQL") && name.equalsIgnoreCase("time"))
			aeType = "string";
		
		return aeType;
	}

	/**
	 * Obtain the Oracle Type
	 * 
	 * @param name- name of Oracle Type(The JDBC Type name for this type)
	 * @param plsType- PL/SQL Type for the type
	 * @return the <code>java.sql.Types</code> value for the type
	 */
	public static int obtainDataTypeFrmName(String name, String plsType) {
		// Names are matched case-sensitively, except XMLTYPE. A null name throws
		// NullPointerException.
		if( name.equals("CHAR") || name.equals("NCHAR")) 				// Fixed character data
			return java.sql.Types.CHAR;
		else if(name.equals ("VARCHAR2") || name.equals("NVARCHAR2")) 	// Variable character string
			return java.sql.Types.VARCHAR;
		else if(name.equals ("LONG")) 									// Long variable character string
			return java.sql.Types.LONGVARCHAR;
		else if(name.equals ("NUMBER")) { 								// Numeric
			// Only a PL/SQL type of exactly INTEGER narrows NUMBER. A null or empty plsType gives
			// NUMERIC.
			if (plsType != null && !plsType.equals("") && plsType.equals("INTEGER"))
				return java.sql.Types.INTEGER;
			else
				return java.sql.Types.NUMERIC;
		}
		// Raw binary data
		else if (name.equals("RAW")) 									
			return java.sql.Types.BINARY;
		// Long raw binary data
		else if (name.equals("LONGRAW")) 								
			return java.sql.Types.LONGVARBINARY;
		// DATE is Year/Month/Day Hour:Minute:Seconds
		else if (name.equals("DATE")) 									
			return java.sql.Types.DATE;
		// Binary large object
		else if (name.equals("BLOB"))
		    return java.sql.Types.BLOB; 								
		// Character large object
		else if (name.equals("CLOB") || name.equals("NCLOB"))
		    return java.sql.Types.CLOB; 								
		else if (name.equals("FLOAT"))
		    return java.sql.Types.FLOAT;
		// ref Cursor Type Cursor that can be passed as parameter of IN/OUT
		// parameters
		else if(name.equals("REF CURSOR"))
		    return java.sql.Types.REF; 									
		// A Composite Type to Access  Record Structure
		else if(name.equals("PL/SQL RECORD"))
		    return -20; 												
		// A scalar datatype that can contain either true, false or null
		else if(name.equals("PL/SQL BOOLEAN"))
		    return -21; 												
		else if(name.equalsIgnoreCase("XMLTYPE"))
		    return -1; 													
		// TIMESTAMP datatype is YEAR to FRACTIONSECOND
		else if (name.equals("TIMESTAMP"))
		    return 93; 													
		// TIMESTAMP WITH TIME ZONE datatype is YEAR to FRACTIONSECONDSTIMEZONE
		else if(name.equals("TIMESTAMP WITH TIME ZONE"))
		    return java.sql.Types.VARCHAR; 								
		// TIMESTAMP WITH LOCAL TIME ZONE
		else if (name.equals("TIMESTAMP WITH LOCAL TIME ZONE"))
		    return 93; 													
		else if(plsType != null && (plsType.equals("VARRAY") || plsType.equals("TABLE"))) {
			// plsType is consulted only after every name check has failed. A recognised name such
			// as NUMBER therefore never becomes ARRAY or STRUCT.
			System.out.println("Oracle Complex Data Type "+ name);
			return java.sql.Types.ARRAY;
		} else if(plsType != null && plsType.equals("OBJECT")) {
			System.out.println("Oracle Complex Data Type "+ name);
			return java.sql.Types.STRUCT;
		} else 
			System.out.println("Invalid Oracle Type "+ name );
		    // Unrecognised names give OTHER. getAeType sends OTHER through its name-based default
		    // checks.
		    return java.sql.Types.OTHER; 								//1111
	}
	
	/**
	 * Unlike getAeType, this ignores column size and name. Integer, NUMERIC and DECIMAL types
	 * become double outside the noted cases, and every other dataType returns null.
	 */
	public static String getAeTypeforRequester(int dataType, String fullDbType, boolean isOracleConversion) {
		
		String aeType = null;
		
		switch (dataType) {
		case java.sql.Types.TINYINT:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.INTEGER:
			if ((fullDbType.equals("Microsoft SQL Server") ||fullDbType.equals("SQL Server") || fullDbType.equals("Teradata")) 
					&& 
					(  (dataType == java.sql.Types.TINYINT)
							|| (dataType == java.sql.Types.INTEGER) 
							|| (dataType == java.sql.Types.SMALLINT)
				)) {
				aeType = "int";
			} else if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			} else {
				aeType = "double";
			}
			break;
		case java.sql.Types.NUMERIC:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}else 
				aeType = "double";
			break;
		case java.sql.Types.DECIMAL:
			if(fullDbType.equals("Oracle") && isOracleConversion) {
				aeType = "string";
			}else 
				aeType = "double";
			break;

		default:
			break;
		}
		return aeType;
	}

}
