package com.tibco.bw.palette.kafka.model.kafka;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Send</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTopicName <em>Topic Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKeySerializer <em>Key Serializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getValueSerializer <em>Value Serializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getCustomerPartitioner <em>Customer Partitioner</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAcks <em>Acks</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getInterceptorsClasses <em>Interceptors Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAvroSchemaName <em>Avro Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#isUseRegistry <em>Use Registry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTransactionalId <em>Transactional Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#isEnableIdempotence <em>Enable Idempotence</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getEncodingType <em>Encoding Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKeyAvroSchemaName <em>Key Avro Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getCompressionType <em>Compression Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#isIsCustomerPartition <em>Is Customer Partition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKafkaConnection <em>Kafka Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getBufferMemory <em>Buffer Memory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getRetries <em>Retries</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getLingerMs <em>Linger Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getClientID <em>Client ID</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getMaxRequestSize <em>Max Request Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAdditonalProperties <em>Additonal Properties</em>}</li>
 * </ul>
 * </p>
 */
public interface Send extends EObject {
	/**
	 * Returns the value of the '<em><b>Topic Name</b></em>' attribute.
	 * @return the value of the '<em>Topic Name</em>' attribute.
	 * @see #setTopicName(String)
	 */
	String getTopicName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTopicName <em>Topic Name</em>}' attribute.
	 * @param value the new value of the '<em>Topic Name</em>' attribute.
	 * @see #getTopicName()
	 */
	void setTopicName(String value);

	/**
	 * Returns the value of the '<em><b>Key Serializer</b></em>' attribute.
	 * @return the value of the '<em>Key Serializer</em>' attribute.
	 * @see #setKeySerializer(String)
	 */
	String getKeySerializer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKeySerializer <em>Key Serializer</em>}' attribute.
	 * @param value the new value of the '<em>Key Serializer</em>' attribute.
	 * @see #getKeySerializer()
	 */
	void setKeySerializer(String value);

	/**
	 * Returns the value of the '<em><b>Value Serializer</b></em>' attribute.
	 * @return the value of the '<em>Value Serializer</em>' attribute.
	 * @see #setValueSerializer(String)
	 */
	String getValueSerializer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getValueSerializer <em>Value Serializer</em>}' attribute.
	 * @param value the new value of the '<em>Value Serializer</em>' attribute.
	 * @see #getValueSerializer()
	 */
	void setValueSerializer(String value);

	/**
	 * Returns the value of the '<em><b>Customer Partitioner</b></em>' attribute.
	 * @return the value of the '<em>Customer Partitioner</em>' attribute.
	 * @see #setCustomerPartitioner(int)
	 */
	int getCustomerPartitioner();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getCustomerPartitioner <em>Customer Partitioner</em>}' attribute.
	 * @param value the new value of the '<em>Customer Partitioner</em>' attribute.
	 * @see #getCustomerPartitioner()
	 */
	void setCustomerPartitioner(int value);

	/**
	 * Returns the value of the '<em><b>Acks</b></em>' attribute.
	 * @return the value of the '<em>Acks</em>' attribute.
	 * @see #setAcks(String)
	 */
	String getAcks();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAcks <em>Acks</em>}' attribute.
	 * @param value the new value of the '<em>Acks</em>' attribute.
	 * @see #getAcks()
	 */
	void setAcks(String value);

	/**
	 * Returns the value of the '<em><b>Interceptors Classes</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * @return the value of the '<em>Interceptors Classes</em>' attribute list.
	 */
	EList<String> getInterceptorsClasses();

	/**
	 * Returns the value of the '<em><b>Avro Schema Name</b></em>' attribute.
	 * @return the value of the '<em>Avro Schema Name</em>' attribute.
	 * @see #setAvroSchemaName(String)
	 */
	String getAvroSchemaName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAvroSchemaName <em>Avro Schema Name</em>}' attribute.
	 * @param value the new value of the '<em>Avro Schema Name</em>' attribute.
	 * @see #getAvroSchemaName()
	 */
	void setAvroSchemaName(String value);

	/**
	 * Returns the value of the '<em><b>Use Registry</b></em>' attribute.
	 * @return the value of the '<em>Use Registry</em>' attribute.
	 * @see #setUseRegistry(boolean)
	 */
	boolean isUseRegistry();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#isUseRegistry <em>Use Registry</em>}' attribute.
	 * @param value the new value of the '<em>Use Registry</em>' attribute.
	 * @see #isUseRegistry()
	 */
	void setUseRegistry(boolean value);

	/**
	 * Returns the value of the '<em><b>Transactional Id</b></em>' attribute.
	 * @return the value of the '<em>Transactional Id</em>' attribute.
	 * @see #setTransactionalId(String)
	 */
	String getTransactionalId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTransactionalId <em>Transactional Id</em>}' attribute.
	 * @param value the new value of the '<em>Transactional Id</em>' attribute.
	 * @see #getTransactionalId()
	 */
	void setTransactionalId(String value);

	/**
	 * Returns the value of the '<em><b>Enable Idempotence</b></em>' attribute.
	 * @return the value of the '<em>Enable Idempotence</em>' attribute.
	 * @see #setEnableIdempotence(boolean)
	 */
	boolean isEnableIdempotence();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#isEnableIdempotence <em>Enable Idempotence</em>}' attribute.
	 * @param value the new value of the '<em>Enable Idempotence</em>' attribute.
	 * @see #isEnableIdempotence()
	 */
	void setEnableIdempotence(boolean value);

	/**
	 * Returns the value of the '<em><b>Override Txn Behavior</b></em>' attribute.
	 * @return the value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #setOverrideTxnBehavior(boolean)
	 */
	boolean isOverrideTxnBehavior();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#isOverrideTxnBehavior <em>Override Txn Behavior</em>}' attribute.
	 * @param value the new value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #isOverrideTxnBehavior()
	 */
	void setOverrideTxnBehavior(boolean value);

	/**
	 * Returns the value of the '<em><b>Encoding Type</b></em>' attribute.
	 * @return the value of the '<em>Encoding Type</em>' attribute.
	 * @see #setEncodingType(String)
	 */
	String getEncodingType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getEncodingType <em>Encoding Type</em>}' attribute.
	 * @param value the new value of the '<em>Encoding Type</em>' attribute.
	 * @see #getEncodingType()
	 */
	void setEncodingType(String value);

	/**
	 * Returns the value of the '<em><b>Key Avro Schema Name</b></em>' attribute.
	 * @return the value of the '<em>Key Avro Schema Name</em>' attribute.
	 * @see #setKeyAvroSchemaName(String)
	 */
	String getKeyAvroSchemaName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKeyAvroSchemaName <em>Key Avro Schema Name</em>}' attribute.
	 * @param value the new value of the '<em>Key Avro Schema Name</em>' attribute.
	 * @see #getKeyAvroSchemaName()
	 */
	void setKeyAvroSchemaName(String value);

	/**
	 * Returns the value of the '<em><b>Compression Type</b></em>' attribute.
	 * @return the value of the '<em>Compression Type</em>' attribute.
	 * @see #setCompressionType(String)
	 */
	String getCompressionType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getCompressionType <em>Compression Type</em>}' attribute.
	 * @param value the new value of the '<em>Compression Type</em>' attribute.
	 * @see #getCompressionType()
	 */
	void setCompressionType(String value);

	/**
	 * Returns the value of the '<em><b>Is Customer Partition</b></em>' attribute.
	 * @return the value of the '<em>Is Customer Partition</em>' attribute.
	 * @see #setIsCustomerPartition(boolean)
	 */
	boolean isIsCustomerPartition();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#isIsCustomerPartition <em>Is Customer Partition</em>}' attribute.
	 * @param value the new value of the '<em>Is Customer Partition</em>' attribute.
	 * @see #isIsCustomerPartition()
	 */
	void setIsCustomerPartition(boolean value);

	/**
	 * Returns the value of the '<em><b>Kafka Connection</b></em>' attribute.
	 * @return the value of the '<em>Kafka Connection</em>' attribute.
	 * @see #setKafkaConnection(String)
	 */
	String getKafkaConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKafkaConnection <em>Kafka Connection</em>}' attribute.
	 * @param value the new value of the '<em>Kafka Connection</em>' attribute.
	 * @see #getKafkaConnection()
	 */
	void setKafkaConnection(String value);

	/**
	 * Returns the value of the '<em><b>Buffer Memory</b></em>' attribute.
	 * @return the value of the '<em>Buffer Memory</em>' attribute.
	 * @see #setBufferMemory(long)
	 */
	long getBufferMemory();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getBufferMemory <em>Buffer Memory</em>}' attribute.
	 * @param value the new value of the '<em>Buffer Memory</em>' attribute.
	 * @see #getBufferMemory()
	 */
	void setBufferMemory(long value);

	/**
	 * Returns the value of the '<em><b>Retries</b></em>' attribute.
	 * @return the value of the '<em>Retries</em>' attribute.
	 * @see #setRetries(int)
	 */
	int getRetries();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getRetries <em>Retries</em>}' attribute.
	 * @param value the new value of the '<em>Retries</em>' attribute.
	 * @see #getRetries()
	 */
	void setRetries(int value);

	/**
	 * Returns the value of the '<em><b>Batch Size</b></em>' attribute.
	 * @return the value of the '<em>Batch Size</em>' attribute.
	 * @see #setBatchSize(int)
	 */
	int getBatchSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getBatchSize <em>Batch Size</em>}' attribute.
	 * @param value the new value of the '<em>Batch Size</em>' attribute.
	 * @see #getBatchSize()
	 */
	void setBatchSize(int value);

	/**
	 * Returns the value of the '<em><b>Linger Ms</b></em>' attribute.
	 * @return the value of the '<em>Linger Ms</em>' attribute.
	 * @see #setLingerMs(long)
	 */
	long getLingerMs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getLingerMs <em>Linger Ms</em>}' attribute.
	 * @param value the new value of the '<em>Linger Ms</em>' attribute.
	 * @see #getLingerMs()
	 */
	void setLingerMs(long value);

	/**
	 * Returns the value of the '<em><b>Client ID</b></em>' attribute.
	 * @return the value of the '<em>Client ID</em>' attribute.
	 * @see #setClientID(String)
	 */
	String getClientID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getClientID <em>Client ID</em>}' attribute.
	 * @param value the new value of the '<em>Client ID</em>' attribute.
	 * @see #getClientID()
	 */
	void setClientID(String value);

	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 * @return the value of the '<em>Timeout</em>' attribute.
	 * @see #setTimeout(int)
	 */
	int getTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTimeout <em>Timeout</em>}' attribute.
	 * @param value the new value of the '<em>Timeout</em>' attribute.
	 * @see #getTimeout()
	 */
	void setTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Max Request Size</b></em>' attribute.
	 * @return the value of the '<em>Max Request Size</em>' attribute.
	 * @see #setMaxRequestSize(int)
	 */
	int getMaxRequestSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getMaxRequestSize <em>Max Request Size</em>}' attribute.
	 * @param value the new value of the '<em>Max Request Size</em>' attribute.
	 * @see #getMaxRequestSize()
	 */
	void setMaxRequestSize(int value);

	/**
	 * Returns the value of the '<em><b>Additonal Properties</b></em>' list.
	 * The list contents are of type {@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty}.
	 * @return the value of the '<em>Additonal Properties</em>' list.
	 */
	EList<KeyValueProperty> getAdditonalProperties();

} // Send
