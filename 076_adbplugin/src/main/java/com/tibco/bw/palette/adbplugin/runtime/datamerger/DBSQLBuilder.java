/*
 * Builds SQL text for INSERT, UPDATE, DELETE and SELECT statements on one table. Each method first
 * rewrites the table name with DBUtil.adjustQualifierForTableName, using the connection's DBMS
 * type, the shared connection resource and the catalog's runtime schema mapping, and then joins
 * the given column names into clauses. A column's value slot is a '?' placeholder unless the
 * handle map holds a non-empty text for that column, in which case that text is written in its
 * place. All methods are static and share no state, so they can be called in any order.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.HashMap;

/**
 * 
 * <p>
 * This is a utilities class that provides common function that builds different SQLs, such as Insert, update and delete. 
 *
 */
public class DBSQLBuilder {

	public static String buildInsertSQL(String tableName,
			String[] columnNames, HashMap<String,String> handleNames,
			DBConnection dbConnection,
			ADBPluginConnectionResource sharedResourceobject,
			ADBMergerCatalog mergerCatalog) {
		String insertSQLTemplate = "INSERT INTO %s (%s) VALUES (%s)";

		// The qualifier is adjusted before the null check below, so a null result from the
		// adjustment makes this method return null.
		tableName = DBUtil.adjustQualifierForTableName(tableName,
				dbConnection.getDbmsType(), sharedResourceobject,
				mergerCatalog.getRuntimeSchemaMapping());

		if (tableName != null && columnNames != null && columnNames.length > 0) {
			StringBuilder insertColumns = new StringBuilder();
			StringBuilder insertValueMarks = new StringBuilder();

			boolean firstColumn = true;
			for (String columnName : columnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					insertColumns.append(',');
					insertValueMarks.append(',');
				}

				insertColumns.append(columnName);
				// The handle text replaces the placeholder verbatim. For example, columns
				// {"ID","NAME"} with handleNames {"ID" -> "NEXT_ID()"} give INSERT INTO T
				// (ID,NAME) VALUES (NEXT_ID(),?).
				if (handleNames != null && handleNames.size() > 0
						&& handleNames.get(columnName) != null
						&& handleNames.get(columnName).length() > 0) {
					insertValueMarks.append(handleNames.get(columnName));
				} else {
					insertValueMarks.append('?');
				}
			}

			return String.format(insertSQLTemplate, tableName,
					insertColumns.toString(), insertValueMarks.toString());
		} else {
			// Returned when the adjusted table name is null or no columns were given; callers must
			// handle a null statement.
			return null;
		}
	}

	public static String buildUpdateSQL(String tableName,
			String[] columnNames, String[] whereColumnNames,
			HashMap<String,String> handleType_Name,
			DBConnection dbConnection,
			ADBPluginConnectionResource sharedResourceobject,
			ADBMergerCatalog mergerCatalog) {

		tableName = DBUtil.adjustQualifierForTableName(tableName,
				dbConnection.getDbmsType(), sharedResourceobject,
				mergerCatalog.getRuntimeSchemaMapping());

		String updateSQLTemplate = null;
		// The template is picked before the clauses are built. With no where columns the statement
		// has no WHERE clause and updates every row of the table.
		if (whereColumnNames == null || whereColumnNames.length == 0) {
			updateSQLTemplate = "UPDATE %s SET %s ";
		} else {
			updateSQLTemplate = "UPDATE %s SET %s WHERE %s";
		}

		if (tableName != null && columnNames != null && columnNames.length > 0) {
			StringBuilder updateClause = new StringBuilder();

			boolean firstColumn = true;
			for (String columnName : columnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					updateClause.append(',');
				}

				updateClause.append(columnName);
				updateClause.append('=');
				// The value slots in the SET clause come first in the statement, so parameters for
				// SET columns must be bound before those for WHERE columns, in array order.
				if (handleType_Name != null && handleType_Name.size() > 0
						&& handleType_Name.get(columnName) != null
						&& handleType_Name.get(columnName).length() > 0) {
					updateClause.append(handleType_Name.get(columnName));
				} else {
					updateClause.append('?');
				}
			}

			if (whereColumnNames != null && whereColumnNames.length > 0) {
				StringBuilder whereClause = new StringBuilder();
				firstColumn = true;
				for (String whereColumnName : whereColumnNames) {
					if (firstColumn) {
						firstColumn = false;
					} else {
						whereClause.append(" AND ");
					}

					whereClause.append(whereColumnName);
					whereClause.append('=');
					// The WHERE clause looks up the same map as the SET clause, so a column named
					// in both lists gets the same handle text in both places.
					if (handleType_Name != null && handleType_Name.size() > 0
							&& handleType_Name.get(whereColumnName) != null
							&& handleType_Name.get(whereColumnName).length() > 0) {
						whereClause.append(handleType_Name.get(whereColumnName));
					} else {
						whereClause.append('?');
					}
				}

				return String.format(updateSQLTemplate, tableName,
						updateClause.toString(), whereClause.toString());
			} else {
				// The template without WHERE has only two slots, so only the table name and SET
				// clause are passed. The result ends with a trailing space.
				return String.format(updateSQLTemplate, tableName,
						updateClause.toString());
			}
		} else {
			return null;
		}
	}

	public static String buildDeleteSQL(String tableName,
			String[] whereColumnNames, HashMap<String,String> handleType_Name,
			DBConnection dbConnection,
			ADBPluginConnectionResource sharedResourceobject,
			ADBMergerCatalog mergerCatalog) {

		tableName = DBUtil.adjustQualifierForTableName(tableName,
				dbConnection.getDbmsType(), sharedResourceobject,
				mergerCatalog.getRuntimeSchemaMapping());
		if (tableName != null) {

			if (whereColumnNames != null && whereColumnNames.length > 0) {
				// Where columns are joined with AND. For example, {"A","B"} with an empty map give
				// DELETE FROM T WHERE A=? AND B=?.
				String deleteSQLTemplate = "DELETE FROM %s WHERE %s";

				StringBuilder whereClause = new StringBuilder();
				boolean firstColumn = true;
				for (String columnName : whereColumnNames) {
					if (firstColumn) {
						firstColumn = false;
					} else {
						whereClause.append(" AND ");
					}

					whereClause.append(columnName);
					whereClause.append('=');

					if (handleType_Name != null && handleType_Name.size() > 0
							&& handleType_Name.get(columnName) != null
							&& handleType_Name.get(columnName).length() > 0) {
						whereClause.append(handleType_Name.get(columnName));
					} else {
						whereClause.append('?');
					}

				}

				return String.format(deleteSQLTemplate, tableName,
						whereClause.toString());
			} else {
				// With no where columns the statement deletes every row of the table.
				String deleteSQLTemplate = "DELETE FROM %s";
				return String.format(deleteSQLTemplate, tableName);
			}
		} else {
			return null;
		}
	}

	public static String buildSelectSQL(String tableName,
			String[] columnNames, String[] whereColumnNames, String others,
			DBConnection dbConnection,
			ADBPluginConnectionResource sharedResourceobject,
			ADBMergerCatalog mergerCatalog) {

		// Stays null when no columns are given, which later selects the "*" column list.
		StringBuilder columnClause = null;
		tableName = DBUtil.adjustQualifierForTableName(tableName,
				dbConnection.getDbmsType(), sharedResourceobject,
				mergerCatalog.getRuntimeSchemaMapping());
		if (columnNames != null && columnNames.length > 0) {
			columnClause = new StringBuilder();

			boolean firstColumn = true;
			for (String columnName : columnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					// Select columns are joined with " , ", unlike the plain commas used in the
					// other builders.
					columnClause.append(" , ");
				}

				columnClause.append(columnName);
			}

		}

		if (whereColumnNames != null && whereColumnNames.length != 0) {
			String selectSQLTemplate = "SELECT %s FROM %s WHERE %s %s";

			StringBuilder whereClause = new StringBuilder();
			boolean firstColumn = true;
			for (String columnName : whereColumnNames) {
				if (firstColumn) {
					firstColumn = false;
				} else {
					whereClause.append(" AND ");
				}

				whereClause.append(columnName);
				whereClause.append('=');

				// Unlike the other builders, the select WHERE clause takes no handle map, so every
				// condition uses a '?' placeholder.
				whereClause.append('?');

			}

			if (columnClause == null) {
				// The others text is appended after the WHERE clause, separated by a space. For
				// example, null columns, where {"A"} and others "ORDER BY A" give SELECT * FROM T
				// WHERE A=? ORDER BY A.
				return String.format(selectSQLTemplate, "*", tableName,
						whereClause, others);
			} else {
				return String
						.format(selectSQLTemplate, columnClause, tableName,
								whereClause, others);
			}

		} else {
			// Without where columns the others text follows the table name directly, so it can
			// carry its own WHERE or ORDER BY text.
			String selectSQLTemplate = "SELECT %s FROM %s %s";
			if (columnClause == null) {
				return String.format(selectSQLTemplate, "*", tableName, others);
			} else {
				return String.format(selectSQLTemplate, columnClause,
						tableName, others);
			}
		}

	}

	public static void main(String[] args) {
	}

}
