package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory
 * @model kind="package"
 * @generated
 */
public interface S4hanaPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "s4hana";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/s4hana";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "s4hana";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	S4hanaPackage eINSTANCE = S4hanaPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl <em>Consume OData</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getConsumeOData()
	 * @generated
	 */
	int CONSUME_ODATA = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__CONNECTION_REFERENCE = 1;

	/**
	 * The feature id for the '<em><b>Service Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Service Node</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_NODE = 3;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__OPERATION = 4;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_NAME = 5;

	/**
	 * The feature id for the '<em><b>Base Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__BASE_PATH = 6;

	/**
	 * The feature id for the '<em><b>Service Node Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_NODE_NAME = 7;

	/**
	 * The feature id for the '<em><b>Folder ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__FOLDER_ID = 8;

	/**
	 * The number of structural features of the '<em>Consume OData</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ReceiveEventImpl <em>Receive Event</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ReceiveEventImpl
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getReceiveEvent()
	 * @generated
	 */
	int RECEIVE_EVENT = 1;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__CONNECTION_REFERENCE = 1;

	/**
	 * The feature id for the '<em><b>Subscriber ID</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__SUBSCRIBER_ID = 2;

	/**
	 * The feature id for the '<em><b>Object Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__OBJECT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Event Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__EVENT_TYPE = 4;

	/**
	 * The feature id for the '<em><b>Start Date Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__START_DATE_TIME = 5;

	/**
	 * The feature id for the '<em><b>Event Batch Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__EVENT_BATCH_SIZE = 6;

	/**
	 * The feature id for the '<em><b>Reprocess In Error</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__REPROCESS_IN_ERROR = 7;

	/**
	 * The feature id for the '<em><b>Polling Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT__POLLING_INTERVAL = 8;

	/**
	 * The number of structural features of the '<em>Receive Event</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVE_EVENT_FEATURE_COUNT = 9;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData <em>Consume OData</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Consume OData</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData
	 * @generated
	 */
	EClass getConsumeOData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getConnectionReference <em>Connection Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Reference</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getConnectionReference()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceReference <em>Service Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Reference</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceReference()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceReference();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNode <em>Service Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Node</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNode()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getOperation <em>Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getOperation()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_Operation();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceName <em>Service Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Name</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceName()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getBasePath <em>Base Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Base Path</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getBasePath()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_BasePath();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNodeName <em>Service Node Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Node Name</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getServiceNodeName()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceNodeName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getFolderID <em>Folder ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Folder ID</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData#getFolderID()
	 * @see #getConsumeOData()
	 * @generated
	 */
	EAttribute getConsumeOData_FolderID();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent <em>Receive Event</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Receive Event</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent
	 * @generated
	 */
	EClass getReceiveEvent();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getConnectionReference <em>Connection Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Reference</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getConnectionReference()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getSubscriberID <em>Subscriber ID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subscriber ID</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getSubscriberID()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_SubscriberID();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getObjectType <em>Object Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Object Type</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getObjectType()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_ObjectType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getEventType <em>Event Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Event Type</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getEventType()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_EventType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getStartDateTime <em>Start Date Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Date Time</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getStartDateTime()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_StartDateTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getEventBatchSize <em>Event Batch Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Event Batch Size</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getEventBatchSize()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_EventBatchSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#isReprocessInError <em>Reprocess In Error</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Reprocess In Error</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#isReprocessInError()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_ReprocessInError();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getPollingInterval <em>Polling Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Polling Interval</em>'.
	 * @see com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent#getPollingInterval()
	 * @see #getReceiveEvent()
	 * @generated
	 */
	EAttribute getReceiveEvent_PollingInterval();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	S4hanaFactory getS4hanaFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl <em>Consume OData</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ConsumeODataImpl
		 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getConsumeOData()
		 * @generated
		 */
		EClass CONSUME_ODATA = eINSTANCE.getConsumeOData();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__CONNECTION_REFERENCE = eINSTANCE.getConsumeOData_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Service Reference</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_REFERENCE = eINSTANCE.getConsumeOData_ServiceReference();

		/**
		 * The meta object literal for the '<em><b>Service Node</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_NODE = eINSTANCE.getConsumeOData_ServiceNode();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__OPERATION = eINSTANCE.getConsumeOData_Operation();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_NAME = eINSTANCE.getConsumeOData_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Base Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__BASE_PATH = eINSTANCE.getConsumeOData_BasePath();

		/**
		 * The meta object literal for the '<em><b>Service Node Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_NODE_NAME = eINSTANCE.getConsumeOData_ServiceNodeName();

		/**
		 * The meta object literal for the '<em><b>Folder ID</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONSUME_ODATA__FOLDER_ID = eINSTANCE.getConsumeOData_FolderID();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.s4hana.model.s4hana.impl.ReceiveEventImpl <em>Receive Event</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.ReceiveEventImpl
		 * @see com.tibco.bw.palette.s4hana.model.s4hana.impl.S4hanaPackageImpl#getReceiveEvent()
		 * @generated
		 */
		EClass RECEIVE_EVENT = eINSTANCE.getReceiveEvent();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__CONNECTION_REFERENCE = eINSTANCE.getReceiveEvent_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Subscriber ID</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__SUBSCRIBER_ID = eINSTANCE.getReceiveEvent_SubscriberID();

		/**
		 * The meta object literal for the '<em><b>Object Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__OBJECT_TYPE = eINSTANCE.getReceiveEvent_ObjectType();

		/**
		 * The meta object literal for the '<em><b>Event Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__EVENT_TYPE = eINSTANCE.getReceiveEvent_EventType();

		/**
		 * The meta object literal for the '<em><b>Start Date Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__START_DATE_TIME = eINSTANCE.getReceiveEvent_StartDateTime();

		/**
		 * The meta object literal for the '<em><b>Event Batch Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__EVENT_BATCH_SIZE = eINSTANCE.getReceiveEvent_EventBatchSize();

		/**
		 * The meta object literal for the '<em><b>Reprocess In Error</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__REPROCESS_IN_ERROR = eINSTANCE.getReceiveEvent_ReprocessInError();

		/**
		 * The meta object literal for the '<em><b>Polling Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RECEIVE_EVENT__POLLING_INTERVAL = eINSTANCE.getReceiveEvent_PollingInterval();

	}

} //S4hanaPackage
