/*
 * Migrates one legacy SFTP connection shared resource into an SFTPConnection model object and
 * saves it as a JNDI named-resource file. migrateAndWriteResource creates the connection, wraps it
 * in a NamedResource, writes the file once, then copies each config property onto the connection
 * and writes the file again. For each property, a value that is a global variable reference
 * becomes a module property, and any other non-empty value is set directly on the connection.
 * mapGVtoModuleProps uses the connection's container as the NamedResource, so buildSFTPConnection
 * must wrap the connection before the property pass runs.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionFactory;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import com.tibco.bw.tools.migrator.v6.palette.sp.Utils;
import com.tibco.xml.datamodel.XiNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Holds no state between calls; each call to migrateAndWriteResource builds its own connection,
 * wrapper and resource.
 */
public class SFTPConnectionSharedResource implements IBw5xSharedResourceTypeMigrator {

	private static final String SHARED_RESOURCE_NAME = "sftpconnection";

	/**
	 * Type stamped on every NamedResource built here, given as namespace, local part and prefix.
	 */
	public static final QName SFTP_CONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/sftpconnection",
			"sftpconnection", "sftpconnection");

	/**
	 * Extension of the written file; writeSFTPResource also maps this extension to the JNDI
	 * resource factory.
	 */
	public static final String FILE_NAME_EXTENSION = "sftpResource";
	public static final String BW5x_FILE_NAME_EXTENSION = "sharedsftp";

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String resourcePath, String resourceDir, String resourceName,
			String sharedResourceXSDQName, ConfigProps configProps,
			XiNode sharedResourceInstance) throws UnSupportedMigrationException {
		System.out.println("Migrating SFTP Connection");
		ILogger logger = migrationContext.getLogger();

		logger.info("Migrating SFTP Connection");
		SFTPConnection sftpConnectionSharedResource = createSFTPConnectionSharedResource(logger);
		// Drops the last path segment to keep the parent directory; the path must contain a slash,
		// because lastIndexOf returns -1 otherwise and substring then throws. For example,
		// "/w/P/Conn.sharedsftp" with name "Conn" gives "/w/P/Conn.sftpResource".
		resourcePath = resourcePath.substring(0, resourcePath.lastIndexOf("/"));
		String sftpConnResourceFileFullPath = resourcePath + "/" + resourceName
				+ "." + FILE_NAME_EXTENSION;
		NamedResource namedResourceSFTPConnection = buildSFTPConnection(
				sftpConnectionSharedResource, sharedResourceXSDQName);
		// First write saves the connection before any properties are copied onto it.
		writeSFTPResource(migrationContext, namedResourceSFTPConnection,
				sftpConnResourceFileFullPath, sharedResourceXSDQName);

		// Copies every legacy property onto the same connection object that the NamedResource
		// wraps, so the write below picks up the filled-in values.
		migrateBW5xSFTPSRVariablestoBW60SFTPSR(migrationContext, resourceName,
				sharedResourceXSDQName, configProps,
				sftpConnectionSharedResource, resourcePath,
				sftpConnResourceFileFullPath, namedResourceSFTPConnection);

		// Writes again through a new ResourceSet resource at the same URI, so the populated
		// connection is what ends up on disk.
		writeSFTPResource(migrationContext, namedResourceSFTPConnection,
				sftpConnResourceFileFullPath, sharedResourceXSDQName);

	}

	/**
	 * Reads each property from configProps by a fixed byte index and handles each one the same
	 * way: first try variable mapping, then fall back to a literal value. Each setter sits in its
	 * own try block, so one bad value is logged and the remaining properties are still migrated.
	 */
	private void migrateBW5xSFTPSRVariablestoBW60SFTPSR(
			IMigrationContext migrationContext, String resourceDir,
			String sharedResourceXSDQName, ConfigProps configProps,
			SFTPConnection sftpConnectionSharedResource, String resourcePath,
			String sftpConnResourceFileFullPath,
			NamedResource namedResourceSFTPConnection) {

		String strHost = configProps.getPropertyValueAsString((byte) 11);

		System.out.println("host:" + strHost);
		boolean isGV = mapGVtoModuleProps(migrationContext,
				sftpConnectionSharedResource, sftpConnResourceFileFullPath,
				strHost,
				SftpconnectionPackage.eINSTANCE
						.getSFTPConnection_Host());
		// Skips the literal when the value was mapped as a variable or is empty, leaving the
		// model's default in place.
		if (!isGV && !Utils.isEmpty(strHost)) {
			try {
				sftpConnectionSharedResource.setHost(strHost);
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}
		String strPort = configProps.getPropertyValueAsString((byte) 12);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strPort,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_Port());
		if (!isGV && !Utils.isEmpty(strPort)) {
			try {
				// Text such as "22" becomes 22; text that does not parse throws
				// NumberFormatException, which is logged, and the port is left unset.
				sftpConnectionSharedResource.setPort(Integer.parseInt(strPort));
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

		String strUserName = configProps.getPropertyValueAsString((byte) 13);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strUserName,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_UserName());
		if (!isGV && !Utils.isEmpty(strUserName)) {
			try {
				sftpConnectionSharedResource.setUserName(strUserName);
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

		// A variable reference is mapped; otherwise only text that parses as an int is applied,
		// and anything else is logged and skipped.
		String strTimeout = configProps.getPropertyValueAsString((byte) 14);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strTimeout,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_Timeout());
		if (!isGV && !Utils.isEmpty(strTimeout)) {
			try {
				sftpConnectionSharedResource.setTimeout(Integer
						.parseInt(strTimeout));
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

		String strPassword = configProps.getPropertyValueAsString((byte) 20);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strPassword,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_Password());
		if (!isGV && !Utils.isEmpty(strPassword)) {
			try {
				sftpConnectionSharedResource.setPassword(strPassword);
			} catch (Exception e) {
				migrationContext.getLogger()
						.error(e.getLocalizedMessage(), e);
			}
		}

		// Boolean flags have no variable path; whatever getPropertyValueAsBoolean returns is
		// applied directly.
		boolean strPrivKeyAuth = configProps
				.getPropertyValueAsBoolean((byte) 15);
		sftpConnectionSharedResource.setPrivKeyAuth(strPrivKeyAuth);

		String strPrivKey = configProps.getPropertyValueAsString((byte) 16);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strPrivKey,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_PrivKey());
		if (!isGV && !Utils.isEmpty(strPrivKey)) {
			try {
				sftpConnectionSharedResource.setPrivKey(strPrivKey);
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

		String strPrivKeyPass = configProps.getPropertyValueAsString((byte) 17);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strPrivKeyPass,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_PrivKeypassword());
		if (!isGV && !Utils.isEmpty(strPrivKeyPass)) {
			try {
				sftpConnectionSharedResource.setPrivKeypassword(strPrivKeyPass);
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

		boolean strStrictHostKeyCheck = configProps
				.getPropertyValueAsBoolean((byte) 18);
		sftpConnectionSharedResource
				.setStrictHostKeyCheck(strStrictHostKeyCheck);

		String strKnownHostFile = configProps.getPropertyValueAsString((byte) 19);
		isGV = mapGVtoModuleProps(
				migrationContext,
				sftpConnectionSharedResource,
				sftpConnResourceFileFullPath,
				strKnownHostFile,
				SftpconnectionPackage.eINSTANCE.getSFTPConnection_KnownHostFile());
		if (!isGV && !Utils.isEmpty(strKnownHostFile)) {
			try {
				sftpConnectionSharedResource
						.setKnownHostFile(strKnownHostFile);
			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}
		}

	}

	/**
	 * Returns true only when strValue is a global variable reference, and in that case binds the
	 * attribute to a module property instead of a literal. The resource path is made
	 * project-relative by cutting the target project directory prefix and putting the
	 * NCName-compliant project name in front. For example, a target directory of "/ws/P" and a
	 * file "/ws/P/R/C.sftpResource" give "/P/R/C.sftpResource" when the project name is already
	 * compliant. The file path must start with the target directory for that substring to be
	 * right.
	 */
	private boolean mapGVtoModuleProps(IMigrationContext migrationContext,
			SFTPConnection sftpConnectionSharedResource,
			String sftpConnResourceFileFullPath, String strValue,
			EAttribute resourceEAttribute) {
		boolean isGV = false;

		if (MigrationUtils.isGlobalVariableReference(strValue)) {
			String sftpConnResourceRelPath = "/"
					+ NCNameUtils.makeNCNameCompliant(migrationContext
							.getRepoAgent().getProjectName())
					+ sftpConnResourceFileFullPath.substring(migrationContext
							.getTargetProjectDir().length());
			// Casts the connection's container to NamedResource, which works only after
			// buildSFTPConnection has set the connection as that resource's configuration.
			MigrationUtils.setModuleProperty(migrationContext, sftpConnectionSharedResource , resourceEAttribute, sftpConnResourceRelPath, (NamedResource) sftpConnectionSharedResource.eContainer() , strValue);
			isGV = true;
		}
		return isGV;
	}

	/**
	 * Wraps the connection in a NamedResource named after the resource's XSD QName string and
	 * typed with SFTP_CONNECTION_QNAME.
	 */
	private NamedResource buildSFTPConnection(
			SFTPConnection sftpConnectionSharedResource, String sharedResourceXSDQName) {

		NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		namedResource.setConfiguration(sftpConnectionSharedResource);
		namedResource.setType(SFTP_CONNECTION_QNAME);
		namedResource.setName(sharedResourceXSDQName);

		NamedResourceDocument namedResourceDocument = JndiFactory.eINSTANCE
				.createNamedResourceDocument();

		namedResourceDocument.setNamedResource(namedResource);
		return namedResource;
	}

	/**
	 * Saves the NamedResource as a new EMF resource at the given file path in the migration
	 * context's ResourceSet.
	 */
	private void writeSFTPResource(IMigrationContext migrationContext,
			NamedResource namedResource,
			String sftpConnResourceFileFullPath, String sharedResourceXSDQName) {
		NamedResourceDocument namedResourceDocument = JndiFactory.eINSTANCE.createNamedResourceDocument();

		namedResourceDocument.setNamedResource(namedResource);

		ResourceSet resourceSet = migrationContext.getResourceSet();

		// Registers the JNDI factory for this extension on every call, so createResource below
		// builds a JNDI resource rather than a default one.
		resourceSet		
		.getResourceFactoryRegistry()
		.getExtensionToFactoryMap()
		.put(FILE_NAME_EXTENSION,
				new JndiResourceFactoryImpl());

		// Builds a file URI, so the path is treated as a local filesystem path rather than a
		// platform path.
		Resource res = resourceSet.createResource(URI
				.createFileURI(sftpConnResourceFileFullPath));	

		res.getContents().add(namedResource);

		MigrationUtils.write(res);

	}

	/**
	 * Prefers the model helper registered for the SFTPConnection class and falls back to the
	 * generated EMF factory when the registry entry has no helper.
	 */
	private SFTPConnection createSFTPConnectionSharedResource(ILogger logger) {
		logger.info("Creating SFTP Connection Resource");
		BWActivityModelRegistry registry = BWActivityModelRegistry.INSTANCE;

		BWActivityModelHelper modelHelper = registry.getExtension(SftpconnectionPackage.eINSTANCE
				.getSFTPConnection()).getModelHelper();
		SFTPConnection sftpConnectionSharedResource = null;

		if (modelHelper != null) {
			sftpConnectionSharedResource = (SFTPConnection) modelHelper
					.createInstance();
		} else {
			sftpConnectionSharedResource = SftpconnectionFactory.eINSTANCE
					.createSFTPConnection();
		}
		return sftpConnectionSharedResource;
	}

}
