/*
 * Tracks SAP transaction IDs in a database through DatabaseUtil when the resource mode is
 * "Active"; in any other mode every callback skips the database, accepts the TID and only logs. In
 * Active mode, checkTID inserts a row for an unknown TID, commit sets its status to COMMITTED,
 * confirmTID moves COMMITTED to CONFIRMED, and rollback deletes the row. Unit ID callbacks shorten
 * the identifier with getUnitTid and delegate to the string-TID methods. Before updating, commit
 * may block on a latch supplied through setDoneSignal.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.sap.conn.jco.JCoFunctionUnitState;
import com.sap.conn.jco.JCoUnitIdentifier;
import com.sap.conn.jco.server.JCoServerContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TIDOperationImpl implements TIDOperation {
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	private SAPTIDmanagerResource sapTidRes = null;
	/**
	 * Created only in Active mode and null otherwise. createTID does not check the mode itself and
	 * is called only from checkTID's Active branch in this class.
	 */
	private DatabaseUtil databaseUtil = null;
	/**
	 * Copied once from the resource's isActive value at construction, and compared against
	 * "Active" in every callback.
	 */
	private String tidMode = null;
	/**
	 * Null until setDoneSignal is called; while it is null, commit does not wait.
	 */
	private CountDownLatch doneSignal = null;
	/**
	 * Longest commit wait in milliseconds; 300000 ms is five minutes, and it applies until
	 * setDoneSignal replaces it.
	 */
	private long responseTimeout = 300000L;
	
	
	/**
	 * @return the sapTidRes
	 */
	public SAPTIDmanagerResource getSapTidRes() 
	{
		return sapTidRes;
	}
	
	

	public TIDOperationImpl(SAPTIDmanagerResource sapTidRes)
	{
		this.sapTidRes = sapTidRes;
		// getIsActive must return a non-null value, since equals is called on it here and in every
		// callback.
		this.tidMode  = sapTidRes.getIsActive();
		
		if(tidMode.equals("None"))
				logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_NONE.format());
		
		if(tidMode.equals("Active"))
		{
			logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_ACTIVE.format());
			databaseUtil = new DatabaseUtil(sapTidRes);			
		}
	}



	@Override
	public void setDoneSignal(CountDownLatch connServerDone, long timeout)
	{
		this.doneSignal = connServerDone;
		this.responseTimeout = timeout;
	}



	/**
	 * Inserts a row for a non-empty TID and returns the count from DatabaseUtil. A null or empty
	 * TID returns 0 without touching the database.
	 */
	public int createTID(JCoServerContext serverCtx, String tid)
	{
		int i = 0;
		if (tid != null && tid.isEmpty() == false)
		{
			i = databaseUtil.insert(tid);
		}
		return i;

	}


	/*
	 * if tid state is CREATED or EXECUTED the flag 'status=true' means 'checkTID' is pass;
	 * COMMITTED, CONFIRMED or any other state gives false
	 */

	@SuppressWarnings("incomplete-switch")
	public boolean checkTID(JCoServerContext serverCtx, String tid) 
	{
		// Outside Active mode every TID is accepted, so JCo always goes on with the call.
		if(!tidMode.equals("Active"))
		{
			logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_CREATED.format(new String[] { tid }));
			return true;
		}
		else
		{
			boolean isExist = false;
			
			try 
			{
				isExist = databaseUtil.checkIsExist(tid);
			}
			catch (Exception e) 
			{
				// Strips the exception class prefix from toString, e.g. "java.sql.SQLException: no
				// table" becomes "no table", since the substring starts two characters past the
				// first colon.
				throw new RuntimeException(e.toString().substring(e.toString().indexOf(":")+2,e.toString().length()));
			}
			
			// create transaction ID when not exist
			if (!isExist)
			{
				// An insert result of 1 means one row was written, and only that case is traced.
				int i = createTID(serverCtx, tid);
				if (String.valueOf(i).equals("1"))
				{
					logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_CREATED.format(new String[] { tid }));
				}
			}
			boolean status = false;
			String state = null;
			try 
			{
				// Rechecks after the insert, and a TID that is still absent is accepted.
				if (!databaseUtil.checkIsExist(tid))
				{
					return true;  
				}
				else
				{
					// onCheckTID returns null when the status read fails; trim then throws
					// NullPointerException, which the catch below turns into a RuntimeException.
					state = onCheckTID(tid).trim();

					if (state.equals("COMMITTED")) 
					{
						logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_COMMITTED.format(new String[] { tid }));
					}
					
					switch (state)	
					{
						case "CREATED":
							status = true;	
							break;

						case "EXECUTED":
							status = true;	
							break;

						case "COMMITTED":
							status = false;
							break;
							
						case "CONFIRMED":
							status = false;
							break;
							
					}
				}
			} 
			catch (Exception e1)
			{
				throw new RuntimeException(e1.toString().substring(e1.toString().indexOf(":")+2,e1.toString().length()));
			}
			return status;
 
		}
	}

    /**
     * Reads the stored status, returning null instead of throwing when the read fails.
     */
    public String onCheckTID(String tid) 
    {
        String state = null;
          
        try
        {
          state = databaseUtil.checkStatus(tid);
        } 
        catch(Exception e)
        {
        	return state;
        }
        	return state;
    }

    /**
     * update tid state to "COMMITTED"
     * @param tid unique ID
     */
    
	@Override
	public void commit(JCoServerContext serverCtx, String tid)
	{
		// Blocks up to responseTimeout ms for the latch to reach zero. A timeout or an interrupt
		// throws before the database is touched.
		if (this.doneSignal != null)
		{
			try
			{
				if (logger.isDebugEnabled())
				{
					logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_WAIT_COMMIT.format(new String[] { tid }));
				}
				boolean response = this.doneSignal.await(this.responseTimeout, TimeUnit.MILLISECONDS);
				if (!response)
				{
					if (logger.isErrorEnabled())
					{
						logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_CONFIRMATION_TIMEOUT.format(new String[] { tid }));
					}
					throw(new RuntimeException("Transaction " + tid + " confirmation timeout"));
				}
			}
			catch (InterruptedException e)
			{
				if (logger.isErrorEnabled())
				{
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_CONFIRMATION_INTERRUPTED.format(new String[] { tid }));
				}
				throw(new RuntimeException("Transaction " + tid + " confirmation interrupted"));
			}
		}

		if (tidMode.equals("Active"))
		{
			boolean isExist = false;
			try
			{
				// Errors from the existence check are swallowed. A failed update or status read
				// throws; otherwise the outcome is judged by reading the status back.
				isExist = databaseUtil.checkIsExist(tid);
			}
			catch (Exception e) {}
			String status = "COMMITTED";
			String checkStatus = null;
			// A missing row skips the update and leaves checkStatus null, so a commit failure is
			// only logged, not thrown.
			if (isExist)
			{
				try
				{
					databaseUtil.update(tid, status);
					checkStatus = databaseUtil.checkStatus(tid).trim();
				}
				catch (Exception e1)
				{
					logger.error(RuntimeMessageBundle.TRACE_TIDMANAGER_COMMITTED_FAILED.format(new String[] { tid }));
					throw new RuntimeException(e1.toString().substring(e1.toString().indexOf(":")+2,e1.toString().length()));
				}
			}
			if(checkStatus!=null && checkStatus.equals("COMMITTED"))
				logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_COMMITTED.format(new String[] { tid }));
			else
				logger.error(RuntimeMessageBundle.TRACE_TIDMANAGER_COMMITTED_FAILED.format(new String[] { tid }));
		}
		else 
		{
			logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_COMMITTED.format(new String[] { tid }));
		}

	}

	@Override
	public void confirmTID(JCoServerContext serverCtx, String tid) 
	{
		// Confirmation never throws, because every database error in this branch is swallowed.
		if(tidMode.equals("Active"))
		{
			boolean isExist=false;

			try 
			{
				isExist = databaseUtil.checkIsExist(tid);
			} 
			catch (Exception e) 
			{
			}

			String status = "CONFIRMED";

			if(isExist)
			{
				String currentStatus = null;
				try 
				{
					currentStatus = databaseUtil.checkStatus(tid).trim();
				}
				catch (Exception e) 
				{
				}
				
				// Only COMMITTED becomes CONFIRMED. A TID that is already CONFIRMED is logged as
				// skipped, and any other state, a null status or a missing row is logged as a
				// failure.
				if(currentStatus!=null && currentStatus.equals("COMMITTED"))
				{
					try 
					{
						databaseUtil.update(tid, status);
					}
					catch (Exception e1) 
					{
					}
					
					String checkStatus = null;
					try 
					{
						checkStatus = databaseUtil.checkStatus(tid).trim();
					}
					catch (Exception e)
					{
					}
					// Success is judged by reading the status back, since errors from the update
					// itself are swallowed.
					if(checkStatus!=null && checkStatus.equals("CONFIRMED"))
					{
						logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_CONFIRMED.format(new String[] { tid }));
					}
					else
					{
						logger.error(RuntimeMessageBundle.TRACE_TIDMANAGER_CONFIRMED_FAILED.format(new String[] { tid }));
					}
				}
				else if(currentStatus!=null && currentStatus.equals("CONFIRMED"))
				{
					logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_SKIPPED.format(new String[] { tid }));
				}
				else 
				{
					logger.error(RuntimeMessageBundle.TRACE_TIDMANAGER_CONFIRMED_FAILED.format(new String[] { tid }));
				}
			}
			else 
			{
				logger.error(RuntimeMessageBundle.TRACE_TIDMANAGER_CONFIRMED_FAILED.format(new String[] { tid }));
			}
		}
		else 
		{
			logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_CONFIRMED.format(new String[] { tid }));
		}

	}
	
	 
    /**
     * delete tid from database
     * @param tid unique ID
     */
	@Override
	public void rollback(JCoServerContext serverCtx, String tid) 
	{
		if(tidMode.equals("Active"))
		{
			boolean isExist = false ;
			// Starts true so that when the delete or a check throws, the error is logged but not
			// the rolled-back message. That message appears only when the recheck finds the row
			// gone.
			boolean checkStatus = true;
			try 
			{
				 isExist = databaseUtil.checkIsExist(tid);
				 if(isExist)
				 {	
					databaseUtil.delete(tid);
				 }
				 
			    checkStatus = databaseUtil.checkIsExist(tid);
			}
			catch(Exception e)
			{
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(new String[] {e.toString()}));
			}
			if(!checkStatus)
			{
				logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_ROLLED_BACK.format(new String[] { tid }));
			}
  		}
		else 
		{
			logger.debug(RuntimeMessageBundle.TRACE_TIDMANAGER_ROLLED_BACK.format(new String[] { tid }));
		}

	}

	@Override
	public boolean checkUnitID(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID)
	{
		boolean status = false;
		String tid = getUnitTid(uniqueID);
		
		// The TID check alone decides the result; the lookup below only adds a trace line when the
		// check refused a TID that is already CONFIRMED.
		status = checkTID(serverCtx, tid);
		
		if(tidMode.equals("Active"))
		{
			String checkStatus = null;
			boolean isExist = false;
			try 
			{
				isExist = databaseUtil.checkIsExist(tid);
			} 
			catch (Exception e) 
			{
				// An error from the existence check is thrown, while an error from the status read
				// below is swallowed.
				throw new RuntimeException(e.toString().substring(e.toString().indexOf(":")+2,e.toString().length()));
			}
			if(isExist)
			{
				try
				{
					checkStatus = databaseUtil.checkStatus(tid).trim();
				}
				catch (Exception e) 
				{
				}
			}
			if(!status && checkStatus != null && checkStatus.equals("CONFIRMED"))
			{
				logger.trace(RuntimeMessageBundle.TRACE_TIDMANAGER_SKIPPED.format(new String[] { tid }));
			}
		}
		return status;
	}
	

	// unit IDs longer than 24 characters are reduced to their last 24
	public static String getUnitTid(JCoUnitIdentifier uniqueID)
	{
		String tid = uniqueID.getID();
		int length = tid.length();
		if (length > 24)
		{
			// e.g. a 32-character ID keeps characters 8 to 31.
			tid = tid.substring(length - 24);
		}
		return tid;
	}

	@Override
	public void commit(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID)
	{
		String tid = getUnitTid(uniqueID);

		// Once this wait sees the latch at zero, the wait repeated inside commit(String) returns
		// at once. A timeout here throws before commit(String) is reached.
		if (this.doneSignal != null)
		{
			try
			{
				if (logger.isTraceEnabled())
				{
					logger.trace(RuntimeMessageBundle.TRACE_TIDMANAGER_WAIT_COMMIT.format(new String[] { tid }));
				}
				boolean response = this.doneSignal.await(this.responseTimeout, TimeUnit.MILLISECONDS);
				if (!response)
				{
					if (logger.isErrorEnabled())
					{
						logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_CONFIRMATION_TIMEOUT.format(new String[] { tid }));
					}
					throw(new RuntimeException("Transaction " + tid + " confirmation timeout"));
				}
			}
			catch (InterruptedException e)
			{
				if (logger.isErrorEnabled())
				{
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_CONFIRMATION_INTERRUPTED.format(new String[] { tid }));
				}
				throw(new RuntimeException("Transaction " + tid + " confirmation interrupted"));
			}
		}

		this.commit(serverCtx, tid);
	}

	
	@Override
	public void confirmUnitID(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID)
	{
		// Shortened the same way as in checkUnitID, so the TID matches the key used for that unit.
		String tid = getUnitTid(uniqueID);
		this.confirmTID(serverCtx, tid);
	}

	@Override
	public void rollback(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID) 
	{
		String tid = getUnitTid(uniqueID);
		this.rollback(serverCtx, tid);
	}
	@Override
	public JCoFunctionUnitState getFunctionUnitState(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID)
	{
		
		return null;
	}
}
