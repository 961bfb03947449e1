/*
 * Supplies the model object for a new create-entity-instance activity, taken straight from the
 * generated factory with nothing preset.
 */
package com.tibco.bw.palette.smartmapper.design.createentityinstance;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class CreateEntityInstanceModelHelper extends BWAbstractModelHelper {
    @Override
    public EObject createInstance() {
        return SmartmapperFactory.eINSTANCE.createCreateEntityInstance();
    }
}
