/*
 * Defines the runtime metamodel of the amqp package: five EClasses, their typed attributes, one
 * containment reference and two sets of annotations, all registered under one namespace URI.
 * Construction runs in a fixed order. init() obtains or creates the package, createPackageContents
 * makes the classes and unnamed feature slots, and initializePackageContents names and types each
 * slot through the getters. The package is then frozen and put in the registry. Every feature
 * getter reads a fixed position in its class's feature list, so the getters work only after
 * createPackageContents and must agree with the slot order it builds.
 */
package com.tibco.bw.palette.amqp.model.amqp.impl;

import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.bw.palette.amqp.model.amqp.WaitForAmqpMessage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AmqpPackageImpl extends EPackageImpl implements AmqpPackage {
	/**
	 * Set by createPackageContents with classifier ID 0. Until then it is null, and every
	 * getAmqpSender_* feature getter would throw NullPointerException.
	 */
	private EClass amqpSenderEClass = null;

	/**
	 * This field and the three below hold classifier IDs 1 to 4, in the order of the createEClass
	 * calls, and must stay in step with the factory's create switch.
	 */
	private EClass amqpReceiverEClass = null;

	private EClass waitForAmqpMessageEClass = null;

	private EClass getAmqpMessageEClass = null;

	private EClass otherPropertiesEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private AmqpPackageImpl() {
		// Private, so packages are made only through init(), which also builds and registers the
		// contents.
		super("http://ns.tibco.com/bw/palette/amqp", AmqpFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every instance. Once it is true, init() builds nothing more and
	 * only reads the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AmqpPackage init() {
		// On later calls the result is whatever the registry holds for the namespace URI, cast to
		// AmqpPackage.
		if (isInited) return (AmqpPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/amqp");

		// Obtain or create and register package
		AmqpPackageImpl theAmqpPackage = (AmqpPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/amqp") instanceof AmqpPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/amqp") : new AmqpPackageImpl());

		// Set before the contents are built. A nested call to init() made during
		// createPackageContents or initializePackageContents therefore returns the registry entry
		// instead of building again. The line above reuses a registered AmqpPackageImpl, but
		// constructs a new one when the registry holds anything else, such as a descriptor.
		isInited = true;

		// Create package meta-data objects
		theAmqpPackage.createPackageContents();

		// Initialize created meta-data
		theAmqpPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmqpPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/amqp", theAmqpPackage);
		// The returned object is frozen and registered under the namespace URI, so later init()
		// calls find this same instance.
		return theAmqpPackage;
	}

	@Override
	public EClass getAmqpSender() {
		return amqpSenderEClass;
	}

	@Override
	public EAttribute getAmqpSender_AmqpConnection() {
		// Indices are positions in the feature list that createPackageContents fills with unnamed
		// slots 0 to 11. initializePackageContents then names and types whatever sits at the index
		// each getter returns, so every index must belong to exactly one getter.
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAmqpSender_ProtocolVersion() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAmqpSender_ExchangeType() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAmqpSender_ExchangeName() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAmqpSender_RoutingKey() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAmqpSender_QueueName() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAmqpSender_MessageType() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getAmqpSender_Property() {
		// Index 7 is the only sender slot made with createEReference, hence the EReference cast
		// here and the EAttribute casts everywhere else.
		return (EReference)amqpSenderEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAmqpSender_DeliveryMode() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getAmqpSender_Expiration() {
		// Expiration is the last slot, 11, after priority at 9 and type at 10, even though its
		// getter is declared before theirs. The index decides the slot, not the method order.
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getAmqpSender_Priority() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getAmqpSender_Type() {
		return (EAttribute)amqpSenderEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getAmqpReceiver() {
		return amqpReceiverEClass;
	}

	@Override
	public EAttribute getAmqpReceiver_AmqpConnection() {
		// Receiver slots: queue name 0, connection 1, message type 2, protocol version 3, auto-ack
		// 4, durable 5, ack mode 6.
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAmqpReceiver_MessageType() {
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAmqpReceiver_ProtocolVersion() {
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAmqpReceiver_QueueName() {
		// Queue name takes slot 0 although three other receiver getters are declared before it,
		// and initializePackageContents initializes it first.
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAmqpReceiver_AutoAck() {
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAmqpReceiver_Durable() {
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAmqpReceiver_AckMode() {
		return (EAttribute)amqpReceiverEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getWaitForAmqpMessage() {
		return waitForAmqpMessageEClass;
	}

	@Override
	public EAttribute getWaitForAmqpMessage_AmqpConnection() {
		// Wait slots: connection 0, protocol version 1, queue name 2. The queue name getter is
		// declared before the protocol version getter.
		return (EAttribute)waitForAmqpMessageEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWaitForAmqpMessage_QueueName() {
		return (EAttribute)waitForAmqpMessageEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getWaitForAmqpMessage_ProtocolVersion() {
		return (EAttribute)waitForAmqpMessageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public AmqpFactory getAmqpFactory() {
		// The cast depends on the factory passed to the constructor, AmqpFactory.eINSTANCE, still
		// being this package's factory instance.
		return (AmqpFactory)getEFactoryInstance();
	}

	/**
	 * Instance flag, unlike the static isInited, so the guard applies separately to each package
	 * object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Later calls return at once, so the EClass fields are never replaced after the getters
		// may have handed them out.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		amqpSenderEClass = createEClass(0);
		// The second argument is the feature ID. Slots are appended in call order, so these calls
		// fix the list positions that the getters index.
		createEAttribute(amqpSenderEClass, 0);
		createEAttribute(amqpSenderEClass, 1);
		createEAttribute(amqpSenderEClass, 2);
		createEAttribute(amqpSenderEClass, 3);
		createEAttribute(amqpSenderEClass, 4);
		createEAttribute(amqpSenderEClass, 5);
		createEAttribute(amqpSenderEClass, 6);
		// Slot 7 is a reference rather than an attribute, which matches the cast in
		// getAmqpSender_Property.
		createEReference(amqpSenderEClass, 7);
		createEAttribute(amqpSenderEClass, 8);
		createEAttribute(amqpSenderEClass, 9);
		createEAttribute(amqpSenderEClass, 10);
		createEAttribute(amqpSenderEClass, 11);

		// The classifier IDs 0 to 4 given to createEClass in this method are the numbers the
		// factory's create switch dispatches on.
		amqpReceiverEClass = createEClass(1);
		createEAttribute(amqpReceiverEClass, 0);
		createEAttribute(amqpReceiverEClass, 1);
		createEAttribute(amqpReceiverEClass, 2);
		createEAttribute(amqpReceiverEClass, 3);
		createEAttribute(amqpReceiverEClass, 4);
		createEAttribute(amqpReceiverEClass, 5);
		createEAttribute(amqpReceiverEClass, 6);

		waitForAmqpMessageEClass = createEClass(2);
		createEAttribute(waitForAmqpMessageEClass, 0);
		createEAttribute(waitForAmqpMessageEClass, 1);
		createEAttribute(waitForAmqpMessageEClass, 2);

		// GetAmqpMessage gets six slots: connection 0, protocol version 1, queue name 2, message
		// type 3, auto-ack 4, ack mode 5.
		getAmqpMessageEClass = createEClass(3);
		createEAttribute(getAmqpMessageEClass, 0);
		createEAttribute(getAmqpMessageEClass, 1);
		createEAttribute(getAmqpMessageEClass, 2);
		createEAttribute(getAmqpMessageEClass, 3);
		createEAttribute(getAmqpMessageEClass, 4);
		createEAttribute(getAmqpMessageEClass, 5);

		// In this package OtherProperties appears only as the element type of the sender's
		// property reference, and it carries neither annotation set.
		otherPropertiesEClass = createEClass(4);
		createEAttribute(otherPropertiesEClass, 0);
		createEAttribute(otherPropertiesEClass, 1);
		createEAttribute(otherPropertiesEClass, 2);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Requires createPackageContents to have run first. Otherwise the EClass fields are null
		// and the feature slots that the getters index do not exist.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("amqp");
		setNsPrefix("amqp");
		setNsURI("http://ns.tibco.com/bw/palette/amqp");

		// Initialize classes, features, and operations; add parameters
		initEClass(amqpSenderEClass, AmqpSender.class, "AmqpSender", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute in this method shares a null default, bounds 0..1 and the same flags:
		// stored, changeable, not unsettable, not an ID, unique and ordered.
		initEAttribute(getAmqpSender_AmqpConnection(), ecorePackage.getEString(), "amqpConnection", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_ProtocolVersion(), ecorePackage.getEString(), "protocolVersion", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_ExchangeType(), ecorePackage.getEString(), "exchangeType", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_ExchangeName(), ecorePackage.getEString(), "exchangeName", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_RoutingKey(), ecorePackage.getEString(), "routingKey", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_QueueName(), ecorePackage.getEString(), "queueName", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_MessageType(), ecorePackage.getEString(), "messageType", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes the property reference many-valued without limit. IS_COMPOSITE
		// makes it containment, so an OtherProperties object added here is contained by the sender
		// and leaves any previous container. Proxies are not resolved.
		initEReference(getAmqpSender_Property(), this.getOtherProperties(), null, "property", null, 0, -1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_DeliveryMode(), ecorePackage.getEString(), "deliveryMode", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Priority and expiration are the only EInt attributes in the package. autoAck and durable
		// on the receiver, and autoAck on GetAmqpMessage, are EBoolean, and all other attributes
		// are EString.
		initEAttribute(getAmqpSender_Priority(), ecorePackage.getEInt(), "priority", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_Type(), ecorePackage.getEString(), "type", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpSender_Expiration(), ecorePackage.getEInt(), "expiration", null, 0, 1, AmqpSender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(amqpReceiverEClass, AmqpReceiver.class, "AmqpReceiver", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAmqpReceiver_QueueName(), ecorePackage.getEString(), "queueName", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpReceiver_AmqpConnection(), ecorePackage.getEString(), "amqpConnection", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpReceiver_MessageType(), ecorePackage.getEString(), "messageType", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpReceiver_ProtocolVersion(), ecorePackage.getEString(), "protocolVersion", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpReceiver_AutoAck(), ecorePackage.getEBoolean(), "autoAck", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpReceiver_Durable(), ecorePackage.getEBoolean(), "durable", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature name is AckMode with a capital A, unlike autoAck. Name-based lookups such as
		// getEStructuralFeature must use that exact spelling, here and for GetAmqpMessage.
		initEAttribute(getAmqpReceiver_AckMode(), ecorePackage.getEString(), "AckMode", null, 0, 1, AmqpReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(waitForAmqpMessageEClass, WaitForAmqpMessage.class, "WaitForAmqpMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWaitForAmqpMessage_AmqpConnection(), ecorePackage.getEString(), "amqpConnection", null, 0, 1, WaitForAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitForAmqpMessage_ProtocolVersion(), ecorePackage.getEString(), "protocolVersion", null, 0, 1, WaitForAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWaitForAmqpMessage_QueueName(), ecorePackage.getEString(), "queueName", null, 0, 1, WaitForAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getAmqpMessageEClass, GetAmqpMessage.class, "GetAmqpMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These getters are declared near the end of the class but resolve to slots 0 to 5 in the
		// same way as the ones above.
		initEAttribute(getGetAmqpMessage_AmqpConnection(), ecorePackage.getEString(), "amqpConnection", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetAmqpMessage_ProtocolVersion(), ecorePackage.getEString(), "protocolVersion", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetAmqpMessage_QueueName(), ecorePackage.getEString(), "queueName", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetAmqpMessage_MessageType(), ecorePackage.getEString(), "messageType", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetAmqpMessage_AutoAck(), ecorePackage.getEBoolean(), "autoAck", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGetAmqpMessage_AckMode(), ecorePackage.getEString(), "AckMode", null, 0, 1, GetAmqpMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(otherPropertiesEClass, OtherProperties.class, "OtherProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOtherProperties_Name(), ecorePackage.getEString(), "name", null, 0, 1, OtherProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOtherProperties_Type(), ecorePackage.getEString(), "type", null, 0, 1, OtherProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOtherProperties_Value(), ecorePackage.getEString(), "value", null, 0, 1, OtherProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/amqp");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 */
	protected void createDkactivityconfigAnnotations() {
		// Each String[] holds alternating key and value pairs, which addAnnotation stores as
		// details under the source dkactivityconfig on the target EClass.
		String source = "dkactivityconfig";	
		addAnnotation
		  (amqpSenderEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Synchronous",
			 "isCustomIO", "true",
			 "schemaFile", "D:/work/amqp2/amqp/palette/design/plugins/com.tibco.bw.palette.amqp.design/schema/AmqpSenderSchema.xsd",
			 "inputelementname", "AmqpSenderInput",
			 "outputelementname", "AmqpSenderOutput",
			 "faultelementname", ""
		   });	
		// The receiver's activity type is Process Starter, where the sender's is Synchronous.
		addAnnotation
		  (amqpReceiverEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Process Starter",
			 "isCustomIO", "true",
			 "schemaFile", "D:/work/amqp2/amqp/palette/design/plugins/com.tibco.bw.palette.amqp.design/schema/AmqpReceiverSchema.xsd",
			 "inputelementname", "",
			 "outputelementname", "AmqpReceiverOutput",
			 "faultelementname", ""
		   });	
		// The wait and get classes share the Signalin activity type and differ only in their
		// schema file and output element name.
		addAnnotation
		  (waitForAmqpMessageEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Signalin",
			 "isCustomIO", "true",
			 "schemaFile", "D:/work/amqp2/amqp/palette/design/plugins/com.tibco.bw.palette.amqp.design/schema/WaitForAmqpMessageSchema.xsd",
			 "inputelementname", "",
			 "outputelementname", "WaitForAmqpMessageOutput",
			 "faultelementname", ""
		   });	
		addAnnotation
		  (getAmqpMessageEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Signalin",
			 "isCustomIO", "true",
			 "schemaFile", "D:/work/amqp2/amqp/palette/design/plugins/com.tibco.bw.palette.amqp.design/schema/GetAmqpMessageSchema.xsd",
			 "inputelementname", "",
			 "outputelementname", "GetAmqpMessageOutput",
			 "faultelementname", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>dkcontrolconfig</b>.
	 */
	protected void createDkcontrolconfigAnnotations() {
		// These annotations go on features, not classes. Only six features receive one, all in the
		// General section and all marked required.
		String source = "dkcontrolconfig";	
		// For the ComboViewer controls, defaultValue holds entries separated by commas: two here,
		// and four for exchange type below.
		addAnnotation
		  (getAmqpSender_ProtocolVersion(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Protocol Version",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "defaultValue", "AMQP-1-0,AMQP-0-9"
		   });	
		addAnnotation
		  (getAmqpSender_ExchangeType(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Exchange Type",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "defaultValue", "direct,topic,fanout,match"
		   });	
		addAnnotation
		  (getAmqpSender_RoutingKey(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Routing Key",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "defaultValue", ""
		   });	
		// The three queue name annotations from here on are identical apart from the feature they
		// annotate.
		addAnnotation
		  (getAmqpReceiver_QueueName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Queue Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "defaultValue", ""
		   });	
		addAnnotation
		  (getWaitForAmqpMessage_QueueName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Queue Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "defaultValue", ""
		   });	
		addAnnotation
		  (getGetAmqpMessage_QueueName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Queue Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "defaultValue", ""
		   });
	}

	@Override
	public EClass getGetAmqpMessage() {
		return getAmqpMessageEClass;
	}

	@Override
	public EAttribute getGetAmqpMessage_QueueName() {
		// Queue name is slot 2. Connection at 0 and protocol version at 1 are returned by getters
		// declared further down.
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getGetAmqpMessage_MessageType() {
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getGetAmqpMessage_AutoAck() {
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getGetAmqpMessage_AckMode() {
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getGetAmqpMessage_ProtocolVersion() {
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getOtherProperties() {
		return otherPropertiesEClass;
	}

	@Override
	public EAttribute getOtherProperties_Name() {
		// Name, type and value take slots 0 to 2, the order in which initializePackageContents
		// initializes them.
		return (EAttribute)otherPropertiesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getOtherProperties_Type() {
		return (EAttribute)otherPropertiesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getOtherProperties_Value() {
		return (EAttribute)otherPropertiesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getGetAmqpMessage_AmqpConnection() {
		// Slot 0 of the GetAmqpMessage class is created first in createPackageContents, even
		// though its getter is declared last here.
		return (EAttribute)getAmqpMessageEClass.getEStructuralFeatures().get(0);
	}

} //AmqpPackageImpl
