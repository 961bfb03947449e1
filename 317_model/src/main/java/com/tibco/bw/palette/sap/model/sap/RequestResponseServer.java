/*
 * Model for an SAP activity holding a TID manager name, an invocation mode, a connection
 * reference, an operation and an acknowledge mode, all as string get/set pairs.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface RequestResponseServer extends SAPActivity{
	
	public String getTidManager();
	public void setTidManager(String manaerName);
	public String getInvocationMode();
	public void setInvocationMode(String mode);
	public String getConnectionReference();
	public void setConnectionReference(String connectionReference);
	public String getOperation();
	public void setOperation(String operation);
	public String getAckMode();
	public void setAckMode(String ackMode);
}
