package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoRequest;
import com.sap.conn.jco.JCoResponse;
import com.sap.conn.jco.JCoUnitIdentifier;
import com.sap.conn.jco.server.JCoServerContext;
import com.sap.conn.jco.server.JCoServerRequestHandler;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * Routes an incoming call to the RFC server if one is set, otherwise to the IDoc publisher. With
 * neither set, the request returns without doing anything.
 */
public class SAPRequestHandler<N> implements JCoServerRequestHandler {
    private SAPReqRespInvocImpl<N> rpcDestination = null;
    private ActivityLogger activityLogger;
    private SAPPublisherImpl publisher = null;
	public void setPublisher(SAPPublisherImpl publiser) {
		this.publisher = publiser;
	}
	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}
	
	public void setRpcServer(SAPReqRespInvocImpl<N> srv)
	{
		rpcDestination = srv;
	}

	/**
	 * rpcDestination takes precedence over publisher. SAPException reaches the caller as an
	 * AbapException keyed "RFC_ERROR" or "IDOC_ERROR", while an AbapException passes through
	 * unchanged.
	 */
	public void handleRequest(JCoServerContext serverCtx, JCoRequest request, JCoResponse response) throws AbapException, AbapClassException {
        if (rpcDestination != null) {
            try {
				rpcDestination.process(serverCtx, request, response);
			} catch (SAPException e) {
				throw new AbapException("RFC_ERROR",e.getMessage());
			}catch(AbapException abapEx){
				throw abapEx;
			}
        } else if (publisher != null) {
			try {
				publisher.process(serverCtx, request);
			} catch (SAPException e) {				
				throw new AbapException("IDOC_ERROR",e.getMessage());
			} catch (ActivityFault ex) {				
				throw new AbapException("IDOC_ERROR",ex.getMessage());
			}
         }
	}

	public static String getTid(JCoServerContext serverCtx){
		// for transactional rfc , tid could be set by calling setTid in
		// transactionStarted callback, however,
		// for sRfc, it will return null, we have to use uniqueID, which
		// should not be more than 24 characters.
		String tid = serverCtx.getTID();
		if (tid == null) {
			tid = serverCtx.getUnitIdentifier().getID();
			int length = tid.length();
			// Keeps the last 24 characters, so a 32-character ID loses its first 8.
			if (length > 24) {
				tid = tid.substring(length - 24);
			}
		}
		return tid;
	}
	
	/**
	 * Always derives the tid from the unit ID, with the same 24-character cut.
	 */
	public static String getTid(JCoUnitIdentifier unitID){
		// the unit ID is used as tid, which should not be more than
		// 24 characters.
		String tid = unitID.getID();
		
			int length = tid.length();
			if (length > 24) {
				tid = tid.substring(length - 24);
			}
		
		return tid;
	}
}
