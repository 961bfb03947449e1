package com.tibco.bw.sharedresource.adbplugin.design.utils;

/**
 * Constants for all the data types -type names and supported attributes (length
 * and precision) for all the supported data bases -String, ADB and XSD mapping
 * with the database data types
 */
public interface DataTypes {
	
	/*
	 * ########################################## Oracle Data Types #################
	 *	CHAR
	 *	NUMBER
	 *	VARCHAR2
	 *	LONG
	 *	RAW
	 *	LONG RAW
	 *	FLOAT
	 *	DATE
	 *	BLOB
	 *	CLOB
	 *	NCLOB
	 *	TIMESTAMP
	 *
	 *	#######################################################################
	 */
	
	// Oracle types
	String ORACLE_CHAR = "CHAR";
	/**
	 * Interface fields are implicitly public static final compile-time constants, so their values
	 * are inlined into classes that use them. Changing one needs those classes recompiled. Several
	 * vendors share a value such as "CHAR", so a value alone does not identify the database.
	 */
	String ORACLE_NUMBER = "NUMBER";
	String ORACLE_VARCHAR2 = "VARCHAR2";
	String ORACLE_LONG = "LONG";
	String ORACLE_RAW = "RAW";
	String ORACLE_LRAW = "LONG RAW";
	String ORACLE_FLOAT = "FLOAT";
	String ORACLE_DATE = "DATE";
	String ORACLE_BLOB = "BLOB";
	String ORACLE_CLOB = "CLOB";
	String ORACLE_NCLOB = "NCLOB";
	String ORACLE_TIMESTAMP = "TIMESTAMP";
	String ORACLE_NCHAR = "NCHAR";
	String ORACLE_NVARCHAR2 = "NVARCHAR2";
	String ORACLE_XMLTYPE = "XMLTYPE";
	
	/*
	 * ########################################## ADB java mapping #################	 *	
	 */
	
	/**
	 * ADB java mapping
	 */
	String AE_I1 = "i1"; // "byte";
	String AE_I2 = "i2"; // "short";
	String AE_I4 = "i4"; // "int";
	String AE_I8 = "i8"; // "long";
	String AE_UI1 = "ui1";
	String AE_UI2 = "ui2";
	String AE_UI4 = "ui4";
	String AE_UI8 = "ui8";
	String AE_R4 = "r4"; // "float";
	String AE_R8 = "r8"; // "double";
	String AE_BINARY = "binary";
	String AE_STRING = "string";
	/**
	 * Same value as ConstantsUtil.ADB_DATE_TIME.
	 */
	String AE_DATETIME = "adbDateTime";

	
	
	
	/*
	 * ########################################## XSD Type mapping #################	 *	
	 */
	
	/**
	 * XSD Type Data Type mapping
	 */
	String XSD_BYTE = "byte";
	/**
	 * These are XSD local names without a namespace prefix. They follow the same order as the ADB
	 * types above, plus boolean.
	 */
	String XSD_SHORT = "short";
	String XSD_INT = "int";
	String XSD_LONG = "long";
	String XSD_UNSIGNED_BTYE = "unsignedByte";
	String XSD_UNSIGNED_SHORT = "unsignedShort";
	String XSD_UNSIGNED_INT = "unsignedInt";
	String XSD_UNSIGNED_LONG = "unsignedLong";
	String XSD_FLOAT = "float";
	String XSD_DOUBLE = "double";
	String XSD_BASE_64_BINARY = "base64Binary";
	String XSD_STRING = "string";
	/**
	 * Date-times map to the XSD string type, so this has the same value as XSD_STRING.
	 */
	String XSD_DATETIME = "string";
	String XSD_BOOLEAN = "boolean";

	
	
	
	
