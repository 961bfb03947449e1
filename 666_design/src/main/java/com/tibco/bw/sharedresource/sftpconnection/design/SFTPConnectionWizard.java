/*
 * Configures the generic shared-resource creation wizard for SFTP connections. It supplies the
 * default file name and extension, titles, icon, host plugin id, the resource type name, and a new
 * SFTPConnection model built by the generated factory.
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
		return "SFTPConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "sftpResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call creates a fresh instance, so every new resource starts from the model's
		// default attribute values.
		SFTPConnection instanceObj = SftpconnectionFactory.eINSTANCE.createSFTPConnection();
		return instanceObj;
	}

	@Override
	protected String getFirstPageTitle() {
		return "SFTP Connection Resource";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj16/sftp_connection.gif";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.sftpconnection.design";
	}

	@Override
	protected QName getType() {
		// The type name is taken from the shared palette constant as it stands rather than built
		// here.
		return SFTPPaletteConstants.TCP_CONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "SFTP Connection Resource";
	}

}
