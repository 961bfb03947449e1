/*
 * Model for an SAP activity that names an operation, a connection reference and an invocation
 * protocol; its validator requires the first two when they are unbound.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface InvokeRequestResponse extends SAPActivity{

	public String getOperation();
	public void setOperation(String operation);
    public String getConnectionReference();
	public void setConnectionReference(String connectionReference);
	public String getInvocationProtocol();
	public void setInvocationProtocol(String invocationProtocol);
}
