/*
 * Creates a fresh ResponseGenerator model with both modes set to "File", one of the two choices in
 * the section's combos, and a preset parameter string.
 */
package com.tibco.bw.palette.edi.design.responsegenerator;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;

import org.eclipse.emf.ecore.EObject;

public class ResponseGeneratorModelHelper extends BWAbstractModelHelper {


    public EObject createInstance() {
        ResponseGenerator activity = EdiFactory.eINSTANCE.createResponseGenerator();
        activity.setInputMode("File");
        activity.setOutputMode("File");
        // Preset text that appears in the parameters field until the user edits it.
        activity.setRGParameters("-ge -y");
        return activity;
    }
}
