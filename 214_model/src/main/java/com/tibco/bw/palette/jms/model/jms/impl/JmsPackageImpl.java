/*
 * Builds and registers the Ecore metamodel for the JMS palette, made of eight classes and four
 * enums. init() is the entry point. It creates one package instance and forces the XSD and XMLType
 * packages to load. It then runs createPackageContents, which makes the empty classes, features
 * and enums with fixed ids, and then initializePackageContents, which names and types them, links
 * supertypes and adds enum literals. Finally it freezes the package and puts it in the global
 * EPackage registry under its namespace URI. The feature getters read each class's own feature
 * list by position, so they depend on the call order in createPackageContents.
 */
package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
import com.tibco.bw.palette.jms.model.jms.JmsFactory;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * Keeps the metamodel objects in private fields, and all of them stay null until
 * createPackageContents runs. Before that, the class getters return null and the feature getters
 * throw a NullPointerException when they dereference the field.
 */
public class JmsPackageImpl extends EPackageImpl implements JmsPackage {
	/**
	 * Each EClass field is assigned once in createPackageContents from createEClass with its
	 * classifier id, and its getter returns it.
	 */
	private EClass jmsSenderActivityConfigurationEClass = null;
	private EClass jmsReceiverConfigurationEClass = null;
	private EClass getJMSQueueMessageEClass = null;
	private EClass jmsReceiverEClass = null;
	private EClass jmsReceiverEventSourceEClass = null;
	private EClass jmsRequestReplyActivityEClass = null;
	private EClass replyToJMSMessageEClass = null;
	private EClass jmsSignalInEClass = null;
	/**
	 * The enum fields get classifier ids 8 to 11, after the eight classes; their literals are
	 * added only in initializePackageContents.
	 */
	private EEnum messagingStyleEEnum = null;
	private EEnum messageTypeEEnum = null;
	private EEnum deliveryModeEEnum = null;
	private EEnum ackModeEEnum = null;

	/**
	 * Private, so instances come only from init(). It passes the namespace URI and the factory
	 * instance that getJmsFactory later casts back.
	 */
	private JmsPackageImpl() {
		super("http://ns.tibco.com/bw/palette/jms", JmsFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init(). Once it is true, init() skips all building
	 * and returns what the registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	public static JmsPackage init() {
		if (isInited) {
			// A second caller gets the instance that the first call put in the registry at its
			// end.
			return (JmsPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/jms");
		}

		// A JmsPackageImpl already registered under the URI is reused. Any other entry, or no
		// entry, leads to a new instance.
		JmsPackageImpl theJmsPackage = (JmsPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/jms") instanceof JmsPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/jms") : new JmsPackageImpl());

		// Set before the dependent packages are touched, so a nested call to init() while they
		// load returns early and does not build a second instance.
		isInited = true;

		// Make sure the dependent packages are initialized
		XSDPackage.eINSTANCE.eClass();
		// initializePackageContents fetches both packages from the registry by URI and calls
		// getQName and getXSDTypeDefinition on them, so they have to be loaded before that step
		// runs.
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come first, because the initializer reaches features through getters that
		// index the lists creation fills.
		theJmsPackage.createPackageContents();
		theJmsPackage.initializePackageContents();

		// Freezing comes after every classifier and feature is built and before the package is
		// placed in the registry.
		theJmsPackage.freeze();

		// Putting the package under the namespace URI replaces any earlier entry, so later
		// lookups, including the early return above, get this instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/jms", theJmsPackage);
		return theJmsPackage;
	}

	/**
	 * Sender configuration has no supertype, and the getters below read its fourteen own features
	 * at positions 0 to 13.
	 */
	public EClass getJMSSenderActivityConfiguration() {
		return jmsSenderActivityConfigurationEClass;
	}

	/**
	 * Feature getters index getEStructuralFeatures, which holds only the class's own features in
	 * creation order. Position 0 here is the first createEAttribute call made on this class.
	 */
	public EAttribute getJMSSenderActivityConfiguration_ConnectionReference() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSSenderActivityConfiguration_MessagingStyle() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSSenderActivityConfiguration_DestinationName() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSSenderActivityConfiguration_MessageType() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getJMSSenderActivityConfiguration_ReplyToQueue() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getJMSSenderActivityConfiguration_DeliveryMode() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getJMSSenderActivityConfiguration_JmsExpiration() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getJMSSenderActivityConfiguration_DeliveryDelay() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(7);
	}

	public EAttribute getJMSSenderActivityConfiguration_Priority() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(8);
	}

