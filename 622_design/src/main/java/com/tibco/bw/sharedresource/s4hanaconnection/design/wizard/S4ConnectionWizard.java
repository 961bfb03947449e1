/*
 * Creates new SAP S/4HANA Cloud Connection shared resources. The inherited wizard calls these
 * overrides for its titles, icon, file name and extension, model type and initial model.
 * createConfigurationModelInstance seeds the default values that S4TenantSection reads when the
 * editor opens.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class S4ConnectionWizard extends SharedResourceWizard implements S4Constants {

	private String bwNature = "com.tibco.bw.design.bwNature";// $NON-NLS-1$

	@Override
	protected EObject createConfigurationModelInstance() {
		// These defaults must match the combo option strings in S4TenantSection exactly. With
		// Sandbox, a new resource opens with its production controls disabled, and the thread
		// count of 8 lies inside the spinner's 1..99 range.
		final S4Connection model = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		model.setHubUrl("https://api.sap.com");
		model.setTenantType("Sandbox");
		model.setAuthType("User Name and Password");
		model.setThreadNum(8);
		return model;
	}

	@Override
	protected String getDefaultFilename() {
		return "S4hanaconnectionResource";
	}

	@Override
	protected String getFirstPageTitle() {
		return "New SAP S/4HANA Cloud Connection";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.s4hanaconnection.design";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/SAP_S_4_hana_connection_48.png";
	}

	@Override
	protected String getSRWizardTitle() {
		return "SAP S/4HANA Cloud Connection";
	}

	@Override
	protected QName getType() {
		// The namespace URI, the local name S4Connection and the prefix together identify the
		// resource type.
		final QName qname = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection",
				"s4hanaconnection");
		return qname;
	}

	@Override
	protected String getFileExtension() {
		return "s4hanaconnectionResource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new SAP S/4HANA Cloud Connection shared resource";
	}
	
	@Override
	public void addPages() {
		// The inherited page setup runs first, and then the page is given its context-help product
		// id.
		super.addPages();
		wizardPage.setContextHelpExtensionProductId("bw.s4hanacloud.product");
	}


}
