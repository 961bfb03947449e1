/*
 * Confirms an inbound IDoc transaction with two SAP function calls over a client connection.
 * INBOUND_IDOCS_FOR_TID maps the map's TID to an idoc number, then GET_STATUS_FROM_IDOCNR maps
 * that number to a status. unmarshall drives both calls through the private helpers and writes the
 * results back into the caller's map. It turns JCo and ABAP failures into a logged, reworded
 * Exception. The logger passed in is used on both the success and error paths, so it must not be
 * null.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRuntimeException;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.util.Locale;
import java.util.Map;

/**
 * Resolves the idoc number and idoc status for a transaction id by calling SAP functions
 * through the SAP client connection.
 */
public class IDocConfirmationUnmarshaller <N> implements IdocConfirmationContants
{
	/** Client connection used to make the SAP function calls. */
    private SAPClientConnection clientConnection = null;
    private ActivityLogger activityLogger = null;
    
    /**
     * Neither argument is checked; a null connection fails at the first getFunction call.
     */
    public IDocConfirmationUnmarshaller(SAPClientConnection clientConnection, ActivityLogger activityLogger) {
    	this.clientConnection = clientConnection;
    	this.activityLogger = activityLogger;
    }
    
    /**
     * Looks up the idoc number for the "TID" entry of the input and, if one is found, its status;
     * both are put into the input map.
     * 
     * @param input
     * @return false if an idoc number was found but no status, true otherwise
     * @throws Exception
     */
    public boolean unmarshall(Map<String, String> input) throws Exception {
    	// get transaction id
		String idocNumber = null;
		String idocStatus = null; 
		String tid = "";
		// A missing TID entry leaves tid null, and it is passed to the function as is.
		tid = input.get("TID");
		
		try {
			// Returns null when the function is not available or its I_DOCNUM table has no rows,
			// and the check below treats that as no idoc.
			idocNumber = getIdocNumByTid(tid);
		} catch (AbapException e) {
			// The arguments are the error text and the failing function's name. The error is
			// logged, then rethrown as a plain Exception that holds only the formatted text, not
			// the original exception.
			String[] args = { e.getMessage(), "INBOUND_IDOCS_FOR_TID" };
			this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
			throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
		} catch (AbapClassException e) {
			String[] args = { e.getMessage(), "INBOUND_IDOCS_FOR_TID" };
			this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
			throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
		} catch (JCoException e) {
			String[] args = { e.getMessage(), "INBOUND_IDOCS_FOR_TID" };
			this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
			throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
		} catch (JCoRuntimeException e) {
			String[] args = { e.getMessage(), "INBOUND_IDOCS_FOR_TID" };
			this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
			throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
		} catch (InterruptedException e) {
			// These pass through unchanged and unlogged. Java requires these specific catches to
			// come before the catch of Exception.
			throw e;
		} catch (SAPConnectionSRException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		}
		// idoc number found
		if (!this.isEmpty(idocNumber)) {
			// The check skips building the argument array when debug output is off.
			if (this.activityLogger.isDebugEnabled()) {
				Object[] args = { "INBOUND_IDOCS_FOR_TID", tid, idocNumber };
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_GET_IDOCNUM_SUCCESSFULLY, args);
			}
			// Get idoc status by GET_STATUS_FROM_IDOCNR function
			try {
				// Null if GET_STATUS_FROM_IDOCNR is not available.
				idocStatus = getIdocStatusByIdocNum(idocNumber);
			} catch (AbapException e) {
				String[] args = { e.getMessage(), "GET_STATUS_FROM_IDOCNR" };
				this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
				throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
			} catch (AbapClassException e) {
				String[] args = { e.getMessage(), "GET_STATUS_FROM_IDOCNR" };
				this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
				throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
			} catch (JCoException e) {
				String[] args = { e.getMessage(), "GET_STATUS_FROM_IDOCNR" };
				this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
				throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
			} catch (JCoRuntimeException e) {
				String[] args = { e.getMessage(), "GET_STATUS_FROM_IDOCNR" };
				this.activityLogger.error(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS, args);
				throw new Exception(RuntimeMessageBundle.IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS.formatWithoutErrorCode(Locale.getDefault(), args));
			} catch (InterruptedException e) {
				throw e;
			} catch (SAPConnectionSRException e) {
				throw e;
			} catch (Exception e) {
				throw e;
			}
			// Get idoc status successfully
			if (idocStatus != null) {
				if (this.activityLogger.isDebugEnabled()) {
					Object[] args = { "GET_STATUS_FROM_IDOCNR", idocNumber, idocStatus };
					this.activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_GET_STATUS_SUCCESSFULLY, args);
				}
				input.put("idocNumber", idocNumber);
				input.put("idocStatus", idocStatus);
				return true;
			} else {
				return false;
			}
		} else {
			// when there is no idoc, we can just consider as success
			return true;
		}
    }
    
	@SuppressWarnings({ "deprecation" })
	private String getIdocNumByTid(String tid) throws JCoException, InterruptedException, SAPConnectionSRException, Exception {
		// A null function skips the call and returns null, so unmarshall reports no idoc and
		// returns true.
		JCoFunction function = this.clientConnection.getFunction("INBOUND_IDOCS_FOR_TID");
		String idocNum = null;
		if (function != null) {
			function.getImportParameterList().setValue("TID", tid);
			this.clientConnection.executeFunction(function, null, null);
			// Reads field 0 of the current row of the I_DOCNUM changing table, if it has rows.
			JCoTable docNumTable = function.getChangingParameterList().getTable("I_DOCNUM");
			// With zero rows idocNum stays null; with several rows only one value is read.
			if (docNumTable.getNumRows() > 0) {
				idocNum = docNumTable.getString(0);
			}
		}
		return idocNum;
	}

	@SuppressWarnings({ "deprecation" })
	private String getIdocStatusByIdocNum(String idocNum) throws JCoException, InterruptedException, SAPConnectionSRException, Exception {
		// A null function leaves the status null, so unmarshall returns false.
		JCoFunction function = this.clientConnection.getFunction("GET_STATUS_FROM_IDOCNR");
		String idocStatus = null;
		if (function != null) {
			function.getImportParameterList().setValue("IDOCNR", idocNum);
			this.clientConnection.executeFunction(function, null, null);
			// The status is read by position, as the first field of the export list, so it depends
			// on that list's field order.
			idocStatus = function.getExportParameterList().getString(0);
		}
		return idocStatus;
	}
	
	/**
	 * True for null, empty and whitespace-only strings.
	 */
	private boolean isEmpty(String str) {
		if (str == null || str.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}
}
