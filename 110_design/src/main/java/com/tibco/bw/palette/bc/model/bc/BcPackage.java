/*
 * Describes the BC palette's EMF model: six configuration classes, each with an integer classifier
 * ID, per-class feature IDs and a feature count. Matching accessors return the EClass and
 * EAttribute metadata. The int constants are what switch statements compare against, as
 * BcFactoryImpl.create does with classifier IDs. The Literals interface holds the metadata objects
 * for direct use, as ReceiveResponseSignature does with the operation-name attribute. Classifier
 * IDs run 0 to 5 in declaration order and feature IDs restart at 0 in each class, so a feature ID
 * only has meaning together with its class.
 */
package com.tibco.bw.palette.bc.model.bc;

import com.tibco.bw.palette.bc.model.bc.impl.BcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The model of the BusinessConnect palette: its activities and event sources, each with its BC connection and settings. */
public interface BcPackage extends EPackage {

	String eNAME = "bc";

	/**
	 * BcFactoryImpl.init looks the factory up in the EMF package registry by this URI, so changing
	 * it changes which registered factory is found.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/bc";

	String eNS_PREFIX = "bc";

	/**
	 * Set when the interface is first initialised; the Literals constants read their metadata
	 * through this instance.
	 */
	BcPackage eINSTANCE = BcPackageImpl.init();

	/**
	 * Classifier ID that BcFactoryImpl.create compares with eClass.getClassifierID().
	 */
	int SEND_REQUEST_NOTIFICATION = 0;

	/**
	 * Feature IDs are positions within their class, and server details take position 0 in every
	 * class here.
	 */
	int SEND_REQUEST_NOTIFICATION__SERVER_DETAILS = 0;

	int SEND_REQUEST_NOTIFICATION__OPERATION_NAME = 1;

	int SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD = 2;

	int SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID = 3;

	int SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE = 4;

	int SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME = 5;

	/**
	 * The count is the highest feature ID plus one: IDs 0 to 5 give 6.
	 */
	int SEND_REQUEST_NOTIFICATION_FEATURE_COUNT = 6;

	int RECEIVE_REQUEST_NOTIFICATION = 1;

	int RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS = 0;

	int RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME = 1;

	int RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD = 2;

	int RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING = 3;

	int RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID = 4;

	int RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID = 5;

	int RECEIVE_REQUEST_NOTIFICATION_FEATURE_COUNT = 6;

	/**
	 * Receive Response has the same six features in the same order as Receive
	 * Request/Notification, so each index names the matching attribute in both classes.
	 */
	int RECEIVE_RESPONSE = 2;

	int RECEIVE_RESPONSE__SERVER_DETAILS = 0;

	int RECEIVE_RESPONSE__OPERATION_NAME = 1;

	int RECEIVE_RESPONSE__PARSE_XML_PAYLOAD = 2;

	int RECEIVE_RESPONSE__USE_SMART_ROUTING = 3;

	int RECEIVE_RESPONSE__SHARED_SMART_ID = 4;

	int RECEIVE_RESPONSE__SMART_ROUTING_ID = 5;

	int RECEIVE_RESPONSE_FEATURE_COUNT = 6;

	int SEND_RESPONSE = 3;

	int SEND_RESPONSE__SERVER_DETAILS = 0;

	int SEND_RESPONSE__OPERATION_NAME = 1;

	int SEND_RESPONSE__PARSE_XML_PAYLOAD = 2;

	/**
	 * Send Response has custom request and request name in place of the smart-routing features,
	 * giving five features.
	 */
	int SEND_RESPONSE__CUSTOM_REQUEST = 3;

	int SEND_RESPONSE__REQUEST_NAME = 4;

	int SEND_RESPONSE_FEATURE_COUNT = 5;

	int SEND_MISC_MSG = 4;

	int SEND_MISC_MSG__SERVER_DETAILS = 0;

