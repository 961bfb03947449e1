/*
 * Supplies a new GenerateId model object from the Smartmapper EMF factory with no attributes set
 * here, so the entity stays empty until it is chosen in the property section.
 */
package com.tibco.bw.palette.smartmapper.design.generateid;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * Model helper for the Generate Id activity
 * 
 * </pre>
 * 
 */
public class GenerateIdModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        GenerateId model = SmartmapperFactory.eINSTANCE.createGenerateId();
        return model;
    }

}
