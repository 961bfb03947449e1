/*
 * Migrates a list of process models into generated process files and ties them into a composite.
 * generate takes the migration order from ProcessDependencyCalculator and hands it to
 * generateProcesses. That method runs three phases in order: empty process shells for each
 * eligible model, then full builds, then an import pass over every process recorded in the
 * migration context. Each full build runs buildProcess, then a chain of repair steps that use and
 * empty lists and maps held in the migration context, then writeProcess, then registration in a
 * process map shared through the palette context. Failures are logged per phase or per model, so
 * one bad model does not stop the others.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5ProcessMigrationStatistics;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.migrationsupport.utils.IMigrationPaletteContext;
import com.tibco.bw.palette.migrationsupport.utils.MigrationPaletteResourceType;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IBw5ProjectMigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.impl.BW6ProcessInfo;
import com.tibco.bw.tools.migrator.v6.impl.Bw5ProcessMigrationStatistics;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.Bw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.Bw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Keeps no fields; all shared state travels in the migration context passed to each call and in
 * the palette context singleton.
 */
public class Bw6ProcessGenerator implements IBw6ProcessGenerator 
{

	@Override
	public void generate(IBw6MigrationContext migrationContext, RepoAgent repoAgent, IProject project, Composite composite) 
	{
		try
		{
			// The list returned by scanResources is the migration order and is used unchanged by
			// every later phase.
			ProcessDependencyCalculator calc = new ProcessDependencyCalculator();
			List<ProcessModel> processModels =  calc.scanResources();
			
			migrationContext.getLogger().info("Process Migration Order is => ");
			
			for (ProcessModel pm: processModels)
			{
				// Null entries are skipped only for logging; the list is passed on as is.
				if (pm!=null)
				    migrationContext.getLogger().info(pm.getName());
			}
			
			generateProcesses(migrationContext, repoAgent, project, composite, processModels);
		}
		catch (Exception ex)
		{
			ILogger logger = migrationContext.getLogger();
			logger.error(ex.getMessage(), ex);
		}
	}
	
	private void generateProcesses(IBw6MigrationContext migrationContext, RepoAgent repoAgent, IProject project, Composite composite, List<ProcessModel> processModels)
	{
		// Each phase has its own try block, so a failure in one phase still lets the later phases
		// run; empty shells are always written before any full build starts.
		try
		{
			//Generate empty processes
			generateEmptyProcesses(migrationContext, repoAgent, composite, processModels);
		}
		catch (Exception ex)
		{
			ILogger logger = migrationContext.getLogger();
			logger.error(ex.getMessage(), ex);
		}
		
		try
		{
			generateProcesses(migrationContext, repoAgent, composite, processModels);
		}
		catch (Exception ex)
		{
			ILogger logger = migrationContext.getLogger();
			logger.error(ex.getMessage(), ex);
		}

		try 
		{
			// Only processes whose full build reached the point of adding a BW6ProcessInfo are
			// visited. The try block wraps the whole loop, so one exception ends the import pass
			// for every remaining process.
			List<BW6ProcessInfo> plist = migrationContext.getBw6processes();
			Iterator<BW6ProcessInfo> itr = plist.iterator();

			while(itr.hasNext()){
				BW6ProcessInfo processInfo = itr.next();
				Process process = processInfo.getProcess();
				ProcessSchemaFixer fixer = new ProcessSchemaFixer(process, processInfo.getProcessPath(), migrationContext, processInfo.getReport());
				fixer.fixImports();
			}
		}
		catch (Exception ex)
		{
			ILogger logger = migrationContext.getLogger();
			logger.error(ex.getMessage(), ex);
		}
	}
	
