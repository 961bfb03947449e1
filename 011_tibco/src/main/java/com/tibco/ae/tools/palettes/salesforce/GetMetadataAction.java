/*
 * Runs as a designer menu action for getting or refreshing the Salesforce metadata schema.
 * performAction checks, in order, the kind of service, the resources folder, the connection and
 * its user name. It then fetches the global types and their object descriptions under two
 * busy-wait dialogs, turns them into a schema string, and writes that with a partner schema into
 * the folder. BusyWait calls busyGetTypes and busyGetObjects by name with their parameter types,
 * so renaming them or changing their parameters breaks those calls. Writing and removal follow one
 * pattern: unlock the folder, replace children by name, relock it and its children, then save the
 * document.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.designerapi.DesignerFolder;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.NameConflictException;
import com.tibco.ae.designerapi.RootFolder;
import com.tibco.ae.designerapi.actions.GenericDesignerAction;
import com.tibco.ae.processapi.BWResource;
import com.tibco.ae.tools.designer.vfile.VFileUtilities;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.plugin.salesforce.axis.DescribeMetadata;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.ui.SalesforceSharedResource;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.ui.BusyWait;
import com.tibco.util.ResourceManager;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

/**
 * The Get Metadata and Refresh Metadata entries of the Salesforce tool menu: describes the objects
 * of the server that the project's Salesforce connection logs in to, and writes their schema
 * (Salesforce_Metadata.xsd) and the partner schema that imports it (sforce_partner.xsd) into the
 * SalesforceResources folder. An enterprise WSDL holds its metadata, so neither is needed then.
 */
public class GetMetadataAction extends GenericDesignerAction implements SalesforcePluginConstants {

	/**
	 * Mode value for Get: the resources folder is created if missing, and the user confirms before
	 * an existing schema is overwritten.
	 */
	public static final int GET = 1;

	/**
	 * Mode value for Refresh: an existing metadata schema is required, and nothing is created.
	 */
	public static final int REFRESH = 2;

	public static final String PARTNER_SCHEMA_NAME = "sforce_partner";

	/**
	 * Any value other than REFRESH behaves as GET everywhere except the GET-only checks, which
	 * compare against GET exactly.
	 */
	private final int mode;

	public GetMetadataAction(DesignerDocument doc, int mode) {
		super(ResourceManager.manager.getString(mode == REFRESH ? MetadataToolImpl.REFRESH_METADATA : MetadataToolImpl.GET_METADATA));
		setDesignerDocument(doc);
		this.mode = mode;
	}