	/**
	 * The miscellaneous-message classes have no operation name or payload flag, so message name
	 * takes ID 1.
	 */
	int SEND_MISC_MSG__MESSAGE_NAME = 1;

	int SEND_MISC_MSG_FEATURE_COUNT = 2;

	int RECEIVE_MISC_MSG = 5;

	int RECEIVE_MISC_MSG__SERVER_DETAILS = 0;

	int RECEIVE_MISC_MSG__MESSAGE_NAME = 1;

	/**
	 * Smart-routing features sit at IDs 2 to 4 here, one lower than in the request and response
	 * classes, because the payload flag is absent.
	 */
	int RECEIVE_MISC_MSG__USE_SMART_ROUTING = 2;

	int RECEIVE_MISC_MSG__SHARED_SMART_ID = 3;

	int RECEIVE_MISC_MSG__SMART_ROUTING_ID = 4;

	int RECEIVE_MISC_MSG_FEATURE_COUNT = 5;

	EClass getSendRequestNotification();

	EAttribute getSendRequestNotification_ServerDetails();

	EAttribute getSendRequestNotification_OperationName();

	EAttribute getSendRequestNotification_ParseXmlPayload();

	EAttribute getSendRequestNotification_GenerateUniqueTransactionID();

	EAttribute getSendRequestNotification_NotWaitForResponse();

	EAttribute getSendRequestNotification_ResponseWaitTime();

	EClass getReceiveRequestNotification();

	EAttribute getReceiveRequestNotification_ServerDetails();

	EAttribute getReceiveRequestNotification_OperationName();

	EAttribute getReceiveRequestNotification_ParseXmlPayload();

	EAttribute getReceiveRequestNotification_UseSmartRouting();

	EAttribute getReceiveRequestNotification_SharedSmartId();

	EAttribute getReceiveRequestNotification_SmartRoutingId();

	EClass getReceiveResponse();

	EAttribute getReceiveResponse_ServerDetails();

	EAttribute getReceiveResponse_OperationName();

	EAttribute getReceiveResponse_ParseXmlPayload();

	EAttribute getReceiveResponse_UseSmartRouting();

	EAttribute getReceiveResponse_SharedSmartId();

	EAttribute getReceiveResponse_SmartRoutingId();

	EClass getSendResponse();

	EAttribute getSendResponse_ServerDetails();

	EAttribute getSendResponse_OperationName();

	EAttribute getSendResponse_ParseXmlPayload();

	EAttribute getSendResponse_CustomRequest();

	EAttribute getSendResponse_RequestName();

	EClass getSendMiscMsg();

	EAttribute getSendMiscMsg_ServerDetails();

	EAttribute getSendMiscMsg_MessageName();

	EClass getReceiveMiscMsg();

	EAttribute getReceiveMiscMsg_ServerDetails();

	EAttribute getReceiveMiscMsg_MessageName();

	EAttribute getReceiveMiscMsg_UseSmartRouting();

	EAttribute getReceiveMiscMsg_SharedSmartId();

	EAttribute getReceiveMiscMsg_SmartRoutingId();

	/**
	 * Counterpart of BcFactory.getBcPackage, linking the package and its factory in both
	 * directions.
	 */
	BcFactory getBcFactory();

	/**
	 * Constants filled once from eINSTANCE, each holding what its getter returned when Literals
	 * was initialised, so code can name metadata without calling the getters.
	 */
	interface Literals {

		EClass SEND_REQUEST_NOTIFICATION = eINSTANCE.getSendRequestNotification();

		EAttribute SEND_REQUEST_NOTIFICATION__SERVER_DETAILS = eINSTANCE.getSendRequestNotification_ServerDetails();

		EAttribute SEND_REQUEST_NOTIFICATION__OPERATION_NAME = eINSTANCE.getSendRequestNotification_OperationName();

		EAttribute SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD = eINSTANCE.getSendRequestNotification_ParseXmlPayload();

		EAttribute SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID = eINSTANCE.getSendRequestNotification_GenerateUniqueTransactionID();

