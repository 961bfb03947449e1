/*
 * Singleton registry mapping an address to its event source activity. Adding never replaces an
 * existing active source, but replaces an inactive one. Removing returns the removed source, or
 * null for a null or unknown address.
 */
package com.tibco.plugin.salesforce.eventsource;

import java.util.Hashtable;
import java.util.Map;

public class SalesforceDomain {
	private SalesforceDomain(){}
	
	private static  SalesforceDomain instance =  new SalesforceDomain();

	public static SalesforceDomain getInstance(){
		return instance;
	}
	
	/**
	 * Hashtable rejects null keys and values, so getEventSource(null) or adding a null entry
	 * throws NullPointerException.
	 */
	Map<String, SalesforceEventSourceActivity> evs = new Hashtable<String, SalesforceEventSourceActivity>();
	
	public SalesforceEventSourceActivity getEventSource(String address){
		return evs.get(address);
	}
	
	
	
	public void addEventSource(String address, SalesforceEventSourceActivity eventSource){
		SalesforceEventSourceActivity existing = evs.get(address);
		if(existing != null){
			if(existing.isActive()){
				// An active source keeps its address; the new one is silently not registered.
				return; 
			}
		}
		evs.put(address, eventSource);
	}
	
	public SalesforceEventSourceActivity removeEventSource(String address){
		if(address == null){
			return null;
		}
		
		if(evs == null)
			return null;
		if(evs.containsKey(address)){
			return evs.remove(address);
		}
		return null;
		
	}
	
	
	
}
