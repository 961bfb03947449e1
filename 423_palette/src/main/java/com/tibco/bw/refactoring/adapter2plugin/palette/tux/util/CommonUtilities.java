/*
 * Helpers shared by the Tuxedo migration steps. Four readers build the path of adapter2plugin.json
 * at the project root and ask TuxJSONConfigurationReader for one section each. A file-tree search
 * finds files by extension, and two builders create EMF models and files. createSchemaResource
 * wraps an empty TuxSchema in a named-resource document and saves it through writeResource.
 * prepareAndCreateXSD checks two header files, runs HeaderFileParserV2 on them, then looks up the
 * XSD names under Schemas/Tuxedo and stores them on a RequestResponse. Failed saves and failed
 * file checks go to TuxMigrationHelper.logMsg or end the method early, and generatePropertyName
 * turns a %%-wrapped reference into a property name.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.util;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.json.TuxJSONConfigurationReader;
import com.tibco.bw.sharedresource.tuxschema.design.sections.HeaderFileParserV2;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

/*
*  Utility class for Tuxedo Migration related activities.
*/
public class CommonUtilities {

	// Read all the values from Json file for shared resource
	protected Map<String, String> readValuesFromJOSNForSR(IProject currentProject, ILogger logger) {
		// The configuration file is expected at the project root: a project at /ws/App reads
		// /ws/App/adapter2plugin.json, and the reader is asked for the tuxedoConnection section.
		String inArchiveLocation = currentProject.getLocation().toString().concat("/adapter2plugin.json");
		return TuxJSONConfigurationReader.getTuxedoSharedResourceFromJSON(inArchiveLocation, logger, "tuxedoConnection");
	}

	// Read all the values from Json file for activity
	protected Map<String, String> readValuesFromJOSNForActivity(IProject currentProject, ILogger logger) {
		String inArchiveLocation = currentProject.getLocation().toString().concat("/adapter2plugin.json");
		// Same file as the shared-resource reader, but the InvokeOracleTuxedoService section is
		// requested.
		return TuxJSONConfigurationReader.getActivityValuesFromJSON(inArchiveLocation, logger,
				"InvokeOracleTuxedoService");
	}

	/**
	 * Read the header file path from json files
	 * 
	 * @param currentProject
	 * @param logger
	 */

	protected Map<String, String> readHeaderPathValuesFromJOSN(IProject currentProject, ILogger logger) {
		String inArchiveLocation = currentProject.getLocation().toString().concat("/adapter2plugin.json");
		// Uses the tuxedoPluginHeaderFilesPath key; this reader takes the key before the logger,
		// unlike the other three readers.
		return TuxJSONConfigurationReader.getPluginHeaderPathFromJSON(inArchiveLocation, "tuxedoPluginHeaderFilesPath", logger);
	}


	/**
	 * Read the header file values of a service from json files
	 * 
	 * @param currentProject
	 * @param logger
	 * @param adpConfigName
	 * @param serviceName
	 */

