/*
 * Factory for the JMS extension model. It builds each of the five model classes and converts the
 * two enum data types to and from strings. Both create and the string methods choose a branch by
 * the classifier id that JmsPackage assigns: 0 to 4 for classes, 5 and 6 for enums. init returns a
 * factory already registered for the package URI, or else a new one.
 */
package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.jms.ConnectionFactory;
import com.tibco.bw.wsdl.extensions.jms.Context;
import com.tibco.bw.wsdl.extensions.jms.ContextProperty;
import com.tibco.bw.wsdl.extensions.jms.DestinationType;
import com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension;
import com.tibco.bw.wsdl.extensions.jms.JmsFactory;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;
import com.tibco.bw.wsdl.extensions.jms.MessageType;
import com.tibco.bw.wsdl.extensions.jms.TargetAddress;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class JmsFactoryImpl extends EFactoryImpl implements JmsFactory {
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * Creates the default factory implementation.
	 */
	public static JmsFactory init() {
		try {
			// The URI is the same string as JmsPackage.eNS_URI. A registered object of another
			// type fails the cast, is caught, is logged, and leads to the fallback.
			JmsFactory theJmsFactory = (JmsFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms"); 
			if (theJmsFactory != null) {
				return theJmsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered for the URI or the lookup threw.
		return new JmsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public JmsFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// For example, an EClass whose id is 1 (TARGET_ADDRESS) yields a new TargetAddressImpl;
		// any id outside 0 to 4 throws.
		switch (eClass.getClassifierID()) {
			case JmsPackage.JMS_BINDING_EXTENSION: return createJMSBindingExtension();
			case JmsPackage.TARGET_ADDRESS: return createTargetAddress();
			case JmsPackage.CONNECTION_FACTORY: return createConnectionFactory();
			case JmsPackage.CONTEXT: return createContext();
			case JmsPackage.CONTEXT_PROPERTY: return createContextProperty();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Id 5 parses a MessageType and id 6 a DestinationType; an id from a class or another
		// package throws.
		switch (eDataType.getClassifierID()) {
			case JmsPackage.MESSAGE_TYPE:
				return createMessageTypeFromString(eDataType, initialValue);
			case JmsPackage.DESTINATION_TYPE:
				return createDestinationTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case JmsPackage.MESSAGE_TYPE:
				return convertMessageTypeToString(eDataType, instanceValue);
			case JmsPackage.DESTINATION_TYPE:
				return convertDestinationTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public JMSBindingExtension createJMSBindingExtension() {
		// The implementation constructors are protected, so code outside this package must create
		// instances through the factory.
		JMSBindingExtensionImpl jmsBindingExtension = new JMSBindingExtensionImpl();
		return jmsBindingExtension;
	}

	public TargetAddress createTargetAddress() {
		TargetAddressImpl targetAddress = new TargetAddressImpl();
		return targetAddress;
	}

	public ConnectionFactory createConnectionFactory() {
		ConnectionFactoryImpl connectionFactory = new ConnectionFactoryImpl();
		return connectionFactory;
	}

	public Context createContext() {
		ContextImpl context = new ContextImpl();
		return context;
	}

	public ContextProperty createContextProperty() {
		ContextPropertyImpl contextProperty = new ContextPropertyImpl();
		return contextProperty;
	}

	public MessageType createMessageTypeFromString(EDataType eDataType, String initialValue) {
		// A value the enum lookup does not match comes back as null and is rejected with the
		// offending text and the data type's name.
		MessageType result = MessageType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMessageTypeToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null; any other value is rendered by its own toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DestinationType createDestinationTypeFromString(EDataType eDataType, String initialValue) {
		DestinationType result = DestinationType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDestinationTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JmsPackage getJmsPackage() {
		// Returns the package held by the base factory, cast to the JMS package interface.
		return (JmsPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static JmsPackage getPackage() {
		// Reading JmsPackage.eINSTANCE runs JmsPackageImpl.init when the interface is first used.
		return JmsPackage.eINSTANCE;
	}

} //JmsFactoryImpl
