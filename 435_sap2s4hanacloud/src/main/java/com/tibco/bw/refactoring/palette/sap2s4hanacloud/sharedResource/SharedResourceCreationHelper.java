/*
 * Builds shared-resource model files for a project: one S4Connection resource and, when the tenant
 * auth type is "SSL", an SSL client resource plus the keystore provider resources it references.
 * createS4HanaSharedResource is the entry point; it creates the connection with defaults and fills
 * it from the project's JSON configuration. It then tests the connection, downloads the service
 * only if the test succeeds, and saves the file. Every file goes under
 * projectPath/Resources/<lowercased project name>/ and is saved by writeResource, which logs save
 * errors instead of throwing. Invalid configuration values are logged and then thrown as
 * Exception("InvalidValue"), which reaches the entry method and is logged there. The static logger
 * is set by each entry call and is read by every helper.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.json.JsonConfigurationReader;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.HanaSchemaBuilder;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.MigrationConstants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.org.oasis.sca.SCAExtPackage;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * All members are static, so the class is used without an instance; its only state is the logger
 * field.
 */
public class SharedResourceCreationHelper {
	
	/**
	 * Replaced on every createS4HanaSharedResource call, so the helpers log to whatever logger the
	 * most recent entry call supplied.
	 */
	static ILogger logger = null;
	
