/*
 * Converts one BW5 Siebel connection shared resource into its BW6 form during migration.
 * migrateAndWriteResource drives the work: it fills a SiebelSharedConfig from the BW5 config
 * properties, with non-blank entries of an adapter2plugin.json file in the target project taking
 * precedence, wraps it in a named resource, and writes it as a .siebelconnectionResource file. It
 * then creates a Sample_<name>.sblObject file in the project's Resources folder and stores the
 * shared resource's workspace path in it. Values written as %%...%% global variable references for
 * host, server, login, retry and trace-file fields are turned into composite module properties and
 * bound to the attribute by addModulePropToResource. The logger field is set by
 * migrateAndWriteResource and read by the private helpers, so those helpers must run after it.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBizRepoImpl;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.json.SiebelJSONConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigratorUtil;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/*
 * This class is used to migrate the Siebel Connection SharedResource of BW5.
 * The resource name from BW5 is passed in this class as "uri"; its properties
 * may be overridden by the entries of the "adapter2plugin.json" file.
 */

public class SiebelAdapterConfigMigrator implements AdpSharedResourceService {

	/**
	 * Null until migrateAndWriteResource assigns it from the context; the private setters and
	 * createSblObject log through it, so calling them earlier would throw a NullPointerException.
	 */
	ILogger logger = null;

