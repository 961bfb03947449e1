/*
 * Holds one shared connection-test result, created on the first getInstance call and reused after
 * that.
 */
package com.tibco.bw.sharedresource.amazoncs.design.util.connection;

public class ConnectionTestBean {
	public boolean isSuccess;
	public Exception exception;
	public String successMsg;
	/**
	 * Starts as null, and getInstance fills it on first use.
	 */
	private static  ConnectionTestBean connectionTestBean=null;
	
	private ConnectionTestBean()
	{
		
	}
	
	public static ConnectionTestBean getInstance()
	{
		if(connectionTestBean==null)
		{
			connectionTestBean=new ConnectionTestBean();
		}
		return connectionTestBean;
	}
}