	//Generate Empty Processes
	private void generateEmptyProcesses(IBw6MigrationContext migrationContext, RepoAgent repoAgent, Composite composite, List<ProcessModel> models) 
	{
		
		List copyOfmodels=null;
		// The copy is taken while holding the list's monitor, and the loop then iterates over that
		// snapshot; this guards only against writers that also synchronize on the same list.
		synchronized(models) {
			copyOfmodels = new ArrayList(models);
		}
		boolean selective = migrationContext.getMigrationWizardContext().isSelective();
		List<String> selectedProcesses = migrationContext.getMigrationWizardContext().getSelectedProcesses();
		for (Iterator<?> vIter = copyOfmodels.iterator(); vIter.hasNext();)
		{
			ProcessModel processModel = null;
			try
			{
				processModel = (ProcessModel) vIter.next();
				String processName = processModel.getName();
				// Worked example: "Processes/Main.process" is cut at the last dot to
				// "Processes/Main", made NCName-compliant, and its slashes become dots, giving
				// "Processes.Main" if no characters change. A name with no dot makes lastIndexOf
				// return -1, so substring throws, and that model is logged and skipped.
				processName = processName.substring(0, processName.lastIndexOf("."));
				processName = NCNameUtils.makeNCNameCompliant(processName).replace("/", ".");
				new QName(processModel.getTargetNamespace(), processName);
				MigrationResources resources = migrationContext.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
				// The lookup uses the full model name. Models marked as in a shared module or as
				// do-not-migrate are skipped, and a model with no entry goes ahead.
				MigrationResources.ModuleResource resource = resources.getResource2Module().get(processModel.getName());
				if(resource!=null) {
					if(resource.isInSharedModule() ||
							resource.isDoNotMigrate()) {
						continue;
					}
				}
				ProcessReport processReport = new ProcessReport(processModel, this
				.getClass().getClassLoader(), repoAgent, 1);
				// In selective mode a model passes only if its full name, extension included, is
				// an exact entry in the selected list.
				if(selective){
					if(!selectedProcesses.contains(processModel.getName()))
						continue;
				}
				//Add stats
				IBw5ProjectMigrationStatsCollector migrationStatsCollector = (IBw5ProjectMigrationStatsCollector) migrationContext.getProjectMigrationStatsCollector();
				IBw5ProcessMigrationStatistics processMigrationStatistics = new Bw5ProcessMigrationStatistics(processReport.getProcessURI());
				migrationStatsCollector.addProcessMigrationStatistics(processMigrationStatistics);
				//Migrate
				Bw6ProcessBuilderUtils.createEmptyProcessAndWrite(migrationContext, processReport.getProcessModel());
			}
			catch (Exception ex)
			{
				ILogger logger = migrationContext.getLogger();
				logger.error(ex.getMessage(), ex);
			}
		}
	}

	//Generate Full Processes
	private void generateProcesses(IBw6MigrationContext migrationContext, RepoAgent repoAgent, Composite composite, List<ProcessModel> models) 
	{
		// Second phase: it uses the same snapshot and selection rules as the empty phase, but it
		// has no shared-module or do-not-migrate check.
		List copyOfmodels = null;
		synchronized(models) {
			copyOfmodels = new ArrayList(models);
		}
		boolean selective = migrationContext.getMigrationWizardContext().isSelective();
		List<String> selectedProcesses = migrationContext.getMigrationWizardContext().getSelectedProcesses();
		for (Iterator<?> vIter = copyOfmodels.iterator(); vIter.hasNext();)
		{
			ProcessModel processModel = null;
			try
			{
				processModel = (ProcessModel) vIter.next();
				ProcessReport processReport = new ProcessReport(processModel, this.getClass().getClassLoader(), repoAgent, 1);
				if(selective){
					if(!selectedProcesses.contains(processModel.getName()))
						continue;
				}
				// The progress event is sent with true before the build and with false after the
				// try block, so the false event also goes out when the build throws. A model
				// skipped by the selective continue gets neither event, because continue also
				// jumps over the lines after the try.
				migrationContext.getMigrationProgressPublisher().processMigrationAdvanced(processModel==null?"":processModel.getName(), true);
				generate(migrationContext, repoAgent, composite, processModel, processReport);
			}
			catch (Exception ex)
			{
				ILogger logger = migrationContext.getLogger();
				logger.error(ex.getMessage(), ex);
			}
			migrationContext.getMigrationProgressPublisher().processMigrationAdvanced(processModel==null?"":processModel.getName(), false);
			// A fresh mapper refreshes from the migration context after each model that was not
			// skipped, whether its build succeeded or failed.
			GVToCPMapper mapper = new GVToCPMapper(migrationContext);
			mapper.refreshCP();
		}
	}

