/*
 * Registers listeners for one or more topics, removes them, and returns events recorded for a
 * topic, each a string-keyed map.
 */
package com.tibco.bw.thor.runtime.api;

import java.util.List;
import java.util.Map;

public interface EventRecorder {

	public void addEventListener(EventListener listener, String... topics);

	public void removeEventListener(EventListener listener);

	public List<Map<String, Object>> getEvents(String topic);

	public interface EventListener {
		public void handleEvent(Map<String, Object> event);
	}
}
