package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.ProcessStarterReport;
import com.tibco.pe.model.TransitionDefinition;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsWsdl;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDSchema;

public class Bw6ProcessBuilderUtils {
	
	/**
	 * isRequireDefaultBinding matches an activity class name against this list with equals.
	 */
	private static final ArrayList<String> MANDATORY_DEFAULT_INPUT_BINDING_CLASSES = new ArrayList<String>();

	/**
	 * Creates the namespace URI of a Generate-Error fault schema.
	 * @param rootNsUri
	 * @param processPath
	 * @param processName
	 * @param errorSchemaName
	 * @return
	 */
	public static String createNamespaceUriForGenerateErrorInputSchema(String rootNsUri, String processPath, String processName, String errorSchemaName) {
		// String.valueOf turns a null root into "null". The shape is root + path + "/" + name +
		// "/" + Generate-Error part + "-Fault-" + errorSchemaName + ".xsd"; errorSchemaName is not
		// made NCName compliant.
		String namespaceUri = new StringBuilder(String.valueOf(rootNsUri))
							        .append(NCNameUtils.makeNCNameCompliant(processPath)).append("/")
							        .append(NCNameUtils.makeNCNameCompliant(processName)).append("/")
							        .append(NCNameUtils.makeNCNameCompliant("Generate-Error"))
							        .append("-").append("Fault")
									.append("-").append(errorSchemaName)
									.append(".").append("xsd").toString();
		return namespaceUri;
		
		
	}

	/**
	 * Call this method to build a BPEL variable and to set it on the Reply activity.
	 * 
	 * @param context
	 * @param varName
	 * @param activityReport
	 * @param reply
	 * @param faultMessage
	 */
	public static void buildVariable(IBw6MigrationContext context, String varName, ActivityReport activityReport, Reply reply,
			Message faultMessage){
		Variable variable = null;
		ExtensibleElement scope = (ExtensibleElement) context.getActivityScope();
		// An existing variable of the same name is reused, so several Reply activities can share
		// one variable instead of declaring duplicates.
		boolean variableExists = variableExists((ExtensibleElement) context.getActivityScope(), varName);
		if(!variableExists){
			variable = BWProcessBuilder.INSTANCE.createVariable(context.getActivityScope(), varName);
			variable.setMessageType(faultMessage);
			// The activity scope must be a Process or a Scope; any other element fails the cast
			// below.
			if(scope instanceof org.eclipse.bpel.model.Process){
				((org.eclipse.bpel.model.Process) scope).getVariables().getChildren().add(variable);
			} else {
				((Scope) scope).getVariables().getChildren().add(variable);
			}
		} else {
			variable = MigrationUtils.getVariable(scope, varName);
		}		
		reply.setVariable(variable);
	}
	
