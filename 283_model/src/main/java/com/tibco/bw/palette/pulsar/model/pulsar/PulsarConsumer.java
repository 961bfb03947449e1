/*
 * Model object holding a consumer's settings: connection, topic, receive mode, subscription type
 * and name, message format with schema strings, batching and chunking flags with their integer
 * limits, auto-acknowledge, dead letter topic, max delivery count, nack delay and a list of
 * key-value properties. Each getter/setter pair matches one PulsarPackage consumer feature ID and
 * Literals entry, numbered from PULSAR_CONSUMER__PULSAR_CONNECTION (0) to
 * PULSAR_CONSUMER__NACK_DELAY (17).
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PulsarConsumer extends EObject {

	String getPulsarConnection();

	void setPulsarConnection(String value);

	String getTopicName();

	void setTopicName(String value);

	String getRecieveMode();

	void setRecieveMode(String value);

	String getSubscriptionType();

	void setSubscriptionType(String value);

	String getSubscriptionName();

	void setSubscriptionName(String value);

	String getMessageFormat();

	void setMessageFormat(String value);

	String getSchemaJSONValue();

	void setSchemaJSONValue(String value);

	/**
	 * Only a getter is declared, so callers change these properties by editing the returned EList
	 * rather than by replacing it; the list's element order is the order callers add entries.
	 */
	EList<KeyValueProperty> getAdditonalProperties();

	boolean isBatching();

	void setBatching(boolean value);

	boolean isChunking();

	void setChunking(boolean value);

	int getChunkMaxMessageSize();

	void setChunkMaxMessageSize(int value);

	int getBatchingMaxMessages();

	void setBatchingMaxMessages(int value);

	int getBatchingMaxPublishDelayMicros();

	void setBatchingMaxPublishDelayMicros(int value);

	boolean isAutoAcknowledge();

	void setAutoAcknowledge(boolean value);

	String getSchemaDefinition();

	void setSchemaDefinition(String value);

	String getDeadLetterTopic();

	void setDeadLetterTopic(String value);

	int getMaxDeliveryCount();

	void setMaxDeliveryCount(int value);

	int getNackDelay();

	void setNackDelay(int value);
}
