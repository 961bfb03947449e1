/*
 * Keeps one static JDBC connection shared by every caller and reads database metadata through it:
 * schema names, the tables of one schema with their types, and the columns of one table with key,
 * nullability and size details. getDbConnection must open the connection before any metadata
 * method runs, because those methods use the field directly. closeConnection drops the connection,
 * so the next getDbConnection opens a new one.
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
    /**
     * Loaded by name before connecting so the driver registers itself with DriverManager.
     */
    private static String      driverClass = "com.sap.db.jdbc.Driver";
    /**
     * Shared by all callers; it is null before the first getDbConnection and after
     * closeConnection.
     */
    private static Connection  conn;

    private JdbcDriver() {

    }

    private static void initConnection(String databaseURL, String username, String password, String connectionTimeout) throws Exception {
        Properties props = new Properties();
        props.setProperty("user", username);
        props.setProperty("password", password);
        // The timeout is passed to the driver as a string property alongside the credentials.
        props.setProperty("connectTimeout", connectionTimeout);
        Class.forName(driverClass);
        conn = DriverManager.getConnection(databaseURL, props);
    }

    public static Connection getDbConnection(String databaseURL, String username, String password,
                    String connectionTimeout, boolean createNewConn) throws Exception {

        // The cached connection is reused unless none exists or the caller asks for a new one; in
        // that case the field is overwritten with the new connection.
        if (conn == null || createNewConn) {
            initConnection(databaseURL, username, password, connectionTimeout);
        }
        return conn;
    }

    public static void closeConnection() throws SQLException {
        if (conn != null) {
            conn.close();
        }
        // The field is cleared even when it was already null, so the next getDbConnection always
        // reconnects.
        conn = null;
    }

    public static List<String> getCatalogList() throws SQLException {
        List<String> catalogList = new ArrayList<>();
        // Collects schema names from the TABLE_SCHEM column, and throws NullPointerException if no
        // connection is open.
        ResultSet rs = conn.getMetaData().getSchemas();
        while (rs.next()) {
            String sName = rs.getString("TABLE_SCHEM");
            catalogList.add(sName);
        }
        rs.close();

        return catalogList;
    }

    public static List<SapHanaDbEntity> getTableViewEntityList(String catalog) throws SQLException {
        List<SapHanaDbEntity> entities = new ArrayList<>();
        // The "%" pattern with type TABLE lists every table in the given schema; a null catalog
        // argument means the catalog does not narrow the search.
        String filter = "%";
        String[] type = { "TABLE" };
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
        List<Field> fields = new ArrayList<>();
        List<String> primaryKeys = new ArrayList<>();
        // Primary key column names are gathered first, so each column row can be flagged during a
        // single pass over getColumns.
        ResultSet rs1 = conn.getMetaData().getPrimaryKeys(null, catalog, entityName);
        while (rs1.next()) {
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
            // NULLABLE is an int read as a boolean: 0 (no nulls) gives false, and any non-zero
            // value, including unknown, gives true, so only columns that disallow nulls are marked
            // notNull.
            boolean nullable = rs.getBoolean("NULLABLE");
            String dimension = columnSize;
            // For example, COLUMN_SIZE 10 with DECIMAL_DIGITS 2 gives the dimension "10,2", while
            // DECIMAL_DIGITS 0 or null leaves just "10".
            if (decimalDigits != null && Integer.valueOf(decimalDigits) != 0) {
                dimension = columnSize + "," + decimalDigits;
            }
            field.setName(columnName);
            field.setDatatype(dataType);
            // DATA_TYPE holds a java.sql.Types code, read as a string and parsed back to an int.
            field.setDatatypeIntValue(Integer.parseInt(dataTypeIntValue));
            field.setDimension(dimension);
            if (primaryKeys.contains(columnName)) {
                field.setPrimaryKey(true);
            }
            if (!nullable) {
                field.setNotNull(true);
            }
            fields.add(field);
        }
        rs.close();
        return fields;
    }
}
