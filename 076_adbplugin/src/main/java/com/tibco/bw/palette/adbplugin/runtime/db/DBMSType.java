/*
 * Declares database system kinds as plain enum constants, with no fields, constructors or methods.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

public enum DBMSType {
	/**
	 * Declaration order sets each constant's ordinal, so reordering or inserting constants changes
	 * ordinal() and compareTo() results.
	 */
	TIB_UNKNOWN_DBMS,
	
	TIB_ORACLE_DBMS,
	
	TIB_SQLSERVER_DBMS,
	
	TIB_SYBASE_DBMS,
	
	TIB_DB2AS400_DBMS,
	
	TIB_DB2OS390_DBMS,
	
	TIB_DB2UDB_DBMS,
	
	TIB_INFORMIX_DBMS,	
	
	TIB_INGRES_DBMS,
	
	TIB_PROGRESS_DBMS,

	TIB_ADA_SERVER_ANYWHERE_DBMS,
	
	TIB_MYSQL_DBMS,
	
	TIB_TERADATA_DBMS,
	
	TIB_DB2;
}
