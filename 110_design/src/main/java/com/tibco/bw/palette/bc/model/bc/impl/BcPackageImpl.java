/*
 * Builds, once per run, the EMF package that describes six BC activity classes and their
 * single-valued attributes, and registers it under its namespace URI. init creates each class
 * through fill, puts the package in a resource, freezes it and adds it to the global package
 * registry; later calls return the registered instance. The getters find classes and attributes by
 * position, so the order of init's fill calls and of each names array fixes the ids that
 * BcObjectImpl and the activity implementations index with.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.palette.bc.model.bc.ReceiveRequestNotification;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;
import com.tibco.bw.palette.bc.model.bc.SendResponse;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BcPackageImpl extends EPackageImpl implements BcPackage {

	/**
	 * Set by the first init call; later calls skip building and read the registry instead.
	 */
	private static boolean isInited;

	private BcPackageImpl() {
		super(eNS_URI, BcFactory.eINSTANCE);
	}

	/** Creates, fills and registers the package, once. */
	public static BcPackage init() {
		// A repeat call returns whatever the registry holds for the namespace URI, which is this
		// package once the first call has finished.
		if (isInited) {
			return (BcPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		BcPackageImpl p = new BcPackageImpl();
		isInited = true;
		p.setName(eNAME);
		p.setNsPrefix(eNS_PREFIX);
		p.setNsURI(eNS_URI);
		// Each call appends the next class, and eClass later reads it back by that index, so the
		// call order must match the class-id constants. Names and types are parallel arrays where
		// position i is feature id i, e.g. responseWaitTime sits at position 5 with type EInt and
		// so gets default 0.
		p.fill(SEND_REQUEST_NOTIFICATION, SendRequestNotification.class, new String[] { "serverDetails", "operationName", "parseXmlPayload", "generateUniqueTransactionID", "notWaitForResponse", "responseWaitTime" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEInt() });
		// RECEIVE_REQUEST_NOTIFICATION and RECEIVE_RESPONSE get the same six names and types, so
		// their feature ids line up one to one.
		p.fill(RECEIVE_REQUEST_NOTIFICATION, ReceiveRequestNotification.class, new String[] { "serverDetails", "operationName", "parseXmlPayload", "useSmartRouting", "sharedSmartId", "smartRoutingId" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEString() });
		p.fill(RECEIVE_RESPONSE, ReceiveResponse.class, new String[] { "serverDetails", "operationName", "parseXmlPayload", "useSmartRouting", "sharedSmartId", "smartRoutingId" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEString() });
		p.fill(SEND_RESPONSE, SendResponse.class, new String[] { "serverDetails", "operationName", "parseXmlPayload", "customRequest", "requestName" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEString() });
		// SEND_MISC_MSG has two string attributes only, both defaulting to null.
		p.fill(SEND_MISC_MSG, SendMiscMsg.class, new String[] { "serverDetails", "messageName" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString() });
		p.fill(RECEIVE_MISC_MSG, ReceiveMiscMsg.class, new String[] { "serverDetails", "messageName", "useSmartRouting", "sharedSmartId", "smartRoutingId" },
				new EClassifier[] { p.ecorePackage.getEString(), p.ecorePackage.getEString(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEBoolean(), p.ecorePackage.getEString() });
		// Puts the package into a new resource at its namespace URI before it is frozen and
		// registered.
		p.createResource(eNS_URI);
		p.freeze();
		// Registering last means the registry only ever holds the package once it is complete and
		// frozen.
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	/** One class with its attributes, in feature id order; booleans default to false and integers to 0. */
	private void fill(int id, Class<?> type, String[] names, EClassifier[] types) {
		// createEClass appends to the classifier list, so the list position follows call order.
		EClass c = createEClass(id);
		for (int feature = 0; feature < names.length; feature++) {
			// Attributes are created bare first, one per name, with feature ids from 0 upward;
			// initEClass and initEAttribute then give them names, types and defaults.
			createEAttribute(c, feature);
		}
		// The class takes the Java interface's simple name, e.g. SendMiscMsg for
		// SendMiscMsg.class, and is concrete and not an interface.
		initEClass(c, type, type.getSimpleName(), !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		for (int feature = 0; feature < names.length; feature++) {
			// Default literal by type: EString gets null, EInt "0", and anything else "false",
			// which fits the only other type passed, EBoolean; BcObjectImpl reads these back as
			// null, Integer 0 and Boolean.FALSE, so the primitive getters can unbox them.
			String def = types[feature] == ecorePackage.getEString() ? null : types[feature] == ecorePackage.getEInt() ? "0" : "false";
			// Lower bound 0 and upper bound 1 make each attribute single-valued and optional;
			// attributes are stored, changeable, and neither derived nor IDs.
			initEAttribute((EAttribute) c.getEStructuralFeatures().get(feature), types[feature], names[feature], def, 0, 1, type,
					!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		}
	}

	/**
	 * Index lookup into the classifier list, valid only after init has filled it; an id past the
	 * classes added throws IndexOutOfBoundsException.
	 */
	private EClass eClass(int id) {
		return (EClass) getEClassifiers().get(id);
	}

	/**
	 * Feature index within one class, e.g. attribute(SEND_MISC_MSG, 1) is that class's messageName
	 * when the constants follow fill's order.
	 */
	private EAttribute attribute(int id, int feature) {
		return (EAttribute) eClass(id).getEStructuralFeatures().get(feature);
	}

	public EClass getSendRequestNotification() {
		return eClass(SEND_REQUEST_NOTIFICATION);
	}

	public EAttribute getSendRequestNotification_ServerDetails() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__SERVER_DETAILS);
	}

	public EAttribute getSendRequestNotification_OperationName() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__OPERATION_NAME);
	}

	public EAttribute getSendRequestNotification_ParseXmlPayload() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD);
	}

	public EAttribute getSendRequestNotification_GenerateUniqueTransactionID() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__GENERATE_UNIQUE_TRANSACTION_ID);
	}

	public EAttribute getSendRequestNotification_NotWaitForResponse() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__NOT_WAIT_FOR_RESPONSE);
	}

	public EAttribute getSendRequestNotification_ResponseWaitTime() {
		return attribute(SEND_REQUEST_NOTIFICATION, SEND_REQUEST_NOTIFICATION__RESPONSE_WAIT_TIME);
	}

	public EClass getReceiveRequestNotification() {
		return eClass(RECEIVE_REQUEST_NOTIFICATION);
	}

	public EAttribute getReceiveRequestNotification_ServerDetails() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS);
	}

	public EAttribute getReceiveRequestNotification_OperationName() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__OPERATION_NAME);
	}

	public EAttribute getReceiveRequestNotification_ParseXmlPayload() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__PARSE_XML_PAYLOAD);
	}

	public EAttribute getReceiveRequestNotification_UseSmartRouting() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__USE_SMART_ROUTING);
	}

	public EAttribute getReceiveRequestNotification_SharedSmartId() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__SHARED_SMART_ID);
	}

	public EAttribute getReceiveRequestNotification_SmartRoutingId() {
		return attribute(RECEIVE_REQUEST_NOTIFICATION, RECEIVE_REQUEST_NOTIFICATION__SMART_ROUTING_ID);
	}

	public EClass getReceiveResponse() {
		return eClass(RECEIVE_RESPONSE);
	}

	public EAttribute getReceiveResponse_ServerDetails() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__SERVER_DETAILS);
	}

	public EAttribute getReceiveResponse_OperationName() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__OPERATION_NAME);
	}

	public EAttribute getReceiveResponse_ParseXmlPayload() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__PARSE_XML_PAYLOAD);
	}

	public EAttribute getReceiveResponse_UseSmartRouting() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__USE_SMART_ROUTING);
	}

	public EAttribute getReceiveResponse_SharedSmartId() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__SHARED_SMART_ID);
	}

	public EAttribute getReceiveResponse_SmartRoutingId() {
		return attribute(RECEIVE_RESPONSE, RECEIVE_RESPONSE__SMART_ROUTING_ID);
	}

	public EClass getSendResponse() {
		return eClass(SEND_RESPONSE);
	}

	public EAttribute getSendResponse_ServerDetails() {
		return attribute(SEND_RESPONSE, SEND_RESPONSE__SERVER_DETAILS);
	}

	public EAttribute getSendResponse_OperationName() {
		return attribute(SEND_RESPONSE, SEND_RESPONSE__OPERATION_NAME);
	}

	public EAttribute getSendResponse_ParseXmlPayload() {
		return attribute(SEND_RESPONSE, SEND_RESPONSE__PARSE_XML_PAYLOAD);
	}

	public EAttribute getSendResponse_CustomRequest() {
		return attribute(SEND_RESPONSE, SEND_RESPONSE__CUSTOM_REQUEST);
	}

	public EAttribute getSendResponse_RequestName() {
		return attribute(SEND_RESPONSE, SEND_RESPONSE__REQUEST_NAME);
	}

	public EClass getSendMiscMsg() {
		return eClass(SEND_MISC_MSG);
	}

	public EAttribute getSendMiscMsg_ServerDetails() {
		return attribute(SEND_MISC_MSG, SEND_MISC_MSG__SERVER_DETAILS);
	}

	public EAttribute getSendMiscMsg_MessageName() {
		return attribute(SEND_MISC_MSG, SEND_MISC_MSG__MESSAGE_NAME);
	}

	public EClass getReceiveMiscMsg() {
		return eClass(RECEIVE_MISC_MSG);
	}

	public EAttribute getReceiveMiscMsg_ServerDetails() {
		return attribute(RECEIVE_MISC_MSG, RECEIVE_MISC_MSG__SERVER_DETAILS);
	}

	public EAttribute getReceiveMiscMsg_MessageName() {
		return attribute(RECEIVE_MISC_MSG, RECEIVE_MISC_MSG__MESSAGE_NAME);
	}

	public EAttribute getReceiveMiscMsg_UseSmartRouting() {
		return attribute(RECEIVE_MISC_MSG, RECEIVE_MISC_MSG__USE_SMART_ROUTING);
	}

	public EAttribute getReceiveMiscMsg_SharedSmartId() {
		return attribute(RECEIVE_MISC_MSG, RECEIVE_MISC_MSG__SHARED_SMART_ID);
	}

	public EAttribute getReceiveMiscMsg_SmartRoutingId() {
		return attribute(RECEIVE_MISC_MSG, RECEIVE_MISC_MSG__SMART_ROUTING_ID);
	}

	/**
	 * The factory handed to the constructor, cast back to BcFactory.
	 */
	public BcFactory getBcFactory() {
		return (BcFactory) getEFactoryInstance();
	}
}
