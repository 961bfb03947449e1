/*
 * Walks a parsed JSON tree along the fixed path plugin, bwpluginfiles, activity and returns the
 * object under the caller's key there, or null if the root or any level on that path is absent.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {

    @Override
    protected JsonObject getObject(JsonObject adp2pluginObject, String jsonElem) {
        if (adp2pluginObject != null) {
            JsonObject pluginObject = adp2pluginObject.getJsonObject("plugin");
            if (pluginObject != null) {
                JsonObject bwpluginadbObject = pluginObject.getJsonObject("bwpluginfiles");
                if (bwpluginadbObject != null) {
                    JsonObject activityObject = bwpluginadbObject.getJsonObject("activity");
                    if (activityObject != null) {
                        // Here and at each level above, a key that holds a non-object value makes
                        // javax.json's getJsonObject throw ClassCastException instead of returning
                        // null.
                        JsonObject specificActivityObject = activityObject.getJsonObject(jsonElem);
                        return specificActivityObject;
                    }
                }
            }
        }
        return null;
    }
}
