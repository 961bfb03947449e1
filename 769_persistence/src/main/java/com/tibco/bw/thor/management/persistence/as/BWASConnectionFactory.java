/*
 * Holds one shared ASConnection, created on the first getInstance(Properties) call whose
 * bw.agent.technology.type is ActiveSpaces, ignoring case. Later calls return that instance, or
 * null until it exists.
 */
package com.tibco.bw.thor.management.persistence.as;

import java.util.Properties;

public class BWASConnectionFactory {
	
	private BWASConnectionFactory(){
		
	}
	
	private static volatile ASConnection instance = null;
	
	public static ASConnection getInstance(Properties persistenceProps) throws Exception{
		// If the constructor throws, instance stays null, so a later call tries again.
		synchronized (BWASConnectionFactory.class) {
			if (persistenceProps != null && instance == null && "ActiveSpaces".equalsIgnoreCase((String)persistenceProps.get("bw.agent.technology.type"))) {
				instance = new ASConnection(persistenceProps);
			}
		}
		return instance;
	}
	
	public static ASConnection getInstance() throws Exception{
		return instance;
	}


}
