/*
 * Converts an old NetSuite Record Listener configuration into a new RecordListener model object
 * and writes the shared-resource files it needs. migrateActivity copies the connection, record
 * selection and event type, then builds an HTTP connector from host, port and SSL flag. When SSL
 * is on, it first writes a keystore resource and an SSL server resource that references the
 * keystore by name. createHttpConnector then writes the connector file, linking it to the SSL
 * server through an identity set. setHttpConnection adds a process property that points at that
 * connector. Every path is built under the target project's Resources folder, and each file
 * extension gets a JNDI resource factory before its resource is created.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.SCAIntentMigrationUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteMigratorConstants;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.RecordListenerActivityConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.helper.SPMigrationHelper;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Class name, model EClass and factory come from the overrides at the bottom; the connection setup
 * comes from the NetSuite parent migrator.
 */
public class RecordListenerActivityMigrator extends NetsuiteActivityMigrator {
	
	/**
	 * Reference key under which the SSL server resource names its keystore resource.
	 */
	public static final String IDENTITY_STORE_SERVICE_PROVIDER_KEY = "identityStoreServiceProvider";

	/**
	 * Order matters here: the connector and SSL files are written before setHttpConnection points
	 * the activity at the connector. Every migrated activity writes the same fixed file names, so
	 * a later migration overwrites the files of an earlier one.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Netsuite RecordListener Activity...");
		
		// Uses the registered model helper if there is one, else the plain NetSuite factory.
		RecordListener activityModel = createEObjectActivity(logger);
		
		//1.set Connection
		super.setNetsuiteConnection(context, configProps, activityModel);

		//2.set Category
        String category = configProps.getPropertyValueAsString((byte) 21);
        // Category, sub category and record are read by raw ids 21, 22 and 23 and stored
        // unchanged.
        activityModel.setRecordCategory(category);
		
		//3.set Sub Category
		String subCategory = configProps.getPropertyValueAsString((byte) 22);
		activityModel.setRecordSubCategory(subCategory);
		
		//4.set Record
		String record = configProps.getPropertyValueAsString((byte) 23);
		activityModel.setRecord(record);
        
		//5.SetEventType
		String event = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.EVENT_TYPE);
		// Matching ignores case, so "Create" or "EDIT" both match. A null or unknown value matches
		// no branch: it is only logged, and no event flag is set.
		if("create".equalsIgnoreCase(event)){
			activityModel.setIsCreate(true);
		}else if("edit".equalsIgnoreCase(event)){
			activityModel.setIsEdit(true);
		}else if("delete".equalsIgnoreCase(event)){
			activityModel.setIsDelete(true);
		}else if("AllEventType".equalsIgnoreCase(event)){
			// "AllEventType" turns on all three flags; each other branch sets exactly one.
			activityModel.setIsCreate(true);
			activityModel.setIsEdit(true);
			activityModel.setIsDelete(true);
		}else{
			logger.error("Not recognise Event Type : "+event);
		}
		
		// create corresponding HTTPConnection file
		String host = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.HOST_NAME);
        String port = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_PORT);

		// Gives <targetProjectDir>/Resources/httpConnectorResource.httpConnResource;
		// createHttpConnector writes to this path, and the identity set uses it too.
		String bw6ResUri = context.getTargetProjectDir()
				+ File.separatorChar + "Resources" +
						File.separatorChar
				+ NetsuiteMigratorConstants.HTTP_CONNECTION_NAME
				+ NetsuiteMigratorConstants.DOT_CHAR
				+ NetsuiteMigratorConstants.HTTP_CONNECTOR_EXT_NAME;

        // Boolean.valueOf gives true only for "true" in any case; null, blank or any other text
        // gives false.
        Boolean sslEnable = Boolean
        				.valueOf(configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.USE_SSL));

        HttpConnectorConfiguration httpCon = HttpConnectorFactory.eINSTANCE
        				.createHttpConnectorConfiguration();
        
        // Global-variable references are resolved before use, so the port can be parsed as a
        // literal number.
        host =  SPMigrationHelper.resolveGV(context, host);
        httpCon.setHost(host);
        port =  SPMigrationHelper.resolveGV(context, port);
        // Throws NumberFormatException if the resolved port is not an integer, for example an
        // empty string.
        httpCon.setPort(new Integer(port));
        httpCon.setUseSSL(sslEnable);
        
        // Stays null when SSL is off; createHttpConnector only reads it when SSL is on.
        String sslServerResQName = null;
        if (sslEnable) {
        				String keyStoreFileUrl = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.KEY_STORE_FILE);
        				String keyStorePwd = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.KEY_STORE_PWD);
        
        				CredentialSecurityProvider credentialSecurityProvider = SecurityProviderFactory.eINSTANCE
        								.createCredentialSecurityProvider();
        				KeystoreConfiguration keyStoreConfig = KeystoreFactory.eINSTANCE
        								.createKeystoreConfiguration();
        				keyStoreConfig.setKeystoreProvider("SUN");
        				keyStoreConfig.setKeystoreType("JKS");
        				keyStoreConfig.setKeystoreProvider("");
        				keyStoreConfig.setKeystorePassword(keyStorePwd);
        				keyStoreConfig.setKeystoreURL(keyStoreFileUrl);
        
        				credentialSecurityProvider.setConfiguration(keyStoreConfig);
        
        				// create shared resource here
        				String keyStoreQName = NetsuiteMigratorConstants.KEY_STORE_SR_NAME;
        				sslServerResQName = NetsuiteMigratorConstants.SSL_SERVER_SR_NAME;
        
        				// For example
        				// <targetProjectDir>/Resources/KeystoreProviderResource.keystoreProviderResource;
        				// the SSL server file follows the same pattern.
        				String keyStoreUri = context.getTargetProjectDir() + File.separatorChar
        								+ "Resources" + File.separatorChar + keyStoreQName
        								+ NetsuiteMigratorConstants.DOT_CHAR
        								+ NetsuiteMigratorConstants.KEY_STORE_SR_SUFFIX;
        
        				String sslServerResourceUri = context.getTargetProjectDir() + File.separatorChar
        								+ "Resources" + File.separatorChar + sslServerResQName
        								+ NetsuiteMigratorConstants.DOT_CHAR
        								+ NetsuiteMigratorConstants.SSL_SERVER_SR_SUFFIX;
        
        				// generate keystore sharedresource
        				NamedResource namedResource4KeyStore = JndiFactory.eINSTANCE
        								.createNamedResource();
        
        				namedResource4KeyStore.setConfiguration(credentialSecurityProvider);
        				namedResource4KeyStore
        								.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
        				namedResource4KeyStore.setName(keyStoreQName);
        
        				NamedResourceDocument document4KeyStore = JndiFactory.eINSTANCE
        								.createNamedResourceDocument();
        				document4KeyStore.setNamedResource(namedResource4KeyStore);
        				ResourceSet resourceSet = context.getResourceSet();
        
        				// The factory must be registered for this extension before createResource,
        				// so the file is created by the JNDI resource factory.
        				resourceSet
        								.getResourceFactoryRegistry()
        								.getExtensionToFactoryMap()
        								.put(NetsuiteMigratorConstants.KEY_STORE_SR_SUFFIX,
        												new JndiResourceFactoryImpl());
        				Resource res = resourceSet.createResource(URI.createFileURI(keyStoreUri));
        				res.getContents().add(namedResource4KeyStore);
        
        				// Save errors are printed and swallowed, so migration goes on even if this
        				// file was not written.
        				persistResource(res);
        
        				// Gets the keystore resource back through the provider's container; the
        				// cast holds when that container is namedResource4KeyStore, set on it
        				// earlier.
        				NamedResource keyStoreResource = (NamedResource) credentialSecurityProvider
        								.eContainer();
        
        				// generate sslServer sharedresource
        				SSLServerConfiguration sslServerConfiguration = SslserverFactory.eINSTANCE
        								.createSSLServerConfiguration();
        				resourceSet
        								.getResourceFactoryRegistry()
        								.getExtensionToFactoryMap()
        								.put(NetsuiteMigratorConstants.SSL_SERVER_SR_SUFFIX,
        												new JndiResourceFactoryImpl());
        
        				NamedResource namedResource4SSLRes = JndiFactory.eINSTANCE
        								.createNamedResource();
        
        				namedResource4SSLRes.setConfiguration(sslServerConfiguration);
        				namedResource4SSLRes
        								.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
        				namedResource4SSLRes.setName(sslServerResQName);
        
        				// The SSL server file is created only after its own extension factory is
        				// registered above.
        				res = resourceSet.createResource(URI.createFileURI(sslServerResourceUri));
        
        				// The listener is set up for one-way SSL: only the keystore is referenced,
        				// and mutual authentication stays off.
        				sslServerConfiguration.setEnableMutualAuthentication(false);
        				NamedResourceReference trustKeyStoreRef =
        								JndiFactory.eINSTANCE.createNamedResourceReference();
        				// Links the SSL server to the keystore by the keystore's resource name,
        				// KeystoreProviderResource.
        				trustKeyStoreRef.setKey(IDENTITY_STORE_SERVICE_PROVIDER_KEY);
        				trustKeyStoreRef.setValue(keyStoreResource.getName());
        
        				namedResource4SSLRes.getReferences().add(trustKeyStoreRef);
        
        				res.getContents().add(namedResource4SSLRes);
        
        				// persist resource
        				persistResource(res);
        }
        
		// The sslEnable flag decides whether the connector gets an SSL identity set; the SSL
		// server name is only used in that case.
		createHttpConnector(context, bw6ResUri, NetsuiteMigratorConstants.HTTP_CONNECTION_NAME, httpCon, sslServerResQName, sslEnable);
		
		// SetHttpConnection
		setHttpConnection(context, activityModel);

		// SetHttpRelativePath
		activityModel.setHttpRelativePath("/netsuiteServlet/"); //constant value

		// SetHttpUserName
		String username = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_USER_NAME);
		// User name and password are resolved for global variables, just as host and port are.
		username =  SPMigrationHelper.resolveGV(context, username);
		activityModel.setHttpUserName(username);

		// SetHttpPassword
		String userpassword = configProps.getPropertyValueAsString(RecordListenerActivityConfigProps.LISTENER_USER_PWD);
        userpassword =  SPMigrationHelper.resolveGV(context, userpassword);
		activityModel.setHttpPassword(userpassword);
		
		return activityModel;
	}

	@Override
	protected RecordListener createEObjectActivity(ILogger logger) {
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(getActivityEClass());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		RecordListener activityModel = null;
		if (activityModelHelper != null) {
			activityModel = (RecordListener)activityModelHelper.createInstance();
		} else {
			activityModel = (RecordListener) getActivityEObject();
		}
		return activityModel;
	}

	/**
	 * Creates the process property "httpConnectorProperty", typed with the connector QName and
	 * naming httpConnectorResource; the activity stores only the property's name.
	 */
	protected void setHttpConnection(IMigrationContext context,
			RecordListener activityModel) {
		ProcessProperty processProperty = MigrationUtils
				.createProcessProperty(context,
						"httpConnectorProperty",
						NetsuiteMigratorConstants.HTTP_CONNECTON_QNAME,
						NetsuiteMigratorConstants.HTTP_CONNECTION_NAME);

		activityModel.setHttpconnection(processProperty.getName());
	}

