/*
 * Supplies what the shared resource wizard needs to create a new connection resource: default file
 * name and extension, titles and description, icon path, host plug-in id and the resource type
 * QName. It also builds the initial model the new file starts from. The base wizard calls these
 * overrides.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrm.model.helper.DynamicsCRMConstant;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class DynamicscrmWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "DynamicsCRMConnection";
	}

	@Override
	protected String getFileExtension() {
		return "dynamicsCRMConnection";
	}

	/**
	 * Each new connection starts as server type "Online" with authentication type
	 * "OnlineFederation" and a timeout of 1800. The user can change all three afterwards in the
	 * editor.
	 */
	@Override
	protected EObject createConfigurationModelInstance() {
		DynamicsCRMConnection DYNAMICSCRMCONNECTION = DynamicscrmconnectionFactory.eINSTANCE.createDynamicsCRMConnection();
		DYNAMICSCRMCONNECTION.setServerType("Online");
		DYNAMICSCRMCONNECTION.setAuthType("OnlineFederation");
		// The string is parsed once per call, giving the int 1800.
		DYNAMICSCRMCONNECTION.setTimeout(Integer.parseInt("1800"));
		return DYNAMICSCRMCONNECTION;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Dynamics CRM Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/dynamicsCRMSharedConnection_48x48.png";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Dynamics CRM Shared Connection";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.dynamicscrm.design";
	}

	@Override
	protected QName getType() {
		// This QName identifies the resource type that the wizard creates.
		return DynamicsCRMConstant.DYNAMICSCRM_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Dynamics CRM Connection";
	}

}
