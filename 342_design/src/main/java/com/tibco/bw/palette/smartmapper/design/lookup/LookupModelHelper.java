/*
 * Creates the Lookup model for a new activity with the input format preset to Relationship, so
 * LookupSignature builds its schemas from the participant attributes until the format is switched
 * to Entity.
 */
package com.tibco.bw.palette.smartmapper.design.lookup;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class LookupModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        Lookup model = SmartmapperFactory.eINSTANCE.createLookup();
        // Set default input format
        model.setInputFormat("Relationship");

        return model;
    }

}
