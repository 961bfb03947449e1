package com.tibco.bw.frwk;

import java.util.Collection;

/**
 * Lists factories and created instances as display strings; each call builds a new collection.
 */
public interface ActivityManager {
	
	public Collection<String> listActivityTypes(); // returns List<String> of BW Activity types (OSGI Component Factory names)
	
	public Collection<String> listActivities();    // returns List<String> of BW Activities (OSGI Components)
	
	public Collection<String> listEventSources();  // returns List<String> of BW Event Sources ( OSGI Components)
	
}
