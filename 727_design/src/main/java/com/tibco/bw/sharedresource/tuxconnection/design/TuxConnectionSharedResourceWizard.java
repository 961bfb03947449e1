/*
 * Supplies the Tux-specific pieces that the generic SharedResourceWizard asks for. These are a new
 * empty TuxConnection model object, the default file name and extension, titles, image path, host
 * plugin ID and the resource type QName. Every hook returns a fixed value, and most of them come
 * from TuxConnectionConstants, so editing those constants changes what the wizard creates.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class TuxConnectionSharedResourceWizard extends SharedResourceWizard {
	 @Override
	protected EObject createConfigurationModelInstance() {
		// Each call builds a new, unsaved model instance from the EMF factory singleton.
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
		// This plugin ID is a literal here rather than a constant.
		return "com.tibco.bw.sharedresource.tuxconnection.design";
	}
 
	@Override
	protected String getImagePath() {
		return TuxConnectionConstants.IMAGE_PATH;
	}
 
	@Override
	protected String getSRWizardTitle() {
		return TuxConnectionConstants.GENERAL_SECTION_NAME;
	}

	@Override
	protected QName getType() {
		return TuxConnectionConstants.TUXSCHEMA_QNAME;
	}
}
