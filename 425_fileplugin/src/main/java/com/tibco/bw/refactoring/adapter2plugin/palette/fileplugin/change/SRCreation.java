/*
 * Turns each adapter file-model file found under the project into a Files shared resource on disk.
 * writeResource stores the project and logger in fields, then walks the paths that
 * FilesMigrationHelper returns for the project location and the "adfilesmodel" tag. For each path
 * it builds a FilesConfiguration, lets FilesSRMigrationHelper fill its properties, saves it
 * through createFilesConfigResource, then hands it to createXSD. The private methods read those
 * fields, so the public writeResource must run first, and each call overwrites them. All resources
 * go into the shared editing-domain resource set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesSRMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.MigrationConstants;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * This class is used to create Files shared resource files
 * 
 *
 */

public class SRCreation implements SharedResourceMigrator{

	private ILogger logger = null;
	private IProject project = null;
	ArrayList<XiNode> delimitedFileRecords ;

	public void writeResource(IProject project, ILogger logger) {
		this.logger = logger;
		this.project = project;
		
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		IPath sourcepath = project.getLocation();
		List<Path> pathList =FilesMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(), "adfilesmodel");

		for (Path path : pathList) {
			File file = path.toFile();
			FilesConfiguration filesConfig = FilePluginFactory.eINSTANCE.createFilesConfiguration();
		

			// Every generated configuration starts in manual mode with uploading off, before the
			// helper applies properties specific to the file.
			filesConfig.setManualMode(true);
			filesConfig.setUploadMode(false);

			// A fresh random UID is made on each run, so repeated migrations of the same file give
			// different UIDs.
			filesConfig.setUid(UUID.randomUUID().toString());
			
			// The base name is the text before the first dot: "Orders.v2.adfilesmodel" gives
			// "Orders", and a name with no dot is kept whole.
			String resourceName = file.getName().split("\\.")[0];
			FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResource.message",
					new Object[] { resourceName + "." + "filesResource"});
			FilesSRMigrationHelper.setSharedResourceProperties(project, logger,
					filesConfig, resourceName);

			// The returned resource is not used; save errors are logged inside, so the loop goes
			// on to the XSD step and the next file.
			createFilesConfigResource(resourceSet, filesConfig, resourceName);

			FilesMigrationHelper.createXSD(project, filesConfig, file, logger, resourceSet);
		}
	}
	/**
	 * Creates Files shared resource
	 * @param resourceSet
	 * @param filesConfig
	 * @param resourceName
	 * @return the created resource, or null if no project is set
	 */
	private Resource createFilesConfigResource(ResourceSet resourceSet, FilesConfiguration filesConfig, String resourceName) {

			Resource filesRes = null;
			NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

			// With no project, nothing is created and null is returned; on the writeResource path
			// the field is already set from a project that was dereferenced earlier.
			if (project != null) {
				String projectName = project.getName();
				String projectPath = project.getLocation().toOSString();


				namedResource.setConfiguration(filesConfig);
				namedResource.setType(MigrationConstants.FILE_PLUGIN_QNAME);
				// The JNDI name is the lower-cased project name plus the base name, which keeps
				// its case: project "My.App" and "Orders" give "my.app.Orders".
				namedResource.setName(projectName.toLowerCase()+ "." + resourceName);

				// Create the NamedResourceDocument
				NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
				document.setNamedResource(namedResource);

				// register xml file loaders with resource set
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("filesResource", new JndiResourceFactoryImpl());

				// create the EMF resource for the Shared Resource
				String projectNamePackage =projectName;
				// Dots in the project name become folders, so "My.App" is saved as
				// <location>/Resources/my/app/Orders.filesResource.
				if(projectName.contains("."))
					projectNamePackage = projectName.replace(".", "/");
				URI resURI = URI.createFileURI(projectPath + "/"
						+ project.getFolder("Resources").getName() + "/" +projectNamePackage.toLowerCase()+ "/"
						+ resourceName + "." + "filesResource");
				filesRes = resourceSet.createResource(resURI);
				filesRes.getContents().add(document);
				writeResource(filesRes, logger);

				FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResourceComplete.message",
						new Object[] { resourceName + "." + "filesResource"});
			}
		return filesRes;
	}

	/**
	 * writes the resource
	 * @param resource
	 * @param logger
	 */
	private void writeResource(Resource resource, ILogger logger) {
			Map<Object,Object> saveOptions = new HashMap<Object,Object>();
			// The save options ask for an XML declaration, indented output, and UTF-8 for both the
			// XML and the XSD serializers.
			saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
			saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
			saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
			saveOptions.put(XSDResourceImpl.XSD_ENCODING, "UTF-8");
			try {
				resource.save(saveOptions);
			} catch (Exception e) {
				// Failures are reported with the exception message only and are not rethrown to
				// the caller.
				FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] {e.getMessage()});
			}
           
        }

}
