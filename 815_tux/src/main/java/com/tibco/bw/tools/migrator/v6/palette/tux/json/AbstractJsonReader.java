package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.ITuxLoggersConstants;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;

/**
 * Base of the readers of adapter2plugin.json: they read the file and walk down to bwpluginTuxedo.
 */
public abstract class AbstractJsonReader {

	/**
	 * The file's adapter2plugin object, or null when the file is missing, is not JSON or lacks it.
	 * Failures are logged, never thrown.
	 */
	public JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		JsonObject adp2pluginObject = null;
		try (InputStream fileInputStream = new FileInputStream(jsonFilePath)) {
			adp2pluginObject = Json.createReader(fileInputStream).readObject().getJsonObject(JsonConstants.ADAPTER_2_PLUGIN);
		} catch (FileNotFoundException e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_JSON_FILE_HANDLING_ERROR, new Object[] { e.getMessage() });
		} catch (JsonException e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_JSON_ERROR, new Object[] { e.getMessage() });
		} catch (IOException e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_JSON_IO_STREAM_ERROR, new Object[] { e.getMessage() });
		} catch (Exception e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_TUXCONNECTION_PROP_JSON_ERROR, new Object[] { e.getMessage() });
		}
		return adp2pluginObject;
	}

	/** adapter2plugin.plugin.bwpluginTuxedo, or null when a level is missing. */
	protected JsonObject getTuxedoObject(JsonObject adp2pluginObject) {
		if (adp2pluginObject != null) {
			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (pluginObject != null) {
				return pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_TUXEDO);
			}
		}
		return null;
	}
}
