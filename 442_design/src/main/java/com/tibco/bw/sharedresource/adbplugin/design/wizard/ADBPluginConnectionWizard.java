/*
 * Wizard that creates a new ADB configuration shared resource, stored as an "adbResource" file,
 * the same extension the editor looks for when checking for duplicate UUIDs.
 * createConfigurationModelInstance builds the starting model: a connection with a random UUID and
 * one placeholder each of event poller, DB merger and DB requester. createReferences adds one JDBC
 * connection reference. The remaining overrides supply the file name, titles, icon, plugin id,
 * type QName and help product id.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class ADBPluginConnectionWizard extends SharedResourceWizard{

	@Override
	protected String getDefaultFilename() {
		return "ADBConfigurationResource";
	}

	@Override
	protected String getFileExtension() {
		return "adbResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {

		// The connection's UUID is set here, but the three child nodes get no UUID in this method.
		ADBPluginConnection adbpluginconnection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		String uuid = UUID.randomUUID().toString();  // Randomly generated unique UUID
		adbpluginconnection.setUuid(uuid);
		
		//Add the default poller node
		EventPoller  eventPoller = AdbpluginFactory.eINSTANCE.createEventPoller();
		// The poller is added to the connection before its fields are set. The three children are
		// marked as dummy nodes and given the names DBPoller, DBMerger and DBRequester.
		adbpluginconnection.getEventPoller().add(eventPoller);
		
		eventPoller.setDummyNode(true);
		eventPoller.setName("DBPoller");
		// Only the event poller has allowKeys set, here to false.
		eventPoller.setAllowKeys(false);
	    
		
		  //Add the default merger node

		DBMerger dbMerger = AdbpluginFactory.eINSTANCE.createDBMerger();
		adbpluginconnection.getDbMerger().add(dbMerger);
		
		dbMerger.setDummyNode(true);
		dbMerger.setName("DBMerger");
		
		DBRequester dbRequester = AdbpluginFactory.eINSTANCE.createDBRequester();
		adbpluginconnection.getDbRequester().add(dbRequester);
		
		dbRequester.setDummyNode(true);
		dbRequester.setName("DBRequester");
		return adbpluginconnection;
	}

	@Override
	protected void createReferences(NamedResource namedResource) {
		NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
		// The reference uses the key "jdbcconncetion" exactly as written, the JDBC connection type
		// QName, and an empty value.
		ref.setKey("jdbcconncetion");  //$NON-NLS-1$
		ref.setType(ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME);
		ref.setValue("");
		namedResource.getReferences().add(ref);

	}

	@Override
	protected String getFirstPageTitle() {
		return "ADB Configuration";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/adbplugin_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.adbplugin.design";
	}

	@Override
	protected QName getType() {
		return ADBPluginConstants.ADBPLUGINCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "ADB Configuration";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new ADB Configuration shared resource";
	}
	

	public void addPages() {
		super.addPages();
		// The help product id is set after the superclass has added its pages, on the inherited
		// wizardPage.
		wizardPage.setContextHelpExtensionProductId("bw.adbplugin.product");
	}

}
