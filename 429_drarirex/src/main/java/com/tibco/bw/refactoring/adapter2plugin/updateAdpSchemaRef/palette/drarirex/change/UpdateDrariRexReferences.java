/*
 * Rewrites DrariRex schema references in one process after migration, driven by the "mappings"
 * object of migrateSchema.json in the project folder. Each mapping value of the form
 * "<path>:<root>" is resolved to the uid of the named .drariRexResource shared resource. It
 * becomes a JsonSchemaInfo, keyed by the old schema name, that points at a schema file under
 * Schemas/.PS/CI or Schemas/.PS/IB. VARIABLES mappings are handled in a first pass, and their map
 * is handed to the later CI and IB passes so that activity updates can use the variable schema
 * info. After a pass has updated the process, its working copy is saved if dirty and its workspace
 * file is refreshed.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.UpdateAdpSchemaReferences;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.json.JsonReader;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.XSDConstants;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.JsonObject;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * The Class UpdateDrariRexReferences Update all references in TIBCO BW Project.
 */
public class UpdateDrariRexReferences implements UpdateAdpSchemaReferences,
    RefactoringConstants, XSDConstants, JsonConstants,
    UpdateSchemaLoggerConstants {

  /**
   * Perform update.
   *
   * @param project the project
   * @param process the process
   * @param logger the logger
   */
  @Override
  public void performUpdate(IProject project, org.eclipse.bpel.model.Process process,
      LoggerWidget logger) {
    // Logs the start with the process name; the matching end message is logged only at the end of
    // a CI or IB pass.
    SchemaUpdateHelper.logMsg(logger, "INFO",
        "postmigration.processStart.message", new Object[] {process.getName()});
    // The project location is turned into forward slashes so that string building and the prefix
    // removal in populateJsonSchemaInfo use one separator, e.g. "C:\ws\P" becomes "C:/ws/P".
    String projectPath = project.getLocation().toOSString();
    if (projectPath.contains("\\")) {
      projectPath = projectPath.replace("\\", "/");
    }
    String jsonPath =
        projectPath + "/" + "migrateSchema.json";
    File jsonFile = new File(jsonPath);
    // File.getPath may bring back platform separators, so they are replaced again before the path
    // is read.
    String jsonFilePath = jsonFile.getPath().replace("\\", "/");

    JsonReader jsonReader = new JsonReader();
    JsonObject adp2pluginObject = jsonReader.readJSONFile(jsonFilePath, logger);
    // If no mappings object comes back, nothing else is done and no end message is logged.
    JsonObject mappingsObject =
        jsonReader.getObject(adp2pluginObject, "mappings");
    if (mappingsObject != null) {
    // Only the keys of this map (mapping kinds such as VARIABLES, CI, IB) are used; each kind's
    // nested object is read again from mappingsObject.
    Map<String, String> migrateSchemaJsonMap =
        jsonReader.getValues(mappingsObject, null);
    if (migrateSchemaJsonMap != null
        && migrateSchemaJsonMap.size() > 0) {
      Set<Map.Entry<String, String>> mappingsEntrySet =
          migrateSchemaJsonMap.entrySet();

      // Declared outside the loops so that the CI and IB passes below see the variable mappings;
      // it stays empty when there is no VARIABLES kind.
      Map<String, JsonSchemaInfo> varjsonObjects = new HashMap<String, JsonSchemaInfo>();

      // First pass: only VARIABLES is handled here, so its results exist before any CI or IB pass
      // runs.
      for (Map.Entry<String, String> mappingsEntry : mappingsEntrySet) {

        if (mappingsEntry.getKey().equals("VARIABLES")) {

          // The VARIABLES value must be a JSON object, or this cast throws ClassCastException.
          JsonObject psSchemaObject =
              (JsonObject) mappingsObject.get("VARIABLES");
          Map<String, String> ciSchemaMap =
              jsonReader.getValues(psSchemaObject, null);
          // Each entry maps an old schema name (key) to its new "<path>:<root>" value.
          Set<Map.Entry<String, String>> entrySet = ciSchemaMap.entrySet();
          for (Map.Entry<String, String> entry : entrySet) {
            String oldSchema = entry.getKey();
            String value = entry.getValue();
            // A value must look like "<schema path>:<root>", e.g.
            // "/Res/A.drariRexResource/Foo:Root". Values without a colon are skipped without a
            // log entry.
            if (value.contains(":")) {
              // Only the first two pieces are used, so text after a second colon is dropped. A
              // value like "a:" splits to just ["a"] because trailing empty strings are removed,
              // fails the length check and is skipped silently.
              String[] splitString = value.split(":");
              String newSchemaPath;
              String schemaRoot;
              String sharedResourceName;
              String uuid;
              String newSchemaName;
              String absoluteSchemaPath;
              boolean isExecutableModule;
              String projectName;
              if (splitString.length > 1) {
                newSchemaPath = splitString[0];
                schemaRoot = splitString[1];
                if (projectPath.contains("\\")) {
                  projectPath = projectPath.replace("\\", "/");
                }

                // Null when no segment names a .drariRexResource; extractUUID then also returns
                // null, so such entries never reach populateJsonSchemaInfo.
                sharedResourceName = extractSRName(newSchemaPath);

                // Returns null when the resource is missing or unreadable; the entry is then
                // logged and skipped.
                uuid = extractUUID(newSchemaPath, project, logger);
                if (uuid != null && !uuid.isEmpty()) {

                  // The last path segment, e.g. "Foo" from "/Res/A.drariRexResource/Foo"; a path
                  // without "/" is used whole.
                  newSchemaName = newSchemaPath
                      .substring(newSchemaPath.lastIndexOf("/") + 1);
                  // The CI folder is the default and is kept when the mappings hold neither CI nor
                  // IB.
                  absoluteSchemaPath =
                      extractAbsoluteSchemaPath(projectPath, uuid,
                          newSchemaName);
                  isExecutableModule =
                      BWCompositeHelper.INSTANCE.isExecutableModule(project);
                  projectName = project.getName();
                  // Variable schemas live in the CI or IB folder, depending on the mapping kinds present
                  for (Map.Entry<String, String> mappingsEntry1 : mappingsEntrySet) {
                    // If both CI and IB are present, the kind met last in the map's iteration
                    // order decides the folder.
                    if (mappingsEntry1.getKey().equals("CI")) {
                      absoluteSchemaPath =
                          extractAbsoluteSchemaPath(projectPath, uuid,
                              newSchemaName);
                    } else if (mappingsEntry1.getKey().equals("IB")) {
                      absoluteSchemaPath =
                          extractAbsoluteSchemaPathForIB(projectPath, uuid,
                              newSchemaName);
                    }
                  }
                  // Entries are keyed by old schema name, so a later put with the same key
                  // replaces the earlier one.
                  populateJsonSchemaInfo(varjsonObjects, oldSchema, schemaRoot,
                      uuid, sharedResourceName, newSchemaName, absoluteSchemaPath,
                      projectPath, isExecutableModule, projectName);
                } else {
                  SchemaUpdateHelper.logMsg(logger, "INFO",
                      "postmigration.unableToExtractUUID.message",
                      new Object[] {entry.getKey()});
                }
              }
            }
          }

          // Logged even when no variable entry could be built.
          SchemaUpdateHelper.logMsg(logger, "INFO",
              "postmigration.varjsonObjectPopulated.message", null);
          // Variable updates run only when at least one variable mapping resolved.
          if (varjsonObjects.size() > 0) {
            List<Activity> activities =
                BWProcessHelper.INSTANCE.getProcessActivities(process);
            List<String> updatedVarNames = new ArrayList<String>();
            VariableUpdater varUpdater = new VariableUpdater();

            SchemaUpdateHelper.logMsg(logger, "INFO",
                "postmigration.variableUpdateStarted.message", null);

            // The same updatedVarNames list goes to all three calls in this order, so the two
            // reference updates see whatever updateProcessVariables records in it.
            varUpdater.updateProcessVariables(process, varjsonObjects,
                updatedVarNames, project, logger);
            varUpdater.updateVariableReference(process, varjsonObjects,
                project, activities, updatedVarNames, logger);
            varUpdater.updateAllReferences(project, process, activities,
                updatedVarNames, varjsonObjects, logger);
            SchemaUpdateHelper.logMsg(logger, "INFO",
                "postmigration.variableUpdateCompleted.message", null);
            // The process is saved only when its working copy is dirty; a save failure is logged
            // and the refresh still runs.
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
            if (wc != null && wc.isWorkingCopyDirty()) {
              try {
                wc.save();
              } catch (IOException e) {
                SchemaUpdateHelper.logMsg(logger, "ERROR",
                    "postmigration.exception", new Object[] {e.getMessage()});
              }
            }
            // Refreshes just this process file (DEPTH_ZERO) so the workspace matches what was
            // written to disk; a failure is only logged.
            IFile file = WorkspaceSynchronizer.getFile(process.eResource());
            try {
              file.refreshLocal(IResource.DEPTH_ZERO, null);
            } catch (CoreException e) {
              SchemaUpdateHelper.logMsg(logger, "ERROR",
                  "postmigration.exception", new Object[] {e.getMessage()});
            }
          }
        }
      }

      // Second pass: each CI or IB kind builds its own jsonObjects map, while varjsonObjects from
      // the first pass is shared by both.
      for (Map.Entry<String, String> mappingsEntry : mappingsEntrySet) {
        if (mappingsEntry.getKey().equals("CI")) {

          Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();

          // The CI value must be a JSON object, or this cast throws ClassCastException.
          JsonObject psSchemaObject =
              (JsonObject) mappingsObject.get("CI");
          Map<String, String> ciSchemaMap =
              jsonReader.getValues(psSchemaObject, null);
          Set<Map.Entry<String, String>> entrySet = ciSchemaMap.entrySet();
          for (Map.Entry<String, String> entry : entrySet) {
            String oldSchema = entry.getKey();
            String value = entry.getValue();
            if (value.contains(":")) {
              String[] splitString = value.split(":");
              String newSchemaPath;
              String schemaRoot;
              String sharedResourceName;
              String uuid;
              String newSchemaName;
              String absoluteSchemaPath;
              boolean isExecutableModule;
              String projectName;
              if (splitString.length > 1) {
                newSchemaPath = splitString[0];
                schemaRoot = splitString[1];
                if (projectPath.contains("\\")) {
                  projectPath = projectPath.replace("\\", "/");
                }

                sharedResourceName = extractSRName(newSchemaPath);

                uuid = extractUUID(newSchemaPath, project, logger);
                if (uuid != null && !uuid.isEmpty()) {

                  newSchemaName = newSchemaPath
                      .substring(newSchemaPath.lastIndexOf("/") + 1);
                  // CI mappings always point into the CI folder, unlike the variable pass, which
                  // may pick IB.
                  absoluteSchemaPath =
                      extractAbsoluteSchemaPath(projectPath, uuid,
                          newSchemaName);
                  isExecutableModule =
                      BWCompositeHelper.INSTANCE.isExecutableModule(project);
                  projectName = project.getName();

                  populateJsonSchemaInfo(jsonObjects, oldSchema, schemaRoot,
                      uuid, sharedResourceName, newSchemaName, absoluteSchemaPath,
                      projectPath, isExecutableModule, projectName);

                } else {
                  SchemaUpdateHelper.logMsg(logger, "INFO",
                      "postmigration.unableToExtractUUID.message",
                      new Object[] {entry.getKey()});
                }
              }
            }
          }
          // Activity updates run only when at least one CI mapping resolved to a uid.
          if (jsonObjects.size() > 0) {
            SchemaUpdateHelper.logMsg(logger, "INFO",
                "postmigration.jsonObjectPopulated.message", null);
            List<Activity> activities =
                BWProcessHelper.INSTANCE.getProcessActivities(process);
            // A process without activities is left unchanged, but the end message below is still
            // logged.
            if (activities != null && activities.size() > 0) {
              // Filled by updateSchemaInActivities; its key set is logged as the list of changed
              // activities and then used by updateAllReferences to limit which references are
              // rewritten.
              Map<String, Boolean> updatedActivityNames =
                  new HashMap<String, Boolean>();
              InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater();

              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.schemaUpdateStarted.message", null);
              // varjsonObjects is passed even when empty, so activity updates can also resolve
              // schemas that variables were moved to.
              invokeUpdater.updateSchemaInActivities(process, jsonObjects,
                  varjsonObjects, project, activities, updatedActivityNames,
                  logger);
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.schemaUpdateCompleted.message",
                  new Object[] {updatedActivityNames.keySet()});
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.referencesUpdateStarted.message", null);
              invokeUpdater.updateAllReferences(project, process, activities,
                  updatedActivityNames, jsonObjects, varjsonObjects);
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.referencesUpdateCompleted.message", null);

              WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
              if (wc != null && wc.isWorkingCopyDirty()) {
                try {
                  wc.save();
                } catch (IOException e) {
                  SchemaUpdateHelper.logMsg(logger, "ERROR",
                      "postmigration.exception", new Object[] {e.getMessage()});
                }
              }
              IFile file = WorkspaceSynchronizer.getFile(process.eResource());
              try {
                file.refreshLocal(IResource.DEPTH_ZERO, null);
              } catch (CoreException e) {
                SchemaUpdateHelper.logMsg(logger, "ERROR",
                    "postmigration.exception", new Object[] {e.getMessage()});
              }
            }
          }

          // Logged once for every CI or IB pass, so twice when both kinds are present.
          SchemaUpdateHelper.logMsg(logger, "INFO",
              "postmigration.processEnd.message", new Object[] {process.getName()});

        }
        // A separate if, not else-if; a key can match only one of CI and IB anyway.
        if (mappingsEntry.getKey().equals("IB")) {

          Map<String, JsonSchemaInfo> jsonObjects = new HashMap<String, JsonSchemaInfo>();

          JsonObject psSchemaObject =
              (JsonObject) mappingsObject.get("IB");
          Map<String, String> ciSchemaMap =
              jsonReader.getValues(psSchemaObject, null);
          Set<Map.Entry<String, String>> entrySet = ciSchemaMap.entrySet();
          for (Map.Entry<String, String> entry : entrySet) {
            String oldSchema = entry.getKey();
            String value = entry.getValue();
            if (value.contains(":")) {
              String[] splitString = value.split(":");
              String newSchemaPath;
              String schemaRoot;
              String sharedResourceName;
              String uuid;
              String newSchemaName;
              String absoluteSchemaPath;
              boolean isExecutableModule;
              String projectName;
              if (splitString.length > 1) {
                newSchemaPath = splitString[0];
                schemaRoot = splitString[1];
                if (projectPath.contains("\\")) {
                  projectPath = projectPath.replace("\\", "/");
                }

                sharedResourceName = extractSRName(newSchemaPath);

                uuid = extractUUID(newSchemaPath, project, logger);
                if (uuid != null && !uuid.isEmpty()) {

                  newSchemaName = newSchemaPath
                      .substring(newSchemaPath.lastIndexOf("/") + 1);
                  // IB mappings always point into the IB folder.
                  absoluteSchemaPath =
                      extractAbsoluteSchemaPathForIB(projectPath, uuid,
                          newSchemaName);
                  isExecutableModule =
                      BWCompositeHelper.INSTANCE.isExecutableModule(project);
                  projectName = project.getName();

                  populateJsonSchemaInfo(jsonObjects, oldSchema, schemaRoot,
                      uuid, sharedResourceName, newSchemaName, absoluteSchemaPath,
                      projectPath, isExecutableModule, projectName);

                } else {
                  SchemaUpdateHelper.logMsg(logger, "INFO",
                      "postmigration.unableToExtractUUID.message",
                      new Object[] {entry.getKey()});
                }
              }
            }
          }
          if (jsonObjects.size() > 0) {
            SchemaUpdateHelper.logMsg(logger, "INFO",
                "postmigration.jsonObjectPopulated.message", null);
            List<Activity> activities =
                BWProcessHelper.INSTANCE.getProcessActivities(process);
            if (activities != null && activities.size() > 0) {
              Map<String, Boolean> updatedActivityNames =
                  new HashMap<String, Boolean>();
              InvokeReferenceUpdater invokeUpdater = new InvokeReferenceUpdater();

              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.schemaUpdateStarted.message", null);
              invokeUpdater.updateSchemaInActivities(process, jsonObjects,
                  varjsonObjects, project, activities, updatedActivityNames,
                  logger);
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.schemaUpdateCompleted.message",
                  new Object[] {updatedActivityNames.keySet()});
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.referencesUpdateStarted.message", null);
              invokeUpdater.updateAllReferences(project, process, activities,
                  updatedActivityNames, jsonObjects, varjsonObjects);
              SchemaUpdateHelper.logMsg(logger, "INFO",
                  "postmigration.referencesUpdateCompleted.message", null);

              WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
              if (wc != null && wc.isWorkingCopyDirty()) {
                try {
                  wc.save();
                } catch (IOException e) {
                  SchemaUpdateHelper.logMsg(logger, "ERROR",
                      "postmigration.exception", new Object[] {e.getMessage()});
                }
              }
              IFile file = WorkspaceSynchronizer.getFile(process.eResource());
              try {
                file.refreshLocal(IResource.DEPTH_ZERO, null);
              } catch (CoreException e) {
                SchemaUpdateHelper.logMsg(logger, "ERROR",
                    "postmigration.exception", new Object[] {e.getMessage()});
              }
            }
          }

          SchemaUpdateHelper.logMsg(logger, "INFO",
              "postmigration.processEnd.message", new Object[] {process.getName()});

        }
      }

    }
    }

  }

  /**
   * Extract SR name.
   *
   * @param newSchemaPath the new schema path
   * @return the string
   */
  private String extractSRName(String newSchemaPath) {
    // Returns the first segment that contains ".drariRexResource", e.g. "A.drariRexResource"
    // from "/Res/A.drariRexResource/Foo", or null if none does.
    String[] spiltPath = newSchemaPath.split("/");
    // A leading "/" gives an empty first segment, which never matches; the first matching segment
    // wins.
    for (String s : spiltPath) {
      if (s.contains(".drariRexResource")) {
        return s;
      }
    }
    return null;
  }

  /**
   * Populate json schema info.
   *
   * @param varjsonObjects the varjson objects
   * @param oldSchema the old schema
   * @param schemaRoot the schema root
   * @param uuid the uuid
   * @param sharedResourceName the shared resource name
   * @param newSchemaName the new schema name
   * @param absoluteSchemaPath the absolute schema path
   * @param projectPath the project path
   * @param isExecutableModule the is executable module
   * @param projectName the project name
   */
  private void populateJsonSchemaInfo(Map<String, JsonSchemaInfo> varjsonObjects,
      String oldSchema, String schemaRoot, String uuid,
      String sharedResourceName, String newSchemaName,
      String absoluteSchemaPath, String projectPath, boolean isExecutableModule,
      String projectName) {
    // The project path prefix is removed to get a path relative to the project, e.g.
    // "C:/ws/P/Schemas/.PS/CI/u1/Foo.xsd" gives "/Schemas/.PS/CI/u1/Foo.xsd". String.replace
    // removes every occurrence, not only the prefix.
    String relativeSchemaPath = absoluteSchemaPath.replace(projectPath, "");
    JsonSchemaInfo jsonInfo = new JsonSchemaInfo();
    jsonInfo.setAbsoluteSchemaPath(absoluteSchemaPath);
    jsonInfo.setNewSchemaName(newSchemaName);
    jsonInfo.setOldSchemaName(oldSchema);
    jsonInfo.setRelativeSchemaPath(relativeSchemaPath);
    jsonInfo.setSchemaRoot(schemaRoot);
    jsonInfo.setUuid(uuid);
    jsonInfo.setSharedResourceName(sharedResourceName);
    jsonInfo.setExecutableModule(isExecutableModule);
    jsonInfo.setProjectName(projectName);
    // The map passed in is filled in place; the caller owns it and passes it on to the updaters.
    varjsonObjects.put(oldSchema, jsonInfo);
  }

  /**
   * Extracts the UUID from the PSSharedResource object.
   *
   * @param psSharedresourcePath the ps sharedresource path
   * @param targetIProj the target I proj
   * @param logger the logger
   * @return the string
   */
  private String extractUUID(String psSharedresourcePath, IProject targetIProj,
      LoggerWidget logger) {
    String uuid = null;
    // A path without the marker cannot name a shared resource, so null is returned at once; the
    // log shows the path with ".drariRexResource" appended.
    if (!psSharedresourcePath.contains(".drariRexResource")) {
      SchemaUpdateHelper.logMsg(logger, "INFO",
          "postmigration.sharedResourceNotExist.message",
          new Object[] {"/" + psSharedresourcePath + ".drariRexResource"});
      return uuid;
    }
    // Drops the first character, which is expected to be a leading "/". Then it cuts at the
    // marker, e.g. "/Res/A.drariRexResource/Foo" becomes "Res/A", resolved as project file
    // "Res/A.drariRexResource".
    psSharedresourcePath = psSharedresourcePath.substring(1);
    psSharedresourcePath =
        psSharedresourcePath.substring(0,
            psSharedresourcePath.indexOf(".drariRexResource"));
    // The path is resolved relative to the project, not the workspace root.
    IFile file =
        targetIProj.getFile(psSharedresourcePath + ".drariRexResource");

    // Only an existing file is read; a missing one is logged and null is returned.
    if (file != null && file.exists()) {
      SchemaUpdateHelper.logMsg(logger, "INFO",
          "postmigration.sharedResourceExist.message",
          new Object[] {"/" + psSharedresourcePath + ".drariRexResource"});
      WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
      // With no working copy, null is returned and nothing is logged.
      if (workingCopy != null) {
        // The resource root must be a NamedResource holding a DrariRexConfiguration, or these
        // casts throw ClassCastException.
        NamedResource namedResource =
            (NamedResource) workingCopy.getRootElement();
        DrariRexConfiguration drariRexConfiguration =
            (DrariRexConfiguration) namedResource.getConfiguration();
        // This uid is the folder name under Schemas/.PS/CI or Schemas/.PS/IB where the schema is
        // looked for.
        uuid = drariRexConfiguration.getUid();
      }
    } else {
      SchemaUpdateHelper.logMsg(logger, "INFO",
          "postmigration.sharedResourceNotExist.message",
          new Object[] {"/" + psSharedresourcePath + ".drariRexResource"});
    }
    return uuid;
  }

  /**
   * Extract absolute schema path.
   *
   * @param projectPath the project path
   * @param uuid the uuid
   * @param newSchemaName the new schema name
   * @return the string
   */
  private String extractAbsoluteSchemaPath(String projectPath, String uuid,
      String newSchemaName) {
    // Builds "<projectPath>/Schemas/.PS/CI/<uuid>/<newSchemaName>.xsd", e.g. "C:/ws/P" with "u1"
    // and "Foo" gives "C:/ws/P/Schemas/.PS/CI/u1/Foo.xsd".
    StringBuilder absoluteSchemaPath = new StringBuilder();
    absoluteSchemaPath.append(projectPath);
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append("Schemas");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(".PS");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append("CI");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(uuid);
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(newSchemaName);
    absoluteSchemaPath.append(".xsd");
    return absoluteSchemaPath.toString();
  }

  /**
   * Extract absolute schema path for IB.
   *
   * @param projectPath the project path
   * @param uuid the uuid
   * @param newSchemaName the new schema name
   * @return the string
   */
  private String extractAbsoluteSchemaPathForIB(String projectPath,
      String uuid, String newSchemaName) {
    // Same layout as extractAbsoluteSchemaPath but under the IB folder, e.g.
    // "C:/ws/P/Schemas/.PS/IB/u1/Foo.xsd".
    StringBuilder absoluteSchemaPath = new StringBuilder();
    absoluteSchemaPath.append(projectPath);
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append("Schemas");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(".PS");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append("IB");
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(uuid);
    absoluteSchemaPath.append("/");
    absoluteSchemaPath.append(newSchemaName);
    absoluteSchemaPath.append(".xsd");
    return absoluteSchemaPath.toString();
  }

}
