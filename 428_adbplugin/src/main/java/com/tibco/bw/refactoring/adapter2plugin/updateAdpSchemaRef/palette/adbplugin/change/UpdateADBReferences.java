/*
 * Reads migrateSchema.json from the project root and uses its "mappings" object to repoint schema
 * references in one BPEL process. Each mapping value holds a path containing ".adbResource", then
 * a colon, then a schema root; each value is turned into a JsonSchemaInfo keyed by the old schema
 * name. The VARIABLES entries are handled first and go to VariableUpdater. The same variable map
 * is then passed, together with per-type maps for DBPoller, DBMerger and DBRequester, to
 * InvokeReferenceUpdater. The process working copy is saved and reloaded at the end.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.XSDConstants;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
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
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Implements the constant interfaces only to inherit their constants; the class keeps no fields,
 * so all state lives in locals of performUpdate.
 */
public class UpdateADBReferences implements UpdateAdpSchemaReferences,
		RefactoringConstants, XSDConstants, JsonConstants,UpdateSchemaLoggerConstants {

	@Override
	public void performUpdate(IProject targetIProj, org.eclipse.bpel.model.Process reload,
			LoggerWidget logger) {

		SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.processStart.message",
				new Object[] { reload.getName() });
		// Backslashes are turned into forward slashes so that paths built later with "/" begin
		// with exactly this string, which populateJsonSchemaInfo relies on when it strips it off
		// to get a relative path.
		String projLocation = targetIProj.getLocation().toOSString();
		if (projLocation.contains("\\")) {
			projLocation = projLocation.replace("\\", "/");
		}
		String migrateSchemaJsonPath = projLocation + "/" + "migrateSchema.json";

		File jsonFile = new File(migrateSchemaJsonPath);
		String jsonFilePath = jsonFile.getPath().replace("\\", "/");
		JsonReader jReader = new JsonReader();
		JsonObject json = jReader.readJSONFile(jsonFilePath, logger);
		JsonObject json1 = jReader.getObject(json, "mappings");
		// Without a "mappings" object the method does nothing, and the final save and reload is
		// skipped as well.
		if (json1 != null) {
			Map<String, String> migrateSchemaJsonMap = jReader.getValues(json1,
					null);
			if (migrateSchemaJsonMap != null
					&& migrateSchemaJsonMap.size() > 0) {
				Set<Entry<String, String>> mappingsEntrySet = migrateSchemaJsonMap
						.entrySet();
				// Filled only by the VARIABLES pass but read again by the service pass below, so
				// the VARIABLES loop must run first; if there are no VARIABLES mappings, the
				// service updaters receive an empty map.
				Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();

				// Processing for VARIABLES mappings
				for (Entry<String, String> mappingsEntry : mappingsEntrySet) {
					if (mappingsEntry.getKey().equals("VARIABLES")) {
						JsonObject varjson = (JsonObject) json1
								.get("VARIABLES");
						Map<String, String> varValues = jReader.getValues(
								varjson, null);
						Set<Entry<String, String>> entrySet = varValues
								.entrySet();
						for (Entry<String, String> entry : entrySet) {
							String oldSchemaName = entry.getKey();
							String value = entry.getValue();
							// The value is split on ":", for example
							// "/Res/Conn.adbResource/Svc/DBPoller/NewSchema:Root" gives the path
							// and "Root"; values without a colon or with an empty part after it
							// are skipped, and any third part is ignored.
							if (value.contains(":")) {
								String[] splitString = value
										.split(":");
								if (splitString.length > 1) {
									// The type is null here, so a resource type is only known when
									// the path itself carries a service/type segment pair.
									this.populateJsonSchemaInfo(varjsonObjects,
											targetIProj, oldSchemaName,
											splitString, logger, null,
											projLocation);
								}
							}
						}

						if (varjsonObjects.size() > 0) {
							List<Activity> activities = BWProcessHelper.INSTANCE
									.getProcessActivities(reload);
							List<String> list = new ArrayList<String>();
							// The same list and the same schema map are passed to all three
							// VariableUpdater calls, which run in this order.
							VariableUpdater varupdate = new VariableUpdater();
							varupdate.updateProcessVariables(reload,
									varjsonObjects, list,targetIProj, logger);
							varupdate.updateVariableReference(reload,
									varjsonObjects, targetIProj, activities,
									list);
							varupdate.updateAllReferences(targetIProj, reload,
									activities, list, varjsonObjects, logger);
							//saving the Working copy
							WorkingCopy wc = WorkingCopyUtil
									.getWorkingCopyFor(reload);
							// Saves only when the working copy is dirty; a failed save is printed
							// and processing continues.
							if (wc != null && wc.isWorkingCopyDirty()) {
								try {
									wc.save();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							IFile file = WorkspaceSynchronizer.getFile(reload
									.eResource());
							try {
								// Refreshes just the process file so the workspace picks up what
								// was written to disk.
								file.refreshLocal(IResource.DEPTH_ZERO, null);
							} catch (CoreException e) {
								e.printStackTrace();
							}

						}
					}
				}

				// Processing for DBMerger,DBRequester,DBPoller mappings
				for (Entry<String, String> mappingsEntry : migrateSchemaJsonMap
						.entrySet()) {
					// Only these three keys are handled; the key is passed as the resource type
					// and also selects the InvokeReferenceUpdater behaviour.
					if("DBPoller".equals(mappingsEntry.getKey()) || "DBMerger".equals(mappingsEntry.getKey()) || "DBRequester".equals(mappingsEntry.getKey())){				
						String key = mappingsEntry.getKey();
						// A fresh map is used for each service type, so each updater sees only
						// that type's mappings plus the shared variable map.
						Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();
						JsonObject json2 = (JsonObject) json1.get(key);
						Map<String, String> valuemap = jReader.getValues(json2,null);
						Set<Entry<String, String>> entrySet = valuemap.entrySet();
						for (Entry<String, String> entry : entrySet) {
							String oldSchemaName = entry.getKey();
							final String value = entry.getValue();
							if (value.contains(":")) {
								String[] splitString = value.split(":");
								if(splitString.length > 1 ){
									this.populateJsonSchemaInfo(jsonObjects, targetIProj, oldSchemaName, splitString, logger,key,projLocation);
								}
							}
						}
						//Update the schema references in the process activities
						if(jsonObjects.size() > 0) {
							SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.jsonObjectPopulated.message", null);
							List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(reload);
							// Nothing is updated when the process has no activities.
							if(activities != null && activities.size() > 0 ){	
								// Passed to updateSchemaInActivities; its key set is then logged
								// and the map is handed to updateAllReferences.
								Map<String, Boolean> updateSchemaActivity = new HashMap<String, Boolean>();
								InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater(key);
								
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaUpdateStarted.message", null);
								invokeUpdater.updateSchemaInActivities(reload,
										jsonObjects, varjsonObjects, targetIProj,
										activities, updateSchemaActivity, logger);
								
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaUpdateCompleted.message",
										new Object[] { updateSchemaActivity
												.keySet() });
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.referencesUpdateStarted.message", null);
								invokeUpdater.updateAllReferences(targetIProj, reload
										, activities, updateSchemaActivity, jsonObjects);
								
								SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.referencesUpdateCompleted.message", null);
							}
						}
					}
				}
				// Runs whenever the mappings map is non-empty, even if nothing changed; unlike the
				// VARIABLES save, it does not check the dirty flag and it reloads afterwards.
				WorkingCopy workingcopy = WorkingCopyUtil.getWorkingCopyFor(reload);
				if(workingcopy != null) {
					try {
						workingcopy.save();
						workingcopy.reLoad();
					} catch (IOException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * This method is used to create schema info object which will be used to update Adb Schema references in properties.
	 * @param jsonObjects  
	 * 		                Map of JsonSchemaInfo which contains the schema reference info, keyed by the old schema name from migrateSchemaJson
	 * @param projectName
	 * 					    current project
	 * @param oldSchemaName
	 * 					   old schema name and path
	 * @param splitString
	 * 					   string contains New schema name SR name,service information,schema root
	 * @param logger
	 * 					   Logger to be used
	 * @param type
	 *                     type of resource
	 * @param adbSchemaPath
	 *                     location path of the project     
	 */
	private void populateJsonSchemaInfo(Map<String, JsonSchemaInfo> jsonObjects, IProject projectName,
			String oldSchemaName, String[] splitString, LoggerWidget logger,String type,String adbSchemaPath) {

		// The shared resource lookup runs first so that the UUID is on jsonInfo before
		// extractAbsoluteSchemaPath reads it; if the resource file or its service is not found,
		// only a log message is written.
		JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
		this.populateSRAndADBServiceUuid(splitString[0], projectName, logger, type, jsonInfo);
		// A value without ".adbResource" adds nothing to the map, so that mapping is ignored.
		if (!splitString[0].contains(".adbResource")) {
			return;
		}
		// splitString[1] is the new schema root element
		String schemaRoot = splitString[1];
		// For "/Res/Conn.adbResource/Svc/DBRequester/NewSchema" this gives "NewSchema", and
		// extractServiceInfo gives "Svc/DBRequester".
		String newSchemaName = extractNewSchemaName(splitString[0]);
		String serviceName = extractServiceInfo(splitString[0]);
		String tempType = null;
		// A service segment of the form name/type overrides the type passed in, so
		// "Svc/DBRequester" yields the service "Svc" and the type "DBRequester"; only the first
		// two segments are used.
		if(serviceName != null && serviceName.contains("/"))
		{
			tempType = serviceName.split("/")[0];
			type = serviceName.split("/")[1];
			serviceName = tempType;
		}
		
		boolean isDBRequester = isDBRequester(type);
		//Building the absolute schema path of the new schema
		String filePath = extractAbsoluteSchemaPath(adbSchemaPath,
				jsonInfo.getSharedResourceUuid(), newSchemaName, serviceName,
				isDBRequester);
		// With projLocation "C:/ws/Proj" and filePath
		// "C:/ws/Proj/Schemas/.ADB/U1/Svc/NewSchema.xsd", this leaves
		// "/Schemas/.ADB/U1/Svc/NewSchema.xsd".
		String newRelativeSchemaPath = filePath.replace(adbSchemaPath, ""); 
		jsonInfo.setAbsoluteSchemaPath(filePath);
		jsonInfo.setNewSchemaName(newSchemaName);
		String srName = extractSRName(splitString[0]);
		jsonInfo.setSharedResourceName(srName);
		jsonInfo.setOldSchemaName(oldSchemaName);
		jsonInfo.setRelativeSchemaPath(newRelativeSchemaPath);
		jsonInfo.setSchemaRoot(schemaRoot);
		jsonInfo.setExecutableModule(BWCompositeHelper.INSTANCE
				.isExecutableModule(projectName));
		jsonInfo.setProjectName(projectName.getName());
		jsonInfo.setDBRequester(isDBRequester);
		// A requester whose schema fell back to the shared RPC folder is marked as not custom, and
		// one whose service-specific file exists is marked as custom; other types leave the flag
		// untouched.
		if(filePath.contains(".ADB/RPC/" + newSchemaName) && isDBRequester){
			jsonInfo.setCustomRPC(false);
		} else if(isDBRequester) {
			jsonInfo.setCustomRPC(true);
		}
		// A later mapping with the same old schema name replaces an earlier one in this map.
		jsonObjects.put(oldSchemaName, jsonInfo);
	}

	/**
	 * This method is used to extract schema name values from provided string
	 * @param mappedValue contains new schema location for ADB resource
	 * @return new schema name exist in migrateSchemaJson
	 */
	private String extractNewSchemaName(String mappedValue) {
		// Takes the text after the last "/"; with no "/" at all, lastIndexOf gives -1, so the
		// whole string is returned.
		String newSchemaName = null;
		if(mappedValue != null ) {
			newSchemaName = mappedValue.substring(mappedValue.lastIndexOf("/") + 1);
		}
		return newSchemaName;
	}

	/**
	 * This method is used to check if event is type of DBRequester
	 * 
	 * @param type
	 * @return isDBRequester
	 */
	private boolean isDBRequester(String type) {
		// Comparing from the literal makes a null type simply return false.
		return "DBRequester".equals(type);
	}

	/**
	 * This method is used to extract ADB service information from string
	 * @param sharedResourcePathString contains ADB service information
	 * @return ADB service name 
	 */
		
	private String extractServiceInfo(String sharedResourcePathString) {

		// Returns the text between ".adbResource/" and the last "/", for example "Svc/DBRequester"
		// from "/Res/Conn.adbResource/Svc/DBRequester/NewSchema", or just "Svc" when the type
		// segment is absent.
		String substring = sharedResourcePathString.substring(sharedResourcePathString.indexOf(".adbResource") + (".adbResource").length() + 1, sharedResourcePathString.lastIndexOf("/"));
		return substring;
	}

	/**
	 * This method is used to Extract ADB SR name from provided string which exist at migrateschema json
	 * @param newSchemaPath contains new Schema location value from json
	 * @return shared resource name 
	 */
	private String extractSRName(final String newSchemaPath) {

		// Returns the first path segment containing ".adbResource", such as "Conn.adbResource", or
		// null if there is none.
		String[] spiltPath = newSchemaPath.split("/");
		for (String spt : spiltPath) {
			if (spt.contains(".adbResource")) {
				return spt;
			}
		}
		return null;
	}

	
	
	/**
	 * This method is used to populateSharedResourceAndADBServiceValue ,Adding it to JsonSchema object
	 * @param sharedresourcePathSubString from type mapped value exist in migrate schema json
	 * @param targetIProj current project
	 * @param logger logger to be used
	 * @param type of Resource
	 * @param jsonInfo JsonSchemaInfo object
	 */
	private void populateSRAndADBServiceUuid(final String sharedresourcePathSubString,
			final IProject targetIProj, LoggerWidget logger,String type,JsonSchemaInfo jsonInfo) {
		String sharedResourceUuid = null;
		String adbServiceNameValue = sharedresourcePathSubString;
		//condition to check the provided shared Resource exist in the path or not .
		if (!adbServiceNameValue.contains(".adbResource")) {
			SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.sharedResourceNotExist.message", new Object[]{adbServiceNameValue});
			return;
		}
		// Drops the leading character, expected to be "/", so the path resolves relative to the
		// project: "/Res/Conn.adbResource/Svc/X" becomes "Res/Conn.adbResource/Svc/X", and
		// sharedResourcePath becomes "Res/Conn.adbResource".
		adbServiceNameValue = adbServiceNameValue.substring(1);
		String sharedResourcePath = adbServiceNameValue.substring(0,adbServiceNameValue.indexOf(".adbResource")	+ ".adbResource".length());
		
		IFile file = targetIProj.getFile(sharedResourcePath);
		if (file == null || !file.exists()) {
			SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.sharedResourceNotExist.message", new Object[]{"/"+ adbServiceNameValue+".adbResource"});
			return;
		}
		SchemaUpdateHelper.logMsg(logger, "INFO","postmigration.sharedResourceExist.message",new Object[] { sharedResourcePath });
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		if (workingCopy != null) {
			// The resource root is cast to NamedResource and its configuration to
			// ADBPluginConnection, whose UUID and service lists are read below.
			NamedResource root = (NamedResource) workingCopy.getRootElement();
			final ADBPluginConnection pluginConfig = (ADBPluginConnection) root
					.getConfiguration();
			
			sharedResourceUuid = pluginConfig.getUuid();
			jsonInfo.setSharedResourceUuid(sharedResourceUuid);
			// Same slice as extractServiceInfo, taken from the string without its leading slash,
			// so the result is identical.
			String adbServiceSchemaName = adbServiceNameValue.substring(adbServiceNameValue.indexOf(".adbResource")+ ".adbResource".length() + 1,adbServiceNameValue.lastIndexOf("/"));
			String adbServiceName = null;
			String serviceTempType = null ;
			// A type taken from the path replaces the parameter only inside this method;
			// populateJsonSchemaInfo derives the same override on its own.
			if(adbServiceSchemaName.contains("/"))
			{
				 serviceTempType = adbServiceSchemaName.split("/")[0];
				 adbServiceName = serviceTempType;
				 type = adbServiceSchemaName.split("/")[1];
			}
			else {
				adbServiceName = adbServiceSchemaName;
			}
			String adb_Service_UUID = null;
			// The loops do not break, so if several services share a name, the last match's UUID
			// wins; services with null names are skipped.
			if ("DBPoller".equals(type)) {
				final EList<EventPoller> eventPollerList = pluginConfig
						.getEventPoller();
				for (EventPoller eventPoller : eventPollerList) {
					if (eventPoller.getName() != null
							&& eventPoller.getName().equals(adbServiceName)) {
						adb_Service_UUID = eventPoller.getUuid();
					}
				}
			} else if ("DBMerger".equals(type)) {
				final EList<DBMerger> dbMergerList = pluginConfig
						.getDbMerger();
				for (DBMerger dbMerger : dbMergerList) {
					if (dbMerger.getName() != null
							&& dbMerger.getName().equals(adbServiceName)) {
						adb_Service_UUID = dbMerger.getUuid();
					}
				}
			} else if ("DBRequester".equals(type)) {
				final EList<DBRequester> dbRequesterList = pluginConfig
						.getDbRequester();
				for (DBRequester dbRequester : dbRequesterList) {
					if (dbRequester.getName() != null
							&& dbRequester.getName().equals(adbServiceName)) {
						adb_Service_UUID = dbRequester.getUuid();
					}
				}
			}
			// With no match the service UUID stays unset, but the caller still builds and stores
			// the schema info.
			if (adb_Service_UUID != null) {
				jsonInfo.setAdbServiceUUID(adb_Service_UUID);
			} else {
				SchemaUpdateHelper.logMsg(logger, "INFO","postmigration.adbServiceNotExist.message",new Object[] { adbServiceName });
			}
		}

	}
	/**
	 * This method is used to build the absolute schema path, falling back to the RPC schema folder
	 * when the service specific schema file does not exist.
	 * @param projDir ,sharedResourceUuid , newSchemaName ,serviceName,  isDBRequester
	 * @return ADB Schema file path
	 * */
	private String extractAbsoluteSchemaPath(String projDir,
			String sharedResourceUuid, String newSchemaName, String serviceName,
			boolean isDBRequester) {
		// With projDir "C:/ws/Proj" and UUID "U1", this builds
		// "C:/ws/Proj/Schemas/.ADB/U1/NewSchema.xsd", with "/Svc" inserted before the file name
		// for a requester.
		StringBuilder absoluteSchemaPath = new StringBuilder();
		absoluteSchemaPath.append(projDir);
		absoluteSchemaPath.append("/");
		absoluteSchemaPath.append("Schemas");
		absoluteSchemaPath.append("/");
		absoluteSchemaPath.append(".ADB");
		absoluteSchemaPath.append("/");
		absoluteSchemaPath.append(sharedResourceUuid);
		if (isDBRequester) {
			absoluteSchemaPath.append("/");
			absoluteSchemaPath.append(serviceName);
		}
		absoluteSchemaPath.append("/");
		absoluteSchemaPath.append(newSchemaName);
		absoluteSchemaPath.append(".xsd");

		File adbSchemaFile = new File(absoluteSchemaPath.toString());
		// Existence is checked on disk; if the file is missing, the path is rebuilt as
		// "C:/ws/Proj/Schemas/.ADB/RPC/NewSchema.xsd", ignoring both UUID and service, and that
		// path is returned without a further check.
		if (!adbSchemaFile.exists()) {
			absoluteSchemaPath.delete(0, absoluteSchemaPath.length());
			absoluteSchemaPath.append(projDir);
			absoluteSchemaPath.append("/");
			absoluteSchemaPath.append("Schemas");
			absoluteSchemaPath.append("/");
			absoluteSchemaPath.append(".ADB");
			absoluteSchemaPath.append("/");
			absoluteSchemaPath.append("RPC");
			absoluteSchemaPath.append("/");
			absoluteSchemaPath.append(newSchemaName);
			absoluteSchemaPath.append(".xsd");
		}

		return absoluteSchemaPath.toString();
	}

}