	public EAttribute getJMSSenderActivityConfiguration_AppPropertiesReference() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(9);
	}

	public EAttribute getJMSSenderActivityConfiguration_OverrideTx() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(10);
	}

	public EAttribute getJMSSenderActivityConfiguration_Type() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(11);
	}

	/**
	 * Position 12 is the only reference in this class. The cast to EReference holds only while
	 * createPackageContents still calls createEReference at that spot.
	 */
	public EReference getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition() {
		return (EReference) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(12);
	}

	public EAttribute getJMSSenderActivityConfiguration_BodyTypeQName() {
		return (EAttribute) jmsSenderActivityConfigurationEClass
				.getEStructuralFeatures().get(13);
	}

	/**
	 * These eight features are inherited by GetJMSQueueMessage and JMSReceiver, which is why those
	 * two classes number their own feature ids from 8.
	 */
	public EClass getJMSReceiverConfiguration() {
		return jmsReceiverConfigurationEClass;
	}

	public EAttribute getJMSReceiverConfiguration_ConnectionReference() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSReceiverConfiguration_MessagingStyle() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSReceiverConfiguration_DestinationName() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSReceiverConfiguration_MessageType() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getJMSReceiverConfiguration_AckMode() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getJMSReceiverConfiguration_MessageSelector() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getJMSReceiverConfiguration_AppPropsReference() {
		return (EAttribute) jmsReceiverConfigurationEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getJMSReceiverConfiguration_DefaultMapMessageElementValue() {
		return (EAttribute) jmsReceiverConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public EClass getGetJMSQueueMessage() {
		return getJMSQueueMessageEClass;
	}

	public EReference getGetJMSQueueMessage_OutputEditorXMLTypeDefinition() {
		return (EReference) getJMSQueueMessageEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getGetJMSQueueMessage_BodyTypeQName() {
		return (EAttribute) getJMSQueueMessageEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * JMSReceiver is the supertype of JMSSignalIn and JMSReceiverEventSource. Its feature count, 8
	 * inherited plus 8 own, fixes the ids JMSSignalIn's attributes start from.
	 */
	public EClass getJMSReceiver() {
		return jmsReceiverEClass;
	}

	public EAttribute getJMSReceiver_MaxSessions() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSReceiver_ReceiveTimeout() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is a reference placed between int and boolean attributes. The cast depends on
	 * createEReference being the third creation call for this class.
	 */
	public EReference getJMSReceiver_OutputEditorXMLTypeDefinition() {
		return (EReference) jmsReceiverEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSReceiver_DurableSubscriber() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJMSReceiver_SubscriptionName() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getJMSReceiver_IsNoLocal() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getJMSReceiver_BodyTypeQName() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getJMSReceiver_SharedSubscription() {
		return (EAttribute) jmsReceiverEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * JMSReceiverEventSource declares no features of its own, so it has no feature getters and
	 * gets all its features through JMSReceiver.
	 */
	public EClass getJMSReceiverEventSource() {
		return jmsReceiverEventSourceEClass;
	}

	/**
	 * Request-reply has no supertype and fifteen own features, with references at positions 9 and
	 * 10. Its order differs from the sender class: destination name and message type come before
	 * messaging style, so positions cannot be copied between the two.
	 */
	public EClass getJMSRequestReplyActivity() {
		return jmsRequestReplyActivityEClass;
	}

	public EAttribute getJMSRequestReplyActivity_ConnectionReference() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSRequestReplyActivity_DestinationName() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSRequestReplyActivity_MessageType() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSRequestReplyActivity_MessagingStyle() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getJMSRequestReplyActivity_DeliveryMode() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getJMSRequestReplyActivity_JmsExpiration() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getJMSRequestReplyActivity_Priority() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getJMSRequestReplyActivity_JmsType() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(7);
	}

	public EAttribute getJMSRequestReplyActivity_AppProps() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(8);
	}

	public EReference getJMSRequestReplyActivity_InputEditorXMLTypeDefinition() {
		return (EReference) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(9);
	}

	public EReference getJMSRequestReplyActivity_OutputEditorXMLTypeDefinition() {
		return (EReference) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(10);
	}

	public EAttribute getJMSRequestReplyActivity_ReplyToDestination() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(11);
	}

	public EAttribute getJMSRequestReplyActivity_InputBodyTypeQName() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(12);
	}

	public EAttribute getJMSRequestReplyActivity_OutputBodyTypeQName() {
		return (EAttribute) jmsRequestReplyActivityEClass
				.getEStructuralFeatures().get(13);
	}

	public EAttribute getJMSRequestReplyActivity_DefaultMapMessageElementValue() {
		return (EAttribute) jmsRequestReplyActivityEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * ReplyToJMSMessage has nine own features, and its single reference sits at position 7.
	 */
	public EClass getReplyToJMSMessage() {
		return replyToJMSMessageEClass;
	}

	public EAttribute getReplyToJMSMessage_ReplyFor() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getReplyToJMSMessage_MessageType() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getReplyToJMSMessage_DeliveryMode() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getReplyToJMSMessage_JmsExpiration() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getReplyToJMSMessage_Priority() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getReplyToJMSMessage_Type() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getReplyToJMSMessage_AppProps() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(6);
	}

	public EReference getReplyToJMSMessage_InputEditorXMLTypedefinition() {
		return (EReference) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getReplyToJMSMessage_BodyTypeQName() {
		return (EAttribute) replyToJMSMessageEClass.getEStructuralFeatures()
				.get(8);
	}

	public EClass getJMSSignalIn() {
		return jmsSignalInEClass;
	}

	/**
	 * These two attributes fill JMSSignalIn's own list at positions 0 and 1, whatever their
	 * feature ids.
	 */
	public EAttribute getJMSSignalIn_CandidateEventKey() {
		return (EAttribute) jmsSignalInEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSSignalIn_EventTimeout() {
		return (EAttribute) jmsSignalInEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Enum getters return the EEnum objects that initializePackageContents uses as attribute
	 * types. They are usable there before any literal has been added.
	 */
	public EEnum getMessagingStyle() {
		return messagingStyleEEnum;
	}

	public EEnum getMessageType() {
		return messageTypeEEnum;
	}

	public EEnum getDeliveryMode() {
		return deliveryModeEEnum;
	}

	public EEnum getAckMode() {
		return ackModeEEnum;
	}

	public JmsFactory getJmsFactory() {
		// Casts back the factory that the constructor handed to the superclass.
		return (JmsFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard, so createPackageContents does its work once even if called again outside
	 * init().
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classes take classifier ids 0 to 7 in the order created here. JMSReceiverEventSource
		// gets 7, after JMSSignalIn, even though its field is declared before JMSSignalIn's.
		jmsSenderActivityConfigurationEClass = createEClass(0);
		// The order of these calls fixes each feature's list position. This sequence puts the one
		// reference at position 12, which matches the cast in
		// getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition.
		createEAttribute(jmsSenderActivityConfigurationEClass, 0);
		createEAttribute(jmsSenderActivityConfigurationEClass, 1);
		createEAttribute(jmsSenderActivityConfigurationEClass, 2);
		createEAttribute(jmsSenderActivityConfigurationEClass, 3);
		createEAttribute(jmsSenderActivityConfigurationEClass, 4);
		createEAttribute(jmsSenderActivityConfigurationEClass, 5);
		createEAttribute(jmsSenderActivityConfigurationEClass, 6);
		createEAttribute(jmsSenderActivityConfigurationEClass, 7);
		createEAttribute(jmsSenderActivityConfigurationEClass, 8);
		createEAttribute(jmsSenderActivityConfigurationEClass, 9);
		createEAttribute(jmsSenderActivityConfigurationEClass, 10);
		createEAttribute(jmsSenderActivityConfigurationEClass, 11);
		createEReference(jmsSenderActivityConfigurationEClass, 12);
		createEAttribute(jmsSenderActivityConfigurationEClass, 13);

		// Receiver configuration takes feature ids 0 to 7; that count of eight is what its two
		// subclasses offset their own ids by.
		jmsReceiverConfigurationEClass = createEClass(1);
		createEAttribute(jmsReceiverConfigurationEClass, 0);
		createEAttribute(jmsReceiverConfigurationEClass, 1);
		createEAttribute(jmsReceiverConfigurationEClass, 2);
		createEAttribute(jmsReceiverConfigurationEClass, 3);
		createEAttribute(jmsReceiverConfigurationEClass, 4);
		createEAttribute(jmsReceiverConfigurationEClass, 5);
		createEAttribute(jmsReceiverConfigurationEClass, 6);
		createEAttribute(jmsReceiverConfigurationEClass, 7);

		getJMSQueueMessageEClass = createEClass(2);
		// These feature ids start at 8, not 0. They number on from the eight features this class
		// inherits from JMSReceiverConfiguration, a supertype that is attached later in
		// initializePackageContents. The getters still read these two back by their own list
		// positions, 0 and 1.
		createEReference(getJMSQueueMessageEClass, 8);
		createEAttribute(getJMSQueueMessageEClass, 9);

		jmsReceiverEClass = createEClass(3);
		// JMSReceiver also inherits JMSReceiverConfiguration's eight features, so its own eight
		// take ids 8 to 15. The getters read them at positions 0 to 7.
		createEAttribute(jmsReceiverEClass, 8);
		createEAttribute(jmsReceiverEClass, 9);
		// Third own feature of JMSReceiver, the reference read back at position 2 by
		// getJMSReceiver_OutputEditorXMLTypeDefinition.
		createEReference(jmsReceiverEClass, 10);
		createEAttribute(jmsReceiverEClass, 11);
		createEAttribute(jmsReceiverEClass, 12);
		createEAttribute(jmsReceiverEClass, 13);
		createEAttribute(jmsReceiverEClass, 14);
		createEAttribute(jmsReceiverEClass, 15);

		jmsRequestReplyActivityEClass = createEClass(4);
		// No supertype, so ids start at 0. The two references at 9 and 10 must stay in place for
		// the getter casts.
		createEAttribute(jmsRequestReplyActivityEClass, 0);
		createEAttribute(jmsRequestReplyActivityEClass, 1);
		createEAttribute(jmsRequestReplyActivityEClass, 2);
		createEAttribute(jmsRequestReplyActivityEClass, 3);
		createEAttribute(jmsRequestReplyActivityEClass, 4);
		createEAttribute(jmsRequestReplyActivityEClass, 5);
		createEAttribute(jmsRequestReplyActivityEClass, 6);
		createEAttribute(jmsRequestReplyActivityEClass, 7);
		createEAttribute(jmsRequestReplyActivityEClass, 8);
		createEReference(jmsRequestReplyActivityEClass, 9);
		createEReference(jmsRequestReplyActivityEClass, 10);
		createEAttribute(jmsRequestReplyActivityEClass, 11);
		createEAttribute(jmsRequestReplyActivityEClass, 12);
		createEAttribute(jmsRequestReplyActivityEClass, 13);
		createEAttribute(jmsRequestReplyActivityEClass, 14);

		replyToJMSMessageEClass = createEClass(5);
		// Ids 0 to 8 follow the getter positions one to one, with createEReference at 7.
		createEAttribute(replyToJMSMessageEClass, 0);
		createEAttribute(replyToJMSMessageEClass, 1);
		createEAttribute(replyToJMSMessageEClass, 2);
		createEAttribute(replyToJMSMessageEClass, 3);
		createEAttribute(replyToJMSMessageEClass, 4);
		createEAttribute(replyToJMSMessageEClass, 5);
		createEAttribute(replyToJMSMessageEClass, 6);
		createEReference(replyToJMSMessageEClass, 7);
		createEAttribute(replyToJMSMessageEClass, 8);

		jmsSignalInEClass = createEClass(6);
		// JMSSignalIn extends JMSReceiver, which carries 8 inherited plus 8 own features, so the
		// first id here is 8 + 8 = 16.
		createEAttribute(jmsSignalInEClass, 16);
		createEAttribute(jmsSignalInEClass, 17);

		// Created with no features; all sixteen reach it through the JMSReceiver supertype link
		// set in initializePackageContents.
		jmsReceiverEventSourceEClass = createEClass(7);

		// The enums follow the last class, so a class inserted before them would shift these ids
		// up by one.
		messagingStyleEEnum = createEEnum(8);
		messageTypeEEnum = createEEnum(9);
		deliveryModeEEnum = createEEnum(10);
		ackModeEEnum = createEEnum(11);
	}

	/**
	 * A separate guard from isCreated, so initialization also runs at most once per instance.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// The namespace URI set here is the same one init() uses as the registry key.
		setName("jms");
		setNsPrefix("jms");
		setNsURI("http://ns.tibco.com/bw/palette/jms");

		// Both lookups rely on init() having loaded these packages. Otherwise getEPackage can
		// return null and the first getQName or getXSDTypeDefinition call below would fail.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
		XSDPackage theXSDPackage = (XSDPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

		// Until these supertype links exist, GetJMSQueueMessage and JMSReceiver hold only their
		// own features, even though their ids already count the inherited eight.
		getJMSQueueMessageEClass.getESuperTypes().add(
				getJMSReceiverConfiguration());
		jmsReceiverEClass.getESuperTypes().add(getJMSReceiverConfiguration());
		// JMSReceiver itself extends JMSReceiverConfiguration, so JMSSignalIn and
		// JMSReceiverEventSource each inherit sixteen features.
		jmsSignalInEClass.getESuperTypes().add(getJMSReceiver());
		jmsReceiverEventSourceEClass.getESuperTypes().add(getJMSReceiver());

		// The flags make the class concrete rather than abstract and a class rather than an
		// interface.
		initEClass(
				this.jmsSenderActivityConfigurationEClass,
				JMSSenderActivityConfiguration.class,
				"JMSSenderActivityConfiguration", false, false, true);
		// Each attribute here is optional and single-valued, with bounds 0 and 1 and no default.
		// The flags make it changeable and unique and ordered, and not transient, volatile,
		// unsettable, an ID or derived.
		initEAttribute(getJMSSenderActivityConfiguration_ConnectionReference(),
				this.ecorePackage.getEString(), "connectionReference", null, 0,
				1, JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		// Enum-typed attributes take their type from the EEnum getters, which already hold objects
		// from createPackageContents.
		initEAttribute(getJMSSenderActivityConfiguration_MessagingStyle(),
				getMessagingStyle(), "messagingStyle", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_DestinationName(),
				this.ecorePackage.getEString(), "destinationName", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_MessageType(),
				getMessageType(), "messageType", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_ReplyToQueue(),
				this.ecorePackage.getEString(), "replyToQueue", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_DeliveryMode(),
				getDeliveryMode(), "deliveryMode", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		// jmsExpiration and deliveryDelay are typed as Ecore int, while priority just below is
		// typed as a string.
		initEAttribute(getJMSSenderActivityConfiguration_JmsExpiration(),
				this.ecorePackage.getEInt(), "jmsExpiration", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_DeliveryDelay(),
				this.ecorePackage.getEInt(), "deliveryDelay", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_Priority(),
				this.ecorePackage.getEString(), "priority", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		// QName-typed attributes take their type from the XMLType package fetched above.
		initEAttribute(getJMSSenderActivityConfiguration_AppPropertiesReference(),
				theXMLTypePackage.getQName(), "appPropertiesReference",
				null, 0, 1, JMSSenderActivityConfiguration.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_OverrideTx(),
				this.ecorePackage.getEBoolean(), "overrideTx", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_Type(),
				this.ecorePackage.getEString(), "type", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);
		// The reference flags read: not transient, not volatile, changeable, not containment,
		// resolving proxies, not unsettable, unique, not derived, ordered. The XSD type definition
		// is therefore pointed to, not owned by this object.
		initEReference(getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"inputEditorXMLTypedefinition", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, true, false, true, false, true);
		initEAttribute(getJMSSenderActivityConfiguration_BodyTypeQName(),
				theXMLTypePackage.getQName(), "bodyTypeQName", null, 0, 1,
				JMSSenderActivityConfiguration.class, false, false, true,
				false, false, true, false, true);

		initEClass(
				this.jmsReceiverConfigurationEClass,
				JMSReceiverConfiguration.class, "JMSReceiverConfiguration",
				false, false, true);
		initEAttribute(getJMSReceiverConfiguration_ConnectionReference(),
				this.ecorePackage.getEString(), "connectionReference", null, 0,
				1, JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_MessagingStyle(),
				getMessagingStyle(), "messagingStyle", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_DestinationName(),
				this.ecorePackage.getEString(), "destinationName", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_MessageType(),
				getMessageType(), "messageType", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		// ackMode appears only on receiver configuration, so only it and its subclasses carry an
		// acknowledgement mode.
		initEAttribute(getJMSReceiverConfiguration_AckMode(), getAckMode(),
				"ackMode", null, 0, 1, JMSReceiverConfiguration.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_MessageSelector(),
				this.ecorePackage.getEString(), "messageSelector", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_AppPropsReference(),
				theXMLTypePackage.getQName(), "appPropsReference", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSReceiverConfiguration_DefaultMapMessageElementValue(),
				this.ecorePackage.getEBoolean(), "defaultMapMessageElementValue", null, 0, 1,
				JMSReceiverConfiguration.class, false, false, true, false,
				false, true, false, true);

		// Only the two own features are set up here. The eight inherited ones were initialized
		// with JMSReceiverConfiguration above.
		initEClass(this.getJMSQueueMessageEClass, GetJMSQueueMessage.class,
				"GetJMSQueueMessage", false, false, true);
		initEReference(getGetJMSQueueMessage_OutputEditorXMLTypeDefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"outputEditorXMLTypeDefinition", null, 0, 1,
				GetJMSQueueMessage.class, false, false, true, false, true,
				false, true, false, true);
		initEAttribute(getGetJMSQueueMessage_BodyTypeQName(),
				theXMLTypePackage.getQName(), "bodyTypeQName", null, 0, 1,
				GetJMSQueueMessage.class, false, false, true, false, false,
				true, false, true);

		initEClass(this.jmsReceiverEClass, JMSReceiver.class, "JMSReceiver",
				false, false, true);
		initEAttribute(getJMSReceiver_MaxSessions(),
				this.ecorePackage.getEInt(), "maxSessions", null, 0, 1,
				JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getJMSReceiver_ReceiveTimeout(),
				this.ecorePackage.getEInt(), "receiveTimeout", null, 0, 1,
				JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEReference(getJMSReceiver_OutputEditorXMLTypeDefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"outputEditorXMLTypeDefinition", null, 0, 1,
				JMSReceiver.class, false, false, true, false, true, false,
				true, false, true);
		initEAttribute(getJMSReceiver_DurableSubscriber(),
				this.ecorePackage.getEBoolean(), "durableSubscriber", null, 0,
				1, JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getJMSReceiver_SubscriptionName(),
				this.ecorePackage.getEString(), "subscriptionName", null, 0, 1,
				JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getJMSReceiver_IsNoLocal(),
				this.ecorePackage.getEBoolean(), "isNoLocal", null, 0, 1,
				JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getJMSReceiver_BodyTypeQName(),
				theXMLTypePackage.getQName(), "bodyTypeQName", null, 0, 1,
				JMSReceiver.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getJMSReceiver_SharedSubscription(),
				this.ecorePackage.getEBoolean(), "sharedSubscription", null, 0,
				1, JMSReceiver.class, false, false, true, false, false, true,
				false, true);

		// Initialization goes through the getters, so each feature here is named and typed at the
		// position its getter reads.
		initEClass(this.jmsRequestReplyActivityEClass,
				JMSRequestReplyActivity.class, "JMSRequestReplyActivity",
				false, false, true);
		initEAttribute(getJMSRequestReplyActivity_ConnectionReference(),
				this.ecorePackage.getEString(), "connectionReference", null, 0,
				1, JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_DestinationName(),
				this.ecorePackage.getEString(), "destinationName", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_MessageType(),
				getMessageType(), "messageType", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_MessagingStyle(),
				getMessagingStyle(), "messagingStyle", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_DeliveryMode(),
				getDeliveryMode(), "deliveryMode", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_JmsExpiration(),
				this.ecorePackage.getEInt(), "jmsExpiration", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_Priority(),
				this.ecorePackage.getEString(), "priority", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_JmsType(),
				this.ecorePackage.getEString(), "jmsType", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_AppProps(),
				theXMLTypePackage.getQName(), "appProps", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEReference(getJMSRequestReplyActivity_InputEditorXMLTypeDefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"inputEditorXMLTypeDefinition", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				true, false, true, false, true);
		initEReference(getJMSRequestReplyActivity_OutputEditorXMLTypeDefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"outputEditorXMLTypeDefinition", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				true, false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_ReplyToDestination(),
				this.ecorePackage.getEString(), "replyToDestination", null, 0,
				1, JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_InputBodyTypeQName(),
				theXMLTypePackage.getQName(), "inputBodyTypeQName", null, 0, 1,
				JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_OutputBodyTypeQName(),
				theXMLTypePackage.getQName(), "outputBodyTypeQName", null, 0,
				1, JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getJMSRequestReplyActivity_DefaultMapMessageElementValue(),
				this.ecorePackage.getEBoolean(), "defaultMapMessageElementValue", null, 0,
				1, JMSRequestReplyActivity.class, false, false, true, false,
				false, true, false, true);

		initEClass(this.replyToJMSMessageEClass, ReplyToJMSMessage.class,
				"ReplyToJMSMessage", false, false, true);
		initEAttribute(getReplyToJMSMessage_ReplyFor(),
				this.ecorePackage.getEString(), "replyFor", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getReplyToJMSMessage_MessageType(), getMessageType(),
				"messageType", null, 0, 1, ReplyToJMSMessage.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getReplyToJMSMessage_DeliveryMode(), getDeliveryMode(),
				"deliveryMode", null, 0, 1, ReplyToJMSMessage.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getReplyToJMSMessage_JmsExpiration(),
				this.ecorePackage.getEInt(), "jmsExpiration", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getReplyToJMSMessage_Priority(),
				this.ecorePackage.getEString(), "priority", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getReplyToJMSMessage_Type(),
				this.ecorePackage.getEString(), "type", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getReplyToJMSMessage_AppProps(),
				theXMLTypePackage.getQName(), "appProps", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);
		initEReference(getReplyToJMSMessage_InputEditorXMLTypedefinition(),
				theXSDPackage.getXSDTypeDefinition(), null,
				"inputEditorXMLTypedefinition", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, true,
				false, true, false, true);
		initEAttribute(getReplyToJMSMessage_BodyTypeQName(),
				theXMLTypePackage.getQName(), "bodyTypeQName", null, 0, 1,
				ReplyToJMSMessage.class, false, false, true, false, false,
				true, false, true);

		initEClass(this.jmsSignalInEClass, JMSSignalIn.class, "JMSSignalIn",
				false, false, true);
		// Unlike the other attributes in this package, these two pass false for the unique flag.
		// Both are single-valued strings, so eventTimeout is held as text.
		initEAttribute(getJMSSignalIn_CandidateEventKey(),
				this.ecorePackage.getEString(), "candidateEventKey", null, 0,
				1, JMSSignalIn.class, false, false, true, false, false, false,
				false, true);
		initEAttribute(getJMSSignalIn_EventTimeout(),
				this.ecorePackage.getEString(), "eventTimeout", null, 0, 1,
				JMSSignalIn.class, false, false, true, false, false, false,
				false, true);

		// Only the class itself is initialized, since it declares no features.
		initEClass(this.jmsReceiverEventSourceEClass,
				JMSReceiverEventSource.class, "JMSReceiverEventSource", false,
				false, true);

		// The order of these calls sets each literal's position in the enum's literal list. The
		// literal values come from the enum constants themselves.
		initEEnum(this.messagingStyleEEnum, MessagingStyle.class,
				"MessagingStyle");
		addEEnumLiteral(this.messagingStyleEEnum, MessagingStyle.UNIFIED);
		addEEnumLiteral(this.messagingStyleEEnum, MessagingStyle.QUEUE);
		addEEnumLiteral(this.messagingStyleEEnum, MessagingStyle.TOPIC);

		// These eight literals serve the messageType attribute of the sender, receiver
		// configuration, request-reply and reply classes.
		initEEnum(this.messageTypeEEnum, MessageType.class, "MessageType");
		addEEnumLiteral(this.messageTypeEEnum, MessageType.TEXT);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.BYTES);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.MAP);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.OBJECT);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.OBJECT_REF);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.SIMPLE);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.STREAM);
		addEEnumLiteral(this.messageTypeEEnum, MessageType.XML_TEXT);

		// Used by the sender, request-reply and reply classes; no receiver class has a delivery
		// mode attribute.
		initEEnum(this.deliveryModeEEnum, DeliveryMode.class, "DeliveryMode");
		addEEnumLiteral(this.deliveryModeEEnum, DeliveryMode.PERSISTENT);
		addEEnumLiteral(this.deliveryModeEEnum, DeliveryMode.NON_PERSISTENT);
		addEEnumLiteral(this.deliveryModeEEnum,
				DeliveryMode.TIBCO_EMS_RELIABLE_DELIVERY);

		// Used only by JMSReceiverConfiguration's ackMode.
		initEEnum(this.ackModeEEnum, AckMode.class, "AckMode");
		addEEnumLiteral(this.ackModeEEnum, AckMode.AUTO);
		addEEnumLiteral(this.ackModeEEnum, AckMode.CLIENT);
		addEEnumLiteral(this.ackModeEEnum, AckMode.DUPS_OK);
		addEEnumLiteral(this.ackModeEEnum, AckMode.TIBCOEMSEXPLICIT);
		addEEnumLiteral(this.ackModeEEnum, AckMode.TIBCOEMSEXPLICITDUPSOK);
		addEEnumLiteral(this.ackModeEEnum, AckMode.TIBCOEMSNOACK);

		// Creates the package's resource under its namespace URI as the last step, once every
		// classifier is complete.
		createResource("http://ns.tibco.com/bw/palette/jms");
	}
}
