/*
 * EMF configuration model with two string attributes, input mode and output mode, at feature IDs 0
 * and 1.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface ISErrorRefiner extends EObject
{
    String getInputMode();
    void setInputMode(String oInputMode);

    String getOutputMode();
    void setOutputMode(String oOutputMode);

} // ISErrorRefiner
