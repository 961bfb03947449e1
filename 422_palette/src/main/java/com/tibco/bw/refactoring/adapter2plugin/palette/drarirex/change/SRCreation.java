/*
 * Creates a DrariRex shared resource file for each model file that
 * DrariRexMigrationHelper.getEntitiesfromLocation finds under the project location for the
 * "adpsft8model" extension argument. For each file, a configuration gets a fresh UID and has its
 * properties filled by DrariRexSRMigrationHelper. It is then wrapped in a NamedResource inside a
 * NamedResourceDocument. The document is saved as XML under the project's Resources folder through
 * the editing domain's shared resource set. Save failures are logged, not thrown, so the loop goes
 * on to the next model file.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.change;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SharedResourceMigrator;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexSRMigrationHelper;
import com.tibco.bw.sharedresource.drarirex.model.helper.DrariRexConstants;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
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
 * Generate Named/Shared Resources and write them to the file system.
 *
 */

public class SRCreation implements SharedResourceMigrator {

    /**
     * Constructs a Shared Resource element for each adapter model file found in
     * the project and writes the resource to file system.
     *
     * @param project
     *            Represents the instance of {@link IProject} object which contains
     *            information of Adapter Migration project artifacts
     */
		public void writeResource(IProject project, ILogger logger) {

			// All resources created in this run are added to this one editing-domain resource set
			// rather than to a private one.
			ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();

				IPath sourcepath = project.getLocation();
				List <Path> modelPathList = DrariRexMigrationHelper.getEntitiesfromLocation(sourcepath.toOSString(),
						"adpsft8model");
				for(Path path: modelPathList)
				{
					// Null entries in the returned list are skipped without logging.
					if(path != null){
					File adpsft8modelFile = path.toFile();
					// Only the text before the first dot is kept: "Orders.v2.adpsft8model" gives
					// "Orders".
					String resourceName = adpsft8modelFile.getName().split("\\.")[0];
					DrariRexMigrationHelper.logMsg(logger,"INFO","migration.subtask.createSharedResource.message", new Object[] { resourceName + "." + "drariRexResource" });
					createDrariRexConfiguration(project, resourceSet, adpsft8modelFile, resourceName, logger);
					// The completion message is logged even when saving failed, because the save
					// error is caught and logged inside writeResource.
					DrariRexMigrationHelper.logMsg(logger,"INFO","migration.subtask.createSharedResourceComplete.message", new Object[] { resourceName + "." + "drariRexResource" });
				}
				}
			}

		private void createDrariRexConfiguration(IProject project, ResourceSet resourceSet, File ADPSFT8SRFile, String resource,
				ILogger logger) {

			// A null project produces no resource and no log message.
			if (project != null) {

				String projectName = project.getName();
				String projectPath = project.getLocation().toOSString();
				DrariRexConfiguration drariRexConfiguration = DrariRexFactory.eINSTANCE
						.createDrariRexConfiguration();
				// A random UID is generated, so each run gives the configuration a different uid.
				drariRexConfiguration.setUid(UUID.randomUUID().toString());

				DrariRexSRMigrationHelper.setSharedResourceProperties(project, drariRexConfiguration, ADPSFT8SRFile,
						resource, logger);

				NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
				namedResource.setConfiguration(drariRexConfiguration);
				namedResource.setType(DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME);
				// The project name is lower-cased but the resource name keeps its case: project
				// "My.App" with resource "Orders" gives "my.app.Orders".
				namedResource.setName(projectName.toLowerCase() + "." + resource);

				NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
				document.setNamedResource(namedResource);

				Map<String, Object> resourceFactoryMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
				// The factory must be registered before createResource below. Otherwise the
				// ".drariRexResource" extension would not be handled by the JNDI resource
				// factory.
				resourceFactoryMap.put("drariRexResource", new JndiResourceFactoryImpl());

				String projectNamePackage = (projectName.contains(".")) ? projectName.replace(".", "/") : projectName;
				// Resulting file: <project location>/Resources/my/app/Orders.drariRexResource.
				URI resURI = URI.createFileURI(projectPath + '/' + project.getFolder("Resources").getName() + '/'
						+ projectNamePackage.toLowerCase() + '/' + resource + "." + "drariRexResource");
				// The resource is created through the factory registered above for the
				// ".drariRexResource" extension.
				Resource drariRexRes = resourceSet.createResource(resURI);
				drariRexRes.getContents().add(document);
				writeResource(drariRexRes, logger);
			}
		}

		/**
		 * Saves with an XML declaration, formatted output and UTF-8 encoding for both the XML and
		 * XSD encoding options.
		 */
		private void writeResource(Resource resource, ILogger logger) {
			Map<Object, Object> saveOptions = new HashMap<Object, Object>();
			saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
			saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
			saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
			saveOptions.put(XSDResourceImpl.XSD_ENCODING, "UTF-8");

			try {
				resource.save(saveOptions);
			} catch (Exception e) {
				// Any exception from save is reported at ERROR level and swallowed, so the caller
				// cannot tell that the file was not written.
				DrariRexMigrationHelper.logMsg(logger,"ERROR","migration.subtask.exception", new Object[] { e.getMessage() });
			}
		}

}
