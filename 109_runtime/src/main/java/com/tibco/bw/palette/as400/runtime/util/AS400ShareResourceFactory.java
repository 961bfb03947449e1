package com.tibco.bw.palette.as400.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.HashMap;

/**
 *  This class will provide a pooling of connection factories.  There will be one 
 *  connection factory per connection resource (e.g. one per connection instance
 *  of the shared resource in a BW process).  
 */
public class AS400ShareResourceFactory {
	
	private static AS400ShareResourceFactory instance = null;
	/**
	 * Keyed by the resource's equals and hashCode. Entries are never removed here.
	 */
	private HashMap<AS400Resource, AS400Factory> connPool = new HashMap<AS400Resource, AS400Factory>();
	
	public static synchronized AS400ShareResourceFactory getInstance(){
		if ( null == instance){
			instance = new AS400ShareResourceFactory();
		}
		return instance;
	}
	
	/** 
	 * Retrieves the AS400Factory associated with a particular the as400ConnectSource parameter.
	 * If this AS400Factory does not exist, then a new AS400Factory connection is created.
	 * @param as400ConnectSource  The AS400Resource that contains the factory
	 * @param activityLogger The ActivityLogger used create the factory instance
	 * @return The AS400Factory for the given resource
	 */
	public synchronized AS400Factory getAS400ConnectionFactory(AS400Resource as400ConnectSource, ActivityLogger activityLogger ){
		// Runs under the method lock, so each resource gets one factory. The logger is used only
		// when the factory is first created and is ignored on later calls.
		if (connPool.get(as400ConnectSource) == null){
			connPool.put(as400ConnectSource, new AS400Factory(activityLogger, as400ConnectSource));
		}
		return connPool.get(as400ConnectSource);
	}
}
