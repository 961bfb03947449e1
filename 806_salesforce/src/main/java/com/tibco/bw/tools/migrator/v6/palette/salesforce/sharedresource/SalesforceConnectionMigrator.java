/*
 * Converts an old Salesforce connection shared resource into a .salesforceconn file in the target
 * project. migrateAndWriteResource derives the new path and wraps a fresh SalesforceConnection in
 * a NamedResource. It writes that resource once through writeSharedResource, fills in its
 * attributes and writes it again. It then records the connection file name on the project.
 * Attribute values given as global-variable references become module properties, and literal
 * values are set directly.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce.sharedresource;

import com.tibco.ae.designerapi.util.GlobalVariableUtilities;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionFactory;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.bw.tools.migrator.v6.palette.salesforce.SalesforceMigratorConstants;
import com.tibco.xml.datamodel.XiNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SalesforceConnectionMigrator implements IBw5xSharedResourceTypeMigrator {

	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
			String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		logger.info("Start to migrate Salesforce Shared Connection");
		SalesforceConnection connModel = SalesforceconnectionFactory.eINSTANCE.createSalesforceConnection();

		// write connection
		String resPath = uri.substring(0, uri.lastIndexOf("/"));
		// Example: uri /t/Res/Old.x, systemName SF and target dir /t give bw6ResUri
		// /t/Res/SF.salesforceconn, and for project P the projectRelPath is
		// /P/Res/SF.salesforceconn. The uri must contain a slash, and bw6ResUri must start with
		// the target dir.
		String bw6ResUri = resPath + "/" + systemName + "." + "salesforceconn";
		String projectRelPath = "/" + context.getRepoAgent().getProjectName()
				+ bw6ResUri.substring(context.getTargetProjectDir().length());

		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(connModel);

		// writeSharedResource must run first because it places namedResource in a resource. That
		// makes eResource() below non-null and gives setAttrsValue an attached object, and the
		// second write saves the filled attributes.
		writeSharedResource(context, namedResource, bw6ResUri, qName);
		setAttrsValue(context, connModel, configProps, projectRelPath, namedResource);
		MigrationUtils.write(namedResource.eResource());
		
		// Spaces in the display name become hyphens, so My Conn gives My-Conn.salesforceconn.
		String connecName  = displayName.replace(" ", "-");
		connecName   = connecName + "." + "salesforceconn";
		
		setConnectionNameProperty(context, connecName);
	}
	
/**
 * Stores the name only when the project has none yet, so the first connection migrated wins; a
 * CoreException is printed and not rethrown.
 */
private void setConnectionNameProperty(IMigrationContext context, String connectionName) {
	IProject project = ((IMigrationContextExtension) context).getProject();
	try {
		String temp =  project.getPersistentProperty(SalesforceMigratorConstants.CONNECTIONNAME);
		if(temp == null || "".equals(temp)){
			project.setPersistentProperty(SalesforceMigratorConstants.CONNECTIONNAME, connectionName);
		}
	} catch (CoreException e) {
		e.printStackTrace();
	}
}

	/**
	 * The bw6ResUri parameter receives the project-relative path from the caller, not the file
	 * path. Each value from properties 11 to 14 becomes a module property when it is a
	 * global-variable reference and a literal otherwise.
	 */
	private void setAttrsValue(IMigrationContext context, SalesforceConnection connModel, ConfigProps configProps,
			String bw6ResUri, NamedResource namedResource) {
		System.out.println("--------------migrate attributes-----------");
		String serverUrl = configProps.getPropertyValueAsString((byte) 11);
		if (MigrationUtils.isGlobalVariableReference(serverUrl)) {
			MigrationUtils.setModuleProperty(context, connModel,
					SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_ServerURL(), bw6ResUri,
					namedResource, serverUrl);
		} else {
			connModel.setServerURL(serverUrl);
		}

		String userName = configProps.getPropertyValueAsString((byte) 12);
		if (MigrationUtils.isGlobalVariableReference(userName)) {
			MigrationUtils.setModuleProperty(context, connModel,
					SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_UserName(), bw6ResUri,
					namedResource, userName);
		} else {
			connModel.setUserName(userName);
		}

		String password = configProps.getPropertyValueAsString((byte) 13);
		if (MigrationUtils.isGlobalVariableReference(password)) {
			MigrationUtils.setModuleProperty(context, connModel,
					SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_Password(), bw6ResUri,
					namedResource, password);
		} else {
			connModel.setPassword(password);
		}

		String timeOut = configProps.getPropertyValueAsString((byte) 14);
		if (MigrationUtils.isGlobalVariableReference(timeOut)) {
			MigrationUtils.setModuleProperty(context, connModel,
					SalesforceconnectionPackage.eINSTANCE.getSalesforceConnection_SessionTimeout(), bw6ResUri,
					namedResource, timeOut);
		} else {
			// A literal timeout must parse as an int; null or non-numeric text throws
			// NumberFormatException.
			connModel.setSessionTimeout(Integer.parseInt(timeOut));
		}

		// The value from property 16 is copied as is, with no global-variable check.
		String wsdlPath = configProps.getPropertyValueAsString((byte) 16);
		connModel.setWsdlFilePath(wsdlPath);
	}

	/**
	 * Registers the JNDI resource factory for the salesforceconn extension on the shared resource
	 * set, replacing any earlier entry, so createResource uses it for the new file URI.
	 */
	private void writeSharedResource(IMigrationContext context, NamedResource namedResource, String bw6ResUri,
			String qName) {
		namedResource.setType(SalesforceMigratorConstants.SALESFORCE_CONN_QNAME);
		namedResource.setName(qName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("salesforceconn",
				new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		res.getContents().add(namedResource);

		MigrationUtils.write(res);
	}

	/**
	 * True when GlobalVariableUtilities finds at least one global-variable name in the text.
	 */
	private boolean isGvRef(String property) {
		String[] gvs = GlobalVariableUtilities.findGVarsIn(property);
		if (gvs.length > 0) {
			return true;
		}
		return false;
	}
}
