/*
 * Static helpers shared by the plugin's runtime activities: blank checks, finding or replacing the
 * table or procedure name in a SQL string, turning JDBC result values (LOBs, decimals, booleans)
 * into plain Java values, converting values by declared column type name, and opening a connection
 * from the shared resource, tagging Oracle sessions with client info. The SQL parsers match
 * keywords on an upper-cased copy, then cut the name from the caller's string so its casing is
 * kept. Every method is static and holds no state, so each call stands alone.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class ADBUtil {

	/**
	 * Only a String gets a blank check; any other non-null object, even an empty collection or
	 * array, counts as not empty.
	 */
	public static boolean checkObjectIsNullOrEmpty(Object obj) {
		if (obj == null) {
			return true;
		} else if (obj instanceof String) {
			return checkStringIsNullorEmpty((String) obj);
		}
		return false;
	}

	public static boolean checkStringIsNullorEmpty(String value) {
		// Whitespace-only text counts as empty, so "  " gives true.
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * The match ignores case but needs the call syntax at the very start: "{?= call f(?)}" and
	 * "call p()" match, while " call p()" with a leading space does not. A null sqlStr throws.
	 */
	public static boolean isProcedure(String sqlStr) {
		String upperCaseSqlStr = sqlStr.toUpperCase();
		if (upperCaseSqlStr.startsWith("{CALL")
				|| upperCaseSqlStr.startsWith("{?")
				|| upperCaseSqlStr.startsWith("CALL")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the target table of an INSERT, UPDATE, DELETE, SELECT or TRUNCATE statement, else
	 * null. The name is the first token left after the keywords are stripped, cut at a space (and
	 * for INSERT also at '('). suffixLength records how long the text was before that cut, so the
	 * search below starts in that tail and skips the keyword text.
	 */
	public static String pareseTableName(String sqlStr) {
		String tableName = null;
		int suffixLength = 0;
		if (sqlStr != null && !sqlStr.isEmpty()) {
			tableName = sqlStr.toUpperCase();
			if (tableName.startsWith("INSERT")) {
				// The pattern needs a literal space after the keyword, then takes any further
				// whitespace with it.
				tableName = tableName.replaceFirst("INSERT \\s*", "");
				tableName = tableName.replaceFirst("INTO \\s*", "");
				suffixLength = tableName.length();
				tableName = tableName.split(" ")[0];
				tableName = tableName.split("\\(")[0];
			} else if (tableName.startsWith("UPDATE")) {
				tableName = tableName.replaceFirst("UPDATE \\s*", "");
				suffixLength = tableName.length();
				tableName = tableName.split(" ")[0];
			} else if (tableName.startsWith("DELETE")) {
				tableName = tableName.replaceFirst("DELETE \\s*", "");
				tableName = tableName.replaceFirst("FROM \\s*", "");
				suffixLength = tableName.length();
				tableName = tableName.split(" ")[0];
			} else if (tableName.startsWith("SELECT")) {
				// Splits at the first "FROM" in the text; with no FROM the method returns null.
				String[] parts = tableName.split("FROM", 2);
				if (parts.length < 2) {
					return null;
				}
				tableName = parts[1];
				// "\\s*" matches at index 0, so only the leading whitespace goes: " EMP WHERE X=1"
				// becomes "EMP WHERE X=1".
				tableName = tableName.replaceFirst("\\s*", "");
				suffixLength = tableName.length();
				tableName = tableName.split(" ")[0];
			} else if (tableName.startsWith("TRUNCATE")) {
				tableName = tableName.replaceFirst("TRUNCATE \\s*", "");
				tableName = tableName.replaceFirst("TABLE \\s*", "");
				suffixLength = tableName.length();
				tableName = tableName.split(" ")[0];
			} else {
				return null;
			}
		}
		
		// Maps the upper-cased name back to the caller's casing by its position after the
		// statement keyword in the upper-cased SQL. For example, "insert into MyTab (a)" gives
		// "MYTAB" at index 12, and "MyTab" is returned.
		final String temp = sqlStr.toUpperCase();
		// The search starts at length minus suffixLength, where the text after the keywords began;
		// if the name is not found there, the upper-cased name is returned as it is.
		if (tableName != null && temp.indexOf(tableName, temp.length() - suffixLength) != -1) {
			final int index = temp.indexOf(tableName, temp.length() - suffixLength);
			tableName = sqlStr.substring(index, index + tableName.length());
		}
		
		return tableName;
	}

	/**
	 * A Blob becomes its whole byte[], a Clob its whole String and a BigDecimal a double; any
	 * other value, null included, passes through. If reading a LOB throws SQLException, the error
	 * is logged and the LOB object itself is returned.
	 */
	public static Object handleObjectValueFromDB(Object dbValue) {
		Object returnVal = dbValue;
		if (dbValue != null) {
			if (dbValue instanceof Blob) {
				Blob blobVal = (Blob) dbValue;
				try {
					long length = blobVal.length();
					// JDBC LOB positions are 1-based, and the length is cast to int for getBytes.
					returnVal = blobVal.getBytes(1L, (int) length);
				} catch (SQLException e) {
					Object[] parameter = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = blobVal.toString();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_BLOB_OBJECT_VALUE_EXCEPTION, parameter);
					}
				}

			} else if (dbValue instanceof Clob) {
				Clob clobVal = (Clob) dbValue;
				long length = 0L;
				try {
					length = clobVal.length();
					returnVal = clobVal.getSubString(1L, (int) length);
				} catch (SQLException e) {
					Object[] parameter = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = clobVal.toString();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_CLOB_OBJECT_VALUE_EXCEPTION, parameter);
					}
				}
			} else if(dbValue instanceof BigDecimal) {
				BigDecimal decimalVal = (BigDecimal) dbValue;
				// doubleValue keeps only about 15 to 17 significant digits, so
				// 12345678901234567890 comes back as 1.2345678901234567E19.
				returnVal = decimalVal.doubleValue();
			}
		}
		return returnVal;
	}
	
	
	/**
	 * Shapes values for a text result: Blob and byte[] become Base64 strings, Clob a String,
	 * BigDecimal a double, and a Boolean becomes 1 or 0 when dataType is "Int" in any case,
	 * staying a Boolean otherwise. dataType is read only for Boolean values, where a null dataType
	 * throws.
	 */
	public static Object handleObjectValueForCustomRPC(Object dbValue, String dataType) {		
		Object returnVal = dbValue;
		if (dbValue != null) {
			if (dbValue instanceof Blob) {
				Blob blobVal = (Blob) dbValue;
				InputStream in = null;

				try {
					in = blobVal.getBinaryStream();
					byte[] bytes = IOUtils.toByteArray(in);
					returnVal = Base64.getEncoder().encodeToString(bytes);

				} catch (SQLException | IOException e) {
					Object[] parameter = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = blobVal.toString();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_BLOB_OBJECT_VALUE_EXCEPTION, parameter);
					}
				} finally {
					IOUtils.closeQuietly(in);
				}

			} else if (dbValue instanceof Clob) {
				Clob clobVal = (Clob) dbValue;
				long length = 0L;
				try {
					length = clobVal.length();
					returnVal = clobVal.getSubString(1L, (int) length);
				} catch (SQLException e) {
					Object[] parameter = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = clobVal.toString();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_CLOB_OBJECT_VALUE_EXCEPTION, parameter);
					}
				}
			} else if (dbValue instanceof BigDecimal) {
				BigDecimal decimalVal = (BigDecimal) dbValue;
				returnVal = decimalVal.doubleValue();
			} else if (dbValue instanceof byte[]) {				
				byte[] byteValue = (byte[]) dbValue;
				returnVal = Base64.getEncoder().encodeToString(byteValue);
			} else if (dbValue instanceof Boolean && dataType.equalsIgnoreCase("Int")) {
				if ((Boolean) dbValue) {
					returnVal = 1;
				} else {
					returnVal = 0;
				}
			} else if (dbValue instanceof Boolean) {
				// Gives a Boolean equal to the input.
				returnVal = Boolean.parseBoolean(dbValue.toString());
			}
		}
		return returnVal;
	}

	/**
	 * Returns the name from a call escape ("{call p(?)}", "{?= call p}", "call p()") or from
	 * "SELECT f(...)", else null. For call syntax the name runs from the first non-space after
	 * CALL up to the next '(' or, with none, the next '}'. Example: "{call Pkg.Proc (?)}" gives
	 * idxStart 6 and idxEnd 15, so "Pkg.Proc ", which the final trim cuts to "Pkg.Proc".
	 */
	public static String parseProcedureName(String sqlStr) {
		String procedureName = null;
		if (sqlStr != null && !sqlStr.isEmpty()) {
			
			final String upperCaseSqlStr = sqlStr.toUpperCase();
			int idxStart = -1;
			if (upperCaseSqlStr.startsWith("{CALL")
					|| upperCaseSqlStr.startsWith("{?")
					|| upperCaseSqlStr.startsWith("CALL")) {
				// The first CALL in the text; for "{? = call p}" that is the keyword after the
				// return placeholder.
				idxStart = upperCaseSqlStr.indexOf("CALL");
				idxStart += 4;
			}
			if (idxStart != -1) {
				// Skips only space characters, not tabs or newlines.
				while (upperCaseSqlStr.charAt(idxStart) == ' ')
					idxStart++;
				int idxEnd = upperCaseSqlStr.indexOf('(', idxStart + 1);
				if (idxEnd != -1) {
					procedureName = sqlStr.substring(idxStart, idxEnd);
				} else {
					idxEnd = upperCaseSqlStr.indexOf('}', idxStart + 1);
					if (idxEnd != -1) {
						procedureName = sqlStr.substring(idxStart, idxEnd);
					}
				}
			}
			
			// The name is the text between SELECT and the first '(' after index 7, trimmed:
			// "select dbo.fn(1)" gives "dbo.fn". A SELECT with no '(' leaves the name null.
			if (upperCaseSqlStr.startsWith("SELECT")) {
				idxStart = "SELECT".length();
				
				final int idxEnd = upperCaseSqlStr.indexOf("(", idxStart + 1);
				if (idxEnd != -1) {
					procedureName = sqlStr.substring(idxStart, idxEnd).trim();
				}
			}

		}
		
		final String temp = sqlStr.toUpperCase();
		if (procedureName != null && temp.indexOf(procedureName) != -1) {
			final int index = temp.indexOf(procedureName);
			procedureName = sqlStr.substring(index, index + procedureName.length());
		}
		
		// null when none of the forms above matched.
		return procedureName == null ? null : procedureName.trim();
	}

	
	/**
	 * Finds the name by the same rules as parseProcedureName and swaps in newProceduceName,
	 * returning the trimmed SQL, or null when no name is found. Only the first occurrence of the
	 * name text is replaced: "{call old_p(?)}" with "new_p" gives "{call new_p(?)}". For call
	 * syntax the cut name can end in spaces before '(', and these are replaced too, so "{call P
	 * (?)}" gives "{call X(?)}".
	 */
	public static String modifyProcNameInSQL(String sqlStr,String newProceduceName) {
		String procedureName = null;
		String sql = null;
		if (sqlStr != null && !sqlStr.isEmpty()) {
			
			final String upperCaseSqlStr = sqlStr.toUpperCase();
			int idxStart = -1;
			if (upperCaseSqlStr.startsWith("{CALL")
					|| upperCaseSqlStr.startsWith("{?")
					|| upperCaseSqlStr.startsWith("CALL")) {
				idxStart = upperCaseSqlStr.indexOf("CALL");
				idxStart += 4;
			}
			if (idxStart != -1) {
				while (upperCaseSqlStr.charAt(idxStart) == ' ')
					idxStart++;
				int idxEnd = upperCaseSqlStr.indexOf('(', idxStart + 1);
				if (idxEnd != -1) {
					procedureName = sqlStr.substring(idxStart, idxEnd);
					// Both arguments are quoted for regex handling, so '.', '$' or '\' in either
					// are taken literally.
					sql = sqlStr.replaceFirst(Pattern.quote(procedureName), Matcher.quoteReplacement(newProceduceName));
				} else {
					idxEnd = upperCaseSqlStr.indexOf('}', idxStart + 1);
					if (idxEnd != -1) {
						procedureName = sqlStr.substring(idxStart, idxEnd);
						sql = sqlStr.replaceFirst(Pattern.quote(procedureName), Matcher.quoteReplacement(newProceduceName));
					}
				}
			}
			
			if (upperCaseSqlStr.startsWith("SELECT")) {
				idxStart = "SELECT".length();
				
				final int idxEnd = upperCaseSqlStr.indexOf("(", idxStart + 1);
				if (idxEnd != -1) {
					procedureName = sqlStr.substring(idxStart, idxEnd).trim();
					sql = sqlStr.replaceFirst(Pattern.quote(procedureName), Matcher.quoteReplacement(newProceduceName));
				}
			}
		}
	
		return sql == null ? null : sql.trim();
	}

	/**
	 * Puts escapeStr before every '_' so a LIKE pattern matches underscores literally: "MY_TAB"
	 * with escape "\" gives "MY\_TAB". Null or blank srcStr, null escapeStr, and text with no '_'
	 * come back unchanged; '%' is not escaped.
	 */
	public static String generateSearchPattern(String srcStr,
			String escapeStr) {
		if (srcStr == null || srcStr.trim().length() == 0) {
			return srcStr;
		}
		if (escapeStr == null) {
			return srcStr;
		}

		StringBuilder patternStr = new StringBuilder();
		final char escapeChar = '_';
		int startPos = 0;
		int endPos = srcStr.indexOf(escapeChar);
		if (endPos == -1) {
			return srcStr;
		}
		// Each pass copies the text up to the next '_', then the escape and the '_', and moves
		// startPos past it; the tail is appended after the loop.
		while (endPos != -1) {
			patternStr.append(srcStr.substring(startPos, endPos)); 
			patternStr.append(escapeStr); 
			patternStr.append(escapeChar); 
			startPos = endPos + 1; 
			endPos = srcStr.indexOf(escapeChar, startPos); 
		}
		patternStr.append(srcStr.substring(startPos)); 
		return patternStr.toString();
	}
	
	/**
	 * "_" has no special meaning as a regex, so every underscore is doubled: "A_B" becomes "A__B".
	 */
	public static String repeatUnderScore(String string) {
		return string.replaceAll("_", "__");
	}
	
	/**
	 * Pairs are taken left to right, so three underscores become two: "A___B" gives "A__B".
	 */
	public static String removeUnderScore(String string) {
		return string.replaceAll("__", "_");
	}
	
	  /**
	   * Takes a connection from the shared resource's JDBC pool; on Oracle with client info turned
	   * on it then runs dbms_application_info.set_client_info with the text from
	   * generateClientInfo. A SQLException during this setup closes the connection before it is
	   * rethrown, with any close failure attached as suppressed, so the caller does not get a
	   * half-prepared connection back.
	   */
	  public static Connection createConnection(ADBPluginConnectionResource sharedResourceobject) throws SQLException {

			final Connection conn = sharedResourceobject.getJDBCResource().getConnection();
			
			try {
				// Exact match on the upper-cased product name; other databases skip the
				// client-info step.
				if (conn.getMetaData().getDatabaseProductName().toUpperCase().equals("ORACLE")) {
					
					if (sharedResourceobject.isClientInfo()) {
						CallableStatement setClientInfoProc = conn
								.prepareCall("{call dbms_application_info.set_client_info( ? )}");
						String clientInfo = generateClientInfo();
						try {
							setClientInfoProc.setString(1, clientInfo);
							setClientInfoProc.execute();
						} finally {
							// Closed in finally so the statement is released even when execute
							// fails.
							setClientInfoProc.close();
						}
						
						if(ADBPluginLoggingHelper.activityLogger.isInfoEnabled()) {
							ADBPluginLoggingHelper.activityLogger.info(ADBPluginMessageBundle.ADB_DATABASE_SET_ORACLE_CLIENT_INFO_MSG,new Object[] { clientInfo});
						}
					}
				}
			} catch (SQLException e) {
				try {
					conn.close();
				} catch (SQLException closeEx) {
					e.addSuppressed(closeEx);
				}
				throw e;
			}
			
			return conn;
	    }
 
	 /**
	  * Builds "ADB" plus "_" and the value of each set system property among bw.appnode,
	  * bw.appspace and bw.domain, in that order; with only bw.domain=D set it gives "ADB_D".
	  */
	 private static String generateClientInfo() {
		String clientInfo = "ADB";
		if (System.getProperty("bw.appnode") != null) {
			clientInfo += "_" + System.getProperty("bw.appnode");
		}		
		if (System.getProperty("bw.appspace") != null) {
			clientInfo += "_" + System.getProperty("bw.appspace");
		}		
		if (System.getProperty("bw.domain") != null) {
			clientInfo += "_" + System.getProperty("bw.domain");
		}		
		return clientInfo;
	}
	/**
	 * Adds data's toString bytes, in the platform default charset, to opaqExcpADBColumnValues: as
	 * a Blob made on the connection, or as the raw byte[] on Teradata. A SQLException is logged
	 * and rethrown as a DBSQLException built for this connection.
	 */
	public static void convertDataToBLOB(InputData data, List<Object> opaqExcpADBColumnValues,DBConnection dbConnection)
			throws DBSQLException {
		try {
			byte[] byteContent = data.toString().getBytes();
			if (dbConnection.getDbmsType() != DBMSType.TIB_TERADATA_DBMS) {
				Blob blob;
				blob = dbConnection.getConnection().createBlob();
				// Blob positions are 1-based, so this writes from the first byte.
				blob.setBytes(1, byteContent);
				opaqExcpADBColumnValues.add(blob);

			} else {
				opaqExcpADBColumnValues.add(byteContent);
			}

		} catch (SQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = e.getMessage();
			parameter[1] = data.toString();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_CONVERT_DATA_TO_BLOB_EXCEPTION,
						parameter);
			}
			throw DBUtil.generateDBSQLException(e, dbConnection);
		}
	}
	  /**
	   * Splits on commas without trimming, so "A, B" gives "A" and " B"; null or empty gives an
	   * empty ArrayList. A non-empty result comes from Arrays.asList and is fixed-size, so add or
	   * remove on it throws.
	   */
	  public static List<String> convertStringToList(String schemaString){
		  List<String> schemaList = new ArrayList<String> ();  
			 if (!StringUtils.isEmpty(schemaString)) {    
			    String[] schemaArray = schemaString.split(",");
			    schemaList = Arrays.asList(schemaArray);
			 }
		  return schemaList;
	  }
	  
		/**
		 * Converts a value by its declared type name, in any case, to the Java type used for it:
		 * numeric names give Double, except SQL Server INT and DB2 NUMERIC, which give Integer;
		 * small integer types give Integer; LONG and BIGINT give Long; binary types, TIMESTAMP and
		 * MySQL BIT are Base64-decoded to byte[]. Unknown names return value unchanged. Parsing
		 * reads value.toString(), so a null value or a malformed number throws.
		 */
		public static Object convertDataType(DBConnection dbConn, String type, Object value) {
			switch (type.toUpperCase()) {
			case "SMALLMONEY":
			case "FLOAT":
			case "NUMERIC":
			case "MONEY": 
			case "DECIMAL":
			case "DOUBLE":
			case "REAL":
			case "INT4":
			case "INT":
			case "INTEGER":
			case "NUMBER":
			case "DOUBLE PRECISION": {
				// Example: type "int" with value "42" gives Integer 42 on SQL Server but Double
				// 42.0 on Oracle.
				if ((dbConn.getDbmsType().equals(DBMSType.TIB_SQLSERVER_DBMS) && type.toUpperCase().equals("INT"))
						|| (dbConn.getDbmsType().equals(DBMSType.TIB_DB2) && type.toUpperCase().equals("NUMERIC")))
					return Integer.valueOf(value.toString());
				return Double.valueOf(value.toString());
			}

			case "SMALLINT":
			case "MEDIUMINT":
			case "TINYINT UNSIGNED":
			case "TINYINT":
			case "SMALLINT UNSIGNED":
			case "MEDIUMINT UNSIGNED":
			case "BIT":
			// On MySQL a BIT value is Base64-decoded to bytes; on other databases BIT parses as an
			// Integer, so "1" gives 1.
			if (dbConn.getDbmsType().equals(DBMSType.TIB_MYSQL_DBMS) && type.toUpperCase().equals("BIT"))
			        return Base64.getDecoder().decode(value.toString());
			    return Integer.valueOf(value.toString());
			
			
			case "LONG" :
				return Long.valueOf(value.toString());
			case "RAW" :
			case "LONG RAW" :
			case "BLOB" :
			case "BINARY" :
			case "BASE64BINARY" :
			case "VARBINARY" :
			case "TINYBLOB":
			case "LONGBLOB":
			case "MEDIUMBLOB":
			case "BYTEA": 
			case "TIMESTAMP":
				return Base64.getDecoder().decode(value.toString());
			case "BIGINT": 
				return Long.valueOf(value.toString());
			default:
				return value;
			}
		} 

	/**
	 * The schema that unqualified names fall in: the shared resource's default schema, else the
	 * JDBC user; on MySQL the connection's catalog.
	 */
	public static String getDefaultUser(ADBPluginConnectionResource sharedResource, DBConnection dbConn, BWDataSource dataSource) {
		String defaultUser = sharedResource.getDefaultSchema();
		if (StringUtils.isEmpty(defaultUser)) {
			defaultUser = dataSource.getUsername();
		}
		// On MySQL, found by an exact, case-sensitive product-name match, the catalog replaces the
		// schema or user even when a default schema is set. A SQLException here is ignored,
		// leaving the earlier value.
		try {
			Connection conn = dbConn.getConnection();
			if ("MySQL".equals(conn.getMetaData().getDatabaseProductName())) {
				defaultUser = conn.getCatalog();
			}
		} catch (SQLException e) {
		}
		return defaultUser;
	}

	/**
	 * The value of property name=value in a JDBC URL whose properties are split by separator, or
	 * null when the URL does not hold it.
	 */
	public static String getPropertyValueFromURL(String url, String name, boolean ignoreCase, String separator) {
		if (url == null) {
			return null;
		}
		String key = name + "=";
		int start = ignoreCase ? url.toLowerCase().indexOf(key.toLowerCase()) : url.indexOf(key);
		if (start < 0) {
			return null;
		}
		start += key.length();
		int end = url.indexOf(separator, start);
		// With no later separator the value runs to the end of the URL.
		return end < 0 ? url.substring(start) : url.substring(start, end);
	}
}
