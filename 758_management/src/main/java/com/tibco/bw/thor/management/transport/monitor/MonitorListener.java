package com.tibco.bw.thor.management.transport.monitor;

/**
 * There is one implementation per provider type, chosen by MonitorListenerFactory from the
 * provider property.
 */
public interface MonitorListener {

	/**
	 * startListener starts monitoring the execution of bw processes
	 * (process starts, ends), including the activities and transitions
	 * executed by the process.
	 * 
	 */
	public void startListener();

	/**
	 * stopListener needs to be called to stop the subscription
	 * 
	 */
	public void stopListener();

}
