/*
 * Supplies the settings a generic shared-resource wizard needs to create a new .filesResource
 * file: its default name, extension, titles, icon, plugin id and type QName. The superclass runs
 * the wizard and calls these hooks, and createConfigurationModelInstance builds the initial
 * configuration model it stores.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.helper.FilePluginConstants;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class FileSharedResourceWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "FilesConfiguration";
	}
	
	@Override
	protected String getFileExtension() {
		return "filesResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each new configuration gets a random uid. The delete participant later uses it to find
		// the Schemas/.File/<uid> folder and the process imports that point at it. Manual mode
		// starts on and upload mode starts off.
		FilesConfiguration fileConfig= FilePluginFactory.eINSTANCE.createFilesConfiguration();
		fileConfig.setUid(UUID.randomUUID().toString());
		fileConfig.setManualMode(true);
		fileConfig.setUploadMode(false);
		return fileConfig;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Files for Unix and Windows Resource Configuration";
	}
	
	@Override
	protected String getImagePath() {
		return "icons/obj48/schemaEditor_48x48.png";
	}
	
	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.fileplugin.design";
	}
	
	@Override
	protected QName getType() {
		return FilePluginConstants.FILE_PLUGIN_QNAME;
	}
	
	@Override
	protected String getSRWizardTitle() {
		return "Files for Unix and Windows Resource Configuration";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Files for Unix and Windows Configuration Shared Resource";
	}
	@Override
	public void addPages() {
		super.addPages();
		// The help product id is set on the inherited wizardPage only after super.addPages has
		// run.
		wizardPage.setContextHelpExtensionProductId("bw.fileplugin");
	}
}
