/*
 * Configuration model for the validate HL7 activity: a callback flag plus class name, new class
 * and browse class strings, all settable.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface ValidateHL7 extends EObject{
	
	boolean isCallBack();
	void setCallBack(boolean value);
	
	String getClassName();
	void setClassName(String value);
	
	String getNewClass();
	void setNewClass(String value);
	
    String getBrowseClass();
    void setBrowseClass(String value);

}
