/*
 * Fills in the SAP BTP configuration specifics that the generic SharedResourceWizard base asks for
 * through its overridden hooks. These specifics are the model instance to create, the default file
 * name and extension, page title and description, icon, host plug-in ID and model type QName. The
 * base class drives the wizard and calls these hooks. addPages adds a context help product ID to
 * the base class's page setup.
 */
package com.tibco.bw.sharedresource.btp.wizard;

import com.tibco.bw.sharedresource.btp.design.section.SAPBTPConnectionConstants;
import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.model.btp.BtpFactory;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class BtpWizard extends SharedResourceWizard implements SAPBTPConnectionConstants {

	/**
	 * Fixed grant type written into each new configuration; the wizard gives the user no choice of
	 * it.
	 */
	private static final String GRANT_TYPE="client_credentials";
	
	/**
	 * Fixed response type, preset the same way as the grant type.
	 */
	private static final String RESPONSE_TYPE="token";
	
	private static final String DEFAULT_FILE_NAME = "SAPBTPConfigurationResource";

	private static final String PAGE_TITLE = "New SAP BTP Configuration";

	private static final String ICON_PATH = "icons/obj48/sapbtp_sr_48x48.png";

	private static final String SR_WIZARD_TITLE = "SAP BTP Configuration";


	private static final String FILE_EXTENSION = "btpConfigurationResource";

	private static final String PAGE_DESCRIPTION = "Creates a new SAP BTP Configuration shared resource";

	private static final String LOCAL_PART = "BtpConfiguration";

	@Override
	protected EObject createConfigurationModelInstance() {
		BtpConfiguration btpConfiguration = BtpFactory.eINSTANCE.createBtpConfiguration();
		btpConfiguration.setGrantType(GRANT_TYPE);
		btpConfiguration.setResponseType(RESPONSE_TYPE);
		// A random UUID gives each newly created configuration its own id, even when all other
		// defaults are identical.
		btpConfiguration.setId(UUID.randomUUID().toString());
		return btpConfiguration;
	}

	@Override
	protected String getDefaultFilename() {
		return DEFAULT_FILE_NAME;
	}

	@Override
	protected String getFirstPageTitle() {
		return PAGE_TITLE;
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.btpschema.design";
	}

	@Override
	protected String getImagePath() {
		return ICON_PATH;
	}

	@Override
	protected String getSRWizardTitle() {
		return SR_WIZARD_TITLE;
	}

	@Override
	protected QName getType() {
		// The namespace, local part and prefix together name the BtpConfiguration model type that
		// this wizard creates.
		return new QName("http://ns.tibco.com/bw/sharedresource/btp", LOCAL_PART, "btp");
	}

	@Override
	protected String getFileExtension() {
		return FILE_EXTENSION;
	}

	@Override
	protected String getFirstPageDescription() {
		return PAGE_DESCRIPTION;
	}

	
	@Override
	public void addPages() {
		// The base pages are added first, and the help ID is then set on the wizardPage held by
		// the base class.
		super.addPages();

		// Provide help Id
		wizardPage.setContextHelpExtensionProductId("bw.btpconfiguration.product");
	}
}
