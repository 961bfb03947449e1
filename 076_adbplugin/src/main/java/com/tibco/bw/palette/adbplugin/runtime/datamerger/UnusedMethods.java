/*
 * Groups standalone helpers: a DBMS-type test and a commit on the connection held in the public
 * dbConnection field, checks for missing or empty user-key values, building IS NULL conditions
 * onto a SQL string, an uppercase test, and a formatter for exception details. The connection
 * methods need dbConnection set first; the rest use only their arguments.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnusedMethods {

	public DBConnection dbConnection;

	public boolean isSybase() {
		DBMSType dbmsType = dbConnection.getDbmsType();
		if (dbmsType == DBMSType.TIB_SYBASE_DBMS)
			return true;
		return false;
	}

	/**
	 * Any DBSQLException goes to the caller; if the commit throws, setAutoCommit is not reached.
	 */
	public void commitForSybase() throws DBSQLException {
		dbConnection.commitTransaction();
		dbConnection.setAutoCommit(true);
	}

	/**
	 * Check whether a user key value is missing or contains ''
	 */
	public boolean checkTheValueOfUserKeyIsEmptyStr(ADBMergerCatalog mergerCatalog, Map<String, Object> stParmMap, String tableName) {
		List<String> userKeyList = mergerCatalog.getTableUserKeyList(tableName);
		// Returns true on the first user key whose value is absent from the map or null, an empty
		// string, or the two-character text of two single quotes; no user keys gives false.
		for (int i = 0; i < userKeyList.size(); i++) {
			Object obj = stParmMap.get(userKeyList.get(i));
			if (obj == null) {
				return true;
			} else if ("".equals(obj) || "''".equals(obj)) {
				return true;
			}
		}
		return false;
	}

	public List<String> findKeyListWhoseValueIsNULLFromMap(Map<String, Object> map, List<String> userKeys) {
		List<String> keyList = new ArrayList<String>();
		Iterator<Map.Entry<String, Object>> itrt = map.entrySet().iterator();
		while (itrt.hasNext()) {
			Map.Entry<String, Object> entry = itrt.next();
			// A key is collected when it is a user key with a null value, or when its value is the
			// empty string whether or not it is a user key.
			if ((userKeys.contains(entry.getKey()) && entry.getValue() == null) || "".equals(entry.getValue())) {
				keyList.add(entry.getKey());
			}

		}
		return keyList;
	}

	public String appendISNULLToWhereClause(String sql, List<String> isNullKeyList, boolean isNeedAddWhere) {
		StringBuffer newSql = new StringBuffer(sql);
		if (isNeedAddWhere) {
			newSql.append(" WHERE ");
		}
		for (int i = 0; i < isNullKeyList.size(); i++) {
			// Without an added WHERE every name, the first included, is prefixed with AND, so sql
			// must already end in a condition; with WHERE, the list A, B yields " WHERE A  IS NULL
			// AND B IS NULL".
			if (i == 0 && isNeedAddWhere) {
				newSql.append(isNullKeyList.get(i)).append("  IS NULL");

			} else {
				newSql.append(" AND ").append(isNullKeyList.get(i)).append(" IS NULL");
			}

		}
		return newSql.toString();
	}

	public boolean hasUpperCaseCharacter(String str) {
		for (int i = 0; i < str.length(); i++) {

			if (Character.isUpperCase(str.charAt(i))) {
				return true;
			}

		}
		return false;
	}

	public static String getExceptionInfo(Exception e) {
		StringBuffer error = new StringBuffer();
		// SQL exceptions add the vendor error code and SQLState before the message; any other
		// exception reports only its message.
		if (e instanceof SQLException) {
			SQLException sql = (SQLException) e;
			error.append("\n  ErrorCode   :").append(sql.getErrorCode());
			error.append("\n  SQLState    :").append(sql.getSQLState());
			error.append("\n  Message     :").append(sql.getMessage());
		} else {
			error.append("\n  Message     :").append(e.getMessage());
		}

		return error.toString();
	}

}
