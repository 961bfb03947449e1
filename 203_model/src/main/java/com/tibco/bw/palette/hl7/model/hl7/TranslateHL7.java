/*
 * Configuration model for the translate HL7 activity. It holds an operation type, a callback flag,
 * and class name, browse class and new class strings, each with a setter.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface TranslateHL7 extends EObject{
	
	String getOperationType();
	void setOperationType(String value);
	
	boolean isCallBack();
	void setCallBack(boolean value);
	
	String getClassName();
	void setClassName(String value);
	
    String getBrowseClass();
    void setBrowseClass(String value);
    
    String getNewClass();
    void setNewClass(String value);

}
