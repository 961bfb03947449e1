/*
 * Gives AbstractJsonReader the jdbcConnection object found at common → sharedresource under the
 * given object, or null when any level is missing; jsonEle is ignored.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import javax.json.JsonObject;

public class JsonJDBCResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		if (adp2pluginObject != null) {
			JsonObject commonObject = adp2pluginObject.getJsonObject(JsonConstants.COMMON);
			if (commonObject != null) {
				JsonObject sharedResObject = commonObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
				if (sharedResObject != null) {
					JsonObject jdbcObject = sharedResObject.getJsonObject(JsonConstants.JDBC_CONNECTION);
					// Null when sharedresource has no jdbcConnection entry.
					return jdbcObject;
				}
			}
		}
		return null;
	}

}
