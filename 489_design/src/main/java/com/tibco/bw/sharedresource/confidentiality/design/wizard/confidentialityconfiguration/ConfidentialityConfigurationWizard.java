/*
 * Supplies a shared resource wizard with what it needs to create a confidentiality configuration
 * resource: default file name and extension, titles, description, icon path, host plugin id and
 * the type QName. It also makes the new model object through the EMF factory.
 */
package com.tibco.bw.sharedresource.confidentiality.design.wizard.confidentialityconfiguration;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.sharedresource.confidentiality.model.helper.ConfidentialityConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class ConfidentialityConfigurationWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "ConfidentialityConfigurationResource";
	}

	@Override
	protected String getFileExtension() {
		// This has no leading dot and differs from the default file name only in the case of its
		// first letter.
		return "confidentialityConfigurationResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call returns a new object from the factory, with whatever defaults the factory
		// gives it; nothing is set here.
		ConfidentialityConfiguration confidentialityconfiguration = ConfidentialityFactory.eINSTANCE.createConfidentialityConfiguration();
		return confidentialityconfiguration;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Confidentiality Configuration";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/confidentiality_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		// This is the same id the editor uses when it logs page errors.
		return "com.tibco.bw.sharedresource.confidentiality.design";
	}

	@Override
	protected QName getType() {
		// The QName comes from the model's constants, the same model whose factory creates the
		// instance above.
		return ConfidentialityConstants.CONFIDENTIALITYCONFIGURATION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Confidentiality Configuration";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Confidentiality Configuration Resource";
	}

}
