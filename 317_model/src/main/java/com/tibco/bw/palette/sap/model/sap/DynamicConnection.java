/*
 * Model contract for a dynamic-connection SAP activity: a connection reference string plus
 * terminate-connection and transactional flags, each with a getter and setter.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface DynamicConnection extends SAPActivity {

	public String getConnectionReference();

	public void setConnectionReference(String connectionReference);

	public boolean isTerminateConn();

	public void setTerminateConn(boolean terminateConn);

	public boolean isTransactional();

	public void setTransactional(boolean transactional);

}
