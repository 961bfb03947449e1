/*
 * Guards a data-change poller with a two-part lock: a table named dblock in the given schema,
 * which holds the holder row and marks the lock across processes, and a ReentrantLock that marks
 * which thread in this JVM took it. lock() checks isLocked(), creates the table, then takes the
 * JVM lock and inserts a holder string from getContextInfo. releaseLock() drops the table and
 * unlocks the JVM lock. All SQL goes through AWSClientUtils using the shared-resource details in
 * srDetails, which are loaded lazily from the connection resource, and client errors are logged
 * and rethrown as AmazonRedshiftPollerSQLFault.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftClientUtils;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class DataPollerLock<N> {
	private String name;
	private String schema = "";
	/**
	 * Set by init() to the schema plus ".dblock"; every SQL template below is formatted with it,
	 * so it stays empty until init() runs.
	 */
	String qualifiedLockTable = "";
	private RedshiftConnectionResource connResource = null;
	/**
	 * Connection details for the data API calls; each SQL method reloads them from connResource
	 * while the map is still empty.
	 */
	Map<String, String> srDetails = null;
	private EventSourceContext<N> context = null;
	private ReentrantLock jvmLock = null;
	/**
	 * Set to true once a lock attempt finds the lock held; nothing here resets it except a new
	 * init().
	 */
	private AtomicBoolean lockAlreadyExists=null;
	
	private static final String  LOCK_TABLE_CREATE_SCRIPT = "CREATE TABLE %s (HOLDERINFO VARCHAR(100) NOT NULL)";
    private static final String LOCK_TABLE_READ_SCRIPT = "SELECT COUNT(*) AS LOCKCOUNT FROM %s";
    private static final String LOCK_TABLE_WRITE_SCRIPT = "INSERT INTO %s VALUES ('%s')";
    private static final String LOCK_TABLE_PROCNAME_SCRIPT = "SELECT HOLDERINFO FROM %s";
    /**
     * Release drops the whole table, so the next lock() must create it again.
     */
    private static final String LOCK_TABLE_TRUNCATE_SCRIPT = "DROP TABLE %s";
    private static final String LOCK_TABLE_NAME="DBLOCK";
	
	/**
	 * Leaves every field unset; jvmLock and lockAlreadyExists stay null until init() is called, so
	 * the lock methods need init() first.
	 */
	public DataPollerLock() {
    }

    public DataPollerLock(EventSourceContext<N> ctx,RedshiftConnectionResource connRes, String tName, String schemaName) throws AmazonRedshiftPollerSQLFault {
    	connResource=connRes;
		this.context=ctx;
    	this.name=tName;
    	this.schema=schemaName;
    	try {
    		init();
    	} catch(AmazonRedshiftPollerSQLFault sqlFlt) {
    		throw sqlFlt;
    	}
    }

	public void init() throws AmazonRedshiftPollerSQLFault {
    	// With schema "public" this gives "public.dblock".
    	qualifiedLockTable = schema+"."+LOCK_TABLE_NAME.toLowerCase();
    	// New objects on each init(), so calling init() again forgets any JVM-level hold and any
    	// earlier contention flag.
    	lockAlreadyExists = new AtomicBoolean(false);
    	jvmLock = new ReentrantLock();
    	if(Utils.isEmptyMap(srDetails)) {
    		srDetails = RedshiftClientUtils.getSharedResourceDetails(connResource);
    	}
    }

    public boolean isLocked() throws AmazonRedshiftPollerSQLFault {
        long lockCount = 0;
        // getHoldCount counts only the calling thread's holds, so a thread that did not take the
        // lock sees 0 here.
        long holdCount = jvmLock.getHoldCount();
        String countLockCmd = String.format(LOCK_TABLE_READ_SCRIPT, qualifiedLockTable);
        
    	if(Utils.isEmptyMap(srDetails)) {
    		srDetails = RedshiftClientUtils.getSharedResourceDetails(connResource);
    	}
        try {
        	lockCount=AWSClientUtils.querySingleColumnNumValue(countLockCmd, srDetails);
        } catch(AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "+ cEx.getMessage();
			Object[] param = new Object[] { errorMessage};
			// Error code 500007 from the client is logged and thrown with the STS assume-role
			// message; any other code gets the generic poller SQL error.
			if (String.valueOf(500007).equals(cEx.getErrorCode())) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context,
						String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()),
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
			}
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR, param);
			throw new AmazonRedshiftPollerSQLFault(context,
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
					RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(param));
        }	
        // Both must hold: rows in the table and this thread owning jvmLock. Rows written by
        // another process or thread give false here, and lock() then relies on the create step to
        // notice them.
        if (lockCount>0 && holdCount>0) {
			return true;
		} else {
			return false;
		}
    }


    public boolean lock(String procName) throws AmazonRedshiftPollerSQLFault {
        // The random suffix makes each attempt write a different holder string, even for the same
        // procName.
        String locProcess = getContextInfo(procName);
        // ensure lockTable created each time before
        String createTableCmd = String.format(LOCK_TABLE_CREATE_SCRIPT, qualifiedLockTable);
        // quotes in the holder name are doubled so it stays a single SQL literal
        String lockWriteQuery = String.format(LOCK_TABLE_WRITE_SCRIPT, qualifiedLockTable, locProcess.replace("'", "''"));
        
    	if(Utils.isEmptyMap(srDetails)) {
    		srDetails = RedshiftClientUtils.getSharedResourceDetails(connResource);
    	}
        try {
            // True only when this same thread already holds the lock, so a repeated call returns
            // false instead of inserting a second row.
            if (isLocked()) {
           		if(!lockAlreadyExists.get()) {
        			lockAlreadyExists.set(true);
        		}
                return false;
            }

            String status;
			try {
				status = AWSClientUtils.executeStatementWithDataApi("createLockTable", createTableCmd, srDetails);
			} catch (AmazonRedshiftClientException cEx) {
				String errorMessage = cEx.getMessage() == null ? "" : "\n "+ cEx.getMessage();
				Object[] param = new Object[] { errorMessage};
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR, param);
				throw new AmazonRedshiftPollerSQLFault(context,
						String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
						RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(param));
			}
            // A create that reports FAILED is treated as the lock being held elsewhere, because
            // the table exists only between a lock and its release; the JVM lock is not taken on
            // this path.
            if (status.startsWith("FAILED")) {
        		lockAlreadyExists.set(true);
                return false;
            }
            
            // The JVM lock is taken only after the table is created, and is released again if the
            // insert does not report FINISHED.
            jvmLock.lock();
			status=AWSClientUtils.executeStatementWithDataApi("acquireLock", lockWriteQuery, srDetails);
            if (Utils.isEmptyString(status) || !"FINISHED".equals(status)) {
                jvmLock.unlock();
                return false;
            }

            // This stored holder string is what releaseLock() checks before it drops the table.
            setName(locProcess);
            return true;
        } catch (AmazonRedshiftClientException cEx) {
        	// Gives up the JVM lock taken before the insert, then maps the error the same way
        	// isLocked() does.
        	jvmLock.unlock();
			String errorMessage = cEx.getMessage() == null ? "" : "\n "+ cEx.getMessage();
			Object[] param = new Object[] { errorMessage};
			if (String.valueOf(500007).equals(cEx.getErrorCode())) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context,
						String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()),
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
			}
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR, param);
			throw new AmazonRedshiftPollerSQLFault(context,
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
					RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(param));
        }
    }

    public boolean releaseLock(String procName) throws AmazonRedshiftPollerSQLFault {
    	String status="";	
    	// name holds the holder string from the last successful lock(); if it is null or empty, no
    	// statement runs, status stays empty and the method returns false.
    	String locProcessName = getName();
        String truncateTableCmd = String.format(LOCK_TABLE_TRUNCATE_SCRIPT, qualifiedLockTable);
        
    	if(Utils.isEmptyMap(srDetails)) {
    		srDetails = RedshiftClientUtils.getSharedResourceDetails(connResource);
    	}
        try {
        	if (!Utils.isEmptyString(locProcessName) && getName().equals(locProcessName)) {
					status=AWSClientUtils.executeStatementWithDataApi("releaseLock", truncateTableCmd, srDetails);
  			}
        	// A drop that does not report FINISHED returns false, but the finally block still
        	// unlocks jvmLock.
        	if (Utils.isEmptyString(status) || !"FINISHED".equals(status)) {
        		return false;
        	}
        } catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "+ cEx.getMessage();
			Object[] param = new Object[] { errorMessage};
			if (String.valueOf(500007).equals(cEx.getErrorCode())) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context,
						String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()),
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
			}
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR, param);
			throw new AmazonRedshiftPollerSQLFault(context,
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
					RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(param));
        }finally {
        	// Runs on every exit, including the false returns and the thrown faults, so the JVM
        	// lock is given up even when the table could not be dropped.
        	jvmLock.unlock();
         }
        return true;
    }

    public static String getContextInfo(String procName) {
        // UUID text has its first dash at index 8, so the 9 characters kept are 8 hex digits and
        // an underscore: procName "Poller" with UUID "3f2a9c1b-..." gives "Poller3f2a9c1b_".
        String uniquePrefix = UUID.randomUUID().toString().replaceAll("-", "_");
        uniquePrefix = uniquePrefix.substring(0, 9);
        return procName + uniquePrefix;
    }

    public void setName(String locProcName) {
    	name = locProcName;
    }

    public String getName() {
        return name;
    }
    
	/**
	 * Reports whether any lock() call on this instance found the lock held; init() must have run
	 * first.
	 */
	public boolean isLockAlreadyExists() {
		return lockAlreadyExists.get();
	}

}
