/*
 * Supplies this palette's activity labels by handing the base label provider the resource bundle
 * from Messages; INSTANCE is one shared object.
 */
package com.tibco.bw.palette.fhir.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.palette.fhir.model.utils.Messages;

import java.util.ResourceBundle;

public class FhirPaletteLabelProvider extends BWAbstractActivityLabelProvider {

    public static final FhirPaletteLabelProvider INSTANCE = new FhirPaletteLabelProvider();

    @Override
    protected ResourceBundle getResourceBundle() {

        return Messages.getBundle();
    }

}
