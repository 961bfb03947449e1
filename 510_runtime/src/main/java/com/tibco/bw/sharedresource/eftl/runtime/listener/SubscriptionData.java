package com.tibco.bw.sharedresource.eftl.runtime.listener;

import java.util.Properties;

/**
 * Plain holder for subscription settings. Every field is null until its setter runs, and the
 * Properties object is kept as given, not copied.
 */
public class SubscriptionData {
	
	//Filter to be used for subscription
	String matcher;
	
	//Durable name to use for subscription
	String durableName;
	
	//Additional subscription properties to use
	Properties subProps;

	public String getMatcher() {
		return matcher;
	}

	public void setMatcher(String matcher) {
		this.matcher = matcher;
	}

	public String getDurableName() {
		return durableName;
	}

	public void setDurableName(String durableName) {
		this.durableName = durableName;
	}

	public Properties getSubProps() {
		return subProps;
	}

	public void setSubProps(Properties subProps) {
		this.subProps = subProps;
	}
	

}
