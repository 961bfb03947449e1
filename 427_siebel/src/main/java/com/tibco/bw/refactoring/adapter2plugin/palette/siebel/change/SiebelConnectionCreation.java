/*
 * Migrates adapter model files found in a project into a connection shared resource, plus optional
 * keystore and SSL server resources and an object editor file. writeResource(IProject, ILogger)
 * stores the project and logger in fields and then handles each "adsblmodel" file found under the
 * project location. For each file, the connection name comes from the model's adapter
 * configuration. Property values are merged from two sources: jsonMap, which is checked first, and
 * a map parsed from the model file and its generated .adsblconn file, which is the fallback.
 * Global variable references become substitution bindings instead of literal values. When SSL ends
 * up enabled, the keystore and SSL server resources are saved before the connection resource, and
 * a SblBizRepo file that points at the saved connection is written last.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.ISiebelMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Holds per-run state in two fields that writeResource(IProject, ILogger) overwrites. Runs for
 * different projects must not overlap on one instance. readValuesFromJOSNForSR and
 * initializeWorkingCopy come from CommonUtilities.
 */
public class SiebelConnectionCreation extends CommonUtilities implements SharedResourceMigrator {

	/**
	 * Project being migrated; null until writeResource(IProject, ILogger) runs. The create methods
	 * skip their work when it is null, but getSharedResourceValues and getConnectionPath
	 * dereference it directly.
	 */
	private IProject project;
	/**
	 * Logger passed to every SiebelMigrationHelper call. Parse and save failures are reported
	 * through it rather than thrown.
	 */
	private ILogger logger;

