/*
 * Holds fixed string and number values for the database layer: JDBC driver class names, a second
 * driver family under one shared package prefix, connection test queries, database type
 * identifiers, and a few type and SQL keywords. Nothing here is computed; other code compares
 * against these values.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

public class DBConstants {

    // JDBC Driver classes
    public static final String ORACLE_JDBC_DRIVER    = "oracle.jdbc.OracleDriver";
    public static final String MSSQLSERVER_JDBC_DRIVER    = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    public static final String SYBASE_JDBC_DRIVER    = "com.sybase.jdbc2.jdbc.SybDriver";
    public static final String DB2_JDBC_DRIVER 		  = "com.ibm.db2.jcc.DB2Driver";
    /**
     * The same class name as DB2_JDBC_DRIVER with a parenthesized suffix, so the string by itself
     * is not a valid class name and only tells the zSeries variant apart.
     */
    public static final String DB2_UDB_JDBC_DRIVER 	  = "com.ibm.db2.jcc.DB2Driver(DB2 UDB zSeries)";
    public static final String MYSQL_JDBC_DRIVER 	  = "com.mysql.jdbc.Driver";
    public static final String TERADATA_JDBC_DRIVER = "com.teradata.jdbc.TeraDriver";
    public static final String POSTGRESQL_JDBC_DRIVER = "org.postgresql.Driver";
    public static final String CUSTOM_JDBC_DRIVER = "custom.jdbc.driver";
			   
    public static final int CONNECTION_ISVALID_TIMEOUT = 10;
    
    /**
     * Each of these starts with DD_DRIVERNAME_PREFIX, so a driver class name can be assigned to
     * this family by a prefix test.
     */
    public static final String DD_ORACLE_JDBC_DRIVER    = "gartetec.jdbc.oracle.OracleDriver";
    public static final String DD_MSSQLSERVER_JDBC_DRIVER    = "gartetec.jdbc.sqlserver.SQLServerDriver";
    public static final String DD_SYBASE_JDBC_DRIVER    = "gartetec.jdbc.sybase.SybaseDriver";
    public static final String DD_DB2_JDBC_DRIVER 		  = "gartetec.jdbc.db2.DB2Driver";
    public static final String DD_MYSQL_JDBC_DRIVER    = "gartetec.jdbc.mysql.MySQLDriver";
    public static final String DD_POSTGRESQL_DRIVER = "gartetec.jdbc.postgresql.PostgreSQLDriver";

    // Test DB connection statements
    public static final String ORACLE_TEST_STRING = "select 1 from dual where 1>9"; 
    /**
     * Each filtered query ends in WHERE 1>9, which is always false, so it runs against the server
     * yet returns no rows; DEFAULT_TEST_STRING has no filter and returns one row.
     */
    public static final String SQLSERVER_TEST_STRING = "SELECT 1 WHERE 1>9";
    public static final String DB2UDB_TEST_STRING= "SELECT TABNAME FROM SYSCAT.TABLES WHERE 1>9"; // for DB2 UDB databases.
    public static final String DB2OS390_TEST_STRING= "SELECT 1 FROM sysibm.sysdummy1 WHERE 1>9";  // for DB2 OS390 databases.
    public static final String DB2AS400_TEST_STRING= "SELECT TABLE_NAME FROM QSYS2.SYSTABLES WHERE 1>9"; // for DB2 OS400 databases.
    public static final String DEFAULT_TEST_STRING = "SELECT 1";

    // Generic Driver Parameters
	public static final String DBMS_TYPE_ORACLE = "ORACLE";
    /**
     * "SQL SERVER" is a suffix of DBMS_TYPE_SQLSERVER, so an endsWith or contains test on it
     * matches both; DB2 appears under seven distinct values below, so an equality match has to
     * list each one.
     */
    public static final String DBMS_TYPE_SYBASE_SQLSERVER = "SQL SERVER";
	public static final String DBMS_TYPE_SQLSERVER = "MICROSOFT SQL SERVER";
	public static final String DBMS_TYPE_SYBASE = "ADAPTIVE SERVER ENTERPRISE";
	public static final String DBMS_TYPE_DB2UDB = "DB2UDB";
	public static final String DBMS_TYPE_DB2OS390 = "DB2OS390";
	public static final String DBMS_TYPE_DB2AS400 = "DB2AS400";
	public static final String DBMS_TYPE_INFORMIX = "INFORMIX";
	public static final String DBMS_TYPE_INGRES = "INGRES";
	public static final String DBMS_TYPE_MYSQL = "MYSQL";
	public static final String DBMS_TYPE_TERADATA = "TERADATA";
	public static final String DBMS_TYPE_DB2 = "DB2";
	public static final String DBMS_TYPE_DB2_NT = "DB2/NT";
	public static final String DBMS_TYPE_DB2_NT64 = "DB2/NT64";
	public static final String DBMS_TYPE_DB2_MVS = "DB2/MVS";
	public static final String DBMS_TYPE_POSTGRESQL = "POSTGRESQL";
	public static final String DBMS_TYPE_UNKNOWN = "UNKNOWN";
	
	public static final String DD_DRIVERNAME_PREFIX = "gartetec";
	public static final String DD_DRIVER_CLASSNAME = "com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection"; 
	public static final String DD_DRIVER_PASSWORD = "<DD_DRIVER_PASSWORD>"; 



	/**
	 * Typecode strings for collection types (varray or table) and object types.
	 */
	public static final String ORACLE_VARRAY_OR_TABLE_TYPECODE = "COLLECTION";
	public static final String ORACLE_OBJECT_TYPECODE = "OBJECT";
	
	/**
	 * Mixed-case names; each equals its uppercase DBMS_TYPE counterpart only when case is ignored,
	 * so a plain equals between the two sets never matches.
	 */
	public static final String Oracle = "Oracle";
	public static final String SqlServer = "Microsoft SQL Server";
	public static final String MySql = "MySQL";
	
	/**
	 * Each is the last segment of a full driver class name above, e.g. JDBC_SQLSERVER_DRIVER ends
	 * both MSSQLSERVER_JDBC_DRIVER and DD_MSSQLSERVER_JDBC_DRIVER, so an endsWith test matches
	 * either family.
	 */
	public static final String JDBC_ORACLE_DRIVER = "OracleDriver";
	public static final String JDBC_SQLSERVER_DRIVER = "SQLServerDriver";
	public static final String JDBC_MYSQL_DRIVER = "MySQLDriver";
	
	/**
	 * Uppercase keywords; a case-sensitive comparison with lower-case SQL text will not match
	 * them.
	 */
	public static final String SQL_SELECT_KEYWORD = "SELECT";
	public static final String SQL_CALL_KEYWORD = "CALL";
}