	/*
	 * ########################################## Microsoft SQL Server Data Types #################
	 *	BINARY
	 *	VARBINARY
	 *	CHAR
	 *	VARCHAR
	 *	----------------------------------------------------------------------
	 *	FLOAT
	 *	DATETIME
	 *	DECIMAL
	 *	NUMERIC
	 *	TEXT
	 *	NTEXT
	 *	IMAGE
	 *	NCHAR
	 *	NVARCHAR
	 *	DATETIME
	 *	SMALLDATETIME
	 *	REAL
	 *	INT
	 *	SMALLINT
	 *	TINYINT
	 *	MONEY
	 *	SMALLMONEY
	 *	BIT
	 *	TIMESTAMP
	 *	UNIQUEIDENTIFIER 
	 *	#######################################################################
	 */
	
	// SQLServer Types
	String SQLSERVER_BINARY = "BINARY";
	String SQLSERVER_VARBINARY = "VARBINARY";
	String SQLSERVER_CHAR = "CHAR";
	String SQLSERVER_VARCHAR = "VARCHAR";
	String SQLSERVER_NTEXT = "NTEXT";
	String SQLSERVER_TEXT = "TEXT";
	String SQLSERVER_IMAGE = "IMAGE";
	String SQLSERVER_NCHAR = "NCHAR";
	String SQLSERVER_NVARCHAR = "NVARCHAR";
	String SQLSERVER_DATETIME = "DATETIME";
	String SQLSERVER_SMALLDATETIME = "SMALLDATETIME";
	String SQLSERVER_DECIMAL = "DECIMAL";
	String SQLSERVER_NUMERIC = "NUMERIC";
	String SQLSERVER_FLOAT = "FLOAT";
	String SQLSERVER_REAL = "REAL";
	String SQLSERVER_INT = "INT";
	String SQLSERVER_SMALLINT = "SMALLINT";
	String SQLSERVER_TINYINT = "TINYINT";
	String SQLSERVER_MONEY = "MONEY";
	String SQLSERVER_SMALLMONEY = "SMALLMONEY";
	String SQLSERVER_BIT = "BIT";
	/**
	 * Same value as ORACLE_TIMESTAMP and DB2_TIMESTAMP.
	 */
	String SQLSERVER_TIMESTAMP = "TIMESTAMP";
	String SQLSERVER_UNIQUEIDENTIFIER = "UNIQUEIDENTIFIER";

	/*
	 * ########################################## Data Types #################	 *	
	 */
	
	// DB2 and DB2/MVS
	/**
	 * DB2 String type definitions
	 */
	String DB2_CHAR = "CHAR";
	/**
	 * Mixed case as written, so a case-sensitive comparison only matches this exact spelling.
	 */
	String DB2_CHARACTER = "CHARacter";
	String DB2_VARCHAR = "VARCHAR";
	String DB2_LVARCHAR = "LONG VARCHAR";
	String DB2_CLOB = "CLOB";
	String DB2_DBCLOB = "DBCLOB";
	String DB2_TIME = "TIME";
	String DB2_DATE = "DATE";
	String DB2_TIMESTAMP = "TIMESTAMP";

	/**
	 * DB2 Numeric type definitions
	 */
	String DB2_INT = "INT";
	String DB2_SMALLINT = "SMALLINT";
	String DB2_BIGINT = "BIGINT";
	String DB2_DECIMAL = "DECIMAL";
	String DB2_NUMERIC = "NUMERIC";
	String DB2_FLOAT = "FLOAT";
	String DB2_REAL = "REAL";
	String DB2_DOUBLE = "DOUBLE";

	/**
	 * DB2 BLOB and other type definitions
	 */
	String DB2_ROWID = "ROWID";
	String DB2_BLOB = "BLOB";

	/**
	 * DB2 UCS2 type definitions
	 */
	String DB2_VARGRAPHIC = "VARGRAPHIC";
	String DB2_GRAPHIC = "GRAPHIC";


