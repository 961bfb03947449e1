/*
 * Monitor event-source configuration: a search filter, an integer interval, and optional monitor
 * attributes controlled by an enable flag.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface Monitor extends AbstractObject {
	
	String getFilter();

	void setFilter(String value);

	int getInterval();

	void setInterval(int value);

	boolean isEnableMonitorAttributes();

	void setEnableMonitorAttributes(boolean value);

	String getMonitorAttributes();

	void setMonitorAttributes(String value);

}