	/**
	 * Wraps the connector configuration in a NamedResource and saves it at bw6ResUri. With SSL on,
	 * it first attaches an identity set that points at the SSL server resource.
	 */
	private void createHttpConnector(IMigrationContext context, String bw6ResUri,
			String qName, HttpConnectorConfiguration httpCon, String sslServerResQName, boolean sslEnable) {

		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

		namedResource.setConfiguration(httpCon);
		namedResource.setType(NetsuiteMigratorConstants.HTTP_CONNECTON_QNAME);
		namedResource.setName(qName);

		// The identity set's name is both listed in the identity-set names and added to the
		// identity-set content, so the two stay in step.
		if (sslEnable) {
        				List<IdentityReferenceType> identityTypes = new LinkedList<IdentityReferenceType>();
        
        				IdentityReferenceType idrefType = buildSSLServerIdentity(sslServerResQName);
        				identityTypes.add(idrefType);
        
        				// Built from the connector name and file path, with one SSL server
        				// identity reference.
        				IdentitySet idenSet = SCAIntentMigrationUtils.buildIdentitySet(
        								NetsuiteMigratorConstants.HTTP_CONNECTION_NAME, bw6ResUri, identityTypes);
        
        				List<QName> identitySets = new LinkedList<QName>();
        				identitySets.add(new QName(idenSet.getName()));
        
        				namedResource.setIdentitySets(identitySets);
        				namedResource.getIdentitySet().add(idenSet);
		}
		
		NamedResourceDocument document = JndiFactory.eINSTANCE
						.createNamedResourceDocument();

		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();

		// Same pattern as the SSL files: the JNDI factory is registered for this extension before
		// the resource is created.
		resourceSet
				.getResourceFactoryRegistry()
				.getExtensionToFactoryMap()
				.put(NetsuiteMigratorConstants.HTTP_CONNECTOR_EXT_NAME,
						new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		res.getContents().add(namedResource);

		// Saved through MigrationUtils.write, not through persistResource, so any save failure is
		// handled there.
		MigrationUtils.write(res);
	}
	
	/**
	 * Builds the reference the connector's identity set uses. The caller passes the SSL server
	 * resource name as the URI, and the type is the SSL server EClass name in the sslserver
	 * namespace.
	 */
	public static IdentityReferenceType buildSSLServerIdentity(final String resourceURI) {
		IdentityReferenceType sslServerIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		sslServerIdentityType.setURI(resourceURI);
		sslServerIdentityType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver",
				SslserverPackage.eINSTANCE.getSSLServerConfiguration().getName(), "sslserver"));

		return sslServerIdentityType;
	}
	
	
	/**
	 * Writes the resource as formatted UTF-8 XML with a declaration. An IOException only prints
	 * its stack trace and is not thrown on.
	 */
	private void persistResource(Resource res) {
		// collect resource options
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");

		// persist
		try {
			res.save(options);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The model class used to look up the activity's registered extension and model helper.
	 */
	@Override
	protected EClass getActivityEClass() {
		return NetsuitePackage.eINSTANCE.getRecordListener();
	}

	/**
	 * Fallback instance used when the extension has no model helper.
	 */
	@Override
	protected EObject getActivityEObject() {
		return NetsuiteFactory.eINSTANCE.createRecordListener();
	}

}
