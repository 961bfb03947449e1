/*
 * Creates the model object for a new create-relationship-instance activity, with non-key fields
 * shown by default.
 */
package com.tibco.bw.palette.smartmapper.design.createrelationshipinstance;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class CreateRelationshipInstanceModelHelper extends BWAbstractModelHelper {
    @Override
    public EObject createInstance() {
        CreateRelationshipInstance createRelationshipInstance = SmartmapperFactory.eINSTANCE.createCreateRelationshipInstance();
        // Because this starts as true, the general section's checkbox is ticked and the signature
        // passes true to buildRelationShipGroup until the user clears it.
        createRelationshipInstance.setShowNonkeys(true);
        return createRelationshipInstance;
    }
}
