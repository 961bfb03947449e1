/*
 * EMF object type for the reader activity configuration, with no members of its own.
 */
package com.tibco.bw.palette.vcard.model.vcard;

import org.eclipse.emf.ecore.EObject;

public interface VCardReader extends EObject {

}
