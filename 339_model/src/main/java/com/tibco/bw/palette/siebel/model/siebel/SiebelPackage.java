/*
 * Describes the Siebel palette's EMF metamodel as an EPackage: integer ids for each classifier and
 * for each feature within a class, getters that return the matching EClass, EAttribute, EReference
 * and EEnum metadata, and a Literals interface that keeps those getter results as constants. The
 * singleton eINSTANCE is built by SiebelPackageImpl.init() when this interface is first
 * initialized, and each Literals constant is read from it, so touching Literals forces that
 * initialization first. Feature ids follow EMF's rule that inherited features take the lowest
 * positions, so each class numbers its own features from where the shared ones end, and any model
 * change must keep the integers and getters in step.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.siebel.impl.SiebelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SiebelPackage extends EPackage {

	/**
	 * eNAME, eNS_URI and eNS_PREFIX identify the package; EMF keys its package registry and the
	 * XML namespace of serialized models on eNS_URI, so changing it means models saved under the
	 * old value can no longer be matched to this package.
	 */
	String eNAME = "siebel";

	String eNS_URI = "http://ns.tibco.com/bw/palette/siebel";
	String eNS_PREFIX = "siebel";

	/**
	 * Evaluated once, on first initialization of this interface, so every caller and every
	 * Literals constant shares the same package object.
	 */
	SiebelPackage eINSTANCE = SiebelPackageImpl.init();

	/**
	 * Classifier ids run from 0 to 12 but are declared out of order: 0 is REPLY_TO_SIEBEL_EVENT, 1
	 * to 3 are SIEBEL_EVENT_PROCESS, INVOKE_BUSINESS_SERVICE and INVOKE_WORKFLOW, 4 to 10 are the
	 * remaining classes, and the two EEnums take 11 and 12. Every class starts with the same five
	 * features at indices 0 to 4, which is why this base count is 5.
	 */
	int SBL_BASE_ACTIVITY = 4;
	/**
	 * SUBSTITUTION_BINDINGS holds index 0 in every class here, yet no getter in this interface
	 * returns it, unlike NAME through IS_BW6_CREATED.
	 */
	int SBL_BASE_ACTIVITY__SUBSTITUTION_BINDINGS = 0;
	int SBL_BASE_ACTIVITY__NAME = 1;
	int SBL_BASE_ACTIVITY__SBL_CONN = 2;
	int SBL_BASE_ACTIVITY__UNIQUE_ID = 3;
	int SBL_BASE_ACTIVITY__IS_BW6_CREATED = 4;
	int SBL_BASE_ACTIVITY_FEATURE_COUNT = 5;
	int CRUD_BASE_ACTIVTY = 5;

	int MANIPULATE_BO = 6;

	int MANIPULATE_IO = 7;

	/**
	 * BO_OPERATION and ACK_MODE are classifier ids for the EEnums returned by getBOOperation and
	 * getAckMode and have no feature ids; ABSTRACT_EVENT_LISTENER__ACK_MODE, value 10, is a
	 * separate feature constant.
	 */
	int BO_OPERATION = 11;

	int ACK_MODE = 12;

	/**
	 * REPLY_TO_SIEBEL_EVENT adds five features after the shared five, at 5 to 9, which gives a
	 * count of 10.
	 */
	int REPLY_TO_SIEBEL_EVENT = 0;
	int REPLY_TO_SIEBEL_EVENT__SUBSTITUTION_BINDINGS = 0;
	int REPLY_TO_SIEBEL_EVENT__NAME = 1;
	int REPLY_TO_SIEBEL_EVENT__SBL_CONN = 2;
	int REPLY_TO_SIEBEL_EVENT__UNIQUE_ID = 3;
	int REPLY_TO_SIEBEL_EVENT__IS_BW6_CREATED = 4;
	int REPLY_TO_SIEBEL_EVENT__REPLY_FOR = 5;
	int REPLY_TO_SIEBEL_EVENT__EVENT_NAME = 6;
	int REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE = 7;
	int REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE = 8;
	int REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME = 9;
	int REPLY_TO_SIEBEL_EVENT_FEATURE_COUNT = 10;

	/**
	 * This class has id 8 while the classes sharing its features have ids 1 and 9; classifier ids
	 * need not follow inheritance, only feature indices do.
	 */
	int ABSTRACT_EVENT_LISTENER = 8;
	int ABSTRACT_EVENT_LISTENER__SUBSTITUTION_BINDINGS = 0;
	int ABSTRACT_EVENT_LISTENER__NAME = 1;
	int ABSTRACT_EVENT_LISTENER__SBL_CONN = 2;
	int ABSTRACT_EVENT_LISTENER__UNIQUE_ID = 3;
	int ABSTRACT_EVENT_LISTENER__IS_BW6_CREATED = 4;
	/**
	 * TYPE, OBJECT, OBJECT_REF and OBJECT_REF_DISPLAY take 5 to 8 here exactly as in
	 * CRUD_BASE_ACTIVTY, yet this class has its own getters for them,
	 * getAbstractEventListener_Type and the rest.
	 */
	int ABSTRACT_EVENT_LISTENER__TYPE = 5;
	int ABSTRACT_EVENT_LISTENER__OBJECT = 6;
	int ABSTRACT_EVENT_LISTENER__OBJECT_REF = 7;
	int ABSTRACT_EVENT_LISTENER__OBJECT_REF_DISPLAY = 8;
	int ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME = 9;
	int ABSTRACT_EVENT_LISTENER__ACK_MODE = 10;
	int ABSTRACT_EVENT_LISTENER__CLIENT_ACK = 11;
	/**
	 * That is 5 shared features plus seven of its own, 12 in all. SIEBEL_EVENT_PROCESS and
	 * SIEBEL_EVENT_INVOCATION repeat indices 0 to 11 unchanged.
	 */
	int ABSTRACT_EVENT_LISTENER_FEATURE_COUNT = 12;

	int SIEBEL_EVENT_PROCESS = 1;
	int SIEBEL_EVENT_PROCESS__SUBSTITUTION_BINDINGS = 0;
	int SIEBEL_EVENT_PROCESS__NAME = 1;
	int SIEBEL_EVENT_PROCESS__SBL_CONN = 2;
	int SIEBEL_EVENT_PROCESS__UNIQUE_ID = 3;
	int SIEBEL_EVENT_PROCESS__IS_BW6_CREATED = 4;
	int SIEBEL_EVENT_PROCESS__TYPE = 5;
	int SIEBEL_EVENT_PROCESS__OBJECT = 6;
	int SIEBEL_EVENT_PROCESS__OBJECT_REF = 7;
	int SIEBEL_EVENT_PROCESS__OBJECT_REF_DISPLAY = 8;
	int SIEBEL_EVENT_PROCESS__BS_EVENT_NAME = 9;
	int SIEBEL_EVENT_PROCESS__ACK_MODE = 10;
	int SIEBEL_EVENT_PROCESS__CLIENT_ACK = 11;
	/**
	 * These two follow the twelve features shared with the abstract event listener, which gives
	 * 12, 13 and a count of 14.
	 */
	int SIEBEL_EVENT_PROCESS__SIEBEL_OBJECT_TYPE = 12;
	int SIEBEL_EVENT_PROCESS__PUBLISH_AS_XML = 13;
	int SIEBEL_EVENT_PROCESS_FEATURE_COUNT = 14;

	int INVOKE_BUSINESS_SERVICE = 2;
	int INVOKE_BUSINESS_SERVICE__SUBSTITUTION_BINDINGS = 0;
	int INVOKE_BUSINESS_SERVICE__NAME = 1;
	int INVOKE_BUSINESS_SERVICE__SBL_CONN = 2;
	int INVOKE_BUSINESS_SERVICE__UNIQUE_ID = 3;
	int INVOKE_BUSINESS_SERVICE__IS_BW6_CREATED = 4;
	/**
	 * INVOKE_BUSINESS_SERVICE has no TYPE feature, so OBJECT, OBJECT_REF and OBJECT_REF_DISPLAY
	 * fall at 8 to 10 rather than 6 to 8 as in CRUD_BASE_ACTIVTY; its ten own features, 5 to 14,
	 * give a count of 15.
	 */
	int INVOKE_BUSINESS_SERVICE__BS_NAME = 5;
	int INVOKE_BUSINESS_SERVICE__BS_METHOD = 6;
	int INVOKE_BUSINESS_SERVICE__PARAMETERS = 7;
	int INVOKE_BUSINESS_SERVICE__OBJECT = 8;
	int INVOKE_BUSINESS_SERVICE__OBJECT_REF = 9;
	int INVOKE_BUSINESS_SERVICE__OBJECT_REF_DISPLAY = 10;
	int INVOKE_BUSINESS_SERVICE__IS_METHOD_NAME_FETCHED = 11;
	int INVOKE_BUSINESS_SERVICE__REPLY_SCHEMA_REF = 12;
	int INVOKE_BUSINESS_SERVICE__REQUEST_SCHEMA_REF = 13;
	int INVOKE_BUSINESS_SERVICE__INTEGRATION_OBJECT_NAME = 14;
	int INVOKE_BUSINESS_SERVICE_FEATURE_COUNT = 15;

	int INVOKE_WORKFLOW = 3;
	int INVOKE_WORKFLOW__SUBSTITUTION_BINDINGS = 0;
	int INVOKE_WORKFLOW__NAME = 1;
	int INVOKE_WORKFLOW__SBL_CONN = 2;
	int INVOKE_WORKFLOW__UNIQUE_ID = 3;
	int INVOKE_WORKFLOW__IS_BW6_CREATED = 4;
	/**
	 * INVOKE_WORKFLOW puts TYPE at 9 and OBJECT at 10, after WF_NAME, SERVER_REQUEST, ASYNCHRONOUS
	 * and PARAMETERS, so the same-named indices 5 and 6 of CRUD_BASE_ACTIVTY do not carry over.
	 */
	int INVOKE_WORKFLOW__WF_NAME = 5;
	int INVOKE_WORKFLOW__SERVER_REQUEST = 6;
	int INVOKE_WORKFLOW__ASYNCHRONOUS = 7;
	int INVOKE_WORKFLOW__PARAMETERS = 8;
	int INVOKE_WORKFLOW__TYPE = 9;
	int INVOKE_WORKFLOW__OBJECT = 10;
	int INVOKE_WORKFLOW__OBJECT_REF = 11;
	int INVOKE_WORKFLOW__OBJECT_REF_DISPLAY = 12;

	int INVOKE_WORKFLOW__OPERATION = 13;

	int INVOKE_WORKFLOW__INTEGRATION_OBJECT_CHOICE = 14;

	/**
	 * Five shared features plus ten own ones at 5 to 14.
	 */
	int INVOKE_WORKFLOW_FEATURE_COUNT = 15;

	/**
	 * CRUD_BASE_ACTIVTY's indices are listed here, apart from its class id 5 above: 0 to 4 are
	 * shared, 5 to 8 are its own four, and its count of 9 is where MANIPULATE_BO and MANIPULATE_IO
	 * begin numbering their own features.
	 */
	int CRUD_BASE_ACTIVTY__SUBSTITUTION_BINDINGS = 0;

	int CRUD_BASE_ACTIVTY__NAME = 1;

	int CRUD_BASE_ACTIVTY__SBL_CONN = 2;

	int CRUD_BASE_ACTIVTY__UNIQUE_ID = 3;

	int CRUD_BASE_ACTIVTY__IS_BW6_CREATED = 4;

	int CRUD_BASE_ACTIVTY__TYPE = 5;

	int CRUD_BASE_ACTIVTY__OBJECT = 6;

	int CRUD_BASE_ACTIVTY__OBJECT_REF = 7;

	int CRUD_BASE_ACTIVTY__OBJECT_REF_DISPLAY = 8;

	int CRUD_BASE_ACTIVTY_FEATURE_COUNT = 9;

	int MANIPULATE_BO__SUBSTITUTION_BINDINGS = 0;

	int MANIPULATE_BO__NAME = 1;

	int MANIPULATE_BO__SBL_CONN = 2;

	int MANIPULATE_BO__UNIQUE_ID = 3;

	int MANIPULATE_BO__IS_BW6_CREATED = 4;

	int MANIPULATE_BO__TYPE = 5;

	int MANIPULATE_BO__OBJECT = 6;

	int MANIPULATE_BO__OBJECT_REF = 7;

	int MANIPULATE_BO__OBJECT_REF_DISPLAY = 8;

	/**
	 * OPERATION follows the nine CRUD_BASE_ACTIVTY features, so it is 9 and the count is 10.
	 */
	int MANIPULATE_BO__OPERATION = 9;

	int MANIPULATE_BO_FEATURE_COUNT = 10;

	int MANIPULATE_IO__SUBSTITUTION_BINDINGS = 0;

	int MANIPULATE_IO__NAME = 1;

	int MANIPULATE_IO__SBL_CONN = 2;

	int MANIPULATE_IO__UNIQUE_ID = 3;

	int MANIPULATE_IO__IS_BW6_CREATED = 4;

	int MANIPULATE_IO__TYPE = 5;

	int MANIPULATE_IO__OBJECT = 6;

	int MANIPULATE_IO__OBJECT_REF = 7;

	int MANIPULATE_IO__OBJECT_REF_DISPLAY = 8;

	/**
	 * MANIPULATE_IO also puts OPERATION at 9, then OPER_PARAMS at 10 and SHOW_ADVANCE at 11, for a
	 * count of 12; each of the two classes has its own getter for OPERATION.
	 */
	int MANIPULATE_IO__OPERATION = 9;

	int MANIPULATE_IO__OPER_PARAMS = 10;
	int MANIPULATE_IO__SHOW_ADVANCE = 11;
	int MANIPULATE_IO_FEATURE_COUNT = 12;

	int SIEBEL_EVENT_INVOCATION = 9;

	int SIEBEL_EVENT_INVOCATION__SUBSTITUTION_BINDINGS = 0;

	int SIEBEL_EVENT_INVOCATION__NAME = 1;

	int SIEBEL_EVENT_INVOCATION__SBL_CONN = 2;

	int SIEBEL_EVENT_INVOCATION__UNIQUE_ID = 3;

	int SIEBEL_EVENT_INVOCATION__IS_BW6_CREATED = 4;

	int SIEBEL_EVENT_INVOCATION__TYPE = 5;

	int SIEBEL_EVENT_INVOCATION__OBJECT = 6;

	int SIEBEL_EVENT_INVOCATION__OBJECT_REF = 7;

	int SIEBEL_EVENT_INVOCATION__OBJECT_REF_DISPLAY = 8;

	int SIEBEL_EVENT_INVOCATION__BS_EVENT_NAME = 9;

	int SIEBEL_EVENT_INVOCATION__ACK_MODE = 10;

	int SIEBEL_EVENT_INVOCATION__CLIENT_ACK = 11;

	/**
	 * Here PUBLISH_AS_XML is 12 and SIEBEL_OBJECT_TYPE is 13, the reverse of SiebelEventProcess.
	 * An index taken from one of these classes must not be used for the other.
	 */
	int SIEBEL_EVENT_INVOCATION__PUBLISH_AS_XML = 12;

	int SIEBEL_EVENT_INVOCATION__SIEBEL_OBJECT_TYPE = 13;
	
	/**
	 * INTEGRATION_OBJECT_CHOICE and INTEGRATION_OBJECT_NAME continue after the two swapped
	 * features, at 14 and 15; SIEBEL_EVENT_PROCESS has neither, so its count stops at 14.
	 */
	int SIEBEL_EVENT_INVOCATION__INTEGRATION_OBJECT_CHOICE = 14;
	
	int SIEBEL_EVENT_INVOCATION__INTEGRATION_OBJECT_NAME = 15;

	/**
	 * The twelve event-listener features plus four of its own give 16.
	 */
	int SIEBEL_EVENT_INVOCATION_FEATURE_COUNT = 16;

	/**
	 * SIEBEL_DATA_LISTENER has only the five shared features, so its count equals
	 * SBL_BASE_ACTIVITY's 5.
	 */
	int SIEBEL_DATA_LISTENER = 10;

	int SIEBEL_DATA_LISTENER__SUBSTITUTION_BINDINGS = 0;

	int SIEBEL_DATA_LISTENER__NAME = 1;

	int SIEBEL_DATA_LISTENER__SBL_CONN = 2;

	int SIEBEL_DATA_LISTENER__UNIQUE_ID = 3;

	int SIEBEL_DATA_LISTENER__IS_BW6_CREATED = 4;

	int SIEBEL_DATA_LISTENER_FEATURE_COUNT = 5;

	/**
	 * Each getter returns the metadata object for one class or feature: attributes come back as
	 * EAttribute, while the Parameters, Object and OperParams features come back as EReference.
	 */
	EClass getReplyToSiebelEvent();

	EAttribute getReplyToSiebelEvent_ReplyFor();

	EAttribute getReplyToSiebelEvent_EventName();

	EAttribute getReplyToSiebelEvent_OperationType();

	EAttribute getReplyToSiebelEvent_SiebelObjectType();

	EAttribute getReplyToSiebelEvent_IntegrationObjName();

	EClass getSiebelEventProcess();

	EAttribute getSiebelEventProcess_SiebelObjectType();

	EAttribute getSiebelEventProcess_PublishAsXML();

	EClass getInvokeBusinessService();

	EAttribute getInvokeBusinessService_BsName();

	EAttribute getInvokeBusinessService_BsMethod();

	EReference getInvokeBusinessService_Parameters();

	EReference getInvokeBusinessService_Object();

	EAttribute getInvokeBusinessService_ObjectRef();

	EAttribute getInvokeBusinessService_ObjectRefDisplay();

	EAttribute getInvokeBusinessService_IsMethodNameFetched();

	EAttribute getInvokeBusinessService_ReplySchemaRef();

	EAttribute getInvokeBusinessService_RequestSchemaRef();

	EAttribute getInvokeBusinessService_IntegrationObjectName();

	EClass getInvokeWorkflow();

	EAttribute getInvokeWorkflow_WfName();

	EAttribute getInvokeWorkflow_ServerRequest();

	EAttribute getInvokeWorkflow_Asynchronous();

	EReference getInvokeWorkflow_Parameters();

	EAttribute getInvokeWorkflow_Type();

	EReference getInvokeWorkflow_Object();

	EAttribute getInvokeWorkflow_ObjectRef();

	EAttribute getInvokeWorkflow_ObjectRefDisplay();

	EAttribute getInvokeWorkflow_Operation();

	EAttribute getInvokeWorkflow_IntegrationObjectChoice();

	/**
	 * Getters exist here only for NAME, SBL_CONN, UNIQUE_ID and IS_BW6_CREATED of the base class;
	 * no other class in this interface has its own getter for these four.
	 */
	EClass getSblBaseActivity();

	EAttribute getSblBaseActivity_Name();

	EAttribute getSblBaseActivity_SblConn();

	EAttribute getSblBaseActivity_UniqueId();

	EAttribute getSblBaseActivity_IsBW6Created();

	EClass getCrudBaseActivty();

	EAttribute getCrudBaseActivty_Type();

	EReference getCrudBaseActivty_Object();

	EAttribute getCrudBaseActivty_ObjectRef();

	EAttribute getCrudBaseActivty_ObjectRefDisplay();

	EClass getManipulateBO();

	EAttribute getManipulateBO_Operation();

	EClass getManipulateIO();

	EAttribute getManipulateIO_Operation();

	EReference getManipulateIO_OperParams();
	
	EAttribute getManipulateIO_ShowAdvance();

	EClass getAbstractEventListener();

	EAttribute getAbstractEventListener_Type();

	EReference getAbstractEventListener_Object();

	EAttribute getAbstractEventListener_ObjectRef();

	EAttribute getAbstractEventListener_ObjectRefDisplay();

	EAttribute getAbstractEventListener_BsEventName();

	EAttribute getAbstractEventListener_AckMode();

	EAttribute getAbstractEventListener_ClientAck();

	EClass getSiebelEventInvocation();

	EAttribute getSiebelEventInvocation_PublishAsXML();

	EAttribute getSiebelEventInvocation_SiebelObjectType();
	
	EAttribute getSiebelEventInvocation_IntegrationObjectChoice();
	
	EAttribute getSiebelEventInvocation_IntegrationObjectName();

	/**
	 * Only the EClass is offered for SIEBEL_DATA_LISTENER, since it has no features beyond the
	 * shared five.
	 */
	EClass getSiebelDataListener();

	/**
	 * EEnum metadata for classifier ids 11 and 12.
	 */
	EEnum getBOOperation();

	EEnum getAckMode();

	/**
	 * Returns the factory paired with this package, the usual EMF route for creating model
	 * instances.
	 */
	SiebelFactory getSiebelFactory();

	/**
	 * Each constant is evaluated once, when Literals is first initialized, by calling the matching
	 * getter on eINSTANCE; reading any of them therefore first initializes SiebelPackage and runs
	 * SiebelPackageImpl.init(). Only classifiers and features that have getters appear, so
	 * SUBSTITUTION_BINDINGS and the features a class shares with another have no constant under
	 * that class's name.
	 */
	public interface Literals {
		EClass REPLY_TO_SIEBEL_EVENT = SiebelPackage.eINSTANCE.getReplyToSiebelEvent();

		EAttribute REPLY_TO_SIEBEL_EVENT__REPLY_FOR = SiebelPackage.eINSTANCE.getReplyToSiebelEvent_ReplyFor();

		EAttribute REPLY_TO_SIEBEL_EVENT__EVENT_NAME = SiebelPackage.eINSTANCE.getReplyToSiebelEvent_EventName();

		EAttribute REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE = SiebelPackage.eINSTANCE
				.getReplyToSiebelEvent_OperationType();

		EAttribute REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE = SiebelPackage.eINSTANCE
				.getReplyToSiebelEvent_SiebelObjectType();

		EAttribute REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME = SiebelPackage.eINSTANCE
				.getReplyToSiebelEvent_IntegrationObjName();

		/**
		 * SIEBEL_EVENT_PROCESS has constants only for its two own attributes; its shared features
		 * are reached through the ABSTRACT_EVENT_LISTENER and SBL_BASE_ACTIVITY constants.
		 */
		EClass SIEBEL_EVENT_PROCESS = SiebelPackage.eINSTANCE.getSiebelEventProcess();

		EAttribute SIEBEL_EVENT_PROCESS__SIEBEL_OBJECT_TYPE = SiebelPackage.eINSTANCE
				.getSiebelEventProcess_SiebelObjectType();

		EAttribute SIEBEL_EVENT_PROCESS__PUBLISH_AS_XML = SiebelPackage.eINSTANCE.getSiebelEventProcess_PublishAsXML();

		EClass INVOKE_BUSINESS_SERVICE = SiebelPackage.eINSTANCE.getInvokeBusinessService();

		EAttribute INVOKE_BUSINESS_SERVICE__BS_NAME = SiebelPackage.eINSTANCE.getInvokeBusinessService_BsName();

		EAttribute INVOKE_BUSINESS_SERVICE__BS_METHOD = SiebelPackage.eINSTANCE.getInvokeBusinessService_BsMethod();

		EReference INVOKE_BUSINESS_SERVICE__PARAMETERS = SiebelPackage.eINSTANCE.getInvokeBusinessService_Parameters();

		EReference INVOKE_BUSINESS_SERVICE__OBJECT = SiebelPackage.eINSTANCE.getInvokeBusinessService_Object();

		EAttribute INVOKE_BUSINESS_SERVICE__OBJECT_REF = SiebelPackage.eINSTANCE.getInvokeBusinessService_ObjectRef();

		EAttribute INVOKE_BUSINESS_SERVICE__OBJECT_REF_DISPLAY = SiebelPackage.eINSTANCE
				.getInvokeBusinessService_ObjectRefDisplay();

		EAttribute INVOKE_BUSINESS_SERVICE__IS_METHOD_NAME_FETCHED = SiebelPackage.eINSTANCE
				.getInvokeBusinessService_IsMethodNameFetched();

		EAttribute INVOKE_BUSINESS_SERVICE__REPLY_SCHEMA_REF = SiebelPackage.eINSTANCE
				.getInvokeBusinessService_ReplySchemaRef();

		EAttribute INVOKE_BUSINESS_SERVICE__REQUEST_SCHEMA_REF = SiebelPackage.eINSTANCE
				.getInvokeBusinessService_RequestSchemaRef();

		EAttribute INVOKE_BUSINESS_SERVICE__INTEGRATION_OBJECT_NAME = SiebelPackage.eINSTANCE
				.getInvokeBusinessService_IntegrationObjectName();

		EClass INVOKE_WORKFLOW = SiebelPackage.eINSTANCE.getInvokeWorkflow();

		EAttribute INVOKE_WORKFLOW__WF_NAME = SiebelPackage.eINSTANCE.getInvokeWorkflow_WfName();

		EAttribute INVOKE_WORKFLOW__SERVER_REQUEST = SiebelPackage.eINSTANCE.getInvokeWorkflow_ServerRequest();

		EAttribute INVOKE_WORKFLOW__ASYNCHRONOUS = SiebelPackage.eINSTANCE.getInvokeWorkflow_Asynchronous();

		EReference INVOKE_WORKFLOW__PARAMETERS = SiebelPackage.eINSTANCE.getInvokeWorkflow_Parameters();

		EAttribute INVOKE_WORKFLOW__TYPE = SiebelPackage.eINSTANCE.getInvokeWorkflow_Type();

		EReference INVOKE_WORKFLOW__OBJECT = SiebelPackage.eINSTANCE.getInvokeWorkflow_Object();

		EAttribute INVOKE_WORKFLOW__OBJECT_REF = SiebelPackage.eINSTANCE.getInvokeWorkflow_ObjectRef();

		EAttribute INVOKE_WORKFLOW__OBJECT_REF_DISPLAY = SiebelPackage.eINSTANCE.getInvokeWorkflow_ObjectRefDisplay();

		EAttribute INVOKE_WORKFLOW__OPERATION = SiebelPackage.eINSTANCE.getInvokeWorkflow_Operation();

		EAttribute INVOKE_WORKFLOW__INTEGRATION_OBJECT_CHOICE = SiebelPackage.eINSTANCE
				.getInvokeWorkflow_IntegrationObjectChoice();

		EClass SBL_BASE_ACTIVITY = SiebelPackage.eINSTANCE.getSblBaseActivity();

		EAttribute SBL_BASE_ACTIVITY__NAME = SiebelPackage.eINSTANCE.getSblBaseActivity_Name();

		EAttribute SBL_BASE_ACTIVITY__SBL_CONN = SiebelPackage.eINSTANCE.getSblBaseActivity_SblConn();

		EAttribute SBL_BASE_ACTIVITY__UNIQUE_ID = SiebelPackage.eINSTANCE.getSblBaseActivity_UniqueId();

		EAttribute SBL_BASE_ACTIVITY__IS_BW6_CREATED = SiebelPackage.eINSTANCE.getSblBaseActivity_IsBW6Created();

		/**
		 * These four constants cover the features that MANIPULATE_BO and MANIPULATE_IO share at
		 * indices 5 to 8.
		 */
		EClass CRUD_BASE_ACTIVTY = SiebelPackage.eINSTANCE.getCrudBaseActivty();

		EAttribute CRUD_BASE_ACTIVTY__TYPE = SiebelPackage.eINSTANCE.getCrudBaseActivty_Type();

		EReference CRUD_BASE_ACTIVTY__OBJECT = SiebelPackage.eINSTANCE.getCrudBaseActivty_Object();

		EAttribute CRUD_BASE_ACTIVTY__OBJECT_REF = SiebelPackage.eINSTANCE.getCrudBaseActivty_ObjectRef();

		EAttribute CRUD_BASE_ACTIVTY__OBJECT_REF_DISPLAY = SiebelPackage.eINSTANCE.getCrudBaseActivty_ObjectRefDisplay();

		EClass MANIPULATE_BO = SiebelPackage.eINSTANCE.getManipulateBO();

		EAttribute MANIPULATE_BO__OPERATION = SiebelPackage.eINSTANCE.getManipulateBO_Operation();

		EClass MANIPULATE_IO = SiebelPackage.eINSTANCE.getManipulateIO();

		EAttribute MANIPULATE_IO__OPERATION = SiebelPackage.eINSTANCE.getManipulateIO_Operation();

		EReference MANIPULATE_IO__OPER_PARAMS = SiebelPackage.eINSTANCE.getManipulateIO_OperParams();
		
		EAttribute MANIPULATE_IO__SHOW_ADVANCE = SiebelPackage.eINSTANCE.getManipulateIO_ShowAdvance();

		EClass ABSTRACT_EVENT_LISTENER = SiebelPackage.eINSTANCE.getAbstractEventListener();

		EAttribute ABSTRACT_EVENT_LISTENER__TYPE = SiebelPackage.eINSTANCE.getAbstractEventListener_Type();

		EReference ABSTRACT_EVENT_LISTENER__OBJECT = SiebelPackage.eINSTANCE.getAbstractEventListener_Object();

		EAttribute ABSTRACT_EVENT_LISTENER__OBJECT_REF = SiebelPackage.eINSTANCE.getAbstractEventListener_ObjectRef();

		EAttribute ABSTRACT_EVENT_LISTENER__OBJECT_REF_DISPLAY = SiebelPackage.eINSTANCE
				.getAbstractEventListener_ObjectRefDisplay();

		EAttribute ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME = SiebelPackage.eINSTANCE
				.getAbstractEventListener_BsEventName();

		EAttribute ABSTRACT_EVENT_LISTENER__ACK_MODE = SiebelPackage.eINSTANCE.getAbstractEventListener_AckMode();

		EAttribute ABSTRACT_EVENT_LISTENER__CLIENT_ACK = SiebelPackage.eINSTANCE.getAbstractEventListener_ClientAck();

		/**
		 * These constants name features by object rather than by index, so code written with them
		 * does not need to know that the two event classes order PUBLISH_AS_XML and
		 * SIEBEL_OBJECT_TYPE differently.
		 */
		EClass SIEBEL_EVENT_INVOCATION = SiebelPackage.eINSTANCE.getSiebelEventInvocation();

		EAttribute SIEBEL_EVENT_INVOCATION__PUBLISH_AS_XML = SiebelPackage.eINSTANCE
				.getSiebelEventInvocation_PublishAsXML();

		EAttribute SIEBEL_EVENT_INVOCATION__SIEBEL_OBJECT_TYPE = SiebelPackage.eINSTANCE
				.getSiebelEventInvocation_SiebelObjectType();

		EAttribute SIEBEL_EVENT_INVOCATION__INTEGRATION_OBJECT_CHOICE = SiebelPackage.eINSTANCE
				.getSiebelEventInvocation_IntegrationObjectChoice();
		
		EAttribute SIEBEL_EVENT_INVOCATION__INTEGRATION_OBJECT_NAME = SiebelPackage.eINSTANCE
				.getSiebelEventInvocation_IntegrationObjectName();

		EClass SIEBEL_DATA_LISTENER = SiebelPackage.eINSTANCE.getSiebelDataListener();

		/**
		 * The two EEnums come last, as their classifier ids 11 and 12 follow every class.
		 */
		EEnum BO_OPERATION = SiebelPackage.eINSTANCE.getBOOperation();

		EEnum ACK_MODE = SiebelPackage.eINSTANCE.getAckMode();

	}

}
