/*
 * Turns a BW5 EJB connection shared resource into a BW6 EJBConnectionResource wrapped in a
 * NamedResource, and saves it as a ".ejbResource" file in the folder of the source resource.
 * migrateAndWriteResource builds the objects and derives the target paths. writeSharedResource
 * places the NamedResource in a new EMF Resource and saves it once. setAttrsValue then copies each
 * BW5 setting across, and a final save stores those values. A setting that holds a global variable
 * reference is stored as a module property rather than set as a literal value.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBFactory;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.ejb.model.helper.EJBConstants;
import com.tibco.bw.tools.migrator.v6.palette.ejb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.ejb.sharedresource.configprops.EJBConnectionResourceConfigProps;
import com.tibco.xml.datamodel.XiNode;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EJBConnectionResourceResourceTypeMigrator implements IBw5xSharedResourceTypeMigrator, EJBConnectionResourceConfigProps {

	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName, String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		
		String logMsg = Messages.getString("SharedResourceMigrator.EJBConnectionResourceResource.migration.task.createEJBConnectionResource.message");
		logger.info(logMsg);
		
		EJBConnectionResource ejbconnectionresource = EJBFactory.eINSTANCE.createEJBConnectionResource();
		
		// For a uri of "/w/P/Res/Conn.sharedejb" and systemName "Conn", resPath is "/w/P/Res" and
		// bw6ResUri is "/w/P/Res/Conn.ejbResource". A uri with no "/" makes lastIndexOf return -1,
		// and substring then throws.
		String resPath = uri.substring(0, uri.lastIndexOf("/"));
		String bw6ResUri = new StringBuilder(resPath)
							.append("/").append(systemName).append(".").append("ejbResource").toString();
		// Cuts exactly getTargetProjectDir().length() characters from the front and puts "/" plus
		// the project name in their place. With target dir "/w/P" and project "P", the result is
		// "/P/Res/Conn.ejbResource".
		String projectRelPath = new StringBuilder().append("/").append(context.getRepoAgent().getProjectName()).append(bw6ResUri.substring(context.getTargetProjectDir().length())).toString();
		
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		namedResource.setConfiguration(ejbconnectionresource);
		namedResource.setType(EJBConstants.EJB_QNAME);
		namedResource.setName(qName);
		
		// This must run before setAttrsValue and the final write: it is the step that adds
		// namedResource to a Resource, and until then eResource() on it returns null.
		writeSharedResource(context, ejbconnectionresource, namedResource, bw6ResUri, qName);
		// The project-relative path goes into the parameter named bw6ResUri, so module properties
		// are recorded against that path rather than the file path.
		setAttrsValue(context, ejbconnectionresource, configProps, projectRelPath, namedResource);
		// A second save, so the attributes and references added after the first save are persisted
		// as well.
		MigrationUtils.write(namedResource.eResource());
	}

	/**
	 * Copies every EJB connection setting from configProps onto the model. When shared JNDI is on,
	 * it also adds a NamedResourceReference to the JNDI configuration.
	 */
	private void setAttrsValue(IMigrationContext context, EJBConnectionResource ejbconnectionresource, ConfigProps configProps, String bw6ResUri, NamedResource namedResource) {
		// parseBoolean gives false for null, for a global variable reference, or for any text
		// other than "true" in any letter case, so in those cases no JNDI reference is added.
		boolean useSharedJndi = Boolean.parseBoolean(configProps.getPropertyValueAsString(USESHAREDJNDICONFIG));
		String jndiResourceName = new StringBuilder().append(EJBPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME.toString()).append("JNDI").toString();
		if(useSharedJndi){
			String jndiConnRef = configProps.getPropertyValueAsString(JNDISHAREDCONFIGURATION);

			// turn the BW5 resource path into a dotted NCName reference
			jndiConnRef = jndiConnRef.replaceAll("/", ".");
			// Traced for "/Shared/My Jndi.sharedjndiconfig": the slashes become dots, the space
			// becomes "-", the leading dot is removed and the suffix is dropped, which leaves
			// "Shared.My-Jndi" before makeNCName.
			jndiConnRef = jndiConnRef.replaceAll(" ", "-");
			if(jndiConnRef.startsWith(".")){
				jndiConnRef = jndiConnRef.substring(1);
			}
			if(jndiConnRef.endsWith(".sharedjndiconfig")){
				// replaceAll takes a regex, so every match of this pattern anywhere in the string
				// is removed, not only the suffix that was just checked.
				jndiConnRef = jndiConnRef.replaceAll(".sharedjndiconfig", "");
			}
			jndiResourceName = NCNameUtils.makeNCName(jndiConnRef);
			
			// The reference links the key "jndiConnectionJNDIName" to the JNDI connection
			// configuration type and the derived resource name.
			NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
			ref.setKey("jndiConnectionJNDIName");
			ref.setType(EJBPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
			ref.setValue(jndiResourceName);
			
			namedResource.getReferences().add(ref);
		}
		// Each block from here on follows one pattern: a global variable reference becomes a
		// module property through setModuleProperty, and any other value is set directly. For the
		// integer fields, parseInt throws NumberFormatException on null, empty or non-numeric
		// text.
		String maxConnection = configProps.getPropertyValueAsString(MAXCONNECTION);
		if (MigrationUtils.isGlobalVariableReference(maxConnection)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_MaxConnection(), bw6ResUri, namedResource, maxConnection);
		} else {
			ejbconnectionresource.setMaxConnection(Integer.parseInt(maxConnection));
		}
		
		String connRetries = configProps.getPropertyValueAsString(CONNRETRIES);
		if (MigrationUtils.isGlobalVariableReference(connRetries)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_ConnRetries(), bw6ResUri, namedResource, connRetries);
		} else {
			ejbconnectionresource.setConnRetries(Integer.parseInt(connRetries));
		}
		
		String username = configProps.getPropertyValueAsString(USERNAME);
		if (MigrationUtils.isGlobalVariableReference(username)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_Username(), bw6ResUri, namedResource, username);
		} else {
			ejbconnectionresource.setUsername(username);
		}
		
		String testConnection = configProps.getPropertyValueAsString(TESTCONNECTION);
		if (MigrationUtils.isGlobalVariableReference(testConnection)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_TestConnection(), bw6ResUri, namedResource, testConnection);
		} else {
			ejbconnectionresource.setTestConnection(testConnection);
		}
		
		String contextFactory = configProps.getPropertyValueAsString(CONTEXTFACTORY);
		if (MigrationUtils.isGlobalVariableReference(contextFactory)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_ContextFactory(), bw6ResUri, namedResource, contextFactory);
		} else {
			ejbconnectionresource.setContextFactory(contextFactory);
		}
		
		String password = configProps.getPropertyValueAsString(PASSWORD);
		if (MigrationUtils.isGlobalVariableReference(password)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_Password(), bw6ResUri, namedResource, password);
		} else {
			ejbconnectionresource.setPassword(password);
		}
		
		String contexturl = configProps.getPropertyValueAsString(CONTEXTURL);
		if (MigrationUtils.isGlobalVariableReference(contexturl)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_Contexturl(), bw6ResUri, namedResource, contexturl);
		} else {
			ejbconnectionresource.setContexturl(contexturl);
		}
		
		// The same USESHAREDJNDICONFIG value is read again. Here a global variable reference is
		// kept as a module property, whereas at the start of the method it simply counted as
		// false.
		String useJNDI = configProps.getPropertyValueAsString(USESHAREDJNDICONFIG);
		if (MigrationUtils.isGlobalVariableReference(useJNDI)) {
			MigrationUtils.setModuleProperty(context, ejbconnectionresource, EJBPackage.eINSTANCE.getEJBConnectionResource_UseJNDI(), bw6ResUri, namedResource, useJNDI);
		} else {
			ejbconnectionresource.setUseJNDI(Boolean.parseBoolean(useJNDI));
		}

	}
	/**
	 * Registers JndiResourceFactoryImpl for the "ejbResource" extension on the context's
	 * ResourceSet, so that createResource uses it. put replaces any earlier entry, so calling this
	 * again for each resource does no harm.
	 */
	private void writeSharedResource(IMigrationContext context, EJBConnectionResource ejbconnectionresource, NamedResource namedResource, String bw6ResUri, String qName) {
		ILogger logger = context.getLogger();
		
		String logMsg = Messages.getString("SharedResourceMigrator.EJBConnectionResourceResource.migration.subtask.createEJBConnectionResource.message");
		logger.info(logMsg);
		
		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);
		
		ResourceSet resourceSet = context.getResourceSet();
		
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ejbResource", new JndiResourceFactoryImpl());

		// createFileURI reads bw6ResUri as a filesystem path, which is why the absolute path is
		// passed here and not the project-relative one.
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		res.getContents().add(namedResource);
		
		MigrationUtils.write(res);
	}
}
