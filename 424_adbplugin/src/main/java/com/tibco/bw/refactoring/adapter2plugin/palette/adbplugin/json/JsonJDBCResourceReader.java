/*
 * Supplies the object lookup that getJDBCConfigurationFromJSON reads its connection settings from.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import javax.json.JsonObject;

/**
 * Finds common.sharedresource.jdbcConnection; the element name is not used.
 */
public class JsonJDBCResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		// Each level is checked, so a file with no common, sharedresource or jdbcConnection object
		// gives null instead of an exception.
		if (adp2pluginObject != null) {
			JsonObject commonObject = adp2pluginObject.getJsonObject(JsonConstants.COMMON);
			if (commonObject != null) {
				JsonObject sharedResObject = commonObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
				if (sharedResObject != null) {
					return sharedResObject.getJsonObject(JsonConstants.JDBC_CONNECTION);
				}
			}
		}
		return null;
	}
}