	/**
	 * Used both as the extension of the written BW6 file and as the key under which the JNDI
	 * resource factory is registered, so both uses must keep the same value.
	 */
	public static final String SIEBEL_CONNECTION_FILE_NAME_EXTENSION = "siebelconnectionResource";
	public static final String SIEBEL_CONNECTION_SHARED_RESOURCE_NAME = "SiebelConnection";
	/**
	 * Set as the type of the written named resource.
	 */
	public static final QName SIEBEL_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/siebel",
			SIEBEL_CONNECTION_SHARED_RESOURCE_NAME, "siebel");

	/**
	 * Returns a new, empty map on every call; neither the config properties nor the activity
	 * report are read.
	 */
	@SuppressWarnings("javadoc")
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

	/**
	 * Fixed order: set the properties, build and write the shared resource file, create the
	 * sblObject file, then link the two and save. The sblObject link uses a workspace path rebuilt
	 * from the uri, while the written file uses the plain file path derived below.
	 */
	@SuppressWarnings("javadoc")
	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
			String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {

		// Assigned first because every helper called below logs through this field.
		this.logger = context.getLogger();
		this.logger.info(Messages.getString("migration.subtask.createSiebelConnection.message"));

		SiebelSharedConfig sblConnection = SiebelFactory.eINSTANCE.createSiebelSharedConfig();


		// Example: uri "/ws/Proj/Resources/Conn.sharedsiebel" gives resourcePath
		// "/ws/Proj/Resources", connectionName "Conn" and a BW6 file
		// "/ws/Proj/Resources/Conn.siebelconnectionResource". The uri must contain a "/" with a
		// "." after it; otherwise substring throws StringIndexOutOfBoundsException.
		String resourcePath = uri.substring(0, uri.lastIndexOf("/"));
		String connectionName = uri.substring(uri.lastIndexOf("/") + 1, uri.lastIndexOf("."));


		/**
		 * Getting the uri of the resource based on the uri from BW5.
		 */
		String bw6ResUri = resourcePath + "/" + connectionName + "." + SIEBEL_CONNECTION_FILE_NAME_EXTENSION;

		// Migrating all the properties of Siebel resource
		setSiebelSRProperties(context, sblConnection, configProps, resourcePath);

		// The properties were set on sblConnection just before, including any substitution
		// bindings, so the config is complete when it is attached and written.
		Resource res = buildSiebelConnection(context, sblConnection, connectionName, sharedResource, bw6ResUri);

		// The shared resource file is written before the sblObject file is created and linked to
		// it.
		MigrationUtils.write(res);

		/*
		 * Creating the SBL object file holding the Business and Integration Object
		 * repositories and linking it to the BW6 Siebel shared resource file.
		 */
		IFile sblObjectFile = createSblObject(context, connectionName);

		// The working copy wraps the freshly written template; initializeWorkingCopy fills in the
		// uuid and file name before the root is read as an SblBizRepo.
		WorkingCopy workingcopy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
		this.initializeWorkingCopy(workingcopy);
		final SblBizRepo repo = (SblBizRepo) workingcopy.getRootElement();

		final IProject proj = SiebelUtils.getIProject(context);
		String connectionPath = getConnectionPath(context, uri);
		// Example: target dir "/ws/Proj" and the uri above give connectionPath "Resources/Conn",
		// so srFile is "Resources/Conn.siebelconnectionResource" inside the project.
		final IFile srFile = proj.getFile(connectionPath + "." + SIEBEL_CONNECTION_FILE_NAME_EXTENSION);

		// The working copy's model is changed through a RecordingCommand because a
		// TransactionalEditingDomain rejects changes made outside a write transaction with an
		// IllegalStateException.
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingcopy.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {

				// Stores the workspace-absolute path, for example
				// "/Proj/Resources/Conn.siebelconnectionResource", which ties the sblObject file
				// to the shared resource.
				repo.setSblSRName(srFile.getFullPath().toString());
			}
		};

		ed.getCommandStack().execute(cmd);
		try {
			// A failed save is only logged, so migration continues and the completion message is
			// still logged.
			workingcopy.save();
		} catch (IOException e) {
			this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()));
		}

		this.logger.info(Messages.getString("migration.subtask.completeSiebelConnection.message"));

	}

	private String getConnectionPath(IMigrationContext context, String uri) {
		// Returns the uri's path below the project folder, without its extension. Example: target
		// dir "/ws/MyProj" and uri "/ws/MyProj/Resources/Conn.sharedsiebel" give "Resources/Conn".
		return new Path(uri).makeRelativeTo(new Path(context.getTargetProjectDir())).removeFileExtension().toString();
	}

	/**
	 * This methods build the Bw6 model which will write in file.
	 */
	private Resource buildSiebelConnection(IMigrationContext aContext, SiebelSharedConfig aSiebelConnection, String aResName,
			XiNode aSiebelConnRes, String aBw6ResUri) {
		// Creates the named resource that wraps the Siebel config, copies name and description
		// from the BW5 XML node, then overrides the name with the connection name parsed from the
		// uri. The returned resource is only created in the context's resource set; the caller
		// writes it.
		NamedResource sharedResource = JndiFactory.eINSTANCE.createNamedResource();

		/**
		 * Migrate Name, Description of Siebel resource
		 */
		MigrationUtils.migrateSharedResourceDescription(sharedResource, aSiebelConnRes);

		sharedResource.setConfiguration(aSiebelConnection);

		sharedResource.setType(SIEBEL_CONNECTION_QNAME);
		sharedResource.setName(aResName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();

		document.setNamedResource(sharedResource);

		ResourceSet resourceSet = aContext.getResourceSet();

		// Registering the factory for this extension makes createResource below build a JNDI
		// resource for the .siebelconnectionResource URI; the map put replaces any earlier
		// registration, so repeated calls are harmless.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(SIEBEL_CONNECTION_FILE_NAME_EXTENSION,
				new JndiResourceFactoryImpl());

		// The URI is a file URI built from the absolute BW6 path; the named resource itself, not
		// the document, is added as the resource's content.
		Resource res = resourceSet.createResource(URI.createFileURI(aBw6ResUri));
		res.getContents().add(sharedResource);

		return res;
	}

	/**
	 * Writes the fixed template from openContentStream into the project's Resources folder and
	 * returns the file handle; on failure the handle is still returned after the error is logged.
	 */
	private IFile createSblObject(IMigrationContext context, String connName) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] arrayOfStrings = context.getTargetProjectDir().split("/");
		// The project name is the last segment of the target dir: "/ws/Proj" gives "Proj", and so
		// does "/ws/Proj/", since split drops trailing empty strings.
		IProject proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
		IFolder resfolder = proj.getFolder("/Resources");
		// Example: connection "Conn" gives "Sample_Conn.sblObject".
		String sblObjFileName = "Sample_" + connName + "." + "sblObject";

		IFile file = resfolder.getFile(sblObjFileName);

		try {
			InputStream openContentStream = openContentStream();

			// An existing file is overwritten with the template, so any earlier content is
			// replaced on each run; the force flag is true in both branches.
			if (file.exists()) {

				file.setContents(openContentStream, true, true, null);
			} else {
				file.create(openContentStream, true, null);
			}

			openContentStream.close();
		} catch (IOException e) {
			// Both failure kinds are logged in the same way and never rethrown.
			this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()));
		} catch (CoreException e) {
			this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()));
		}

		return file;
	}

	private InputStream openContentStream() {
		// The template holds an SblBizRepo with two empty repositories, id "bo" for Business
		// Objects and id "io" for Integration Objects. getBytes uses the platform charset; the
		// text is pure ASCII, so the bytes match the declared UTF-8.
		String contents = "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<sblcom:SblBizRepo xmi:version='2.0' xmlns:xmi='http://www.omg.org/XMI' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:sblcom='http://ns.tibco.com/bw/palette/sblcom'>"
				+ "<repos xsi:type='sblcom:SblBusObjRepo' id='bo' name='Business Objects'/>"
				+ "<repos xsi:type='sblcom:SblIntObjRepo' id='io' name='Integration Objects'/>"
				+ "</sblcom:SblBizRepo>";
		return new ByteArrayInputStream(contents.getBytes());
	}

	private void initializeWorkingCopy(WorkingCopy workingCopy) {
		// Fills in the repository's uuid and file name, inside a recorded command, only where they
		// are null or empty. The template carries neither, so a freshly written file always
		// receives a new random UUID and the working copy's name.
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {

				// The cast to the implementation class requires the root to be an SblBizRepoImpl;
				// any other root throws ClassCastException inside the command.
				SblBizRepoImpl sblBizRepo = (SblBizRepoImpl) workingCopy.getRootElement();

				String uuid = sblBizRepo.getUuid();
				if (uuid == null || "".equalsIgnoreCase(uuid)) {
					uuid = UUID.randomUUID().toString();
					sblBizRepo.setUuid(uuid);
				}
				String fileName = sblBizRepo.getFileName();
				if (fileName == null || "".equalsIgnoreCase(fileName)) {
					fileName = workingCopy.getName();
					sblBizRepo.setFileName(fileName);
				}

			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * This method migrate the Siebel resource properties from BW5 to BW6. In addition
	 * it also reads all the properties, if any, from the adapter2plugin.json file
	 * for this Resource at the project location to override the same as per the
	 * capability of BW6.
	 *
	 * @param context
	 * @param sblConfig
	 * @param configProps
	 * @param projectPath
	 */
	private void setSiebelSRProperties(IMigrationContext context, SiebelSharedConfig sblConfig, ConfigProps configProps, String projectPath) {


		IProject iProject = SiebelUtils.getIProject(context);
		// The JSON file is looked up at the project location on disk, for example
		// "/ws/Proj/adapter2plugin.json", not relative to the BW5 resource path.
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");


		// Only the "siebelConnection" entries are read; keys are the lower-case names tested
		// below, and the code expects a non-null map.
		Map<String, String> jsonMap = SiebelJSONConfigurationReader.getSiebelSharedResourceFromJSON(jsonFilePath, context,
				"siebelConnection");


		logger.info(Messages.getString("migration.subtask.migrateSiebelConnectionProps.message"));

		// Setting host property
		String host = configProps.getPropertyValueAsString((byte) 11);
		if (SiebelUtils.isValidString(jsonMap.get("host"))) {
			host = jsonMap.get("host");
		}
		this.setHost(context, sblConfig, host);

		// Setting enterpriseServer property
		String enterPriserServer = configProps
				.getPropertyValueAsString((byte) 12);
		if (SiebelUtils.isValidString(jsonMap.get("enterpriserserver"))) {
			enterPriserServer = jsonMap.get("enterpriserserver");
		}
		this.setEntServer(context, sblConfig, enterPriserServer);


		// Setting objectMgr property
		String objectManager = configProps
				.getPropertyValueAsString((byte) 13);
		if (SiebelUtils.isValidString(jsonMap.get("objectmanager"))) {
			objectManager = jsonMap.get("objectmanager");
		}
		this.setObjMgr(context, sblConfig, objectManager);


		// Setting encoding property
		String encoding = configProps
				.getPropertyValueAsString((byte) 34);
		// The encoding override is read from the JSON key "language".
		if (SiebelUtils.isValidString(jsonMap.get("language"))) {
			encoding = jsonMap.get("language");
		}
		this.setEncoding(context, sblConfig, encoding);

		// Setting Transport property
		String transport = configProps
				.getPropertyValueAsString((byte) 14);
		if (SiebelUtils.isValidString(jsonMap.get("transport"))) {
			transport = jsonMap.get("transport");
		}
		this.setTransport(context, sblConfig, transport);

		// Setting Encryption property
		String encryption = configProps
				.getPropertyValueAsString((byte) 15);
		if (SiebelUtils.isValidString(jsonMap.get("encryption"))) {
			encryption = jsonMap.get("encryption");
		}
		this.setEncryption(context, sblConfig, encryption);

		// Setting Compression property
		String compression = configProps
				.getPropertyValueAsString((byte) 16);
		if (SiebelUtils.isValidString(jsonMap.get("compression"))) {
			compression = jsonMap.get("compression");
		}
		this.setCompression(context, sblConfig, compression);

		// Setting Username property
		String userName = configProps
				.getPropertyValueAsString((byte) 17);
		if (SiebelUtils.isValidString(jsonMap.get("username"))) {
			userName = jsonMap.get("username");
		}
		this.setUsername(context, sblConfig, userName);

		// Setting password property
		String password = configProps
				.getPropertyValueAsString((byte) 18);
		if (SiebelUtils.isValidString(jsonMap.get("password"))) {
			password = jsonMap.get("password");
		}
		this.setPassword(context, sblConfig, password);

		// Setting MaxReconnectAttempts property
		String maxReconnectAttempts = configProps
				.getPropertyValueAsString((byte) 19);
		if (SiebelUtils.isValidString(jsonMap.get("maxreconnectattempts"))) {
			maxReconnectAttempts = jsonMap.get("maxreconnectattempts");
		}
		// Retry count and retry interval stay strings here; their setters parse them to int.
		this.setMaxReconnAttempts(context, sblConfig, maxReconnectAttempts);

		// Setting intervalBtwReconnectAttempts property
		String intervalBtwReconnectAttempts = configProps
				.getPropertyValueAsString((byte) 20);
		if (SiebelUtils.isValidString(jsonMap.get("intervalbetnreconnectattempts"))) {
			intervalBtwReconnectAttempts = jsonMap.get("intervalbetnreconnectattempts");
		}
		this.setRetryInterval(context, sblConfig, intervalBtwReconnectAttempts);

		// Setting enabledSQLTrace property
		String enabledSQLTrace = configProps
				.getPropertyValueAsString((byte) 21);
		if (SiebelUtils.isValidString(jsonMap.get("enabledsqltrace"))) {
			enabledSQLTrace = jsonMap.get("enabledsqltrace");
		}
		this.setTraceOn(context, sblConfig, enabledSQLTrace);


		// Setting SQLTraceFile property
		String sqlTraceFile = configProps
				.getPropertyValueAsString((byte) 22);
		if (SiebelUtils.isValidString(jsonMap.get("sqltracefile"))) {
			sqlTraceFile = jsonMap.get("sqltracefile");
		}
		this.setTraceFile(context, sblConfig, sqlTraceFile);

	}

	/**
	 * Unlike the other setters this one does no global variable check; a name unknown to
	 * SblJDBEncodingType.getByName yields null and leaves the encoding unchanged.
	 */
	private void setEncoding(IMigrationContext context, SiebelSharedConfig sblConfig, String encoding) {
		if (!SiebelMigratorUtil.isEmpty(encoding)) {
			try {
				SblJDBEncodingType encodingType = SblJDBEncodingType.getByName(encoding);
				if (encodingType != null) {
					sblConfig.setEncoding(encodingType);
				}
			} catch (Exception ex) {
				this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
						ex.getMessage()));
			}
		}
	}

	/**
	 * Literal paths are stored as given; a %%...%% reference becomes a string module property
	 * bound to the traceFile attribute.
	 */
	private void setTraceFile(IMigrationContext context, SiebelSharedConfig sblConfig, String traceFile) {
		if (!SiebelMigratorUtil.isEmpty(traceFile)) {
			if (!MigrationUtils.isGlobalVariableReference(traceFile)) {
				try {
					sblConfig.setTraceFile(traceFile);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, traceFile,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_TraceFile(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

	}

	/**
	 * Boolean.parseBoolean never throws: "TRUE" gives true, while "yes" or "1" give false. A
	 * global variable reference is skipped, so trace keeps its model default.
	 */
	private void setTraceOn(IMigrationContext context, SiebelSharedConfig sblConfig, String traceOn) {
		if (!SiebelMigratorUtil.isEmpty(traceOn)) {
			if (!MigrationUtils.isGlobalVariableReference(traceOn)) {
				try {
					sblConfig.setTrace(Boolean.parseBoolean(traceOn));
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			}
		}

	}

	/**
	 * Example: "30" sets an interval of 30, while "30s" throws NumberFormatException, which is
	 * logged and leaves the default in place. References are bound as integer module properties.
	 */
	private void setRetryInterval(IMigrationContext context, SiebelSharedConfig sblConfig, String retryInterval) {
		if (!SiebelMigratorUtil.isEmpty(retryInterval)) {
			if (!MigrationUtils.isGlobalVariableReference(retryInterval)) {
				try {
					sblConfig.setRetryInterval(Integer.parseInt(retryInterval));
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, retryInterval,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryInterval(),
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}

	}

	/**
	 * Same parsing and reference handling as setRetryInterval, applied to the retry count.
	 */
	private void setMaxReconnAttempts(IMigrationContext context, SiebelSharedConfig sblConfig, String retryTotal) {
		if (!SiebelMigratorUtil.isEmpty(retryTotal)) {
			if (!MigrationUtils.isGlobalVariableReference(retryTotal)) {
				try {
					sblConfig.setRetryCount(Integer.parseInt(retryTotal));
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, retryTotal,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryCount(),
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
			}
		}

	}

	/**
	 * The BW5 text is converted by a SiebelMigratorUtil helper before it is stored as the login
	 * password; a failure there is logged and the password stays unset. References are bound with
	 * the password property type.
	 */
	private void setPassword(IMigrationContext context, SiebelSharedConfig sblConfig, String password) {

		if (!SiebelMigratorUtil.isEmpty(password)) {
			if (!MigrationUtils.isGlobalVariableReference(password)) {
				try {
					/* Decrypting password */
					String decryptedPassword = SiebelMigratorUtil.unobfuscate(password);

					sblConfig.setLoginPassword(decryptedPassword);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, password,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginPassword(),
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
			}
		}

	}

	/**
	 * Literal user names are stored as given; references become string module properties.
	 */
	private void setUsername(IMigrationContext context, SiebelSharedConfig sblConfig, String login) {
		if (!SiebelMigratorUtil.isEmpty(login)) {
			if (!MigrationUtils.isGlobalVariableReference(login)) {
				try {
					sblConfig.setLoginUser(login);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, login,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginUser(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

	}

	/**
	 * Only literal names known to SblJDBCompressionType are applied; unknown names and global
	 * variable references leave the compression unchanged.
	 */
	private void setCompression(IMigrationContext context, SiebelSharedConfig sblConfig, String compression) {
		if (!SiebelMigratorUtil.isEmpty(compression)) {
			if (!MigrationUtils.isGlobalVariableReference(compression)) {
				try {
					SblJDBCompressionType compressionType = SblJDBCompressionType.getByName(compression);
					if (compressionType != null) {
						sblConfig.setCompression(compressionType);
					}

				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			}
		}

	}

	/**
	 * Same rule as setCompression, using SblJDBTransportType.
	 */
	private void setTransport(IMigrationContext context, SiebelSharedConfig sblConfig, String transport) {
		if (!SiebelMigratorUtil.isEmpty(transport)) {
			if (!MigrationUtils.isGlobalVariableReference(transport)) {
				try {
					SblJDBTransportType transportType = SblJDBTransportType.getByName(transport);
					if (transportType != null) {
						sblConfig.setTransport(transportType);
					}
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			}

		}

	}

	/**
	 * Same rule as setCompression, using SblJDBEncryptionType.
	 */
	private void setEncryption(IMigrationContext context, SiebelSharedConfig sblConfig, String encryption) {
		if (!SiebelMigratorUtil.isEmpty(encryption)) {
			if (!MigrationUtils.isGlobalVariableReference(encryption)) {
				try {
					SblJDBEncryptionType encryptionType = SblJDBEncryptionType.getByName(encryption);
					if (encryptionType != null) {
						sblConfig.setEncryption(encryptionType);
					}
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			}
		}

	}

	/**
	 * Literal values go straight to the object manager attribute; references become string module
	 * properties.
	 */
	private void setObjMgr(IMigrationContext context, SiebelSharedConfig sblConfig, String objMgr) {

		if (!SiebelMigratorUtil.isEmpty(objMgr)) {
			if (!MigrationUtils.isGlobalVariableReference(objMgr)) {
				try {
					sblConfig.setObjectManager(objMgr);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, objMgr,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_ObjectManager(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

	}

	/**
	 * Same pattern as setObjMgr for the enterprise server attribute.
	 */
	private void setEntServer(IMigrationContext context, SiebelSharedConfig sblConfig, String entServer) {
		if (!SiebelMigratorUtil.isEmpty(entServer)) {
			if (!MigrationUtils.isGlobalVariableReference(entServer)) {
				try {
					sblConfig.setEnterpriseServer(entServer);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, entServer,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_EnterpriseServer(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

	}

	/**
	 * Same pattern as setObjMgr for the host attribute.
	 */
	private void setHost(IMigrationContext context, SiebelSharedConfig sblConfig, String host) {

		if (!SiebelMigratorUtil.isEmpty(host)) {
			if (!MigrationUtils.isGlobalVariableReference(host)) {
				try {
					sblConfig.setHost(host);
				} catch (Exception ex) {
					this.logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							ex.getMessage()));
				}
			} else {
				addModulePropToResource(context, sblConfig, host,
						SiebelPackage.eINSTANCE.getSiebelSharedConfig_Host(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
			}
		}

	}

	/**
	 * This method first check if the property has a global variable assigned. If
	 * yes, extracts the name and default value of the global variable and check if
	 * a Module property already exists. If not creates a new module property in
	 * the .composite and attaches it to the connection resource
	 *
	 * @param context           - Context of this instantiation
	 * @param eObject           - Resource that needs to be verified and attached
	 *                          with substitution variable
	 * @param property          - Resource property value
	 * @param resourceEAttribute
	 * @param attrType
	 * @return if a substitution variable is attached to the resource or not
	 */
	public boolean addModulePropToResource(IMigrationContext context, EObject eObject, String property,
			EAttribute resourceEAttribute, QName attrType) {

		if (MigrationUtils.isGlobalVariableReference(property))// check if it is a global variable reference
		{
			// if yes, extract the variable name and store it in propName
			String propName = property.replaceAll("%%", "");
			// Example: "%%Conn/Host%%" first becomes propName "Conn/Host", then "Conn-Host".
			if (propName.contains("/")) {
				propName = propName.replace("/", "-");
			}

			// The lazy group takes each %%name%% in turn, so "%%A%%x%%B%%" yields A and then B.
			Pattern p = Pattern.compile("%%(.*?)%%");
			Matcher matcher = p.matcher(property);
			if (matcher.find()) {
				p = Pattern.compile("%%(.*?)%%");
				matcher = p.matcher(property);

				while (matcher.find()) {
					String group = matcher.group(1);
					// if the property only has references to global variables
					if (property.equals("%%" + group + "%%")) {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);

						if (gv != null) {

							property = property.replace("%%" + group + "%%", gv.getDefaultValue());
							propName = group;
						}

						// if the property has a string concatenated with reference of global variables
					} else {
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);

						if (gv != null) {

							property = property.replace("%%" + group + "%%", gv.getDefaultValue());
							ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(
									SiebelMigratorUtil.getIProject(context), gv.getName());

							if (moduleProp == null) {
								SiebelMigratorUtil.addToComposite(context, group, gv.getDefaultValue(), attrType);
							}
						}

					}
				}
			}

			// search if the module property already exists
			ModuleProperty moduleProp = ModelHelper.INSTANCE
					.getModuleProperty(SiebelMigratorUtil.getIProject(context), propName);
			// The module property is added with the resolved value and attrType only when none of
			// that name exists yet, so a property shared by several resources is created once and
			// reused.
			if (moduleProp == null) {
				// add the module property into composite

				SiebelMigratorUtil.addToComposite(context, propName, property, attrType);
			}

			// Create a template variable in Resource and attach the above property to it
			SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			// The binding links the module property name to the attribute's name, which serves as
			// the template.
			substitutionBinding.setPropName(propName);


			substitutionBinding.setTemplate(resourceEAttribute.getName());

			// Only a SiebelSharedConfig receives the binding; for any other object the module
			// property is still created and true is still returned.
			if (eObject instanceof SiebelSharedConfig) {
				SiebelSharedConfig sblConfig = (SiebelSharedConfig) eObject;
				sblConfig.getSubstitutionBindings().add(substitutionBinding);
			}
			return true;
		}
		// The value is not a global variable reference, so nothing was added.
		return false;
	}
}
