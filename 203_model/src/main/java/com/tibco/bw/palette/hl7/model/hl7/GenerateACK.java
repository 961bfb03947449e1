/*
 * EMF model type for the GenerateACK activity; it declares no attributes of its own.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface GenerateACK extends EObject{
}