	/**
	 * Returns null when project is null. Otherwise it returns the new resource even when
	 * configuration, the connection test or the download failed, because those exceptions are
	 * caught and only logged. bpriRes must belong to a ResourceSet, since every new resource is
	 * created in that set. service is passed on to both setS4HanaConnectionProperties and
	 * downloadService.
	 */
	public static Resource createS4HanaSharedResource(IProject project,Resource bpriRes ,ILogger log, String service) {
		logger = log;
		Resource s4hanaRes = null;
		// Created before the null check but attached to a resource only when project is non-null.
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		if(project!=null){
			String projectName = project.getName();
			String projectPath = project.getLocation().toOSString();
			
			S4Connection s4hanaConnection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
			// Defaults that the JSON may override: REPOURL replaces the hub URL and a numeric
			// NUMBEROFTHREADS replaces the thread count of 8.
			s4hanaConnection.setHubUrl("https://api.sap.com");
			s4hanaConnection.setThreadNum(8);
			// A random UUID gives every generated connection a distinct id, even when the same
			// project is migrated twice.
			String connectionId = UUID.randomUUID().toString();
			s4hanaConnection.setConnectionId(connectionId);
			// The file name uses this compliant name alone, while the JNDI name set below prefixes
			// it with the lowercased project name and a dot.
			String resourceName = NCNameUtils.makeNCNameCompliant(project.getName()+"-"+"HanaConnection");

			GenericHelper.logMsg(logger, "DEBUG","SharedResourceCreate", null);
			namedResource.setConfiguration(s4hanaConnection);
			namedResource.setType(MigrationConstants.S4HCONNECTION_QNAME);
			// For project "Demo" the name is "demo." followed by the compliant resource name, and
			// the file becomes projectPath/Resources/demo/<resourceName>.s4hanaconnectionResource.
			namedResource.setName(projectName.toLowerCase()+"."+resourceName);
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);

			ResourceSet resourceSet=bpriRes.getResourceSet();	
            Map<String, Object> extensionToFactoryMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap(); 
            // The factory must be registered before createResource so that this extension is
            // loaded and saved as a JNDI resource. The mapping stays in the registry of the shared
            // resource set, so it also applies to later resources with this extension.
            extensionToFactoryMap.put ("s4hanaconnectionResource", new JndiResourceFactoryImpl()); 
            s4hanaRes = resourceSet.createResource(URI.createFileURI(projectPath+"/"+"Resources"+"/"+projectName.toLowerCase()+"/"+resourceName+"."+"s4hanaconnectionResource"));
			
			// The NamedResource itself becomes the root content of the file.
			s4hanaRes.getContents().add(namedResource);			
			GenericHelper.logMsg(logger, "DEBUG","SharedResourceProps", null);
            try {
				// The properties must be set before testConnection, because the test uses the
				// populated connection. downloadService runs only when the test returns true.
				setS4HanaConnectionProperties(projectName, projectPath, s4hanaConnection, resourceSet, namedResource, service);
				HanaSchemaBuilder sc = new HanaSchemaBuilder();
				if (sc.testConnection(logger, s4hanaConnection)) {
					sc.downloadService(logger, projectName, s4hanaConnection, service);
				}
            }
            catch (Exception e){
                // Any failure lands here, including a missing JSON file, an invalid value or a
                // failed download. Fields set before the failure stay on the connection, and the
                // file is still saved below.
                GenericHelper.logMsg(logger, "ERROR","PropsError", null);
            }

            // Runs whether or not configuration succeeded, so the file always reflects the fields
            // set so far.
            writeResource(s4hanaRes);
			GenericHelper.logMsg(logger, "DEBUG","SharedResourceCreateComplete", null);
		}
		return s4hanaRes;
	}
	

	/**
	 * Copies the present, non-empty values of the JSON connection map onto the connection and
	 * throws "JSONFileNotFound" when the file is missing. Enumerated values are checked against
	 * sets in MigrationConstants; a mismatch logs the allowed values and throws "InvalidValue",
	 * leaving any earlier fields already applied. When the tenant auth type is "SSL", it also
	 * writes the SSL client and keystore provider files and adds an identity set to namedResource.
	 */
	private static void setS4HanaConnectionProperties(String projectName, String projectPath, S4Connection s4hanaConnection, ResourceSet resourceSet, NamedResource namedResource, String service) throws Exception{
		File jsonFile =  GenericHelper.getJSONFile(projectPath, logger);
		if(jsonFile.exists()){
			GenericHelper.logMsg(logger, "DEBUG","ReadJSONFile", new Object[]{jsonFile.getAbsolutePath()});
			Map<String, String> s4hanaConJsonMap = JsonConfigurationReader.getS4HanaConnectionFromJSON(jsonFile.getPath(), logger);
			if(s4hanaConJsonMap!=null && s4hanaConJsonMap.size()>0){
				// A value such as "4" sets four threads; a value that GenericHelper.isNumeric
				// rejects leaves the default of 8.
				String threadCount =s4hanaConJsonMap.get("NUMBEROFTHREADS");
				if(!GenericHelper.isNullOrEmpty(threadCount) && GenericHelper.isNumeric(threadCount))
					s4hanaConnection.setThreadNum(Integer.parseInt(threadCount));
				
				String env=s4hanaConJsonMap.get("ENVIRONMENT");
				// Set to "Public" whenever the map has entries; only the "Private" branch below
				// changes it.
				s4hanaConnection.setSystemType("Public");
				
				if(!GenericHelper.isNullOrEmpty(env)){
					
					// The environment must be a member of JSON_ENV_SET before it is compared with
					// "Private".
					if(!MigrationConstants.JSON_ENV_SET.contains(env)){
						GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
								new Object[] { "ENVIRONMENT".toLowerCase(),
										Arrays.toString(MigrationConstants.JSON_ENV_SET.toArray()) });
						throw new Exception("InvalidValue");}
					
					// The SYS* keys are read only in this branch, so for other environments the
					// private host, port, URI and auth fields stay unset.
					if(env.equalsIgnoreCase("Private")){
						s4hanaConnection.setSystemType("On-Premise/Private Cloud");
						String sysHostName = s4hanaConJsonMap.get("SYSHOSTNAME");
						if(!GenericHelper.isNullOrEmpty(sysHostName))
							s4hanaConnection.setPrivateHostName(sysHostName);
						String sysPort = s4hanaConJsonMap.get("SYSPORT");
						if(!GenericHelper.isNullOrEmpty(sysPort))
							s4hanaConnection.setPrivatePort(sysPort);
						String sysReqURI = s4hanaConJsonMap.get("SYSREQURI");
						if(!GenericHelper.isNullOrEmpty(sysReqURI))
							s4hanaConnection.setPrivateRequestURI(sysReqURI);
						String sysAuthType = s4hanaConJsonMap.get("SYSAUTHTYPE");
						if(!GenericHelper.isNullOrEmpty(sysAuthType)){
							if(!GenericHelper.isNullOrEmpty(sysAuthType)){
								if(!MigrationConstants.PRIVATE_AUTH_TYPES_SET.contains(sysAuthType)){
									GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
											new Object[] { "sysAuthType",
													Arrays.toString(MigrationConstants.PRIVATE_AUTH_TYPES_SET.toArray()) });
									throw new Exception("InvalidValue");}
								
								// The type is stored before its parameters. A value that is in
								// PRIVATE_AUTH_TYPES_SET but matches neither case below ends up
								// with only the type set.
								s4hanaConnection.setPrivateAuthType(sysAuthType);

								switch (sysAuthType) {

								// Private OAuth also applies the private basic credentials first,
								// inside setPrivateOAuthParams.
								case "OAuth 2.0":
									try {
										setPrivateOAuthParams(s4hanaConJsonMap, s4hanaConnection);

									} catch (Exception e) {
										throw e;
									}
									
									break;
								case "Basic Authentication":
									setPrivateBasicAuthParams(s4hanaConJsonMap, s4hanaConnection);
									break;

								}
							}
						}
					}
				}
				
			}
			
			// The repository and tenant keys are read for every environment, after the
			// private-system block.
			String repoUrl = s4hanaConJsonMap.get("REPOURL");
			if(!GenericHelper.isNullOrEmpty(repoUrl))
				s4hanaConnection.setHubUrl(repoUrl);
			String repoUname = s4hanaConJsonMap.get("REPOUSERNAME");
			if(!GenericHelper.isNullOrEmpty(repoUname))
				s4hanaConnection.setHubUserName(repoUname);
			String repoPwd = s4hanaConJsonMap.get("REPOPASSWORD");
			if(!GenericHelper.isNullOrEmpty(repoPwd))
				s4hanaConnection.setHubPassword(repoPwd);
			
			// The tenant type must be in TENANT_TYPES_SET; it is then stored as given.
			String tenantType = s4hanaConJsonMap.get("TENANTTYPE");
			if(!GenericHelper.isNullOrEmpty(tenantType))
			{
				if(!MigrationConstants.TENANT_TYPES_SET.contains(tenantType)){
					GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
							new Object[] { "tenantType",
									Arrays.toString(MigrationConstants.TENANT_TYPES_SET.toArray()) });
					throw new Exception("InvalidValue");}
				
				s4hanaConnection.setTenantType(tenantType);
			}
			
			// TENANTURL is applied only when TENANTTYPE is exactly "Production"; under any other
			// tenant type the URL is ignored.
			String tenantURL = s4hanaConJsonMap.get("TENANTURL");
			if(!GenericHelper.isNullOrEmpty(tenantURL) && "Production".equals(s4hanaConJsonMap.get("TENANTTYPE")))
				s4hanaConnection.setTenantUrl(tenantURL);
			
			String authType = s4hanaConJsonMap.get("TENANTAUTHENTICATIONTYPE");
			// The same "Production" gate applies here. For other tenant types no tenant auth
			// settings are applied and no SSL resources are created.
			if(!GenericHelper.isNullOrEmpty(authType) && "Production".equals(s4hanaConJsonMap.get("TENANTTYPE"))){
				if(!MigrationConstants.AUTH_TYPES_SET.contains(authType)){
					GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
							new Object[] { "tenantAuthenticationType",
									Arrays.toString(MigrationConstants.AUTH_TYPES_SET.toArray()) });
					throw new Exception("InvalidValue");}
				
				s4hanaConnection.setAuthType(authType);
				
				// A value that is in AUTH_TYPES_SET but is not one of the three cases keeps only
				// the auth type.
				switch(authType){
				
				case "Basic Authentication":
					setBasicAuthParams(s4hanaConJsonMap, s4hanaConnection);
					break;
					
				case "OAuth 2.0":	
					try {
						setOAuthParams(s4hanaConJsonMap, s4hanaConnection);
						
					}
					catch (Exception e) {
						throw e;
					}
					break;
				// Writes the SSL client file and its keystore files first, then links the SSL
				// client to this connection through an identity set added to namedResource.
				case "SSL":
					GenericHelper.logMsg(logger, "DEBUG","SSLClientCreate", null);	
					try {
						NamedResource sslNamedResource = createSSLClientResource(projectName, projectPath, resourceSet);
						
					      // For project "Demo" this gives "demo.SSLClientResource". That string is
					      // the URI of the identity reference, and
					      // "demo.SSLClientResource-IdentitySet" is the identity set name.
					      String resName = projectName.toLowerCase()+ "."+ sslNamedResource.getName();
						  List<IdentityReferenceType> identityTypes = new LinkedList<IdentityReferenceType>();
						  identityTypes.add(buildSSLClientIdentity(resName));
							
						  IdentitySet identitySet = buildIdentitySet(resName+"-"+"IdentitySet",
										NamedResource.class.getSimpleName(), identityTypes);
						  namedResource.getIdentitySet().add(identitySet);
					
					} 
					catch (Exception e) {
						throw e;
					}	
					
					break;
				}
			}	
			// Ends the branch where the file exists; the else branch runs only when the JSON file
			// is absent.
			return;
		}
		else{
			GenericHelper.logMsg(logger, "ERROR","JSONFileNotFound", new Object[]{projectPath});
			throw new Exception("JSONFileNotFound");
		}
	}
	
	
	/**
	 * Sets SYSUSERNAME and SYSPASSWORD first, then the service user, scope and OAuth keystore
	 * fields. The keystore type is checked against OAUTH_KEYSTORE_TYPES_SET; an invalid type
	 * throws before the keystore URL, password and alias are applied.
	 */
	private static void setPrivateOAuthParams(Map<String, String> s4hanaConJsonMap, S4Connection s4hanaConnection) throws Exception {
		setPrivateBasicAuthParams(s4hanaConJsonMap, s4hanaConnection);
		String serviceUserName = s4hanaConJsonMap.get("SERVICEUSERNAME");
		if(!GenericHelper.isNullOrEmpty(serviceUserName))
			s4hanaConnection.setServiceUserName(serviceUserName);
		String servicePassword = s4hanaConJsonMap.get("SERVICEPASSWORD");
		if(!GenericHelper.isNullOrEmpty(servicePassword))
			s4hanaConnection.setServiceUserPassword(servicePassword);
		String scope = s4hanaConJsonMap.get("SCOPE");
		if(!GenericHelper.isNullOrEmpty(scope))
			s4hanaConnection.setScope(scope);
		String keyStoreType = s4hanaConJsonMap.get("OAUTHKEYSTORETYPE");
		if(!GenericHelper.isNullOrEmpty(keyStoreType))
		{
			if(!MigrationConstants.OAUTH_KEYSTORE_TYPES_SET.contains(keyStoreType)){
				GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
						new Object[] { "oAuthKeystoreType",
								Arrays.toString(MigrationConstants.OAUTH_KEYSTORE_TYPES_SET.toArray()) });
				throw new Exception("InvalidValue");}
			
			s4hanaConnection.setKeystoreType(keyStoreType);
		}
		String ketStoreURL = s4hanaConJsonMap.get("OAUTHKEYSTOREURL");
		if(!GenericHelper.isNullOrEmpty(ketStoreURL))
			s4hanaConnection.setKeystoreUrl(ketStoreURL);
		String ketStorePwd = s4hanaConJsonMap.get("OAUTHKEYSTOREPASSWORD");
		if(!GenericHelper.isNullOrEmpty(ketStorePwd))
			s4hanaConnection.setKeystorePassword(ketStorePwd);
		String keyAliasName = s4hanaConJsonMap.get("OAUTHKEYALIASNAME");
		if(!GenericHelper.isNullOrEmpty(keyAliasName))
			s4hanaConnection.setKeyAliasName(keyAliasName);
		
	}
	
	/**
	 * Handles the tenant variant of OAuth. Keystore handling is the same as in
	 * setPrivateOAuthParams, but it starts from the tenant communication credentials and adds the
	 * business user email instead of a service user and scope.
	 */
	private static void setOAuthParams(Map<String, String> s4hanaConJsonMap, S4Connection s4hanaConnection) throws Exception {
		setBasicAuthParams(s4hanaConJsonMap,s4hanaConnection);
		String busUserEmail = s4hanaConJsonMap.get("TENANTBUSINESSUSEREMAIL");
		if(!GenericHelper.isNullOrEmpty(busUserEmail))
			s4hanaConnection.setBusinessUserEmail(busUserEmail);
		String keyStoreType = s4hanaConJsonMap.get("OAUTHKEYSTORETYPE");
		if(!GenericHelper.isNullOrEmpty(keyStoreType))
		{
			if(!MigrationConstants.OAUTH_KEYSTORE_TYPES_SET.contains(keyStoreType)){
				GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
						new Object[] { "oAuthKeystoreType",
								Arrays.toString(MigrationConstants.OAUTH_KEYSTORE_TYPES_SET.toArray()) });
				throw new Exception("InvalidValue");}
			
			s4hanaConnection.setKeystoreType(keyStoreType);
		}
		String ketStoreURL = s4hanaConJsonMap.get("OAUTHKEYSTOREURL");
		if(!GenericHelper.isNullOrEmpty(ketStoreURL))
			s4hanaConnection.setKeystoreUrl(ketStoreURL);
		String ketStorePwd = s4hanaConJsonMap.get("OAUTHKEYSTOREPASSWORD");
		if(!GenericHelper.isNullOrEmpty(ketStorePwd))
			s4hanaConnection.setKeystorePassword(ketStorePwd);
		String keyAliasName = s4hanaConJsonMap.get("OAUTHKEYALIASNAME");
		if(!GenericHelper.isNullOrEmpty(keyAliasName))
			s4hanaConnection.setKeyAliasName(keyAliasName);
		
	}
	
	/**
	 * Missing or empty keys leave the existing field values unchanged.
	 */
	private static void setBasicAuthParams(Map<String, String> s4hanaConJsonMap, S4Connection s4hanaConnection) {
		String userName = s4hanaConJsonMap.get("TENANTCOMMUNICATIONUSERNAME");
		if(!GenericHelper.isNullOrEmpty(userName))
			s4hanaConnection.setTenantUserName(userName);
		String pwd = s4hanaConJsonMap.get("TENANTCOMMUNICATIONPASSWORD");
		if(!GenericHelper.isNullOrEmpty(pwd))
			s4hanaConnection.setTenantPassword(pwd);
	}
	
	/**
	 * The private-system counterpart of setBasicAuthParams, reading SYSUSERNAME and SYSPASSWORD.
	 */
	private static void setPrivateBasicAuthParams(Map<String, String> s4hanaConJsonMap, S4Connection s4hanaConnection) {
		String sysUserName = s4hanaConJsonMap.get("SYSUSERNAME");
		if(!GenericHelper.isNullOrEmpty(sysUserName))
			s4hanaConnection.setPrivateUserName(sysUserName);
		String sysPassword = s4hanaConJsonMap.get("SYSPASSWORD");
		if(!GenericHelper.isNullOrEmpty(sysPassword))
			s4hanaConnection.setPrivatePassword(sysPassword);
	}
	
	/**
	 * Creates "SSLClientResource" in Resources/<lowercased
	 * project>/SSLClientResource.sslClientResource and fills it from the JSON. It then creates a
	 * trust-store keystore provider and references it under "trustStoreServiceProvider". The SSL
	 * file is written only after every reference is added, so it also holds the identity-store
	 * reference added for mutual authentication. Exceptions propagate before the SSL file is
	 * written, although keystore files written by then remain on disk.
	 */
	public static NamedResource createSSLClientResource(String projectName, String projectPath, ResourceSet resourceSet) throws Exception {
		SSLClientConfiguration sslClientConfiguration = SslclientFactory.eINSTANCE.createSSLClientConfiguration();
		
		NamedResource sslNamedResource = JndiFactory.eINSTANCE.createNamedResource();
		sslNamedResource.setConfiguration(sslClientConfiguration);
		sslNamedResource.setType(MigrationConstants.SSLCLIENT_QNAME);
		sslNamedResource.setName("SSLClientResource");
		Resource sslRes = resourceSet.createResource(URI.createFileURI(projectPath+"/"+"Resources"+"/"+projectName.toLowerCase()+"/"+"SSLClientResource"+"."+"sslClientResource"));	
		sslRes.getContents().add(sslNamedResource);
		
		GenericHelper.logMsg(logger, "DEBUG","SSLClientProps", null);	
		try {
		// Must run before the trust-store reference is added, because it may add the
		// identity-store reference and reads the same JSON file.
		setSSLClientResourceProperties(projectName, projectPath, sslClientConfiguration, resourceSet, sslNamedResource);
		}
		catch(Exception e){
			throw e;
		}
		try {
		  // The string "KeystoreProviderTrustStore" is both the JSON section key and the file and
		  // resource name of the trust store.
		  NamedResource keyStoreNamedRes = createKeyStoreProviderResource(projectPath, projectName, resourceSet,"KeystoreProviderTrustStore");
		  // For project "Demo" the reference value is "demo.KeystoreProviderTrustStore", and its
		  // type is copied from the keystore resource.
		  String resourceName=projectName.toLowerCase()+ "."+ keyStoreNamedRes.getName();
		  QName resourceType = keyStoreNamedRes.getType();
		  
		  NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
		  ref.setKey("trustStoreServiceProvider");
		  ref.setType(resourceType);
		  ref.setValue(resourceName);
		  
		  sslNamedResource.getReferences().add(ref);
		  
	      writeResource(sslRes);	
		  GenericHelper.logMsg(logger, "DEBUG","SSLClientCreateComplete", null);	
		}
		catch(Exception e){
			throw e;
		}
		return sslNamedResource;
	}
	
	/**
	 * Unlike the connection reader, a missing file or an empty SSL map is ignored here, so the
	 * configuration keeps its defaults. Boolean values must be in booleanSet and count as true
	 * only when they are also in istrue; a value in booleanSet but not in istrue leaves the flag
	 * unset.
	 */
	private static void setSSLClientResourceProperties(String projectName, String projectPath,
			SSLClientConfiguration sslClientConfiguration, ResourceSet resourceSet, NamedResource sslNamedResource) throws Exception {
		File jsonFile =  GenericHelper.getJSONFile(projectPath, logger);
		if(jsonFile.exists()){
			GenericHelper.logMsg(logger, "DEBUG", "ReadJSONFile", new Object[]{jsonFile.getAbsolutePath()});
			Map<String, String> sslJsonData = JsonConfigurationReader.getSSLClientResourceFromJSON(jsonFile.getPath(), logger);
			if(sslJsonData!=null && sslJsonData.size()>0){
				String mutualAuth = sslJsonData.get("MUTUALAUTHENTICATION");
				if(!GenericHelper.isNullOrEmpty(mutualAuth)){
					if(!MigrationConstants.booleanSet.contains(mutualAuth)){
						GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
								new Object[] { "mutualAuthentication",
										Arrays.toString(MigrationConstants.booleanSet.toArray()) });
						throw new Exception("InvalidValue");}
					
					// Enabling mutual authentication also writes an "IdentityStoreProvider"
					// keystore file and references it under "identityStoreServiceProvider". The
					// key alias and key password are read only in this case.
					if(MigrationConstants.istrue .contains(mutualAuth)){
						sslClientConfiguration.setEnableMutualAuthentication(true);
						
						GenericHelper.logMsg(logger, "DEBUG","KeystoreCreate", null);	
						try {
							NamedResource keyStoreNamedRes = createKeyStoreProviderResource(projectPath, projectName, resourceSet,"IdentityStoreProvider");
							String resourceName=projectName.toLowerCase()+ "."+ keyStoreNamedRes.getName();
							QName resourceType = keyStoreNamedRes.getType();
							
							NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
							ref.setKey("identityStoreServiceProvider");
							ref.setType(resourceType);
							ref.setValue(resourceName);
							
							sslNamedResource.getReferences().add(ref);
							
							String keyAliasName = sslJsonData.get("KEYALIASNAME");
							if(!GenericHelper.isNullOrEmpty(keyAliasName))
								sslClientConfiguration.setKeyAlias(keyAliasName);
							
							String keyAliasPassword = sslJsonData.get("KEYALIASPASSWORD");
							if(!GenericHelper.isNullOrEmpty(keyAliasPassword))
								sslClientConfiguration.setKeyPassword(keyAliasPassword);
						}
						
						catch(Exception e){
							throw e;
						}
					}
				}
				
				// The provider string is stored as given, without a set check.
				String sslSecurityProvider = sslJsonData.get("SSLSECURITYPROVIDER");
				if(!GenericHelper.isNullOrEmpty(sslSecurityProvider))
					sslClientConfiguration.setSslProvider(sslSecurityProvider);
				
				String sslProtocol = sslJsonData.get("SSLPROTOCOL");
				if(!GenericHelper.isNullOrEmpty(sslProtocol))
				{
					// The protocol must be a member of SSL_PROTOCOLS_SET; otherwise it is logged
					// and "InvalidValue" is thrown.
					if(!MigrationConstants.SSL_PROTOCOLS_SET.contains(sslProtocol)){
						GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
								new Object[] { "sslProtocol",
										Arrays.toString(MigrationConstants.SSL_PROTOCOLS_SET.toArray()) });
						throw new Exception("InvalidValue");}
					
					sslClientConfiguration.setSslProtocol(sslProtocol);
				}
				
				
				String sslCipherClass = sslJsonData.get("SSLCIPHERCLASS");
				if(!GenericHelper.isNullOrEmpty(sslCipherClass)){
					if(!MigrationConstants.SSL_CIPHER_CLASS_SET.contains(sslCipherClass)){
						GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
								new Object[] { "sslCipherClass",
										Arrays.toString(MigrationConstants.SSL_CIPHER_CLASS_SET.toArray()) });
						throw new Exception("InvalidValue");}
					
					// For example, "Explicit Ciphers" maps to EXPLICIT_CIPHERS, and only then is
					// SSLEXPLICITCIPHERLIST read; other classes ignore that key.
					SSLCipherStrength sslCipherStrength = getSSLCipherStrength(sslCipherClass);
					if(sslCipherStrength.equals(SSLCipherStrength.EXPLICIT_CIPHERS)){
						String sslExplicitCipherList = sslJsonData.get("SSLEXPLICITCIPHERLIST");
						if(!GenericHelper.isNullOrEmpty(sslExplicitCipherList))
							sslClientConfiguration.setSslExplicitCiphers(sslExplicitCipherList);
					}
					sslClientConfiguration.setSslCipherStrength(sslCipherStrength);	
				}
				String verifyRemoteHost = sslJsonData.get("VERIFYREMOTEHOST");
				if(!GenericHelper.isNullOrEmpty(verifyRemoteHost)){
					if(!MigrationConstants.booleanSet.contains(verifyRemoteHost)){
						GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
								new Object[] { "verifyRemoteHost",
										Arrays.toString(MigrationConstants.booleanSet.toArray()) });
						throw new Exception("InvalidValue");}
					
					// REMOTEHOSTNAME is read only when host verification is enabled.
					if(MigrationConstants.istrue .contains(verifyRemoteHost)){
						sslClientConfiguration.setVerifyRemoteHostName(true);
					
					String remoteHostName = sslJsonData.get("REMOTEHOSTNAME");
					if(!GenericHelper.isNullOrEmpty(remoteHostName))
						sslClientConfiguration.setExpectedRemoteHostName(remoteHostName);
					}
				}
			}
		}
	}
	
	/**
	 * Maps display labels to cipher-strength constants, and any unmatched label falls back to
	 * NO_EXPORTABLE_CIPHERS. The caller checks the label against SSL_CIPHER_CLASS_SET before
	 * calling.
	 */
	private static SSLCipherStrength getSSLCipherStrength(String sslCipherClass) {
		SSLCipherStrength strength = null;

		switch (sslCipherClass) {
		case "No Exportable Ciphers":
			strength = SSLCipherStrength.NO_EXPORTABLE_CIPHERS;
			break;

		case "All Ciphers":
			strength = SSLCipherStrength.ALL_CIPHERS;
			break;
		case "At Least 128 Bit":
			strength = SSLCipherStrength.AT_LEAST128_BIT;
			break;
		case "More Than 128 Bit":
			strength = SSLCipherStrength.MORE_THAN128_BIT;
			break;
		case "At Least 256 Bit":
			strength = SSLCipherStrength.AT_LEAST256_BIT;
			break;
		case "FIPS Ciphers":
			strength = SSLCipherStrength.FIPS_CIPHERS;
			break;
		case "Explicit Ciphers":
			strength = SSLCipherStrength.EXPLICIT_CIPHERS;
			break;
		default:
			strength = SSLCipherStrength.NO_EXPORTABLE_CIPHERS;
			break;
		}
		return strength;
	}

	/**
	 * resourceName serves as the JSON section key, the resource name and the file name, for
	 * example "KeystoreProviderTrustStore" gives Resources/<lowercased
	 * project>/KeystoreProviderTrustStore.keystoreProviderResource. The file is written here,
	 * before the caller builds a reference to it.
	 */
	private static NamedResource createKeyStoreProviderResource(String projectPath, String projectName,
			ResourceSet resourceSet, String resourceName) throws Exception  {
		CredentialSecurityProvider credentialSecurityProvider = SecurityProviderFactory.eINSTANCE.createCredentialSecurityProvider();
		// A newly created provider is expected to have no configuration yet. It gets one only if
		// the JSON section has entries.
		if(credentialSecurityProvider.getConfiguration() == null){
			GenericHelper.logMsg(logger, "DEBUG","KeystoreProps", null);
			try {				
				createKeyStoreConfiguration(projectPath, credentialSecurityProvider,resourceName);	
			}
			catch(Exception e){
				throw e;
			}
		}
		NamedResource keyStoreProvNamedResource = JndiFactory.eINSTANCE.createNamedResource();
		keyStoreProvNamedResource.setConfiguration(credentialSecurityProvider);
		keyStoreProvNamedResource.setType(MigrationConstants.KEYSTORE_QNAME);
		keyStoreProvNamedResource.setName(resourceName);
		String uriPath = projectPath+"/"+"Resources"+"/"+projectName.toLowerCase()+"/"+resourceName+"."+"keystoreProviderResource";
		Resource keyStoreRes = resourceSet.createResource(URI.createFileURI(uriPath));
		keyStoreRes.getContents().add(keyStoreProvNamedResource);	
		
	      writeResource(keyStoreRes);	
		  GenericHelper.logMsg(logger, "DEBUG","KeystoreCreateComplete", null);	
		return keyStoreProvNamedResource;
	}

	/**
	 * A missing file or an empty section leaves the provider without a configuration and raises no
	 * error.
	 */
	private static void createKeyStoreConfiguration(String projectPath,
			CredentialSecurityProvider credentialSecurityProvider, String resourceName) throws Exception {
		
		File jsonFile = GenericHelper.getJSONFile(projectPath, logger);
		if(jsonFile.exists()){
			GenericHelper.logMsg(logger, "DEBUG", "ReadJSONFile", new Object[]{jsonFile.getAbsolutePath()});
			Map<String, String>keyProviderJsonMap = JsonConfigurationReader.getKeyStoreProviderResourceFromJSON(jsonFile.getPath(), logger,resourceName);
             if(keyProviderJsonMap!=null && keyProviderJsonMap.size()>0)
			 {
				KeystoreConfiguration keystore = KeystoreFactory.eINSTANCE.createKeystoreConfiguration();
			String provider = keyProviderJsonMap.get("PROVIDER");
			if(!GenericHelper.isNullOrEmpty(provider))
			{
				// Validation happens before storing, so an invalid provider throws before the URL,
				// password and type are read.
				if(!MigrationConstants.PROVIDERS_SET.contains(provider)){
					GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
							new Object[] { "PROVIDER".toLowerCase(),
									Arrays.toString(MigrationConstants.PROVIDERS_SET.toArray()) });
					throw new Exception("InvalidValue");}
				
				// Any value in PROVIDERS_SET passes validation, but only "ibmjce" and "sun" are
				// stored; other members leave the provider unset.
				if(provider.equals("ibmjce")||provider.equals("sun"))
					keystore.setKeystoreProvider(provider);
			}
					String URL = keyProviderJsonMap.get("URL");
					if(!GenericHelper.isNullOrEmpty(URL))
						keystore.setKeystoreURL(URL);
			
				String password = keyProviderJsonMap.get("PASSWORD");
				if(!GenericHelper.isNullOrEmpty(password))
					keystore.setKeystorePassword(password);
			
					String keystoreType = keyProviderJsonMap.get("TYPE");
					// Unlike the other enumerated fields, an invalid keystore type is not fatal:
					// it is logged and replaced with "JKS".
					if(!MigrationConstants.KEYSTORE_TYPES_SET.contains(keystoreType))
					{
					  GenericHelper.logMsg(logger, "ERROR", "InvalidValue",
							  new Object[] { "TYPE".toLowerCase(),
							  Arrays.toString(MigrationConstants.KEYSTORE_TYPES_SET.toArray()) });
					  keystoreType = "JKS";
					 }
					
					if(!GenericHelper.isNullOrEmpty(keystoreType))
						keystore.setKeystoreType(keystoreType);
				
					String refreshInterval = keyProviderJsonMap.get("REFRESHINTERVAL");
					// The interval is parsed with Integer.parseInt, so a non-numeric value throws
					// NumberFormatException to the caller.
					if(!GenericHelper.isNullOrEmpty(refreshInterval))
						keystore.setKeystoreRefreshInterval(Integer.parseInt(refreshInterval));
			
				// The configuration is attached only after all of its fields are set.
				credentialSecurityProvider.setConfiguration(keystore);
			}
		}	
	}
	

	/**
	 * Saves with an XML declaration, formatted output, and UTF-8 for both the XML and XSD encoding
	 * options. A save error is logged with its message and not rethrown, so callers carry on as if
	 * the file had been written.
	 */
	private static void writeResource(org.eclipse.emf.ecore.resource.Resource resource){
		String encoding = "UTF-8";
		Map<Object, Object> saveOptions = new HashMap<Object, Object>() ;
        saveOptions.put( XMLResource.OPTION_DECLARE_XML, Boolean.TRUE ) ;
        saveOptions.put( XMLResource.OPTION_FORMATTED, Boolean.TRUE );
        saveOptions.put(XMLResource.OPTION_ENCODING, encoding ) ;
        saveOptions.put( XSDResourceImpl.XSD_ENCODING, encoding ) ;
        try {
        	resource.save(saveOptions ) ;
        }
        catch(Exception e){
        	GenericHelper.logMsg(logger, "ERROR","Exception", new Object[]{e.getMessage()});
        }
	}
	
	/**
	 * resourceURI is the project-qualified SSL client name, and the reference is typed with
	 * SSLCLIENT_QNAME so that it matches the SSL client resource type.
	 */
	static IdentityReferenceType buildSSLClientIdentity(String resourceURI) {
		
		
		IdentityReferenceType sslClientIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		sslClientIdentityType.setURI(resourceURI);
		sslClientIdentityType.setType(MigrationConstants.SSLCLIENT_QNAME);
		return sslClientIdentityType;
}

	  /**
	   * The set declares that it provides "confidentiality" in the SCAExtPackage namespace. It
	   * holds one intent map providing IDENTITYSET_QNAME, whose transport qualifier carries the
	   * given identity references.
	   */
	  static IdentitySet buildIdentitySet(String identitySetName, String appliesTo,List<IdentityReferenceType> identityTypes) {

        IdentitySet identitySet = SCAExtFactory.eINSTANCE.createIdentitySet();
        identitySet.setName(identitySetName);

        List<QName> provides = new LinkedList<>();
        provides.add(new QName(SCAExtPackage.eINSTANCE.getNsURI(), "confidentiality"));
        identitySet.setProvides(provides);
        identitySet.setAppliesTo(appliesTo.toString());
        IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
        intentMap.setProvides(MigrationConstants.IDENTITYSET_QNAME);
        buildTransportQualifier(intentMap, identityTypes);
        identitySet.getIntentMap().add(intentMap);
        return identitySet;
}

	 /**
	  * Adds one "transport" qualifier and puts each identity reference into its feature-map
	  * content in list order; an empty list yields an empty qualifier.
	  */
	 static void buildTransportQualifier(IntentMap intentMap, List<IdentityReferenceType> identityTypes) {
		 
			Qualifier transportQualifier = SCAExtFactory.eINSTANCE.createQualifier();
		        transportQualifier.setName("transport");
		        intentMap.getQualifier().add(transportQualifier);
		        for (IdentityReferenceType identityType : identityTypes) {
		            transportQualifier.getAny().add(
		                    IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6),
		                    identityType);
		        }
		    }
	    
}
