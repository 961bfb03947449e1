/*
 * Reads migrateSchema.json from the project root and applies its schema mappings to one BPEL
 * process. Entries under mappings.VARIABLES and mappings.TUXSCHEMA are each parsed into
 * JsonSchemaInfo objects keyed by old schema name. A first loop over the mapping keys handles
 * VARIABLES and hands its map to VariableUpdater; a second loop handles TUXSCHEMA and hands both
 * maps to InvokeReferenceUpdater. The variable map is shared between the loops, so the VARIABLES
 * loop must finish first. Each pass ends by saving the process working copy, and save or refresh
 * failures are logged rather than thrown.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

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
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Implements the shared schema-reference update contract for this palette; all of the work happens
 * in performUpdate.
 */
public class UpdateTuxReferences implements UpdateAdpSchemaReferences,
		RefactoringConstants, XSDConstants, UpdateSchemaLoggerConstants {

	@Override
	public void performUpdate(IProject project, org.eclipse.bpel.model.Process process,
			LoggerWidget logger) 
	{
		SchemaUpdateHelper.logMsg(logger, "INFO",
				"postmigration.processStart.message", new Object[] { process.getName() });

		// Windows locations use backslashes; turning them into slashes lets every path below be
		// built with "/", e.g. C:\ws\proj becomes C:/ws/proj.
		String projectPath = project.getLocation().toOSString();
		if (projectPath.contains("\\"))
			projectPath = projectPath.replace("\\", "/");

		StringBuilder jsonPath = new StringBuilder();
		jsonPath.append(projectPath);
		jsonPath.append("/");
		jsonPath.append("migrateSchema.json");

		// java.io.File rewrites separators to the platform's own, so on Windows the path has to be
		// converted back to slashes next.
		File jsonFile = new File(jsonPath.toString());
		// Normalise path separators to "/"
		String jsonFilePath = jsonFile.getPath().replace("\\", "/");

		JsonReader jsonReader = new JsonReader();

		// Generating json object with the given path
		JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath,
				null);

		// checking IF MAPPINGS EXISTS in json
		JsonObject mappingsObject = jsonReader.getObject(adp2pluginObject,
				"mappings");

		// Without a mappings object nothing below runs and the process is left unchanged.
		if (mappingsObject != null) {
			// retrieve mappings values
			Map<String, String> hmap = jsonReader
					.getValues(mappingsObject, null);

			if (hmap != null) {
				Set<Entry<String, String>> mappingsEntrySet = hmap.entrySet();
				// Declared outside both loops so the TUXSCHEMA pass can hand the variable mappings
				// to InvokeReferenceUpdater; it stays empty when mappings has no VARIABLES key.
				Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();

				for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
					// checking mappings if Variables exists
					if (mappingsEntry.getKey().equals("VARIABLES")) {
						// The VARIABLES value must be a JSON object, as the cast throws
						// ClassCastException for any other JSON type.
						JsonObject variablesNode = (JsonObject) mappingsObject
								.get("VARIABLES");
						Map<String, String> hmap1 = jsonReader.getValues(
								variablesNode, null);

						Set<Entry<String, String>> entrySet = hmap1.entrySet();

						for (Entry<String, String> entry : entrySet) {
							String oldSchema = entry.getKey();
							String value = entry.getValue();

							// A value has the form path:root, e.g. SR1/sub/Foo:FooRoot gives path
							// SR1/sub/Foo and root FooRoot; values with no colon, or like Foo:
							// whose split drops the empty tail, are skipped, and text after a
							// second colon is ignored.
							if (value.contains(":")) {
								String[] splitString = value.split(":");
								if (splitString.length > 1) {
									String newSchemaPath = splitString[0];
									String schemaRoot = splitString[1];

									StringBuilder schemaPath = new StringBuilder();

									if (projectPath.contains("\\"))
										projectPath = projectPath.replace("\\",
												"/");

									// With project /ws/proj the example path yields
									// /ws/proj/Schemas/Tuxedo/SR1/sub/Foo.xsd.
									schemaPath.append(projectPath);
									schemaPath.append("/");
									schemaPath.append("Schemas");
									schemaPath.append("/");
									schemaPath.append("Tuxedo");
									schemaPath.append("/");
									schemaPath.append(newSchemaPath);
									schemaPath.append(".xsd");

									String[] splitPath = newSchemaPath
											.split("/");
									if (splitPath.length > 0) {

										// SR1/sub/Foo gives shared resource SR1 and schema name
										// Foo; a path without a slash gives the same text for
										// both.
										String newSRName = splitPath[0];
										String newSchemaName = splitPath[splitPath.length - 1];

										JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
										jsonInfo.setAbsoluteSchemaPath(schemaPath
												.toString());
										jsonInfo.setNewSchemaName(newSchemaName);
										jsonInfo.setOldSchemaName(oldSchema);
										jsonInfo.setRelativeSchemaPath(newSchemaPath);
										jsonInfo.setSchemaRoot(schemaRoot);
										jsonInfo.setSharedResourceName(newSRName);

										// Keyed by the old schema name, so a repeated key keeps
										// the last entry.
										varjsonObjects.put(oldSchema, jsonInfo);
									}
								}
							}
						}

						SchemaUpdateHelper.logMsg(logger, "INFO",
								"postmigration.jsonObjectPopulated.message", null);

						// Variables are changed only when at least one mapping parsed.
						if (varjsonObjects.size() > 0) {
							
							List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
							// The same list, empty here, is handed to the three VariableUpdater
							// calls below in this order.
							List<String> updatedVarNames = new ArrayList<String>();

							VariableUpdater varUpdater = new VariableUpdater();
							varUpdater.updateProcessVariables(process,
									varjsonObjects, updatedVarNames, project,logger);

							varUpdater.updateVariableReference(process,
									varjsonObjects, project, activities,
									updatedVarNames);

							varUpdater.updateAllReferences(project, process,
									activities, updatedVarNames,
									varjsonObjects,logger);

							WorkingCopy wc = WorkingCopyUtil
									.getWorkingCopyFor(process);

							// Saves only when the updates left unsaved edits in the working copy;
							// a save failure is logged and the refresh still runs.
							if (wc != null
									&& wc.isWorkingCopyDirty())
							{
								try
								{
									wc.save();
								} catch (IOException e) {
									SchemaUpdateHelper.logMsg(logger,
											"ERROR",
											"postmigration.exception",
											new Object[] { e.getMessage() });
								}
							}

							// DEPTH_ZERO refreshes just the process file so the Eclipse workspace
							// matches what was written to disk.
							IFile file = WorkspaceSynchronizer.getFile(process.eResource());

							try {
								file.refreshLocal(IResource.DEPTH_ZERO, null);
							} catch (CoreException e) {
								SchemaUpdateHelper.logMsg(logger,
										"ERROR",
										"postmigration.exception",
										new Object[] { e.getMessage() });
							}
						}

					}
				}

				for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
					// checking mappings if TUXSCHEMA exists
					if (mappingsEntry.getKey().equals("TUXSCHEMA")) {
						// A fresh map per TUXSCHEMA entry, filled with the same path:root parsing
						// and path building as the VARIABLES pass.
						Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();
						JsonObject tuxSchemaObject = (JsonObject) mappingsObject
								.get("TUXSCHEMA");
						Map<String, String> hmap1 = jsonReader.getValues(
								tuxSchemaObject, null);
						Set<Entry<String, String>> entrySet = hmap1.entrySet();
						for (Entry<String, String> entry : entrySet) {
							String oldSchema = entry.getKey();
							String value = entry.getValue();

							if (value.contains(":")) {
								String[] splitString = value.split(":");
								if (splitString.length > 1) {
									String newSchemaPath = splitString[0];
									String schemaRoot = splitString[1];

									StringBuilder schemaPath = new StringBuilder();

									if (projectPath.contains("\\"))
										projectPath = projectPath.replace("\\",
												"/");

									schemaPath.append(projectPath);
									schemaPath.append("/");
									schemaPath.append("Schemas");
									schemaPath.append("/");
									schemaPath.append("Tuxedo");
									schemaPath.append("/");
									schemaPath.append(newSchemaPath);
									schemaPath.append(".xsd");

									String[] splitPath = newSchemaPath
											.split("/");
									if (splitPath.length > 0) {

										String newSRName = splitPath[0];
										String newSchemaName = splitPath[splitPath.length - 1];

										JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
										jsonInfo.setAbsoluteSchemaPath(schemaPath
												.toString());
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
						// Activities are updated only when at least one TUXSCHEMA mapping parsed.
						if (jsonObjects.size() > 0) {

							List<Activity> activities = BWProcessHelper.INSTANCE
									.getProcessActivities(process);
							// Passed to both InvokeReferenceUpdater calls; its key set is what the
							// completion message logs.
							Map<String, Boolean> updatedActivityNames = new HashMap<String, Boolean>();

							InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater();

							SchemaUpdateHelper.logMsg(logger,
									"INFO",
									"postmigration.schemaUpdateStarted.message", null);
							
							// Receives the variable mappings as well, empty when no VARIABLES
							// entry was present.
							invokeUpdater.updateSchemaInActivities(process,
									jsonObjects, varjsonObjects, project,
									activities, updatedActivityNames,logger);

							SchemaUpdateHelper.logMsg(
									logger,
									"INFO",
									"postmigration.schemaUpdateCompleted.message",
									new Object[] { updatedActivityNames.keySet() });

							SchemaUpdateHelper.logMsg(logger,
									"INFO",
									"postmigration.referencesUpdateStarted.message", null);
							

							invokeUpdater
									.updateAllReferences(project, process,
											activities, updatedActivityNames,
											jsonObjects);

							SchemaUpdateHelper.logMsg(logger,
									"INFO",
									"postmigration.referencesUpdateCompleted.message", null);

							WorkingCopy wc = WorkingCopyUtil
									.getWorkingCopyFor(process);
							// Unlike the VARIABLES pass this saves without a dirty check and
							// reloads the working copy, with no workspace refresh.
							if (wc != null) {
								try {
									wc.save();
									wc.reLoad();
								} catch (IOException e) {
									SchemaUpdateHelper.logMsg(logger,
											"ERROR",
											"postmigration.exception",
											new Object[] { e.getMessage() });
								}
							}

						}
					}
				}
			}
		}
	}

}