	@Override
	public void performAction(ActionEvent e) {
		DesignerDocument doc = getDesignerDocument();
		// Prefix for the success and failure message keys, e.g.
		// "ae.salesforce.metadata.refreshMetadata.suc" on success in Refresh mode.
		String action = (mode == REFRESH) ? "refreshMetadata" : "getMetadata";
		try {
			// The service must be initialised for the document before getService can look it up by
			// project name.
			ServiceFacade.initService(doc);
			if (ServiceFacade.getService(KeyTools.getProjectName(doc)).isEnterprise()) {
				show("ae.salesforce.metadata.noNeed", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Only GET may add the folder; in REFRESH mode a missing folder gives null, so exists
			// is false and the next check stops the action.
			DesignerFolder folder = getResourcesFolder(doc, mode == GET);
			boolean exists = folder != null && findChild(folder, METADATA_SCHEMA_NAME) != null;
			if (mode == REFRESH && !exists) {
				show("ae.salesforceError.metadata.noOldSchema", JOptionPane.ERROR_MESSAGE);
				return;
			}
			BWResource connection = getConnection(doc);
			if (connection == null) {
				show("ae.salesforceError.emptyConn", JOptionPane.ERROR_MESSAGE);
				return;
			}
			String user = connection.getValue("UserName");
			if (user == null || "".equals(user.trim())) {
				show("ae.salesforceError.emptyUser", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The question is asked only when GET finds an existing schema; any answer but Yes,
			// including closing the dialog, cancels before anything is fetched.
			if (mode == GET && exists && JOptionPane.showConfirmDialog(doc.getFrame(),
					ResourceManager.manager.getString("ae.salesforce.metadata.overwrite.warning.message"),
					ResourceManager.manager.getString("ae.salesforce.metadata.overwrite.warning.summary"),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			// The types returned here are the input for the object description call that follows.
			String[] types = (String[]) new BusyWait(doc.getFrame(),
					ResourceManager.manager.getString("ae.salesforce.metadata.busyWait.getGlobal.title"),
					ResourceManager.manager.getString("ae.salesforce.metadata.busyWait.getGlobal.message"))
					.executeAllowException(this, "busyGetTypes", new Class[] { BWResource.class }, new Object[] { connection });
			Element objects = (Element) new BusyWait(doc.getFrame(),
					ResourceManager.manager.getString("ae.salesforce.metadata.busyWait.getObjects.title"),
					ResourceManager.manager.getString("ae.salesforce.metadata.busyWait.getObjects.message"))
					.executeAllowException(this, "busyGetObjects", new Class[] { String[].class }, new Object[] { types });
			// A null result still produces a schema, built from an empty object array.
			String schema = SchemaProducer.produceSchema(objects == null ? new SFDescObject[0]
					: SFDescObject.createSFDescObjects(objects, KeyTools.getProjectName(doc))).toString();
			// The partner schema's content comes from SchemaProducer.produceTns for the metadata
			// schema name.
			writeSchemas(doc, folder, schema, SchemaProducer.produceTns(METADATA_SCHEMA_NAME));
			JOptionPane.showMessageDialog(doc.getFrame(),
					ResourceManager.manager.getString("ae.salesforce.metadata." + action + ".suc"),
					ResourceManager.manager.getString("ae.salesforce.metadata.schema.title"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Throwable exp) {
			exp.printStackTrace();
			DesignerError.logError(exp);
			DesignerError.logError("ae.salesforceError." + action + ".common");
		}
		// Runs after every path, including the early returns and the catch.
		doc.checkForErrors();
	}

	public String[] busyGetTypes(BWResource connection) throws Exception {
		return DescribeMetadata.getInstance().getGlobalTypes(connection, getDesignerDocument());
	}

	public Element busyGetObjects(String[] types) throws Exception {
		return DescribeMetadata.getInstance().getObjects(types);
	}

	/**
	 * Removes the metadata schema and the partner schema from the SalesforceResources folder, as
	 * an enterprise WSDL, which holds its own metadata, replaces them.
	 */
	public static void removeMetaData(DesignerDocument doc) throws Exception {
		DesignerFolder folder = getResourcesFolder(doc, false);
		if (folder == null) {
			return;
		}
		// The folder is unlocked so its children can be removed, then relocked with all its
		// children before saving.
		folder.unlock();
		removeChild(folder, METADATA_SCHEMA_NAME);
		removeChild(folder, PARTNER_SCHEMA_NAME);
		folder.lock();
		folder.lockChildrenRecursively();
		doc.save();
	}

	private static void writeSchemas(DesignerDocument doc, DesignerFolder folder, String schema, String partner) throws Exception {
		DesignerResourceStore store = doc.getResourceStore();
		folder.unlock();
		VFileDirectory dir = store.getVFileDirectoryFor(folder);
		writeSchema(store, folder, dir, METADATA_SCHEMA_NAME, schema);
		writeSchema(store, folder, dir, PARTNER_SCHEMA_NAME, partner);
		folder.lock();
		folder.lockChildrenRecursively();
		doc.save();
	}

	/**
	 * The old resource is removed first, so createChild does not meet an existing child of the
	 * same name.
	 */
	private static void writeSchema(DesignerResourceStore store, DesignerFolder folder, VFileDirectory dir, String name, String content) throws Exception {
		removeChild(folder, name);
		VFileStream dest = dir.createChild(name, "xsd");
		// The content is written as UTF-8 bytes.
		VFileUtilities.copy(new ByteArrayInputStream(content.getBytes("UTF-8")), dest);
		// A NameConflictException from loading is ignored, and the written file stays in place.
		try {
			store.loadResourceFrom(folder, dest);
		} catch (NameConflictException e) {
			// the file was replaced in place
		}
	}

	/**
	 * A name with no match leaves the folder unchanged.
	 */
	private static void removeChild(DesignerFolder folder, String name) {
		AEResource old = findChild(folder, name);
		if (old != null) {
			folder.removeResource(old);
		}
	}

	/**
	 * Returns the first child whose name equals the given name exactly, or null when none does.
	 */
	private static AEResource findChild(DesignerFolder folder, String name) {
		for (AEResource resource : folder.getChildren()) {
			if (name.equals(resource.getName())) {
				return resource;
			}
		}
		return null;
	}

	/** The project's SalesforceResources folder, added when create says so; else null when missing. */
	private static DesignerFolder getResourcesFolder(DesignerDocument doc, boolean create) throws Exception {
		RootFolder rootFolder = doc.getRootFolder();
		for (AEResource resource : rootFolder.getChildren()) {
			// A root child with this name that is not a folder is skipped, so with create set a
			// new folder is added beside it.
			if (resource instanceof DesignerFolder && SALESFORCE_RESOURCES.equals(resource.getName())) {
				return (DesignerFolder) resource;
			}
		}
		if (!create) {
			return null;
		}
		DesignerFolder folder = new DesignerFolder(SALESFORCE_RESOURCES);
		rootFolder.addResource(folder);
		return folder;
	}

	/** The project's first Salesforce connection, or null when it has none. */
	private static BWResource getConnection(DesignerDocument doc) {
		// Takes the first match in the order getResourcesOfType returns; any further connections
		// are ignored.
		for (AEResource resource : doc.getRootFolder().getResourcesOfType(SalesforceSharedResource.TYPE)) {
			if (resource instanceof BWResource) {
				return (BWResource) resource;
			}
		}
		return null;
	}

	/**
	 * Builds both dialog texts from one key, e.g. "ae.salesforceError.emptyUser" reads ".message"
	 * for the body and ".summary" for the title.
	 */
	private void show(String key, int type) {
		JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),
				ResourceManager.manager.getString(key + ".message"),
				ResourceManager.manager.getString(key + ".summary"), type);
	}
}
