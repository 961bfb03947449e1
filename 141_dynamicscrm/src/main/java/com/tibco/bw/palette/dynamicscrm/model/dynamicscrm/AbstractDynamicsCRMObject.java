/*
 * EMF model interface for the settings the CRM entity activities share: connection, entity option,
 * refresh-schema flag and an entity metadata map that has a getter only.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>AbstractDynamicsCRMObject</b></em>' (abstract). */
public interface AbstractDynamicsCRMObject extends EObject {
	String getDynamicscrmConnection();

	void setDynamicscrmConnection(String newDynamicscrmConnection);

	String getDynamicscrmEntityOption();

	void setDynamicscrmEntityOption(String newDynamicscrmEntityOption);

	EMap getEntitymetadatatamap();

	boolean isRefreshSchema();

	void setRefreshSchema(boolean newRefreshSchema);
}
