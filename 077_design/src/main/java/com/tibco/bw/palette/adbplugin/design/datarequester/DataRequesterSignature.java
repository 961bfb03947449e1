/*
 * Works out, at design time, the XML Schema element types for a data-requester activity's input
 * and output. It finds the shared ADB plugin connection that the activity's configuration names
 * and the DBRequester in it, then builds a workspace path to an .xsd file. That path is made
 * relative to the activity's own resource and loaded through ModelHelper. Reading the types can
 * also change the configuration: the object picker is renamed to the matched requester's current
 * name, and the output lookup clears it when no requester's UUID matches. Before the input lookup,
 * createFolder copies three bundled RPC schemas into the project if they are missing.
 */
package com.tibco.bw.palette.adbplugin.design.datarequester;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adbplugin.design.exception.DataRequesterException;
import com.tibco.bw.palette.adbplugin.design.util.DesignUtil;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DataRequesterSignature extends BWActivitySignature {

	/**
	 * Folder under the project root that holds every schema this class reads or copies: RPC
	 * schemas under its RPC subfolder, and custom-operation schemas under a subfolder named by the
	 * connection UUID.
	 */
	public static final String BASE_SCHEMA_LOCATION = "/Schemas/.ADB/";

	private static final String REQUEST_REPLY_FILE_NAME = "DataRequesterRR.xsd";

	/**
	 * Classpath locations of the bundled schemas; the leading slash makes getResourceAsStream
	 * resolve them from the classpath root.
	 */
	private static final String REQUEST_REPLY_SCHEMA_PATH = "/schema/"
			+ REQUEST_REPLY_FILE_NAME;

	private static final String RPC_SQL_EXECUTE_FILE_NAME = "DataRequesterSRPC.xsd";

	private static final String RPC_SQL_EXECUTE_SCHEMA_PATH = "/schema/"
			+ RPC_SQL_EXECUTE_FILE_NAME;

	private static final String RPC_SQL_BATCH_EXECUTE_FILE_NAME = "DataRequesterSRPC_Batch.xsd";

	private static final String RPC_SQL_BATCH_EXECUTE_SCHEMA_PATH = "/schema/"
			+ RPC_SQL_BATCH_EXECUTE_FILE_NAME;

	/**
	 * Project-relative targets of those schemas; getSchemaPath puts "/" and the project name in
	 * front of one of them.
	 */
	private static final String REQUEST_REPLY_TARGET_SCHEMA_PATH = BASE_SCHEMA_LOCATION
			+ "RPC/" + REQUEST_REPLY_FILE_NAME;

	private static final String RPC_SQL_EXECUTE_TARGET_SCHEMA_PATH = BASE_SCHEMA_LOCATION
			+ "RPC/" + RPC_SQL_EXECUTE_FILE_NAME;

	private static final String RPC_SQL_BATCH_EXECUTE_TARGET_SCHEMA_PATH = BASE_SCHEMA_LOCATION
			+ "RPC/" + RPC_SQL_BATCH_EXECUTE_FILE_NAME;

	/**
	 * Input, output and fault are all reported as present without looking at the configuration.
	 */
	public boolean hasInput() {
        return true;
    }

    public boolean hasOutput() {
        return true;
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {

		DataRequester configuration = (DataRequester) this
				.getDefaultEMFConfigObject(config);
		String inputSchema = null;
		String inputObject = null;
		NamedResource nsrResource = null;
		ADBPluginConnection adbPluginConnection = null;

		if (configuration != null) {
			if (configuration.getObjectPicker() != null) {
				inputSchema = configuration.getObjectPicker();
				String adbPluginResource = configuration.getAdbpluginResource();
				// The connection is reached in two steps: the configured resource string names a
				// process property, and that property's default value names the shared resource.
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						configuration, adbPluginResource);
				if (srPropety != null && srPropety.getDefaultValue() != null
						&& !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
							configuration, srPropety.getDefaultValue());
					if (srOjbect != null) {
						nsrResource = (NamedResource) srOjbect;

						adbPluginConnection = (ADBPluginConnection) nsrResource
								.getConfiguration();
						// The connection UUID is set only when a connection was found, so a
						// non-empty inputObject below means adbPluginConnection is non-null.
						inputObject = adbPluginConnection.getUuid();
					}
				}
				// Finds the requester whose UUID equals the configuration's UUID and copies that
				// requester's name into the object picker, so the name lookup further down uses
				// its current name.
				if (adbPluginConnection != null) {
					Iterator iterator = adbPluginConnection.getDbRequester()
							.iterator();

					while (true) {
						if (!iterator.hasNext()) {
							break;
						}
						DBRequester dbRequester = (DBRequester) iterator.next();
						if (dbRequester.getUuid() != null)
							if (dbRequester.getUuid().equals(
									configuration.getUuid())) {
								this.setObjectPicker(dbRequester.getName(),
										configuration);
								inputSchema = configuration.getObjectPicker();
								break;
							}
					}
				}
			}
		}

		// Runs before the early returns, so the RPC schemas are copied even when the configuration
		// is still incomplete.
		createFolder(config);

		if (StringUtils.isEmpty(inputSchema) || StringUtils.isEmpty(inputObject)) {
			return null;
		}

		URI uri = EcoreUtil.getURI(config);
		String curProjectName = null;

		// for a real project
		if (uri.isPlatformResource()) {
			// A platform resource URI such as platform:/resource/Proj/Processes/a.bwp has segments
			// "resource", "Proj", ..., so segment 1 is the project name.
			curProjectName = uri.segment(1);
		} else {
			// file URI: take the first path segment below the workspace location
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			String workspaceLocation = workspaceRoot.getLocation().toString();
			String fileLocation = uri.toFileString();
			// Cuts off the workspace location and one separator: with workspace /ws and file
			// /ws/Proj/a.bwp this leaves "Proj/a.bwp", whose first part is "Proj".
			String subString = fileLocation.substring(workspaceLocation
					.length() + 1);

			if (DesignUtil.isUnixBasedPlatform()) {
				curProjectName = subString.split(File.separator)[0];
			} else {
				// String.split takes a regex, so on Windows the backslash is doubled to match one
				// literal backslash.
				curProjectName = subString.split(
						new StringBuilder(String.valueOf(File.separator))
								.append(File.separator).toString())[0];
			}
		}

		Resource baseResource = config.eResource();
		String schemaPath = null;

		List<DBRequester> dbRequesters = adbPluginConnection.getDbRequester();
		for (DBRequester dbRequester : dbRequesters) {
			// For a custom operation the path is /<project>/Schemas/.ADB/<connection
			// UUID>/<requester name>/<operation>.xsd. The operation matches case-insensitively,
			// but the procedure's own spelling goes into the path. For example, "getall" against
			// procedure "GetAll" gives .../GetAll.xsd.
			if (dbRequester.getName().equals(configuration.getObjectPicker())) {
				if (dbRequester.isUseCustomOperation()) {
					for (Procedure procedure : dbRequester.getProcedures()) {
						if (configuration.getOperation() != null
								&& configuration.getOperation()
										.equalsIgnoreCase(
												procedure.getOperationName())) {
							schemaPath = new StringBuilder("/")
									.append(curProjectName)
									.append(BASE_SCHEMA_LOCATION)
									.append(inputObject).append("/")
									.append(dbRequester.getName()).append("/")
									.append(procedure.getOperationName())
									.append(".xsd").toString();
							break;
						}
					}
				} else {
					schemaPath = getSchemaPath(dbRequester, curProjectName,
							configuration);
				}
				// Stops at the first requester whose name matches. If it has no matching
				// procedure, schemaPath stays null and the method returns null.
				break;
			}
		}

		if ((baseResource == null) || (schemaPath == null)) {
			return null;
		}

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

		String relativeLocation = null;
		if ((baseURI != null) && (schemaURI != null)) {
			// Makes the schema URI relative to the activity's resource URI, so getSchema can
			// resolve it against baseResource.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation != null) {
			XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,
					relativeLocation);
			if (xsdSchema != null) {
                XSDElementDeclaration  rootElement = xsdSchema.resolveElementDeclaration("ActivityInput");
				return rootElement;
			}
			return null;
		}

		return null;
	}

    /**
     * Fault types are defined by the exception class and do not depend on the configuration.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
    	return DataRequesterException.getFaultTypes();
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		DataRequester configuration = (DataRequester) this
				.getDefaultEMFConfigObject(config);
		String inputSchema = null;
		String inputObject = null;
		NamedResource nsrResource = null;
		ADBPluginConnection adbPluginConnection = null;

		if (configuration != null) {
			if (configuration.getObjectPicker() != null) {
				if (!configuration.getObjectPicker().isEmpty()) {

					inputSchema = configuration.getObjectPicker();
					String adbPluginResource = configuration
							.getAdbpluginResource();
					ProcessProperty srPropety = ModelHelper.INSTANCE
							.getProperty(configuration, adbPluginResource);
					if (srPropety != null && srPropety.getDefaultValue() != null
							&& !srPropety.getDefaultValue().isEmpty()) {
						EObject srOjbect = ModelHelper.INSTANCE
								.getNamedResource(configuration,
										srPropety.getDefaultValue());
						if (srOjbect != null) {
							nsrResource = (NamedResource) srOjbect;

							adbPluginConnection = (ADBPluginConnection) nsrResource
									.getConfiguration();
							inputObject = adbPluginConnection.getUuid();
						}
					}

					if (adbPluginConnection != null) {
						Iterator iterator = adbPluginConnection
								.getDbRequester().iterator();

						while (true) {
							if (!iterator.hasNext()) {
								break;
							}
							DBRequester dbRequester = (DBRequester) iterator
									.next();
							if (dbRequester.getUuid() != null)
								if (dbRequester.getUuid().equals(
										configuration.getUuid())) {
									this.setObjectPicker(dbRequester.getName(),
											configuration);
									inputSchema = configuration
											.getObjectPicker();
									break;
								}
						}
					}

					// Repeats the UUID search. When a connection exists but no requester's UUID
					// matches, the picker is cleared and the check below returns null.
					boolean bFlag = false;
					if (adbPluginConnection != null) {
						for (DBRequester dbRequester : adbPluginConnection
								.getDbRequester()) {
							if (dbRequester.getUuid() != null) {
								if (dbRequester.getUuid().equals(
										configuration.getUuid())) {
									bFlag = true;
									break;
								}
							}
						}

						if (!bFlag) {
							configuration.setObjectPicker("");
						}
					}

				}
			}
		}

		// Also catches the picker cleared just above, so an orphaned configuration yields no
		// output type.
		if ((configuration != null)
				&& (configuration.getObjectPicker() != null)
				&& (configuration.getObjectPicker().isEmpty())) {
			return null;
		}

		if (StringUtils.isEmpty(inputSchema) || StringUtils.isEmpty(inputObject)) {
			return null;
		}

		URI uri = EcoreUtil.getURI(config);
		String curProjectName = null;

		if (uri.isPlatformResource()) {
			curProjectName = uri.segment(1);
		} else {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			String workspaceLocation = workspaceRoot.getLocation().toString();
			String fileLocation = uri.toFileString();
			String subString = fileLocation.substring(workspaceLocation
					.length() + 1);
			
			if (DesignUtil.isUnixBasedPlatform()) {
				curProjectName = subString.split(File.separator)[0];
			} else {
				curProjectName = subString.split(
						new StringBuilder(String.valueOf(File.separator))
								.append(File.separator).toString())[0];
			}
		}

		Resource baseResource = config.eResource();
		String schemaPath = null;

		List<DBRequester> dbRequesters = adbPluginConnection.getDbRequester();
		for (DBRequester dbRequester : dbRequesters) {
			if (dbRequester.getName().equals(configuration.getObjectPicker())) {
				if (dbRequester.isUseCustomOperation()) {
					for (Procedure procedure : dbRequester.getProcedures()) {
						if (configuration.getOperation() != null
								&& configuration.getOperation()
										.equalsIgnoreCase(
												procedure.getOperationName())) {
							schemaPath = new StringBuilder("/")
									.append(curProjectName)
									.append(BASE_SCHEMA_LOCATION)
									.append(inputObject).append("/")
									.append(dbRequester.getName()).append("/")
									.append(procedure.getOperationName())
									.append(".xsd").toString();
							break;
						}
					}
				} else {
					schemaPath = getSchemaPath(dbRequester, curProjectName,
							configuration);
				}
				break;
			}
		}

		if ((baseResource == null) || (schemaPath == null)) {
			return null;
		}

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

		String relativeLocation = null;
		if ((baseURI != null) && (schemaURI != null)) {
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation != null) {
			XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,
					relativeLocation);
			if (xsdSchema != null) {
                XSDElementDeclaration  rootElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
				return rootElement;
			}
			return null;
		}

		return null;
    }

    public boolean hasFault() {
        return true;
    }

	/**
	 * Writes the picker only when the name differs, leaving the model unchanged otherwise; the new
	 * name must be non-null because equals is called on it.
	 */
	private void setObjectPicker(String newInputSchema,
			DataRequester configuration) {
		if (newInputSchema.equals(configuration.getObjectPicker())) {
			return;
		}
		configuration.setObjectPicker(newInputSchema);
	}
        
	/**
	 * Acts only for platform resource URIs whose project already has a Schemas folder. It creates
	 * .ADB and .ADB/RPC and copies each bundled schema that is missing there. Files that already
	 * exist are left as they are. A CoreException from any step is caught, and the later steps
	 * still run.
	 */
	private void createFolder(Configuration config) {
		URI uri = EcoreUtil.getURI(config);

		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			
			String curProjectName = uri.segment(1);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if (curProject != null) {
				IFolder schemaFolder = curProject.getFolder("Schemas");

				if (schemaFolder.exists()) {
					IFolder adbFolder = schemaFolder.getFolder(".ADB");
					if (!adbFolder.exists()) {
						try {
							// Arguments are force=false, local=true and no progress monitor.
							adbFolder.create(false, true, null);
						} catch (CoreException e) {
						}

					}

					IFolder rpcFolder = adbFolder.getFolder("RPC");
					if (!rpcFolder.exists()) {
						try {
							rpcFolder.create(false, true, null);
						} catch (CoreException e) {
						}
					}

					IFile requestReplySchemaFile = rpcFolder.getFile(REQUEST_REPLY_FILE_NAME);
					if (!requestReplySchemaFile.exists()) {
						// The stream comes from this class's classpath and is handed straight to
						// IFile.create.
						InputStream is = getClass().getResourceAsStream(REQUEST_REPLY_SCHEMA_PATH);
						try {
							requestReplySchemaFile.create(is, false, null);
						} catch (CoreException e) {
						}
					}

					IFile RPCSchemaFile = rpcFolder.getFile(RPC_SQL_EXECUTE_FILE_NAME);
					if (!RPCSchemaFile.exists()) {
						InputStream is = getClass().getResourceAsStream(RPC_SQL_EXECUTE_SCHEMA_PATH);
						try {
							RPCSchemaFile.create(is, false, null);
						} catch (CoreException e) {
						}
					}

					IFile RPCBatchSchemaFile = rpcFolder.getFile(RPC_SQL_BATCH_EXECUTE_FILE_NAME);
					if (!RPCBatchSchemaFile.exists()) {
						InputStream is = getClass().getResourceAsStream(RPC_SQL_BATCH_EXECUTE_SCHEMA_PATH);
						try {
							RPCBatchSchemaFile.create(is, false, null);
						} catch (CoreException e) {
						}
					}
				}
			}
		}
	}
        
	/**
	 * Picks the shared RPC or Request Reply schema from the requester's mode, which must be
	 * non-null. Each case is confirmed by an equals test, so only the exact strings "RPC" and
	 * "Request Reply" give a path; any other mode returns the empty string.
	 */
	private String getSchemaPath(DBRequester dbRequester, String curProjectName,DataRequester conDataRequester) {
		String schemaPath = new String();
		String mode = dbRequester.getMode();
		switch (mode.hashCode()) {
		case 81349:
			if (mode.equals("RPC")) {

				// SQL_EXECUTE, in any letter case, selects the single-execute schema; every other
				// operation falls through to the batch schema. A null operation yields no path.
				if (conDataRequester.getOperation() == null) {
					return null;
				}
				if (conDataRequester.getOperation()
						.equalsIgnoreCase("SQL_EXECUTE")) {
					// With project "Proj" this gives
					// "/Proj/Schemas/.ADB/RPC/DataRequesterSRPC.xsd".
					schemaPath = new StringBuilder("/")
							.append(curProjectName)
							.append(RPC_SQL_EXECUTE_TARGET_SCHEMA_PATH)
							.toString();
				} else {
					schemaPath = new StringBuilder("/")
							.append(curProjectName)
							.append(RPC_SQL_BATCH_EXECUTE_TARGET_SCHEMA_PATH)
							.toString();
				}
			}
			break;
		case 710537689:
			if (mode.equals("Request Reply")) {
				// The Request Reply schema ignores the operation; with project "Proj" this gives
				// "/Proj/Schemas/.ADB/RPC/DataRequesterRR.xsd".
				schemaPath = new StringBuilder("/").append(curProjectName)
						.append(REQUEST_REPLY_TARGET_SCHEMA_PATH).toString();
			}
			break;
		}
		return schemaPath;
	}

}
