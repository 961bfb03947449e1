package com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonValue;

/**
 *
 * Read the Adapter2Plugin JSON File.
 *
 */
public class FilePluginJSONConfigurationReader {
    /**
     * Retrieves file activity preferences from a JSON file for a given activity name.
     * This method attempts to read and parse the JSON file specified by the {@code jsonFilePath}
     * to find the file activity settings corresponding to the provided {@code activityName}.
     * It then extracts and returns the relevant values from the JSON file.
     *
     * @param context The migration context, used for logging.
     * @param jsonFilePath The file path to the JSON file containing the activity preferences.
     * @param activityName The name of the activity for which preferences are to be retrieved.
     * @return A map containing the JSON values as key-value pairs. If an error occurs, an empty map is returned.
     */
    public static Map<String, String> getFileActivityPreference(IMigrationContext context, String jsonFilePath, String activityName) {
        JsonObject fileActivity = null;
        Map<String, String> jsonValues = new HashMap<String, String>();
        try {
            fileActivity = getFileActivityFromJSON(context, jsonFilePath, activityName);
            if (fileActivity != null) {
                // Activity names match case-insensitively, and each activity is checked against
                // its own allowed key set. Any other name leaves the map empty.
                if (activityName.equalsIgnoreCase(FilePluginJSONConstants.FILE_PARSER)) {
                    jsonValues = getJSONValues(context, fileActivity, FilePluginJSONConstants.JSON_FILE_PARSER_ACTIVTIY_KEYS);
                } else if (activityName.equalsIgnoreCase(FilePluginJSONConstants.FILE_SERIALIZER)) {
                    jsonValues = getJSONValues(context, fileActivity, FilePluginJSONConstants.JSON_FILE_SERIALIZER_ACTIVTIY_KEYS);
                }
            } else {
                final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"),
                        new StringBuilder("\'").append(activityName).append("\' Object missing from JSON").toString());
                context.getLogger().error(logMsg);
            }
        } catch (ClassCastException e) {
            final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"), e.getMessage());
            context.getLogger().error(logMsg);
            return jsonValues;
        } catch (Exception e) {
            // Read and parse failures were already logged below, so the caller only sees an empty
            // map.
            return jsonValues;
        }

        return jsonValues;

    }

    /**
     * Walks adapter2plugin, plugin, bwpluginfiles, activity and then activityName. A missing level
     * yields null instead of an exception, but a level that is not a JSON object fails the cast.
     */
    private static JsonObject getFileActivityFromJSON(IMigrationContext context,String jsonFilePath,String activityName) throws Exception{
        InputStream fis = null;
        JsonReader jsonReader;
        JsonObject jsonObject = null;
        JsonObject adp2pluginObject = null;
        JsonObject pluginObject = null;
        JsonObject bwPluginFilesObject = null;
        JsonObject activity = null;
        JsonObject fileActivity = null;
        boolean jsonError = false;
        try {
            // A parse error or a missing file is logged and rethrown, so it reaches the caller's
            // catch.
            fis = new FileInputStream(jsonFilePath);
            jsonReader = Json.createReader(fis);
            jsonObject = jsonReader.readObject();

        } catch (JsonException e) {
            jsonError = true;
            String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"),e.getMessage());
            context.getLogger().error(logMsg);
            throw e;
        } catch (FileNotFoundException e) {
            jsonError = true;
            String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.error"),e.getMessage());
            context.getLogger().error(logMsg);
            throw e;
        } finally {
            // Close fis, even if error handling also throws
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage());
                context.getLogger().error(logMsg);
            }
        }

        if (!jsonError) {
            if (jsonObject != null) {
                adp2pluginObject = (JsonObject) jsonObject.get(FilePluginJSONConstants.ADAPTER_2_PLUGIN);
            }
            if (adp2pluginObject != null) {
                pluginObject = (JsonObject) adp2pluginObject.get(FilePluginJSONConstants.PLUGIN);
            }
            if (pluginObject != null) {
                bwPluginFilesObject = (JsonObject) pluginObject.get(FilePluginJSONConstants.BW_PLUGIN_FILES);
            }
            if (bwPluginFilesObject != null) {
                activity = (JsonObject) bwPluginFilesObject.get(FilePluginJSONConstants.ACTIVITY);
            }
            if (activity != null) {
                // The lookup uses activityName exactly as given.
                fileActivity = (JsonObject) activity.get(activityName);
            }
            return fileActivity;

        }
        return jsonObject;
    }

    private static Map<String, String> getJSONValues(IMigrationContext context,JsonObject jsonObject,Set<String> keySet){
        Map<String, String> values = new HashMap<>();
        final Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();
        while (itr.hasNext()) {
            final Map.Entry e1 = itr.next();
            // Values are taken from their JSON text form, so every double quote is removed,
            // including any inside a string. For example, a value C:\dir prints as "C:\\dir" and
            // ends up as C:\dir.
            String value = e1.getValue().toString();
            value = value.replaceAll("\"", "");
            if (value.contains("\\\\")) {
                // The regex matches two backslashes, and in the replacement a doubled backslash
                // stands for one, so each pair collapses to a single backslash.
                value = value.replaceAll("\\\\\\\\", "\\\\");
            }
            boolean keyIdentified = false;
            String key = (String) e1.getKey();
            // Keys are upper-cased before matching, which makes JSON keys case-insensitive. The
            // returned map is keyed by the upper-case form.
            key = key.toUpperCase();

            if (keySet.contains(key)) {
                keyIdentified = true;
                values.put(key, value);
            } else if (FilePluginJSONConstants.COMMENT.equalsIgnoreCase((String) e1.getKey())) {
                keyIdentified = true;
            }

            if (!keyIdentified) { //If not filtered above.
                final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.unexpected.key.value"),key, value);
                context.getLogger().info(logMsg);
            }
        }
        return values;
    }

}
