/*
 * Migrates a 5.x service agent shared resource into a 6.x process file and records it in the
 * migration summary. migrateAndWriteResource locates the 5.x .serviceagent file, loads it and
 * starts the statistics and progress entries. migrate converts it to a BPEL process through
 * ServiceDefinitionConverter. write saves the process, strips the engine-types import line from
 * the written .bwp, fixes schema imports and closes the statistics entry. The fields set in
 * migrateAndWriteResource are read in write, so migrateAndWriteResource must run first on the same
 * instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.ae.designerapi.NameConflictException;
import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.migration.IBw5ProcessMigrationStatistics;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IBw5ProjectMigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.ProcessSchemaFixer;
import com.tibco.bw.tools.migrator.v6.impl.Bw5ProcessMigrationStatistics;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IServiceDefinitionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.ServiceDefinitionConverter;
import com.tibco.bw.tools.migrator.v6.modelwriters.Bw6ProcessWriterFactory;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.xml.datamodel.XiNode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.bpel.model.Import;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public class ServiceDefinitionMigrator implements IBw5xSharedResourceTypeMigrator {
	
	// Used to show the migrated processes in the summary with their start and end time
	private IBw5ProjectMigrationStatsCollector migrationStatsCollector 	= null;
	/**
	 * Absolute 5.x .serviceagent path, used as the key for every statistics call on this resource.
	 */
	private String _servicePath 										= null;
	/**
	 * Path relative to the target project, reported to the progress publisher when the migration
	 * starts and ends.
	 */
	private String _processPath 										= null;	

	public void migrateAndWriteResource(IMigrationContext migrationContext, String uri, String displayName,
			String systemName, String qName, ConfigProps configProps, XiNode node) throws UnSupportedMigrationException {

		String bw5ProjLoc = migrationContext.getSourceProjectDir();
		String bw6ProjLoc = migrationContext.getTargetProjectDir();
		bw5ProjLoc = URI.decode(bw5ProjLoc);
		
		// Get relative service path
		String serviceRelPath = uri.substring(bw6ProjLoc.length());
		String sevicePath = new StringBuilder(String.valueOf(bw5ProjLoc)).append(serviceRelPath).
				append("/").append(displayName).append(".serviceagent").toString();

		ServiceDefinition serviceDef = (ServiceDefinition) MigrationUtils.createBWSharedResource(
				migrationContext, sevicePath);
		// A name conflict is logged, and the migration continues with the resource's existing
		// name.
		try {
				serviceDef.setName(qName);
		} catch (NameConflictException e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		}
		
		// Record the start time for the migration summary
		_servicePath				= sevicePath;
		migrationStatsCollector 	= (IBw5ProjectMigrationStatsCollector) migrationContext.getProjectMigrationStatsCollector();
		
		// The start time is keyed by the 5.x path; write sets the end time under the same key.
		migrationStatsCollector.setProcessMigrationStartTime(_servicePath);
		
		_processPath 				= NCNameUtils.makeFilePathNCNameCompliant(
				MigrationUtils.getProcessPath(migrationContext, uri));
		
		// Backslashes are normalised so the target prefix is removed when the process path uses
		// forward slashes.
		String _bw6ProjLoc = bw6ProjLoc.replace("\\","/");
		_processPath = _processPath.replace(_bw6ProjLoc, "");
		
		_processPath = _processPath + "/" + displayName + ".serviceagent";
		
		((IBw6MigrationContext)migrationContext).getMigrationProgressPublisher()
				.processMigrationAdvanced(_processPath, true);
		
		// Receives the 5.x service path, which migrate rewrites to a .process name.
		migrate(migrationContext, sevicePath, serviceDef);

	}

	public void migrate(IMigrationContext context, String uri, ServiceDefinition serviceDefinition) {

		IServiceDefinitionConverter builder = new ServiceDefinitionConverter();
		org.eclipse.bpel.model.Process process;

		// For example, ".../Services/Orders.serviceagent" becomes ".../Services/Orders.process",
		// which is the name the converter and writer work with.
		uri = uri.replace(".serviceagent", ".process");

		process = builder.convert(context, uri, serviceDefinition);
		Bw6MigratorUtils.fixImports(process);

		write(context, uri, process, builder);

	}

	private void write(IMigrationContext migrationContext, String uri, org.eclipse.bpel.model.Process process, IServiceDefinitionConverter builder) {

		String processPath = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessPath(
				migrationContext, uri));

		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		// Keeps the parent of the source project directory, e.g. "C:\src\P5" becomes "C:/src", so
		// the joined path still contains the project folder.
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));

		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, new StringBuilder(sourceProjectDir)
				.append(processPath).toString(), migrationContext.getSourceDir());

		Bw6ProcessWriterFactory factory = Bw6ProcessWriterFactory.getInstance();
		IBw6ProcessWriter processWriter = factory.createMigratorConfiguration();
		
		// The flag is true when the converter reports at least one custom diagram activity for the
		// process.
		processWriter.write(migrationContext, path, process, 
				builder.getCustomDiagramActivityList(migrationContext, process).size() > 0);

		
		// The line filter runs on the file just written; its failures are printed and the rest of
		// write still runs.
		try {
             replace(migrationContext, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// Fix the schema imports once the process has been written
        ProcessSchemaFixer fixer = new ProcessSchemaFixer(process, getProcessPath(((IBw6MigrationContext)migrationContext),path), (IBw6MigrationContext)migrationContext);
		// The fixer gets the absolute file system location of the written .bwp file.
		fixer.fixImports();				
		
		// Record progress, statistics and end time for the migration summary
		((IBw6MigrationContext)migrationContext).getMigrationProgressPublisher().processMigrationAdvanced(_processPath, false);
		
		// Closes the summary entry under the same service-path key: adds statistics, marks the
		// state MIGRATED and sets the end time.
		IBw5ProcessMigrationStatistics processMigrationStatistics = new Bw5ProcessMigrationStatistics(_servicePath);
		migrationStatsCollector.addProcessMigrationStatistics(processMigrationStatistics);
		
		migrationStatsCollector.updateProcessState(_servicePath,IBw5ProcessMigrationStatistics.STATE.MIGRATED);
		
		migrationStatsCollector.setProcessMigrationEndTime(_servicePath);
	}
	
	/**
	 * Turns a written process path into an absolute file location. ".process" becomes ".bwp", and
	 * a leading slash and then the first segment are dropped. For example,
	 * "/P5/Services/Orders.process" becomes "Services/Orders.bwp", which is resolved in the
	 * project and returned as its raw OS path.
	 */
	private String getProcessPath(IBw6MigrationContext migrationContext,
			String processPath) {
		IProject project = migrationContext.getProject();
		String resourcePath = processPath;
		if (resourcePath.endsWith("process"))
			resourcePath = resourcePath.replace(".process", ".bwp");
		if (resourcePath.startsWith("/"))
			resourcePath = resourcePath.substring(resourcePath.indexOf("/") + 1);
		IFile file = project.getFile(resourcePath.substring(resourcePath.indexOf("/") + 1));
		processPath = migrationContext.getMigrationWizardContext().getBw6ProjectLoc() + "/"+ processPath;
		processPath = file.getRawLocation().toOSString();
		
		return processPath;
	}
	
	private void updateLocationForImports(IMigrationContext migrationContext, org.eclipse.bpel.model.Process process, String path)
	{		
		for (Import im : process.getImports()) {
			if (im.getLocation() == null || im.getLocation().isEmpty()) {
				String location = ((IBw6MigrationContext) migrationContext)
						.getNamespace2Location().get(im.getNamespace());
				IMigrationArguments args = migrationContext.getArguments();
				String projectDir = args.getTargetProjectDir();
				String bw6processPath = "";
				if (path.endsWith("process")) {
					String bwpPath = path.replace(".process",
							".bwp");
					// Create a platform resource uri for bwp process file
					URI workspaceUri = URI
							.createPlatformResourceURI(bwpPath, true);
					// Absolute file system path and file URI of the bwp process file
					bw6processPath = projectDir + bwpPath;
					URI fileUri = URI
							.createFileURI(projectDir + bwpPath);
				}
				if (location != null && !location.isEmpty()) {
					String relativePath = FileUtils
							.getRelativePath(location,
									bw6processPath);
					im.setLocation(relativePath);
				}

			}

		}
	}

	 /**
	  * Removes the exact engine-types schema import text from the .bwp on disk. It writes a
	  * filtered copy to a temp file in the same directory, then deletes the original and renames
	  * the copy over it. Each line is rewritten with "\n", so line endings become LF, and a line
	  * that held only the import is kept as an empty line.
	  */
	 public void replace(IMigrationContext context,String path) throws Exception {

	        String oldfilename = "";
	        IMigrationArguments args  = context.getArguments();
	        String projectDir         = args.getTargetProjectDir();
	        URI processUri = null;
	        if (path.endsWith("process")) {
	            String bwpPath = path.replace(".process", ".bwp");
	            // The .bwp location is the target project directory joined with the
	            // project-relative path.
	            processUri = URI.createFileURI(projectDir + bwpPath);
	        }
	        oldfilename = processUri.toFileString();
	        // Creating the temp file beside the original keeps the final rename within one
	        // directory.
	        File tmpfilename = File.createTempFile("bwserviceprocess", ".bwp", new File(oldfilename).getParentFile());

	        String line;
	        BufferedReader br = null;
	        BufferedWriter bw = null;
	        // Import of the engine types schema to be removed from the written process
	        String searchStr = "<bpws:import importType=\"http://www.w3.org/2001/XMLSchema\" namespace=\"http://www.tibco.com/pe/EngineTypes\"/>";
	        try {
	            br = new BufferedReader(new FileReader(oldfilename));
	            bw = new BufferedWriter(new FileWriter(tmpfilename));


	            while ((line = br.readLine()) != null) {
	                if (line.contains(searchStr)) {
	                    line = line.replace(searchStr, "");
	                }

	                bw.write(line + "\n");
	            }

	        } catch(Exception e) {
	            // On a read or write failure, only the temp file is removed and the original .bwp
	            // stays as written.
	            tmpfilename.delete();
	            return;
	        } finally {
	            try{
	                if (br != null)
	                    br.close();
	            }catch(IOException e){
	            }
	            try{
	                if (bw != null)
	                    bw.close();
	            }catch(IOException e){
	            }
	        }
	        // The original is deleted before the rename because the temp file takes over its exact
	        // name.
	        File    oldFile = new File(oldfilename);                    
	        oldFile.delete();
	        tmpfilename.renameTo(oldFile);
	    }	

}
