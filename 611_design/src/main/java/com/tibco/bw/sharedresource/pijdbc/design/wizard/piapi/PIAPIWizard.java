/*
 * Supplies the base shared-resource wizard with what it needs to create a new connection resource.
 * That covers the default file name and extension, the titles and description, the icon path, the
 * host plugin ID and the type QName. It also provides a fresh PIAPI model from the EMF factory as
 * the new configuration.
 */
package com.tibco.bw.sharedresource.pijdbc.design.wizard.piapi;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.pijdbc.model.helper.PijdbcConstants;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class PIAPIWizard extends SharedResourceWizard {
	
	@Override
	protected String getDefaultFilename() {
		return "RalvaRiaPISystemJDBCConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "pijdbconnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// No fields are set here; the instance is returned as the factory created it.
		PIAPI createPIAPI = PijdbcFactory.eINSTANCE.createPIAPI();
		return createPIAPI;
	}

	@Override
	protected String getFirstPageTitle() {
		return "RalvaRia PI System JDBC Connection Resource";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/PI_JDBC_Connection_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.pijdbc.design";
	}

	@Override
	protected QName getType() {
		return PijdbcConstants.PIAPI_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "RalvaRia PI System JDBC Connection Resource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new RalvaRia PI System JDBC Connection shared resource";
	}
	
	@Override
	public void addPages() {
		super.addPages();
		// Runs after super.addPages(), which leaves the inherited wizardPage in place, so the help
		// product ID can be attached to it.
		wizardPage.setContextHelpExtensionProductId("bw.pijdbc.product");
	}
}
