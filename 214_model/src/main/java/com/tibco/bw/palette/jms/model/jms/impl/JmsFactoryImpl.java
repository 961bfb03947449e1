/*
 * Builds the objects of the JMS model and converts the model's enum data types to and from
 * strings, following the EMF factory pattern. init() prefers a factory already registered for the
 * package's namespace URI and otherwise constructs one directly. The reflective create() maps the
 * model's class IDs 0 to 7 to the typed create methods, each of which returns a new implementation
 * object. createFromString() and convertToString() map the enum data-type IDs 8 to 11 to per-enum
 * helpers. Parsing rejects text the enum's get(String) lookup does not know, and converting back
 * uses the value's toString, with null passed through.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class JmsFactoryImpl extends EFactoryImpl implements JmsFactory {
	/**
	 * Creates the default factory implementation.
	 * Initializing from the registry if possible, else using own implementation 
	 */
	public static JmsFactory init() {
		// Asks the global package registry for the factory registered under this package's
		// namespace URI; the cast is inside the try, so a registered factory of another type ends
		// up in the catch as well.
		try {
			JmsFactory theJmsFactory = (JmsFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/jms"); 
			// Null means nothing is registered under that URI yet, and control falls through to
			// building a local factory.
			if (theJmsFactory != null) {
				return theJmsFactory;
			}
		}
		catch (Exception exception) {
			// The failure is only logged, so init() still returns a usable factory instead of
			// propagating the exception.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry has no factory or the lookup threw; this method does not
		// register the new instance anywhere.
		return new JmsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public JmsFactoryImpl() {
		super();
	}

	/**
	 * The switch depends on classifier IDs matching the package's class numbering: for example an
	 * EClass whose getClassifierID() is 5 yields a new ReplyToJMSMessageImpl. Any other ID,
	 * including the data-type IDs 8 to 11, throws IllegalArgumentException naming the class.
	 */
	@Override
	public EObject create(EClass eClass) {
		// classifier IDs of the model classes
		switch (eClass.getClassifierID()) {
			case 0: return createJMSSenderActivityConfiguration();
			case 1: return createJMSReceiverConfiguration();
			case 2: return createGetJMSQueueMessage();
			case 3: return createJMSReceiver();
			case 4: return createJMSRequestReplyActivity();
			case 5: return createReplyToJMSMessage();
			case 6: return createJMSSignalIn();
			case 7: return createJMSReceiverEventSource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Only IDs 8 to 11 (the enum data types) are accepted; for example a data type with ID 11 is
	 * parsed by createAckModeFromString. A class ID such as 0 reaches the default branch and
	 * throws.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// classifier IDs of the enum data types
		switch (eDataType.getClassifierID()) {
			case 8:
				return createMessagingStyleFromString(eDataType, initialValue);
			case 9:
				return createMessageTypeFromString(eDataType, initialValue);
			case 10:
				return createDeliveryModeFromString(eDataType, initialValue);
			case 11:
				return createAckModeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same ID-to-type pairing as createFromString, so the two switches must be
		// changed together or a value would be written by one enum's converter and read by
		// another's.
		switch (eDataType.getClassifierID()) {
			case 8:
				return convertMessagingStyleToString(eDataType, instanceValue);
			case 9:
				return convertMessageTypeToString(eDataType, instanceValue);
			case 10:
				return convertDeliveryModeToString(eDataType, instanceValue);
			case 11:
				return convertAckModeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed create method returns a new, uncontained object with all attributes at their
	 * defaults; the caller attaches it to a resource or container.
	 */
	@Override
	public JMSSenderActivityConfiguration createJMSSenderActivityConfiguration() {
		JMSSenderActivityConfigurationImpl jmsSenderActivityConfiguration = new JMSSenderActivityConfigurationImpl();
		return jmsSenderActivityConfiguration;
	}

	@Override
	public JMSReceiverConfiguration createJMSReceiverConfiguration() {
		JMSReceiverConfigurationImpl jmsReceiverConfiguration = new JMSReceiverConfigurationImpl();
		return jmsReceiverConfiguration;
	}

	@Override
	public GetJMSQueueMessage createGetJMSQueueMessage() {
		GetJMSQueueMessageImpl getJMSQueueMessage = new GetJMSQueueMessageImpl();
		return getJMSQueueMessage;
	}

	@Override
	public JMSReceiver createJMSReceiver() {
		JMSReceiverImpl jmsReceiver = new JMSReceiverImpl();
		return jmsReceiver;
	}
	@Override
	public JMSReceiverEventSource createJMSReceiverEventSource() {
		JMSReceiverEventSourceImpl jmsReceiverEventSource = new JMSReceiverEventSourceImpl();
		return jmsReceiverEventSource;
	}

	@Override
	public JMSRequestReplyActivity createJMSRequestReplyActivity() {
		JMSRequestReplyActivityImpl jmsRequestReplyActivity = new JMSRequestReplyActivityImpl();
		return jmsRequestReplyActivity;
	}

	@Override
	public ReplyToJMSMessage createReplyToJMSMessage() {
		ReplyToJMSMessageImpl replyToJMSMessage = new ReplyToJMSMessageImpl();
		return replyToJMSMessage;
	}

	@Override
	public JMSSignalIn createJMSSignalIn() {
		JMSSignalInImpl jmsSignalIn = new JMSSignalInImpl();
		return jmsSignalIn;
	}

	/**
	 * MessagingStyle.get returns null for text that matches none of its literals, and that null is
	 * turned into an exception naming both the rejected text and the data type, so callers never
	 * receive a null enum from parsing.
	 */
	public MessagingStyle createMessagingStyleFromString(EDataType eDataType, String initialValue) {
		MessagingStyle result = MessagingStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMessagingStyleToString(EDataType eDataType, Object instanceValue) {
		// A null value stays null rather than becoming the text "null"; any other value is written
		// using its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same contract as the MessagingStyle parser, using MessageType's lookup.
	 */
	public MessageType createMessageTypeFromString(EDataType eDataType, String initialValue) {
		MessageType result = MessageType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMessageTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same contract as the MessagingStyle parser, using DeliveryMode's lookup.
	 */
	public DeliveryMode createDeliveryModeFromString(EDataType eDataType, String initialValue) {
		DeliveryMode result = DeliveryMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDeliveryModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same contract as the MessagingStyle parser, using AckMode's lookup.
	 */
	public AckMode createAckModeFromString(EDataType eDataType, String initialValue) {
		AckMode result = AckMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertAckModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public JmsPackage getJmsPackage() {
		// Casts the package this factory is bound to, so it throws ClassCastException if the
		// factory is bound to a package of another type.
		return (JmsPackage)getEPackage();
	}

	@Deprecated
	public static JmsPackage getPackage() {
		// Static route to the package singleton that needs no factory instance.
		return JmsPackage.eINSTANCE;
	}

} //JmsFactoryImpl
