/*
 * Finds a named section by walking from the adapter2plugin object to plugin, then bwpluginadb,
 * then the given key. It returns null as soon as any step is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json;

import javax.json.JsonObject;

public class JsonReader extends AbstractJsonReader {

	@Override
	public JsonObject getObject(final JsonObject adp2pluginObject, final String jsonElement) {
		if (adp2pluginObject != null) {
			// A value that is not an object, at any step, makes its cast throw ClassCastException,
			// which this method does not catch.
			final JsonObject pluginObject = (JsonObject) adp2pluginObject.get(PLUGIN);
			if (pluginObject != null) {
				final JsonObject bwpluginADBObject = (JsonObject) pluginObject.get(BW_PLUGIN_ADB);
				if (bwpluginADBObject != null) {
					final JsonObject specificMappingObject = (JsonObject) bwpluginADBObject.get(jsonElement);
					return specificMappingObject;
				}
			}
		}
		return null;
	}
}
