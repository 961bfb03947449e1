/*
 * EMF model object holding a Translator activity's configuration: operation type, input and output
 * mode, a call-back flag with its buffer size, and three class-name strings (class name, new
 * class, browse class).
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface Translator extends EObject{
	
	String getOperationType();
	void setOperationType(String value);
	String getInputMode();
	void setInputMode(String value);
	String getOutputMode();
	void setOutputMode(String value);
	int getCallBackBufferSize();
	void setCallBackBufferSize(int value);
	boolean isCallBack();
	void setCallBack(boolean value);
	String getClassName();
	void setClassName(String value);
	String getNewClass();
	void setNewClass(String value);
	String getBrowseClass();
	void setBrowseClass(String value);

}
