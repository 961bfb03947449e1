// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface Message {

	boolean isFieldSet(String name);

	Message[] getMessageArray(String name) throws FTLException;

	Message getMessage(String name) throws FTLException;

	double getDouble(String name) throws FTLException;

	long getLong(String name) throws FTLException;

	String getString(String name) throws FTLException;
	String[] getStringArray(String name) throws FTLException;
	void setString(String name, String value) throws FTLException;

	void setLong(String name, long value) throws FTLException;

	void setArray(String name, Message[] value) throws FTLException;

	void setArray(String name, String[] value) throws FTLException;
	Inbox getInbox(String name) throws FTLException;
	void acknowledge() throws FTLException;

	byte[] getOpaque(String name) throws FTLException;

	void setOpaque(String name, byte[] value) throws FTLException;

	void setInbox(String name, Inbox inbox) throws FTLException;

	Message mutableCopy();

	void destroy() throws FTLException;
}
