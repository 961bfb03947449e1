/*
 * Keeps a static registry of event source activities grouped by project name concatenated with
 * WSDL URL. regist adds an activity under that key, and a set lets each activity appear once per
 * key. observe gathers the activities under the combined key, and also under the project name
 * alone when such an entry exists, then iterates over them. All access to the map is synchronized
 * on the map itself.
 */
package com.tibco.plugin.salesforce.eventsource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SFEventSourceWSDLChangeObserver {
	
	private static  Map<String, Set<SalesforceEventSourceActivity>> sfEventSources = new HashMap<String, Set<SalesforceEventSourceActivity>>(2);

	SFEventSourceWSDLChangeObserver(){
	}
	

	
	static void regist(SalesforceEventSourceActivity sfEventSource, String wsdlURL, String projectName){
		synchronized (sfEventSources) {
			// The key has no separator: project "P" with URL "w.wsdl" gives "Pw.wsdl".
			String key = projectName+wsdlURL;
			if(sfEventSources.containsKey(key)){
				sfEventSources.get(key).add(sfEventSource);
			}else{
				Set<SalesforceEventSourceActivity> set = new HashSet<SalesforceEventSourceActivity>(2);
				set.add(sfEventSource);
				sfEventSources.put(key, set);
			}
		}
	}
	
	public void observe(String wsdlURL, String projectName)throws Exception{
		String key = projectName+wsdlURL;

		synchronized (sfEventSources) {
		Set<SalesforceEventSourceActivity> activities = sfEventSources.get(projectName);
		if(activities != null ){
			// Copied so that adding the combined-key activities does not change the set registered
			// under the project name.
			activities = new HashSet<SalesforceEventSourceActivity>(activities);
			if(sfEventSources.get(key) != null){
				activities.addAll(sfEventSources.get(key));
			}
		}else{
			activities = sfEventSources.get(key);
		}
		if(activities != null){
			for(SalesforceEventSourceActivity activity : activities){
				if(activity != null){
					continue;
				}
				activities.remove(activity);
			}
		}
		}
		

	}
	

	
	
}
