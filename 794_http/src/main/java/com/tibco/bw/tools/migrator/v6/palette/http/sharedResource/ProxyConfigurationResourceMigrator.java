/*
 * Converts one BW5 HTTP proxy shared resource into a BW6 NamedResource that holds an
 * HttpProxyConfiguration, saved as a .httpProxyResource file in the same folder as the source.
 * migrateAndWriteResource sets the host and a literal port, and attaches an identity set built
 * from an identity path property. Proxy authentication is added only when a nested identity
 * ConfigProps can be read. writeHttpConnectionResource places the NamedResource in an EMF Resource
 * of the context's ResourceSet and saves it. Global variable references for host or port are then
 * linked as module properties, and the same Resource is saved again.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SCAIntentMigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.httpproxy.model.helper.ProxyConfigurationResourceConstants;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyFactory;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.xml.datamodel.XiNode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ProxyConfigurationResourceMigrator extends AbstractIBw5xNamedSharedResourceTypeMigrator {
	
	 /**
	  * This value serves both as the file suffix and as the ResourceSet extension key, so the
	  * factory registered for it is the one used for the created URI.
	  */
	 private final String HTTP_PROXY_SHAREDRESOURCE_FILE_EXTENSION = "httpProxyResource";
	
	 /**
	  * This is the QName reported as the shared resource type. The NamedResource itself is typed
	  * from ProxyConfigurationResourceConstants.
	  */
	 private final QName HTTP_PROXY_SHAREDRESOURCE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy",
																	  "ProxyConfiguration");
	
	
	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return HTTP_PROXY_SHAREDRESOURCE_FILE_EXTENSION;
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return HTTP_PROXY_SHAREDRESOURCE_QNAME;
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String uri, String displayName, String systemName, String qName,
			ConfigProps configProps, XiNode sharedResource)
			throws UnSupportedMigrationException {
		
		// When the superclass already reports this QName as migrated, the method returns without
		// building or writing anything.
		if (super.isBW6NamedSharedResourceMigrated(migrationContext, qName)) {
			return;
		}
		HttpProxyConfiguration httpProxyConfiguration = HttpProxyFactory.eINSTANCE.createHttpProxyConfiguration();
		String  hostName = configProps.getPropertyValueAsString((byte) 11);
		// The host is stored as given, even when it is a global variable reference; in that case
		// it is also bound as a module property after the first save.
		httpProxyConfiguration.setProxyHost(hostName);
		
		String portNumber = configProps.getPropertyValueAsString((byte) 12);
		// A literal port is parsed, and non-numeric text throws NumberFormatException. A null port
		// or blank port leaves the proxy port unset.
		if (!MigrationUtils.isGlobalVariableReference(portNumber)) {
			int portNumberInt = 0;
			if (portNumber != null && !portNumber.trim().isEmpty()) {
				portNumberInt = Integer.parseInt(portNumber);
				httpProxyConfiguration.setProxyPort(portNumberInt);
			} 
		}
		ConfigProps proxyIdentityConfigProps = null;
		// If reading nested ConfigProps fails, the exception is swallowed and the value stays
		// null. No ProxyAuthentication is created, but the identity set below is still built.
		try{
			proxyIdentityConfigProps = configProps
					.getPropertyValueAsConfigProps((byte) 13);
		}catch(Exception e){
			
		}
			// The same property, read as a string, gives the identity path used to build the user
			// identity reference.
			String identity = configProps.getPropertyValueAsString((byte) 13);
			identity = NCNameUtils.makeFilePathNCNameCompliant(identity);
			// replace drops every ".id" occurrence, not just a suffix, and then one leading slash
			// is removed. For example, "/Identities/ProxyUser.id" becomes "Identities/ProxyUser"
			// if the NCName step leaves it unchanged.
			identity = identity.replace(".id", "");
			if (identity.startsWith("/"))
				identity = identity.substring(1);
			List<IdentityReferenceType> identityTypes = new LinkedList<IdentityReferenceType>();
			identityTypes.add(SCAIntentMigrationUtils.buildUserIdentity(identity));
			
			IdentitySet identitySet = SCAIntentMigrationUtils.buildIdentitySet(
					"HttpClientIdentitySet", "namedResource", identityTypes);

			if (proxyIdentityConfigProps != null) {
				ProxyAuthentication proxyAuthentication = HttpProxyFactory.eINSTANCE
						.createProxyAuthentication();
				// The authentication type comes from the outer properties, while the username and
				// password come from the nested identity properties.
				String authType = configProps.getPropertyValueAsString((byte) 14);
				proxyAuthentication.setProxyAuthenticationType(ProxyAuthenticationType.get(authType));

				String username = proxyIdentityConfigProps
						.getPropertyValueAsString((byte) 17);
				proxyAuthentication.setIdentityUsername(username);
				String password = proxyIdentityConfigProps
						.getPropertyValueAsString((byte) 18);
				proxyAuthentication.setIdentityPassword(password);
				
				httpProxyConfiguration.setProxyAuthentication(proxyAuthentication);
			}
			String resPath = uri.substring(0, uri.lastIndexOf("/"));
			// The uri must contain a slash, and the resource path must start with the target
			// project directory. For example, uri "/w/p/Res/Proxy.sharedhttp", systemName "Proxy",
			// target dir "/w/p" and project "p" give "/w/p/Res/Proxy.httpProxyResource", whose
			// relative path is "/p/Res/Proxy.httpProxyResource".
			String bw6ResUri = resPath + "/" + systemName + "."
					+ HTTP_PROXY_SHAREDRESOURCE_FILE_EXTENSION;
			// project-relative path of the resource, used for module properties
			String resRelPath = "/"
					+ NCNameUtils.makeNCNameCompliant(migrationContext
							.getRepoAgent().getProjectName())
					+ bw6ResUri.substring(migrationContext.getTargetProjectDir()
							.length());
			
			// now build the NamedResource
			NamedResource namedResource = JndiFactory.eINSTANCE
					.createNamedResource();
			MigrationUtils.migrateSharedResourceDescriptionFromConfig(
					namedResource, sharedResource);
			namedResource.setConfiguration(httpProxyConfiguration);
			namedResource.setType(ProxyConfigurationResourceConstants.PROXY_CONFIGURATION_QNAME);
			namedResource.setName(qName);
			// The identity set is attached whether or not proxy authentication was created.
			namedResource.getIdentitySet().add(identitySet);

			// Saving first attaches namedResource to a Resource, so the module properties added
			// below are persisted by the final save of namedResource.eResource().
			writeHttpConnectionResource(migrationContext, namedResource,
					bw6ResUri, qName);
		
				
			if (MigrationUtils.isGlobalVariableReference(hostName)) {
				MigrationUtils.setModuleProperty(migrationContext, httpProxyConfiguration,
					HttpProxyPackage.eINSTANCE.getHttpProxyConfiguration_ProxyHost(), resRelPath,
					namedResource, hostName);
			} 

			// Only a reference is bound here, since a literal port was already parsed and set
			// above.
			if (MigrationUtils.isGlobalVariableReference(portNumber)) {
				MigrationUtils.setModuleProperty(migrationContext, httpProxyConfiguration,
					HttpProxyPackage.eINSTANCE.getHttpProxyConfiguration_ProxyPort(), resRelPath,
					namedResource, portNumber);
			}  
					

		//Write out the file
		MigrationUtils.write(namedResource.eResource());
	}

	private void writeHttpConnectionResource(IMigrationContext context,
			NamedResource namedResource, String bw6ResUri , String qName) {

		NamedResourceDocument namedResourcedocument = JndiFactory.eINSTANCE.createNamedResourceDocument();
		namedResourcedocument.setNamedResource(namedResource);
		ResourceSet resourceSet = context.getResourceSet();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(HTTP_PROXY_SHAREDRESOURCE_FILE_EXTENSION,
						new JndiResourceFactoryImpl());
		// The Resource is created through the JndiResourceFactoryImpl registered just above for
		// this extension.
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		res.getContents().add(namedResource);
		MigrationUtils.write(res);
	}

}
