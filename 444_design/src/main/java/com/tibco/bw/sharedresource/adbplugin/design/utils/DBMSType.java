/*
 * Holds database product names and integer type codes as interface constants, plus an array of
 * names; nothing is computed, so all users share one fixed set of values.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

public interface DBMSType {
	String Oracle = "Oracle";
	String SqlServer = "Microsoft SQL Server";
	/**
	 * Sybase and SybaseCustom are different strings, so comparing a name against one will not
	 * match the other.
	 */
	String Sybase = "SQL Server";
	String SybaseCustom = "Adaptive Server Enterprise";
	String DB2AS400 = "DB2/AS400";
	String DB2UDB = "DB2 UDB";
	String DB2 = "DB2";
	String DB2_MVS = "DB2/MVS";
	String Informix = "(Informix)";
	String Ingres = "(INGRES)";
	String MySql = "MySQL";
	String Teradata = "Teradata";
	String PostgreSQL = "PostgreSQL";
	String MicrosoftAzure = "Microsoft Azure SQL Database";
	String Redshift = "Redshift";
	String AmazonOracle = "Amazon RDS (Oracle)";
	String AmazonSqlServer = "Amazon RDS (Microsoft SQL Server)";
	String AmazonMysql = "Amazon RDS (MYSQL)";

	int ORACLE_DB = 0x10;
	int SQL_SERVER_DB = 0x20;
	int SYBASE_DB = 0x40;
	int DB2_DB = 0x80;
	int INFORMIX_DB = 0x88;
	int INGRES_DB = 0x98;
	int MYSQL_DB = 0x50;
	int TERADATA_DB = 0x30;
	/**
	 * These mask bits combine with DB2_DB by OR: 0x80 | 0x01 gives DB2_UDB_DB (0x81), and 0x02 and
	 * 0x04 give 0x82 and 0x84.
	 */
	int DB2_UDB_MASK = 0x01;
	int DB2_OS390_MASK = 0x02;
	int DB2_AS400_MASK = 0x04;
	int POSTGRESQL_DB = 0x70;
	int DB2_UDB_DB = 0x81;
	int DB2_OS390_DB = 0x82;
	int DB2_AS400_DB = 0x84;
	int MICROSOFT_AZURE_DB = 0x60;
	int REDSHIFT_DB = 160;
	int AMAZON_ORACLE_DB = 168;
	int AMAZON_SQL_SERVER_DB = 176;
	int AMAZON_MYSQL_DB = 184;

	/**
	 * Lists eleven of the names in this order, leaving out Informix, Ingres, Redshift and the
	 * three Amazon names.
	 */
	String DBTYPES[] = {Oracle, SqlServer, MySql, PostgreSQL,
		DB2, DB2_MVS, DB2AS400, MicrosoftAzure, Sybase, SybaseCustom, Teradata};
}
