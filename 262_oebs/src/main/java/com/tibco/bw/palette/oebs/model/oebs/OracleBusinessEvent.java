/*
 * Event source configuration model holding the event name and type, the agent, queue and queue
 * table names, and a subscriber for multiple-consumer queues. It also holds event data, flags for
 * attribute handling and database selection, and a string list of child events.
 * OracleBusinessEventValidator requires the names, and it requires the subscriber only when
 * multiple consumer is set.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;

public interface OracleBusinessEvent extends SharedResourceConfig {

	String getEventName();

	void setEventName(String value);

	boolean isShowEventAttributeConfig();

	void setShowEventAttributeConfig(boolean value);

	boolean isIsSelectedFromDatabase();

	void setIsSelectedFromDatabase(boolean value);

	String getAgentName();

	void setAgentName(String value);

	String getQueueName();

	void setQueueName(String value);

	String getQueueTableName();

	void setQueueTableName(String value);

	boolean isMultipleConsumer();

	void setMultipleConsumer(boolean value);

	String getSubscriberName();

	void setSubscriberName(String value);

	boolean isGetEventAttribute();

	void setGetEventAttribute(boolean value);

	String getEventData();

	void setEventData(String value);

	String getEventType();

	void setEventType(String value);

	EList<String> getChildEventList();

}
