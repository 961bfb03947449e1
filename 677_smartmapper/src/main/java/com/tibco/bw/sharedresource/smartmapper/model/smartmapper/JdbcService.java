package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface JdbcService extends SubstitutableObject {
	
	/**
	 * This is prompt text, not a database name. It matches none of ORACLE, MYSQL or SQLSERVER.
	 */
	public static final String DATABASE_SELECT = "Select a database";
	
	/**
	 * Each database name comes with a driver class and a URL template that share its prefix.
	 */
	public static final String ORACLE = "Oracle";
	public static final String ORACLE_DRIVER_DEFAULT = "oracle.jdbc.OracleDriver";
	/**
	 * The URL templates carry <host>, <port#> and <db_instancename> placeholders, which must be
	 * replaced before a connection can work.
	 */
	public static final String ORACLE_URL_DEFAULT = "jdbc:oracle:thin:@//<host>:<port#>/<db_instancename>";
	
	public static final String MYSQL = "MySQL";
	public static final String MYSQL_DRIVER_DEFAULT = "com.mysql.jdbc.Driver";
	public static final String MYSQL_URL_DEFAULT = "jdbc:mysql://<host>:<port#>/<db_instancename>";
	
	public static final String SQLSERVER = "SQLServer";
	public static final String SQLSERVER_DRIVER_DEFAULT = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	public static final String SQLSERVER_URL_DEFAULT = "jdbc:sqlserver://<host>:<port#>;databaseName=<db_instancename>";
	
	public static final int LOGIN_TIMEOUT = 10;
	
	public static final int CONNECTION_POOL_SIZE = 10;

	/**
	 * Replication settings use 0 for none and -1 for all. Because -1 is not a real count, test for
	 * it before doing any arithmetic with the value.
	 */
	public static final int NO_REPLICATION = 0;
	
	public static final int REPLICATION_ALL = -1;

	// getter/setter for the "active" attribute
	public abstract boolean isActive();

	public abstract void setActive(boolean value);

	// getter/setter for the "Database" attribute
	public abstract String getDatabase();

	public abstract void setDatabase(String value);

	// getter/setter for the "JDBC_Driver_Class" attribute
	public abstract String getJDBC_Driver_Class();

	public abstract void setJDBC_Driver_Class(String value);

	// getter/setter for the "JDBC_URL_String" attribute
	public abstract String getJDBC_URL_String();

	public abstract void setJDBC_URL_String(String value);
	
	// getter/setter for the "User" attribute
	public abstract String getUser();

	public abstract void setUser(String value);

	// getter/setter for the "Password" attribute
	public abstract String getPassword();

	public abstract void setPassword(String value);

	// getter/setter for the "Connection_Pool_Size" attribute
	public abstract int getConnection_Pool_Size();

	public abstract void setConnection_Pool_Size(int value);

	// getter/setter for the "Login_Timeout" attribute
	public abstract int getLogin_Timeout();

	public abstract void setLogin_Timeout(int value);
	
	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);
	
	/**
	 * Cache settings, separate from the AS_ settings below.
	 */
	public abstract boolean isEnableCache();
	public abstract void setEnableCache(boolean value);
	
	public abstract String getCacheType();
	public abstract void setCacheType(String value);
	
	public abstract int getMaxNumberOfEntries();
	public abstract void setMaxNumberOfEntries(int value);
	
	public abstract int getCacheInterval();
	public abstract void setCacheInterval(int value);
	
	//	getter/setter for the "AS_MetaName" attribute
	public abstract String getAS_MetaName();
	public abstract void setAS_MetaName(String value);

	//	getter/setter for the "AS_Discovery_Url" attribute
	public abstract String getAS_Discovery_Url();
	public abstract void setAS_Discovery_Url(String value);

	//	getter/setter for the "AS_ListenUrl" attribute
	public abstract String getAS_ListenUrl();
	public abstract void setAS_ListenUrl(String value);

	//	getter/setter for the "AS_Rel_Capacity" attribute
	public abstract int getAS_Rel_Capacity();
	public abstract void setAS_Rel_Capacity(int value);

	//	getter/setter for the "AS_ReplicationAll" attribute
	public abstract boolean isAS_ReplicationAll();
	public abstract void setAS_ReplicationAll(boolean value);

	//	getter/setter for the "AS_DistributionRole" attribute
	public abstract String getAS_DistributionRole();
	public abstract void setAS_DistributionRole(String value);
	
	/**
	 * Unlike the other model types, getERModel here returns a String, and its setter's parameter
	 * is named tree_url.
	 */
	public abstract String getERModel();
	public abstract void   setERModel(String tree_url);
}
