/*
 * Defines the package metadata for an EMF model: its name, namespace URI, prefix, a shared
 * singleton, and integer IDs for ten classes and their attributes. Each class has a class ID from
 * 0 to 9. Its feature IDs are numbered so that inherited attributes keep the parent's slots and
 * new attributes follow them. The accessor methods return the EClass and EAttribute objects, and
 * the nested Literals interface reads each of those objects once from eINSTANCE and keeps it.
 * Implementation classes use the int IDs in their reflective switches and notifications, and use
 * the Literals in eStaticClass.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.palette.drarirex.model.drarirex.impl.DrarirexPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface DrarirexPackage extends EPackage {

	String eNAME = "drarirex";

	String eNS_URI = "http://ns.tibco.com/bw/palette/drarirex";

	String eNS_PREFIX = "drarirex";

	/**
	 * Set from DrarirexPackageImpl.init() when this interface is first initialized; every Literals
	 * constant reads through it, so that call must complete before any literal can be used.
	 */
	DrarirexPackage eINSTANCE = DrarirexPackageImpl.init();

	/**
	 * Class ID of the base class; the IDs that follow run from 1 to 9, one per class.
	 */
	int DRARIREX = 0;

	/**
	 * The base class's two attributes take IDs 0 and 1, and every subclass reuses these values, so
	 * the same ID means connection or schema on every class.
	 */
	int DRARIREX__CONNECTION = 0;

	int DRARIREX__SCHEMA = 1;

	/**
	 * Number of base attributes, used as the starting offset for each subclass's own attributes:
	 * CI_REQUEST_RESPONSE__OPERATION is 2 + 0 = 2, and its feature count is 2 + 1 = 3.
	 */
	int DRARIREX_FEATURE_COUNT = 2;

	/**
	 * No class here declares operations, so every operation count adds 0 to this.
	 */
	int DRARIREX_OPERATION_COUNT = 0;

	int CI_REQUEST_RESPONSE = 1;

	int CI_REQUEST_RESPONSE__CONNECTION = DRARIREX__CONNECTION;

	int CI_REQUEST_RESPONSE__SCHEMA = DRARIREX__SCHEMA;

	int CI_REQUEST_RESPONSE__OPERATION = DRARIREX_FEATURE_COUNT + 0;

	int CI_REQUEST_RESPONSE_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 1;

	int CI_REQUEST_RESPONSE_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int CI_REQUEST = 2;

	int CI_REQUEST__CONNECTION = DRARIREX__CONNECTION;

	int CI_REQUEST__SCHEMA = DRARIREX__SCHEMA;

	/**
	 * Adds no attributes, so its feature count equals the base count of 2.
	 */
	int CI_REQUEST_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 0;

	int CI_REQUEST_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int REQUEST = 3;

	int REQUEST__CONNECTION = DRARIREX__CONNECTION;

	int REQUEST__SCHEMA = DRARIREX__SCHEMA;

	int REQUEST_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 0;

	int REQUEST_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int IB_REQUEST = 4;

	int IB_REQUEST__CONNECTION = DRARIREX__CONNECTION;

	int IB_REQUEST__SCHEMA = DRARIREX__SCHEMA;

	/**
	 * The four IB request attributes take IDs 2 to 5, which gives a feature count of 2 + 4 = 6.
	 */
	int IB_REQUEST__HTTP_URL = DRARIREX_FEATURE_COUNT + 0;

	int IB_REQUEST__SUBCRIBER_OPTIONS = DRARIREX_FEATURE_COUNT + 1;

	int IB_REQUEST__REQUESTING_NODE = DRARIREX_FEATURE_COUNT + 2;

	int IB_REQUEST__NODE_PASSWORD = DRARIREX_FEATURE_COUNT + 3;

	int IB_REQUEST_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 4;

	int IB_REQUEST_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int IB_OUTBOUND_FIELDS = 5;

	int IB_OUTBOUND_FIELDS__CONNECTION = DRARIREX__CONNECTION;

	int IB_OUTBOUND_FIELDS__SCHEMA = DRARIREX__SCHEMA;

	/**
	 * IDs 2 to 4, feature count 5; the receiver and invocation classes below reuse these exact
	 * slots.
	 */
	int IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT = DRARIREX_FEATURE_COUNT + 0;

	int IB_OUTBOUND_FIELDS__HTTP_PORT = DRARIREX_FEATURE_COUNT + 1;

	int IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD = DRARIREX_FEATURE_COUNT + 2;

	int IB_OUTBOUND_FIELDS_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 3;

	int IB_OUTBOUND_FIELDS_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int IB_EVENT_RECEIVER = 6;

	/**
	 * Derived from the outbound-fields IDs rather than the base IDs, because this class inherits
	 * those three attributes too; its count stays 2 + 3 = 5.
	 */
	int IB_EVENT_RECEIVER__CONNECTION = IB_OUTBOUND_FIELDS__CONNECTION;

	int IB_EVENT_RECEIVER__SCHEMA = IB_OUTBOUND_FIELDS__SCHEMA;

	int IB_EVENT_RECEIVER__SUBCRIBER_TRANSPORT = IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT;

	int IB_EVENT_RECEIVER__HTTP_PORT = IB_OUTBOUND_FIELDS__HTTP_PORT;

	int IB_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD = IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD;

	int IB_EVENT_RECEIVER_FEATURE_COUNT = IB_OUTBOUND_FIELDS_FEATURE_COUNT + 0;

	int IB_EVENT_RECEIVER_OPERATION_COUNT = IB_OUTBOUND_FIELDS_OPERATION_COUNT + 0;

	int CI_EVENT_RECEIVER = 7;

	int CI_EVENT_RECEIVER__CONNECTION = DRARIREX__CONNECTION;

	int CI_EVENT_RECEIVER__SCHEMA = DRARIREX__SCHEMA;

	/**
	 * Feature IDs are per class, so this 2 matches IB_REQUEST__HTTP_URL and others; an ID only has
	 * meaning together with its class. The five flags occupy 2 to 6, which gives a count of 7.
	 */
	int CI_EVENT_RECEIVER__PUBLISH_ON_ADD = DRARIREX_FEATURE_COUNT + 0;

	int CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE = DRARIREX_FEATURE_COUNT + 1;

	int CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL = DRARIREX_FEATURE_COUNT + 2;

	int CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION = DRARIREX_FEATURE_COUNT + 3;

	int CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD = DRARIREX_FEATURE_COUNT + 4;

	int CI_EVENT_RECEIVER_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 5;

	int CI_EVENT_RECEIVER_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	int IB_EVENT_INVOCATION = 8;

	/**
	 * Mirrors the receiver: the outbound-fields slots 0 to 4 are inherited unchanged, with a count
	 * of 5.
	 */
	int IB_EVENT_INVOCATION__CONNECTION = IB_OUTBOUND_FIELDS__CONNECTION;

	int IB_EVENT_INVOCATION__SCHEMA = IB_OUTBOUND_FIELDS__SCHEMA;

	int IB_EVENT_INVOCATION__SUBCRIBER_TRANSPORT = IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT;

	int IB_EVENT_INVOCATION__HTTP_PORT = IB_OUTBOUND_FIELDS__HTTP_PORT;

	int IB_EVENT_INVOCATION__PUBLISH_CURRENT_RECORD = IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD;

	int IB_EVENT_INVOCATION_FEATURE_COUNT = IB_OUTBOUND_FIELDS_FEATURE_COUNT + 0;

	int IB_EVENT_INVOCATION_OPERATION_COUNT = IB_OUTBOUND_FIELDS_OPERATION_COUNT + 0;

	int REPLY_TO_IB_EVENT = 9;

	int REPLY_TO_IB_EVENT__CONNECTION = DRARIREX__CONNECTION;

	int REPLY_TO_IB_EVENT__SCHEMA = DRARIREX__SCHEMA;

	/**
	 * The two reply attributes take IDs 2 and 3, which gives a feature count of 4.
	 */
	int REPLY_TO_IB_EVENT__REPLY_FOR = DRARIREX_FEATURE_COUNT + 0;

	int REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID = DRARIREX_FEATURE_COUNT + 1;

	int REPLY_TO_IB_EVENT_FEATURE_COUNT = DRARIREX_FEATURE_COUNT + 2;

	int REPLY_TO_IB_EVENT_OPERATION_COUNT = DRARIREX_OPERATION_COUNT + 0;

	/**
	 * Each accessor returns the metadata object for one class or attribute; the int constants
	 * above give their positions.
	 */
	EClass getDrarirex();

	EAttribute getDrarirex_Connection();

	EAttribute getDrarirex_Schema();

	EClass getCIRequestResponse();

	EAttribute getCIRequestResponse_Operation();

	EClass getCIRequest();

	EClass getRequest();

	EClass getIBRequest();

	EAttribute getIBRequest_HttpURL();

	EAttribute getIBRequest_SubcriberOptions();

	EAttribute getIBRequest_RequestingNode();

	EAttribute getIBRequest_NodePassword();

	EClass getIBOutboundFields();

	EAttribute getIBOutboundFields_SubcriberTransport();

	EAttribute getIBOutboundFields_HttpPort();

	EAttribute getIBOutboundFields_PublishCurrentRecord();

	EClass getIBEventReceiver();

	EClass getCIEventReceiver();

	EAttribute getCIEventReceiver_PublishOnAdd();

	EAttribute getCIEventReceiver_PublishOnUpdate();

	EAttribute getCIEventReceiver_PublishOnUpdateAll();

	EAttribute getCIEventReceiver_PublishOnCorrection();

	EAttribute getCIEventReceiver_PublishCurrentRecord();

	EClass getIBEventInvocation();

	EClass getReplyToIBEvent();

	EAttribute getReplyToIBEvent_ReplyFor();

	EAttribute getReplyToIBEvent_SharedResourceUUID();

	/**
	 * Factory for creating instances of this package's model classes.
	 */
	DrarirexFactory getDrarirexFactory();

	/**
	 * Holds each EClass and EAttribute in a constant. Loading this interface reads eINSTANCE,
	 * which initializes the outer package first. Only attributes that a class declares itself get
	 * a literal here; inherited ones are reached through DRARIREX__CONNECTION and
	 * DRARIREX__SCHEMA.
	 */
	interface Literals {

		EClass DRARIREX = eINSTANCE.getDrarirex();

		EAttribute DRARIREX__CONNECTION = eINSTANCE.getDrarirex_Connection();

		EAttribute DRARIREX__SCHEMA = eINSTANCE.getDrarirex_Schema();

		EClass CI_REQUEST_RESPONSE = eINSTANCE.getCIRequestResponse();

		EAttribute CI_REQUEST_RESPONSE__OPERATION = eINSTANCE.getCIRequestResponse_Operation();

		EClass CI_REQUEST = eINSTANCE.getCIRequest();

		EClass REQUEST = eINSTANCE.getRequest();

		EClass IB_REQUEST = eINSTANCE.getIBRequest();

		EAttribute IB_REQUEST__HTTP_URL = eINSTANCE.getIBRequest_HttpURL();

		EAttribute IB_REQUEST__SUBCRIBER_OPTIONS = eINSTANCE.getIBRequest_SubcriberOptions();

		EAttribute IB_REQUEST__REQUESTING_NODE = eINSTANCE.getIBRequest_RequestingNode();

		EAttribute IB_REQUEST__NODE_PASSWORD = eINSTANCE.getIBRequest_NodePassword();

		EClass IB_OUTBOUND_FIELDS = eINSTANCE.getIBOutboundFields();

		EAttribute IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT = eINSTANCE
				.getIBOutboundFields_SubcriberTransport();

		EAttribute IB_OUTBOUND_FIELDS__HTTP_PORT = eINSTANCE
				.getIBOutboundFields_HttpPort();

		EAttribute IB_OUTBOUND_FIELDS__PUBLISH_CURRENT_RECORD = eINSTANCE
				.getIBOutboundFields_PublishCurrentRecord();

		EClass IB_EVENT_RECEIVER = eINSTANCE.getIBEventReceiver();

		EClass CI_EVENT_RECEIVER = eINSTANCE.getCIEventReceiver();

		EAttribute CI_EVENT_RECEIVER__PUBLISH_ON_ADD = eINSTANCE
				.getCIEventReceiver_PublishOnAdd();

		EAttribute CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE = eINSTANCE
				.getCIEventReceiver_PublishOnUpdate();

		EAttribute CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL = eINSTANCE
				.getCIEventReceiver_PublishOnUpdateAll();

		EAttribute CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION = eINSTANCE
				.getCIEventReceiver_PublishOnCorrection();

		EAttribute CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD = eINSTANCE
				.getCIEventReceiver_PublishCurrentRecord();

		EClass IB_EVENT_INVOCATION = eINSTANCE.getIBEventInvocation();

		EClass REPLY_TO_IB_EVENT = eINSTANCE.getReplyToIBEvent();

		EAttribute REPLY_TO_IB_EVENT__REPLY_FOR = eINSTANCE
				.getReplyToIBEvent_ReplyFor();

		EAttribute REPLY_TO_IB_EVENT__SHARED_RESOURCE_UUID = eINSTANCE
				.getReplyToIBEvent_SharedResourceUUID();

	}

}
