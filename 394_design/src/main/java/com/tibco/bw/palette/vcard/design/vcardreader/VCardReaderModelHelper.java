/*
 * Creates a new, empty VCardReader model object from the generated VcardFactory singleton, for use
 * as a fresh reader activity instance.
 */
package com.tibco.bw.palette.vcard.design.vcardreader;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.vcard.model.vcard.VCardReader;
import com.tibco.bw.palette.vcard.model.vcard.VcardFactory;

import org.eclipse.emf.ecore.EObject;

public class VCardReaderModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		VCardReader activity = VcardFactory.eINSTANCE.createVCardReader();
		return activity;
	}

}
