/*
 * Writes the Workday palette's shared-resource files under the project's Resources folder, and
 * deletes them again. Each generate method builds an EMF NamedResource that wraps an identity,
 * keystore, SSL client or HTTP client configuration. Selected fields are bound to module
 * properties through SubstitutionBindings, a JNDI resource factory is registered for the file
 * extension, and the file is written through saveResource. The HTTP client resource names the SSL
 * client resource, and the SSL client resource names the keystore provider. These links are stored
 * only as names, so nothing here checks that the target file exists. The keystore, SSL and HTTP
 * files share one wday package folder, while the identity provider gets a per-module folder.
 */
package com.tibco.bw.palette.workday.design.sharedresources;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.migration.util.SCAIntentMigrationUtils;
import com.tibco.bw.palette.workday.design.utils.Utils;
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
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.org.oasis.sca.IdentitySet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.oasis.sca.PolicySet;

public class SharedResourceBuilder {

	public static final String POLICY_SET_TAG = "PolicySet";

	/**
	 * Key under which the SSL client resource stores its reference to the keystore provider
	 * resource.
	 */
	public static final String TRUST_STORE_SERVICE_PROVIDER_KEY = "trustStoreServiceProvider";

	/**
	 * The class has no instance fields, so one shared instance can serve every caller.
	 */
	public static SharedResourceBuilder INSTANCE = new SharedResourceBuilder();

	/**
	 * Writes IdentityProvider.userIdResource into a per-module package folder and binds the
	 * subject's username and password to module properties. For example, module "Hr" gives the
	 * property prefix "WDAY/Hr/", which keeps its case, and the package "wday.hr", which is
	 * lower-cased, before Utils.getPackageFullName qualifies it with the project name.
	 */
	public void generateHttpClientIdenityProviderSRIntoProject(String moduleName, EObject activityObject) {
		IProject project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(activityObject);
		// "WDAY".toLowerCase() is "wday", and the module name is lower-cased too, so the package
		// never carries upper-case letters.
		String proPackage = new StringBuilder("WDAY".toLowerCase()).append(".").append(moduleName.toLowerCase()).toString(); //$NON-NLS-1$
		proPackage = Utils.getPackageFullName(project.getProject().getName(), proPackage);
		// The package dots become folder separators, since the regex "\\." matches a literal dot:
		// a package a.b.c becomes Resources/a/b/c/IdentityProvider.userIdResource under the
		// project's workspace path.
		String resourceNamespace = new StringBuilder().append(project.getProject().getFullPath()).append("/Resources/").append(proPackage.replaceAll("\\.", "/")).append("/").append("IdentityProvider").append(".").append("userIdResource").toString();
		ResourceSet resourceSet = new ResourceSetImpl();
		IdentitySecurityProvider identitySecurityProvider = SecurityProviderFactory.eINSTANCE.createIdentitySecurityProvider();
		SubjectConfiguration subjectConfig = SubjectFactory.eINSTANCE.createSubjectConfiguration();
		identitySecurityProvider.setConfiguration(subjectConfig);

		SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		// module property prefix, e.g. WDAY/<module>/
		String propertyPrefix = new StringBuilder("WDAY/").append(moduleName).append("/").toString(); //$NON-NLS-1$
		substitutionBinding.setPropName(new StringBuilder(propertyPrefix).append("USERNAME").toString());
		// The template names the subject setting that takes the module property value; the
		// password binding below does the same for "userpassword".
		substitutionBinding.setTemplate("username");

		SubstitutionBinding pwdSubsBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		pwdSubsBinding.setPropName(new StringBuilder(propertyPrefix).append("PASSWORD").toString());
		pwdSubsBinding.setTemplate("userpassword");

		EList<SubstitutionBinding> substitutionBindings = subjectConfig.getSubstitutionBindings();
		substitutionBindings.add(substitutionBinding);
		substitutionBindings.add(pwdSubsBinding);

		// Registering the factory for the custom extension lets createResource build a JNDI
		// resource for this file; without a matching factory, EMF's createResource can return
		// null.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("userIdResource", new JndiResourceFactoryImpl());
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(identitySecurityProvider);
		// The type QName marks this named resource as a subject configuration.
		namedResource.setType(SubjectPackage.SUBJECT_CONFIGURATION_TYPE_QNAME);
		// The resource name is the dotted package plus ".IdentityProvider", unlike the file path,
		// which uses slashes.
		namedResource.setName(new StringBuilder(proPackage).append(".").append("IdentityProvider").toString());
		// The second argument asks EMF to percent-encode the path when forming the
		// platform:/resource URI.
		Resource resource = resourceSet.createResource(URI.createPlatformResourceURI(resourceNamespace, true));
		resource.getContents().add(namedResource);
		// The file is written at once; an IOException reaches the caller as a RuntimeException.
		saveResource(resource);
	}


