/*
 * Configures the wizard that creates a new connection shared resource: its overrides hand the base
 * wizard the default file name, extension, titles, description, icon path, host plugin id and
 * resource type QName. createConfigurationModelInstance builds the initial EMF model the new
 * resource starts from.
 */
package com.tibco.bw.sharedresource.pi.design.wizard.piserverconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.pi.model.helper.PIConstants;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class PIServerConnectionWizard extends SharedResourceWizard{

	@Override
	protected String getDefaultFilename() {
		return "RalvaRiaPISystemAFConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "piafResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// A new connection starts with "User Name" for both the data and AF security types and "PI
		// Data Archive" as server type, so these strings are the defaults every newly created
		// resource holds.
		PIServerConnection piserverconnection = PiFactory.eINSTANCE.createPIServerConnection();
		piserverconnection.setPiDataSecurityType("User Name");
		piserverconnection.setPiAFSecurityType("User Name");
		piserverconnection.setServerType("PI Data Archive");
		return piserverconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "RalvaRia PI System AF Connection Resource";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/AF_Server_Connection_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.pi.design";
	}

	@Override
	protected QName getType() {
		return PIConstants.PISERVERCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "RalvaRia PI System AF Connection Resource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new RalvaRia PI System AF connection shared resource";
	}
	
	@Override
	public void addPages() {
		super.addPages();
		// This runs after super.addPages so the help product id is set on the inherited wizardPage
		// once the base pages have been added.
		this.wizardPage.setContextHelpExtensionProductId("bw.pi.product");
	}

}
