/*
 * EMF model object holding a Shuffler activity's configuration: input and output mode, document
 * type, and whether a CTR record is created.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface Shuffler extends EObject{
	
	String getInputMode();
	void setInputMode(String value);
	String getOutputMode();
	void setOutputMode(String value);
	String getDocumentType();
	void setDocumentType(String value);
	boolean isCreateCTRRecord();
	void setCreateCTRRecord(boolean value);

}
