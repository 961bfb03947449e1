/*
 * Creates new UpdateEntity model objects for the designer and sets each one's upsert restriction
 * to "None", the first entry in the General section's combo, so the combo shows a valid choice
 * from the start.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.updateentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestModelHelper;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import org.eclipse.emf.ecore.EObject;

public class UpdateEntityModelHelper extends DynamicsCRMRestModelHelper {

    @Override
    public EObject createInstance() {
        UpdateEntity activity = DynamicscrmrestFactory.eINSTANCE.createUpdateEntity();
        activity.setUpsertRestriction("None");
        return activity;
    }

}
