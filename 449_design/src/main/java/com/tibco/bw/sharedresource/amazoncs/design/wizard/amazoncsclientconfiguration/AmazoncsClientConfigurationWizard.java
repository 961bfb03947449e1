/*
 * Supplies the new-resource wizard with its settings: default file name and extension, titles,
 * icon path, host plugin id and model type QName. createConfigurationModelInstance builds the
 * model object a new resource starts from, with a few fields preset.
 */
package com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.sharedresource.amazoncs.model.helper.AmazoncsConstants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class AmazoncsClientConfigurationWizard extends SharedResourceWizard {
	
	protected String getDefaultFilename() {
		return "AmazonCSConnectionResource";
	}

	protected String getFileExtension() {
		return "amazoncsconnectionResource";
	}

	protected EObject createConfigurationModelInstance() {
		AmazoncsClientConfiguration amazoncsclientconfiguration = AmazoncsFactory.eINSTANCE.createAmazoncsClientConfiguration();
		// Each new resource starts with auth type "AWS Credentials" and a token expiration
		// duration of 60. Other fields keep whatever the factory gives them.
		amazoncsclientconfiguration.setAuthType("AWS Credentials");
		amazoncsclientconfiguration.setTokenExpirationDuration(60);
		return amazoncsclientconfiguration;
		
	}

	@Override
	protected String getFirstPageTitle() {
		return "Amazon Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/amazoncs_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		// This is the same id the editor uses as the plugin id when it logs page-creation errors.
		return "com.tibco.bw.sharedresource.amazoncs.design";
	}

	@Override
	protected QName getType() {
		// This QName ties the wizard's output to the AmazoncsClientConfiguration model type.
		return AmazoncsConstants.AMAZONCSCLIENTCONFIGURATION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Amazon Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new AmazonConnection shared resource";
	}

}
