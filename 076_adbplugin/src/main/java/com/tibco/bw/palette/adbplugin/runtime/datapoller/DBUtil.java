package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.util.DateTimePatternUtil;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class is a utility class for frequently used functions
 */

public class DBUtil {

	/**
	 * The condition 1>9 is never true, so these queries return no rows and only show that the
	 * connection can run a statement.
	 */
	public final static String ORACLE_TEST_STRING = "select 1 from dual where 1>9";
	public final static String SQLSERVER_TEST_STRING = "SELECT 1 WHERE 1>9";
	public final static String DB2UDB_TEST_STRING = "SELECT TABNAME FROM SYSCAT.TABLES WHERE 1>9";
	public final static String DB2OS390_TEST_STRING = "SELECT 1 FROM sysibm.sysdummy1 WHERE 1>9";
	public final static String DB2AS400_TEST_STRING = "SELECT TABLE_NAME FROM QSYS2.SYSTABLES WHERE 1>9";

	public static final String DEFAULT_TEST_STRING = "SELECT 1";

	/**
	 * Generate a DBSQLException that contains connection status and reconnect info
	 * 
	 * @param sqle
	 * @param dbConn
	 * @return
	 */
	public static DBSQLException generateDBSQLException(SQLException sqle, DBConnection dbConn) {
		DBSQLException dbSQLExp = new DBSQLException(sqle);
		// The connection is probed on every failure. When the probe fails, the exception is
		// flagged TORECONNECT.
		dbSQLExp.setConnected(dbConn.testConnection());
		if (!dbSQLExp.isConnected())
			dbSQLExp.setErrorStatus("TORECONNECT");
		return dbSQLExp;
	}

	public static String getTestConnectionString(DBMSType dbmsType, String db2Type) {
		String testConnStr = null;

		switch (dbmsType) {
		case TIB_ORACLE_DBMS:
		// MySQL shares the Oracle query, which reads from the DUAL table.
		case TIB_MYSQL_DBMS:
			testConnStr = ORACLE_TEST_STRING;
			break;
		case TIB_SQLSERVER_DBMS:
		case TIB_SYBASE_DBMS:
		case TIB_PROGRESS_DBMS:
			testConnStr = SQLSERVER_TEST_STRING;
			break;
		case TIB_DB2:
			// db2Type must be non-null here. An unrecognized DB2 type leaves the result null.
			if (db2Type.equals("OS390")) {
				testConnStr = DB2OS390_TEST_STRING;
			} else if (db2Type.equals("AS400")) {
				testConnStr = DB2AS400_TEST_STRING;
			} else if (db2Type.equals("UDB")) {
				testConnStr = DB2UDB_TEST_STRING;
			}
			break;
		default:
			testConnStr = DEFAULT_TEST_STRING;
		}

		return testConnStr;
	}

	public static String adjustTableNameForPostgre(String tableName) {

		// Null or blank names are returned as given.
		if (tableName != null && !"".equals(tableName.trim())) {
			String tableIdName=tableName;
			// Each dot-separated part is quoted on its own when it has an upper-case letter, so
			// "MySchema.orders" becomes "\"MySchema\".orders". The split collapses runs of dots
			// into one and drops trailing dots.
			if (tableName.contains(".")) {
				// quote each qualified part that contains upper case characters
				String[] array = tableName.split("\\.+");
				tableIdName = "";
				for (int i = 0; i < array.length; i++) {
					for (int j = 0; j < array[i].length(); j++) {
						if (Character.isUpperCase(array[i].charAt(j))) {
							array[i] = "\"" + array[i] + "\"";
							break;
						}
					}
					if (i != array.length - 1) {
						tableIdName = tableIdName.concat(array[i] + ".");
					} else {
						tableIdName = tableIdName.concat(array[i]);
					}
				}
				return tableIdName;
			}

				for (int i = 0; i < tableIdName.length(); i++) {
					if (Character.isUpperCase(tableIdName.charAt(i))) {
						tableIdName = "\"" + tableIdName + "\"";
						break;
					}
				}

			return tableIdName;

		}
		return tableName;

	}

