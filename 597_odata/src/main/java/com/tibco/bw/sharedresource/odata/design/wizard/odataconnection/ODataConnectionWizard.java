/*
 * Wizard that creates a new connection shared resource. It gives the shared wizard base the file
 * name and extension, titles, icon, owning plugin, resource type QName, and a fresh model instance
 * preset with defaults.
 */
package com.tibco.bw.sharedresource.odata.design.wizard.odataconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.odata.model.helper.ODataConstants;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class ODataConnectionWizard extends SharedResourceWizard {

	

	@Override
	protected String getDefaultFilename() {
		// The default file name and the file extension both use this same string.
		return "odataconnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "odataconnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Defaults for a fresh resource. The connection timeout is stored as a string, while the
		// idle timeout, pool limits (200 total, 20 per host) and retry count are ints.
		// Authentication starts as "No Auth", access tokens go in the header, and the signature
		// starts as "PLAINTEXT".
		final ODataConnection odataconnection = ODataFactory.eINSTANCE.createODataConnection();
		odataconnection.setConnectionTimeout("30000");
		odataconnection.setIdleConnectionTimeout(3000);
		odataconnection.setMaxTotalConnections(200);
		odataconnection.setMaxTotalConnectionsPerHost(20);
		odataconnection.setRetryCount(3);
		odataconnection.setUseSingleThreadConnectionManager(true);
		odataconnection.setAuthenticationMethod("No Auth");
		odataconnection.setAccessTokenPosition("Header");
		odataconnection.setSignature("PLAINTEXT");
		return odataconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "odataconnection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/odata_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.odata.design";
	}


	@Override
	protected QName getType() {
		return ODataConstants.ODATACONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "odataconnection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new odataconnection shared resource";
	}

}
