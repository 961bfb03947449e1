/*
 * Model object holding a producer's settings: connection and topic strings, send and access modes,
 * batching and chunking flags with their integer limits, compression type, send timeout, payload
 * text, message format with schema strings, and a list of key-value properties. Each getter/setter
 * pair matches one PulsarPackage producer feature ID and Literals entry, numbered from 0 to 15.
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PulsarProducer extends EObject {

	String getPulsarConnection();

	void setPulsarConnection(String value);

	String getTopicName();

	void setTopicName(String value);

	String getSendMode();

	void setSendMode(String value);

	String getAccessMode();

	void setAccessMode(String value);

	boolean isBatching();

	void setBatching(boolean value);

	boolean isChunking();

	void setChunking(boolean value);

	String getCompressionType();

	void setCompressionType(String value);

	int getChunkMaxMessageSize();

	void setChunkMaxMessageSize(int value);

	int getSendTimeoutMs();

	void setSendTimeoutMs(int value);

	int getBatchingMaxMessages();

	void setBatchingMaxMessages(int value);

	int getBatchingMaxPublishDelayMicros();

	void setBatchingMaxPublishDelayMicros(int value);

	String getPayload();

	void setPayload(String value);

	/**
	 * Only a getter is declared, so the properties are changed through the returned EList rather
	 * than replaced.
	 */
	EList<KeyValueProperty> getAdditonalProperties();

	String getMessageFormat();

	void setMessageFormat(String value);

	String getSchemaJSONValue();

	void setSchemaJSONValue(String value);

	String getSchemaDefinition();

	void setSchemaDefinition(String value);
}
