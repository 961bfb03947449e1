/*
 * Builds INSERT, UPDATE, DELETE and SELECT text from a table name and column arrays, with a ?
 * placeholder for each value column. The column order given here is therefore the order in which
 * parameters must later be bound. For insert, update and delete, a column's placeholder can be
 * replaced by the non-empty text mapped to that column name, while select WHERE columns always use
 * ?. Table names, column names and the extra select text are inserted verbatim with no quoting.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import java.util.HashMap;

public class DBSQLBuilder {

	private static final String SQL_OPERATOR_AND = " AND ";

	/**
	 * Returns null when the table or columns are missing or empty. For example, table T, columns
	 * {A, B} and map {B: X} give INSERT INTO T (A,B) VALUES (?,X), so only A needs a bound
	 * parameter.
	 */
	public static String  buildInsertSQL(String tableName, String[] columnNames, HashMap<String, String> handleNames) {
		StringBuilder insertColumns;
		StringBuilder insertValueMarks;
		String insertSQLTemplate = "INSERT INTO %s (%s) VALUES (%s)";
		if (tableName == null || columnNames == null || columnNames.length <= 0)
			return null;
		insertColumns = new StringBuilder();
		insertValueMarks = new StringBuilder();

		boolean firstColumn = true;
		for (String columnName : columnNames) {
			if (firstColumn) {
				firstColumn = false;
			} else {
				insertColumns.append(',');
				insertValueMarks.append(',');
			}
			insertColumns.append(columnName);
			if(handleNames!=null && handleNames.size() > 0 && handleNames.get(columnName)!= null && handleNames.get(columnName).length() > 0){
				insertValueMarks.append(handleNames.get(columnName));
			}else
					insertValueMarks.append('?');
		}
		return String.format(insertSQLTemplate, tableName, insertColumns.toString(), insertValueMarks.toString());
	}

	/**
	 * SET columns come first, then WHERE columns joined by AND, so columns {A, B} with where {C}
	 * give UPDATE T SET A=?,B=? WHERE C=?, and C binds as parameter 3. The map applies to both
	 * parts. With no where columns the text ends after the SET list plus a trailing space.
	 */
	public static String  buildUpdateSQL(String tableName, String[] columnNames, String[] whereColumnNames, HashMap<String, String> handleType_Name) {
		StringBuilder updateClause;
		String updateSQLTemplate = null;
		if(whereColumnNames==null || whereColumnNames.length==0)
		{
			updateSQLTemplate = "UPDATE %s SET %s ";
		}else	updateSQLTemplate = "UPDATE %s SET %s WHERE %s";
	
		if (tableName == null || columnNames == null || columnNames.length <= 0)
			return null;
		updateClause = new StringBuilder();
		

		boolean firstColumn = true;
		for (String columnName : columnNames) {
			if (firstColumn) {
				firstColumn = false;
			} else {
				updateClause.append(',');
			}
			updateClause.append(columnName);
			updateClause.append('=');
			if(handleType_Name!=null && handleType_Name.size() > 0 && handleType_Name.get(columnName)!= null && handleType_Name.get(columnName).length() > 0){
				updateClause.append(handleType_Name.get(columnName));
			}else
				updateClause.append('?');
		}

		  if (whereColumnNames != null && whereColumnNames.length > 0) {
	      StringBuilder whereClause = new StringBuilder();
	      firstColumn = true;
	      for (String columnName : whereColumnNames) {
	        if (firstColumn) {
	          firstColumn = false;
	        }
	        else {
	          whereClause.append(SQL_OPERATOR_AND);
	        }
	        whereClause.append(columnName);
	        whereClause.append('=');
	        if(handleType_Name!=null && handleType_Name.size() > 0 && handleType_Name.get(columnName)!= null && handleType_Name.get(columnName).length() > 0){
				whereClause.append(handleType_Name.get(columnName));
	        }else
	           whereClause.append('?');
	      }
	      return String.format(updateSQLTemplate, tableName, updateClause.toString(), whereClause.toString());
	    }
	    else {
	      return String.format(updateSQLTemplate, tableName, updateClause.toString());
	    }
		  
	}

	/**
	 * A null table returns null. With no where columns the result is DELETE FROM T with no filter,
	 * which affects every row.
	 */
	public static String  buildDeleteSQL(String tableName, String[] whereColumnNames, HashMap<String, String> handleType_Name) {
		if (tableName == null)
			return null;
		if (whereColumnNames != null && whereColumnNames.length > 0) {
			String deleteSQLTemplate = "DELETE FROM %s WHERE %s";
			StringBuilder whereClause = new StringBuilder();
			boolean firstColumn = true;
			for (String columnName : whereColumnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					whereClause.append(SQL_OPERATOR_AND);
				}
				whereClause.append(columnName);
				whereClause.append('=');
				if(handleType_Name!=null && handleType_Name.size() > 0 && handleType_Name.get(columnName)!= null && handleType_Name.get(columnName).length() > 0){
					whereClause.append(handleType_Name.get(columnName));
				}else
					
					whereClause.append('?');
				
			}
			return String.format(deleteSQLTemplate, tableName, whereClause.toString());
		} else {
			String deleteSQLTemplate = "DELETE FROM %s";
			return String.format(deleteSQLTemplate, tableName);
		}
	}

	/**
	 * Select columns are joined with " , " or fall back to *, and others is appended after the
	 * WHERE clause or table name. For example, table T, columns {A, B}, where {C} and others ORDER
	 * BY A give SELECT A , B FROM T WHERE C=? ORDER BY A.
	 */
	public static String  buildSelectSQL(String tableName, String[] columnNames, String[] whereColumnNames,String others) {
		StringBuilder columnClause = null;
		if (columnNames!=null && columnNames.length > 0) {
			columnClause = new StringBuilder();
			boolean firstColumn = true;
			for (String columnName : columnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					columnClause.append(" , ");
				}
				columnClause.append(columnName);
			}
		}
		
		if (whereColumnNames!=null && whereColumnNames.length != 0 ){
			String selectSQLTemplate = "SELECT %s FROM %s WHERE %s %s";
			StringBuilder whereClause = new StringBuilder();	
			
		
			boolean firstColumn = true;
			for (String columnName : whereColumnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					whereClause.append(SQL_OPERATOR_AND);
				}
				whereClause.append(columnName);
				whereClause.append('=');
				whereClause.append('?');
			}
			if (columnClause==null){
				
				return String.format(selectSQLTemplate, "*", tableName, whereClause,others);
			}
			else{
			    return String.format(selectSQLTemplate, columnClause, tableName, whereClause,others);
			}
		}else {
			String selectSQLTemplate = "SELECT %s FROM %s %s";
			if (columnClause==null)
			return String.format(selectSQLTemplate, "*", tableName,others);
			else
				return String.format(selectSQLTemplate, columnClause, tableName,others);
		}
	}

	public static void main(String args[])
	{
	}
}
