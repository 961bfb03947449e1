/*
 * Migrates one NetSuite connection shared resource into a new connection model and writes it next
 * to the source resource. migrateAndWriteResource drives the work: setAttrsValue copies the
 * configuration properties into the model and checks the endpoint version against the WSDL version
 * folders found on disk, writeSharedResource saves the model as a named resource file, and
 * setConnectionNameProperty records a connection name on the project. A missing or unknown
 * endpoint version stops the migration with UnSupportedMigrationException before anything is
 * written.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.sharedresource;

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
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteMigratorConstants;
import com.tibco.xml.datamodel.XiNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class NetsuiteConnectionMigrator implements IBw5xSharedResourceTypeMigrator {

	@Override
	public void migrateAndWriteResource(IMigrationContext context,
			String uri, String displayName, String systemName, 
			String qName, ConfigProps configProps, XiNode sharedResource)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Netsuite Shared Connection");

		NetSuiteConnection connModel = NetsuiteFactory.eINSTANCE
				.createNetSuiteConnection();
		setAttrsValue(context, connModel, configProps);
		// The uri must contain a '/', because lastIndexOf returns -1 otherwise and substring(0,
		// -1) throws. For example, "Resources/conn/NS.sharedhttp" with systemName "NS" gives
		// "Resources/conn", then that folder plus the separator plus
		// "NS.netsuiteConnectionResource".
		String resPath = uri.substring(0, uri.lastIndexOf("/"));
		
		String bw6ResUri = new StringBuilder(resPath).append(File.separatorChar)
                .append(systemName).append(".").append("netsuiteConnectionResource").toString();

		// The model is written before the project property is set, so a failed version check
		// leaves both the file and the property untouched.
		writeSharedResource(context, connModel, bw6ResUri, qName);

		// Spaces in the display name become hyphens, so "My Conn" gives
		// "My-Conn.netsuiteConnectionResource".
		String connecName = new StringBuilder(displayName.replace(" ", "-")).append(".")
                .append("netsuiteConnectionResource").toString();
		
		setConnectionNameProperty(context, connecName);
		
	}
	
	/**
	 * The name is stored only while the property is null or empty, so the first migrated
	 * connection wins and later calls leave it unchanged.
	 */
	private void setConnectionNameProperty(
			IMigrationContext context, String connectionName){
		// This assumes the context also implements IMigrationContextExtension; any other context
		// throws ClassCastException here.
		IProject project = ((IMigrationContextExtension)context).getProject();
		String temp = "";
		try {
			temp = project.getPersistentProperty(NetsuiteMigratorConstants.CONNECTIONNAME);
			if(temp == null || "".equals(temp)){
				project.setPersistentProperty(NetsuiteMigratorConstants.CONNECTIONNAME, connectionName);
			}
		} catch (CoreException e) {
			// A CoreException is printed and not rethrown, so the migration goes on without the
			// property.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Maps each version to its endpoint version string, keeping the list order.
	 */
	private static String[] getEndpointVersion(List<NSVersion> vs) {
		String[] options = new String[vs.size()];
		for (int i = 0; i < vs.size(); i++) {
			options[i] = vs.get(i).getEndpointVersion();
		}
		return options;
	}
	
	/**
	 * Builds versions from the names of the subfolders of the WSDL directory; plain files are
	 * ignored, and a folder that does not exist gives an empty list.
	 */
	private static List<NSVersion> getEndpointVersion() throws UnSupportedMigrationException {
		File folder;
		List<NSVersion> versions = new ArrayList<NSVersion>();
		try {
			String p = EnvUtils.getWSDLDirectory();
			if (p == null)
				throw new UnSupportedMigrationException("WSDL path is null");
			folder = new File(p);
			if (folder.exists()) {
				File[] subFiles = folder.listFiles();
				// The array is walked from the end, so the versions come out in the reverse of the
				// listFiles order.
				for (int i = subFiles.length - 1; i >= 0; i--) {
					File subFile = subFiles[i];
					if (subFile.isDirectory()) {
						String name = subFile.getName();
						NSVersion v = new NSVersion().setWsdlVersion(name);
						if (v != null)
							versions.add(v);
					}
				}
			}
		} catch (Throwable e) {
			// Every failure is wrapped here, including the null-path exception thrown above and
			// any error raised while listing the folder, so callers see only this exception type.
			throw new UnSupportedMigrationException("Can't get version information : "+e.getMessage());
		}
		return versions;
	}

	private void setAttrsValue(IMigrationContext context,
			NetSuiteConnection connModel, ConfigProps configProps)
			throws UnSupportedMigrationException {
		
		// Login 
		String loginEmail = configProps.getPropertyValueAsString((byte) 11);
		connModel.setLoginEmail(loginEmail);
		String loginPassword = configProps.getPropertyValueAsString((byte) 12);
		connModel.setLoginPassword(loginPassword);
		String loginAccount = configProps.getPropertyValueAsString((byte) 13);
		connModel.setLoginAccount(loginAccount);
		String loginRole = configProps.getPropertyValueAsString((byte) 14);
		connModel.setLoginRole(loginRole);
		
		// EndPoint
		String endpointVersion = configProps.getPropertyValueAsString((byte) 15);
		// The installed versions are read from disk again on each migration, and the result is not
		// cached.
		String[] v_version = getEndpointVersion(getEndpointVersion());
		// With no version folders at all, the migration stops before the exact-match check below.
		if (v_version.length==0)
			throw new UnSupportedMigrationException("Conld Not Find The WSDL File, Please Use NetSuite Tools DownLoad It.");
		// The configured version must equal one of the installed versions exactly.
		if (!Arrays.asList(v_version).contains(endpointVersion)){
			throw new UnSupportedMigrationException("Conld Not Find The WSDL File version "+endpointVersion+", Please Use NetSuite Tools DownLoad It.");
		}
		connModel.setEndpointVersion(endpointVersion);
		
		String endpointURL = configProps.getPropertyValueAsString((byte) 16);
		connModel.setEndpointURL(endpointURL);
		
		// Others
		String sessionNumber  = configProps.getPropertyValueAsString((byte) 17);
		try{
			// A null or non-numeric value makes the Integer constructor throw, so "5" gives 5 and
			// "abc" or a missing value gives 1.
			connModel.setSessionCount(new Integer(sessionNumber));
		}catch(Throwable e){
			connModel.setSessionCount(new Integer(1));
		}
	
		//AuthenticationType
		String authType = configProps.getPropertyValueAsString((byte) 18);
		String tokenKey = configProps.getPropertyValueAsString((byte) 22);
		String tokenSecret = configProps.getPropertyValueAsString((byte) 23);
		String consumerKey = configProps.getPropertyValueAsString((byte) 21);
		String consumerSecret = configProps.getPropertyValueAsString((byte) 20);
		connModel.setAuthenticationType(authType);
		connModel.setTokenKey(tokenKey);
		connModel.setTokenSecret(tokenSecret);
		connModel.setConsumerKey(consumerKey);
		connModel.setConsumerSecret(consumerSecret);
		String appId = configProps.getPropertyValueAsString((byte) 19);
		connModel.setApplicationId(appId);
	}

	private void writeSharedResource(IMigrationContext context,
			NetSuiteConnection sfdcConnection, String bw6ResUri, String qName) {
		NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		namedResource.setConfiguration(sfdcConnection);
		namedResource.setType(NetsuiteMigratorConstants.NETSUITE_CONN_QNAME);
		namedResource.setName(qName); 

		NamedResourceDocument document = JndiFactory.eINSTANCE
				.createNamedResourceDocument();
		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();
		// The factory is registered for the file extension before createResource, so a path ending
		// in that extension is created through JndiResourceFactoryImpl.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("netsuiteConnectionResource",
						new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		// Only the named resource is added to the resource contents.
		res.getContents().add(namedResource);

		// This saves the resource to its file URI.
		MigrationUtils.write(res);
	}
}
