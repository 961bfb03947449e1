/*
 * EMF model of a named structure with its list of RFCStructureField entries and an overall length
 * as an int.
 */
package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RFCStructure extends EObject {
	public String getName();
	public void setName(String name);
	public EList<RFCStructureField> getFields();
	public int getLength();
	public void setLength(int length);
}
