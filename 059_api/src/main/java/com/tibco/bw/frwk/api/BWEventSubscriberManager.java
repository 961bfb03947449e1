/*
 * Its single void method lists all event subscribers and returns nothing.
 */
package com.tibco.bw.frwk.api;

public interface BWEventSubscriberManager {
	
	public void listAllEventSubscribers();
	
}
