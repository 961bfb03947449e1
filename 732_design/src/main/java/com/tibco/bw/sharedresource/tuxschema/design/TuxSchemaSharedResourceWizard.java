/*
 * Supplies the Tuxedo schema specifics of the shared resource creation wizard. The superclass asks
 * for a fresh TuxSchema model object and for the file name, extension, titles, icon path, plug-in
 * id and type QName, all taken from TuxSchemaConstants or the plug-in.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class TuxSchemaSharedResourceWizard extends SharedResourceWizard {

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call returns a new, empty TuxSchema from the generated factory.
		return TuxschemaFactory.eINSTANCE.createTuxSchema();
	}

	@Override
	protected String getDefaultFilename() {
		return TuxSchemaConstants.DEFAULT_FILE_NAME;
	}

	@Override
	protected String getFileExtension() {
		return TuxSchemaConstants.FILE_EXTENSION;
	}

	@Override
	protected String getFirstPageTitle() {
		return TuxSchemaConstants.FIRST_PAGE_TITLE;
	}

	@Override
	protected String getHostPluginID() {
		return TuxSchemaUIPlugin.PLUGIN_ID;
	}

	@Override
	protected String getImagePath() {
		return TuxSchemaConstants.IMAGE_PATH;
	}

	@Override
	protected String getSRWizardTitle() {
		return TuxSchemaConstants.WIZARD_TITLE;
	}

	@Override
	protected QName getType() {
		return TuxSchemaConstants.TUXSCHEMA_QNAME;
	}

	@Override
	public void addPages() {
		super.addPages();
		// wizardPage is used only after super.addPages has run, so the context help product id is
		// set on the wizard's page.
		wizardPage.setContextHelpExtensionProductId(TuxSchemaConstants.TUXSCHEMA_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID);
	}

}
