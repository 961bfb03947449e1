/*
 * EMF object type for the writer activity configuration, with no members of its own.
 */
package com.tibco.bw.palette.vcard.model.vcard;

import org.eclipse.emf.ecore.EObject;

public interface VCardWriter extends EObject {

}
