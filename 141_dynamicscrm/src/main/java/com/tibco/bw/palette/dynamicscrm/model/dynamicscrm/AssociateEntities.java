/*
 * EMF model interface holding the associate activity's connection name and disassociate flag; it
 * extends EObject, not the shared abstract object.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>AssociateEntities</b></em>'. */
public interface AssociateEntities extends EObject {
	String getDynamicscrmConnection();

	void setDynamicscrmConnection(String value);

	boolean isDisassociate();

	void setDisassociate(boolean value);
}
