package com.tibco.bw.palette.drarirex.runtime.helper;

/**
 * Used as a holding object for data passed to Connection Manager from
 * Connnection information in shared resource at initial time of activity
 * execution and retrival time for failed connection session
 *
 */
public class DrariRexConnectInfo {

	public String Port = null;

	public String LoginName = null;

	public String Password = null;

	public boolean useDomainPassword;

	public String domainPassword = null;

	public String SeverURL = null;

	public int sleepBetweenRetries;

	/**
	 * retryTotal of -1 or lower means retry without limit; sleepBetweenRetries is passed to
	 * Thread.sleep, so it is in milliseconds.
	 */
	public int retryTotal;

	/**
	 * ConnectionManager takes a logger only from an ActivityContext or an EventSourceContext.
	 */
	public Object activityContext;

	public DrariRexConnectInfo() {

	}
}
