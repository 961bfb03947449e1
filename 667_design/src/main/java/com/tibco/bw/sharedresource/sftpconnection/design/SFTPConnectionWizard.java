/*
 * Supplies the settings a generic shared-resource wizard needs to create an SFTP connection
 * resource: default file name and extension, titles, icon path, host plug-in id and resource type
 * QName. The superclass calls these overrides and the model factory hook, and addPages adds a
 * context help product id to its page.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.sftpconnection.model.helper.SFTPPaletteConstants;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class SFTPConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "SFTPConnectionResource";// NLS
	}

	@Override
	protected String getFileExtension() {
		return "sftpResource";// NLS
	}
	
	/**
	 * Each call builds a fresh SFTPConnection from the factory singleton, so no model object is
	 * shared between wizard runs.
	 */
	@Override
	protected EObject createConfigurationModelInstance() {

		// Create the new model object
		SFTPConnection instanceObj = SftpconnectionFactory.eINSTANCE.createSFTPConnection();
	
		// Return the created object
		return instanceObj;
	}
	
	@Override
	protected String getFirstPageTitle() {
		return "SFTP Connection Resource";// NLS
	}
	
	@Override
	protected String getImagePath() {
		return "icons/obj16/sftp_connection.gif";// NLS
	}
	
	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.sftpconnection.design";// NLS
	}
	
	@Override
	protected QName getType() {
		return SFTPPaletteConstants.TCP_CONNECTION_QNAME;
	}
	
	@Override
	protected String getSRWizardTitle() {
		return "SFTP Connection Resource";// NLS
	}
	
	@Override
    public void addPages() {

		// The superclass adds its pages first; the help product id is then set on the inherited
		// wizardPage.
		super.addPages();
		this.wizardPage.setContextHelpExtensionProductId("bw.sftp"); // NLS
	}
}
