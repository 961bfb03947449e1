/*
 * Converts one JMS JNDI connection shared resource into a JNDI named-resource file next to its
 * source. The base class supplies the already-migrated check and uses the two getters.
 * migrateAndWriteResource builds a JNDIConnectionConfiguration with optional inline credentials
 * and wraps it in a NamedResource. It then writes that resource to disk. Afterwards it passes any
 * field holding a global-variable reference to setModuleProperty and writes the resource a second
 * time.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.jndi;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.xml.datamodel.XiNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class JNDIConnectionMigrator extends	AbstractIBw5xNamedSharedResourceTypeMigrator {
	
	/**
	 * Serves both as the output file suffix and as the key under which JndiResourceFactoryImpl is
	 * registered in the resource set.
	 */
	private  final String JNDI_FILE_NAME_EXTENSION="jndiConfigResource";
	private  final QName JNDI_RESOURCE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JNDIConnection");  

	

	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return JNDI_FILE_NAME_EXTENSION;
		
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return JNDI_RESOURCE_QNAME;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri,
			String displayName, String systemName, String qName,
			ConfigProps props, XiNode config) throws UnSupportedMigrationException {
		// Skip resources that were already migrated
		if(super.isBW6NamedSharedResourceMigrated(context, qName)){
			return;
		}
			//Migrate the shared resource
			ILogger logger=context.getLogger();
			logger.debug(new StringBuilder("Creating JNDI Shared Resource for URI").append(uri).toString());
			// The URI must contain "/", or substring(0, -1) throws; for example
			// "/p/Resources/Conn.x" gives "/p/Resources".
			String resPath=uri.substring(0,uri.lastIndexOf("/"));
			// Context factory, provider URL, user name and password by property index
			String ctxFactory =props.getPropertyValueAsString((byte) 11);
			String ctxUrl     =props.getPropertyValueAsString((byte) 12);
			String userName   =props.getPropertyValueAsString((byte) 13);
			String password   =props.getPropertyValueAsString((byte) 14);
			
			JNDIConnectionConfiguration jndiResource=JMSFactory.eINSTANCE.createJNDIConnectionConfiguration();
			jndiResource.setInitialContextFactory(ctxFactory);
			jndiResource.setProviderUrl(ctxUrl);
			// Credentials are created only when a user name is present, so a password with no user
			// name is not stored.
			if(userName!=null){
				InlineCredentials jndiCredentials=JndiFactory.eINSTANCE.createInlineCredentials();
				jndiCredentials.setUsername(userName);
				if(password!=null){
					jndiCredentials.setPassword(password);
				}
				jndiResource.setUserCredentials(jndiCredentials);
			}
			NamedResource jndiNamedResource=JndiFactory.eINSTANCE.createNamedResource();
			MigrationUtils.migrateSharedResourceDescription(jndiNamedResource, config);
			jndiNamedResource.setConfiguration(jndiResource);
			jndiNamedResource.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
			jndiNamedResource.setName(qName);
			
			// For example, resPath "/p/Resources" and systemName "Conn" give
			// "/p/Resources/Conn.jndiConfigResource".
			String jndiResourceURI=new StringBuilder(resPath).append("/").append(systemName).append(".").append(JNDI_FILE_NAME_EXTENSION).toString();
			NamedResourceDocument document=JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(jndiNamedResource);
			ResourceSet resourceSet = context.getResourceSet();
			// The factory must be registered before createResource, because EMF picks the resource
			// factory by file extension at creation time.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JNDI_FILE_NAME_EXTENSION, new JndiResourceFactoryImpl());
			Resource res = resourceSet.createResource(URI.createFileURI(jndiResourceURI));			
			res.getContents().add(jndiNamedResource);
			MigrationUtils.write(res);
			/**
			 * Handle the migrated shared resources, create module properties for them
			 */
			String bw6ResUri  =new StringBuilder(resPath).append("/").append(systemName).append(".").append(JNDI_FILE_NAME_EXTENSION).toString();
			// Assumes bw6ResUri starts with the target project directory; for example, dir "/ws/p"
			// and project name "Proj" turn "/ws/p/Resources/Conn.jndiConfigResource" into
			// "/Proj/Resources/Conn.jndiConfigResource".
			String projectRelPath="/"+new StringBuilder(NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName())).append(bw6ResUri.substring(context.getTargetProjectDir().length())).toString();
			// Each of the four raw values is checked separately, and only those that pass
			// isGlobalVariableReference go to setModuleProperty with the model feature they were
			// stored under.
			if(MigrationUtils.isGlobalVariableReference(ctxFactory)){
				MigrationUtils.setModuleProperty(context,jndiResource, JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_InitialContextFactory(), projectRelPath, jndiNamedResource, ctxFactory);				
			}
			
			if(MigrationUtils.isGlobalVariableReference(ctxUrl)){
				MigrationUtils.setModuleProperty(context,jndiResource, JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_ProviderUrl(), projectRelPath, jndiNamedResource, ctxUrl);				
			}
			
			// The user name and password are attached to the credentials object rather than to
			// jndiResource, because that is where setUserCredentials placed them.
			if(MigrationUtils.isGlobalVariableReference(userName)){
				MigrationUtils.setModuleProperty(context,jndiResource.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Username(), projectRelPath, jndiNamedResource, userName);
			}
			
			if(MigrationUtils.isGlobalVariableReference(password)){
				MigrationUtils.setModuleProperty(context,jndiResource.getUserCredentials(), JndiPackage.eINSTANCE.getInlineCredentials_Password(), projectRelPath, jndiNamedResource, password);				
			}
			// The second write comes after the setModuleProperty calls so the file reflects
			// whatever they changed on the model; it goes through the named resource's own
			// eResource.
			MigrationUtils.write(jndiNamedResource.eResource());
		
	}

}
