/*
 * Opens a SAP HANA JDBC connection kept in one static field and reads database metadata through
 * it: schema names, the tables and views of a schema, and the columns of one table or view.
 * getDbConnection must run before any metadata method, because those methods use the shared
 * connection directly. closeConnection clears the field so that the next getDbConnection opens a
 * fresh connection. Column metadata is combined with primary-key names into Field objects.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JdbcDriver {

	private static String driverClass = "com.sap.db.jdbc.Driver";
	/**
	 * Shared by every caller; null until getDbConnection runs and null again after
	 * closeConnection.
	 */
	private static Connection conn;

	private JdbcDriver(){

	}

	private static void initConnection(String databaseURL, String username, String password, String connectionTimeout) throws Exception {

		Properties props = getConnectionProperties(username, password, connectionTimeout);
		Class.forName(driverClass);
		conn = DriverManager.getConnection(databaseURL, props);
	}

	/**
	 * Opens a connection only when none is stored or createNewConn is true; otherwise the stored
	 * one is returned and the arguments are ignored.
	 */
	public static Connection getDbConnection(String databaseURL, String username, String password, String connectionTimeout, boolean createNewConn) throws Exception {
		if(conn == null || createNewConn){
			initConnection(databaseURL, username, password,connectionTimeout);
		}
		return conn;
	}

	public static Properties getConnectionProperties(String username, String password, String connectionTimeout) {
		Properties props = new Properties();
		props.setProperty("user", username);
		props.setProperty("password", password);
		// The timeout string is passed through unchanged as the driver's connectTimeout property.
		props.setProperty("connectTimeout", connectionTimeout);
		return props;
	}

	public static void closeConnection() throws SQLException {
		if (conn != null) {
			conn.close();
		}
		conn = null;
	}

	public static List<String> getCatalogList() throws SQLException {
		List<String> catalogList = new ArrayList<String>();
		// Schema names are returned as the catalog list, and later methods pass their catalog
		// argument as the schema pattern.
		ResultSet rs = conn.getMetaData().getSchemas();
		while (rs.next()) {
			String sName= rs.getString("TABLE_SCHEM");
			catalogList.add(sName);
		}
		rs.close();
		return catalogList;
	}

	public static List<SapHanaDbEntity> getTableViewEntityList(String catalog) throws SQLException {
		List<SapHanaDbEntity> entities = new ArrayList<SapHanaDbEntity>();
		String filter = "%";
		// The "%" pattern matches every name, so all tables and views in the schema are listed.
		String[] type = {"TABLE","VIEW"};
		ResultSet rs = conn.getMetaData().getTables(null, catalog, filter, type);
		while (rs.next()) {
			SapHanaDbEntity entity = new SapHanaDbEntity();
			String ename = rs.getString("TABLE_NAME");
			String etype = rs.getString("TABLE_TYPE");
			entity.setEntity(ename);
			entity.setEntityType(etype);
			entities.add(entity);
		}
		rs.close();

		return entities;
	}

	public static List<Field> getMetadata(String catalog, String entityName) throws SQLException {
		List<Field> fields = new ArrayList<Field>();
		List<String> primaryKeys = new ArrayList<String>();
		// Primary keys are read first so that each column can be flagged while the columns are
		// scanned.
		ResultSet rs1 = conn.getMetaData().getPrimaryKeys(null,catalog, entityName);
		while(rs1.next()){
			primaryKeys.add(rs1.getString("COLUMN_NAME"));
		}
		rs1.close();
		ResultSet rs = conn.getMetaData().getColumns(null, catalog, entityName, null);
		while (rs.next()) {
			Field field = new Field();
			String columnName = rs.getString("COLUMN_NAME");
			String dataType = rs.getString("TYPE_NAME");
			String dataTypeIntValue = rs.getString("DATA_TYPE");
			String columnSize = rs.getString("COLUMN_SIZE");
			String decimalDigits = rs.getString("DECIMAL_DIGITS");
			boolean nullable = rs.getBoolean("NULLABLE");
			String dimension = columnSize;
			// Scale is appended only when it is present and nonzero: size 10 with 2 decimal digits
			// gives "10,2", while 0 or null gives "10".
			if (decimalDigits != null && Integer.valueOf(decimalDigits) != 0) {
				dimension = columnSize + ","+ decimalDigits;
			}
			field.setName(columnName);
			field.setDatatype(dataType);
			field.setDatatypeIntValue(Integer.parseInt(dataTypeIntValue));
			field.setDimension(dimension);
			if(primaryKeys.contains(columnName)){
				field.setPrimaryKey(true);
			}
			// NULLABLE is 0 for columns that disallow nulls, and getBoolean reads 0 as false.
			if(nullable == false){
				field.setNotNull(true);
			}
			fields.add(field);
		}
		rs.close();
		return fields;
	}
}
