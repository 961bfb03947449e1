/*
 * Writes the ServiceNow shared resource files into the design-time project. There are three of
 * them: an identity provider for each token, one keystore provider with an SSL client, and an HTTP
 * client for each token. Each generator finds the current project from the given EObject and
 * builds a package name with Utils.getPackageFullName. It then turns that package into a platform
 * path under /Resources, registers the JNDI resource factory for the file extension, creates an
 * EMF resource and saves it. The HTTP client's identity set names the SSL client resource and the
 * token's IdentityProvider, so those names must stay the same as the ones the other two methods
 * write. getModulePropertyValueByName reads a module property's default value by name, ignoring
 * case.
 */
package com.tibco.bw.palette.servicenow.design.sharedresources;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.migration.util.SCAIntentMigrationUtils;
import com.tibco.bw.palette.servicenow.design.utils.Utils;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectFactory;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.org.oasis.sca.IdentitySet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.oasis.sca.PolicySet;
import org.w3c.ws.policy.WSPolicy;

public class SharedResourceBuilder {

	/**
	 * Shared instance. The class holds only constants, and each method builds its own ResourceSet,
	 * so calls share no mutable state.
	 */
	public static SharedResourceBuilder INSTANCE = new SharedResourceBuilder();
	
	/**
	 * Builds the username/password identity provider for one token, so each token gets its own
	 * resource under its own package.
	 */
	public void generateHttpClientIdenityProviderSRIntoProject(String token,EObject eobject){
		IProject project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(eobject);//get current project
		String projectPath = project.getProject().getFullPath().toString();
		
		// "SNOW".toLowerCase() is "snow", so the token "Incident" gives "snow.incident". A null
		// token throws a NullPointerException here.
		String definedPackageName = "SNOW".toLowerCase() + "." + token.toLowerCase();
		String packageName = Utils.getPackageFullName(project.getProject().getName(), definedPackageName);
		final String userIdentityResourceName="IdentityProvider";			
		// The dots of the full package name become folders. For a package a.snow.incident the file
		// is <projectPath>/Resources/a/snow/incident/IdentityProvider.userIdResource.
		final String FileName = projectPath + "/Resources/" + packageName.replaceAll("\\.", "/") + "/"
				+ userIdentityResourceName + "." + "userIdResource";
		
		// create resource
		ResourceSet resSet = new ResourceSetImpl();
		IdentitySecurityProvider idp = SecurityProviderFactory.eINSTANCE.createIdentitySecurityProvider();
		SubjectConfiguration subjectConfig = SubjectFactory.eINSTANCE.createSubjectConfiguration();
		idp.setConfiguration(subjectConfig);
		//set subject value
		SubstitutionBinding username = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		// The module property name keeps the token's original case, "SNOW/Incident/USERNAME",
		// while the package name above is lowercased. The template names the subject field the
		// property fills.
		username.setPropName("SNOW"+"/" + token + "/" + "USERNAME");
		username.setTemplate("username");
		SubstitutionBinding usernamepassword = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		usernamepassword.setPropName("SNOW"+"/" + token + "/" + "PASSWORD");
		usernamepassword.setTemplate("userpassword");
		subjectConfig.getSubstitutionBindings().add(username);
		subjectConfig.getSubstitutionBindings().add(usernamepassword);	
		// Maps the userIdResource extension to the JNDI factory. This must happen before
		// createResource on this ResourceSet, or the resource would not be created through that
		// factory.
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("userIdResource", new JndiResourceFactoryImpl());
		
		NamedResource nr = JndiFactory.eINSTANCE.createNamedResource();
		nr.setConfiguration(idp);
		nr.setType(SubjectPackage.SUBJECT_CONFIGURATION_TYPE_QNAME);
		// Gives the name package + ".IdentityProvider", which generateHttpClientIntoProjectEx
		// refers to as the user identity.
		nr.setName(packageName+"."+ userIdentityResourceName);				
		Resource resource = resSet.createResource(URI.createPlatformResourceURI(FileName, true));
		resource.getContents().add(nr);
		// An IOException on save comes back as a RuntimeException.
		saveResource(resource);		
	}
	
