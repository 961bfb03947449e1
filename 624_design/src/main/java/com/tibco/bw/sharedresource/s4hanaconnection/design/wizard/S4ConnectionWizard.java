/*
 * Defines the wizard that creates an SAP S/4HANA Cloud connection shared resource by overriding
 * the base shared-resource wizard's hooks. These hooks supply its titles, icon, file naming,
 * resource type and an initial connection model with preset defaults.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class S4ConnectionWizard extends SharedResourceWizard implements S4Constants {

	private String bwNature = "com.tibco.bw.design.bwNature";

	@Override
	protected EObject createConfigurationModelInstance() {
		// The new model is prefilled with the public hub URL and a thread count of 8, so a freshly
		// created resource starts with these values rather than empty ones.
		final S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		connection.setHubUrl("https://api.sap.com");
		connection.setThreadNum(8);
		return connection;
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
		// The resource type is built from the namespace URI, the local part "S4Connection" and the
		// prefix "s4hanaconnection".
		QName qname = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection", "s4hanaconnection");
		return qname;
	}

	@Override
	protected String getFileExtension() {
		// This differs from the default filename only in the case of its first letter.
		return "s4hanaconnectionResource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new SAP S/4HANA Cloud Connection shared resource";
	}

	@Override
	public void addPages() {
		// The base pages are added first; the context help product id is then set on the inherited
		// wizardPage.
		super.addPages();
		wizardPage.setContextHelpExtensionProductId("bw.s4hanacloud.product");
	}

}