		EAttribute SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE = eINSTANCE.getSendRequestNotification_NotWaitForResponse();

		EAttribute SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME = eINSTANCE.getSendRequestNotification_ResponseWaitTime();

		EClass RECEIVE_REQUEST_NOTIFICATION = eINSTANCE.getReceiveRequestNotification();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS = eINSTANCE.getReceiveRequestNotification_ServerDetails();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME = eINSTANCE.getReceiveRequestNotification_OperationName();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD = eINSTANCE.getReceiveRequestNotification_ParseXmlPayload();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING = eINSTANCE.getReceiveRequestNotification_UseSmartRouting();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID = eINSTANCE.getReceiveRequestNotification_SharedSmartId();

		EAttribute RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID = eINSTANCE.getReceiveRequestNotification_SmartRoutingId();

		EClass RECEIVE_RESPONSE = eINSTANCE.getReceiveResponse();

		EAttribute RECEIVE_RESPONSE__SERVER_DETAILS = eINSTANCE.getReceiveResponse_ServerDetails();

		/**
		 * ReceiveResponseSignature passes this attribute to ModelHelper to find the property name
		 * bound to the operation name.
		 */
		EAttribute RECEIVE_RESPONSE__OPERATION_NAME = eINSTANCE.getReceiveResponse_OperationName();

		EAttribute RECEIVE_RESPONSE__PARSE_XML_PAYLOAD = eINSTANCE.getReceiveResponse_ParseXmlPayload();

		EAttribute RECEIVE_RESPONSE__USE_SMART_ROUTING = eINSTANCE.getReceiveResponse_UseSmartRouting();

		EAttribute RECEIVE_RESPONSE__SHARED_SMART_ID = eINSTANCE.getReceiveResponse_SharedSmartId();

		EAttribute RECEIVE_RESPONSE__SMART_ROUTING_ID = eINSTANCE.getReceiveResponse_SmartRoutingId();

		EClass SEND_RESPONSE = eINSTANCE.getSendResponse();

		EAttribute SEND_RESPONSE__SERVER_DETAILS = eINSTANCE.getSendResponse_ServerDetails();

		EAttribute SEND_RESPONSE__OPERATION_NAME = eINSTANCE.getSendResponse_OperationName();

		EAttribute SEND_RESPONSE__PARSE_XML_PAYLOAD = eINSTANCE.getSendResponse_ParseXmlPayload();

		EAttribute SEND_RESPONSE__CUSTOM_REQUEST = eINSTANCE.getSendResponse_CustomRequest();

		EAttribute SEND_RESPONSE__REQUEST_NAME = eINSTANCE.getSendResponse_RequestName();

		EClass SEND_MISC_MSG = eINSTANCE.getSendMiscMsg();

		EAttribute SEND_MISC_MSG__SERVER_DETAILS = eINSTANCE.getSendMiscMsg_ServerDetails();

		EAttribute SEND_MISC_MSG__MESSAGE_NAME = eINSTANCE.getSendMiscMsg_MessageName();

		EClass RECEIVE_MISC_MSG = eINSTANCE.getReceiveMiscMsg();

		EAttribute RECEIVE_MISC_MSG__SERVER_DETAILS = eINSTANCE.getReceiveMiscMsg_ServerDetails();

		EAttribute RECEIVE_MISC_MSG__MESSAGE_NAME = eINSTANCE.getReceiveMiscMsg_MessageName();

		EAttribute RECEIVE_MISC_MSG__USE_SMART_ROUTING = eINSTANCE.getReceiveMiscMsg_UseSmartRouting();

		EAttribute RECEIVE_MISC_MSG__SHARED_SMART_ID = eINSTANCE.getReceiveMiscMsg_SharedSmartId();

		EAttribute RECEIVE_MISC_MSG__SMART_ROUTING_ID = eINSTANCE.getReceiveMiscMsg_SmartRoutingId();
	}
}
