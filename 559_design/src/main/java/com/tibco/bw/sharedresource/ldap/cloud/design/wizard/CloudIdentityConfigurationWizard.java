/*
 * Wizard for creating a new LDAP Cloud Connection shared resource. Its overrides give the
 * superclass the new model object, the default file name, the titles, description, icon and
 * resource type QName, and add a context help product id to the wizard page.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityFactory;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 *
 * New-Configuration Wizard for LDAP Cloud Connection
 *
 */
public class CloudIdentityConfigurationWizard extends SharedResourceWizard {

	
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.ldap.cloud.design";
	
	@Override
	protected EObject createConfigurationModelInstance() {
		// A new configuration starts with the first entry of CLOUDIDENTITY_TYPES as its identity
		// type, so a fresh resource always has a type set.
		final CloudIdentityConfiguration config = CloudidentityFactory.eINSTANCE.createCloudIdentityConfiguration();
		config.setCloudIdentityType(CloudIdentityConstants.CLOUDIDENTITY_TYPES[0]);
		return config;
	}

	@Override
	protected String getDefaultFilename() {
		return "LDAPCloudConnectionResource";
	}

	@Override
	protected String getFirstPageTitle() {
		return "LDAP Cloud Connection";
	}
	
	@Override
	protected String getHostPluginID() {			
		return PLUGIN_ID;		
	}

	@Override
	protected String getImagePath() {			
		return "icons/obj48/cloudidentityResource_48x48.png";		
	}
	
	@Override
	protected String getSRWizardTitle() {
		return "LDAP Cloud Connection";
	}

	@Override
	protected QName getType() {				
		return CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME;		
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new LDAP Cloud Connection Shared Resource";
	}
	
	@Override
	public void addPages() {
		super.addPages();
		// Runs after super.addPages(), so the inherited wizardPage field is used only once the
		// superclass pages have been added.
		wizardPage.setContextHelpExtensionProductId("bw.ldap.cloud.product");		
	}
	
	
}