	/**
	 * Qualifies the table name with the default schema when it has no qualifier,
	 * otherwise maps its schema to the runtime schema
	 * 
	 * @param tableName
	 * @param dbmsType
	 * @param sharedResourceobject
	 * @param runtimeSchemaMapping
	 * @return
	 */
	public static String adjustQualifierForTableName(String tableName, DBMSType dbmsType, ADBPluginConnectionResource sharedResourceobject, Map<String, String> runtimeSchemaMapping) {
		if (tableName.indexOf(".") != -1) {
			tableName = replaceWithRuntimeSchema(tableName, runtimeSchemaMapping);

		} else if (StringUtils.isNotEmpty(sharedResourceobject.getDefaultSchema())) {
			tableName = sharedResourceobject.getDefaultSchema() + "." + tableName;
		}
		// Quoting runs after qualification, so a default schema containing upper case is quoted
		// too.
		return adjustTableNameForPostgre(tableName, dbmsType);

	}

	private static String replaceWithRuntimeSchema(String tableName, Map<String, String> runtimeSchemaMapping) 
	{
		if (tableName.indexOf(".") != -1) 
		{
			String schema = tableName.substring(0, tableName.indexOf('.'));
			String runtimeSchema = runtimeSchemaMapping.get(schema);
			if (runtimeSchema != null) {
				// Only the part before the first dot is looked up. With DEV mapped to PROD,
				// "DEV.orders" becomes "PROD.orders", and an unmapped schema leaves the name
				// unchanged. replaceFirst treats the schema as a regular expression.
				return tableName.replaceFirst(schema, runtimeSchema);
			}
		}

		return tableName;
	}
	
	public static String adjustTableNameForPostgre(String tableName, DBMSType dbmsType) 
	{
       // Quoting is applied only for TIB_PROGRESS_DBMS. Every other type gets the name back
       // unchanged.
       if(DBMSType.TIB_PROGRESS_DBMS.equals(dbmsType)) 
    	   return adjustTableNameForPostgre(tableName); 
		return tableName;
	}
	
	public static boolean hasUpperCaseCharacter(String value) 
	{
		for (int i = 0; i < value.length(); i++) {
             if (Character.isUpperCase(value.charAt(i))) {
                return true;
             }
       }
		return false;
	}
	
	public static List<String> adjustColumnNames(List<String> columnList, DBMSType dbmsType){
		List<String> columns =new ArrayList<String>();
		if(DBMSType.TIB_PROGRESS_DBMS.equals(dbmsType)) 
	    	 {
			for(int i =0;i<columnList.size();i++)
			{
				String columnName =columnList.get(i);
				
				if(hasUpperCaseCharacter(columnName)) 
					{
		        	columns.add("\""+ columnName + "\"");
		        	}
				else
		        	columns.add(columnName);
				
				}
			return columns;
	    	  }
		// Other DBMS types get the caller's own list back, not a copy. Only the Progress branch
		// builds a new list.
		return columnList;
	}