	/**
	 * Entry point. It sets the fields that every other method reads, then migrates each model file
	 * in the order the helper returns them. Each file is logged before and after, so a file that
	 * fails part-way still shows its start message.
	 */
	public void writeResource(IProject project, ILogger logger) {
		this.project = project;
		this.logger = logger;
		// All created resources share the workbench editing domain's resource set. The
		// extension-to-factory registrations made later stay in that shared set after this call
		// returns.
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		IPath sourcepath = project.getLocation();
		List<Path> modelPathList = SiebelMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), "adsblmodel");
		for (Path path : modelPathList) {
			// Null entries in the returned list are skipped rather than treated as errors.
			if (path != null) {
				File adSiebelModelFile = path.toFile();
				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.createSiebelConnection.message", new Object[] { adSiebelModelFile.getPath() });
				createSiebelConnectionResource(resourceSet, adSiebelModelFile);
				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.completedSiebelConnection.message", new Object[] { adSiebelModelFile.getPath() });
			}
		}
	}

	/**
	 * Parses the model file, takes the document's first child as the repository element, and
	 * returns the instanceId attribute of its adapter configuration child. It returns "" when the
	 * file is null, its name has no dot, the configuration child is missing or the attribute is
	 * absent. With an empty name, later steps produce the resource name "<project>." and the file
	 * ".siebelconnectionResource".
	 */
	private String getConnectionName(File file) {
		if (file != null && file.getName().contains(".")) {
			XiNode docNode = SiebelMigrationHelper.getParsedFile(logger, file);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			XiNode adapterConfigNode = SiebelMigrationHelper.getXiNodeChild(repoElem,
					MigrationExpandedNames.X_SBL_ADAPTER_CONF);
			if (adapterConfigNode != null) {
				String sblConnName = adapterConfigNode.getAttributeStringValue(MigrationExpandedNames.X_INSTANCEID);
				if (sblConnName != null) {
					return sblConnName;
				}
			}

		}

		return "";
	}

	/**
	 * Order matters here. setPropertiesForSiebelConnection runs first because it decides useSSL
	 * and may already save the keystore and SSL server resources. The SSL reference is added only
	 * after that. The connection is saved before createSblObjectSchemaResource, which records the
	 * saved file's path. Example: project "MyProj" and name "SblConn" give the named resource
	 * "myproj.SblConn", stored at <project
	 * location>/Resources/myproj/SblConn.siebelconnectionResource.
	 */
	private void createSiebelConnectionResource(ResourceSet resourceSet, File adSiebelModelFile) {
		Resource sblConnectionResource = null;
		String resName = getConnectionName(adSiebelModelFile);
		if (this.project != null) {
			String projectName = this.project.getName();
			String projectPath = this.project.getLocation().toOSString();
			SiebelSharedConfig siebelConn = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
			setPropertiesForSiebelConnection(resourceSet, siebelConn, resName, adSiebelModelFile);
			NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
			namedResource.setConfiguration(siebelConn);
			namedResource.setType(ISiebelMigrationConstants.SIEBEL_CONNECTION_QNAME);
			// Only the project name is lower-cased; the connection name keeps its case, so
			// "MyProj" and "SblConn" give "myproj.SblConn".
			namedResource.setName(projectName.toLowerCase() + "." + resName);

			// When useSSL came from a global variable, setUseSSL only adds a binding and leaves
			// the flag as created, so this reference and the SSL resources depend on a literal
			// value.
			if (siebelConn.getUseSSL()) {
				NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
				ref.setKey("sslServerServiceProvider");
				ref.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
				// Must equal the name built in createSSLServerResource: lower-cased project, ".",
				// connection name, then "SslServer". Otherwise the reference points at no
				// resource.
				ref.setValue(projectName.toLowerCase() + "." + resName + "SslServer");
				namedResource.getReferences().add(ref);
			}

			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);
			// The factory must be registered for the extension before createResource, so that the
			// resource set builds a JNDI resource for this URI. The entry is re-registered with a
			// new factory for every model file.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
					"siebelconnectionResource",
					new JndiResourceFactoryImpl());
			// getFolder("Resources").getName() just yields "Resources". The URI is a file URI
			// built from the OS path, for example
			// <location>/Resources/myproj/SblConn.siebelconnectionResource.
			URI resURI = URI.createFileURI(projectPath + File.separator + this.project.getFolder("Resources").getName()
					+ File.separator + projectName.toLowerCase() + File.separator + resName + "."
					+ "siebelconnectionResource");
			sblConnectionResource = resourceSet.createResource(resURI);
			sblConnectionResource.getContents().add(document);

			writeResource(sblConnectionResource);

			// Create SBL Object Schema
			createSblObjectSchemaResource(sblConnectionResource, resName);
		}
	}

	/**
	 * Saves with an XML declaration, formatted output and UTF-8 set under both the generic and the
	 * XSD encoding keys. Any exception is logged at ERROR and swallowed, so callers continue even
	 * when nothing was written. This is an overload of writeResource(IProject, ILogger).
	 */
	protected void writeResource(Resource resource) {
		String encoding = "UTF-8";

		Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		saveOptions.put("DECLARE_XML", Boolean.TRUE);
		saveOptions.put("FORMATTED", Boolean.TRUE);
		saveOptions.put("ENCODING", encoding);
		saveOptions.put(XSDResourceImpl.XSD_ENCODING, encoding);
		try {
			resource.save(saveOptions);
		} catch (Exception e) {
			SiebelMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		}
	}

	/**
	 * Builds the two value maps, then applies each property. setUseSSL must run before setHttpPort
	 * because the port choice reads getUseSSL, and both must run before the SSL check below.
	 * srName is the connection name from getConnectionName; it also names the generated folder
	 * read by getSharedResourceValues and the keystore and SSL server resources.
	 */
	private void setPropertiesForSiebelConnection(ResourceSet resourceSet, SiebelSharedConfig siebelConn, String srName,
			File adSiebelModelFile) {
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.migrateSiebelConnectionPropsStart.message", new Object[0]);
		// Values in jsonMap take precedence: each setter reads it first and uses the model map
		// only when the value is empty.
		Map<String, String> jsonMap = readValuesFromJOSNForSR(this.project, this.logger);
		// getSharedResourceValues returns the map read from the .adsblconn file.
		// getSharedResourcesModelValue then adds model-file values into that same map, and its
		// puts overwrite entries already stored under the same key.
		Map<String, String> adSiebel6SrValuesMap = getSharedResourceValues(srName);
		getSharedResourcesModelValue(adSiebel6SrValuesMap, adSiebelModelFile);
		setHostAddress(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setEnterpriseServer(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setObjectManager(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setUserName(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setPassword(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setCompression(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setLanguageEncoding(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setEncryption(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setTransport(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setRetryInterval(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setMaxRetryAttempts(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setTraceFlag(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setTraceFile(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setNumberOfThreads(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setConnectionPoolSize(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setNumberOfConnectionToSiebel(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setOuboundTransport(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setUseSSL(siebelConn, jsonMap, adSiebel6SrValuesMap);
		setHttpPort(siebelConn, jsonMap, adSiebel6SrValuesMap);
		// The keystore resource is created before the SSL server resource that references it by
		// name. Both are saved before the connection resource.
		if (siebelConn.getUseSSL()) {
			createKeystoreProviderResource(resourceSet, srName, adSiebel6SrValuesMap, jsonMap);
			createSSLServerResource(resourceSet, srName, adSiebel6SrValuesMap, jsonMap);
		}
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.migrateSiebelConnectionPropsComplete.message", new Object[0]);
	}

	/**
	 * Resolves the count through a chain: JSON "numberOfConnectionsToSiebel", then the model's
	 * "noOfOutboundConns", then "outboundThreads", then "1". Model values of "0" count as missing,
	 * but a JSON "0" is used as is. Example: noOfOutboundConns "0" and outboundThreads "4" give 4;
	 * both missing gives 1. A non-numeric literal fails parseInt, is logged, and leaves the field
	 * unset.
	 */
	private void setNumberOfConnectionToSiebel(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String noOfConnToSiebel = jsonMap.get("numberOfConnectionsToSiebel");
		if (SiebelMigrationHelper.isEmpty(noOfConnToSiebel)) {
			noOfConnToSiebel = adSiebel6SrValuesMap.get("noOfOutboundConns");
			if (SiebelMigrationHelper.isEmpty(noOfConnToSiebel) || noOfConnToSiebel.equals("0")) {
				noOfConnToSiebel = adSiebel6SrValuesMap.get("outboundThreads");
				if (SiebelMigrationHelper.isEmpty(noOfConnToSiebel) || noOfConnToSiebel.equals("0")) {
					noOfConnToSiebel = "1";
				}
			}
		}

		if (!SiebelMigrationHelper.isEmpty(noOfConnToSiebel)) {
			// A global variable reference is not stored as a literal. Instead a
			// SubstitutionBinding pairs the variable name with the EMF feature name,
			// NumberOfConnToSiebel, and the other setters follow the same pattern for their own
			// features.
			if (MigrationUtils.isGlobalVariableReference(noOfConnToSiebel)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(noOfConnToSiebel));
					substitutionBinding.setTemplate(
							SiebelPackage.eINSTANCE.getSiebelSharedConfig_NumberOfConnToSiebel().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setNumberOfConnToSiebel(Integer.parseInt(noOfConnToSiebel));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * Uses JSON "connectionPoolSize", else the model's "inboundThreads", with empty or "0" from
	 * the model replaced by "1". Example: inboundThreads "0" gives pool size 1, and inboundThreads
	 * "8" gives 8.
	 */
	private void setConnectionPoolSize(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String connectionPoolSize = jsonMap.get("connectionPoolSize");
		if (SiebelMigrationHelper.isEmpty(connectionPoolSize)) {
			connectionPoolSize = adSiebel6SrValuesMap.get("inboundThreads");
			if (SiebelMigrationHelper.isEmpty(connectionPoolSize) || connectionPoolSize.equals("0")) {
				connectionPoolSize = "1";
			}
		}
		if (!SiebelMigrationHelper.isEmpty(connectionPoolSize)) {
			if (MigrationUtils.isGlobalVariableReference(connectionPoolSize)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(connectionPoolSize));
					substitutionBinding.setTemplate(
							SiebelPackage.eINSTANCE.getSiebelSharedConfig_ConnectionPoolSize().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setConnectionPoolSize((Integer.parseInt(connectionPoolSize)));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * Only jsonMap supplies this value; with an empty "numberOfThreads" nothing is set and the
	 * config keeps its created value.
	 */
	private void setNumberOfThreads(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String noOfThreads = jsonMap.get("numberOfThreads");
		if (!SiebelMigrationHelper.isEmpty(noOfThreads)) {
			if (MigrationUtils.isGlobalVariableReference(noOfThreads)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(noOfThreads));
					substitutionBinding
							.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_NumberOfThreads().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setNumberOfThreads((Integer.parseInt(noOfThreads)));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * Maps the shared "transport" key to a mode string, separately from setTransport, which maps
	 * the same key to an enum. "JMS" in any case gives "JMS". Anything else gives "HTTP",
	 * including a missing value, an empty string or a global variable reference, since no binding
	 * is made here. Example: "jms" gives "JMS" and "TCPIP" gives "HTTP".
	 */
	private void setOuboundTransport(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String transport = jsonMap.get("transport");
		if (SiebelMigrationHelper.isEmpty(transport)) {
			transport = adSiebel6SrValuesMap.get("transport");
		}
		if (transport == null) {
			siebelConn.setTransportMode("HTTP");
		}

		else {
			try {
				if ("JMS".equalsIgnoreCase(transport)) {
					siebelConn.setTransportMode("JMS");
				} else {
					siebelConn.setTransportMode("HTTP");
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}
		}
	}

	/**
	 * Parses the model file again and copies its values into the shared map under fixed keys.
	 * Retry and trace values come from the connection pool node, thread and connection counts from
	 * the service option node, and encoding, SSL, port, certificate and password values from its
	 * HTTP out transport child. Those three nodes are used without null checks, unlike the two
	 * password nodes.
	 */
	private void getSharedResourcesModelValue(Map<String, String> adSiebel6SrValuesMap, File adSiebelModelFile) {
		XiNode docNode = SiebelMigrationHelper.getParsedFile(logger, adSiebelModelFile);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		XiNode siebelAdapterConnPoolConfNode = SiebelMigrationHelper.getXiNodeChild(repoElem,
				MigrationExpandedNames.X_SBL_ADAPTER_CONN_POOL_CONF);
		populateSharedResourcePropertyValue(siebelAdapterConnPoolConfNode, adSiebel6SrValuesMap,
				"retryInterval");
		populateSharedResourcePropertyValue(siebelAdapterConnPoolConfNode, adSiebel6SrValuesMap,
				"retryAttempts");
		populateSharedResourcePropertyValue(siebelAdapterConnPoolConfNode, adSiebel6SrValuesMap,
				"traceOn");
		populateSharedResourcePropertyValue(siebelAdapterConnPoolConfNode, adSiebel6SrValuesMap,
				"traceFile");
		XiNode siebelAdapterServiceOptionNode = SiebelMigrationHelper.getXiNodeChild(repoElem,
				MigrationExpandedNames.X_SBL_ADAPTER_SERVICE_OPTION);
		String inboundThreads = siebelAdapterServiceOptionNode.getAttributeStringValue(
				SiebelMigrationHelper.getExpanandedName("inboundThreads"));
		// Empty attributes are skipped, so setNumberOfConnectionToSiebel and setConnectionPoolSize
		// later treat them as missing and apply their "1" fallback.
		if (!SiebelMigrationHelper.isEmpty(inboundThreads)) {
			adSiebel6SrValuesMap.put("inboundThreads", inboundThreads);
		}
		String outboundConn = siebelAdapterServiceOptionNode.getAttributeStringValue(
				SiebelMigrationHelper.getExpanandedName("noOfOutboundConns"));
		if (!SiebelMigrationHelper.isEmpty(outboundConn)) {
			adSiebel6SrValuesMap.put("noOfOutboundConns", outboundConn);
		}
		String outboundThreads = siebelAdapterServiceOptionNode.getAttributeStringValue(
				SiebelMigrationHelper.getExpanandedName("outboundThreads"));
		if (!SiebelMigrationHelper.isEmpty(outboundThreads)) {
			adSiebel6SrValuesMap.put("outboundThreads", outboundThreads);
		}
		Map<String, String> substitutionProps = SiebelMigrationHelper
				.getSubstitutionBindings(siebelAdapterServiceOptionNode);
		// Binding entries from the service option node overwrite literal values stored above under
		// the same key.
		if (substitutionProps.size() > 0) {
			adSiebel6SrValuesMap.putAll(substitutionProps);
		}
		XiNode httpOutTransportNode = SiebelMigrationHelper.getXiNodeChild(siebelAdapterServiceOptionNode,
				MigrationExpandedNames.X_SBL_HTTP_OUT_TRANSPORT);
		populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
				"httpLangEncoding");
		populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
				"useSSL");
		populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
				"httpPort");
		populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
				"httpsPort");
		populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
				"certificatePath");
		// The key password is taken from the literal attribute first. When that is absent, the
		// sub-binding's template value is used instead. The value is stored as "key_password" for
		// setSSLServerKeyAliasPassword. Any entry already present under that key also blocks the
		// template lookup.
		XiNode keyPasswordNode = SiebelMigrationHelper.getXiNodeChild(httpOutTransportNode,
				MigrationExpandedNames.X_SBL_KEY_PASSWORD);
		if (keyPasswordNode != null) {
			String password = keyPasswordNode.getAttributeStringValue(
					SiebelMigrationHelper.getExpanandedName("password"));
			if (!SiebelMigrationHelper.isEmpty(password)) {
				adSiebel6SrValuesMap.put("key_password", password);
			}
			if (!adSiebel6SrValuesMap.containsKey("key_password")) {
				XiNode subBindingNode = SiebelMigrationHelper.getXiNodeChild(keyPasswordNode,
						MigrationExpandedNames.X_SUB_BINDING);
				if (subBindingNode != null) {
					String templateValue = subBindingNode
							.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
					if (templateValue != null) {
						adSiebel6SrValuesMap.put("key_password", templateValue);
					}
				}
			}
		}
		// This follows the same literal-then-template order as the key password, but stores the
		// result as "keystore_password", which setKeystorePassword reads.
		XiNode keystorePasswordNode = SiebelMigrationHelper.getXiNodeChild(httpOutTransportNode,
				MigrationExpandedNames.X_SBL_KEYSTORE_PASSWORD);
		if (keystorePasswordNode != null) {
			String password = keystorePasswordNode.getAttributeStringValue(
					SiebelMigrationHelper.getExpanandedName("password"));
			if (!SiebelMigrationHelper.isEmpty(password)) {
				adSiebel6SrValuesMap.put("keystore_password", password);
			}
			if (!adSiebel6SrValuesMap.containsKey("keystore_password")) {
				XiNode subBindingNode = SiebelMigrationHelper.getXiNodeChild(keystorePasswordNode,
						MigrationExpandedNames.X_SUB_BINDING);
				if (subBindingNode != null) {
					password = subBindingNode.getAttributeStringValue(
							SiebelMigrationHelper.getExpanandedName("password"));
					String templateValue = subBindingNode
							.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
					if (templateValue != null) {
						adSiebel6SrValuesMap.put("keystore_password", templateValue);
					}
				}
			}
		}

		// These bindings are merged last, so they overwrite any entry stored above under the same
		// key.
		Map<String, String> sslProps = SiebelMigrationHelper.getSubstitutionBindings(httpOutTransportNode);
		if (sslProps.size() > 0) {
			adSiebel6SrValuesMap.putAll(sslProps);
		}
		if (!adSiebel6SrValuesMap.containsKey("httpPort")) {
			populateSharedResourcePropertyValue(httpOutTransportNode, adSiebel6SrValuesMap,
					"httpPort");
		}
	}

	/**
	 * Reads <project location>/<srName>_genresources/SiebelRuntimeConnection.adsblconn.
	 * Backslashes in the location become "/", but File.separator is appended afterwards. Example
	 * on Windows: C:\ws\P with "SblConn" gives
	 * "C:/ws/P\SblConn_genresources\SiebelRuntimeConnection.adsblconn", which java.io.File
	 * accepts. The map starts with the root element's bindings, and the literal attributes then
	 * overwrite any entry with the same key.
	 */
	private Map<String, String> getSharedResourceValues(String srName) {
		Map<String, String> moduleProps = null;
		String projectPath = this.project.getLocation().toOSString();
		if (projectPath.contains("\\")) {
			projectPath = projectPath.replace("\\", "/");
		}
		String filePath = projectPath + File.separator + srName + "_" + "genresources" + File.separator
				+ "SiebelRuntimeConnection.adsblconn";
		File filePathFile = new File(filePath);
		XiNode docNode = SiebelMigrationHelper.getParsedFile(logger, filePathFile);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		moduleProps = SiebelMigrationHelper.getSubstitutionBindings(repoElem);
		if (repoElem != null) {
			populateSharedResourcePropertyValue(repoElem, moduleProps, "login");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "host");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "enterpriseServer");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "objectManager");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "encoding");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "compression");
			populateSharedResourcePropertyValue(repoElem, moduleProps, "encryption");

			// Adds the password under "password", which setPassword reads. It is either the
			// literal value or a template value, and empty results are not stored.
			String userPassword = getPasswordValue(repoElem);
			if (!SiebelMigrationHelper.isEmpty(userPassword)) {
				moduleProps.put("password", userPassword);
			}
		}
		return moduleProps;
	}

	/**
	 * Copies one attribute into the map under its own name, and only when it is non-empty. An
	 * empty attribute therefore leaves an existing entry intact. Despite the parameter name, any
	 * node can be passed in, such as the transport or pool node.
	 */
	private void populateSharedResourcePropertyValue(XiNode repoElem, Map<String, String> moduleProps,
			String attributeName) {
		String attrValue = repoElem
				.getAttributeStringValue(SiebelMigrationHelper.getExpanandedName(attributeName));
		if (!SiebelMigrationHelper.isEmpty(attrValue)) {
			moduleProps.put(attributeName, attrValue);
		}
	}

	/**
	 * Looks in the "siebelPassword" child. It returns the literal password attribute if non-empty,
	 * otherwise the sub-binding's template attribute, and otherwise null when the child, the
	 * sub-binding or the template is missing.
	 */
	private String getPasswordValue(XiNode repoElem) {
		XiNode passNode = SiebelMigrationHelper.getXiNodeChild(repoElem,
				SiebelMigrationHelper.getExpanandedName("siebelPassword"));
		String passValue = null;
		if (passNode != null) {

			passValue = passNode.getAttributeStringValue(
					SiebelMigrationHelper.getExpanandedName("password"));
			if (!SiebelMigrationHelper.isEmpty(passValue)) {
				return passValue;
			}
			XiNode subNode = SiebelMigrationHelper.getXiNodeChild(passNode,
					MigrationExpandedNames.X_SUB_BINDING);
			if (subNode != null) {
				String templateName = subNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
				if (templateName != null) {
					return templateName;
				}

			}
		}

		return null;
	}

	/**
	 * Uses JSON "host", else the model's "host". A global variable reference becomes a binding on
	 * the Host feature; any other non-empty value is set literally. When both are empty, nothing
	 * is set.
	 */
	private void setHostAddress(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String hostAddress = jsonMap.get("host");
		if (SiebelMigrationHelper.isEmpty(hostAddress)) {
			hostAddress = adSiebel6SrValuesMap.get("host");
		}
		if (!SiebelMigrationHelper.isEmpty(hostAddress)) {
			if (MigrationUtils.isGlobalVariableReference(hostAddress)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(hostAddress));
					substitutionBinding
							.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_Host().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				siebelConn.setHost(hostAddress);
			}
		}

	}

	private void setEnterpriseServer(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		// The JSON key is spelled "enterpriserServer", unlike the model key "enterpriseServer", so
		// JSON input must use that exact spelling to take effect.
		String enterpriseServer = jsonMap.get("enterpriserServer");
		if (SiebelMigrationHelper.isEmpty(enterpriseServer)) {
			enterpriseServer = adSiebel6SrValuesMap.get("enterpriseServer");
		}
		if (!SiebelMigrationHelper.isEmpty(enterpriseServer)) {
			if (MigrationUtils.isGlobalVariableReference(enterpriseServer)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(enterpriseServer));
					substitutionBinding.setTemplate(
							SiebelPackage.eINSTANCE.getSiebelSharedConfig_EnterpriseServer().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				siebelConn.setEnterpriseServer(enterpriseServer);
			}
		}
	}

	/**
	 * Uses JSON "objectManager", else the model value. It binds or sets the value in the same way
	 * as setHostAddress.
	 */
	private void setObjectManager(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String objectManager = jsonMap.get("objectManager");
		if (SiebelMigrationHelper.isEmpty(objectManager)) {
			objectManager = adSiebel6SrValuesMap.get("objectManager");
		}
		if (!SiebelMigrationHelper.isEmpty(objectManager)) {
			if (MigrationUtils.isGlobalVariableReference(objectManager)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(objectManager));
					substitutionBinding.setTemplate(
							SiebelPackage.eINSTANCE.getSiebelSharedConfig_ObjectManager().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				siebelConn.setObjectManager(objectManager);
			}
		}

	}

	/**
	 * The JSON key "userName" falls back to the model's "login" attribute and fills the LoginUser
	 * feature.
	 */
	private void setUserName(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String userName = jsonMap.get("userName");
		if (SiebelMigrationHelper.isEmpty(userName)) {
			userName = adSiebel6SrValuesMap.get("login");
		}
		if (!SiebelMigrationHelper.isEmpty(userName)) {
			if (MigrationUtils.isGlobalVariableReference(userName)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(userName));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginUser().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				siebelConn.setLoginUser(userName);
			}
		}
	}

	/**
	 * Uses JSON "loginPassword", else the model "password" entry from getPasswordValue. If that
	 * entry holds a template value that is a global variable reference, it becomes a LoginPassword
	 * binding rather than a literal.
	 */
	private void setPassword(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String sblPassword = jsonMap.get("loginPassword");
		if (SiebelMigrationHelper.isEmpty(sblPassword)) {
			sblPassword = adSiebel6SrValuesMap.get("password");
		}
		if (!SiebelMigrationHelper.isEmpty(sblPassword)) {
			if (MigrationUtils.isGlobalVariableReference(sblPassword)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sblPassword));
					substitutionBinding.setTemplate(
							SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginPassword().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				siebelConn.setLoginPassword(sblPassword);
			}
		}
	}

	/**
	 * Uses JSON "language", else the model "encoding", looked up as an enum literal name. A name
	 * with no match makes getByName return null, as EMF enums do, so the encoding keeps its
	 * created value. Global variable references get no binding here.
	 */
	private void setLanguageEncoding(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String lang = jsonMap.get("language");
		if (SiebelMigrationHelper.isEmpty(lang)) {
			lang = adSiebel6SrValuesMap.get("encoding");
		}
		if (!SiebelMigrationHelper.isEmpty(lang)) {
			try {
				SblJDBEncodingType encodingType = SblJDBEncodingType
						.getByName(lang);
				if (encodingType != null) {
					siebelConn.setEncoding(encodingType);
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}
		}
	}

	/**
	 * Compression follows the same lookup as setLanguageEncoding: the value is used only when it
	 * names a SblJDBCompressionType literal, and otherwise the field is left unchanged.
	 */
	private void setCompression(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String compression = jsonMap.get("compression");
		if (SiebelMigrationHelper.isEmpty(compression)) {
			compression = adSiebel6SrValuesMap.get("compression");
		}
		if (!SiebelMigrationHelper.isEmpty(compression)) {
			try {
				SblJDBCompressionType compressionType = SblJDBCompressionType
						.getByName(compression);
				if (compressionType != null) {
					siebelConn.setCompression(compressionType);
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}
		}

	}

	/**
	 * Encryption is resolved like compression, through SblJDBEncryptionType.getByName. It has no
	 * substitution binding path.
	 */
	private void setEncryption(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String encryption = jsonMap.get("encryption");
		if (SiebelMigrationHelper.isEmpty(encryption)) {
			encryption = adSiebel6SrValuesMap.get("encryption");
		}
		if (!SiebelMigrationHelper.isEmpty(encryption)) {
			try {
				SblJDBEncryptionType encryptionType = SblJDBEncryptionType
						.getByName(encryption);
				if (encryptionType != null) {
					siebelConn.setEncryption(encryptionType);
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}
		}

	}

	/**
	 * This maps the same "transport" key that setOuboundTransport reads to a SblJDBTransportType
	 * literal. An unmatched name leaves the transport enum unset even while the mode string is set
	 * to "HTTP".
	 */
	private void setTransport(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String transport = jsonMap.get("transport");
		if (SiebelMigrationHelper.isEmpty(transport)) {
			transport = adSiebel6SrValuesMap.get("transport");
		}
		if (!SiebelMigrationHelper.isEmpty(transport)) {
			try {
				SblJDBTransportType transportType = SblJDBTransportType
						.getByName(transport);
				if (transportType != null) {
					siebelConn.setTransport(transportType);
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}
		}
	}

	/**
	 * JSON "maxReconnectAttempts" falls back to the model's "retryAttempts" and fills RetryCount.
	 * Only NumberFormatException is caught, so "3" gives 3 and "three" is logged and skipped.
	 */
	private void setMaxRetryAttempts(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String retryAttempts = jsonMap.get("maxReconnectAttempts");
		if (SiebelMigrationHelper.isEmpty(retryAttempts)) {
			retryAttempts = adSiebel6SrValuesMap.get("retryAttempts");
		}
		if (!SiebelMigrationHelper.isEmpty(retryAttempts)) {
			if (MigrationUtils.isGlobalVariableReference(retryAttempts)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(retryAttempts));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryCount().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setRetryCount(Integer.parseInt(retryAttempts));
				} catch (NumberFormatException e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * JSON "intervalBetnReconnectAttempts" falls back to the model's "retryInterval". The value is
	 * parsed as an int, and non-numeric text is logged and left unset.
	 */
	private void setRetryInterval(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String retryInterval = jsonMap.get("intervalBetnReconnectAttempts");
		if (SiebelMigrationHelper.isEmpty(retryInterval)) {
			retryInterval = adSiebel6SrValuesMap.get("retryInterval");
		}
		if (!SiebelMigrationHelper.isEmpty(retryInterval)) {
			if (MigrationUtils.isGlobalVariableReference(retryInterval)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(retryInterval));
					substitutionBinding
							.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryInterval().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setRetryInterval(Integer.parseInt(retryInterval));
				} catch (NumberFormatException e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * JSON "enabledSQLTrace" falls back to "traceOn". Boolean.parseBoolean treats only "true", in
	 * any case, as true, so "yes" or "1" turn tracing off.
	 */
	private void setTraceFlag(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String traceEnabled = jsonMap.get("enabledSQLTrace");
		if (SiebelMigrationHelper.isEmpty(traceEnabled)) {
			traceEnabled = adSiebel6SrValuesMap.get("traceOn");
		}
		if (!SiebelMigrationHelper.isEmpty(traceEnabled)) {
			if (MigrationUtils.isGlobalVariableReference(traceEnabled)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(traceEnabled));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_Trace().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setTrace(Boolean.parseBoolean(traceEnabled));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}

	}

	/**
	 * JSON "sqlTraceFile" falls back to "traceFile". A literal path is stored as given.
	 */
	private void setTraceFile(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String traceFile = jsonMap.get("sqlTraceFile");
		if (SiebelMigrationHelper.isEmpty(traceFile)) {
			traceFile = adSiebel6SrValuesMap.get("traceFile");
		}
		if (!SiebelMigrationHelper.isEmpty(traceFile)) {
			if (MigrationUtils.isGlobalVariableReference(traceFile)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(traceFile));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_TraceFile().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setTraceFile(traceFile);
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	/**
	 * The flag set here drives setHttpPort, the creation of the keystore and SSL resources, and
	 * the SSL reference on the connection. Only "true", in any case, enables it; a binding leaves
	 * the flag at its created value.
	 */
	private void setUseSSL(SiebelSharedConfig siebelConn, Map<String, String> jsonMap,
			Map<String, String> adSiebel6SrValuesMap) {
		String sslEnabled = jsonMap.get("useSSL");
		if (SiebelMigrationHelper.isEmpty(sslEnabled)) {
			sslEnabled = adSiebel6SrValuesMap.get("useSSL");
		}
		if (!SiebelMigrationHelper.isEmpty(sslEnabled)) {
			if (MigrationUtils.isGlobalVariableReference(sslEnabled)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sslEnabled));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_UseSSL().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setUseSSL(Boolean.parseBoolean(sslEnabled));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}

	}

	/**
	 * JSON "siebelPort" wins. Otherwise the model's "httpsPort" is used when SSL is on and
	 * "httpPort" when it is off. Example: useSSL "true", httpPort "80" and httpsPort "443" give
	 * 443. This depends on setUseSSL having run first.
	 */
	private void setHttpPort(SiebelSharedConfig siebelConn, Map<String, String> jsonMap, Map<String, String> adSiebel6SrValuesMap) {
		String httpPort = jsonMap.get("siebelPort");
		if (SiebelMigrationHelper.isEmpty(httpPort)) {
			if (siebelConn.getUseSSL()) {
				httpPort = adSiebel6SrValuesMap.get("httpsPort");
			} else {
				httpPort = adSiebel6SrValuesMap.get("httpPort");
			}
		}
		if (!SiebelMigrationHelper.isEmpty(httpPort)) {
			if (MigrationUtils.isGlobalVariableReference(httpPort)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(httpPort));
					substitutionBinding.setTemplate(SiebelPackage.eINSTANCE.getSiebelSharedConfig_SiebelPort().getName());
					siebelConn.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					siebelConn.setSiebelPort(Integer.parseInt(httpPort));
				} catch (Exception e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}
	}

	private String getConnectionPath(String connectionUri, String connectionName) {
		// Takes the part of the URI's file path below the project location and drops the file
		// extension. Example:
		// "file:/ws/Proj/Resources/proj/conn.siebelconnectionResource" with project "Proj" gives
		// "Resources/proj/conn". The connection name argument is not used.
		IPath resourcePath = new Path(URI.createURI(connectionUri).toFileString());
		// The result is used with IProject.getFile, so it must be relative to the project. A URI
		// outside the project location yields ".." segments.
		return resourcePath.makeRelativeTo(this.project.getLocation()).removeFileExtension().toString();
	}

	/**
	 * Writes the template repository file, opens it as a working copy, and records the connection
	 * file's workspace full path in sblSRName before saving. Example: project "MyProj" and
	 * "SblConn" give "/MyProj/Resources/myproj/SblConn.siebelconnectionResource", with OS
	 * separators from toOSString. Save failures are logged, not thrown.
	 */
	private void createSblObjectSchemaResource(Resource sblConnectionResource, String connectionName) {
		IFile sblObjectFile = createSblObject(connectionName);
		WorkingCopy workingcopy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
		initializeWorkingCopy(workingcopy);

		final SblBizRepo repo = (SblBizRepo) workingcopy.getRootElement();
		String connectionPath = getConnectionPath(sblConnectionResource.getURI().toString(), connectionName);
		final IFile srFile = this.project
				.getFile(connectionPath + "." + "siebelconnectionResource");
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingcopy.getEditingDomain();
		// A transactional editing domain only allows model changes inside a write transaction, so
		// the change to repo runs in a RecordingCommand on its command stack.
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				repo.setSblSRName(srFile.getFullPath().toOSString());
			}
		};
		ed.getCommandStack().execute(cmd);
		try {
			workingcopy.save();
		} catch (IOException e) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.error.message",
					new Object[] { e.getMessage() });
		}
	}

	/**
	 * Overwrites the file if it exists, keeping local history, and otherwise creates it. Any
	 * failure is logged and the file handle is still returned, so the caller then opens whatever
	 * the file holds.
	 */
	private IFile createSblObject(String connName) {
		IFile file = SiebelMigrationHelper.getSiebelObjectEditoreFile(this.project, connName);

		try {
			InputStream stream = openContentStream();
			if (file.exists()) {
				file.setContents(stream, true, true, null);
			} else {
				file.create(stream, true, null);
			}
			stream.close();
		} catch (Exception e) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.error.message",
					new Object[] { e.getMessage() });
		}
		return file;
	}

	/**
	 * The template is an empty SblBizRepo with two repositories, ids "bo" and "io". getBytes uses
	 * the platform charset, but the text is plain ASCII, so the bytes match the declared UTF-8.
	 */
	private InputStream openContentStream() {
		String contents = "<?xml version='1.0' encoding='UTF-8'?><sblcom:SblBizRepo xmi:version='2.0' xmlns:xmi='http://www.omg.org/XMI' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:sblcom='http://ns.tibco.com/bw/palette/sblcom'><repos xsi:type='sblcom:SblBusObjRepo' id='bo' name='Business Objects'/><repos xsi:type='sblcom:SblIntObjRepo' id='io' name='Integration Objects'/></sblcom:SblBizRepo>";

		return new ByteArrayInputStream(contents.getBytes());
	}

	/**
	 * Saves the SSL server configuration as "<lower-cased project>.<resName>SslServer" under
	 * Resources/<lower-cased project>/. Its keystore reference value must match the name given in
	 * createKeystoreProviderResource, and its type must match that resource's type.
	 */
	private void createSSLServerResource(ResourceSet resourceSet, String resName, Map<String, String> adSiebel6SrValuesMap, Map<String, String> jsonMap) {
		Resource sslServerResource = null;
		String sslResourceName = resName + "SslServer";
		if (this.project != null) {
			String projectName = this.project.getName();
			String projectPath = this.project.getLocation().toOSString();
			SSLServerConfiguration sslSharedConfig = SslserverFactory.eINSTANCE
					.createSSLServerConfiguration();

			NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
			namedResource.setConfiguration(sslSharedConfig);
			namedResource.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
			namedResource.setName(projectName.toLowerCase() + "." + sslResourceName);
			setSSLServerKeyAliasName(sslSharedConfig, jsonMap);
			setSSLServerKeyAliasPassword(sslSharedConfig, adSiebel6SrValuesMap, jsonMap);
			setSSLServerSSLSecurityProvider(sslSharedConfig, jsonMap);
			setSSLServerSSLProtocol(sslSharedConfig, jsonMap);
			setSSLServerSSLCipherClass(sslSharedConfig, jsonMap);
			NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
			ref.setKey("identityStoreServiceProvider");
			ref.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
			ref.setValue(projectName.toLowerCase() + "." + resName + "Keystore");
			namedResource.getReferences().add(ref);
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
					"sslServerResource",
					new JndiResourceFactoryImpl());
			URI resURI = URI.createFileURI(projectPath + File.separator + this.project.getFolder("Resources").getName()
					+ File.separator + projectName.toLowerCase() + File.separator + sslResourceName + "."
					+ "sslServerResource");
			sslServerResource = resourceSet.createResource(resURI);
			sslServerResource.getContents().add(document);
			writeResource(sslServerResource);
		}

	}

	/**
	 * The security provider comes only from jsonMap. An empty value leaves it unset, and a global
	 * variable reference becomes an SslProvider binding.
	 */
	private void setSSLServerSSLSecurityProvider(SSLServerConfiguration sslSharedConfig,
			Map<String, String> jsonMap) {
		String sslSecurityProvider = jsonMap.get("sslSecurityProvider");
		if (SiebelMigrationHelper.isEmpty(sslSecurityProvider)) {
		}
		if (!SiebelMigrationHelper.isEmpty(sslSecurityProvider)) {
			if (MigrationUtils.isGlobalVariableReference(sslSecurityProvider)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(sslSecurityProvider));
					substitutionBinding
							.setTemplate(SslserverPackage.eINSTANCE.getSSLServerConfiguration_SslProvider().getName());
					sslSharedConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				sslSharedConfig.setSslProvider(sslSecurityProvider);
			}
		}

	}

	/**
	 * The key alias comes only from JSON "keyAliasName"; there is no model fallback.
	 */
	private void setSSLServerKeyAliasName(SSLServerConfiguration sslSharedConfig, Map<String, String> jsonMap) {
		String keyAliasName = jsonMap.get("keyAliasName");
		if (SiebelMigrationHelper.isEmpty(keyAliasName)) {
		}
		if (!SiebelMigrationHelper.isEmpty(keyAliasName)) {
			if (MigrationUtils.isGlobalVariableReference(keyAliasName)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(keyAliasName));
					substitutionBinding
							.setTemplate(SslserverPackage.eINSTANCE.getSSLServerConfiguration_KeyAlias().getName());
					sslSharedConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				sslSharedConfig.setKeyAlias(keyAliasName);
			}
		}

	}

	/**
	 * JSON "keyAliasPassword" falls back to the "key_password" entry collected by
	 * getSharedResourcesModelValue from the key password node.
	 */
	private void setSSLServerKeyAliasPassword(SSLServerConfiguration sslSharedConfig,
			Map<String, String> adSiebel6SrValuesMap, Map<String, String> jsonMap) {
		String keyAliasPassword = jsonMap.get("keyAliasPassword");
		if (SiebelMigrationHelper.isEmpty(keyAliasPassword)) {
			keyAliasPassword = adSiebel6SrValuesMap.get("key_password");
		}
		if (!SiebelMigrationHelper.isEmpty(keyAliasPassword)) {
			if (MigrationUtils.isGlobalVariableReference(keyAliasPassword)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(keyAliasPassword));
					substitutionBinding
							.setTemplate(SslserverPackage.eINSTANCE.getSSLServerConfiguration_KeyPassword().getName());
					sslSharedConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				sslSharedConfig.setKeyPassword(keyAliasPassword);
			}
		}

	}

	/**
	 * Defaults to "TLSv1.2" when JSON is empty. A global variable reference is neither bound nor
	 * set, so the protocol keeps its created value.
	 */
	private void setSSLServerSSLProtocol(SSLServerConfiguration sslSharedConfig, Map<String, String> jsonMap) {
		String sslProtocol = jsonMap.get("sslProtocol");
		if (SiebelMigrationHelper.isEmpty(sslProtocol)) {
			sslProtocol = "TLSv1.2";
		}

		if (!SiebelMigrationHelper.isEmpty(sslProtocol)) {
			if (!MigrationUtils.isGlobalVariableReference(sslProtocol)) {
				sslSharedConfig.setSslProtocol(sslProtocol);
			}
		}

	}

	/**
	 * Defaults to "At Least 128 Bit", which is looked up by name in SSLCipherStrength. An
	 * unmatched name or a global variable reference leaves the strength unchanged.
	 */
	private void setSSLServerSSLCipherClass(SSLServerConfiguration sslSharedConfig, Map<String, String> jsonMap) {
		String sslCipherClass = jsonMap.get("sslCipherClass");
		if (SiebelMigrationHelper.isEmpty(sslCipherClass)) {
			sslCipherClass = "At Least 128 Bit";
		}
		if (!SiebelMigrationHelper.isEmpty(sslCipherClass) && !MigrationUtils.isGlobalVariableReference(sslCipherClass)) {

			try {
				SSLCipherStrength sslCipher = SSLCipherStrength
						.getByName(sslCipherClass);
				if (sslCipher != null) {
					sslSharedConfig.setSslCipherStrength(sslCipher);
				}
			} catch (Exception ex) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { ex.getMessage() });
			}

		}

	}

	/**
	 * The resource name gets the suffix "Keystore", for example "SblConn" becomes
	 * "myproj.SblConnKeystore". The keystore URL and password are applied only when the model
	 * supplied "certificatePath", so JSON "url" and "password" have no effect without it. The
	 * keystore configuration is wrapped in a CredentialSecurityProvider before it is named and
	 * saved.
	 */
	private void createKeystoreProviderResource(ResourceSet resourceSet, String resName, Map<String, String> adSiebel6SrValuesMap, Map<String, String> jsonMap) {
		Resource sslServerResource = null;
		resName = resName + "Keystore";
		if (this.project != null) {
			String projectName = this.project.getName();
			String projectPath = this.project.getLocation().toOSString();
			CredentialSecurityProvider credentialConfiguration = SecurityProviderFactory.eINSTANCE
					.createCredentialSecurityProvider();

			KeystoreConfiguration keystoreConfig = KeystoreFactory.eINSTANCE
					.createKeystoreConfiguration();
			setKeystoreType(keystoreConfig, jsonMap);
			if (adSiebel6SrValuesMap.containsKey("certificatePath")) {
				setCertificatePath(keystoreConfig, adSiebel6SrValuesMap, jsonMap);
				setKeystorePassword(keystoreConfig, adSiebel6SrValuesMap, jsonMap);
			}
			setKeystoreProvider(keystoreConfig, jsonMap);
			setKeystoreRefreshInterval(keystoreConfig, jsonMap);

			credentialConfiguration.setConfiguration(keystoreConfig);
			NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
			namedResource.setConfiguration(credentialConfiguration);
			namedResource.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
			namedResource.setName(projectName.toLowerCase() + "." + resName);

			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
					"keystoreProviderResource",
					new JndiResourceFactoryImpl());
			URI resURI = URI.createFileURI(projectPath + File.separator + this.project.getFolder("Resources").getName()
					+ File.separator + projectName.toLowerCase() + File.separator + resName + "."
					+ "keystoreProviderResource");
			sslServerResource = resourceSet.createResource(resURI);
			sslServerResource.getContents().add(document);
			writeResource(sslServerResource);
		}

	}

	/**
	 * Defaults to "JKS". A global variable reference leaves the type unset rather than binding it.
	 */
	private void setKeystoreType(KeystoreConfiguration keystoreConfig, Map<String, String> jsonMap) {
		String type = jsonMap.get("type");
		if (SiebelMigrationHelper.isEmpty(type)) {
			type = "JKS";
		}

		if (!SiebelMigrationHelper.isEmpty(type)) {
			if (!MigrationUtils.isGlobalVariableReference(type)) {
				keystoreConfig.setKeystoreType(type);
			}
		}

	}

	/**
	 * The refresh interval is read only from JSON. It is parsed as an int, and non-numeric text is
	 * logged and ignored.
	 */
	private void setKeystoreRefreshInterval(KeystoreConfiguration keystoreConfig, Map<String, String> jsonMap) {
		String refreshInterval = jsonMap.get("refreshInterval");
		if (SiebelMigrationHelper.isEmpty(refreshInterval)) {
		}
		if (!SiebelMigrationHelper.isEmpty(refreshInterval)) {
			if (MigrationUtils.isGlobalVariableReference(refreshInterval)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(refreshInterval));
					substitutionBinding.setTemplate(
							KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreRefreshInterval().getName());
					keystoreConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				try {
					keystoreConfig.setKeystoreRefreshInterval(Integer.parseInt(refreshInterval));
				} catch (NumberFormatException e) {
					SiebelMigrationHelper.logMsg(logger, "INFO", "Exception", new Object[] { e.getMessage() });
				}
			}
		}

	}

	/**
	 * The provider comes only from JSON. Global variable references are skipped, with no binding.
	 */
	private void setKeystoreProvider(KeystoreConfiguration keystoreConfig, Map<String, String> jsonMap) {
		String provider = jsonMap.get("provider");
		if (SiebelMigrationHelper.isEmpty(provider)) {

		}

		if (!SiebelMigrationHelper.isEmpty(provider)) {
			if (!MigrationUtils.isGlobalVariableReference(provider)) {
				keystoreConfig.setKeystoreProvider(provider);
			}
		}

	}

	/**
	 * JSON "url" falls back to the model's "certificatePath". It is stored as the keystore URL or
	 * bound to the KeystoreURL feature.
	 */
	private void setCertificatePath(KeystoreConfiguration keystoreConfig, Map<String, String> adSiebel6SrValuesMap,
			Map<String, String> jsonMap) {
		String certificatePath = jsonMap.get("url");
		if (SiebelMigrationHelper.isEmpty(certificatePath)) {
			certificatePath = adSiebel6SrValuesMap.get("certificatePath");
		}
		if (!SiebelMigrationHelper.isEmpty(certificatePath)) {
			if (MigrationUtils.isGlobalVariableReference(certificatePath)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(certificatePath));
					substitutionBinding.setTemplate(
							KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreURL().getName());
					keystoreConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				keystoreConfig.setKeystoreURL(certificatePath);
			}
		}

	}

	/**
	 * JSON "password" falls back to "keystore_password", which was collected from the keystore
	 * password node as a literal or template value.
	 */
	private void setKeystorePassword(KeystoreConfiguration keystoreConfig, Map<String, String> adSiebel6SrValuesMap,
			Map<String, String> jsonMap) {
		String keystorePassword = jsonMap.get("password");
		if (SiebelMigrationHelper.isEmpty(keystorePassword)) {
			keystorePassword = adSiebel6SrValuesMap.get("keystore_password");
		}
		if (!SiebelMigrationHelper.isEmpty(keystorePassword)) {
			if (MigrationUtils.isGlobalVariableReference(keystorePassword)) {
				SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
				if (substitutionBinding != null) {
					substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(keystorePassword));
					substitutionBinding.setTemplate(
							KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword().getName());
					keystoreConfig.getSubstitutionBindings().add(substitutionBinding);
				}
			} else {
				keystoreConfig.setKeystorePassword(keystorePassword);
			}
		}

	}
}
