/*
 * Creates new Decrypt model objects through the generated factory and presets decyptionType to
 * AES, the first choice in the Decrypt section's combo, so a freshly added activity already has a
 * type.
 */
package com.tibco.bw.palette.confidentiality.design.decrypt;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;

import org.eclipse.emf.ecore.EObject;

/**
 * The activity model helper
 */
public class DecryptModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		Decrypt activity = ConfidentialityFactory.eINSTANCE.createDecrypt();
		activity.setDecyptionType("AES");
		return activity;
	}

}
