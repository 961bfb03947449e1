/*
 * Converts a JMS connection shared resource, read through numbered ConfigProps entries, into a JMS
 * connection-factory named resource file. When the connection uses inline JNDI settings, it also
 * writes a separate JNDI configuration file. migrateAndWriteResource builds the target file paths,
 * then picks the JNDI builder or the direct builder from one boolean property. Each builder fills
 * an EMF model, adds it to a Resource in the context's ResourceSet, lets migrateSSL add SSL
 * settings and writes the file. It then passes global-variable values to
 * MigrationUtils.setModuleProperty and writes again, so those later edits are saved. The two
 * migrateAutoGenerateClientId overloads apply one shared client ID rule to either factory kind.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.connection;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.PropertyConfiguration;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Named shared resource migrator whose output files use the jmsConnResource extension and the JMS
 * connection factory type QName.
 */
public class JMSConnectionMigrator extends AbstractIBw5xNamedSharedResourceTypeMigrator {

	/**
	 * Extension of the JMS connection file. It is also registered with the ResourceSet and swapped
	 * for the JNDI extension to derive the JNDI file's project path.
	 */
	private final String JMS_FILE_NAME_EXTENSION = "jmsConnResource";
	/**
	 * Extension of the separate JNDI configuration file, written only when inline JNDI settings
	 * are migrated.
	 */
	private final String JNDI_FILE_NAME_EXTENSION = "jndiConfigResource";

	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return JMS_FILE_NAME_EXTENSION;
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME;
	}
	
	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
			String qName, ConfigProps props, XiNode config) throws UnSupportedMigrationException {
		// Stops when the superclass reports this qName as already migrated, so the files are not
		// built again.
		if(super.isBW6NamedSharedResourceMigrated(context, qName)) {
			return;
		}
		ILogger logger = context.getLogger();
		logger.info("Creating JMS Shared Resource for URI : " + uri);
		// Directory part of uri, e.g. "/out/Proj/Resources/Conn.x" gives "/out/Proj/Resources". A
		// uri with no slash makes substring throw StringIndexOutOfBoundsException.
		String jmsConnResourcePath = uri.substring(0,uri.lastIndexOf("/"));
		// With systemName "Conn" this yields "/out/Proj/Resources/Conn.jmsConnResource".
		String jmsConnResourceURI = jmsConnResourcePath + "/" + systemName +"." + JMS_FILE_NAME_EXTENSION ;
		// Cuts the target project directory prefix and puts the NCName-compliant project name in
		// its place, e.g. target dir "/out/Proj" and project "Proj" give
		// "/Proj/Resources/Conn.jmsConnResource". This relies on the URI starting with the target
		// dir.
		String jmsConnProjectRelativePath = "/" + NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName()) 
				+ jmsConnResourceURI.substring(context.getTargetProjectDir().length());
		// Property 24, read as a boolean, chooses the factory kind; exactly one of the two
		// builders runs.
		boolean usejndi = props.getPropertyValueAsBoolean((byte) 24);
		if(usejndi){
			generateJNDIConnectionFactory(context, systemName, qName, props, jmsConnResourcePath, jmsConnResourceURI,
					jmsConnProjectRelativePath, config);
		}else{
			generateDirectConnectionFactory(context, systemName, qName, props, jmsConnResourcePath, jmsConnResourceURI,
					jmsConnProjectRelativePath, config);
		}
	}

	/**
	 * Builds a connection factory looked up through JNDI: queue and topic factory JNDI names,
	 * optional JMS credentials, and a reference to a JNDI configuration. That configuration either
	 * exists as a shared resource or is created here as its own file.
	 */
	private void generateJNDIConnectionFactory(IMigrationContext context, String systemName, String qName,
			ConfigProps props, String jmsConnResourcePath, String jmsConnResourceURI, String jmsConnProjectRelativePath,
			XiNode config) {
		JNDIConnectionFactory jmsConnection  = JMSFactory.eINSTANCE.createJNDIConnectionFactory();
		// Factory type is QUEUE_TOPIC, matching the separate queue (29) and topic (28) JNDI names
		// set next.
		jmsConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
		String queueFactoryName = props.getPropertyValueAsString((byte) 29);
		String topicFactoryName = props.getPropertyValueAsString((byte) 28);
		jmsConnection.setJndiName(queueFactoryName);
		jmsConnection.setTopicFactoryJNDIName(topicFactoryName);
		String jmsUserName  = props.getPropertyValueAsString((byte) 11);
		String jmsPassword = props.getPropertyValueAsString((byte) 12);
		// Credentials are created only when a user name exists; a password without a user name is
		// dropped.
		if(jmsUserName!=null){
			InlineCredentials jmsCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
			jmsCredentials.setUsername(jmsUserName);
			if(jmsPassword!=null){
				jmsCredentials.setPassword(jmsPassword);
			}
			jmsConnection.setUserCredentials(jmsCredentials);
		}
		// handle JNDI Connection.. 
		boolean useSharedJndi = props.getPropertyValueAsBoolean((byte) 33);
		String jndiContextFactory = null;
		String jndiContextURL = null ;
		String jndiUserName = null;
		String jndiPassword = null;
		// Default name for the JNDI configuration created in the inline branch; the reference
		// built later points to this name.
		String jndiResourceName = qName+"JNDI";
		if(useSharedJndi){ 
			String jndiConnRef = props.getPropertyValueAsString((byte) 34);
			// Turns a shared reference into a dotted name. Leading-slash paths are first made
			// NCName compliant. For "Shared/Jndi.sharedjndiconfig", slashes become dots, a leading
			// dot would be dropped and the suffix is removed, giving "Shared.Jndi" before
			// makeNCName.
			if (jndiConnRef.startsWith("/")) {
				jndiConnRef = NCNameUtils.makeFilePathNCNameCompliant(jndiConnRef);
			}
			jndiConnRef = jndiConnRef.replaceAll("/", ".");
			if(jndiConnRef.startsWith(".")){
				jndiConnRef = jndiConnRef.substring(1);
			}
			if(jndiConnRef.endsWith(".sharedjndiconfig")){
				jndiConnRef = jndiConnRef.replaceAll(".sharedjndiconfig", "");
			}
			jndiResourceName = NCNameUtils.makeNCName(jndiConnRef);
		}else{ // handle JNDI config in shared resource
			// Inline JNDI settings come from properties 27, 26, 30 and 31. They go into a new
			// JNDIConnectionConfiguration saved in the same directory under systemName with the
			// JNDI extension.
			jndiContextFactory = props.getPropertyValueAsString((byte) 27);
			jndiContextURL = props.getPropertyValueAsString((byte) 26);
			jndiUserName = props.getPropertyValueAsString((byte) 30);
			jndiPassword = props.getPropertyValueAsString((byte) 31);
			JNDIConnectionConfiguration jndiResource = JMSFactory.eINSTANCE.createJNDIConnectionConfiguration();
			jndiResource.setInitialContextFactory(jndiContextFactory);
			jndiResource.setProviderUrl(jndiContextURL);
			if(jndiUserName!=null){
				InlineCredentials jndiCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
				jndiCredentials.setUsername(jndiUserName);
				if(jndiPassword!=null){
					jndiCredentials.setPassword(jndiPassword);
				}
				jndiResource.setUserCredentials(jndiCredentials);
			}
			NamedResource jndiNamedResource = JndiFactory.eINSTANCE.createNamedResource();
			jndiNamedResource.setConfiguration(jndiResource);
			jndiNamedResource.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
			jndiNamedResource.setName(jndiResourceName);
			String jndiResourceURI = jmsConnResourcePath + "/" + systemName +"." + JNDI_FILE_NAME_EXTENSION;
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(jndiNamedResource);
			ResourceSet resourceSet = context.getResourceSet();
			// Registering the factory for this extension before createResource makes the
			// ResourceSet build the resource with JndiResourceFactoryImpl.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JNDI_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
			Resource res = resourceSet.createResource(URI.createFileURI(jndiResourceURI));
			res.getContents().add(jndiNamedResource);
			// The first write saves the base configuration. The module-property and
			// custom-property steps below change the model, and the second write saves those
			// changes.
			MigrationUtils.write(res);
			
			// JNDI file's project path, e.g. "/Proj/Resources/Conn.jmsConnResource" becomes
			// "/Proj/Resources/Conn.jndiConfigResource".
			String jndiProjRelPath = jmsConnProjectRelativePath.replace("."+JMS_FILE_NAME_EXTENSION, "."+JNDI_FILE_NAME_EXTENSION);
			// Each setting that is a global variable reference is passed to setModuleProperty with
			// the EMF feature it fills, the JNDI file path and the owning named resource.
			if(MigrationUtils.isGlobalVariableReference(jndiContextFactory)) {
				MigrationUtils.setModuleProperty(context, jndiResource, JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_InitialContextFactory(), jndiProjRelPath, jndiNamedResource, jndiContextFactory);
			}
			if(MigrationUtils.isGlobalVariableReference(jndiContextURL)) {
				MigrationUtils.setModuleProperty(context, jndiResource, JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_ProviderUrl(), jndiProjRelPath, jndiNamedResource, jndiContextURL);
			}
			if(MigrationUtils.isGlobalVariableReference(jndiUserName)) {
				MigrationUtils.setModuleProperty(context, jndiResource.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Username(), jndiProjRelPath, jndiNamedResource, jndiUserName);
			}
			if(MigrationUtils.isGlobalVariableReference(jndiPassword)) {
				MigrationUtils.setModuleProperty(context, jndiResource.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Password(), jndiProjRelPath, jndiNamedResource, jndiPassword);
			}
			// Each entry of list property 32 becomes a PropertyConfiguration with a name, a type
			// and either a literal value or a module property. A null list adds none.
			List<Param> list = props.getPropertyValueAsParamList((byte) 32);
			if(list != null) {
				for (Param param : list) {
					PropertyConfiguration propConfig = JMSFactory.eINSTANCE.createPropertyConfiguration();
					propConfig.setName(param.getName());
					propConfig.setType(MigrationUtils.getTypeAsString(param.getType()));
					String propVal = param.getDefaultValue();
					if(MigrationUtils.isGlobalVariableReference(propVal)) {
						MigrationUtils.setModuleProperty(context, propConfig, JMSPackage.eINSTANCE.getProperty_Value(), jndiProjRelPath, jndiNamedResource, propVal);
					} else {
						propConfig.setValue(propVal);
					}
					jndiResource.getPropertyConfiguration().add(propConfig);
				}
			}
			MigrationUtils.write(res);
			
		}
		// Named resource for the JMS file. Its reference, keyed "jndiConnectionJNDIName", holds
		// the JNDI configuration name chosen by whichever branch ran above.
		NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescription(jmsConnectionResource, config);
		jmsConnectionResource.setConfiguration(jmsConnection);
		jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
		ref.setKey("jndiConnectionJNDIName");
		ref.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
		ref.setValue(jndiResourceName);
		jmsConnectionResource.getReferences().add(ref);
		jmsConnectionResource.setName(qName);
		NamedResourceDocument jmsDocument = JndiFactory.eINSTANCE.createNamedResourceDocument();
		jmsDocument.setNamedResource(jmsConnectionResource);
		ResourceSet jmsResourceSet = context.getResourceSet();
		// Same factory registration as for the JNDI file, here for the JMS extension.
		jmsResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JMS_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
		Resource jmsRes = jmsResourceSet.createResource(URI.createFileURI(jmsConnResourceURI));
		jmsRes.getContents().add(jmsConnectionResource);
		// migrateSSL runs after the connection resource is in jmsRes and before the first write.
		migrateSSL(context, systemName, qName, props, jmsConnResourcePath, jmsConnectionResource);//Migrating SSL configuration
		MigrationUtils.write(jmsRes);
		
		// Property 14 is read as a string so that a global variable reference can be told apart
		// from a literal true or false.
		String generateClientIdString = props.getPropertyValueAsString((byte) 14);
		if(!MigrationUtils.isGlobalVariableReference(generateClientIdString)) {
			migrateAutoGenerateClientId(props, jmsConnection,generateClientIdString);
		} else {
			// Built with the same formula as jmsConnProjectRelativePath.
			String jmsConnResourceRelPath = "/" + NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName()) 
					+ jmsConnResourceURI.substring(context.getTargetProjectDir().length());
			MigrationUtils.setModuleProperty(context, jmsConnection, JMSPackage.eINSTANCE.getJMSConnectionFactory_AutoGenerateClientID(), jmsConnResourceRelPath, jmsConnectionResource, generateClientIdString);
		}
		// Queue and topic factory names and JMS credentials were already set literally. Those that
		// are global variable references are also registered as module properties for the JMS
		// file.
		if(MigrationUtils.isGlobalVariableReference(queueFactoryName)) {
			MigrationUtils.setModuleProperty(context, jmsConnection, JMSPackage.eINSTANCE.getJNDIConnectionFactory_JndiName(), jmsConnProjectRelativePath, jmsConnectionResource, queueFactoryName);
		}
		if(MigrationUtils.isGlobalVariableReference(topicFactoryName)) {
			MigrationUtils.setModuleProperty(context, jmsConnection, JMSPackage.eINSTANCE.getJNDIConnectionFactory_TopicFactoryJNDIName(), jmsConnProjectRelativePath, jmsConnectionResource, topicFactoryName);
		}
		if(MigrationUtils.isGlobalVariableReference(jmsUserName)) {
			MigrationUtils.setModuleProperty(context, jmsConnection.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Username(), jmsConnProjectRelativePath, jmsConnectionResource, jmsUserName);
		}
		if(MigrationUtils.isGlobalVariableReference(jmsPassword)) {
			MigrationUtils.setModuleProperty(context, jmsConnection.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Password(), jmsConnProjectRelativePath, jmsConnectionResource, jmsPassword);
		}
		
		// The second write saves the client ID and module-property changes made after the first
		// write.
		MigrationUtils.write(jmsRes);
		
		
	}

	/**
	 * Builds a direct connection factory from provider URL property 25 and optional credentials.
	 * It creates no JNDI configuration or reference; otherwise its steps and two writes match the
	 * JNDI builder.
	 */
	private void generateDirectConnectionFactory(IMigrationContext context, String systemName, String qName,
			ConfigProps props, String jmsConnResourcePath, String jmsConnResourceURI, String jmsConnProjectRelativePath,
			XiNode config) {
		DirectConnectionFactory jmsConnection  = JMSFactory.eINSTANCE.createDirectConnectionFactory();
		String jmsUserName  = props.getPropertyValueAsString((byte) 11);
		String jmsPassword = props.getPropertyValueAsString((byte) 12);
		if(jmsUserName!=null){
			InlineCredentials jmsCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
			jmsCredentials.setUsername(jmsUserName);
			if(jmsPassword!=null){
				jmsCredentials.setPassword(jmsPassword);
			}
			jmsConnection.setUserCredentials(jmsCredentials);
		}
		String url = props.getPropertyValueAsString((byte) 25);
		jmsConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
		jmsConnection.setProviderURL(url);
		NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescription(jmsConnectionResource, config);
		jmsConnectionResource.setConfiguration(jmsConnection);
		jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		jmsConnectionResource.setName(qName);
		NamedResourceDocument jmsDocument = JndiFactory.eINSTANCE.createNamedResourceDocument();
		jmsDocument.setNamedResource(jmsConnectionResource);
		ResourceSet jmsResourceSet = context.getResourceSet();
		jmsResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JMS_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
		Resource jmsRes = jmsResourceSet.createResource(URI.createFileURI(jmsConnResourceURI));
		jmsRes.getContents().add(jmsConnectionResource);
		migrateSSL(context, systemName, qName, props, jmsConnResourcePath, jmsConnectionResource);//Migrating SSL configuration
		MigrationUtils.write(jmsRes);
		
		// Same value as jmsConnProjectRelativePath; the two are used side by side below.
		String jmsConnResourceRelPath = "/" + NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName()) 
				+ jmsConnResourceURI.substring(context.getTargetProjectDir().length());
		String generateClientIdString = props.getPropertyValueAsString((byte) 14);
		if(!MigrationUtils.isGlobalVariableReference(generateClientIdString)) {
			migrateAutoGenerateClientId(props, jmsConnection,generateClientIdString);
		} else {
			MigrationUtils.setModuleProperty(context, jmsConnection, JMSPackage.eINSTANCE.getJMSConnectionFactory_AutoGenerateClientID(), jmsConnResourceRelPath, jmsConnectionResource, generateClientIdString);
		}
		if(MigrationUtils.isGlobalVariableReference(url)) {
			MigrationUtils.setModuleProperty(context, jmsConnection, JMSPackage.eINSTANCE.getDirectConnectionFactory_ProviderURL(), jmsConnResourceRelPath, jmsConnectionResource, url);
		}
		if(MigrationUtils.isGlobalVariableReference(jmsUserName)) {
			MigrationUtils.setModuleProperty(context, jmsConnection.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Username(), jmsConnProjectRelativePath, jmsConnectionResource, jmsUserName);
		}
		if(MigrationUtils.isGlobalVariableReference(jmsPassword)) {
			MigrationUtils.setModuleProperty(context, jmsConnection.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Password(), jmsConnProjectRelativePath, jmsConnectionResource, jmsPassword);
		}
		MigrationUtils.write(jmsRes);
	}
	/**
	 * Does nothing unless property 15 is true. Otherwise it hands SecurityMigrationUtils the
	 * trusted root folder (21), identity (22), strong-cipher flag (20), host name verification
	 * (19) and expected host name (23), together with the connection resource.
	 */
	private void migrateSSL(IMigrationContext context, String systemName, String qName,
			ConfigProps props, String resPath, NamedResource jmsConnectionResource) {
		boolean useSSL = props.getPropertyValueAsBoolean((byte) 15);
		if(useSSL){
			String trustedRootFolder = props.getPropertyValueAsString((byte) 21);
			String identityLocation = props.getPropertyValueAsString((byte) 22);
			Boolean sslStrongCipherSuitesOnly = props
					.getPropertyValueAsBoolean((byte) 20);
			String verifyHostName = props.getPropertyValueAsString((byte) 19);
			String expectedHostName = props.getPropertyValueAsString((byte) 23);
			SecurityMigrationUtils.migrateSSLClientConfiguration(context, props, qName, resPath, systemName, trustedRootFolder, identityLocation, 
					sslStrongCipherSuitesOnly,
							jmsConnectionResource, verifyHostName, expectedHostName);
		}
		
	}

	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case. Null or any other text,
	 * e.g. "yes", turns auto generation off and copies the client ID from property 13.
	 */
	public void migrateAutoGenerateClientId(ConfigProps props, DirectConnectionFactory jmsConnection,String generateClientIdString) {
		boolean generateClientId = Boolean.parseBoolean(generateClientIdString);
		if(generateClientId){
			jmsConnection.setAutoGenerateClientID(true);
		}else{
			String	clientId = props.getPropertyValueAsString((byte) 13);
			jmsConnection.setAutoGenerateClientID(false);
			jmsConnection.setClientID(clientId);
		}
	}
	
	/**
	 * Same rule as the overload above, applied to a JNDI connection factory.
	 */
	public void migrateAutoGenerateClientId(ConfigProps props, JNDIConnectionFactory jmsConnection,	String generateClientIdString) {
		boolean generateClientId = Boolean.parseBoolean(generateClientIdString);
		if(generateClientId){
			jmsConnection.setAutoGenerateClientID(true);
		}else{
			String	clientId = props.getPropertyValueAsString((byte) 13);
			jmsConnection.setAutoGenerateClientID(false);
			jmsConnection.setClientID(clientId);
		}
	}

	
}
