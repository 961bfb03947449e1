package com.tibco.bw.palette.kafka.model.kafka;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Receiver</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getGroupId <em>Group ID</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getKeyDeserializer <em>Key Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getValueDeserializer <em>Value Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getAdditonalProperties <em>Additonal Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getFetchTimeout <em>Fetch Timeout</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver()
 * @model
 * @generated
 */
public interface Receiver extends EObject {
	/**
   * Returns the value of the '<em><b>Group ID</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Group ID</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Group ID</em>' attribute.
   * @see #setGroupId(String)
   * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver_GroupId()
   * @generated
   */
	String getGroupId();

	/**
   * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getGroupId <em>Group ID</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Group ID</em>' attribute.
   * @see #getGroupId()
   * @generated
   */
	void setGroupId(String value);

	String getTopicNames();

	void setTopicNames(String topicNames);
	/**
   * Returns the value of the '<em><b>Key Deserializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Key Deserializer</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Key Deserializer</em>' attribute.
   * @see #setKeyDeserializer(String)
   * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver_KeyDeserializer()
   * @generated
   */
	String getKeyDeserializer();

	/**
   * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getKeyDeserializer <em>Key Deserializer</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Key Deserializer</em>' attribute.
   * @see #getKeyDeserializer()
   * @generated
   */
	void setKeyDeserializer(String value);

	/**
   * Returns the value of the '<em><b>Value Deserializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Value Deserializer</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Value Deserializer</em>' attribute.
   * @see #setValueDeserializer(String)
   * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver_ValueDeserializer()
   * @generated
   */
	String getValueDeserializer();

	/**
   * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getValueDeserializer <em>Value Deserializer</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Value Deserializer</em>' attribute.
   * @see #getValueDeserializer()
   * @generated
   */
	void setValueDeserializer(String value);


	String getKafkaConnection();

	void setKafkaConnection(String value);

	int getFetchMinBytes();

	void setFetchMinBytes(int value);

	int getFetchMaxWaitMs();

	void setFetchMaxWaitMs(int value);

	int getHeartbeatIntervalMs();

	void setHeartbeatIntervalMs(int value);

	int getMaxPartitionFetchBytes();

	void setMaxPartitionFetchBytes(int value);

	int getSessionTimeoutMs();

	void setSessionTimeoutMs(int value);

	boolean isEnableAutoCommit();

	void setEnableAutoCommit(boolean value);


	int getAutoCommitIntervalMs();

	void setAutoCommitIntervalMs(int value);

	String getAutoOffsetReset();

	void setAutoOffsetReset(String value);

	boolean isIsCustomerPartition();

	void setIsCustomerPartition(boolean value);

	String getCustomerPartitioner();

	void setCustomerPartitioner(String value);

	/**
   * Returns the value of the '<em><b>Additonal Properties</b></em>' containment reference list.
   * The list contents are of type {@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Additonal Properties</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Additonal Properties</em>' containment reference list.
   * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver_AdditonalProperties()
   * @model containment="true"
   * @generated
   */
	EList<KeyValueProperty> getAdditonalProperties();

	/**
   * Returns the value of the '<em><b>Fetch Timeout</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Fetch Timeout</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Fetch Timeout</em>' attribute.
   * @see #setFetchTimeout(int)
   * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage#getReceiver_FetchTimeout()
   * @generated
   */
	int getFetchTimeout();

	/**
   * Sets the value of the '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getFetchTimeout <em>Fetch Timeout</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Fetch Timeout</em>' attribute.
   * @see #getFetchTimeout()
   * @generated
   */
	void setFetchTimeout(int value);

	int getMaxPollRecords();

	void setMaxPollRecords(int newMaxPollRecords);

	EList<String> getInterceptorsClasses();

	int getConsumerCount();

	void setConsumerCount(int newConsumerCount);

	String getAvroSchemaString();

	void setAvroSchemaString(String newAvroSchemaString);

	boolean isUseRegistry();

	void setUseRegistry(boolean newUseRegistry);

	String getIsolationLevel();

	void setIsolationLevel(String newIsolationLevel);

	String getEncodingType();

	void setEncodingType(String newEncodingType);

	String getKeyAvroSchemaString();

	void setKeyAvroSchemaString(String newKeyAvroSchemaString);

	String getWriterAvroSchema();

	void setWriterAvroSchema(String newWriterAvroSchema);

	String getKeyWriterAvroSchema();

	void setKeyWriterAvroSchema(String newKeyWriterAvroSchema);

	boolean isBatchOutput();

	void setBatchOutput(boolean newBatchOutput);

	boolean isUseExceptionHandlingDeserializer();

	void setUseExceptionHandlingDeserializer(boolean newUseExceptionHandlingDeserializer);

} // Receiver
