/*
 * Fills in the hooks of the generic shared resource wizard for the Tuxedo schema: each hook
 * returns a value from TuxSchemaConstants or a literal plugin id, and the model hook builds a new
 * TuxSchema object through the model factory.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class TuxSchemaSharedResourceWizard extends SharedResourceWizard {

	
	/**
	 * Asks the factory on each call, so each call returns a new object, not a shared one.
	 */
	protected EObject createConfigurationModelInstance() {
		EObject resultObject = TuxschemaFactory.eINSTANCE.createTuxSchema();
		return resultObject;
	}

	
	protected String getDefaultFilename() {
		return TuxSchemaConstants.DEFAULT_FILE_NAME;
	}

	
	protected String getFileExtension() {
		return TuxSchemaConstants.FILE_EXTENSION;
	}

	
	protected String getFirstPageTitle() {
		return TuxSchemaConstants.FIRST_PAGE_TITLE;
	}

	
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.tuxschema.design";
	}

	
	protected String getImagePath() {
		return TuxSchemaConstants.IMAGE_PATH;
	}

	
	@Override
	protected String getSRWizardTitle() {
		return TuxSchemaConstants.WIZARD_TITLE;
	}

	
	protected QName getType() {
		return TuxSchemaConstants.TUXSCHEMA_QNAME;
	}

}
