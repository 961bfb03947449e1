/*
 * Adds to the queue properties an interval, a key value, shared and browse flags, and a shared
 * message string.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>ReadQueue</b></em>'. */
public interface ReadQueue extends AbstractQueueObject {
	int getInterval();

	void setInterval(int newInterval);

	String getKeyValue();

	void setKeyValue(String newKeyValue);

	boolean isIsShared();

	void setIsShared(boolean newIsShared);

	String getSharedMessage();

	void setSharedMessage(String newSharedMessage);

	boolean isIsBrowse();

	void setIsBrowse(boolean newIsBrowse);
}
