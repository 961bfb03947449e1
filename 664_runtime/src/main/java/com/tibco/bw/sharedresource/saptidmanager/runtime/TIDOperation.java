/*
 * Combines JCo's TID and unit ID server handler callbacks into one contract, and adds access to
 * the backing SAPTIDmanagerResource and a way to pass in a completion latch with a timeout.
 * String-TID methods and unit-identifier methods come in parallel sets for check, commit, confirm
 * and rollback.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.sap.conn.jco.JCoFunctionUnitState;
import com.sap.conn.jco.JCoUnitIdentifier;
import com.sap.conn.jco.server.JCoServerContext;
import com.sap.conn.jco.server.JCoServerTIDHandler;
import com.sap.conn.jco.server.JCoServerUnitIDHandler;

import java.util.concurrent.CountDownLatch;

public interface TIDOperation extends JCoServerTIDHandler, JCoServerUnitIDHandler {
	
	SAPTIDmanagerResource getSapTidRes();
	
	boolean checkTID(JCoServerContext serverCtx, String tid);

	void commit(JCoServerContext serverCtx, String tid);
	
	void confirmTID(JCoServerContext serverCtx, String tid);
	
	void rollback(JCoServerContext serverCtx, String tid);
	
	boolean checkUnitID(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID);
	
	void commit(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID);
	
	void confirmUnitID(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID);
	
	void rollback(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID);
	
	JCoFunctionUnitState getFunctionUnitState(JCoServerContext serverCtx, JCoUnitIdentifier uniqueID);

	/**
	 * Supplies the latch that commit waits on and the longest wait, in milliseconds.
	 */
	void setDoneSignal(CountDownLatch doneSignal, long responseTimeout);
}
