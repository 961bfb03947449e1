/*
 * Names each supported database product with a display string and a separate hexadecimal integer
 * code, and gathers a subset of the names into one array. DB2 variants get their codes by
 * combining a base code with a variant mask.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

public interface DBMSType {
	public static final String Oracle = "Oracle";
	/**
	 * Sybase's name is the tail of this one, so the two differ only by the leading word.
	 */
	public static final String SqlServer = "Microsoft SQL Server";
	public static final String Sybase = "SQL Server";
	public static final String SybaseCustom = "Adaptive Server Enterprise";
	public static final String DB2AS400 = "DB2/AS400";
	public static final String DB2UDB = "DB2 UDB";
	public static final String DB2 = "DB2";
	public static final String DB2_MVS = "DB2/MVS";
	public static final String DB2_OS390 = "DB2/OS390";
	public static final String DB2_NT = "DB2/NT";
	public static final String Informix = "(Informix)";
	public static final String Ingres = "(INGRES)";
	public static final String MySql = "MySQL";
	public static final String Teradata = "Teradata";
	public static final String PostgreSQL = "PostgreSQL";
	public static final String MicrosoftAzure = "Microsoft Azure SQL Database";
	public static final String Redshift = "Redshift";
	public static final String AmazonOracle = "Amazon RDS (Oracle)";
	public static final String AmazonSqlServer = "Amazon RDS (Microsoft SQL Server)";
	public static final String AmazonMysql = "Amazon RDS (MYSQL)";

	

	/**
	 * Codes differ from one another, but the 0x80 bit alone does not single out DB2: 0x88, 0x98
	 * and 0xA0 through 0xB8 also set it.
	 */
	public static final int ORACLE_DB = 0x10;
	public static final int SQL_SERVER_DB = 0x20;
	public static final int SYBASE_DB = 0x40;
	public static final int DB2_DB = 0x80;
	public static final int INFORMIX_DB = 0x88;
	public static final int INGRES_DB = 0x98;
	public static final int MYSQL_DB = 0x50;
	public static final int TERADATA_DB = 0x30;

	// Mask to indetify differen versions of DB2 databases
	public static final int DB2_UDB_MASK = 0x01;
	public static final int DB2_OS390_MASK = 0x02;
	public static final int DB2_AS400_MASK = 0x04;

	public static final int POSTGRESQL_DB = 0x70;
	/**
	 * Each is DB2_DB ORed with one mask, e.g. 0x80 | 0x02 = 0x82 for OS/390.
	 */
	public static final int DB2_UDB_DB = 0x81;
	public static final int DB2_OS390_DB = 0x82;
	public static final int DB2_AS400_DB = 0x84;
	public static final int MICROSOFT_AZURE_DB = 0x60;
	public static final int REDSHIFT_DB = 0xA0;
	public static final int AMAZON_ORACLE_DB = 0XA8;
	public static final int AMAZON_SQL_SERVER_DB = 0xB0;
	public static final int AMAZON_MYSQL_DB = 0xB8;
	

	/**
	 * Holds eleven names; DB2UDB, Informix, Ingres, Redshift and the Amazon names are not
	 * included.
	 */
	public static String[] DBTYPES = { Oracle, SqlServer, MySql, PostgreSQL, DB2, DB2_MVS, DB2AS400, MicrosoftAzure,
			Sybase, SybaseCustom, Teradata };
}
