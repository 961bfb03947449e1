/*
 * EMF configuration model holding a single string attribute, the input mode.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface EDIFACTPrescanner extends EObject
{
    String getInputMode();
    void setInputMode(String oInputMode);

} // EDIFACTPrescanner