	/**
	 * For Reply activity
	 * 
	 * @param context
	 * @param reply
	 * @param activityReport
	 * @param typeRef
	 * @param schemaUri
	 */
	public static void createVariableForReplyActivity(IBw6MigrationContext context, Reply reply, ActivityReport activityReport, TypeReference typeRef, URI schemaUri){
		Variable variable = null;
		String varName = activityReport.getName();
		ExtensibleElement scope = (ExtensibleElement) context.getActivityScope();
		boolean variableExists = variableExists((ExtensibleElement) context.getActivityScope(), varName);
		if(!variableExists){
			variable = createVariableFromTypeRef(context, activityReport, activityReport.getName(), typeRef, schemaUri);
			if(scope instanceof org.eclipse.bpel.model.Process){
				((org.eclipse.bpel.model.Process) scope).getVariables().getChildren().add(variable);
			} else {
				((Scope) scope).getVariables().getChildren().add(variable);
			}
		} else {
			variable = MigrationUtils.getVariable(scope, varName);
		}
		reply.setVariable(variable);
	}
	
	
	/**
	 * Gets the referred wsdl message from the TypeReference and updates the process
	 * interface wsdl references appropriately with refered wsdl location
	 * 
	 * @param context
	 * @param processIntfUri
	 * @param definition
	 * @param processModel
	 * @param typeRef
	 * @return
	 */
	public static Message getReferredMsgAndUpdateProcIntfDefRefs(IBw6MigrationContext context,
			URI processIntfUri, Definition definition, ProcessModel processModel, TypeReference typeRef){
		try {
			WsMessage wsMsg = typeRef.getWsMessage(context.getRepoAgent(), processModel);
			WsWsdl wsWsdl = wsMsg.getWsdl();
			if(wsWsdl == null){
				return null;
			}
			String wsdlLoc = wsWsdl.getLocation();
			if(wsdlLoc.indexOf("file:///") != -1){
				wsdlLoc = URI.decode(wsdlLoc);
				wsdlLoc = wsdlLoc.substring("file:///".length());
			}
			Definition referredDefinition = MigrationUtils.getDefinition(context, wsdlLoc);
			
			// Without a process interface definition no import is added, but the message is still
			// looked up.
			if(definition != null){
				Bw6MigratorUtils.addImportToWsdl(definition, processIntfUri, referredDefinition);
			}
			
			ExpandedName msgNm = wsMsg.getName();
			return (Message) referredDefinition.getMessage(new QName(msgNm.getNamespaceURI(), msgNm.getLocalName()));
		} catch (Exception e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return null;
	}
	
	/**
	 * Check if process already contains an activity
	 * 
	 * @param flow
	 * @param activity
	 * @return
	 */
	public static boolean flowActivityExists(Flow flow, String activity){
		EList<Activity> activities = flow.getActivities();
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity flowActivity = (Activity) iterator.next();
			String activityName = flowActivity.getName();
			// Null names never match; the first activity with an equal name ends the search.
			if(activityName != null && activity != null && activityName.equals(activity)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks whether the transition starts at a catch activity or, following the
	 * incoming transitions backwards, is reached from one.
	 * @param processReport
	 * @param groupDef
	 * @param transitionDefinition
	 * @return
	 */
	public static boolean isOnCatchOrCatchAllPath(ProcessReport processReport,
			GroupDefinition groupDef, TransitionDefinition transitionDefinition) {
		String fromActivity = transitionDefinition.getFromActivity();
		ActivityReport activityReport = processReport.getActivity(fromActivity);
		ActivityDefinition activityDefinition = ((ActivityReport) activityReport).getActivityDefinition();
		String resourceType = activityDefinition.getResourceType();
		// Both the score and the ae catch resource types count as catch activities.
		if (resourceType != null
				&& (resourceType.equals("score.activity.catchActivity") || resourceType.equals("ae.activities.catch"))) {
			return true;
		}

		// Walks incoming transitions backwards through the group. It assumes the transitions
		// reaching fromActivity form no cycle, otherwise the recursion does not end.
		TransitionDefinition[] transDefs = groupDef.getTransitionsTo(fromActivity);
		for (TransitionDefinition transDef : transDefs) {
			if (isOnCatchOrCatchAllPath(processReport, groupDef, transDef)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks if the activity is an event source other than the start activity,
	 * excluding JMS Queue Get Message activities.
	 *  
	 * @param processReport
	 * @param activityReport
	 * @return
	 */
	public static boolean isSignalInActivity(ProcessReport processReport, ActivityReport activityReport){
		if(activityReport != null ){
			String activityName = ((ActivityReport) activityReport).getName();
			ArrayList eventSources = processReport.getAllEventSources();
			String startActivityName = processReport.getStartActivityName();
			// The start activity is never a signal-in activity, even when it is listed as an event
			// source.
			if(activityName != null && !activityName.equals(startActivityName) && eventSources != null && eventSources.contains(activityName)){
				// JMS Queue Get Message activities are event sources but are not treated as
				// signal-in.
				if(((ActivityReport) activityReport).getActivityDefinition().getResourceType().equals("ae.activities.JMSQueueGetMessageActivity")){
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Creates and writes an empty BW6 process for the BW5 process model, then sets
	 * its name and target namespace.
	 *   
	 * @param processModel
	 * @return
	 */
	
	public static org.eclipse.bpel.model.Process createEmptyProcessAndWrite(IMigrationContext migrationContext, ProcessModel processModel) {
		final org.eclipse.bpel.model.Process process = createEmptyProcessAndWrite(migrationContext, 
					MigrationUtils.getProcessPath(migrationContext, processModel));
		String processName = processModel.getName();
		String _processName = getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processName));
		// A leading "." is removed so the process name does not start with a dot.
		if (_processName.startsWith(".")) {
			_processName = _processName.substring(1);
		}
		process.setName(_processName);
		
		// Without a target namespace, an NCName compliant one is derived from the process name.
		String targetNamespace = processModel.getTargetNamespace();
		if(targetNamespace == null){
			targetNamespace = NCNameUtils.makeNCNameCompliant(Bw6ProcessBuilderUtils.getNamespaceForProcess(processName));
		}
		process.setTargetNamespace(targetNamespace);
		return process;
	}
	
	/** Maps the BW5 process path to the BW6 .bwp path under the given project directory.
	 * 
	 * @param migrationContext
	 * @param processModel
	 * @param projectDir
	 * @return
	 */
	public static String get5xTo6xProcessPath(IMigrationContext migrationContext, ProcessModel processModel, String projectDir){
		String processPath = MigrationUtils.getProcessPathWithoutProject(migrationContext, processModel.getProcessURI());
		processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
		
		/* we'll have to get the path w.r.t project this way */
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		// Keeps the parent of the source project dir, e.g. "C:\work\Proj" becomes "C:/work". A dir
		// with no separator makes lastIndexOf return -1, and substring then throws.
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processPath, sourceProjectDir);
		String projectRoot = MigrationUtils.processWin32DeviceCase(sourceProjectDir.replace("\\", "/"));
		String projectName = migrationContext.getRepoAgent().getProjectName();
		// Drops the leading "/" plus the project name when the project root ends with that name,
		// e.g. "/Proj/Processes/A.process" with "Proj" becomes "/Processes/A.process".
		if(projectRoot.endsWith(projectName) && path.startsWith("/" + projectName)){
			if(path.startsWith("/")){
				path = path.substring(projectName.length()+1);
			} else{
				path = path.substring(projectName.length());
			}
		}
		
		// String.replace changes every ".process" in the path, not only the extension.
		String bwpPath =  path.replace(".process", ".bwp");
		processPath = projectDir+bwpPath;
		return processPath;
	}
	
	/** Maps the BW5 process path to the BW6 .bwp path under the given project directory.
	 * 
	 * @param migrationContext
	 * @param processModel
	 * @param projectDir
	 * @return
	 */
	public static String get5xTo6xProcessPath(IMigrationContext migrationContext, String processModel, String projectDir){
		String processPath = MigrationUtils.getProcessPathWithoutProject(migrationContext, processModel);
		processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
		
		/* we'll have to get the path w.r.t project this way */
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processPath, sourceProjectDir);
		String projectName = NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName());
		// Removes every "/" plus the NCName project name from projectDir, e.g. "C:/out/Proj" with
		// "Proj" becomes "C:/out", so the .bwp path can be appended to it.
		projectDir = projectDir.replace("/" + projectName, "");
		String bwpPath =  path.replace(".process", ".bwp");
		processPath = projectDir+bwpPath;
		return processPath;
	}
	
	/** Builds the BW6 path of a resource file inside the NCName compliant target project.
	 * 
	 * @param migrationContext
	 * @param cvFile
	 * @param targetProjectDir
	 * @return
	 */
	public static String get5xTo6xResourcePath(IMigrationContext migrationContext, VFile cvFile, String targetProjectDir){
		targetProjectDir = targetProjectDir.replace("\\", "/");
		// The part of targetProjectDir before its last "/" is kept as is; only the last segment,
		// the project folder, is made NCName compliant. The result is targetDir + "/" + NCName +
		// "/" + the file URI.
		String targetDir = targetProjectDir.substring(0, targetProjectDir.lastIndexOf("/"));
		String projectNCName = NCNameUtils.makeNCNameCompliant(targetProjectDir.substring(targetProjectDir.lastIndexOf("/")+1));
		
		String bw6ResUri = targetDir+"/"+projectNCName+"/"+cvFile.getURI();
		return bw6ResUri;
	}
	
	/**
	 * Create an empty process with a diagram, write it to the file system and
	 * return the process loaded back from the written file.

	 * @param migrationContext
	 * @param processProjectRelativeURI
	 * @return
	 */
	public static org.eclipse.bpel.model.Process createEmptyProcessAndWrite(IMigrationContext migrationContext, final String processProjectRelativeURI) {
		String processProjectRelURI = NCNameUtils.makeFilePathNCNameCompliant(processProjectRelativeURI);
		final org.eclipse.bpel.model.Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// The "tib" prefix is dropped from the namespace map before the process is serialized.
		nsMap.remove("tib");
		// Building Diagram
		final String sourceDir = migrationContext.getSourceDir();
		IMigrationArguments args = migrationContext.getArguments();
		String projectDir = args.getTargetProjectDir();
		final String sourceProjectDir = migrationContext.getSourceProjectDir();
		// path w.r.t project root
		String sourceProjectDirTmp = sourceProjectDir.replace("\\", "/");
		sourceProjectDirTmp = sourceProjectDirTmp.substring(0, sourceProjectDirTmp.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDirTmp+processProjectRelURI,
				sourceDir);
		String processPath = "";
		URI diagramUri = null;
		
		// Any path not ending in "process" is treated as an orchestration; in both cases the
		// extension becomes ".bwp" under the target project dir.
		if(path.endsWith("process")){
			String bwpPath =  path.replace(".process", ".bwp");
			processPath = projectDir+bwpPath;
			diagramUri = URI.createPlatformResourceURI(bwpPath, true);
		} else {
			String bwpPath = path.replace(".orchestration", ".bwp");
			processPath = projectDir+bwpPath;
			diagramUri = URI.createPlatformResourceURI(bwpPath, true);
		}
		
		// The process is wrapped in a VirtualRoot. The resource holds the root first and the
		// diagram second, and both loaders look for that VirtualRoot to get the process back.
		EObject root=VirtualRootHelper.createVirtualRoot(process);
		Diagram diagram = ViewService.createDiagram(root, "BWProcess", BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		int visualID = BWVisualIDRegistry.getNodeVisualID(diagram, process);
		BWDiagramUtil.createVisualNotation(diagram, process, visualID);
		ResourceSet resourceSet = migrationContext.getResourceSet();
		Resource diagramResource = resourceSet.createResource(diagramUri);
		diagramResource.getContents().add(root);
		diagramResource.getContents().add(diagram);
		diagram.setElement(root);
		
		URI processPathURI = URI.createFileURI(processPath);
		Map options=new HashMap();
		options.put("ENCODING", "UTF-8");
		options.put("DECLARE_XML", true);
		try{
			StringWriter sw = new StringWriter();
			// The stream writes into the StringWriter in UTF-8, the same encoding given in the
			// save options.
			URIConverter.WriteableOutputStream uws= new URIConverter.WriteableOutputStream(sw, "UTF-8");
			diagramResource.save(uws, options);
			final String resourceString = sw.toString();
			MigrationUtils.writeToFile(migrationContext, processPath, resourceString);
		} catch (IOException e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		} finally {
			// point the diagram resource at the written file and unload it
			diagramResource.setURI(processPathURI);
			// Pointing the resource at the written file and unloading it makes the getResource
			// call below load the process back from disk instead of reusing the in-memory objects.
			// This runs even when writing failed.
			diagramResource.unload();
		}
		// With loadOnDemand true, the unloaded resource already in the set under processPathURI is
		// loaded again from the file just written.
		Resource serializedProcessRes = resourceSet.getResource(processPathURI, true);
		EList<EObject> contents = serializedProcessRes.getContents();
		// The first VirtualRoot found supplies the process.
		for (EObject content : contents) {
			if (content instanceof VirtualRoot) {
				VirtualRoot virtualRoot= (VirtualRoot)content;
				return virtualRoot.getProcess();

			}
		}
		// Reached only when the loaded file has no VirtualRoot; the in-memory process is returned,
		// and it is not attached to the written diagram.
		return process;
	}
	
	/**
	 * Loads the already written BW6 process of the process model; returns a new
	 * empty process if the written file holds none.
	 *  
	 * @param processModel
	 * @return
	 */
	public static org.eclipse.bpel.model.Process getEmptyProcess(IMigrationContext migrationContext, ProcessModel processModel) {
		String processProjectRelURI = MigrationUtils.getProcessPath(migrationContext, processModel);
		processProjectRelURI = NCNameUtils.makeFilePathNCNameCompliant(processProjectRelURI);
		// Only returned when the written file holds no VirtualRoot.
		final org.eclipse.bpel.model.Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		IMigrationArguments args = migrationContext.getArguments();
		String projectDir = args.getTargetProjectDir();
		
		String sourceProjectDir = migrationContext.getSourceProjectDir();
		sourceProjectDir = sourceProjectDir.replace("\\", "/");
		sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));
		String path = ProjectGeneratorUtils.getProjectRelativePath(migrationContext, sourceProjectDir + processProjectRelURI, // path w.r.t project root
				migrationContext.getSourceDir());
		String processPath = "";
		if(path.endsWith("process")){
			String bwpPath =  path.replace(".process", ".bwp");
			processPath = projectDir+bwpPath;
		} else {
			String bwpPath = path.replace(".orchestration", ".bwp");
			processPath = projectDir+bwpPath;
		}
		
		
		//Load VirtualRoot + Diagram
		ResourceSet resourceSet = migrationContext.getResourceSet();
		URI processPathURI = URI.createFileURI(processPath);
		Resource serializedProcessRes = resourceSet.getResource(processPathURI, true);
		EList<EObject> contents = serializedProcessRes.getContents();
		for (EObject content : contents) {
			if (content instanceof VirtualRoot) {
				VirtualRoot virtualRoot= (VirtualRoot)content;
				return virtualRoot.getProcess();

			}
		}
		
		return process;
	}
	
	public static boolean isRequireDefaultBinding(String activityClass){
		return MANDATORY_DEFAULT_INPUT_BINDING_CLASSES.contains(activityClass);
	}
	
	/**
	 * if the activity's name is equal to startActivityName and the process has no
	 * starter, then it is a start activity of the process
	 * 
	 * @param processReport
	 * @param activityName
	 * @return
	 */
	public static boolean isProcessStartActivity(ProcessReport processReport, String activityName){
		final String startActivityName = processReport.getStartActivityName();
		final ProcessStarterReport processStarter = processReport.getStarter();

		// With a process starter present, the start activity name alone does not make an activity
		// a start activity.
		if ((activityName != null) && activityName.equals(startActivityName) && (processStarter == null)){
			return true;
		}
		return false;
	}

	/**
	 * If the activity's name is equal to endActivityName, then it is a end activity of the process
	 * 
	 * @param processReport
	 * @param activityName
	 * @return
	 */
	public static boolean isProcessEndActivity(ProcessReport processReport, String activityName){
		final String endActivityName = processReport.getEndActivityName();

		if ((activityName != null) && activityName.equals(endActivityName)){
			return true;
		}
		return false;
	}


	/**
	 * This methods write out the error schemas extracted from the BW5
	 * process that have no location to BW6 resource files.
	 */
	private static Map<URI, XSDSchema> writeErrorSchemas(IBw6MigrationContext context,
			ProcessReport groupReport, ActivityReport activityReport) {

		Map<URI, XSDSchema> errorXsdSchemas = new HashMap<URI, XSDSchema>();
		ProcessReport processReport = context.get5xProcessReport();
		String processName = MigrationUtils.getProcessName(processReport);
		String groupName = MigrationUtils.getGroupName(groupReport);
		
		// Adding error output types
		SmParticleTerm[] errorTerms = processReport.getErrorOutputTerms();
		if(errorTerms != null){
			// Terms are walked from last to first, so if two terms map to the same URI, the
			// lower-index term is put last and its schema is the one kept.
			for(int i= errorTerms.length - 1; i >= 0; i--){
	
				SmSchema errorSmSchema = errorTerms[i].getSchema();
				if (errorSmSchema != null) {
					String smSchemaLoc = errorSmSchema.getLocation();
					String errorSchemaName = errorTerms[i].getName();
					// Only schemas without a location are written; located schemas are left as
					// they are and get no map entry. A failed write stores null for its URI.
					if (smSchemaLoc == null) {
						URI errorSchemaUri = getProcessErrorSchemaUri(context,errorSchemaName);
						XSDSchema errorSchema = writeErrorSchema(context,
								groupReport, activityReport, processReport, processName, groupName, errorSchemaName, errorSchemaUri, errorSmSchema);
						errorXsdSchemas.put(errorSchemaUri, errorSchema);
					}
				}
			}
		}
		return errorXsdSchemas;
	}

	/**
	 * Builds and saves one error schema; returns null if it could not be built.
	 * @param context
	 * @param groupReport
	 * @param activityReport
	 * @param processReport
	 * @param processName
	 * @param groupName
	 * @param errorSchemaName
	 * @param errorSchemaUri
	 * @param smSchema
	 */
	private static XSDSchema writeErrorSchema(IBw6MigrationContext context,
			ProcessReport groupReport, ActivityReport activityReport,
			ProcessReport processReport, String processName, String groupName,
			String errorSchemaName, URI errorSchemaUri, SmSchema smSchema) {
		String processPath = getProcessRelativePath(context
				.getSourceProjectDir(), context.getRepoAgent().getProjectName(),
				processReport);
		String namespaceURI = smSchema.getNamespaceURI();
		// Creating namespace if absent
		if (namespaceURI == null || namespaceURI.equals("")) {
			namespaceURI = createNamespaceUriForErrorSchema(processReport.getNamespace(),
					processPath,processName,errorSchemaName);
		}
		
		try {
			XSDSchema errorSchema = buildErrorSchema(context, processReport, activityReport,
							errorSchemaUri, errorSchemaName, smSchema, namespaceURI);
			MigrationUtils.saveEObject(context, errorSchema);
			return errorSchema;
		} catch (SmException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		} catch (IOException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return null;
	}
	
	public static boolean importExists(IBw6MigrationContext context, org.eclipse.bpel.model.Process process,
			Import importSource){
		EList<Import> imports = process.getImports();
		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			Import processImport = (Import) iterator.next();
			String importType = processImport.getImportType();
			String location = processImport.getLocation();
			String namespace = processImport.getNamespace();
			// Type, location and namespace must all be equal for an import to count as present.
			if(importType.equals(importSource.getImportType()) &&
					location.equals(importSource.getLocation()) &&
					namespace.equals(importSource.getNamespace())){
				return true;
			}
		}
		return false;
	}

}
