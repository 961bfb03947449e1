/*
 * Creates a new, empty VCardWriter model object from the generated VcardFactory singleton, for use
 * as a fresh writer activity instance.
 */
package com.tibco.bw.palette.vcard.design.vcardwriter;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.vcard.model.vcard.VCardWriter;
import com.tibco.bw.palette.vcard.model.vcard.VcardFactory;

import org.eclipse.emf.ecore.EObject;

public class VCardWriterModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		VCardWriter activity = VcardFactory.eINSTANCE.createVCardWriter();
		return activity;
	}

}
