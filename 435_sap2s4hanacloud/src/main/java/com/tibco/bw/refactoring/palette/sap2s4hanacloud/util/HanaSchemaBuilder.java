/*
 * Fetches S4 service metadata for a connection and writes it as XSD files under the project's
 * Schemas/.S4hana/Repo folder, and checks whether a connection can be reached. Both public methods
 * start with getServiceManager. It reads the connection fields from the model and lets matching
 * module property bindings override them. It then decrypts a prefixed password and builds a
 * manager for either a public hub or a private host. downloadService prepares the folder tree,
 * copies a bundled scalar schema once and asks the manager for its service list. It passes each
 * entry whose name equals the requested API to createFile. Most failures are logged through
 * GenericHelper and end the call without throwing.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.HttpUtil;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.S4ServiceManager;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;

public class HanaSchemaBuilder {

	/**
	 * Downloads the schema of the API named in the first segment of a
	 * "api/service/entity" string into the project's Schemas/.S4hana/Repo folder.
	 */
	public void downloadService(ILogger logger, String projectName, S4Connection s4hanaConnection, String service) {
		// When GenericHelper.isNullOrEmpty reports the service string as blank, nothing is done
		// and nothing is logged.
		if (!GenericHelper.isNullOrEmpty(service)) {

			// The string must split into exactly three segments. "API_X/svc/Entity" gives length
			// 3, while "API_X/svc/" gives 2 because split drops trailing empty strings, so it is
			// rejected. Only the first segment is used below.
			String[] arr = service.split("/");
			if (arr == null || arr.length != 3) {
				GenericHelper.logMsg(logger, "ERROR", "InvalidServiceFormat", null);
				return;
			}

			String apiName = arr[0];
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = root.getProject(projectName);
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;
			// Without an existing Schemas folder the method returns silently; only the .S4hana and
			// Repo subfolders beneath it are ever created.
			if (schemaFolder.exists()) {
				sapFolder = schemaFolder.getFolder(".S4hana");
			} else {
				return;
			}
			if (!sapFolder.exists()) {
				try {
					// Creation failures are logged and end the download.
					sapFolder.create(false, true, null);
				} catch (CoreException e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
					return;
				}
			}
			IFolder repoFolder = sapFolder.getFolder("Repo");
			if (!repoFolder.exists()) {
				try {
					repoFolder.create(false, true, null);
				} catch (CoreException ex) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { ex.getMessage() });
					return;
				}

			}
			// The bundled scalar schema is copied from the classpath only when absent; a creation
			// failure is logged but the download goes on.
			IFile scalarFile = repoFolder.getFile("S4hanaSchema.xsd");
			if (!scalarFile.exists()) {
				InputStream is = getClass().getResourceAsStream("/schema/S4hanaSchema.xsd");
				try {
					scalarFile.create(is, false, null);
				} catch (CoreException e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			}

			// The target file is named after the API, e.g. apiName API_X gives Repo/API_X.xsd.
			IFile ifile = repoFolder.getFile(apiName + ".xsd");
			// getLocation returns null when the workspace cannot map the file to the local file
			// system; rawFile then stays null and is passed on as null.
			IPath ipath = ifile.getLocation();
			File rawFile = null;
			if (ipath != null) {
				rawFile = ipath.toFile();
			}

			S4ServiceManager serviceManager = getServiceManager(logger, s4hanaConnection);
			if (serviceManager == null) {
				return;
			}

			List<S4Service> services = null;
			// The public hub and a private system list their services through different calls. A
			// failure of either is logged and leaves services null, which ends the download.
			if (serviceManager.isPublicSystem()) {
				try {
					services = serviceManager.getServiceDefinitionsFromPublic();
				} catch (Exception e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			} else {
				try {
					services = serviceManager.getServiceDefinitionsFromPrivate();
				} catch (Exception e) {
					GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			}
			if (services == null) {
				return;
			}
			boolean serviceFound = false;
			// The loop does not stop at the first match, so every listed service whose name equals
			// apiName triggers createFile on the same target file.
			for (S4Service srv : services) {

				if (srv.getName().equals(apiName) == false) {
					continue;
				}
				serviceFound = true;
				String serviceMetadataUrl = srv.getMetadataUrl();
				// For a private system the manager is given the target file before createFile. For
				// the public hub the listed metadata URL is replaced by a catalog URL built from
				// apiName that asks for JSON content.
				if (!serviceManager.isPublicSystem()) {
					serviceManager.setIntermediateFile(rawFile);
				} else {
					serviceMetadataUrl = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('" + apiName
							+ "')/$value?type=json";
				}
				String basePath = srv.getBasePath();
				String versionNumber = srv.getVersion();

				serviceManager.createFile(serviceMetadataUrl, apiName, rawFile, basePath, versionNumber);

			}

			// APINotFound is logged only when no listed name equals apiName; the comparison is
			// exact and case-sensitive.
			if (!serviceFound) {
				GenericHelper.logMsg(logger, "ERROR", "APINotFound", null);
			}
		}

	}

	/**
	 * Returns true when a manager can be built and, for a private system, HttpUtil.testConnection
	 * also succeeds. A public-hub connection gets no HTTP probe here. A failed probe logs its
	 * message prefixed with "Connection Error: ".
	 */
	public boolean testConnection(ILogger logger, S4Connection model) {
		S4ServiceManager serviceManager = getServiceManager(logger, model);
		if (serviceManager == null) {
			return false;
		}
		if (!serviceManager.isPublicSystem()) {
			TestResult testResult = HttpUtil.testConnection(model);
			if (!testResult.isSuccess()) {
				GenericHelper.logMsg(logger, "ERROR", "Exception",
						new Object[] { "Connection Error: " + testResult.getErrorMessage() });
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a service manager from the connection, applying module property
	 * substitutions and decrypting the password; null if creation fails.
	 */
	private S4ServiceManager getServiceManager(ILogger logger, S4Connection model) {
		S4ServiceManager serviceManager = null;

		// The system type must equal ENV_PUBLIC exactly to take the hub branch; any other value,
		// ENV_PRIVATE included, takes the private branch.
		if (model.getSystemType().equals(MigrationConstants.ENV_PUBLIC)) {
			String hubUrl = model.getHubUrl();
			String userName = model.getHubUserName();
			String obfuscatedPassword = model.getHubPassword();

			EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
			// Each binding whose template names a hub field replaces that field with the resolved
			// module property value. Bindings for other fields are ignored, and when two bindings
			// target one field the later one wins.
			for (SubstitutionBinding property : moduleProperties) {
				String propName = property.getPropName();
				String templateName = property.getTemplate();
				if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_URL.getName())) {
					hubUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName
						.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME.getName())) {
					userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName
						.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD.getName())) {
					obfuscatedPassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				}
			}

			// A null password becomes the empty string before decryption is considered.
			String clearPassword = obfuscatedPassword == null ? "" : obfuscatedPassword;
			try {
				// Only a value carrying the encryption prefix is decrypted. Any other value is used
				// as given; one that fails to decrypt leaves the password as the empty string.
				if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
					clearPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
				}
			} catch (AXSecurityException e) {
				GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				clearPassword = "";
			}

			try {
				// A constructor failure is logged and leaves serviceManager null, which both
				// callers treat as the end of their work.
				serviceManager = new S4ServiceManager(userName, clearPassword, hubUrl);

			} catch (Exception ex) {
				GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { ex.getMessage() });
			}

		} else {
			String privateHostName = model.getPrivateHostName();
			String privatePort = model.getPrivatePort();
			String privateRequestUrl = model.getPrivateRequestURI();
			String privateUserName = model.getPrivateUserName();
			String obfuscatedPrivatePassword = model.getPrivatePassword();

			// The same override rule as the hub branch, applied to the five private connection
			// fields.
			EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();
			for (SubstitutionBinding property : moduleProperties) {
				String propName = property.getPropName();
				String templateName = property.getTemplate();
				if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME.getName())) {
					privateHostName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT.getName())) {
					privatePort = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName
						.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI.getName())) {
					privateRequestUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName
						.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME.getName())) {
					privateUserName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				} else if (templateName
						.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD.getName())) {
					obfuscatedPrivatePassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
				}
			}

			String clearPrivatePassword = obfuscatedPrivatePassword == null ? "" : obfuscatedPrivatePassword;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPrivatePassword)) {
					clearPrivatePassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPrivatePassword));
				}
			} catch (AXSecurityException e) {
				GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				clearPrivatePassword = "";
			}

			try {

				serviceManager = new S4ServiceManager(privateHostName, privatePort, privateRequestUrl, privateUserName,
						clearPrivatePassword);
				// The flag is cleared explicitly after construction because downloadService and
				// testConnection both branch on isPublicSystem.
				serviceManager.setPublicSystem(false);
			} catch (Exception ex) {
				GenericHelper.logMsg(logger, "ERROR", "Exception", new Object[] { ex.getMessage() });
			}

		}

		return serviceManager;
	}

}