	/*
	 * ########################################## INFORMIX Types #################	 *	
	 */
	
	
	/**
	 * Informix Type Definitions
	 */
	String INFORMIX_BYTE = "BYTE";
	String INFORMIX_CHAR = "CHAR";
	String INFORMIX_CHARACTER = "CHARACTER";
	String INFORMIX_CHARACTER_VARYING = "CHARACTER VARYING";
	String INFORMIX_DATE = "DATE";
	String INFORMIX_DATETIME = "DATETIME";
	String INFORMIX_DEC = "DEC";
	String INFORMIX_DECIMAL = "DECIMAL";
	String INFORMIX_DOUBLE_PRECISION = "DOUBLE PRECISION";
	String INFORMIX_FLOAT = "FLOAT";
	String INFORMIX_INT = "INT";
	String INFORMIX_INTEGER = "INTEGER";
	String INFORMIX_INTERVAL = "INTERVAL";
	String INFORMIX_MONEY = "MONEY";
	String INFORMIX_NCHAR = "NCHAR";
	String INFORMIX_NUMERIC = "NUMERIC";
	String INFORMIX_NVARCHAR = "NVARCHAR";
	String INFORMIX_REAL = "REAL";
	String INFORMIX_SERIAL = "SERIAL";
	String INFORMIX_SMALLFLLOAT = "SMALLFLLOAT";
	String INFORMIX_SMALLINT = "SMALLINT";
	String INFORMIX_TEXT = "TEXT";
	String INFORMIX_VARCHAR = "VARCHAR";

	/*
	 * ########################################## INGRES Data Types #################	 *	
	 */
	/**
	 * Ingres String Type Definitions
	 */
	String INGRES_CHAR = "char";
	/**
	 * Ingres names are lower case, unlike the Oracle, SQL Server and DB2 names above.
	 */
	String INGRES_TEXT = "text";
	String INGRES_VARCHAR = "varchar";
	String INGRES_LONG_VARCHAR = "long varchar";
	/**
	 * Ingres Data Type Definitions
	 */
	String INGRES_INTEGER = "integer";
	String INGRES_SMALL_INT = "smallint";
	String INGRES_INTEGER1 = "integer1";
	String INGRES_DECIMAL = "decimal";
	String INGRES_FLOAT = "float";
	String INGRES_FLOAT4 = "float4";
	String INGRES_DATE = "date";
	String INGRES_MONEY = "money";

	/**
	 * Ingres Byte Type Definitions
	 */
	String INGRES_BYTE = "byte";
	String INGRES_BYTE_VARYING = "byte varying";
	String INGRES_LONG_BYTE = "long byte";
	String INGRES_TABLE_KEY = "table_key";
	String INGRES_OBJECT_KEY = "object_key";


	// MySQL type definition
	String MYSQL_VARCHAR = "varchar";
	/**
	 * Teradata string types are lower case while its byte and numeric types are upper case. The
	 * PostgreSQL group follows the same pattern.
	 */
	String TERADATA_VARCHAR = "varchar";
	String TERADATA_CHAR = "char";
	String TERADATA_BYTE = "BYTE";
	String TERADATA_VARBYTE = "VARBYTE";
	String TERADATA_DECIMAL = "DECIMAL";
	String TERADATA_NUMERIC = "NUMERIC";
	/**
	 * Teradata's XML type is "XML", not Oracle's "XMLTYPE".
	 */
	String TERADATA_XMLTYPE = "XML";
	
	//POSTGRESQL types
	String POSTGRESQL_VARCHAR="varchar";
	String POSTGRESQL_CHAR="char";
	/**
	 * Same values as TERADATA_BYTE and TERADATA_VARBYTE.
	 */
	String POSTGRESQL_BYTE = "BYTE";
	String POSTGRESQL_VARBYTE = "VARBYTE";
	String POSTGRESQL_DECIMAL = "DECIMAL";
	String POSTGRESQL_NUMERIC = "NUMERIC";
	String POSTGRESQL_CHARACTER = "CHARACTER";
	String POSTGRESQL_BIT = "BIT";

}
