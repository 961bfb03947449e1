package com.tibco.bw.thor.management.persistence.rdbms.dao;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

/**
 * Builds driver-specific data sources from the agent Properties. The constants below are the
 * property keys and driver class names those Properties use.
 */
public interface BWDataSourceFactory {	
	/**
     * Constant names for passing JDBC driver specific properties
     * 
     */
	public static final String EMS_JDBC_DATABASE_NAME = "bw.agent.technology.dbems.db.provider";
	/**
	 * EMS_ keys are the same keys getInstance reads when bw.agent.technology.type is "dbems".
	 */
	public static final String EMS_JDBC_DATABASE_DRIVER = "bw.agent.technology.dbems.db.driver";
	/**
	 * The unprefixed JDBC_ keys are the plain names of standard data source properties.
	 */
	public static final String JDBC_DATASOURCE_NAME = "dataSourceName";
	public static final String JDBC_DESCRIPTION = "description";
	public static final String JDBC_NETWORK_PROTOCOL = "networkProtocol";
	public static final String EMS_JDBC_PASSWORD = "bw.agent.technology.dbems.db.password";
	public static final String JDBC_PORT_NUMBER = "portNumber";
	public static final String JDBC_ROLE_NAME = "roleName";
	public static final String JDBC_SERVER_NAME = "serverName";	
	public static final String EMS_JDBC_USER = "bw.agent.technology.dbems.db.userName";
	
	public static final String EMS_JDBC_URL = "bw.agent.technology.dbems.db.connectionURL";
	public static final String JDBC_INITIAL_POOL_SIZE = "initialPoolSize";
	public static final String JDBC_MAX_IDLE_TIME = "maxIdleTime";
	/**
	 * "maxPoolSize" is also the key BWDataSource's constructor reads for the pool limit.
	 */
	public static final String JDBC_MAX_POOL_SIZE = "maxPoolSize";
	public static final String JDBC_MAX_STATEMENTS = "maxStatements";
	public static final String JDBC_MIN_POOL_SIZE = "minPoolSize";
	public static final String JDBC_PROPERTY_CYCLE = "propertyCycle";
	
	/**
	 * FTL_ keys are the same keys getInstance reads when bw.agent.technology.type is "dbftl".
	 */
	public static final String FTL_JDBC_DATABASE_NAME = "bw.agent.technology.dbftl.db.provider";
	public static final String FTL_JDBC_DATABASE_DRIVER = "bw.agent.technology.dbftl.db.driver";
	public static final String FTL_JDBC_URL = "bw.agent.technology.dbftl.db.connectionURL";
	public static final String FTL_JDBC_USER = "bw.agent.technology.dbftl.db.userName";
	public static final String FTL_JDBC_PASSWORD = "bw.agent.technology.dbftl.db.password";
	
	/**
	 * These driver names are the only ones validateDriver accepts. Any other driver is rejected
	 * before it is loaded.
	 */
	public static final String JDBC_DRIVER_MYSQL="com.mysql.jdbc.Driver";
	public static final String JDBC_DRIVER_POSTGRES="org.postgresql.Driver";
	public static final String JDBC_DRIVER_MARIADB="org.mariadb.jdbc.Driver";
	public static final String JDBC_DRIVER_ORACLE="oracle.jdbc.driver.OracleDriver";
	/**
	 * Both Oracle driver class names are accepted.
	 */
	public static final String JDBC_DRIVER_NEW_ORACLE="oracle.jdbc.OracleDriver";
	public static final String JDBC_DRIVER_SQLSERVER="com.microsoft.sqlserver.jdbc.SQLServerDriver"; 
	public static final String JDBC_DRIVER_DB2="com.ibm.db2.jcc.DB2Driver";

	/**
     * Creates a non-XA
     * {@linkplain DataSource}, depending on the
     * particular JDBC Driver under use.
     *
     * @param props Database specific attributes like username password etc
     *     
     * @return DataSource Object
     * @throws SQLException if the DataSource cannot be created.
     */
    public DataSource createDataSource( Properties props ) throws SQLException;
	/**
     * Creates a non-XA
     * {@linkplain ConnectionPoolDataSource}, depending on the
     * particular JDBC Driver under use.
     *
     * @param props Database specific attributes like username password etc
     *     
     * @return ConnectionPoolDataSource Object
     * @throws SQLException if the ConnectionPoolDataSource cannot be created.
     */
    public ConnectionPoolDataSource createConnectionPoolDataSource( Properties props ) throws SQLException;
	/**
     * Creates an XA DataSource
     * {@linkplain XADataSource}, depending on the
     * particular JDBC Driver under use.
     *
     * @param props Database specific attributes like username password etc     
     * @return XADataSource Object
     * @see XADataSource
     * @throws SQLException if the XADataSource cannot be created.
     */
    public XADataSource createXADataSource( Properties props ) throws SQLException;
    /**
     * Creates a JDBC Driver.
     *
     * @param props Database specific attributes like username password etc
     *     
     * @return a Driver Object
     * @see Driver
     * @throws SQLException if we cannot create the Driver
     */
    public Driver createDriver( Properties props ) throws SQLException;    

}
