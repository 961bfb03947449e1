/*
 * Turns one BW5 MongoDB connection shared resource, given as an XML node, into a BW6
 * MongoDBConnection model held in a NamedResource, and saves it as a file next to the source URI.
 * migrateAndWriteResource builds the target paths and creates the model. writeSharedResource
 * attaches the NamedResource to a new EMF Resource and writes it once. The "config" element of the
 * source is then read by setConfigurationAttrsValue and setSecurityAttrsValue, and the resource is
 * written again. In both setters each attribute follows one rule: a global variable reference goes
 * to MigrationUtils.setModuleProperty with the matching model feature, and any other value is set
 * on the model directly.
 */
package com.tibco.bw.tools.migrator.v6.palette.mongodb.sharedresource;

import java.util.Map;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.MongoDBExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Migrator for the MongoDB connection shared resource type, with no fields, so each call works
 * only on its own arguments.
 */
public class MongoDBConnectionMigrator implements
		IBw5xSharedResourceTypeMigrator {

	/**
	 * Runs create, attach and first write, then fill and second write, and logs a localized
	 * message before each phase.
	 */
	public void migrateAndWriteResource(final IMigrationContext context,
			final String uri, final String displayName,
			final String systemName, final String qName,
			final ConfigProps configProps, final XiNode sharedResource)
			throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();

		String taskMsg = Messages.getString("SharedResourceMigrator.MongoDBConnection.migration.task.name.message");
		logger.info(taskMsg);
		taskMsg = Messages.getString("SharedResourceMigrator.MongoDBConnection.migration.subtask.createMongoDBConnection.message");
		logger.info(taskMsg);

		final MongoDBConnection mongodbConnection = MongodbFactory.eINSTANCE
				.createMongoDBConnection();
		// Keeps the source folder and swaps the file name for systemName plus the new extension,
		// so "/out/P/Resources/A.x" with systemName "Conn" gives
		// "/out/P/Resources/Conn.mongodbconnectionResource"; a uri without "/" makes substring(0,
		// -1) throw.
		String targetResourceUri = uri.substring(0, uri
				.lastIndexOf("/"));
		targetResourceUri = targetResourceUri + "/" + systemName + "."
				+ "mongodbconnectionResource";
		// Replaces the target project directory prefix with "/" and the project name, using only
		// the prefix length; with dir "/out/P" and project "P", the path above becomes
		// "/P/Resources/Conn.mongodbconnectionResource".
		final String bw6ResourcePath = "/"
				+ context.getRepoAgent().getProjectName()
				+ targetResourceUri.substring(context.getTargetProjectDir()
						.length());

		final NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		namedResource.setConfiguration(mongodbConnection);
		namedResource.setType(MongoDBConstants.MONGODBCONNECTION_QNAME);
		namedResource.setName(qName);

		// Must come before the setters and the final write: it puts namedResource into an EMF
		// Resource, and without that namedResource.eResource() would be null.
		writeSharedResource(context, mongodbConnection, namedResource,
				targetResourceUri, qName);

		// The source node's first child is the resource root, and its "config" child holds every
		// attribute read below.
		final XiNode configNode = XiChild.getFirstChild(sharedResource);
		final XiNode configuration = XiChild.getChild(configNode, ExpandedName
				.makeName("config"));

		taskMsg = Messages.getString("SharedResourceMigrator.MongoDBConnection.migration.subtask.setConfiguration.message");
		logger.info(taskMsg);
		setConfigurationAttrsValue(context, mongodbConnection, configuration,
				bw6ResourcePath, namedResource);
		taskMsg = Messages.getString("SharedResourceMigrator.MongoDBConnection.migration.subtask.setSecurity.message");
		logger.info(taskMsg);
		setSecurityAttrsValue(context, mongodbConnection, configuration,
				bw6ResourcePath, namedResource);

		// Second save, which persists the attribute values and module property bindings added
		// after the first write.
		MigrationUtils.write(namedResource.eResource());
		return;
	}

	/**
	 * Copies the eight connection and pool settings from the config element, in the order they are
	 * read.
	 */
	private void setConfigurationAttrsValue(final IMigrationContext context,
			final MongoDBConnection mongodbConnection, final XiNode configuration,
			final String bw6ResourcePath, final NamedResource namedResource) {
		final String plainURL = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.PLAIN_URL_EN);
		if (MigrationUtils.isGlobalVariableReference(plainURL)) {
			MigrationUtils.setModuleProperty(
					context,
					mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_PlainURL(),
					bw6ResourcePath, namedResource, plainURL);
		} else {
			// Boolean.valueOf gives true only for "true" in any case, and false for null or any
			// other text.
			mongodbConnection.setPlainURL(Boolean.valueOf(plainURL));
		}
		final String hostport = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.HOST_PORT_EN);
		if (MigrationUtils.isGlobalVariableReference(hostport)) {
			MigrationUtils.setModuleProperty(
					context,
					mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_HostPort(),
					bw6ResourcePath, namedResource, hostport);
		} else {
			mongodbConnection.setHostPort(hostport);
		}
		final String databaseName = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.DATABASE_NAME_EN);
		if (MigrationUtils.isGlobalVariableReference(databaseName)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_DatabaseName(),
					bw6ResourcePath, namedResource, databaseName);
		} else {
			mongodbConnection.setDatabaseName(databaseName);
		}

		final String connectionURL = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.CONNECTION_URL_EN);
		if (MigrationUtils.isGlobalVariableReference(connectionURL)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_ConnectionURL(),
					bw6ResourcePath, namedResource, connectionURL);
		} else {
			mongodbConnection.setConnectionURL(connectionURL);
		}

		final String connectionTimeout = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.CONNECTION_TIMEOUT_EN);
		if (MigrationUtils.isGlobalVariableReference(connectionTimeout)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_ConnectTimeout(),
					bw6ResourcePath, namedResource, connectionTimeout);
		} else {
			// Integer.valueOf throws NumberFormatException for an empty, missing or non-numeric
			// value, which stops this migration; the same holds for the three timeout and pool
			// settings below.
			mongodbConnection.setConnectTimeout(Integer.valueOf(connectionTimeout));
		}

		final String socketTimeout = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.SOCKET_TIMEOUT_EN);
		if (MigrationUtils.isGlobalVariableReference(socketTimeout)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_SocketTimeout(),
					bw6ResourcePath, namedResource, socketTimeout);
		} else {
			mongodbConnection.setSocketTimeout(Integer.valueOf(socketTimeout));
		}
		final String serverSelectTimeout = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.SERVER_SELECT_TIMEOUT_EN);
		if (MigrationUtils.isGlobalVariableReference(serverSelectTimeout)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE
							.getMongoDBConnection_ServerSelectTimeout(),
					bw6ResourcePath, namedResource, serverSelectTimeout);
		} else {
			mongodbConnection.setServerSelectTimeout(Integer
					.valueOf(serverSelectTimeout));
		}
		final String maxWaitTime = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.WAIT_TIME_EN);
		if (MigrationUtils.isGlobalVariableReference(maxWaitTime)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_MaxWaitTime(),
					bw6ResourcePath, namedResource, maxWaitTime);
		} else {
			mongodbConnection.setMaxWaitTime(Integer.valueOf(maxWaitTime));
		}

		final String maxPoolSize = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.MAX_POOL_SIZE_EN);
		if (MigrationUtils.isGlobalVariableReference(maxPoolSize)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_MaxPoolSize(),
					bw6ResourcePath, namedResource, maxPoolSize);
		} else {
			mongodbConnection.setMaxPoolSize(Integer.valueOf(maxPoolSize));
		}

	}

	/**
	 * Copies the authentication mechanism, the user name and the password.
	 */
	private void setSecurityAttrsValue(final IMigrationContext context,
			final MongoDBConnection mongodbConnection, final XiNode configuration,
			final String bw6ResourcePath, final NamedResource namedResource) {
		final String credential = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.AUTHENTICATION);
		// A reference is bound to the CRCredential feature itself, while a literal turns
		// CRCredential on and keeps the text as the credential type.
		if (MigrationUtils.isGlobalVariableReference(credential)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_CRCredential(),
					bw6ResourcePath, namedResource, credential);
		} else {
			mongodbConnection.setCRCredential(true);
			mongodbConnection.setCredentialType(credential);
		}
		final String userName = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.USERNAME_EN);
		if (MigrationUtils.isGlobalVariableReference(userName)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_Username(),
					bw6ResourcePath, namedResource, userName);
		} else {
			mongodbConnection.setUsername(userName);
		}

		final String pwd = XiChild.getString(configuration,
				MongoDBExpandedNameConstants.PASSWORD_EN);
		if (MigrationUtils.isGlobalVariableReference(pwd)) {
			MigrationUtils.setModuleProperty(context, mongodbConnection,
					MongodbPackage.eINSTANCE.getMongoDBConnection_Password(),
					bw6ResourcePath, namedResource, pwd);
		} else {
			// A literal password is stored only when the mechanism is neither "None" nor
			// "Kerberos", since those two modes take no password.
			if (!(credential.equals("None") || credential.equals("Kerberos"))) {
				mongodbConnection.setPassword(pwd);
			}
		}

	}

	/**
	 * Wraps the NamedResource in a NamedResourceDocument and saves it to a file URI built from
	 * targetResourceUri; resourceName is not read.
	 */
	private void writeSharedResource(final IMigrationContext context,
			final MongoDBConnection mongodbConnection,
			final NamedResource namedResource, final String targetResourceUri,
			final String resourceName) {
		final NamedResourceDocument nrDocument = JndiFactory.eINSTANCE
				.createNamedResourceDocument();
		nrDocument.setNamedResource(namedResource);

		final ResourceSet resourceSet = context.getResourceSet();

		final Map<String, Object> extensionToFactoryMap = resourceSet
				.getResourceFactoryRegistry().getExtensionToFactoryMap();
		// Maps the extension to JndiResourceFactoryImpl before createResource, so that the new
		// file is handled by that factory; a repeated put only replaces the earlier mapping.
		extensionToFactoryMap.put("mongodbconnectionResource",
				new JndiResourceFactoryImpl());

		final URI targetDocumentURI = URI.createFileURI(targetResourceUri);
		final Resource target = resourceSet.createResource(targetDocumentURI);
		// The NamedResource itself, not the document, becomes the resource's root content, and
		// that is what eResource() later returns.
		target.getContents().add(namedResource);
		MigrationUtils.write(target);
	}

}
