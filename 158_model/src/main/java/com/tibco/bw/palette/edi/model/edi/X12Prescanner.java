/*
 * EMF model object holding an X12 prescanner's single input-mode setting.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface X12Prescanner extends EObject {
	
	String getInputMode();
	void setInputMode(String value);

}
