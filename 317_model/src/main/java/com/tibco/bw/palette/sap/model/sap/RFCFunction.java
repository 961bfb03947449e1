/*
 * EMF model of a named function whose parameter and exception lists are exposed through getters
 * only.
 */
package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RFCFunction extends EObject {

	public String getName();
	public void setName(String name);
	public EList<RFCParameter> getParameters();
	public EList<RFCException> getExceptions();
}
