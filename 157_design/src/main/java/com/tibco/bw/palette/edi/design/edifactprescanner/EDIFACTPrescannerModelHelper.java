/*
 * Creates a new EDIFACT prescanner model object through the EDI factory with its input mode set to
 * File, one of the two choices the general section offers.
 */
package com.tibco.bw.palette.edi.design.edifactprescanner;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;

import org.eclipse.emf.ecore.EObject;

public class EDIFACTPrescannerModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        EDIFACTPrescanner activity = EdiFactory.eINSTANCE.createEDIFACTPrescanner();
        activity.setInputMode("File");
        return activity;
    }

}
