/*
 * Maps plugin configuration strings to DBMSType values, one method working from a JDBC driver
 * class name and the other from a database type name. Both switch on the string's hash code and
 * confirm the match with equals, which yields a small index. A second switch maps that index to a
 * DBMSType, and unmatched strings give TIB_UNKNOWN_DBMS. For drivers that can mean either Sybase
 * or Teradata, the driver method also checks the shared resource's vendor.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

public class ADBDatabaseUtil 
{
    public ADBDatabaseUtil()
    {
    }
 
    /**
     * driver must not be null, since hashCode is called on it. sharedResourceobject is read only
     * for indexes 8, 11 and 13. Example: "org.postgresql.Driver" gets index 3 and returns
     * TIB_PROGRESS_DBMS.
     */
    public static DBMSType getDBTypeInJDBCConnection(String driver, ADBPluginConnectionResource sharedResourceobject)
    {
        String driverName = driver;
        // Index of the matched driver name, used to pick the DBMS type below
        byte driverIndex = -1;
        // Matching is exact and case-sensitive. Each case checks equals because different strings
        // can share a hash code, and a hash hit with different text returns TIB_UNKNOWN_DBMS at
        // once.
        switch(driverName.hashCode()) 
        {
        case -2044365486: 
            if(driverName.equals("com.sybase.jdbc2.jdbc.SybDriver"))
            {
                driverIndex = 8;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case 254109559: 
            if(driverName.equals("com.ibm.db2.jcc.DB2Driver"))
            {
                driverIndex = 0;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case 668009314: 
            // The text in parentheses is part of the expected string, so only a value that
            // includes it matches.
            if(driverName.equals("com.ibm.db2.jcc.DB2Driver(DB2 UDB zSeries)"))
            {
                driverIndex = 1;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case 542042896: 
            if(driverName.equals("gartetec.jdbc.mysql.MySQLDriver"))
            {
                driverIndex = 5;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case 931983394: 
            if(driverName.equals("com.mysql.jdbc.Driver"))
            {
                driverIndex = 6;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case -840788856: 
            if(driverName.equals("gartetec.jdbc.oracle.OracleDriver"))
            {
                driverIndex = 12;
                break;
            } else
            {
                return DBMSType.TIB_UNKNOWN_DBMS;
            }
        case 859120393: 
            if(driverName.equals("oracle.jdbc.OracleDriver"))
            {
                driverIndex = 7;
            } else
            {
                return DBMSType.TIB_UNKNOWN_DBMS;
            }
            break;
 
        case 989829736: 
            if(driverName.equals("gartetec.jdbc.sybase.SybaseDriver"))
            {
                driverIndex = 11;
                break;
            } else
            {
                return DBMSType.TIB_UNKNOWN_DBMS;
            }
        case -299158736: 
            if(driverName.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver"))
            {
                driverIndex = 9;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case -1348834834: 
            if(driverName.equals("gartetec.jdbc.sqlserver.SQLServerDriver"))
            {
                driverIndex = 10;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case 854749940: 
            if(driverName.equals("gartetec.jdbc.db2.DB2Driver"))
            {
                driverIndex = 2;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case -1662518376: 
            if(driverName.equals("org.postgresql.Driver"))
            {
                driverIndex = 3;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        case -674888536: 
            if(driverName.equals("gartetec.jdbc.postgresql.PostgreSQLDriver"))
            {
                driverIndex = 4;
                break;
            }
            return DBMSType.TIB_UNKNOWN_DBMS;
 
        // custom.jdbc.driver joins the Sybase drivers in the second switch and is settled there by
        // vendor.
        case 17034110: 
            if(driverName.equals("custom.jdbc.driver"))
            {
                driverIndex = 13;
            } else
            {
                return DBMSType.TIB_UNKNOWN_DBMS;
            }
            break;
 
        default:
            return DBMSType.TIB_UNKNOWN_DBMS;
        }
 
        // Several indexes share one result: 7 and 12 give Oracle, 3 and 4 PostgreSQL drivers, 5
        // and 6 MySQL, 9 and 10 SQL Server, and 0 to 2 DB2.
        switch(driverIndex) 
        {
        default:
            break;
 
        case 7:
        case 12:
            return DBMSType.TIB_ORACLE_DBMS;
 
        case 3:
        case 4:
            return DBMSType.TIB_PROGRESS_DBMS;
 
        case 5:
        case 6:
            return DBMSType.TIB_MYSQL_DBMS;
 
        case 9:
        case 10:
            return DBMSType.TIB_SQLSERVER_DBMS;
 
        case 0:
        case 1:
        case 2:
            return DBMSType.TIB_DB2;
 
        case 8:
        case 11:
        case 13:
            // The vendor compare ignores case, so "teradata" also selects Teradata. Any other
            // vendor gives Sybase, and a null vendor raises NullPointerException.
            if(sharedResourceobject.getVendor().equalsIgnoreCase("Teradata"))
            {
                return DBMSType.TIB_TERADATA_DBMS;
            } else
            {
                return DBMSType.TIB_SYBASE_DBMS;
            }
        }
        return DBMSType.TIB_UNKNOWN_DBMS;
    }
 
    /**
     * The name is upper-cased first, so "MySql" matches "MYSQL"; a null argument raises
     * NullPointerException. Example: "Adaptive Server Enterprise" becomes index 3 and returns
     * TIB_SYBASE_DBMS.
     */
    public static DBMSType getDBType(String sharedResourcedbType)
    {
        String dbType = sharedResourcedbType.toUpperCase();
        // Index of the matched database type name, used to pick the DBMS type below
        byte typeIndex = -1;
        // Unlike the driver method, a non-match here leaves the index at -1 and falls through to
        // TIB_UNKNOWN_DBMS.
        switch(dbType.hashCode()) 
        {
        
        default:
            break;
 
        case -1620389036: 
            if(dbType.equals("POSTGRESQL"))
            {
                typeIndex = 2;
            }
            break;
 
        case -1955532418: 
            if(dbType.equals("ORACLE"))
            {
                typeIndex = 0;
            }
            break;
 
        case 872043828: 
            if(dbType.equals("ADAPTIVE SERVER ENTERPRISE"))
            {
                typeIndex = 3;
            }
            break;
 
        case 581741045: 
            if(dbType.equals("SQL SERVER"))
            {
                typeIndex = 6;
            }
            break;
 
        case -1999383417: 
            if(dbType.equals("MICROSOFT SQL SERVER"))
            {
                typeIndex = 4;
            }
            break;
 
        case 73844866: 
            if(dbType.equals("MYSQL"))
            {
                typeIndex = 1;
            }
            break;
 
        case 67444: 
            if(dbType.equals("DB2"))
            {
                typeIndex = 5;
            }
            break;
        case -409865206: 
            if(dbType.equals("TERADATA"))
            {
                typeIndex = 7;
            }
            break;
        }
        switch(typeIndex) 
        {
        default:
            break;
 
        case 0:
            return DBMSType.TIB_ORACLE_DBMS;
 
        case 2:
            return DBMSType.TIB_PROGRESS_DBMS;
 
        case 1:
            return DBMSType.TIB_MYSQL_DBMS;
 
        // "ADAPTIVE SERVER ENTERPRISE" and "SQL SERVER" both give Sybase; only "MICROSOFT SQL
        // SERVER" gives TIB_SQLSERVER_DBMS.
        case 3:
        case 6:
            return DBMSType.TIB_SYBASE_DBMS;
 
        case 4:
            return DBMSType.TIB_SQLSERVER_DBMS;
 
        case 5:
            return DBMSType.TIB_DB2;
 
        case 7:
            return DBMSType.TIB_TERADATA_DBMS;
        }
        return DBMSType.TIB_UNKNOWN_DBMS;
    }
}
