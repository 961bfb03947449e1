/*
 * Wizard that creates a new Tuxedo connection shared resource. It gives the base wizard a fresh
 * TuxConnection model instance, and takes the default file name and extension, titles, icon path
 * and schema type from the constants. After the base pages exist, it sets the context help product
 * id on the inherited wizard page.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("restriction")
public class TuxConnectionSharedResourceWizard extends SharedResourceWizard {

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call builds a new model object through the EMF factory singleton.
		return TuxconnectionFactory.eINSTANCE.createTuxConnection();
	}

	@Override
	protected String getDefaultFilename() {
		return TuxConnectionConstants.DEFAULT_FILE_NAME;
	}

	@Override
	protected String getFileExtension() {
		return TuxConnectionConstants.FILE_EXTENSION;
	}

	@Override
	protected String getFirstPageTitle() {
		return TuxConnectionConstants.FIRST_PAGE_TITLE;
	}

	@Override
	protected String getHostPluginID() {
		return TuxConnectionUIPlugin.PLUGIN_ID;
	}

	@Override
	protected String getImagePath() {
		return TuxConnectionConstants.IMAGE_PATH;
	}

	@Override
	protected String getSRWizardTitle() {
		// The wizard title reuses the general section name constant.
		return TuxConnectionConstants.GENERAL_SECTION_NAME;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getType()
	 */
	@Override
    protected QName getType() {
		
		return TuxConnectionConstants.TUXSCHEMA_QNAME;
	}
	
    @Override

    public void addPages() {

        super.addPages();

        // This runs only after super.addPages, so wizardPage is the page the base class has just
        // set up.
        wizardPage.setContextHelpExtensionProductId(TuxConnectionConstants.TUXSCHEMA_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID);

    }

}
