/*
 * Posts an event to a named topic with a map of string-keyed values.
 */
package com.tibco.bw.thor.runtime.api;

import java.util.Map;

public interface EventAdmin {

	public void postEvent(String topic, Map<String, Object> values);

}
