/*
 * Extends the shared connection and WSDL-path contract with topic, replay, object, type, filter
 * and database-storage settings for a topic subscriber.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce;

public interface SalesforceTopicSubscriber extends SalesforceAbstractObject {
	String getTopic();

	void setTopic(String value);

	String getReplayfrom();

	void setReplayfrom(String value);

	String getObject();

	void setObject(String value);

	String getType();

	void setType(String value);

	boolean isIsDBStorage();

	void setIsDBStorage(boolean value);

	String getDbInitReplayId();

	void setDbInitReplayId(String value);

	String getFilterString();

	void setFilterString(String value);

}
