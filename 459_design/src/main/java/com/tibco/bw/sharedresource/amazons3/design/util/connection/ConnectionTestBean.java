package com.tibco.bw.sharedresource.amazons3.design.util.connection;

/**
 * Shared holder for the result of the last connection test.
 */
public class ConnectionTestBean {
	
	public  boolean isSuccess;
	public Exception exception;
	
	private static ConnectionTestBean connectionTestBean = null;
	
	private ConnectionTestBean() {}
	
	/**
	 * Creates the single shared instance on first use, and every testor writes its result into it.
	 */
	public static ConnectionTestBean getInstance() {
		if(connectionTestBean == null) {
			connectionTestBean  = new ConnectionTestBean();
		}
		return connectionTestBean;
	}
	
	
}
