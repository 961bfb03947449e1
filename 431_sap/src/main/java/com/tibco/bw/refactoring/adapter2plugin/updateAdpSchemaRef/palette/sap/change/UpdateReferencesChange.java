/*
 * Rewrites the schema references of one process after migration, driven by a migrateSchema.json
 * file in the project root. The "mappings" object in that file may hold VARIABLES, RFC and IDOCS
 * sections, each mapping an old schema name to "newPath:root". Every usable entry becomes a
 * JsonSchemaInfo. The VARIABLES mappings are applied first and then handed to the RFC and IDoc
 * updaters as well. After each section, the process working copy is saved if it is dirty. At the
 * end, the project cache is reloaded and the project is cleaned. Every failure is logged through
 * the logger rather than thrown.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.util.BWActivityReportHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProjectBuilder;
import com.tibco.bw.design.external.dependencies.BWExternalDependenciesHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.XSDConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.dc.util.DeploymentConfigurationsHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.json.JsonObject;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Holds no state, so each call to performUpdate works only from its arguments and the JSON file.
 */
public class UpdateReferencesChange implements UpdateAdpSchemaReferences, RefactoringConstants,
		XSDConstants, UpdateSchemaLoggerConstants {
	
	public UpdateReferencesChange() {
		
	}

	/**
	 * Reads the mappings and runs the updaters in a fixed order. The VARIABLES pass builds
	 * varjsonObjects, and the RFC and IDOCS passes then read that map. A second loop over the same
	 * entries is used, so this order holds whatever order the keys have in the JSON.
	 */
	@Override
	public void performUpdate(IProject project, org.eclipse.bpel.model.Process process, LoggerWidget logger) {
		
		
		try{
			
			SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.processStart.message", new Object[]{process.getName()});
			
			String projectPath = project.getLocation().toOSString();
			// Backslashes are turned into forward slashes, so the "/" joins below give one
			// separator style on Windows too.
			if(projectPath.contains("\\")){
				projectPath = projectPath.replace("\\",  "/");
			}
			// The file is looked for only at the project root and only under this exact name.
			String jsonPath = projectPath + "/" + "migrateSchema.json";
			File jsonFile = new File(jsonPath);
			
			// When the file is missing, nothing is changed and only the start and end messages are
			// logged.
			if(jsonFile != null && jsonFile.exists()){
				
				String jsonFilePath = jsonFile.getPath().replace("\\",  "/");
				JsonReader jsonReader = new JsonReader();
				JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath, null);
				JsonObject mappingsObject = jsonReader.getObject(adp2pluginObject, "mappings");
				
				if(mappingsObject != null){
					
					// This map is only used to find which section keys are present; each section's
					// JSON object is fetched again from mappingsObject by its key.
					Map<String, String> hmap = jsonReader.getValues(mappingsObject, null);
					
					
					if(hmap != null){
						
						Set<Entry<String, String>> mappingsEntrySet = hmap.entrySet();
						
						// Shared by all three passes. It stays empty when there is no VARIABLES
						// section, and the RFC and IDoc updaters then receive an empty map.
						Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();
						
						// Variables are handled first so that RFC and IDoc updates can use their mappings
						for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
							
							// Only the key is matched here. If the VARIABLES value is not a JSON
							// object, the cast below throws, and the outer catch logs the error
							// and abandons the rest of the update.
							if(mappingsEntry.getKey().equals("VARIABLES")){
								
								JsonObject idocsObject = (JsonObject) mappingsObject.get("VARIABLES");
								Map<String, String> hmap1 = jsonReader.getValues(idocsObject, null);
								Set<Entry<String, String>> entrySet = hmap1.entrySet();
								
								for (Entry<String, String> entry : entrySet) {
									
									String oldSchema = entry.getKey();
									String value = entry.getValue();
									
									// A value must look like "path:root". For "SR1/sub/Sch1:Root",
									// the path is "SR1/sub/Sch1" and the root is "Root". A value
									// with no colon is skipped. So is "SR1/Sch1:", because split
									// drops the empty trailing part and leaves one element. Any
									// text after a second colon is ignored.
									if(value.contains(":")){
										
										String[] splitString = value.split(":");
										if(splitString.length > 1){
											
											String newSchemaPath = splitString[0];
											String schemaRoot = splitString[1];
											
											StringBuilder schemaPath = new StringBuilder();
											if(projectPath.contains("\\")){
												projectPath = projectPath.replace("\\",  "/");
											}
											schemaPath.append(projectPath);
											schemaPath.append("/");
											schemaPath.append("Schemas");
											schemaPath.append("/");
											schemaPath.append(".SAP");
											schemaPath.append("/");
											// For the example above, this gives
											// "<project>/Schemas/.SAP/SR1/sub/Sch1.xsd".
											schemaPath.append(newSchemaPath);
											schemaPath.append(".xsd");
											
											String[] splitPath = newSchemaPath.split("/");
											// Only a path made of slashes alone splits to an empty
											// array, and such an entry is skipped. A path with no
											// slash gives the same text for both the shared
											// resource name and the schema name.
											if(splitPath.length > 0){
												String newSRName = splitPath[0];
												String newSchemaName = splitPath[splitPath.length - 1];
												
												JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
												jsonInfo.setAbsoluteSchemaPath(schemaPath.toString());
												jsonInfo.setNewSchemaName(newSchemaName);
												jsonInfo.setOldSchemaName(oldSchema);
												jsonInfo.setRelativeSchemaPath(newSchemaPath);
												jsonInfo.setSchemaRoot(schemaRoot);
												jsonInfo.setSharedResourceName(newSRName);
												
												// The map is keyed by the old schema name, as the
												// updaters expect. A later put for the same key
												// would replace the earlier one.
												varjsonObjects.put(oldSchema, jsonInfo);
												
											}
										}
									}
								}
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.varjsonObjectPopulated.message", null);
								
								// The updaters run only when at least one entry survived the
								// checks above.
								if(varjsonObjects.size() > 0){
									// One activity list is fetched and given to both
									// reference-update calls.
									List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
									
									// This list starts empty, and the three calls below share it.
									// They must run in this order, because each receives the same
									// list after the previous call has returned.
									List<String> updatedVarNames = new ArrayList <String>();
									VariableUpdater varUpdater = new VariableUpdater();
									
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.variableUpdateStarted.message", null);
									varUpdater.updateProcessVariables(process, varjsonObjects, updatedVarNames, project, logger);
									varUpdater.updateVariableReference(process, varjsonObjects, project, activities, updatedVarNames, logger);
									varUpdater.updateAllReferences(project, process, activities, updatedVarNames, varjsonObjects, logger);
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.variableUpdateCompleted.message", null);
									
									WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
									// The process is saved only if the updates dirtied its working
									// copy. A save failure is logged, and the work carries on.
									if(wc != null && wc.isWorkingCopyDirty()){
										try {
											wc.save();
									
										} catch (IOException e) {
											SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
										}
									}
									// Refreshing only the process file itself (DEPTH_ZERO) brings
									// the workspace in sync with what was written. A failure here
									// is logged, not rethrown.
									IFile file = WorkspaceSynchronizer.getFile(process.eResource());
									try {
										file.refreshLocal(IResource.DEPTH_ZERO, null);
									} catch (CoreException e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
									}
								}
								
								
							}
						}
						
						for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
							
							if(mappingsEntry.getKey().equals("RFC")){
								
								// Each section gets a fresh map, so RFC and IDoc mappings never
								// mix; only varjsonObjects is shared between them.
								Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();
								
								JsonObject rfcObject = (JsonObject) mappingsObject.get("RFC");
								Map<String, String> hmap1 = jsonReader.getValues(rfcObject, null);
								Set<Entry<String, String>> entrySet = hmap1.entrySet();
								
								for (Entry<String, String> entry : entrySet) {
									
									String oldSchema = entry.getKey();
									String value = entry.getValue();
									
									if(value.contains(":")){
										
										String[] splitString = value.split(":");
										if(splitString.length > 1){
											
											String newSchemaPath = splitString[0];
											String schemaRoot = splitString[1];
											
											StringBuilder schemaPath = new StringBuilder();
											if(projectPath.contains("\\")){
												projectPath = projectPath.replace("\\",  "/");
											}
											schemaPath.append(projectPath);
											schemaPath.append("/");
											schemaPath.append("Schemas");
											schemaPath.append("/");
											schemaPath.append(".SAP");
											schemaPath.append("/");
											schemaPath.append(newSchemaPath);
											schemaPath.append(".xsd");
											
											String[] splitPath = newSchemaPath.split("/");
											if(splitPath.length > 0){
												String newSRName = splitPath[0];
												String newSchemaName = splitPath[splitPath.length - 1];
												
												JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
												jsonInfo.setAbsoluteSchemaPath(schemaPath.toString());
												jsonInfo.setNewSchemaName(newSchemaName);
												jsonInfo.setOldSchemaName(oldSchema);
												jsonInfo.setRelativeSchemaPath(newSchemaPath);
												jsonInfo.setSchemaRoot(schemaRoot);
												jsonInfo.setSharedResourceName(newSRName);
												
												jsonObjects.put(oldSchema, jsonInfo);
												
											}
										}
									}
								}
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.rfcjsonObjectPopulated.message", null);
								
								if(jsonObjects.size() > 0){
									
									List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
									
									// Filled by updateSchemaInActivities and then read by
									// updateAllReferences, so the two calls must keep this order.
									Map<String, Boolean> updatedActivityNames = new HashMap<String, Boolean>();
									RFCReferenceUpdater rfcUpdater = new RFCReferenceUpdater();
									
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.rfcschemaUpdateStarted.message", null);
									rfcUpdater.updateSchemaInActivities(process, jsonObjects, varjsonObjects, project, activities, updatedActivityNames, logger);
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.rfcschemaUpdateCompleted.message", null);
									
									rfcUpdater.updateAllReferences(project, process, activities, updatedActivityNames, jsonObjects, logger);
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.rfcreferencesUpdated.message", null);
									
									// The activity report change goes through a RecordingCommand,
									// because the transactional editing domain only allows model
									// changes inside a write transaction. If there is no domain,
									// the report update is skipped.
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									
									if (editingDomain != null) {
										// The anonymous command captures activities, which works
										// because that local variable is effectively final.
										RecordingCommand command = new RecordingCommand(editingDomain) {
											@Override
											protected void doExecute() {
												BWActivityReportHelper.INSTANCE.updateActivityReport(activities);
											}
										};
										editingDomain.getCommandStack().execute(command);
									}
									
									WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
									if(wc != null && wc.isWorkingCopyDirty()){
										try {
											wc.save();
									
										} catch (IOException e) {
											SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
										}
									}
								}
							}
							
					
							// This is a separate check, not an else branch. Since a key is either
							// RFC or IDOCS, at most one of the two blocks runs for each entry.
							if(mappingsEntry.getKey().equals("IDOCS")){
								
								Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();
								
								JsonObject idocsObject = (JsonObject) mappingsObject.get("IDOCS");
								Map<String, String> hmap1 = jsonReader.getValues(idocsObject, null);
								Set<Entry<String, String>> entrySet = hmap1.entrySet();
								
								for (Entry<String, String> entry : entrySet) {
									
									String oldSchema = entry.getKey();
									String value = entry.getValue();
									
									if(value.contains(":")){
										
										String[] splitString = value.split(":");
										if(splitString.length > 1){
											
											String newSchemaPath = splitString[0];
											String schemaRoot = splitString[1];
											
											StringBuilder schemaPath = new StringBuilder();
											if(projectPath.contains("\\")){
												projectPath = projectPath.replace("\\",  "/");
											}
											schemaPath.append(projectPath);
											schemaPath.append("/");
											schemaPath.append("Schemas");
											schemaPath.append("/");
											schemaPath.append(".SAP");
											schemaPath.append("/");
											schemaPath.append(newSchemaPath);
											schemaPath.append(".xsd");
											
											String[] splitPath = newSchemaPath.split("/");
											if(splitPath.length > 0){
												String newSRName = splitPath[0];
												String newSchemaName = splitPath[splitPath.length - 1];
												
												JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
												jsonInfo.setAbsoluteSchemaPath(schemaPath.toString());
												jsonInfo.setNewSchemaName(newSchemaName);
												jsonInfo.setOldSchemaName(oldSchema);
												jsonInfo.setRelativeSchemaPath(newSchemaPath);
												jsonInfo.setSchemaRoot(schemaRoot);
												jsonInfo.setSharedResourceName(newSRName);
												
												jsonObjects.put(oldSchema, jsonInfo);
												
											}
										}
									}
								}
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.idocjsonObjectPopulated.message", null);
								
								if(jsonObjects.size() > 0){
									
									List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
									
									Map<String, Boolean> updatedActivityNames = new HashMap<String, Boolean>();
									IDocsReferenceUpdater idocUpdater = new IDocsReferenceUpdater();
									
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.idocschemaUpdateStarted.message", null);
									idocUpdater.updateSchemaInActivities(process, jsonObjects, varjsonObjects, project, activities, updatedActivityNames, logger);
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.idocschemaUpdateCompleted.message", null);
									
									// Unlike the RFC call, this one also receives the variable
									// mappings.
									idocUpdater.updateAllReferences(project, process, activities, updatedActivityNames, jsonObjects, varjsonObjects, logger);
									SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.idocreferencesUpdated.message", null);
									
									TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
									
									if (editingDomain != null) {
										RecordingCommand command = new RecordingCommand(editingDomain) {
											@Override
											protected void doExecute() {
												BWActivityReportHelper.INSTANCE.updateActivityReport(activities);
											}
										};
										editingDomain.getCommandStack().execute(command);
									}
									
									WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
									if(wc != null && wc.isWorkingCopyDirty()){
										try {
											wc.save();
									
										} catch (IOException e) {
											SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
										}
									}
									final IFile file = WorkspaceSynchronizer.getFile(process.eResource());
									try {
										file.refreshLocal(IResource.DEPTH_ZERO, null);
									} catch (CoreException e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
									}
								}
							}
						}
						
						// This final step runs whenever the mappings could be read as a map, even
						// when no section key matched.
						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						
						if (editingDomain != null) {
							RecordingCommand command = new RecordingCommand(editingDomain) {
								@Override
								protected void doExecute() {
									
									// clean takes a list, so the single project is wrapped in one.
									List<IProject> selectedProjects = new ArrayList<IProject>();
									selectedProjects.add(project);
									try {
										// A failure here is only logged, so the clean below still
										// runs.
										CacheServiceHelper.INSTANCE.reload(project);
										boolean isExternalSM = BWExternalDependenciesHelper.INSTANCE
												.isExternalProjectFromTargetPlatform(project);
										// The builder configuration is updated only for projects
										// that are neither taken from the target platform nor
										// applications.
										if (!isExternalSM) {
											if(!DeploymentConfigurationsHelper.INSTANCE.isApplication(project)){
												BWProjectBuilder.INSTANCE.updateBuilderConfiguration(project);
											}
										}
									} catch (Exception e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
									}
									// Outside the try, so the clean still runs after a reload or
									// configuration failure.
									BWProjectBuilder.INSTANCE.clean(selectedProjects);
									
								}
							};
							editingDomain.getCommandStack().execute(command);
						}
					}
				}
			}
			
			// Also reached when the JSON file or its "mappings" object is missing. It is not
			// reached when an exception escapes to the catch below.
			SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.processEnd.message", new Object[]{process.getName()});
		}
		catch(Exception e){
			// Any exception thrown from an updater, from a cast, or from reading the JSON ends the
			// method here. Only its message is logged, and nothing is passed on to the caller.
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[]{e.getMessage()});
		}
	}

}
