/*
 * Keeps the monitor persistence properties it is given and logs their bw.monitor.provider value
 * when constructed. Its start and stop methods have empty bodies, so this listener opens no
 * transport and receives no statistics.
 */
package com.tibco.bw.thor.management.transport.monitor.rest;

import com.tibco.bw.thor.management.transport.monitor.MonitorListener;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTMonitorListener implements MonitorListener {

	private Properties persistenceProps;
	private final Logger logger = LoggerFactory.getLogger(RESTMonitorListener.class);

	public RESTMonitorListener(Properties persistenceProps) 
	{
		this.persistenceProps = persistenceProps;		
		logger.info("Monitor provider : "+this.persistenceProps.getProperty("bw.monitor.provider"));
	}
	
	@Override
	public void startListener() {
		
	}

	@Override
	public void stopListener() {
		
	}
	
	
	
	


}
