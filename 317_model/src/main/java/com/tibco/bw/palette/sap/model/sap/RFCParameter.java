/*
 * Extends RFCNode with an optional flag, a direction and a parameter class, each stored as a
 * string rather than a boolean or enum.
 */
package com.tibco.bw.palette.sap.model.sap;

public interface RFCParameter extends RFCNode {
	public String getOptional();
	public void setOptional(String optional);
	public String getDirection();
	public void setDirection(String direction);
	public String getParamClass();
	public void setParamClass(String paramClass);
}
