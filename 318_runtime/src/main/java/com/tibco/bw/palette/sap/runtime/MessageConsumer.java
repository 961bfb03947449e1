package com.tibco.bw.palette.sap.runtime;

/**
 * Interface for Message Consumer
 * 
 */



public interface MessageConsumer {
	
	/**
	 * start the consumer 
	 */	
	public void start();
	
	/**
	 * stop the consumer 
	 */
	public void stop();
	
	/**
	 * Destroy the resources 
	 */
	public void destroy(); 

}
