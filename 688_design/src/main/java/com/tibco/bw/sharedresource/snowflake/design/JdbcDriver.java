/*
 * Keeps one static Snowflake JDBC connection, opened by the first getConnection call, and runs
 * SHOW commands and metadata lookups on it to list warehouses, databases, schemas, tables and a
 * table's columns. Every list and metadata method returns an empty list while no connection is
 * open, so getConnection must run first. closeConnection clears the shared field so the next
 * getConnection opens a new connection. Caller-supplied names are escaped, then wrapped in double
 * quotes or single-quoted literals, before being appended to SHOW text.
 */
package com.tibco.bw.sharedresource.snowflake.design;

import com.tibco.bw.sharedresource.snowflake.design.util.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JdbcDriver {
	private static final String WAREHOUSE_LIST_QUERY = "show warehouses";
	private static final String DB_LIST_QUERY = "show databases";
	private static final String SCHEMA_LIST_QUERY = "show schemas";
	private static final String TABLE_LIST_QUERY = "show tables ";

	// Define jdbc driver class name
	private static String driverClass = "net.snowflake.client.jdbc.SnowflakeDriver";

	// Define the connection object
	private static Connection connection;

	private JdbcDriver() {
	}

	// Initialize the shared connection
	private static void initConnection(String account, String username, String password, String loginTimeout,
			String warehouse) throws Exception {
		Properties props = new Properties();

		String connectionURL = new StringBuilder("jdbc:snowflake://").append(account).append(".snowflakecomputing.com")
				.toString();
		// Set USER property
		props.setProperty("user", username);
		// Set PASSWORD property
		props.setProperty("password", password);
		// Set LOGIN_TIMEOUT property
		props.setProperty("loginTimeout", loginTimeout);
		// Set WAREHOUSE property
		if (warehouse != null && !warehouse.isEmpty())
			props.setProperty("warehouse", warehouse);

		// Loading the driver class registers it with DriverManager before the connect call, and
		// throws if the driver is not on the classpath.
		Class.forName(driverClass);
		connection = DriverManager.getConnection(connectionURL, props);
	}

	// Create single connection instance throughout
	public static Connection getConnection(String account, String username, String password, String loginTimeout,
			String warehouse) throws Exception {
		// Only the first call's arguments are used; later calls return the existing connection
		// even when they pass other credentials or another warehouse.
		if (connection == null) {
			initConnection(account, username, password, loginTimeout, warehouse);
		}
		return connection;
	}

	public static void closeConnection() throws SQLException {
		if (connection != null) {
			connection.close();
		}
		// Resetting the field lets the next getConnection open a fresh connection instead of
		// returning a closed one.
		connection = null;
	}

	public static List<String> getWarehouseList() {
		List<String> retList = new ArrayList<String>();
		if(connection == null)
			return retList;
		
		try (PreparedStatement ps = connection.prepareStatement(WAREHOUSE_LIST_QUERY);
				ResultSet rs = ps.executeQuery();) {

			while (rs.next()) {
				// The "name" column of the SHOW output holds each object's name; a SQLException
				// ends the loop and returns the rows read so far.
				retList.add(rs.getString("name"));
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	public static List<String> getDBList() {
		List<String> retList = new ArrayList<String>();
		if(connection == null)
			return retList;
		
		try (PreparedStatement ps = connection.prepareStatement(DB_LIST_QUERY);
				ResultSet rs = ps.executeQuery();) {

			while (rs.next()) {
				retList.add(rs.getString("name"));
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	public static List<String> getSchemaList(String dbName) {
		List<String> retList = new ArrayList<String>();
		if(connection == null)
			return retList;
		
		String showSchemas = JdbcDriver.SCHEMA_LIST_QUERY;
		// With no database name the command has no database clause; dbName ab"c gives: show
		// schemas in database "ab""c".
		if(dbName != null && !dbName.isEmpty())
			showSchemas += (" in database \""+escapeIdentifier(dbName) + "\"");
		
		try (PreparedStatement ps = connection.prepareStatement(showSchemas);
				ResultSet rs = ps.executeQuery();) {

			while (rs.next()) {
				retList.add(rs.getString("name"));
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	public static String createTableListQuery(String dbName, String schemaName, String tableNamePattern) {
		String showCommand = JdbcDriver.TABLE_LIST_QUERY;
		
		// A pattern of "%" or ".*" after trimming is treated as match-all, so no LIKE clause is
		// added; for example, DB, S and ORD% give: show tables  like 'ORD%' in schema "DB"."S".
		if (Utils.isValid(tableNamePattern) && (!tableNamePattern.trim().equals("%")) && (!tableNamePattern.trim().equals(".*"))) {
			showCommand += (" like '" + escapeLiteral(tableNamePattern) + "'");
		}
		if (Utils.isValid(schemaName)) {
			// The schema clause takes precedence, and the database only qualifies it; the database
			// clause is used only when no schema is given.
			showCommand += (" in schema " + (Utils.isValid(dbName) ? "\"" + escapeIdentifier(dbName) + "\"." : "") + "\"" + escapeIdentifier(schemaName) + "\"");
		}
		else if (Utils.isValid(dbName)) {
			showCommand += (" in database \"" + escapeIdentifier(dbName) + "\"");
		}
		return showCommand;
	}

	// Double embedded double quotes so the value stays inside a quoted identifier
	private static String escapeIdentifier(String value) {
		return value == null ? null : value.replace("\"", "\"\"");
	}

	// Escape backslashes and single quotes so the value stays inside a string literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	public static List<SnowflakeEntity> getTableList(String dbName, String schemaName, String tableNamePattern) {
		List<SnowflakeEntity> retList = new ArrayList<SnowflakeEntity>();
		if(connection == null)
			return retList;
		
		String showCommand = createTableListQuery(dbName, schemaName, tableNamePattern);
		
		try (Statement s = connection.createStatement();
				ResultSet rs = s.executeQuery(showCommand);) {

			while (rs.next()) {
				SnowflakeEntity snowflakeEntity = new SnowflakeEntity();
				snowflakeEntity.setDbName(rs.getString("database_name"));
				snowflakeEntity.setSchemaName(rs.getString("schema_name"));
				snowflakeEntity.setEntityName(rs.getString("name"));
				// Every row is typed "Table" because the command only lists tables.
				snowflakeEntity.setEntityType("Table");
				
				retList.add(snowflakeEntity);
			}
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return retList;
	}

	/**
	 * Unlike the list methods, this throws SQLException to the caller instead of printing it.
	 */
	public static List<Field> getEntityMetadata(String dbName, String schemaName, String entityName) throws SQLException {
		List<Field> fields = new ArrayList<>();
		List<String> primaryKeys = new ArrayList<>();
		ResultSet rs1 = null, rs2 = null;
		
		if(connection == null)
			return fields;

		try {
			// Get Primary Keys 
			// rs1 table has following columns:
			// TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, KEY_SEQ, PK_NAME
			rs1 = connection.getMetaData().getPrimaryKeys(dbName, schemaName, entityName);
			// Primary key columns are collected first so each column read below can be flagged by
			// name.
			while (rs1.next()) 
			{
				primaryKeys.add(rs1.getString("COLUMN_NAME"));
			}
		
			// Get column information
			rs2 = connection.getMetaData().getColumns(dbName, schemaName, entityName, null);
			while (rs2.next()) 
			{
				Field field = new Field();
				String columnName = rs2.getString("COLUMN_NAME");
				String columnSize = rs2.getString("COLUMN_SIZE");
				String decimalDigits = rs2.getString("DECIMAL_DIGITS");
                
				String dimension = columnSize;
 				// COLUMN_SIZE "10" with DECIMAL_DIGITS "2" gives dimension "10,2"; digits of null
 				// or "0" leave "10". Non-numeric digit text throws NumberFormatException.
 				if(decimalDigits != null && Integer.valueOf(decimalDigits) != 0)
				{
					dimension += "," + decimalDigits;
				}
 				
				field.setName(columnName);
				field.setDatatype(rs2.getString("TYPE_NAME"));
				// DATA_TYPE holds the java.sql.Types code for the column.
				field.setDatatypeIntValue(Integer.parseInt(rs2.getString("DATA_TYPE")));
				field.setDimension(dimension);
				
				// Check primary key
				if (primaryKeys.contains(columnName)) 
				{
					field.setPrimaryKey(true);
				}
				
				// Check if not nullable
				if (rs2.getInt("NULLABLE") == 0) 
				{
					// NULLABLE 0 is DatabaseMetaData.columnNoNulls; the unknown value 2 does not
					// mark the field not-null.
					field.setNotNull(true);
				}
				
				fields.add(field);
			}
		} finally {
			// Close errors are only printed, so they do not replace an exception thrown in the try
			// block.
			try {
				if (rs1 != null)
					rs1.close();
				if (rs2 != null)
					rs2.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}
		
		return fields;
	}
}
