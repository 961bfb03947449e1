/*
 * Keeps a static registry of database column types whose bound values are wrapped in an SQL
 * expression instead of a bare placeholder, and finds which columns of a table need that. The
 * static block fills ALL_HANDLE_DATATYPE first and then copies each entry's database into
 * ALL_HANDLE_DBMS. checkIfNeedReplaceSQL uses that database list to return early, then matches
 * column type names against the registry.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBReplaceHandle {
	public static final ArrayList<DBReplaceHandle> ALL_HANDLE_DATATYPE = new ArrayList<DBReplaceHandle>();
	public static final ArrayList<DBMSType> ALL_HANDLE_DBMS = new ArrayList<DBMSType>();
	private DBMSType dbType;
	private String dataTypeName;
	private String replaceString;
	static {
		//XMLTYPE
		DBReplaceHandle oracle_xmltype = new DBReplaceHandle(DBMSType.TIB_ORACLE_DBMS, "XMLTYPE", "xmltype(?)");
		ALL_HANDLE_DATATYPE.add(oracle_xmltype);
		
		// Runs after the adds above, so entries added to ALL_HANDLE_DATATYPE later are not
		// mirrored into ALL_HANDLE_DBMS.
		for (int size = 0; size < ALL_HANDLE_DATATYPE.size(); size++) {
			ALL_HANDLE_DBMS.add(ALL_HANDLE_DATATYPE.get(size).dbType);
		}
	}


	/**
	 * private constructor
	 */
	private DBReplaceHandle(DBMSType dataBaseType, String dataBaseTypeName, String replace) {
		this.dbType = dataBaseType;
		this.dataTypeName = dataBaseTypeName;
		this.replaceString = replace;
	}

	public DBMSType getDbType() {
		return dbType;
	}

	public String getDataTypeName() {
		return dataTypeName;
	}

	public String getReplaceString() {
		return replaceString;
	}

	/**
	 * Returns an empty map without reading metadata when the connection's database has no
	 * registered type. Otherwise metadata comes straight from the connection, not from any cache,
	 * and each column whose upper-cased type name is registered maps to its replacement; for
	 * example an Oracle column DOC of type xmltype maps DOC to xmltype(?).
	 */
	public static HashMap<String, String> checkIfNeedReplaceSQL(DBConnection conn, String tableName) throws DBSQLException {
		HashMap<String, String> handleNames = new HashMap<>();
		if (ALL_HANDLE_DBMS.contains(conn.getDbmsType())) {
			DBTable handleTable = conn.getDBMetaData().getDBTable(tableName);
			List<DBColumn> handleColumnsList = handleTable.getDBColumns();
			ArrayList<String> handleTypeNames = getHandleDataTypeNames(conn.getDbmsType());
			DBColumn tempColumn;
			for (int listSize = 0; listSize < handleColumnsList.size(); listSize++) {
				tempColumn = handleColumnsList.get(listSize);
				if (handleTypeNames.contains(tempColumn.getDataTypeName().toUpperCase())) {
					handleNames.put(tempColumn.getColumnName(), getHandleReplaceString(conn.getDbmsType(), tempColumn.getDataTypeName()));
				}
			}
			return handleNames;
		}
		return handleNames;
	}
	
	/**
	 * Collects the registered type names for one database; the list is empty if none are
	 * registered.
	 */
	public static ArrayList<String> getHandleDataTypeNames(DBMSType dataBaseType) {
		ArrayList<String> dataTypeNames = new ArrayList<>();
		for (int size = 0; size < ALL_HANDLE_DATATYPE.size(); size++) {
			if (dataBaseType == ALL_HANDLE_DATATYPE.get(size).getDbType())
				dataTypeNames.add(ALL_HANDLE_DATATYPE.get(size).getDataTypeName());
		}
		return dataTypeNames;
	}

	/**
	 * The argument's name is upper-cased before comparing, and the registered names are stored
	 * upper-case, so its case does not matter. Returns a bare ? when nothing matches.
	 */
	public static String getHandleReplaceString(DBMSType dataBaseType, String dataBaseTypeName){
		for (int size = 0; size < ALL_HANDLE_DATATYPE.size(); size++) {
			if (dataBaseType == ALL_HANDLE_DATATYPE.get(size).getDbType()
					&& ALL_HANDLE_DATATYPE.get(size).getDataTypeName().equals(dataBaseTypeName.toUpperCase())) {
				return ALL_HANDLE_DATATYPE.get(size).getReplaceString();
			}
		}
		return "?";
	}
}
