/*
 * Creates new Encrypt model objects through the generated factory and presets encryptionType to
 * AES, the first choice in the Encrypt section's combo, so a freshly added activity already has a
 * type.
 */
package com.tibco.bw.palette.confidentiality.design.encrypt;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;

import org.eclipse.emf.ecore.EObject;

/**
 * The activity model helper
 */
public class EncryptModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		Encrypt activity = ConfidentialityFactory.eINSTANCE.createEncrypt();
		activity.setEncryptionType("AES");
		return activity;
	}

}
