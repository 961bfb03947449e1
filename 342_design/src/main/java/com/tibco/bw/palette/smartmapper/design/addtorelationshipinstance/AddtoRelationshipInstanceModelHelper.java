/*
 * Creates the default configuration object for a new add-to-relationship-instance activity with
 * showNonKeys set to true. Until the user clears the check box, the signature therefore passes
 * true for new-entry participants when it builds entity groups.
 */
package com.tibco.bw.palette.smartmapper.design.addtorelationshipinstance;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class AddtoRelationshipInstanceModelHelper extends BWAbstractModelHelper {
	
	public static AddtoRelationshipInstanceModelHelper INSTANCE = new AddtoRelationshipInstanceModelHelper();
	
	@Override
	public EObject createInstance() {
		AddtoRelationshipInstance addtoRelationshipInstance = SmartmapperFactory.eINSTANCE.createAddtoRelationshipInstance();
		addtoRelationshipInstance.setShowNonKeys(true);
		return addtoRelationshipInstance;
	}
}
