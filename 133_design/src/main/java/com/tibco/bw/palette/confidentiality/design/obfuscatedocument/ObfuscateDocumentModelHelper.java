package com.tibco.bw.palette.confidentiality.design.obfuscatedocument;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;

import org.eclipse.emf.ecore.EObject;

/**
 * The activity model helper
 */
public class ObfuscateDocumentModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		// Each call builds a separate object through the factory's shared eINSTANCE singleton.
		ObfuscateDocument activity = ConfidentialityFactory.eINSTANCE.createObfuscateDocument();
		activity.setInputType("XML");
		return activity;
	}

}
