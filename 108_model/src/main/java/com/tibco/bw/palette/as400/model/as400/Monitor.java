/*
 * Adds to the queue properties a peek flag, a shared flag with a shared message, a key flag with a
 * key value, and three int settings: interval, timeout and reconninterval.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>Monitor</b></em>'. */
public interface Monitor extends AbstractQueueObject {
	boolean isIsPeek();

	void setIsPeek(boolean newIsPeek);

	boolean isIsShared();

	void setIsShared(boolean newIsShared);

	String getSharedMessage();

	void setSharedMessage(String newSharedMessage);

	boolean isIsKey();

	void setIsKey(boolean newIsKey);

	String getKeyValue();

	void setKeyValue(String newKeyValue);

	int getInterval();

	void setInterval(int newInterval);

	int getTimeout();

	void setTimeout(int newTimeout);

	int getReconninterval();

	void setReconninterval(int newReconninterval);
}
