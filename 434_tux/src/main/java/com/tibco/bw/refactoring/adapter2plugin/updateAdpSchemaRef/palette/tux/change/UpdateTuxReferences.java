/*
 * Rewrites Tuxedo schema references in one BPEL process from the "mappings" section of the
 * project's migrateSchema.json file. Each mapping value has the form "path:root", and from it the
 * code derives the new schema file path, schema name, root and shared-resource name. A first pass
 * over the mappings collects the VARIABLES entries. A second pass collects the TUXSCHEMA entries
 * and hands both maps to InvokeReferenceUpdater. The process working copy is then saved and
 * reloaded.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.json.JsonObject;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IProject;

public class UpdateTuxReferences implements UpdateAdpSchemaReferences, RefactoringConstants, XSDConstants {

	/**
	 * Does nothing when the JSON has no "mappings" object or getValues returns null for it;
	 * otherwise the changes happen only when TUXSCHEMA yields at least one usable entry.
	 */
	public void performUpdate(IProject project, org.eclipse.bpel.model.Process process, LoggerWidget logger) {

		// BSLASH_BSLASH is a single backslash, and String.replace treats it literally, so a
		// Windows path such as C:\ws\proj becomes C:/ws/proj.
		String projectPath = project.getLocation().toOSString();

		if (projectPath.contains(BSLASH_BSLASH)) {
			projectPath = projectPath.replace(BSLASH_BSLASH, FWD_SLASH);
		}

		String jsonPath = new StringBuilder(projectPath).append(FWD_SLASH).append("migrateSchema.json").toString();

		File jsonFile = new File(jsonPath);
		// File.getPath may bring back platform separators, so they are turned into forward slashes
		// a second time.
		String jsonFilePath = jsonFile.getPath().replace(BSLASH_BSLASH, FWD_SLASH);

		JsonReader jsonReader = new JsonReader();

		JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath, null);

		JsonObject mappingsObject = jsonReader.getObject(adp2pluginObject, "mappings");

		if (mappingsObject != null) {
			Map<String, String> mappingsValues = jsonReader.getValues(mappingsObject, null);
			if (mappingsValues != null) {
				Set<Entry<String, String>> mappingsEntrySet = mappingsValues.entrySet();
				// Keyed by old schema name; it must be complete before the TUXSCHEMA pass, which
				// is why the mappings are walked twice instead of once.
				Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();
				for (Entry<String, String> mappingsEntry : mappingsEntrySet) {

					if (mappingsEntry.getKey().equals("VARIABLES")) {
						// The cast throws ClassCastException if VARIABLES is present but not a
						// JSON object.
						JsonObject variablesNode = (JsonObject) mappingsObject.get("VARIABLES");
						Map<String, String> variablesValues = jsonReader.getValues(variablesNode, null);
						Set<Entry<String, String>> entrySet = variablesValues.entrySet();
						for (Entry<String, String> entry : entrySet) {
							String oldSchema = entry.getKey();
							String value = entry.getValue();
							// Values without a colon, or with nothing after the first colon, are
							// skipped; any parts after a second colon are ignored.
							if (value.contains(":")) {
								String[] splitString = value.split(":");
								if (splitString.length > 1) {
									String newSchemaPath = splitString[0];
									String schemaRoot = splitString[1];
									StringBuilder schemaPath = new StringBuilder();
									if (projectPath.contains(BSLASH_BSLASH)) {
										projectPath = projectPath.replace(BSLASH_BSLASH, FWD_SLASH);
									}
									// Example: the value "MySR/Sub/Order:OrderRoot" gives
									// <project>/Schemas/Tuxedo/MySR/Sub/Order.xsd and the root
									// OrderRoot.
									schemaPath.append(projectPath);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(SCHEMAS);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(TUXEDO_FOLDER);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(newSchemaPath);
									schemaPath.append(XSD_EXT);
									// For "MySR/Sub/Order" the first segment, MySR, becomes the
									// shared-resource name and the last, Order, the new schema
									// name; a path of only slashes splits to nothing and is
									// dropped.
									String[] splitPath = newSchemaPath.split(FWD_SLASH);
									if (splitPath.length > 0) {
										String newSRName = splitPath[0];
										String newSchemaName = splitPath[splitPath.length - 1];
										JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
										jsonInfo.setAbsoluteSchemaPath(schemaPath.toString());
										jsonInfo.setNewSchemaName(newSchemaName);
										jsonInfo.setOldSchemaName(oldSchema);
										jsonInfo.setRelativeSchemaPath(newSchemaPath);
										jsonInfo.setSchemaRoot(schemaRoot);
										jsonInfo.setSharedResourceName(newSRName);
										// A duplicate old schema key replaces the earlier entry.
										varjsonObjects.put(oldSchema, jsonInfo);
									}

								}
							}
						}
					}

				}

				for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
					if (mappingsEntry.getKey().equals("TUXSCHEMA")) {

						// Rebuilt for each TUXSCHEMA entry found; the VARIABLES map is shared by
						// all of them.
						Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();

						JsonObject tuxSchemaObject = (JsonObject) mappingsObject.get("TUXSCHEMA");
						Map<String, String> tuxSchemaValues = jsonReader.getValues(tuxSchemaObject, null);
						Set<Entry<String, String>> entrySet = tuxSchemaValues.entrySet();
						for (Entry<String, String> entry : entrySet) {
							String oldSchema = entry.getKey();
							String value = entry.getValue();

							if (value.contains(":")) {
								String[] splitString = value.split(":");
								if (splitString.length > 1) {
									String newSchemaPath = splitString[0];
									String schemaRoot = splitString[1];
									StringBuilder schemaPath = new StringBuilder();
									if (projectPath.contains(BSLASH_BSLASH)) {
										projectPath = projectPath.replace(BSLASH_BSLASH, FWD_SLASH);
									}
									schemaPath.append(projectPath);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(SCHEMAS);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(TUXEDO_FOLDER);
									schemaPath.append(FWD_SLASH);
									schemaPath.append(newSchemaPath);
									schemaPath.append(XSD_EXT);
									String[] splitPath = newSchemaPath.split(FWD_SLASH);
									if (splitPath.length > 0) {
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

						// With no usable TUXSCHEMA mapping, the process is neither changed nor
						// saved.
						if (jsonObjects.size() > 0) {

							List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
							// Shared by both updater calls: the first records which activities it
							// changed, and the second reads that record.
							Map<String, Boolean> updatedActivityNames = new HashMap<String, Boolean>();
							InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater();
							invokeUpdater.updateSchemaInActivities(process, jsonObjects, varjsonObjects, project, activities,
									updatedActivityNames);

							// Runs after the per-activity update so it sees the names recorded
							// there.
							invokeUpdater.updateAllReferences(project, process, activities, updatedActivityNames, jsonObjects);

							WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process); // reload the process
							if (wc != null) {
								try {
									// Saving first writes the updated model to disk; reLoad then
									// refreshes the in-memory process from it.
									wc.save();
									wc.reLoad();
								} catch (IOException e) {
									// A save or reload failure is only printed, so performUpdate
									// still returns normally.
									e.printStackTrace();
								}
							}

						}

					}
				}

				return;

			}
		}

	}
}
