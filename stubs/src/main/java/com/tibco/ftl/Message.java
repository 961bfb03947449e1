// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface Message {

	boolean isFieldSet(String name);

	/** The set fields, in the order they were first set. */
	MessageIterator iterator();

	/**
	 * The kind of value a field holds: 0 opaque, 1 long, 2 long array, 3 double, 4 double array,
	 * 5 string, 6 string array, 7 message, 8 message array, 9 inbox, 10 date-time, 11 date-time array.
	 */
	int getFieldType(MessageFieldRef field) throws FTLException;

	void clearField(MessageFieldRef field) throws FTLException;

	Message[] getMessageArray(String name) throws FTLException;
	Message[] getMessageArray(MessageFieldRef field) throws FTLException;

	Message getMessage(String name) throws FTLException;
	Message getMessage(MessageFieldRef field) throws FTLException;
	void setMessage(String name, Message value) throws FTLException;

	double getDouble(String name) throws FTLException;
	double getDouble(MessageFieldRef field) throws FTLException;
	double[] getDoubleArray(MessageFieldRef field) throws FTLException;
	void setDouble(String name, double value) throws FTLException;

	long getLong(String name) throws FTLException;
	long getLong(MessageFieldRef field) throws FTLException;
	long[] getLongArray(MessageFieldRef field) throws FTLException;

	String getString(String name) throws FTLException;
	String getString(MessageFieldRef field) throws FTLException;
	String[] getStringArray(String name) throws FTLException;
	String[] getStringArray(MessageFieldRef field) throws FTLException;
	void setString(String name, String value) throws FTLException;

	void setLong(String name, long value) throws FTLException;

	void setArray(String name, Message[] value) throws FTLException;

	void setArray(String name, String[] value) throws FTLException;
	void setArray(String name, long[] value) throws FTLException;
	void setArray(String name, double[] value) throws FTLException;
	void setArray(String name, TibDateTime[] value) throws FTLException;

	TibDateTime getDateTime(MessageFieldRef field) throws FTLException;
	TibDateTime[] getDateTimeArray(MessageFieldRef field) throws FTLException;
	void setDateTime(String name, TibDateTime value) throws FTLException;

	Inbox getInbox(String name) throws FTLException;
	Inbox getInbox(MessageFieldRef field) throws FTLException;
	void acknowledge() throws FTLException;

	byte[] getOpaque(String name) throws FTLException;
	byte[] getOpaque(MessageFieldRef field) throws FTLException;

	void setOpaque(String name, byte[] value) throws FTLException;

	void setInbox(String name, Inbox inbox) throws FTLException;

	Message mutableCopy();

	void destroy() throws FTLException;
}
