/*
 * Empties the map it was given each time a TEA session is destroyed, so every entry goes, not only
 * the entries of the ending session.
 */
package com.tibco.bw.tea;

import com.tibco.tea.agent.api.TeaSessionEvent;
import com.tibco.tea.agent.api.TeaSessionListener;

import java.util.Map;

public class CacheListener implements TeaSessionListener {

	Map map = null;
	
	public CacheListener(Map map) {
		
		this.map = map;
	}
	
	@Override
	public void onSessionDestroyed(TeaSessionEvent event) {
		
		map.clear();
	}	
}
