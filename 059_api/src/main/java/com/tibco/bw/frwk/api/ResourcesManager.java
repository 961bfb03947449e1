/*
 * Returns activity icons as raw bytes, one by dimension or all in a map.
 */
package com.tibco.bw.frwk.api;

import java.util.Map;

public interface ResourcesManager 
{
    byte [] getIcon(String activityType, String iconDimension);
    Map<String, byte []> getIcons(String activityType);
}