	/**
	 * Turns a project-relative process path into an absolute file location. Worked example:
	 * "/MyProj/Processes/Main.process" becomes "/MyProj/Processes/Main.bwp", then
	 * "MyProj/Processes/Main.bwp" once the leading slash is gone, then "Processes/Main.bwp" after
	 * everything up to the first slash is dropped. It is resolved in the project and returned as
	 * an OS path.
	 */
	private String getProcessPath(
			org.eclipse.bpel.model.Process process,
			IBw6MigrationContext migrationContext,
			String processPath) {

		IProject project = migrationContext.getProject();
		String resourcePath = processPath;
		// The suffix test checks for "process", but replace swaps every ".process" in the string,
		// not only the last one.
		if(resourcePath.endsWith("process")){
			resourcePath = resourcePath.replace(".process", ".bwp");
		}
		if(resourcePath.startsWith("/")){
			resourcePath = resourcePath.substring(resourcePath.indexOf("/") + 1);
		}
		IFile file = project.getFile(resourcePath.substring(resourcePath.indexOf("/")+ 1));
		processPath = migrationContext.getMigrationWizardContext().getBw6ProjectLoc() + "/" +processPath;
		processPath = file.getRawLocation().toOSString();

		return processPath;
	}

	/**
	 * The order of steps matters. The process is built, new schemas are loaded, and group resets
	 * and repairs are applied before writeProcess, so the saved file includes their changes. The
	 * process is recorded for the import pass only after it has been written.
	 */
	private void generate(IBw6MigrationContext migrationContext, RepoAgent repoAgent, Composite composite, ProcessModel processModel, ProcessReport processReport) 
	{
		ILogger logger = migrationContext.getLogger();
		IBw5ProjectMigrationStatsCollector migrationStatsCollector = (IBw5ProjectMigrationStatsCollector) migrationContext.getProjectMigrationStatsCollector();
		
		try
		{
			BW6ProcessInfo info = new BW6ProcessInfo();
			// Start time is recorded against the URI registered during the empty phase.
			migrationStatsCollector.setProcessMigrationStartTime(processReport.getProcessURI()); //stats
			
			Process process = buildProcess(migrationContext, repoAgent, composite, processModel, processReport);
			// Runs after the build and scans the project directory, so any .xsd files on disk at
			// this point are loaded into the resource set.
			addNewSchemasToResourceSet(migrationContext);
			
			String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, processModel);

			// Both calls use lists and maps that the migration context filled during the build,
			// and they empty those collections so the next model starts clean.
			resetVariablesInGroup(migrationContext,process);
			repairProcess(migrationContext, process);
			
			findLocationFromTypes(process, info);
			
			writeProcess(migrationContext, path, process);
			
			info.setProcess(process);
			info.setProcessPath(getProcessPath(process, migrationContext, path));
			info.setReport(processReport);
			migrationContext.getBw6processes().add(info);
			
			IMigrationPaletteContext paletteContext = IMigrationPaletteContext.INSTANCE;
			// One map in the palette context is shared across all processes and keyed by process
			// name. It is created and stored on first use, and a later process with the same name
			// replaces the earlier entry.
			Map<String,Process> map =  (Map<String,Process>) paletteContext.getResourceFromProcessVault(MigrationPaletteResourceType.PROCESSES, MigrationPaletteResourceType.PROCESSES.toString(), Map.class);
			if(map==null)
			{
				map = new HashMap<String,Process>();
				paletteContext.addResourceToProcessVault(MigrationPaletteResourceType.PROCESSES, MigrationPaletteResourceType.PROCESSES.toString(), map);
			}
			// URIs are switched to platform form before the process is published in the shared
			// map.
			MigrationUtils.convertFileToPlatformURI(migrationContext, process);
			map.put(process.getName(), process);
			
			migrationStatsCollector.setProcessMigrationEndTime(processReport.getProcessURI()); //stats
			migrationStatsCollector.updateProcessState(processReport.getProcessURI(), IBw5ProcessMigrationStatistics.STATE.MIGRATED);
		}
		catch (Exception ex)
		{
			// On any failure the process is marked PARTIALLY_MIGRATED, and it is not added to the
			// list used by the import pass.
			ex.printStackTrace();
			logger.error(ex.getMessage(), ex);
			migrationStatsCollector.updateProcessState(processReport.getProcessURI(), IBw5ProcessMigrationStatistics.STATE.PARTIALLY_MIGRATED);
			logger.info(migrationStatsCollector.toString());
		}
		finally
		{
            // Runs on success and on failure, so per-process context state is always torn down
            // before the next model is built.
            migrationContext.getProcessMigrationContext().destroy();

		}
	}
	
	private void findLocationFromTypes(Process process, BW6ProcessInfo info) {
		
		List<XSDSchema> schemas = BWProcessHelper.INSTANCE.getInlineSchemas(process);
		for(XSDSchema schema : schemas){
			List<XSDSchemaContent> contents = schema.getContents();
			for(XSDSchemaContent content : contents){
				if(content instanceof XSDImport){
					String namespace = ((XSDImport) content).getNamespace();
					
				}
			}
		}
	}
	
	/**
	 * Loads .xsd files under the target project that are not yet in the known-schema list and
	 * records each one's namespace and location. Each file is then added to that list, so it is
	 * loaded only once. The scan compares names only when the count on disk exceeds the known
	 * count: with 12 files on disk and 10 known, each file is checked, but with 10 on disk and 10
	 * known nothing is loaded. Every exception is printed and swallowed.
	 */
	private void addNewSchemasToResourceSet(IBw6MigrationContext context){
		try {
			List<String> files = FileUtils.getEntitiesfromLocation(context.getMigrationWizardContext().getBw6ProjectLoc(), "xsd");
			List<String> newfiles = new ArrayList<String>();
			MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
			ResourceSet set = context.getResourceSet();
			if(files.size() > resources.getSchemas().size()){
				for(String file : files){
					if(!containsCaseInsensitive(file, resources.getSchemas())){
						newfiles.add(file);
					}
				}
			}
			for(String file : newfiles){
				Resource resource = set.createResource(URI.createFileURI(file));
				if (resource instanceof  XSDResourceImpl){
					  EList<EObject> resContents = resource.getContents();
					  // A resource that comes back with no contents is unloaded and reloaded with
					  // empty options before its schema is read.
					  if (resContents.size()==0){
					   resource.unload();
					   try {
					    resource.load(new HashMap());
					   } catch (IOException e) {
					    e.printStackTrace();
					   }
				}
					  }
				XSDSchema schema = ((XSDResourceImpl)resource).getSchema();
				if(schema!=null){
					String targetNamespace = schema.getTargetNamespace();
					// A schema with no location is skipped before reaching the line that adds it
					// to the known list, so the next call sees it again.
					if(schema.getSchemaLocation()==null){
						continue;
					}
					String loc = schema.getSchemaLocation();

					// Locations starting with "file" have their scheme stripped. A path that does
					// not exist on disk is recorded as an empty string, and backslashes become
					// forward slashes.
					if(schema.getSchemaLocation().startsWith("file")){
						loc = FileUtils.stripPlatformFileUriSchemeFromPath(schema.getSchemaLocation());
					}
					File location = new File(loc);
					String fileloc = location.exists()?location.toString():"";
					fileloc = fileloc.replace("\\","/");
					// The set for a namespace is created the first time that namespace appears;
					// being a set, it stores each location only once per namespace.
					if(resources.getSchemaNamespace2Location().get(targetNamespace)==null){
						resources.getSchemaNamespace2Location().put(targetNamespace, new HashSet<String>());
					}
					context.getLogger().debug("Added Schema to ResourceSet => " + targetNamespace + "   with location   " + fileloc);
					resources.getSchemaNamespace2Location().get(targetNamespace).add(fileloc);
				}
				resources.getSchemas().add(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Tests if the URL-decoded value is in the given list, ignoring case differences.
	 * Returns false if decoding fails.
	 */
	public boolean containsCaseInsensitive(String value, List<String> candidates) {
	 try
	 {
		 // Only the value is URL-decoded; candidates just have their slashes normalized. For
		 // example "C:\a\My%20File.xsd" becomes "C:/a/My File.xsd" and matches the candidate
		 // "c:\A\my file.xsd".
		 value = value.replace("\\", "/");
		 value = URLDecoder.decode(value, "UTF-8");
		 for(String candidate : candidates)
		  if (candidate.replace("\\", "/").equalsIgnoreCase(value)) return true;
	 }
	 catch(Exception e)
	 {
		 return false;
	 }
	 return false;
	}	
	
	/**
	 * For each group scope recorded during the build, a reset copy is added at the group start for
	 * each candidate variable. The start activity is read again after each copy so the next copy
	 * attaches to the current start. The scope list is emptied afterwards so the next process does
	 * not repeat the work.
	 */
	private void resetVariablesInGroup(IBw6MigrationContext context, Process process){

		List<Scope> scopes = context.getGroupResets();
		for(Iterator<Scope> iterator = scopes.iterator(); iterator.hasNext();	)
		{
			Scope scope = iterator.next();
			List<Variable> variables = BWGroupBuilder.INSTANCE.getCandidateVariablesToReset(scope, true);
			
			Activity groupStart = BWProcessHelper.INSTANCE.getGroupStartActivity(scope);
			for(Iterator<Variable> varIter = variables.iterator(); varIter.hasNext();	)
			{
				Variable candidate = varIter.next();
				BWGroupBuilder.INSTANCE.createResetVariableCopy(scope, groupStart, null, candidate);
				groupStart = BWProcessHelper.INSTANCE.getGroupStartActivity(scope);
			}
		}	
		scopes.clear();
	
	}
	
	/**
	 * Keys are made by dropping one leading slash and turning the remaining slashes into dashes,
	 * so "/a/b" becomes "a-b". Null names are skipped, and when two names give the same key the
	 * last one wins.
	 */
	private Map<String, CompositeProperty> getPotentialProcessVariables(IBw6MigrationContext context, Composite composite, Process process) 
	{
		List<CompositeProperty> compositeProperties = composite.getProperties();
		Map<String, CompositeProperty>varMap =  new HashMap<String, CompositeProperty>();
		for (CompositeProperty compositeProperty:compositeProperties)
		{
			String variableName = compositeProperty.getName();
			if (variableName==null)
				continue;
			if(variableName.startsWith("/")){
				variableName = variableName.substring(1);
			}
			variableName = variableName.replace("/","-");
			varMap.put(variableName, compositeProperty);
		}
		
		return varMap;
	}
	
	private void buildProcessProperty(IBw6MigrationContext context, Process process, String variableName, Composite composite) 
	{
		// Tries up to three spellings in turn: "a-b" as given, then "a/b", then "/a/b". It returns
		// silently if none matches. Every dash is turned into a slash, including dashes that
		// belong to the real name.
		CompositeProperty compositeProperty = composite.getProperty(variableName);
		if(compositeProperty==null){
			variableName = variableName.replace("-","/");
			compositeProperty = composite.getProperty(variableName);
			if(compositeProperty==null){
				variableName = "/" + variableName;
				compositeProperty = composite.getProperty(variableName);
				if(compositeProperty==null){
					return;
				}
			}
		}
		if(!Bw6ProcessBuilderUtils.variableExists(process, variableName)){
			// The new variable's name uses dashes in place of slashes, matching the keys made by
			// getPotentialProcessVariables.
			Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, variableName.replace("/","-"));
			QName qName = compositeProperty.getType();
			if (qName!=null){
				// The type is chosen by comparing the local part without regard to case. Types
				// other than string, int, boolean and password are passed on as the full QName
				// string.
				if(qName.getLocalPart().equalsIgnoreCase("string")){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("int")){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("boolean")){
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("password")){
					// In BW5 password is a built in type hence generate the 
					//xml schema type for TIBCO password type i.e. http://ns.tibco.com/bw/property:password
					XSDSimpleTypeDefinition tibcoPasswdTypeDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			        tibcoPasswdTypeDef.setTargetNamespace("http://ns.tibco.com/bw/property");
			        tibcoPasswdTypeDef.setName("password");
					variable.setType(tibcoPasswdTypeDef);					
				}
				else{
					BWProcessBuilder.INSTANCE.setPropertyType(variable, qName.toString(), false);
				}
			}
			// Links the variable to the composite property under its exact composite name, slashes
			// included.
			BWProcessBuilder.INSTANCE.setPropertyMCP(variable,compositeProperty.getName());
		}
	}
	
	
	private void repairProcess(IBw6MigrationContext context, Process process) 
	{
		// The order is: apply schema import overrides, drop imports already covered by inline or
		// empty-location schemas, set locations for the two fixed namespaces, and attach recorded
		// elements to call-process variables.
		repairSchemaImportLocation(context, process);
		removeBadImports(context, process);
		repairProcessImportsToAESchemas(context, process);
		repairCallProcessVariables(context);
		
		// Strips the parameter marker from each activity extension's input variable. The extension
		// list is not emptied here.
		for(ActivityExtension act : context.getActivityExtensions()){
			if(act!=null){
				System.out.println("Input::::::" + act.getInputVariable());
				repairProcessVariable(process, act.getInputVariable());
			}
		}
	}
	
	/**
	 * Finds the first top-level process variable whose name equals variableName exactly; a null
	 * name matches nothing. The element is removed after the loop, so the list is never changed
	 * while it is being iterated. If several "tibex:parameter" elements exist, only the last one
	 * seen is removed.
	 */
	private void repairProcessVariable(Process process, String variableName) {
		Variables vars = process.getVariables();
		Variable processVar = null;
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			for (Variable variable: variables) {
				String name = variable.getName();
				if (name != null) {
					if (name.equals(variableName)) {
						processVar = variable;
						break;
					}
				}
			} // end of for
		} 
    	if(processVar!=null){
    		List extElems = processVar.getExtensibilityElements();
    		Iterator iter = extElems.iterator();
    		Object element = null;
			while (iter.hasNext()) {
				Object extElem = iter.next();
				if (extElem instanceof BWExtensionElement) {
					BWExtensionElement bwExtElem = (BWExtensionElement) extElem;
					if (bwExtElem.getToken().equals("tibex:parameter")) {
                          element = extElem;
					}
				}
			}
			if(element!=null){
				extElems.remove(element);
			}
    		
    	}
	}

	private void repairProcessImportsToAESchemas(IBw6MigrationContext context, Process process)
	{
		// Uses an index rather than an iterator so the changed import can be written back at the
		// same position.
		for(int i = 0; i<process.getImports().size();i++){
			Import im = process.getImports().get(i);
			if(im.getNamespace()!=null)
			{
				if (im.getNamespace().equals("http://www.tibco.com/xmlns/ae2xsd/2002/05"))
				{
					setProcessRelativeLocationToAESchema(context, process, im, i, "Schemas/ae2xsd.xsd");
				}
				if (im.getNamespace().equals("http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures"))
				{
					setProcessRelativeLocationToAESchema(context, process, im, i, "Schemas/ae/700/basic/structures.xsd");
				}
			}
		}
	}

	private void setProcessRelativeLocationToAESchema(IBw6MigrationContext context,
															Process process, 
															Import im, 
															int i, 
															String aeSchemaNamespaceUriLocation)
	{
		String importLocation = im.getLocation();
		// The location is replaced only when it is missing, empty, or contains a colon, as in
		// "C:/x.xsd" or "file:/x.xsd". A relative location such as "../Schemas/x.xsd" is kept. The
		// new value is the fixed schema path under the target project, made relative.
		if (importLocation == null || importLocation.equals("") || importLocation.indexOf(":") >= 0) {
			MigrationResources resources = context.getResourceFromVault(EMigrationResourceType
					.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
					MigrationResources.class);
			Set set = resources.getSchemaNamespace2Location().get(im.getNamespace());
	    	URI schemaURI = URI.createFileURI(context.getTargetProjectDir() + "/" + aeSchemaNamespaceUriLocation);
	    	URI relativeSchemaURI =  Bw6ProcessBuilderUtils.createRelativeSchemaURI(context, schemaURI);
			im.setLocation(relativeSchemaURI.toString());
			process.getImports().set(i, im);
		}
	}

	private void repairSchemaImportLocation(IBw6MigrationContext context, Process process) 
	{
		// For each variable, every import in the schema of its element gets the same override
		// location, and imports of the BWXSDImportImpl type are also told to use that location.
		// The override map is emptied afterwards.
		for (Map.Entry<Variable, String> entry : context.getSchemaImportOverrides().entrySet()) {
			Variable key = entry.getKey();
			String value = entry.getValue();
			
			EList<XSDSchemaContent> contents = key.getXSDElement().getSchema().getContents();
			for (XSDSchemaContent content : contents)
			{
				if (!(content instanceof XSDImport)) {
					continue;
				}
	            XSDImport xsdImport = (XSDImport) content;
	            if (xsdImport instanceof BWXSDImportImpl)
	            {
	              XSDImportHelper.setShouldUseLocation((BWXSDImportImpl)xsdImport, true);
	            }
	            xsdImport.setSchemaLocation(value);
			}
		}
		context.getSchemaImportOverrides().clear();
	}

	private void removeBadImports(IBw6MigrationContext migrationContext, Process process) 
	{
		// Imports are collected first and removed together after the loop, so process.getImports()
		// is not changed while it is being iterated.
		Types inlineSchemas = MigrationUtils.getInlineSchemas(process);
		List<Import> importsToDelete = new ArrayList<Import>();
		MigrationResources resources = migrationContext.getResourceFromVault(EMigrationResourceType
				.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
				MigrationResources.class);
		for (Object object : process.getImports())
		{
			Import im = (Import) object;
			XSDSchema inLineSchema = null;
			if(inlineSchemas!=null){
				 // An import is dropped when an inline schema covers its namespace. Otherwise it
				 // is dropped only when its namespace is known and has an empty location set; an
				 // unknown namespace (null set) keeps the import.
				 inLineSchema = MigrationUtils.getInlineSchema(inlineSchemas, im.getNamespace());
				if (inLineSchema!=null)
				{
					importsToDelete.add(im);
				}
			}
			if(inLineSchema == null){
				Set<String> list = resources.getSchemaNamespace2Location().get(im.getNamespace());
				if(list!=null){
					if(list.isEmpty()){
						importsToDelete.add(im);
					}
				}
			}
		}
		if (!importsToDelete.isEmpty())
		{
			if (process.getImports()!= null)
			{
				process.getImports().removeAll(importsToDelete);
			}
		}
	}
	/**
	 * Attaches each recorded element declaration to the variable of that name in the context's
	 * current process, but only when the variable has no element yet; missing variables are
	 * ignored. The map is emptied afterwards, and an empty map returns at once.
	 */
	public static void repairCallProcessVariables(IBw6MigrationContext migrationContext) 
	{
		Map<String, XSDElementDeclaration> vMap = migrationContext.getVariable2XsdElement();
		if(vMap.size()<=0){
			return;
		}
		for (Map.Entry<String, XSDElementDeclaration> entry : vMap.entrySet()) {
			Variable variable  = MigrationUtils.getVariable(migrationContext.get6xProcess(), entry.getKey());
			if(variable!=null && variable.getXSDElement()==null)
			{
				variable.setXSDElement(entry.getValue());
			}
		}
		vMap.clear();
	}

	@Override
	public Process buildProcess(
			IBw6MigrationContext migrationContext, 
			RepoAgent repoAgent, 
			Composite composite, 
			ProcessModel processModel, 
			ProcessReport processReport) 
	{	
		// The report becomes the current one and is also added to the context's report list,
		// before any builder code runs.
		migrationContext.setCurrentBw5ProcessReport(processReport);
		migrationContext.addBw5ProcessReport(processReport);
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		
		processMigrationContext.setProcessPath(Paths.get(MigrationUtils.getBw6ProcessPath(migrationContext, processModel)));
		try{
			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
			
			IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
			// Seeds pipeline data with the ErrorReport element, stored under "_error" at both
			// levels of the nested map. If there is no error schema, no entry is added. Any
			// exception is logged and the build still goes ahead.
			XSDSchema errorSchema = Bw6ProcessBuilderUtils.createErrorSchema(migrationContext);
			
			if(errorSchema != null) {
			processPipeLineData.setData(errorSchema.resolveElementDeclaration("http://www.tibco.com/pe/EngineTypes","ErrorReport"));
			
			
			
			Map<String, IProcessPipeLineData> processPipelineDataMap = new HashMap<String, IProcessPipeLineData>();
			processPipelineDataMap.put("_error",processPipeLineData);
			
			processPipeLineDataMap.put("_error",processPipelineDataMap);
			}
		} 
		catch (Exception ex) 
		{			
			migrationContext.getLogger().error(ex.getMessage(), ex);
		}
		
	
		
		Process process = buildProcess(migrationContext, repoAgent, composite, processModel);
		// Only processes that are neither subprocesses nor startup or shutdown processes join the
		// main process list and get a composite component.
		if(!(MigrationUtils.isSubprocess(processReport) || MigrationUtils.isOnStartupOrShutdownProcess(processReport)))
		{
			migrationContext.getMainProcessList().add(process);
			createProcessComponent(migrationContext, composite, process);
		}
		resetProcessContext(migrationContext);
		return process;
	}
	
	private void resetProcessContext(IBw6MigrationContext context)
	{
	        // Clears the coercion map after each build so mappings do not carry over to the next
	        // process; a null map is left alone.
	        if(context.getProcessMigrationContext().getCoercionMap()!=null)
	        {
	            context.getProcessMigrationContext().getCoercionMap().clear();
	        }
		
	}

	/**
	 * Builds a process for a given port type and operation. Unlike the composite overload, it sets
	 * no process path, seeds no error pipeline data, creates no component and does not clear the
	 * coercion map.
	 */
	@Override
	public Process buildProcess(
			IBw6MigrationContext migrationContext, 
			RepoAgent repoAgent, 
			String projectLocation, 
			ProcessModel processModel, 
			ProcessReport processReport,
			PortType portType,
			Operation operation)
	{
		migrationContext.setCurrentBw5ProcessReport(processReport);
		migrationContext.addBw5ProcessReport(processReport);
		
		Process process = buildProcess(migrationContext, repoAgent, processModel, portType, operation);
		return process;
	}

	private Process buildProcess(
			IBw6MigrationContext migrationCtx, 
			RepoAgent repoAgent, 
			Composite composite, 
			ProcessModel processModel) 
	{
		// A new builder is made for every call, so no builder state carries over between
		// processes.
		IBw6ProcessBuilder builder = new Bw6ProcessBuilder();
			Process process = builder.build(migrationCtx, composite, processModel);
			return process;
	}

	private Process buildProcess(
			IBw6MigrationContext migrationCtx, 
			RepoAgent repoAgent, 
			ProcessModel processModel, 
			PortType portType, 
			Operation operation)
	{
		IBw6ProcessBuilder builder = new Bw6ProcessBuilder();
		
		Process process = builder.build(migrationCtx,processModel, portType, operation);
		return process;
	}
	
	@Override
	public void writeProcess(IBw6MigrationContext migrationContext, String processUri, Process process) 
	{
		// generate calls this only after all repair steps, so the written file includes their
		// changes.
		IBw6ProcessWriter writer = new Bw6ProcessWriter();
		writer.write(migrationContext, processUri, process, false);
	}

	private void createProcessComponent(IBw6MigrationContext context, Composite composite, Process process)
	{
		String processName = BWProcessHelper.INSTANCE.getProcessName(process);
		// The component name is the process name plus "Component", so "Main" gives
		// "MainComponent". An existing component with that name is reused unchanged.
		String componentName = processName + "Component";
		Component component = MigrationUtils.getComponent(composite, componentName);
		if (component==null)
		{
			component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);
			List<PromotedService> promotedServices = composite.getServices();
			// When a component is created, every promoted service of the composite is pointed at
			// "MainComponent/<service name>", so each newly created component replaces the
			// promotion targets set by the previous one.
			if (promotedServices.size()>0)
			{
				for (PromotedService promotedService:promotedServices)
				{
					String promotedServiceName = promotedService.getName();
					promotedService.setPromotionValue(componentName + "/" + promotedServiceName);
				}
			}
		}
	}

	/**
	 * Adds one component property per composite property, in composite order, without checking for
	 * properties the component already has.
	 */
	private void copyCompositePropertiesToComponent(Composite composite, Component component) {
		List<CompositeProperty> compositeProperties = composite.getProperties();
		
		for (Iterator<CompositeProperty> citer = compositeProperties.iterator(); citer.hasNext();)
		{
			CompositeProperty compositeProperty = citer.next();
			ComponentProperty componentProperty = buildComponentProperty(component, compositeProperty);
			component.getProperties().add(componentProperty);
		}
	}

	private ComponentProperty buildComponentProperty(Component component, CompositeProperty compositeProperty) 
	{
		// Each property copies the composite name and type, is marked must-supply, and keeps the
		// composite property as its source.
		ComponentProperty componentProperty = CompositeFactory.eINSTANCE.createComponentProperty();
		componentProperty.setName(compositeProperty.getName());
		componentProperty.setType(compositeProperty.getType());
		componentProperty.setMustSupply(true);
		componentProperty.setSourceProperty(compositeProperty);
		return componentProperty;
	}
}