	/**
	 * Method to get the a Date Object
	 * 
	 * @param pattern
	 *            : date pattern
	 * @param dateStr
	 *            : date string
	 * @param isBC
	 *            : flag to indicate whether bc date
	 * @return : a Date object
	 * @throws SQLException
	 */
	public static Object getDateObject(String pattern, String dateStr, boolean isBC) throws SQLException {
		Date date = null;
		// A fresh SimpleDateFormat per call keeps parsing off shared state. Parsing is lenient by
		// default, so out-of-range fields roll over instead of failing.
		DateFormat df = new SimpleDateFormat(pattern);
		try {
			date = new Date(df.parse(dateStr).getTime());

			if (isBC) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// ERA 0 is BC in the Gregorian calendar. Day, month and year stay as parsed; only
				// the era flips.
				calendar.set(Calendar.ERA, 0);
				date = new Date(calendar.getTime().getTime());
			}

		} catch (ParseException e) {
			throw new SQLException(e.getMessage());
		}
		return date;
	}

	/**
	 * 
	 * @param pattern
	 *            : date pattern
	 * @param timeStr
	 *            : time string
	 * @param isBC
	 *            : flag to indicate whether bc time
	 * @return : a Time
	 * @throws SQLException
	 */
	public static Object getTimeObject(String pattern, String timeStr, boolean isBC) throws SQLException {
		Time time = null;
		DateFormat df = new SimpleDateFormat(pattern);
		try {
			time = new Time(df.parse(timeStr).getTime());

			if (isBC) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(time);
				calendar.set(Calendar.ERA, 0);
				time = new Time(calendar.getTime().getTime());
			}
		} catch (ParseException e) {
			Object[] parameter = new Object[1];
			parameter[0] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_TIME_PARSE_EXCEPTION, parameter);
			}
			throw new SQLException(e.getMessage());
		}
		return time;
	}

	/**
	 * 
	 * @param pattern
	 *            : time stamp pattern
	 * @param timestampStr
	 *            : time stamp String
	 * @param isBC
	 *            : flag to indicate whether bc time
	 * @return : a Timestamp, or the input string if it cannot be converted
	 * @throws SQLException
	 */

	public static Object getTimestampObject(String pattern, String timestampStr, boolean isBC) throws SQLException {

		DateFormat dfm = null;
		Timestamp timestamp = null;
		try {

			dfm = new SimpleDateFormat(pattern);
			java.util.Date timeDate = null;
			try {
				timeDate = dfm.parse(timestampStr);
			} catch (ParseException parseExp) {
				// try with default pattern
				if (!(pattern.equalsIgnoreCase("yyyy-MM-dd HH:mm:ss.S"))) {
					dfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
					// The fallback runs only when the caller's pattern is not the default. A parse
					// failure here still escapes as ParseException and becomes an SQLException
					// below.
					timestampStr = DateTimePatternUtil.getTimeStampString(timestampStr);
					timeDate = dfm.parse(timestampStr);

				} else {
					throw parseExp;
				}

			}
			timestamp = new Timestamp(timeDate.getTime());
			boolean isDefaulPattern = ("yyyy-MM-dd HH:mm:ss.S".equals(pattern)
					|| "yyyy-MM-dd HH:mm:ss".equals(pattern));
			// with a default pattern, prefer the exact JDBC timestamp value when the parsed one differs
			if (!timestampStr.equals(timestamp.toString()) && isDefaulPattern) {
				// With the ".S" pattern, SimpleDateFormat reads the whole fraction as
				// milliseconds. A fraction of ".123456" is therefore taken as 123456 ms, which
				// shifts the time by about two minutes, while Timestamp.valueOf reads it as a
				// fraction of a second and keeps the nanoseconds. Timestamp.toString appends ".0"
				// when there is no fraction, so input without a fraction also takes this branch
				// and gives the same instant.
				timestamp = Timestamp.valueOf(timestampStr);
			}

			if (isBC) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(timestamp);
				calendar.set(Calendar.ERA, 0);
				timestamp = new Timestamp(calendar.getTime().getTime());
			}

		} catch (ParseException e) {
			throw new SQLException(e.getMessage());
		} catch (Exception e) {
			// Any failure other than a parse error returns the input as a String instead of
			// throwing. Examples are an invalid pattern or text that Timestamp.valueOf rejects. If
			// the fallback ran, this is the string already rewritten by DateTimePatternUtil.
			// Callers must handle both return types.
			return timestampStr;

		}
		return timestamp;

	}

	public static int mapDBSpecificType(String typeName) {
		// maps a database type name to its JDBC type, Types.NULL if unknown
		int sqlType = Types.NULL;
		if ((typeName == null) || (typeName.isEmpty())) {
			return sqlType;
		} else if (typeName.equalsIgnoreCase("BLOB")) {
			sqlType = Types.BLOB;
		} else if (typeName.equalsIgnoreCase("CLOB")) {
			sqlType = Types.CLOB;
		} else if (typeName.toUpperCase().startsWith("NVARCHAR")) {
			// This is a prefix match, so "NVARCHAR2" or "NVARCHAR(50)" map to NVARCHAR. The other
			// names must match exactly, ignoring case.
			sqlType = Types.NVARCHAR;
		} else if (typeName.equalsIgnoreCase("NCLOB")) {
			sqlType = Types.NCLOB;
		} else if (typeName.equalsIgnoreCase("NCHAR")) {
			sqlType = Types.NCHAR;
		}
		return sqlType;
	}

	/**
	 * To check for date datatype
	 * 
	 * @param type
	 * @return
	 */
	public static boolean checkDateTimeDatatype(String type) {
		boolean isDateTimeType = false;
		// Only these four names match, ignoring case. A null type throws NullPointerException.
		switch (type.toUpperCase()) {
		case "DATE":
		case "TIME":
		case "DATETIME":
		case "TIMESTAMP":
			isDateTimeType = true;
			break;
		}
		return isDateTimeType;
	}

	/**
	 * input wildcard string and escape string, return quoted string needed for
	 * catalog function
	 * 
	 * @param srcStr
	 * @param escapeStr
	 * @return
	 */
	public static String generateSearchPattern(String srcStr, String escapeStr) {
		if ((srcStr == null) || (srcStr.trim().length() == 0))
			return srcStr;
		
		if (escapeStr == null) // escape character not supported
			return srcStr;

		StringBuilder patternStr = new StringBuilder();
		// Only '_' is escaped, and '%' stays a wildcard. With the escape string "\", "MY_TAB"
		// becomes "MY\_TAB".
		char escapedChar = '_'; // only the underscore is escaped
		int startPos = 0;
		int endPos = srcStr.indexOf(escapedChar);
		if (endPos == -1)
			return srcStr;

		while (endPos != -1) {
			patternStr.append(srcStr.substring(startPos, endPos));
			patternStr.append(escapeStr);
			patternStr.append(escapedChar);
			startPos = endPos + 1;
			endPos = srcStr.indexOf(escapedChar, startPos);
		}

		patternStr.append(srcStr.substring(startPos));
		return patternStr.toString();
	}

	/**
	 * find procedure name in sql string
	 */
	public static String parseProcedureName(String sqlStr) {
		String procedureName = null;

		if ((sqlStr == null) || sqlStr.isEmpty())
			return null;

		// Parse the SQL String
		String upperCaseSqlStr = sqlStr.toUpperCase();
		int idxStart = -1;

		// ODBC sql string
		if (upperCaseSqlStr.startsWith("{CALL") || upperCaseSqlStr.startsWith("{?")) {
			// Matches both "{call p(?)}" and "{? = call p(?)}". The name starts 4 characters after
			// CALL, with the blanks skipped below. A brace followed by a space, as in "{ call", is
			// not recognized.
			idxStart = upperCaseSqlStr.indexOf("CALL");
			idxStart += 4;
		}

		// skip the blanks before the procedure name
		if (idxStart != -1) {
			while (upperCaseSqlStr.charAt(idxStart) == ' ') {
				idxStart++;
			}

			int idxEnd = upperCaseSqlStr.indexOf('(', idxStart + 1);
			if (idxEnd != -1) {
				procedureName = sqlStr.substring(idxStart, idxEnd);
			} else {
				// no argument list, the name ends at the closing brace
				idxEnd = upperCaseSqlStr.indexOf('}', idxStart + 1);
				if (idxEnd != -1)
					procedureName = sqlStr.substring(idxStart, idxEnd);
			}
		}

		// This is checked after the ODBC form, so for a SELECT statement this result wins. For
		// example, "select fn(1)" gives "fn". Without an opening parenthesis no name is found.
		if (upperCaseSqlStr.startsWith("SELECT")) {
			// select procedure-identifier(argument-list)
			idxStart = 6;
			int idxEnd = upperCaseSqlStr.indexOf("(", idxStart + 1);
			if (idxEnd != -1)
				procedureName = sqlStr.substring(idxStart, idxEnd).trim();
		}

		// mantain the case of procedure name
		String temp = sqlStr.toUpperCase();
		if (procedureName != null && temp.indexOf(procedureName) != -1) {
			int index = temp.indexOf(procedureName);
			procedureName = sqlStr.substring(index, index + procedureName.length());
		}

		return procedureName == null ? null : procedureName.trim();
	}

	/**
	 * Generate SQL string according to DBMS type and Table Hints
	 * 
	 * @param SQLTemplate
	 * @param dbConn
	 * @param dbTableName full cached table name eg catalog.user.tablename
	 * @param adbPubCatalog
	 * @return
	 */
	public static String generateSQLString(String SQLTemplate, DBConnection dbConn, String dbTableName,
			ADBPublicationCatalog adbPubCatalog) {
		String hintValue = getTableHint(dbTableName, dbConn, adbPubCatalog);
		String sSQLStr = null;
		if (dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
			// The template has three %s slots: a hint before the table name (Oracle), the table
			// name, and a hint after it (SQL Server). The unused hint slot gets "".
			sSQLStr = String.format(SQLTemplate, hintValue, dbTableName, "");
		} else if (dbConn.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS) {
			sSQLStr = String.format(SQLTemplate, "", dbTableName, hintValue);
		} else {
			sSQLStr = String.format(SQLTemplate, "", dbTableName, "");
		}
		return sSQLStr;
	}

	/**
	 * Generate SQL string according to DBMS type and Table Hints
	 * 
	 * @param dbTableName full cached table name eg catalog.user.tablename
	 * 
	 */
	public static String generateSQLString(String SQLTemplate, DBConnection dbConn, String dbTableName, String whereClause,
			ADBPublicationCatalog adbPubCatalog) {
		String hintValue = getTableHint(dbTableName, dbConn, adbPubCatalog);
		String sSQLString = null;
		if (dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
			sSQLString = String.format(SQLTemplate, hintValue, dbTableName, "", whereClause);
		} else if (dbConn.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS) {
			sSQLString = String.format(SQLTemplate, "", dbTableName, hintValue, whereClause);
		} else {
			sSQLString = String.format(SQLTemplate, "", dbTableName, "", whereClause);
		}
		// With an empty where clause, a trailing upper-case WHERE is cut off. A lower-case "where"
		// is left in place.
		if (whereClause == null || "".equals(whereClause.trim())) {
			String tempSQL = sSQLString.trim();
			if (tempSQL.endsWith("WHERE")) {
				tempSQL = tempSQL.substring(0, tempSQL.length() - 5);
				sSQLString = tempSQL;
			}
		}
		return sSQLString;
	}

	/**
	 * 
	 * @param tableName fully qualified table name e.g catalog.schemaname.tablename
	 * @param dbConn
	 * @param adbPubCatalog
	 * @return
	 */
	public static String getTableHint(String tableName, DBConnection dbConn, ADBPublicationCatalog adbPubCatalog) {
		String hintVal = null;
		// The hint map is keyed by the full table name exactly as passed. Other DBMS types always
		// get "".
		if (dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS || dbConn.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS)
			hintVal = adbPubCatalog.getTableHintMap().get(tableName);

		return (hintVal == null ? "" : hintVal);
	}

	// Increase the sequence with an offset
	public static String increaseADBSequence(String sBase, int size) {
		String sTop = null;
		// Throws NumberFormatException if sBase is not a decimal long. For example, "999" with
		// size 5 gives "1004". A negative size counts down, and a sum past Long.MAX_VALUE wraps to
		// a negative value.
		long nBase = Long.parseLong(sBase);
		long nTop = nBase + size;
		sTop = String.valueOf(nTop);

		return sTop;
	}
}
