/*
 * EMF model of an exception entry listed by RFCFunction, holding code, message, severity and name
 * as strings.
 */
package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.ecore.EObject;

public interface RFCException extends EObject {
	public String getCode();
	public void setCode(String code);
	public String getMessage();
	public void setMessage(String message);
	public String getSeverity();
	public void setSeverity(String severity);
	public String getName();
	public void setName(String name);
}