	/**
	 * generate keystore provider and ssl client shared resources
	 * 
	 * @param moduleName
	 * @param activityObject
	 */
	public void generateKeyStoredAndSSLResourcesEx(String moduleName, EObject activityObject) {
		// Both files go into the shared wday package folder rather than a per-module one, so every
		// call writes the same two paths and a later call overwrites the earlier files.
		IProject project = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		// get project
		project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(activityObject);
		CredentialSecurityProvider cssp = SecurityProviderFactory.eINSTANCE.createCredentialSecurityProvider();

		KeystoreConfiguration keystoreConfig = KeystoreFactory.eINSTANCE.createKeystoreConfiguration();

		// Provider and type are fixed; only the keystore URL and password come from the module
		// properties WDAY/KEYSTORE_URL and WDAY/KEYSTORE_PASSWORD.
		keystoreConfig.setKeystoreProvider("SUN");
		keystoreConfig.setKeystoreType("JKS");

		SubstitutionBinding keystoreURLBinder = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		keystoreURLBinder.setPropName("WDAY/KEYSTORE_URL");
		keystoreURLBinder.setTemplate("keystoreURL");

		SubstitutionBinding keystorePsdBinder = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		keystorePsdBinder.setPropName("WDAY/KEYSTORE_PASSWORD");
		keystorePsdBinder.setTemplate("keystorePassword");
		keystoreConfig.getSubstitutionBindings().add(keystoreURLBinder);
		keystoreConfig.getSubstitutionBindings().add(keystorePsdBinder);

		cssp.setConfiguration(keystoreConfig);
		String keyStoreProviderResourcename = "KeystoreProviderResource";
		// This path is built the same way as in the identity method, but from the package of the
		// project name and "wday" alone, with no module segment.
		String keyStoreProResourceNamespace = new StringBuilder().append(project.getProject().getFullPath()).append("/Resources/")
				.append((Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/")))
				.append("/")
				.append(keyStoreProviderResourcename)
				.append(".")
				.append("keystoreProviderResource").toString();
		String sslClientResourcename = "SSLClientResource";
		String sslclientresourcenamespace = new StringBuilder().append(project.getProject().getFullPath()).append("/Resources/")
				.append((Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/")))
				.append("/")
				.append(sslClientResourcename)
				.append(".")
				.append("sslClientResource").toString();
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(cssp);
		namedResource.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
		// This dotted name, for example <package>.KeystoreProviderResource, is the value the SSL
		// client reference points at below.
		namedResource.setName(new StringBuilder(Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase())).append(".").append(keyStoreProviderResourcename).toString());
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(namedResource);


		final IFolder rootFolder = project.getFolder(new StringBuilder("/Resources/").append((Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/"))).toString());
		final IFile keystoreresFile = rootFolder.getFile(new StringBuilder(keyStoreProviderResourcename).append(".").append("keystoreProviderResource").toString());
		final IFile sslClientresFile = rootFolder.getFile(new StringBuilder(sslClientResourcename).append(".").append("sslClientResource").toString());
		Resource rs = null;
		// The same resource set serves both files, so both extensions are registered on it before
		// their resources are created.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("keystoreProviderResource", new JndiResourceFactoryImpl());
		rs = resourceSet.createResource(URI.createPlatformResourceURI(keyStoreProResourceNamespace, true));
		rs.getContents().add(namedResource);
		saveResource(rs);

        /*
         * Build ssl client shared resource
         */

        /*
         * 1.We need to create keyStore provider resource. 
         * 2.ssl provider resource need to reference a exist keystore provider resource.
         */

		NamedResource cssp1 = (NamedResource) cssp.eContainer();

		SSLClientConfiguration sslConfig = SslclientFactory.eINSTANCE.createSSLClientConfiguration();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sslClientResource", new JndiResourceFactoryImpl());
		NamedResource namedResource1 = JndiFactory.eINSTANCE.createNamedResource();
		namedResource1.setConfiguration(sslConfig);
		namedResource1.setType(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
		namedResource1.setName(new StringBuilder(Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase())).append(".").append(sslClientResourcename).toString());
		// rs is reused for the second file only after the keystore resource has already been
		// saved.
		rs = resourceSet.createResource(URI.createPlatformResourceURI(sslclientresourcenamespace, true));

		// With mutual authentication off, the SSL client presents no identity of its own; the
		// keystore is referenced only under the trust-store key.
		sslConfig.setEnableMutualAuthentication(false);
		//add reference
		NamedResourceReference keystoreReference = JndiFactory.eINSTANCE.createNamedResourceReference();
		keystoreReference.setKey(TRUST_STORE_SERVICE_PROVIDER_KEY);
		keystoreReference.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
		// The link is stored as a name only, so renaming the keystore resource without updating
		// this value leaves the reference pointing at nothing.
		keystoreReference.setValue(cssp1.getName());
		namedResource1.getReferences().add(keystoreReference);
		rs.getContents().add(namedResource1);
		saveResource(rs);
	}

	/**
	 * Writes HttpClientResource.httpClientResource into the shared wday folder. It uses the
	 * "commons" client version, binds host and port to WDAY/HTTP_CLIENT_HOST and
	 * WDAY/HTTP_CLIENT_PORT, and attaches a policy set and an identity set. The identity set names
	 * <package>.SSLClientResource, the same name the keystore and SSL method gives its SSL
	 * resource.
	 */
	public void generateHttpClientIntoProjectEx(String moduleName, EObject activityObject) {
		IProject project = null;
		// get project
		project = CustomBWProcessBuilder.INSTANCE.getCurrentProject(activityObject);
		String proPackage = (Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase()));
		final IFolder rootFolder = project.getFolder(new StringBuilder("/Resources/").append((proPackage.replaceAll("\\.", "/"))).toString());
		final IFile httpfile = rootFolder.getFile("HttpClientResource" + "." + "httpClientResource");

		String httpClientResourcename = "HttpClientResource"; //$NON-NLS-1$
		String httpFileName = new StringBuilder().append(project.getProject().getFullPath()).append("/Resources/").append(proPackage.replaceAll("\\.", "/")).append("/").append(httpClientResourcename).append(".").append("httpClientResource").toString();
		TcpClientConfiguration tcpClientConfiguration = TCPClientFactory.eINSTANCE.createTcpClientConfiguration();
		HttpClientConfiguration httpConfiguration = HttpClientFactory.eINSTANCE.createHttpClientConfiguration();
		// The host and port bindings are added to this TCP configuration, not to the HTTP
		// configuration itself.
		httpConfiguration.setTcpDetails(tcpClientConfiguration);
		httpConfiguration.setHttpClientVersion("commons");
		ResourceSet httpResourceSet = new ResourceSetImpl();
		httpResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpClientResource", new JndiResourceFactoryImpl());
		Resource httpResource = httpResourceSet.createResource(URI.createPlatformResourceURI(httpFileName, true));
		NamedResource httpnamedResource = JndiFactory.eINSTANCE.createNamedResource();
		httpnamedResource.setConfiguration(httpConfiguration);
		httpnamedResource.setType(HttpPaletteConstants.HTTP_CLIENT_QNAME);
		httpnamedResource.setName(new StringBuilder(proPackage).append(".").append("HttpClientResource").toString());
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(httpnamedResource);
		// If creating a binding throws, the trace is printed and the method goes on, so the file
		// can be saved without host or port bindings.
		try {
			SubstitutionBinding httpclientUrlBinder = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			httpclientUrlBinder.setPropName("WDAY/HTTP_CLIENT_HOST");
			httpclientUrlBinder.setTemplate("host");
			tcpClientConfiguration.getSubstitutionBindings().add(httpclientUrlBinder);

			SubstitutionBinding httpclientPsdBinder = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			httpclientPsdBinder.setPropName("WDAY/HTTP_CLIENT_PORT");
			httpclientPsdBinder.setTemplate("port");

			tcpClientConfiguration.getSubstitutionBindings().add(httpclientPsdBinder);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The named resource joins the resource before its policy and identity sets are attached;
		// because the save comes last, all of them reach the file.
		httpResource.getContents().add(httpnamedResource);
		// The policy is built by SCAIntentMigrationUtils for HttpClientResource and wrapped in a
		// set named HttpClientResourcePolicySet.
		PolicySet policySet = SCAIntentMigrationUtils.buildPolicySet("HttpClientResourcePolicySet", SCAIntentMigrationUtils.buildSSLPlusBasicAuthPolicy("HttpClientResource"));
		List<QName> policySetNames = new LinkedList<QName>();
		policySetNames.add(new QName(policySet.getName()));
		// The set is recorded twice: by QName here and as the PolicySet object further down.
		httpnamedResource.setPolicySets(policySetNames);

		//createSSL Client identity set
		List identityTypes = new LinkedList<>();
		// This must match the name given to the SSL client resource, <package>.SSLClientResource,
		// because the link is resolved only by name.
		identityTypes.add(SCAIntentMigrationUtils.buildSSLClientIdentity(new StringBuilder(Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase())).append(".").append("SSLClientResource").toString()));

		// The identity set is built with the HTTP client file's own workspace path.
		IdentitySet set = SCAIntentMigrationUtils.buildIdentitySet("HttpClientResource", httpFileName, identityTypes);
		httpnamedResource.getPolicySet().add(policySet);
		List<QName> identitySetNames = new LinkedList<QName>();

		identitySetNames.add(new QName(set.getName()));
		// As with the policy set, the identity set is stored both by name and as the object.
		httpnamedResource.setIdentitySets(identitySetNames);
		httpnamedResource.getIdentitySet().add(set);
		saveResource(httpResource);
	}

	/**
	 * retrieve module property value by name
	 * 
	 * @param propertyName
	 *            module property name
	 * @param activityObject
	 *            activity object
	 * @return module property value
	 */
	public String getModulePropertyValueByName(String propertyName, EObject activityObject) {
		// Scans the composite properties for a key that equals propertyName ignoring case, and
		// returns the first match's default value as a string. It returns null when no key matches
		// or the default is null. If two keys differ only by case, the map's iteration order
		// decides which one wins.
		String propertyValue = null;
		Map<String, ICompositeProperty> map = BWProcessHelper.INSTANCE.getCompositeProperties(activityObject);
		Set<String> keySet = map.keySet();
		String key = null;
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			key = iterator.next();
			if (key.equalsIgnoreCase(propertyName)) {
				Object defaultValue = map.get(key).getDefaultValue();
				// A null default gives the same null result as a missing property, so callers
				// cannot tell the two apart.
				if (defaultValue == null) {
					propertyValue = null;
					break;
				}
				propertyValue = defaultValue.toString();
				break;
			}
		}
		return propertyValue;
	}

	/**
	 * Saves with an XML declaration, indentation and UTF-8. An IOException is passed on as an
	 * unchecked exception, so callers can tell that the save failed.
	 */
	private void saveResource(Resource resource) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		try {
			resource.save(options);
		}
		catch (IOException e1) {
			throw new RuntimeException(e1);
		}
	}


	/**
	 * Deletes the three shared files from the wday folder, then IdentityProvider.userIdResource
	 * from the module folder, building both paths the way the generate methods do.
	 */
	public void deleteSharedResources(IProject project, String moduleName) {
		IFolder rootFolder = project.getFolder(new StringBuilder("/Resources/").append((Utils.getPackageFullName(project.getProject().getName(), "WDAY".toLowerCase()).replaceAll("\\.", "/"))).toString());
		// This early return also skips the module folder, so a leftover identity file stays in
		// place when the shared folder is missing.
		if (!rootFolder.exists()) {
			return;
		}
		String[] fileNames = new String[] { "HttpClientResource" + "." + "httpClientResource", "KeystoreProviderResource" + "." + "keystoreProviderResource",
				"SSLClientResource" + "." + "sslClientResource" };
		for (int i = 0; i < fileNames.length; i++) {
			IFile file = rootFolder.getFile(fileNames[i]);
			if (file.exists()) {
				try {
					// Passing true forces deletion even if the workspace is out of sync with the
					// file system; a CoreException is ignored and the loop moves on to the next
					// file.
					file.delete(true, null);
				}
				catch (CoreException ex) {

				}
			}
		}

		// Calling getProject() on an IProject returns the same project.
		project = project.getProject();
		// Lower-casing "WDAY." + moduleName gives the same package as the identity method, for
		// example "wday.hr" for module "Hr".
		String moduleNameWithWorkday = new StringBuilder().append("WDAY.").append(moduleName).toString();
		rootFolder = project.getFolder(new StringBuilder("/Resources/").append((Utils.getPackageFullName(project.getProject().getName(), moduleNameWithWorkday.toLowerCase()).replaceAll("\\.", "/"))).toString());
		if (!rootFolder.exists()) {
			return;
		}
		// Only the identity provider file lives in the per-module folder; the folder itself is
		// left in place.
		fileNames = new String[] { "IdentityProvider" + "." + "userIdResource" };
		for (int i = 0; i < fileNames.length; i++) {
			IFile file = rootFolder.getFile(fileNames[i]);
			if (file.exists()) {
				try {
					file.delete(true, null);
				}
				catch (CoreException ex) {

				}
			}
		}

	}

}
