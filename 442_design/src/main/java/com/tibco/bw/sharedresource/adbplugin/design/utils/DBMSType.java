/*
 * Database product name strings, matched against JDBC metadata by ConfigurationUtil, plus integer
 * codes for each database family. DBTYPES is the list that vendor checks compare against and that
 * getVendor indexes, so its order matters.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

public interface DBMSType {

	public static final String Oracle = "Oracle";
	public static final String SqlServer = "Microsoft SQL Server";
	/**
	 * This value is a substring of SqlServer's, so vendor checks must compare whole strings, as
	 * List.contains does.
	 */
	public static final String Sybase = "SQL Server";
	public static final String SybaseCustom = "Adaptive Server Enterprise";
	public static final String DB2AS400 = "DB2/AS400";
	public static final String DB2UDB = "DB2 UDB";
	public static final String DB2 = "DB2";
	public static final String DB2_MVS = "DB2/MVS";
	public static final String DB2_OS390 = "DB2/OS390";
	public static final String DB2_NT = "DB2/NT";
	public static final String DB2_NT64 = "DB2/NT64";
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

	public static final int ORACLE_DB = 0x10;
	public static final int SQL_SERVER_DB = 0x20;
	public static final int SYBASE_DB = 0x40;
	/**
	 * The DB2 codes below OR a mask into this value: DB2_UDB_DB is 0x80 | 0x01 = 0x81,
	 * DB2_OS390_DB is 0x82 and DB2_AS400_DB is 0x84. INFORMIX_DB, INGRES_DB, REDSHIFT_DB and the
	 * AMAZON codes also set bit 0x80, so compare codes for equality rather than testing that bit.
	 */
	public static final int DB2_DB = 0x80;
	public static final int INFORMIX_DB = 0x88;
	public static final int INGRES_DB = 0x98;
	public static final int MYSQL_DB = 0x50;
	public static final int TERADATA_DB = 0x30;

	public static final int DB2_UDB_MASK = 0x01;
	public static final int DB2_OS390_MASK = 0x02;
	public static final int DB2_AS400_MASK = 0x04;
	public static final int POSTGRESQL_DB = 0x70;

	public static final int DB2_UDB_DB = DB2_DB | DB2_UDB_MASK;
	public static final int DB2_OS390_DB = DB2_DB | DB2_OS390_MASK;
	public static final int DB2_AS400_DB = DB2_DB | DB2_AS400_MASK;
	public static final int MICROSOFT_AZURE_DB = 0x60;
	public static final int REDSHIFT_DB = 0xA0;

	public static final int AMAZON_ORACLE_DB = 0xA8;
	public static final int AMAZON_SQL_SERVER_DB = 0xB0;
	public static final int AMAZON_MYSQL_DB = 0xB8;

	/**
	 * ConfigurationUtil.getVendor uses indices 0, 1, 2, 3, 4, 9 and 10 directly, so inserting or
	 * reordering entries changes what it returns.
	 */
	public static final String DBTYPES[] = { Oracle, SqlServer, MySql, PostgreSQL, DB2, DB2_MVS, DB2AS400,
			MicrosoftAzure, Sybase, SybaseCustom, Teradata };

}
