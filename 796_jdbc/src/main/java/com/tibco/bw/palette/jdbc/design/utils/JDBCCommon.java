package com.tibco.bw.palette.jdbc.design.utils;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;

import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * What the JDBC activities' configurations share: the names of the SQL types as a parameter or a column
 * shows them, the parameters of a statement, and the columns that a query returns.
 */
public class JDBCCommon {

	/** The name of the SQL type of that number (java.sql.Types), such as "VARCHAR"; a vendor's own number as it is. */
	public static String getDisplayType(int sqlType) {
		try {
			return JDBCType.valueOf(sqlType).getName();
		} catch (IllegalArgumentException e) {
			return Integer.toString(sqlType);
		}
	}

	/** The number of the SQL type of that name (as getDisplayType gives it, or a number); OTHER for an unknown name. */
	public static int sqlTypeFromString(String typeName) {
		String name = typeName == null ? "" : typeName.trim();
		try {
			return JDBCType.valueOf(name.toUpperCase()).getVendorTypeNumber();
		} catch (IllegalArgumentException e) {
			try {
				return Integer.parseInt(name);
			} catch (NumberFormatException notANumber) {
				return Types.OTHER;
			}
		}
	}

	/** How many parameter marks ("?") the statement holds, counted as the JDBC palette's runtime counts them. */
	public static int getNoOfParams(String sqlStatement) {
		return com.tibco.bw.palette.jdbc.runtime.query.JDBCQueryRuntime.getNoOfParams(sqlStatement);
	}

	/**
	 * The columns that the query returns, read from its prepared statement's metadata on the connection
	 * (its parameters bound to null of the given types and the query run where the driver gives no
	 * metadata before): name, SQL type, type name, index from 1, and whether a value is required, or may
	 * be nil (useNil) or left out where the column allows null. The last flag is passed false by the
	 * only caller and changes nothing.
	 */
	public static DatabaseColumnInfo[] buildQueryOutput(Connection connection, String driverName, String sqlStatement,
			boolean useNil, boolean isParameterisedQuery, List<Integer> dataTypes, boolean flag) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(sqlStatement)) {
			ResultSetMetaData metaData = statement.getMetaData();
			ResultSet resultSet = null;
			try {
				if (metaData == null) {
					if (isParameterisedQuery) {
						for (int i = 0; i < dataTypes.size(); i++) {
							statement.setNull(i + 1, dataTypes.get(i));
						}
					}
					statement.setMaxRows(1);
					resultSet = statement.executeQuery();
					metaData = resultSet.getMetaData();
				}
				DatabaseColumnInfo[] columns = new DatabaseColumnInfo[metaData.getColumnCount()];
				for (int i = 1; i <= columns.length; i++) {
					DatabaseColumnInfo column = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
					column.setColumnName(metaData.getColumnLabel(i));
					column.setDataType(metaData.getColumnType(i));
					column.setTypeName(metaData.getColumnTypeName(i));
					column.setColumnIndex(i);
					column.setStatus(metaData.isNullable(i) == ResultSetMetaData.columnNoNulls ? DatabaseColumnsCardinality.REQUIRED_ELEMENT
							: useNil ? DatabaseColumnsCardinality.NILLABLE_ELEMENT : DatabaseColumnsCardinality.OPTIONAL_ELEMENT);
					columns[i - 1] = column;
				}
				return columns;
			} finally {
				if (resultSet != null) {
					resultSet.close();
				}
			}
		}
	}
}
