/*
 * Post-migration step that rewrites Siebel schema references in one BPEL process, driven by a
 * migrateSchema.json file in the project root. performUpdate reads the file's mappings object and
 * works in two passes. First, VARIABLES entries are gathered into one map and applied through
 * VariableUpdater; then SIEBELSCHEMAINBOUND and SIEBELSCHEMAOUTBOUND entries are gathered into a
 * second map and applied through InvokeReferenceUpdater, which also receives the variable map.
 * populateObjects turns each old-schema entry into schema info by locating the new .xsd under
 * Schemas/.Siebel. Each pass saves the process working copy if dirty and refreshes the process
 * file, and failures are logged so processing continues.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.UpdateSchemaLoggerConstants;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class UpdateSiebelReferences extends SchemaUpdateHelper implements
		UpdateAdpSchemaReferences, RefactoringConstants, XSDConstants,
		JsonConstants, UpdateSchemaLoggerConstants {

	/**
	 * Logs a start message for the process, and on most paths a matching end message.
	 */
	public void performUpdate(IProject project, org.eclipse.bpel.model.Process process,
			final LoggerWidget logger) {

		logMsg(logger, "INFO", "postmigration.processStart.message", new Object[] { process
				.getName() });
		// construct the file path of migrateSchema.json file
		String projectPath = project.getLocation().toOSString();
		// Backslashes become forward slashes so the path joins cleanly with the '/' separators
		// used here and in populateObjects; for example C:\ws\Proj becomes C:/ws/Proj.
		if (projectPath.contains("\\")) {
			projectPath = projectPath.replace("\\", "/");
		}

		String jsonPath = projectPath + "/" + "migrateSchema.json";

		File jsonFile = new File(jsonPath);  
		// Without migrateSchema.json there is nothing to migrate, and the method returns before
		// logging the end message.
		if (jsonFile == null || !jsonFile.exists()) {
			return;
		}

		String jsonFilePath = jsonFile.getPath().replace("\\", "/");

		JsonReader jsonReader = new JsonReader();
		JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath,
				logger); 

		// Get Mappings object from adp2plugin to update references
		JsonObject mappingsObject = jsonReader.getObject(adp2pluginObject,
				"mappings");
		// A file with no mappings object ends the run after logging the end message.
		if (mappingsObject == null) {
			logMsg(logger, "INFO", "postmigration.processEnd.message", new
					Object[]{process.getName() } );
			return;
		}

		// The top-level values are only used to learn which section keys exist. Each section's
		// contents are re-read from mappingsObject by key in the loops below.
		Map<String, String> migrateSchemaJsonMap = jsonReader.getValues(
				mappingsObject, null);

		if (migrateSchemaJsonMap == null || !(migrateSchemaJsonMap.size() > 0)) {
			logMsg(logger, "INFO", "postmigration.processEnd.message", new
					Object[]{process.getName() } );
			return;
		}

		Set<Entry<String, String>> mappingsEntrySet = migrateSchemaJsonMap
				.entrySet();

		Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();

		for (Entry<String, String> mappingsEntry : mappingsEntrySet) {

			// VARIABLES is handled entirely in this first loop, so the variable map is complete
			// before the second loop builds the activity map and hands both maps to
			// InvokeReferenceUpdater.
			if (mappingsEntry.getKey().equals("VARIABLES")) {
				// This cast sits outside any try, so a VARIABLES value that is not a JSON object
				// propagates out of performUpdate.
				JsonObject idocsObject = (JsonObject) mappingsObject
						.get("VARIABLES");
				Map<String, String> hmap1 = jsonReader.getValues(idocsObject,
						null);
				Set<Entry<String, String>> entrySet = hmap1.entrySet();

				for (Entry<String, String> entry : entrySet) {

					String oldSchema = entry.getKey();
					String value = entry.getValue();// => newSchemaPath:schemaRoot

					if (value.contains(":")) {
						// Entries without a colon, or with nothing after it, are skipped without
						// logging. With more than one colon only the first two parts are used, so
						// /F/Order:Root:x gives path /F/Order and root Root.
						String[] splitString = value.split(":");
						if (splitString.length > 1) {
							String newSchemaPath = splitString[0];
							String schemaRoot = splitString[1];

							if (projectPath.contains("\\")) {
								projectPath = projectPath.replace("\\", "/");
							}

							try {
								// Variable entries are always recorded as inbound. An exception
								// from one entry is logged and the loop moves on to the next
								// entry.
								populateObjects(project, logger, projectPath,
										varjsonObjects, oldSchema,
										newSchemaPath, schemaRoot, true);
							} catch (Exception e) {
								logMsg(logger, "ERROR", "postmigration.exception",
										new Object[] { e.getMessage() });
							}
						}
					}
				}

				try {
					// This whole block is skipped when no entry reached varjsonObjects.
					if (varjsonObjects.size() > 0) {

						// Get all the activities in the process.
						List<org.eclipse.bpel.model.Activity> activities = BWProcessHelper.INSTANCE
								.getProcessActivities(process);

						List<String> updatedVarNames = new ArrayList<String>();// List
																				// to
																				// keep
																				// track
																				// of
																				// reference
																				// variables

						VariableUpdater varUpdater = new VariableUpdater();

						// updatedVarNames is passed to both updater calls in this order, so
						// whatever the first call records is available to the second.
						logMsg(logger, "INFO", "postmigration.variableUpdateStarted.message",null);
						// Step 1:- Update references for each variable.
						varUpdater.updateVariableReference(process,
								varjsonObjects, project, activities,
								updatedVarNames);

						// Step 2:- Update all valueFrom expressions.
						varUpdater.updateAllReferences(project, process,
								activities, updatedVarNames, varjsonObjects);

						logMsg(logger, "INFO", "postmigration.variableUpdateCompleted.message",null);
						// Only a dirty working copy is saved. An IOException is logged and the
						// refresh below still runs.
						WorkingCopy wc = WorkingCopyUtil
								.getWorkingCopyFor(process);
						if (wc != null) {
							if (wc.isWorkingCopyDirty()) {
								try {
									wc.save();
								} catch (IOException e) {
									logMsg(logger, "ERROR", "postmigration.exception",
											new Object[] { e.getMessage() });
								}
							}
						}

						// Refreshing at depth zero syncs only the process file itself with the
						// workspace, not its folder or siblings.
						IFile file = WorkspaceSynchronizer.getFile(process
								.eResource());
						try {
							file.refreshLocal(IResource.DEPTH_ZERO, null);

						} catch (CoreException e) {
							logMsg(logger, "ERROR", "postmigration.exception",
									new Object[] { e.getMessage() });
						}
					}
				} catch (Exception e) {
					logMsg(logger, "ERROR", "postmigration.exception",
							new Object[] { e.getMessage() });
					e.printStackTrace();
				}
			}
		}

		// Map holds the objects populated from Json file keys.
		Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();

		// Second pass over the same keys. Inbound and outbound entries share jsonObjects and
		// differ only in the isInbound flag passed to populateObjects.
		for (Entry<String, String> mappingsEntry : mappingsEntrySet) {

			// Inbound.
			if (mappingsEntry.getKey().equals("SIEBELSCHEMAINBOUND")) {
				JsonObject siebelSchemaObject = (JsonObject) mappingsObject
						.get("SIEBELSCHEMAINBOUND");
				Map<String, String> hmap1 = jsonReader.getValues(
						siebelSchemaObject, null);
				Set<Entry<String, String>> entrySet = hmap1.entrySet();

				for (Entry<String, String> entry : entrySet) {

					String oldSchema = entry.getKey();
					String value = entry.getValue();// => newSchemaPath:schemaRoot

					if (value.contains(":")) {
						String[] splitString = value.split(":");
						if (splitString.length > 1) {
							String newSchemaPath = splitString[0];
							String schemaRoot = splitString[1];

							// If any file reference throws an exception while
							// updating
							// reference, maintain a log in adp2plugin logger,
							// and proceed with others
							if (projectPath.contains("\\")) {
								projectPath = projectPath.replace("\\", "/");
							}

							try {
								populateObjects(project, logger, projectPath,
										jsonObjects, oldSchema, newSchemaPath,
										schemaRoot, true);
							} catch (Exception e) {
								logMsg(logger, "ERROR", "postmigration.exception",
										new Object[] { e.getMessage() });
							}
						}
					}
				}

				// Logged once per section after all its entries, whether or not any of them
				// succeeded.
				logMsg(logger, "INFO", "postmigration.jsonObjectPopulated.message",null);

			}

			// Outbound
			if (mappingsEntry.getKey().equals("SIEBELSCHEMAOUTBOUND")) {
				JsonObject siebelSchemaObject = (JsonObject) mappingsObject
						.get("SIEBELSCHEMAOUTBOUND");
				Map<String, String> hmap1 = jsonReader.getValues(
						siebelSchemaObject, null);
				Set<Entry<String, String>> entrySet = hmap1.entrySet();

				for (Entry<String, String> entry : entrySet) {

					String oldSchema = entry.getKey();
					String value = entry.getValue();// => newSchemaPath:schemaRoot

					if (value.contains(":")) {
						String[] splitString = value.split(":");
						if (splitString.length > 1) {
							String newSchemaPath = splitString[0];
							String schemaRoot = splitString[1];

							// If any file reference throws an exception while
							// updating
							// reference, maintain a log in adp2plugin logger,
							// and proceed with others
							if (projectPath.contains("\\")) {
								projectPath = projectPath.replace("\\", "/");
							}

							// Outbound entries are recorded with isInbound false; everything else
							// matches the inbound block.
							try {
								populateObjects(project, logger, projectPath,
										jsonObjects, oldSchema, newSchemaPath,
										schemaRoot, false);
							} catch (Exception e) {
								logMsg(logger, "ERROR", "postmigration.exception",
										new Object[] { e.getMessage() });
							}
						}
					}
				}

				logMsg(logger, "INFO", "postmigration.jsonObjectPopulated.message",null);

			}

		}

		try {
			// Skipped when neither schema section contributed entries; the variable pass has
			// already saved its own changes by then.
			if (jsonObjects.size() > 0) {

				// Get all the activities in the process.
				List<org.eclipse.bpel.model.Activity> activities = BWProcessHelper.INSTANCE
						.getProcessActivities(process);

				// Shared by both invokeUpdater calls below, which therefore must run in this
				// order.
				Map<String, Boolean> updatedActivityNames = new HashMap<String, Boolean>();
				// List to keep track of reference activities

				InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater();

				// varjsonObjects is passed along so activity updates see the variable mappings; it
				// is empty when there was no VARIABLES section.
				logMsg(logger, "INFO", "postmigration.schemaUpdateStarted.message",null);
				// Step 1:- Update references for each activity
				invokeUpdater.updateSchemaInActivities(process, jsonObjects,
						varjsonObjects, project, activities,
						updatedActivityNames, logger);

				logMsg(logger, "INFO", "postmigration.schemaUpdateCompleted.message",null);
				// Step 2:- To update all valueFrom/Targets expressions.
				invokeUpdater.updateAllReferences(project, process, activities,
						updatedActivityNames, jsonObjects);

				logMsg(logger, "INFO", "postmigration.referencesUpdated.message",null);

				WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
				if (wc != null) {
					if (wc.isWorkingCopyDirty()) {
						try {
							wc.save();
						} catch (IOException e) {
							logMsg(logger, "ERROR", "postmigration.exception",
									new Object[] { e.getMessage() });
						}
					}
				}
				// Refresh the process file after the schema reference changes
				IFile file = WorkspaceSynchronizer.getFile(process
						.eResource());
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					logMsg(logger, "ERROR", "postmigration.exception",
							new Object[] { e.getMessage() });
				}

			}
		} catch (Exception e) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			e.printStackTrace();
		}

		 // Reached after any failure caught above as well as on success.
		 logMsg(logger, "INFO", "postmigration.processEnd.message", new
		 Object[]{process.getName() } );

	}

	/**
	 * Resolves newSchemaPath to a schema file on disk and records the result through
	 * populateJsonSchemaInfo. That call runs even when the file is not found, and then receives a
	 * null relative path.
	 */
	private void populateObjects(IProject project, final LoggerWidget logger,
			String projectPath, Map<String, JsonSchemaInfo> jsonObjects,
			String oldSchema, String newSchemaPath, String schemaRoot,
			boolean isInbound) {

		// siebel references check
				String siebelEditorName = newSchemaPath.substring(0,
						newSchemaPath.lastIndexOf("/"));
				// newSchemaPath is split at its last slash, so /F/Orders.sblObject/Order gives
				// editor part /F/Orders.sblObject and schemaName Order. A path with no slash makes
				// substring(0, -1) throw, which the caller logs.
				String schemaName = newSchemaPath.substring(
						newSchemaPath.lastIndexOf("/") + 1);

				String pathOfSchema = null;
				CharSequence relativePath = null;
				if (!siebelEditorName.contains(".sblObject")) {

					// No separator is added before newSchemaPath, so it is expected to start with
					// a slash. For example, /F/Order becomes
					// <project>/Schemas/.Siebel/F/Order.xsd, and relativePath is then /F/Order.
					pathOfSchema = projectPath + "/" + "Schemas" + "/"
							+ ".Siebel" + newSchemaPath + ".xsd";
					if (new File(pathOfSchema).isFile()) {
						relativePath = newSchemaPath;
						logMsg(logger, "INFO", "postmigration.schemaFileExist.message",
								new Object[] { pathOfSchema });
					} else {
						// A missing file leaves pathOfSchema set but relativePath null.
						logMsg(logger, "ERROR", "postmigration.schemaFileNotExist.message",
								new Object[] { schemaName });
					}
				} else {
					// For .sblObject editors the editor file must exist in the project. If it does
					// not, nothing is logged and both paths stay null.
					IFile file = project.getFile(siebelEditorName);
					if (file.exists()) {

						// The schema is looked up inside Schemas/.Siebel/<uuid>, where the uuid
						// comes from extractUuid applied to the full new path.
						String uuid = extractUuid(project, newSchemaPath);
						IFolder schemaFolder = project
								.getFolder("Schemas");
						IFolder siebelFolder = schemaFolder
								.getFolder(".Siebel");
						IFolder uuidFolder = siebelFolder.getFolder(uuid);

						pathOfSchema = getSchemaFilename(uuidFolder, schemaName);

						if (pathOfSchema != null) {

							// The returned name is appended to the parent of the project location.
							// For example, /ws/Proj with a returned
							// /Proj/Schemas/.Siebel/u1/Order.xsd gives
							// /ws/Proj/Schemas/.Siebel/u1/Order.xsd.
							pathOfSchema = projectPath.substring(0,
									projectPath.lastIndexOf("/"))
									+ pathOfSchema;
							String siebel = ".Siebel/";
							// relativePath is the text between .Siebel/ and the last dot. For
							// example, .../Schemas/.Siebel/u1/Order.xsd gives u1/Order, with no
							// leading slash, unlike the other branch.
							relativePath = pathOfSchema
									.subSequence(pathOfSchema.indexOf(siebel)
											+ siebel.length(),
											pathOfSchema.lastIndexOf("."));

							logMsg(logger, "INFO", "postmigration.schemaFileExist.message",
									new Object[] { pathOfSchema });
						} else {
							logMsg(logger, "ERROR", "postmigration.schemaFileNotExist.message",
									new Object[] { schemaName });
						}
					}
				}
				populateJsonSchemaInfo(jsonObjects, oldSchema, schemaRoot,
						schemaName, pathOfSchema, relativePath, isInbound);		
	}
}