	/**
	 * Builds one keystore provider and one SSL client. Both go in the package built from "snow"
	 * alone, so every token shares them.
	 */
	public void generateKeyStoredAndSSLResourcesEx(String token,EObject eobject){
        Resource resource = null;
    	ResourceSet resSet = new ResourceSetImpl();
    	IProject project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(eobject);
    	CredentialSecurityProvider csp = SecurityProviderFactory.eINSTANCE.createCredentialSecurityProvider();
    	KeystoreConfiguration keystoreConfig = KeystoreFactory.eINSTANCE.createKeystoreConfiguration();
    	// A JKS keystore through the SUN provider. The URL and password come from the module
    	// properties SNOW/KEYSTORE_URL and SNOW/KEYSTORE_PASSWORD.
    	keystoreConfig.setKeystoreProvider("SUN");
    	keystoreConfig.setKeystoreType("JKS");
    	    	
    	//set keystore URL
    	SubstitutionBinding keystoreURL = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();    	
    	keystoreURL.setPropName("SNOW"+"/" + "KEYSTORE_URL");
    	keystoreURL.setTemplate("keystoreURL");
    	//set password
    	SubstitutionBinding keystorePassword = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();    	
    	keystorePassword.setPropName("SNOW"+"/" + "KEYSTORE_PASSWORD");
    		keystorePassword.setTemplate("keystorePassword");    		
    		keystoreConfig.getSubstitutionBindings().add(keystoreURL);
    		keystoreConfig.getSubstitutionBindings().add(keystorePassword);
    		csp.setConfiguration(keystoreConfig);
    		    	
    	String keystoreResourceName = "KeystoreProviderResource";
    	String definedKeystorePackageName = "SNOW".toLowerCase();
    	String packageName = Utils.getPackageFullName(project.getProject().getName(), definedKeystorePackageName);    	
    	String projectPathStr = project.getProject().getFullPath().toString();
    	final String keystoreProviderFileName = projectPathStr + "/Resources/" + packageName.replaceAll("\\.", "/") + "/"
				+ keystoreResourceName + "." + "keystoreProviderResource";
    	
    	String sslClientResourceName = "SSLClientResource";
    	String defaultSSLClientPkgName = "SNOW".toLowerCase();
    	String sslClientPkgName = Utils.getPackageFullName(project.getProject().getName(), defaultSSLClientPkgName);
    	final String sslClientFileName = projectPathStr + "/Resources/" + sslClientPkgName.replaceAll("\\.", "/") + "/"
				+ sslClientResourceName + "." + "sslClientResource";
    	
    	//create keystore provider resource
    	NamedResource nr = JndiFactory.eINSTANCE.createNamedResource();
    	nr.setConfiguration(csp);
    	nr.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
    	nr.setName(packageName+"."+ keystoreResourceName);    	
    	NamedResourceDocument ndr = JndiFactory.eINSTANCE.createNamedResourceDocument();
    	ndr.setNamedResource(nr);
    	resource = null;
    	// Registers the keystore extension just before createResource, for the same reason as in
    	// the identity provider method.
    	resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("keystoreProviderResource", new JndiResourceFactoryImpl());
    	resource = resSet.createResource(URI.createPlatformResourceURI(keystoreProviderFileName, true));
    	resource.getContents().add(nr);
    	saveResource(resource);    	
    	// Reads back the NamedResource that holds csp, which is nr. The trust-store reference
    	// below then carries the keystore provider's name.
    	NamedResource trustNamedResource = (NamedResource) csp.eContainer();
    	
    	SSLClientConfiguration sslClientConfig = SslclientFactory.eINSTANCE.createSSLClientConfiguration();
    	// The sslClientResource extension must also be registered before createResource further
    	// down.
    	resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sslClientResource", new JndiResourceFactoryImpl());
    	NamedResource sslNameResource = JndiFactory.eINSTANCE.createNamedResource();
    	sslNameResource.setConfiguration(sslClientConfig);
    	sslNameResource.setType(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
    	// Gives the name <package>.SSLClientResource, the same name the HTTP client's SSL identity
    	// refers to.
    	sslNameResource.setName(Utils.getPackageFullName(project.getProject().getName(), defaultSSLClientPkgName)+"."+ sslClientResourceName);    	
    	resource = null;
    	resource = resSet.createResource(URI.createPlatformResourceURI(sslClientFileName, true));
    	// Mutual authentication is off, so the SSL client gets only a trust store, referenced by
    	// name below.
    	sslClientConfig.setEnableMutualAuthentication(false);
    	NamedResourceReference nrr = JndiFactory.eINSTANCE.createNamedResourceReference();
    	// This literal equals TRUST_STORE_SERVICE_PROVIDER_KEY.
    	nrr.setKey("trustStoreServiceProvider");
    	nrr.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
    	nrr.setValue(trustNamedResource.getName());
    	sslNameResource.getReferences().add(nrr);
    	resource.getContents().add(sslNameResource);
    	saveResource(resource);
	} 
	/**
	 * generate httpclientresources into project 
	 * @param token 
	 * @param eobject
	 */
	public void generateHttpClientIntoProjectEx(String token,EObject eobject){
		// Builds the HTTP client for one token and attaches to it an SSL plus basic-auth policy
		// set and an identity set. The identity set names resources the other two generators
		// write.
		ResourceSet resSet = null;
		Resource resource = null;
		IProject project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(eobject);//get current project
		String projectPath = project.getProject().getFullPath().toString();
		
		String definedPackageName = "SNOW".toLowerCase() + "." + token.toLowerCase();
		String packageName = Utils.getPackageFullName(project.getProject().getName(), definedPackageName);
		final String httpClientResourceName = "HttpClientResource";			
		final String httpClientFileName = projectPath + "/Resources/" + packageName.replaceAll("\\.", "/") + "/"
				+ httpClientResourceName + "." + "httpClientResource";
		
		// create resource
		resSet = new ResourceSetImpl();
		
		TcpClientConfiguration tcpConfig = TCPClientFactory.eINSTANCE.createTcpClientConfiguration();	
		HttpClientConfiguration httpConfig = HttpClientFactory.eINSTANCE.createHttpClientConfiguration();	
		httpConfig.setTcpDetails(tcpConfig);
		// Sets the HTTP client version to "commons".
		httpConfig.setHttpClientVersion("commons");
		resource = null;		
		// Registers the factory before createResource on the next line, as in the other
		// generators.
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpClientResource", new JndiResourceFactoryImpl());		
		resource = resSet.createResource(URI.createPlatformResourceURI(httpClientFileName, true));

		NamedResource nr = JndiFactory.eINSTANCE.createNamedResource();
		nr.setConfiguration(httpConfig);
		nr.setType(HttpPaletteConstants.HTTP_CLIENT_QNAME);
		nr.setName(packageName+"."+ httpClientResourceName);			
		NamedResourceDocument ndr = JndiFactory.eINSTANCE.createNamedResourceDocument();
		ndr.setNamedResource(nr);
		//set host and port for tcpClient
		try {
			// Host and port come from SNOW/HTTP_CLIENT_HOST and SNOW/HTTP_CLIENT_PORT, which have
			// no token part, so every token's client binds to the same properties.
			SubstitutionBinding host = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			host.setPropName("SNOW"+ "/" + "HTTP_CLIENT_HOST");
			host.setTemplate("host");
			tcpConfig.getSubstitutionBindings().add(host);	
			SubstitutionBinding port = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			port.setPropName("SNOW" + "/" + "HTTP_CLIENT_PORT");
			port.setTemplate("port");
			tcpConfig.getSubstitutionBindings().add(port);				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		resource.getContents().add(nr);

		// The policy and the policy set are named after the resource. The set is named
		// "HttpClientResource" + POLICY_SET_TAG, which is "HttpClientResourcePolicySet".
		WSPolicy wsPolicy = SCAIntentMigrationUtils.buildSSLPlusBasicAuthPolicy(httpClientResourceName);
		PolicySet ps = SCAIntentMigrationUtils.buildPolicySet(httpClientResourceName + POLICY_SET_TAG, wsPolicy);
		List<QName> policySetRequires = new LinkedList<QName>();
		// nr requires the policy set by its QName, and the set itself is added to nr further down.
		// The name and the embedded set must match.
		policySetRequires.add(new QName(ps.getName()));
		nr.setPolicySets(policySetRequires);					
		//	create identity				
		List<IdentityReferenceType> identities = new LinkedList<IdentityReferenceType>();
		//#1 ssl client
		String sslClientDefaultPkgName = "SNOW".toLowerCase();
		String sslClientResourceName = "SSLClientResource";
		// Must give the same name that generateKeyStoredAndSSLResourcesEx gives its SSL client,
		// <package of "snow">.SSLClientResource.
		IdentityReferenceType config_pkg_4 = SCAIntentMigrationUtils.buildSSLClientIdentity(Utils.getPackageFullName(project.getProject().getName(), sslClientDefaultPkgName)+"."+ sslClientResourceName);
		//#2 user identity
	   	IdentityReferenceType config_pkg_7 = SCAIntentMigrationUtils.buildUserIdentity(packageName+"."+ "IdentityProvider");	
	   	
        identities.add(config_pkg_4);
        identities.add(config_pkg_7);
        
        // The identity set is built from the resource name, the file path and both identities, in
        // the order SSL client first, then user.
        IdentitySet identitySet = SCAIntentMigrationUtils.buildIdentitySet(httpClientResourceName, httpClientFileName, identities);		
        nr.getPolicySet().add(ps);
        List<QName> identitySetRequires = new LinkedList<QName>();
        identitySetRequires.add(new QName(identitySet.getName()));
        // As with the policy set, the identity set is required by name and also embedded in nr.
        nr.setIdentitySets(identitySetRequires);
        nr.getIdentitySet().add(identitySet);        
        Map options = new HashMap();
        // These save options ask for a schema location and UTF-8. They do not set the
        // XML-declaration and formatting flags that saveResource uses.
        options.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
        options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		try {
			resource.save(options);
		} catch (IOException e) {
			// Passed on unchecked, so the caller learns that the file was not written.
			throw new RuntimeException(e);
		}
        
	}
		
	/**
	 * Suffix added to the resource name to form the policy set name.
	 */
	public static final String POLICY_SET_TAG = "PolicySet";
	public static final String TRUST_STORE_SERVICE_PROVIDER_KEY="trustStoreServiceProvider";			
			
	/**
	 * Walks the composite properties and returns the default value of the first key equal to name,
	 * ignoring case, as a string. For example "snow/incident/username" matches
	 * "SNOW/Incident/USERNAME". It returns null when no key matches, when name is null, or when
	 * the default value is null. If two keys differ only in case, the map's iteration order
	 * decides which one wins.
	 */
	public String getModulePropertyValueByName(String name,EObject obj){
		Map<String, ICompositeProperty> props = BWProcessHelper.INSTANCE.getCompositeProperties(obj);
		for(Iterator<String> it = props.keySet().iterator(); it.hasNext();){
			String key = it.next();
			if(key.equalsIgnoreCase(name)){
				Object value = props.get(key).getDefaultValue();
				return value != null ? value.toString() : null;
			}
		}
		return null;
	}
		
	/**
	 * Writes the resource as formatted UTF-8 with an XML declaration. An IOException is passed
	 * on as an unchecked exception, so callers can tell that the save failed.
	 */
	private void saveResource(Resource resource){
		// A fresh options map is built on every call, so one save cannot affect the next.
		Map options = new HashMap();
        options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
        options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		try {
			resource.save(options);
		} catch (IOException e) {
			// Wraps the IOException as the cause, so its stack trace is kept.
			throw new RuntimeException(e);
		}        
	}
}
