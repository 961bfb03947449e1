package com.tibco.bw.palette.kafka.model.kafka;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Get Messages</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getGroupId <em>Group Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getTopicNames <em>Topic Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyDeserializer <em>Key Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getValueDeserializer <em>Value Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKafkaConnection <em>Kafka Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isEnableManualCommit <em>Enable Manual Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getAutoOffsetReset <em>Auto Offset Reset</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getAdditonalProperties <em>Additonal Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getFetchTimeout <em>Fetch Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isIsCustomerPartition <em>Is Customer Partition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getCustomerPartitioner <em>Customer Partitioner</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getInterceptorsClasses <em>Interceptors Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getAvroSchemaString <em>Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isUseRegistry <em>Use Registry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getIsolationLevel <em>Isolation Level</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getEncodingType <em>Encoding Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyAvroSchemaString <em>Key Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getMaxPollRecords <em>Max Poll Records</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getPollIterations <em>Poll Iterations</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getWriterAvroSchema <em>Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyWriterAvroSchema <em>Key Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isUseExceptionHandlingDeserializer <em>Use Exception Handling Deserializer</em>}</li>
 * </ul>
 * </p>
 */
public interface GetMessages extends EObject {
	/**
	 * Returns the value of the '<em><b>Group Id</b></em>' attribute.
	 * @return the value of the '<em>Group Id</em>' attribute.
	 * @see #setGroupId(String)
	 */
	String getGroupId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getGroupId <em>Group Id</em>}' attribute.
	 * @param value the new value of the '<em>Group Id</em>' attribute.
	 * @see #getGroupId()
	 */
	void setGroupId(String value);

	/**
	 * Returns the value of the '<em><b>Topic Names</b></em>' attribute.
	 * @return the value of the '<em>Topic Names</em>' attribute.
	 * @see #setTopicNames(String)
	 */
	String getTopicNames();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getTopicNames <em>Topic Names</em>}' attribute.
	 * @param value the new value of the '<em>Topic Names</em>' attribute.
	 * @see #getTopicNames()
	 */
	void setTopicNames(String value);

	/**
	 * Returns the value of the '<em><b>Key Deserializer</b></em>' attribute.
	 * @return the value of the '<em>Key Deserializer</em>' attribute.
	 * @see #setKeyDeserializer(String)
	 */
	String getKeyDeserializer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyDeserializer <em>Key Deserializer</em>}' attribute.
	 * @param value the new value of the '<em>Key Deserializer</em>' attribute.
	 * @see #getKeyDeserializer()
	 */
	void setKeyDeserializer(String value);

	/**
	 * Returns the value of the '<em><b>Value Deserializer</b></em>' attribute.
	 * @return the value of the '<em>Value Deserializer</em>' attribute.
	 * @see #setValueDeserializer(String)
	 */
	String getValueDeserializer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getValueDeserializer <em>Value Deserializer</em>}' attribute.
	 * @param value the new value of the '<em>Value Deserializer</em>' attribute.
	 * @see #getValueDeserializer()
	 */
	void setValueDeserializer(String value);

	/**
	 * Returns the value of the '<em><b>Kafka Connection</b></em>' attribute.
	 * @return the value of the '<em>Kafka Connection</em>' attribute.
	 * @see #setKafkaConnection(String)
	 */
	String getKafkaConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKafkaConnection <em>Kafka Connection</em>}' attribute.
	 * @param value the new value of the '<em>Kafka Connection</em>' attribute.
	 * @see #getKafkaConnection()
	 */
	void setKafkaConnection(String value);

	/**
	 * Returns the value of the '<em><b>Enable Manual Commit</b></em>' attribute.
	 * @return the value of the '<em>Enable Manual Commit</em>' attribute.
	 * @see #setEnableManualCommit(boolean)
	 */
	boolean isEnableManualCommit();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isEnableManualCommit <em>Enable Manual Commit</em>}' attribute.
	 * @param value the new value of the '<em>Enable Manual Commit</em>' attribute.
	 * @see #isEnableManualCommit()
	 */
	void setEnableManualCommit(boolean value);

	/**
	 * Returns the value of the '<em><b>Auto Offset Reset</b></em>' attribute.
	 * @return the value of the '<em>Auto Offset Reset</em>' attribute.
	 * @see #setAutoOffsetReset(String)
	 */
	String getAutoOffsetReset();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getAutoOffsetReset <em>Auto Offset Reset</em>}' attribute.
	 * @param value the new value of the '<em>Auto Offset Reset</em>' attribute.
	 * @see #getAutoOffsetReset()
	 */
	void setAutoOffsetReset(String value);

	/**
	 * Returns the value of the '<em><b>Additonal Properties</b></em>' list.
	 * The list contents are of type {@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty}.
	 * @return the value of the '<em>Additonal Properties</em>' list.
	 */
	EList<KeyValueProperty> getAdditonalProperties();

	/**
	 * Returns the value of the '<em><b>Fetch Timeout</b></em>' attribute.
	 * @return the value of the '<em>Fetch Timeout</em>' attribute.
	 * @see #setFetchTimeout(int)
	 */
	int getFetchTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getFetchTimeout <em>Fetch Timeout</em>}' attribute.
	 * @param value the new value of the '<em>Fetch Timeout</em>' attribute.
	 * @see #getFetchTimeout()
	 */
	void setFetchTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Is Customer Partition</b></em>' attribute.
	 * @return the value of the '<em>Is Customer Partition</em>' attribute.
	 * @see #setIsCustomerPartition(boolean)
	 */
	boolean isIsCustomerPartition();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isIsCustomerPartition <em>Is Customer Partition</em>}' attribute.
	 * @param value the new value of the '<em>Is Customer Partition</em>' attribute.
	 * @see #isIsCustomerPartition()
	 */
	void setIsCustomerPartition(boolean value);

	/**
	 * Returns the value of the '<em><b>Customer Partitioner</b></em>' attribute.
	 * @return the value of the '<em>Customer Partitioner</em>' attribute.
	 * @see #setCustomerPartitioner(String)
	 */
	String getCustomerPartitioner();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getCustomerPartitioner <em>Customer Partitioner</em>}' attribute.
	 * @param value the new value of the '<em>Customer Partitioner</em>' attribute.
	 * @see #getCustomerPartitioner()
	 */
	void setCustomerPartitioner(String value);

	/**
	 * Returns the value of the '<em><b>Interceptors Classes</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * @return the value of the '<em>Interceptors Classes</em>' attribute list.
	 */
	EList<String> getInterceptorsClasses();

	/**
	 * Returns the value of the '<em><b>Avro Schema String</b></em>' attribute.
	 * @return the value of the '<em>Avro Schema String</em>' attribute.
	 * @see #setAvroSchemaString(String)
	 */
	String getAvroSchemaString();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getAvroSchemaString <em>Avro Schema String</em>}' attribute.
	 * @param value the new value of the '<em>Avro Schema String</em>' attribute.
	 * @see #getAvroSchemaString()
	 */
	void setAvroSchemaString(String value);

	/**
	 * Returns the value of the '<em><b>Use Registry</b></em>' attribute.
	 * @return the value of the '<em>Use Registry</em>' attribute.
	 * @see #setUseRegistry(boolean)
	 */
	boolean isUseRegistry();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isUseRegistry <em>Use Registry</em>}' attribute.
	 * @param value the new value of the '<em>Use Registry</em>' attribute.
	 * @see #isUseRegistry()
	 */
	void setUseRegistry(boolean value);

	/**
	 * Returns the value of the '<em><b>Isolation Level</b></em>' attribute.
	 * @return the value of the '<em>Isolation Level</em>' attribute.
	 * @see #setIsolationLevel(String)
	 */
	String getIsolationLevel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getIsolationLevel <em>Isolation Level</em>}' attribute.
	 * @param value the new value of the '<em>Isolation Level</em>' attribute.
	 * @see #getIsolationLevel()
	 */
	void setIsolationLevel(String value);

	/**
	 * Returns the value of the '<em><b>Encoding Type</b></em>' attribute.
	 * @return the value of the '<em>Encoding Type</em>' attribute.
	 * @see #setEncodingType(String)
	 */
	String getEncodingType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getEncodingType <em>Encoding Type</em>}' attribute.
	 * @param value the new value of the '<em>Encoding Type</em>' attribute.
	 * @see #getEncodingType()
	 */
	void setEncodingType(String value);

	/**
	 * Returns the value of the '<em><b>Key Avro Schema String</b></em>' attribute.
	 * @return the value of the '<em>Key Avro Schema String</em>' attribute.
	 * @see #setKeyAvroSchemaString(String)
	 */
	String getKeyAvroSchemaString();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyAvroSchemaString <em>Key Avro Schema String</em>}' attribute.
	 * @param value the new value of the '<em>Key Avro Schema String</em>' attribute.
	 * @see #getKeyAvroSchemaString()
	 */
	void setKeyAvroSchemaString(String value);

	/**
	 * Returns the value of the '<em><b>Max Poll Records</b></em>' attribute.
	 * @return the value of the '<em>Max Poll Records</em>' attribute.
	 * @see #setMaxPollRecords(int)
	 */
	int getMaxPollRecords();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getMaxPollRecords <em>Max Poll Records</em>}' attribute.
	 * @param value the new value of the '<em>Max Poll Records</em>' attribute.
	 * @see #getMaxPollRecords()
	 */
	void setMaxPollRecords(int value);

	/**
	 * Returns the value of the '<em><b>Poll Iterations</b></em>' attribute.
	 * @return the value of the '<em>Poll Iterations</em>' attribute.
	 * @see #setPollIterations(int)
	 */
	int getPollIterations();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getPollIterations <em>Poll Iterations</em>}' attribute.
	 * @param value the new value of the '<em>Poll Iterations</em>' attribute.
	 * @see #getPollIterations()
	 */
	void setPollIterations(int value);

	/**
	 * Returns the value of the '<em><b>Writer Avro Schema</b></em>' attribute.
	 * @return the value of the '<em>Writer Avro Schema</em>' attribute.
	 * @see #setWriterAvroSchema(String)
	 */
	String getWriterAvroSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getWriterAvroSchema <em>Writer Avro Schema</em>}' attribute.
	 * @param value the new value of the '<em>Writer Avro Schema</em>' attribute.
	 * @see #getWriterAvroSchema()
	 */
	void setWriterAvroSchema(String value);

	/**
	 * Returns the value of the '<em><b>Key Writer Avro Schema</b></em>' attribute.
	 * @return the value of the '<em>Key Writer Avro Schema</em>' attribute.
	 * @see #setKeyWriterAvroSchema(String)
	 */
	String getKeyWriterAvroSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#getKeyWriterAvroSchema <em>Key Writer Avro Schema</em>}' attribute.
	 * @param value the new value of the '<em>Key Writer Avro Schema</em>' attribute.
	 * @see #getKeyWriterAvroSchema()
	 */
	void setKeyWriterAvroSchema(String value);

	/**
	 * Returns the value of the '<em><b>Use Exception Handling Deserializer</b></em>' attribute.
	 * @return the value of the '<em>Use Exception Handling Deserializer</em>' attribute.
	 * @see #setUseExceptionHandlingDeserializer(boolean)
	 */
	boolean isUseExceptionHandlingDeserializer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.GetMessages#isUseExceptionHandlingDeserializer <em>Use Exception Handling Deserializer</em>}' attribute.
	 * @param value the new value of the '<em>Use Exception Handling Deserializer</em>' attribute.
	 * @see #isUseExceptionHandlingDeserializer()
	 */
	void setUseExceptionHandlingDeserializer(boolean value);

} // GetMessages
