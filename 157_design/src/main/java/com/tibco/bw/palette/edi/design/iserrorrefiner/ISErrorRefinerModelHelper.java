/*
 * Builds a new ISErrorRefiner model object for the designer, with both its input mode and its
 * output mode preset to "File", one of the two choices the property section's combo viewers offer.
 */
package com.tibco.bw.palette.edi.design.iserrorrefiner;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;

import org.eclipse.emf.ecore.EObject;

/** * The ISErrorRefiner activity Helper */
public class ISErrorRefinerModelHelper
    extends BWAbstractModelHelper {

    /**
     * override super method createInstance.
     */
    @Override
    public EObject createInstance() {

        ISErrorRefiner activity = EdiFactory.eINSTANCE.createISErrorRefiner();
        activity.setInputMode("File");
        activity.setOutputMode("File");
        return activity;
    }
}
