/*
 * Static helpers commit a poller's DBConnection only when its DBMSType matches a given engine,
 * using the is* predicates to decide the match. The commit helpers for the DB2 and TD types also
 * require the catalog's polling-commit flag and let DBSQLException reach the caller. The Sybase
 * helper has no flag check and re-enables auto-commit after committing. The MySQL helper also
 * checks the configured driver class and wraps failures in ADBSQLExceptionFault.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

/**
 * Class to provide convenience methods regarding polling commit and database type checks.
 *
 * @param <N>
 */
public class EventPollerUtil<N> {


    /**
     * Does nothing unless the connection is one of the four DB2 types accepted by
     * isDB2(DBConnection) and polling commit is enabled for the catalog.
     */
    public static void commitForDB2(DBConnection dbConn, ADBPublicationCatalog adbPubCatalog) throws DBSQLException {
        if (isDB2(dbConn)) {
            if (adbPubCatalog.isPollingCommitEnabled()) {
            	if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            	{
            		Object[] parameter = new Object[1];
    				parameter[0] = adbPubCatalog.getServiceName();
    				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_COMMIT_FOR_DB2_MSG, parameter);
            	}
                dbConn.commitTransaction();
            }
        }
    }

    public static void commitForTD(DBConnection dbConn, ADBPublicationCatalog adbPubCatalog) throws DBSQLException {
        if (isTD(dbConn)) {
            if (adbPubCatalog.isPollingCommitEnabled()) {
            	if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            	{
            		Object[] parameter = new Object[1];
    				parameter[0] = adbPubCatalog.getServiceName();
            		ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_COMMIT_FOR_TD_MSG, parameter);
            	}
                dbConn.commitTransaction();
            }
        }
    }

    /**
     * Any TIB_SYBASE_DBMS connection is committed regardless of the polling-commit flag, and is
     * then switched back to auto-commit.
     */
    public static void commitForSybase(DBConnection dbConn) throws DBSQLException {
        if (isSybase(dbConn)) {
            dbConn.commitTransaction();
            dbConn.setAutoCommit(true);
        }
    }

    public static void commitForMySqlUsingNativeDriver(DBConnection dbConn, ADBPluginConnectionResource sharedResourceobject,ADBPublicationCatalog adbPubCatalog ,EventSourceContext context) throws ADBSQLExceptionFault {
        DBMSType dbmsType = dbConn.getDbmsType();
        // Both driver names are compared after trimming, so surrounding whitespace in the
        // configured driver still matches. Any other driver used with TIB_MYSQL_DBMS skips the
        // commit.
        if ((dbmsType == DBMSType.TIB_MYSQL_DBMS && "com.mysql.jdbc.Driver"
        		.equals(sharedResourceobject.getJDBCResource().getDriver().trim()))
                || (dbmsType == DBMSType.TIB_MYSQL_DBMS && "gartetec.jdbc.mysql.MySQLDriver"
                .equals(sharedResourceobject.getJDBCResource().getDriver().trim()))) {
            try {
            	if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            	{
            		Object[] parameter = new Object[1];
    				parameter[0] = adbPubCatalog.getServiceName();
            		ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_COMMIT_FOR_MYSQL_MSG, parameter);
            	}
                
                dbConn.commitTransaction();
            } catch (DBSQLException e) {
                // Wraps the failure as an activity fault and keeps the exception's connected flag.
                throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
            }
        }
    }

    public static boolean isDB2(DBConnection dbConn) {
        DBMSType dbmsType = dbConn.getDbmsType();
        if (dbmsType == DBMSType.TIB_DB2AS400_DBMS || dbmsType == DBMSType.TIB_DB2OS390_DBMS
                || dbmsType == DBMSType.TIB_DB2UDB_DBMS || dbmsType == DBMSType.TIB_DB2) {
            return true;
        }
        return false;
    }



    /**
     * Narrower than the DBConnection overload: only the AS400 and OS390 types return true.
     * TIB_DB2UDB_DBMS and TIB_DB2 give false here but true there.
     */
    public static boolean isDB2(DBMSType dbType) {
        if (dbType == DBMSType.TIB_DB2AS400_DBMS || dbType == DBMSType.TIB_DB2OS390_DBMS) {
            return true;
        }
        return false;
    }

    public static boolean isTD(DBConnection dbConn) {
        DBMSType dbmsType = dbConn.getDbmsType();
        if (dbmsType == DBMSType.TIB_TERADATA_DBMS) {
            return true;
        }
        return false;
    }

    public static boolean isSybase(DBConnection dbConn) {
        DBMSType dbmsType = dbConn.getDbmsType();
        if (dbmsType == DBMSType.TIB_SYBASE_DBMS) {
            return true;
        }
        return false;
    }




}
