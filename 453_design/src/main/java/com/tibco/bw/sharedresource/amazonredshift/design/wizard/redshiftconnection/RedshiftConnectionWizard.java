/*
 * Supplies the settings a generic shared-resource wizard needs to create a Redshift connection
 * resource: the default file name and extension, the titles, the icon, the host plug-in, the type
 * name and a pre-filled connection model. The base wizard calls these hooks, and only addPages
 * adds to the inherited behaviour.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection;

import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class RedshiftConnectionWizard extends SharedResourceWizard{

	@Override
	protected String getDefaultFilename() {
		return "RedshiftConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "redshiftconnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each new connection starts with a login timeout of 60, a connection timeout of 300, a
		// pool of 2 to 8 connections and 8 threads.
		RedshiftConnection redshiftConnection = RedshiftFactory.eINSTANCE.createRedshiftConnection();
		redshiftConnection.setLogintimeout(60);
		redshiftConnection.setConnectiontimeout(300);
		redshiftConnection.setMinimumconnections(2);
		redshiftConnection.setMaximumconnections(8);
		redshiftConnection.setThreads(8);
		return redshiftConnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Redshift Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/redshiftResource_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.redshift.design";
	}

	@Override
	protected QName getType() {
		// The created resource is typed by the QName kept in RedshiftJdbcConstants.
		return RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Redshift Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Redshift Connection shared resource";
	}

	@Override
	public void addPages() {
		super.addPages();

		// Runs after super.addPages, so the context-help product id is set on the inherited
		// wizardPage once the base pages are in place.
		wizardPage.setContextHelpExtensionProductId("bw.amazonredshift.product");

	}
}