	protected Map<String, String> readHeaderFilesValuesFromJOSN(IProject currentProject, ILogger logger, String adpConfigName, String serviceName) {
		String inArchiveLocation = currentProject.getLocation().toString().concat("/adapter2plugin.json");
		// The lookup is narrowed by both the adapter configuration name and the service name, so
		// the map belongs to one service of one configuration.
		return TuxJSONConfigurationReader.getHeaderFileValuesFromJSON(inArchiveLocation, logger, adpConfigName, serviceName);
	}

	
	// Save the resource to disk
	protected void writeResource(Resource resource, ILogger logger) {
		final String encoding = "UTF-8";
		final Map<Object, Object> options = new HashMap<Object, Object>();
		// The options ask for an XML declaration, indented output and UTF-8; XSD_ENCODING sets the
		// same encoding for resources saved through XSDResourceImpl.
		options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		options.put(XMLResource.OPTION_ENCODING, encoding);
		options.put(XSDResourceImpl.XSD_ENCODING, encoding);
		try {
			resource.save(options);
		} catch (Exception e) {
			// A failed save is not rethrown: only the exception message reaches logMsg at ERROR
			// level, so callers cannot tell whether the file was written.
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.ERROR, ITuxLoggersConstants.LOG_EXCEPTION, new Object[] {e.getMessage()});
		}
	}

	// Returns the first schema resource file found in the project, or null if there is none
	protected Path isSchemaResourcePresent(IProject currentProject) {
		String targetPath = currentProject.getLocation().toOSString();
		// Searches the whole project tree for files with the schema resource extension. When
		// several exist, the first in walk order is returned, and that order is set by the file
		// system.
		List<Path> bw6SchemaResourceList = getEntitiesfromLocation(targetPath, "tuxschemaResource");
		if (bw6SchemaResourceList.size() == 0) {
			return null;
		} else {
			return bw6SchemaResourceList.get(0);
		}

	}

	// Collects all files below the given directory having the given extension
	public static List<Path> getEntitiesfromLocation(String dirName, final String fileExtensions) {
		// This same list is returned on every path, so a null or missing directory gives an empty
		// list rather than null.
		final List<Path> list = new ArrayList<Path>();
		if (dirName == null || !new File(dirName).exists()) {
			return list;
		}
		try {
			// Every callback returns CONTINUE, so the walk enters all directories and passes over
			// unreadable entries through visitFileFailed instead of stopping.
			Files.walkFileTree(Paths.get(dirName), new FileVisitor<Object>() {
				@Override
				public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {
					return FileVisitResult.CONTINUE;
				}

				@SuppressWarnings("restriction")
				@Override
				public FileVisitResult visitFile(Object path, BasicFileAttributes attrs) throws IOException {
					// Results are Eclipse runtime Path objects, not java.nio paths, built from the
					// string form of the visited path.
					Path f = new Path(path.toString());
					// The match ignores case, so with tuxschemaResource a file ending in
					// .TUXSCHEMARESOURCE is also collected; directories are not passed to
					// visitFile and are never added.
					if (FileUtils.getExtension(f.toString()).equalsIgnoreCase(fileExtensions)) {
						list.add(f);
						return FileVisitResult.CONTINUE;
					}
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFileFailed(Object file, IOException exc) throws IOException {
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Object dir, IOException exc) throws IOException {
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (Exception e) {

		}
		// An exception from the walk is caught above without a log call, and the files collected
		// before it are returned.
		return list;
	}

	/**
	 * 
	 * @param rSet
	 * @param curProject
	 * @param logger
	 */
	protected void createSchemaResource(ResourceSet rSet, IProject curProject, ILogger logger){
		Resource appRootTaskResource = null;
		// With a null project the method does nothing, and no resource is created or saved.
		if(curProject!=null){
			String currentProjName = curProject.getName();
			String targetPathString = curProject.getLocation().toOSString();	

			//Create resource model
			TuxSchema tuxSchema = TuxschemaFactory.eINSTANCE.createTuxSchema();
			// Create shared resource model
			NamedResource namedTuxConnResource = JndiFactory.eINSTANCE.createNamedResource();
			// The empty TuxSchema becomes the configuration of the named resource, typed by
			// TUXEDO_SCHEMA_RESOURCE_QNAME. For example, project OrderApp gives the name
			// orderapp.TuxSchemaResource.
			namedTuxConnResource.setConfiguration(tuxSchema);
			namedTuxConnResource.setType(ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_QNAME);
			namedTuxConnResource.setName(currentProjName.toLowerCase() + ITuxMigrationConstants.DOT + ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_NAME);

			NamedResourceDocument newJDBCResourceDocument = JndiFactory.eINSTANCE.createNamedResourceDocument();
			newJDBCResourceDocument.setNamedResource(namedTuxConnResource);

			// The factory for the tuxschemaResource extension must be registered before
			// createResource, so that the resource set builds the new resource with
			// JndiResourceFactoryImpl. The registration stays on rSet afterwards.
			rSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_EXTENSION,	new JndiResourceFactoryImpl());
			// A project OrderApp at /ws/OrderApp yields
			// /ws/OrderApp/Resources/orderapp/TuxSchemaResource.tuxschemaResource. The Resources
			// segment comes from the folder handle's name, and the project name is lower-cased
			// here as in the resource name.
			String TUXEDO_CONN_URI = targetPathString + ITuxMigrationConstants.FWD_SLASH + curProject.getFolder(ITuxMigrationConstants.RESOURCES_FOLDER).getName() + ITuxMigrationConstants.FWD_SLASH + currentProjName.toLowerCase() + ITuxMigrationConstants.FWD_SLASH + ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_NAME + ITuxMigrationConstants.DOT + ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_EXTENSION;
			URI tuxconnuri = URI.createFileURI(TUXEDO_CONN_URI);
			appRootTaskResource = rSet.createResource(tuxconnuri);
			appRootTaskResource.getContents().add(newJDBCResourceDocument);


			// The document is added as the resource's only root before saving, and any save error
			// ends in the log call inside writeResource.
			writeResource(appRootTaskResource, logger);
		}
	}
	
	
	/**
	 * The first file is the request header and the second the reply header. Both must exist as
	 * regular files before anything is generated, and if either fails validateFile the method
	 * returns without touching reqres.
	 */
	protected void prepareAndCreateXSD(final RequestResponse reqres,String inFileName, String outFileName, IProject curProject, ILogger logger){
		if(inFileName == null){
			// A null name becomes the empty string so that new File does not throw;
			// File("").isFile() is false, so the check below rejects it.
			inFileName = ITuxMigrationConstants.EMPTY_STRING;
		}
		final File inheaderFile = new File(inFileName);
		if (!validateFile(logger, inheaderFile)) {
			return;
		}
		
		if(outFileName == null){
			outFileName = ITuxMigrationConstants.EMPTY_STRING;
		}
		
		final File outHeaderFile = new File(outFileName);
		if (!validateFile(logger, outHeaderFile)) {
			return;
		}
		
		// create the xsd file
		HeaderFileParserV2.INSTANCE.parse(curProject,inheaderFile,outHeaderFile,null, true);

		String inputXSD = getXSDFileName(inheaderFile, true, curProject, logger);
		String outputXSD = getXSDFileName(outHeaderFile, false, curProject, logger);
		
		//Set the input File to the activity binding.
		if (TuxMigrationHelper.isValidString(inputXSD)) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.XSD_FILE_ASSIGNED_TO_ACTIVITY, new Object[] {ITuxMigrationConstants.INPUT, inputXSD});
			reqres.setInputSchema(inputXSD);
		}
		//Set the output File to the activity binding.
		if (TuxMigrationHelper.isValidString(outputXSD)) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.XSD_FILE_ASSIGNED_TO_ACTIVITY, new Object[] {ITuxMigrationConstants.OUTPUT, outputXSD});
			reqres.setOutputSchema(outputXSD);
		}
	}
	
	/**
	 * True only for an existing regular file; directories and the empty path fail, and each
	 * failure is logged at INFO with the file as the only message argument.
	 */
	private boolean validateFile(ILogger logger,  File inheaderFile) {
		if (!inheaderFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.INVALID_HEADER_FILE,new Object[] {inheaderFile});
			return false;
		}
		
		return true;
		
	}
	
    private String getXSDFileName(final File headerFile,final boolean isInput, final IProject curProject,ILogger logger) {
        
        if (isInput) {
            // VALID_HEADER_FILE is logged before the file is checked, with the file and a
            // lower-case input or output as its two arguments.
            TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.VALID_HEADER_FILE,new Object[] {headerFile, ITuxMigrationConstants.INPUT.toLowerCase()});
        } else {
        	TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.VALID_HEADER_FILE,new Object[] {headerFile, ITuxMigrationConstants.OUTPUT.toLowerCase()});
        }
        if (!headerFile.isFile()) {
        	TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.INVALID_HEADER_FILE,new Object[] {headerFile});
            return ITuxMigrationConstants.EMPTY_STRING;
        }
        // The base name is the text before the first dot: req.msg.h gives req, so req.xsd is
        // looked up; a name with no dot is used whole.
        final String[] fInPartsTuxedo = headerFile.getName().split("\\.");
        final String inFileName = fInPartsTuxedo[0];

        if (curProject != null) {
            final IFolder schemaFolder = curProject.getFolder(ITuxMigrationConstants.SCHEMAS);
            if (schemaFolder.exists()) {
                final IFolder tuxedoFolder = schemaFolder.getFolder(ITuxMigrationConstants.TUXEDO);
                if (tuxedoFolder.exists()) {
                	IFolder inOutFolder = null;
                	if (isInput) {
                		inOutFolder = tuxedoFolder.getFolder(ITuxMigrationConstants.INPUT);
                	} else {
                		inOutFolder = tuxedoFolder.getFolder(ITuxMigrationConstants.OUTPUT);
                	}
                    // Only the folders' existence is checked. getFile returns a handle whether or
                    // not the .xsd exists, so the result is just the expected file name, not a
                    // path.
                    if (inOutFolder.exists()) {
                        final IFile xsdIFile = inOutFolder.getFile(inFileName + ".xsd");
                        if (xsdIFile != null) {
                            return xsdIFile.getName();
                        }
                    }
                }
            }
        }
        return ITuxMigrationConstants.EMPTY_STRING;
    }
    
    
    /**
	 * Converts a global variable reference (%%...%%) into a property name.
	 * 
	 * @param valName
	 * @return the property name, or the value unchanged if it is no global variable reference
	 */
	public String generatePropertyName(final String valName) {
		// valName must not be null. Example: %%Tux/Conn.Host%% loses its dots (%%Tux/ConnHost%%),
		// then its %% markers (Tux/ConnHost), then slashes become hyphens, giving Tux-ConnHost.
		String localValName = valName;
		if (!localValName.contains(ITuxMigrationConstants.PERCENT_PRECENT)) {
			// A value without %% is returned untouched, even if it holds dots or slashes.
			return localValName;
		}
		if (localValName.contains(ITuxMigrationConstants.DOT)) {
			localValName = localValName.replace(ITuxMigrationConstants.DOT, ITuxMigrationConstants.EMPTY_STRING);
		}
		String propName = ITuxMigrationConstants.EMPTY_STRING;
		// Every %% is removed, not just an outer pair, so a%%b also becomes ab.
		propName = localValName.replace(ITuxMigrationConstants.PERCENT_PRECENT, ITuxMigrationConstants.EMPTY_STRING);
		if (propName.contains(ITuxMigrationConstants.FWD_SLASH)) {
			propName = propName.replace(ITuxMigrationConstants.FWD_SLASH, ITuxMigrationConstants.HYPHEN);
		}
		return propName;
	}
	
}
