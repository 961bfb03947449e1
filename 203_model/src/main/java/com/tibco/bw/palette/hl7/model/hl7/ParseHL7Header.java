/*
 * Model type for the parse HL7 header activity; it has no attributes.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface ParseHL7Header extends EObject{
}
