/*
 * Wizard that creates a new Dynamics CRM REST connection resource. It gives the common shared
 * resource wizard the default file name, the extension, titles, description, icon, host plug-in id
 * and resource type QName. It also builds the initial connection model that the new file starts
 * from.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class DynamicscrmRestWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "DynamicsCRMRestConnection";
	}

	@Override
	protected String getFileExtension() {
		return "dynamicsCRMRestConnection";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// A new connection starts with server type Online, OAuth authentication and the Password
		// Credentials grant. Unlike Client Credentials, that grant leaves Discover Service enabled
		// when grantTypeChanged reports it.
		DynamicCRMRestConnection DYNAMICSCRMRESTCONNECTION = DynamiccrmrestconnectionFactory.eINSTANCE
				.createDynamicCRMRestConnection();

		DYNAMICSCRMRESTCONNECTION.setServerType("Online");
		DYNAMICSCRMRESTCONNECTION.setAuthType("OAuth");
		DYNAMICSCRMRESTCONNECTION.setGrantType("Password Credentials");
		// The timeout is parsed from a fixed literal, so it is always 1800. No unit is set here.
		DYNAMICSCRMRESTCONNECTION.setTimeout(Integer.parseInt("1800"));

		return DYNAMICSCRMRESTCONNECTION;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Dynamics CRM REST Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/dynamicsCRMRestSharedConnection_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.dynamicscrmrest.design";
	}

	@Override
	protected QName getType() {
		return DynamicsCRMRestConstant.DYNAMICSCRM_REST_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Dynamics CRM REST Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Dynamics CRM Rest Shared Connection";
	}

}
