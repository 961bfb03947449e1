package com.tibco.bw.wsdl.extensions.jms;

import com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.wsdl.extensions.jms.JmsFactory
 */
public interface JmsPackage extends EPackage {
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * The package name.
	 */
	String eNAME = "jms"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/wsdl/models/extensions/soap/tibcojms"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "jms"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	JmsPackage eINSTANCE = JmsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.JMSBindingExtensionImpl <em>JMS Binding Extension</em>}' class.
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JMSBindingExtensionImpl
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getJMSBindingExtension()
	 */
	int JMS_BINDING_EXTENSION = 0;

	/**
	 * The feature id for the '<em><b>Documentation Element</b></em>' containment reference.
	 */
	int JMS_BINDING_EXTENSION__DOCUMENTATION_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' attribute.
	 */
	int JMS_BINDING_EXTENSION__ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 */
	int JMS_BINDING_EXTENSION__REQUIRED = 2;

	/**
	 * The feature id for the '<em><b>Element Type</b></em>' attribute.
	 */
	int JMS_BINDING_EXTENSION__ELEMENT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Message Format</b></em>' attribute.
	 */
	int JMS_BINDING_EXTENSION__MESSAGE_FORMAT = 4;

	/**
	 * The number of structural features of the '<em>JMS Binding Extension</em>' class.
	 */
	int JMS_BINDING_EXTENSION_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl <em>Target Address</em>}' class.
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getTargetAddress()
	 */
	int TARGET_ADDRESS = 1;

	/**
	 * The feature id for the '<em><b>Documentation Element</b></em>' containment reference.
	 */
	int TARGET_ADDRESS__DOCUMENTATION_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' attribute.
	 */
	int TARGET_ADDRESS__ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 */
	int TARGET_ADDRESS__REQUIRED = 2;

	/**
	 * The feature id for the '<em><b>Element Type</b></em>' attribute.
	 */
	int TARGET_ADDRESS__ELEMENT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 */
	int TARGET_ADDRESS__VALUE = 4;

	/**
	 * The feature id for the '<em><b>Destination</b></em>' attribute.
	 */
	int TARGET_ADDRESS__DESTINATION = 5;

	/**
	 * The feature id for the '<em><b>Selector</b></em>' attribute.
	 */
	int TARGET_ADDRESS__SELECTOR = 6;

	/**
	 * The number of structural features of the '<em>Target Address</em>' class.
	 */
	int TARGET_ADDRESS_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ConnectionFactoryImpl <em>Connection Factory</em>}' class.
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.ConnectionFactoryImpl
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getConnectionFactory()
	 */
	int CONNECTION_FACTORY = 2;

	/**
	 * The feature id for the '<em><b>Documentation Element</b></em>' containment reference.
	 */
	int CONNECTION_FACTORY__DOCUMENTATION_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' attribute.
	 */
	int CONNECTION_FACTORY__ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 */
	int CONNECTION_FACTORY__REQUIRED = 2;

	/**
	 * The feature id for the '<em><b>Element Type</b></em>' attribute.
	 */
	int CONNECTION_FACTORY__ELEMENT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 */
	int CONNECTION_FACTORY__VALUE = 4;

	/**
	 * The number of structural features of the '<em>Connection Factory</em>' class.
	 */
	int CONNECTION_FACTORY_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ContextImpl <em>Context</em>}' class.
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.ContextImpl
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getContext()
	 */
	int CONTEXT = 3;

	/**
	 * The feature id for the '<em><b>Documentation Element</b></em>' containment reference.
	 */
	int CONTEXT__DOCUMENTATION_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' attribute.
	 */
	int CONTEXT__ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 */
	int CONTEXT__REQUIRED = 2;

	/**
	 * The feature id for the '<em><b>Element Type</b></em>' attribute.
	 */
	int CONTEXT__ELEMENT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Context Properties</b></em>' containment reference list.
	 */
	int CONTEXT__CONTEXT_PROPERTIES = 4;

	/**
	 * The number of structural features of the '<em>Context</em>' class.
	 */
	int CONTEXT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ContextPropertyImpl <em>Context Property</em>}' class.
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.ContextPropertyImpl
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getContextProperty()
	 */
	int CONTEXT_PROPERTY = 4;

	/**
	 * The feature id for the '<em><b>Documentation Element</b></em>' containment reference.
	 */
	int CONTEXT_PROPERTY__DOCUMENTATION_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Element</b></em>' attribute.
	 */
	int CONTEXT_PROPERTY__ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 */
	int CONTEXT_PROPERTY__REQUIRED = 2;

	/**
	 * The feature id for the '<em><b>Element Type</b></em>' attribute.
	 */
	int CONTEXT_PROPERTY__ELEMENT_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 */
	int CONTEXT_PROPERTY__VALUE = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int CONTEXT_PROPERTY__NAME = 5;

	/**
	 * The number of structural features of the '<em>Context Property</em>' class.
	 */
	int CONTEXT_PROPERTY_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.MessageType <em>Message Type</em>}' enum.
	 * @see com.tibco.bw.wsdl.extensions.jms.MessageType
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getMessageType()
	 */
	int MESSAGE_TYPE = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.jms.DestinationType <em>Destination Type</em>}' enum.
	 * @see com.tibco.bw.wsdl.extensions.jms.DestinationType
	 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getDestinationType()
	 */
	int DESTINATION_TYPE = 6;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension <em>JMS Binding Extension</em>}'.
	 * @return the meta object for class '<em>JMS Binding Extension</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension
	 */
	EClass getJMSBindingExtension();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension#getMessageFormat <em>Message Format</em>}'.
	 * @return the meta object for the attribute '<em>Message Format</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension#getMessageFormat()
	 * @see #getJMSBindingExtension()
	 */
	EAttribute getJMSBindingExtension_MessageFormat();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.jms.TargetAddress <em>Target Address</em>}'.
	 * @return the meta object for class '<em>Target Address</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.TargetAddress
	 */
	EClass getTargetAddress();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.TargetAddress#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.TargetAddress#getValue()
	 * @see #getTargetAddress()
	 */
	EAttribute getTargetAddress_Value();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.TargetAddress#getDestination <em>Destination</em>}'.
	 * @return the meta object for the attribute '<em>Destination</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.TargetAddress#getDestination()
	 * @see #getTargetAddress()
	 */
	EAttribute getTargetAddress_Destination();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.TargetAddress#getSelector <em>Selector</em>}'.
	 * @return the meta object for the attribute '<em>Selector</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.TargetAddress#getSelector()
	 * @see #getTargetAddress()
	 */
	EAttribute getTargetAddress_Selector();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.jms.ConnectionFactory <em>Connection Factory</em>}'.
	 * @return the meta object for class '<em>Connection Factory</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.ConnectionFactory
	 */
	EClass getConnectionFactory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.ConnectionFactory#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.ConnectionFactory#getValue()
	 * @see #getConnectionFactory()
	 */
	EAttribute getConnectionFactory_Value();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.jms.Context <em>Context</em>}'.
	 * @return the meta object for class '<em>Context</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.Context
	 */
	EClass getContext();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.wsdl.extensions.jms.Context#getContextProperties <em>Context Properties</em>}'.
	 * @return the meta object for the containment reference list '<em>Context Properties</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.Context#getContextProperties()
	 * @see #getContext()
	 */
	EReference getContext_ContextProperties();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.jms.ContextProperty <em>Context Property</em>}'.
	 * @return the meta object for class '<em>Context Property</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.ContextProperty
	 */
	EClass getContextProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.ContextProperty#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.ContextProperty#getValue()
	 * @see #getContextProperty()
	 */
	EAttribute getContextProperty_Value();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.jms.ContextProperty#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.ContextProperty#getName()
	 * @see #getContextProperty()
	 */
	EAttribute getContextProperty_Name();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.wsdl.extensions.jms.MessageType <em>Message Type</em>}'.
	 * @return the meta object for enum '<em>Message Type</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.MessageType
	 */
	EEnum getMessageType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.wsdl.extensions.jms.DestinationType <em>Destination Type</em>}'.
	 * @return the meta object for enum '<em>Destination Type</em>'.
	 * @see com.tibco.bw.wsdl.extensions.jms.DestinationType
	 */
	EEnum getDestinationType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	JmsFactory getJmsFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.JMSBindingExtensionImpl <em>JMS Binding Extension</em>}' class.
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JMSBindingExtensionImpl
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getJMSBindingExtension()
		 */
		EClass JMS_BINDING_EXTENSION = eINSTANCE.getJMSBindingExtension();

		/**
		 * The meta object literal for the '<em><b>Message Format</b></em>' attribute feature.
		 */
		EAttribute JMS_BINDING_EXTENSION__MESSAGE_FORMAT = eINSTANCE.getJMSBindingExtension_MessageFormat();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl <em>Target Address</em>}' class.
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.TargetAddressImpl
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getTargetAddress()
		 */
		EClass TARGET_ADDRESS = eINSTANCE.getTargetAddress();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 */
		EAttribute TARGET_ADDRESS__VALUE = eINSTANCE.getTargetAddress_Value();

		/**
		 * The meta object literal for the '<em><b>Destination</b></em>' attribute feature.
		 */
		EAttribute TARGET_ADDRESS__DESTINATION = eINSTANCE.getTargetAddress_Destination();

		/**
		 * The meta object literal for the '<em><b>Selector</b></em>' attribute feature.
		 */
		EAttribute TARGET_ADDRESS__SELECTOR = eINSTANCE.getTargetAddress_Selector();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ConnectionFactoryImpl <em>Connection Factory</em>}' class.
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.ConnectionFactoryImpl
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getConnectionFactory()
		 */
		EClass CONNECTION_FACTORY = eINSTANCE.getConnectionFactory();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 */
		EAttribute CONNECTION_FACTORY__VALUE = eINSTANCE.getConnectionFactory_Value();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ContextImpl <em>Context</em>}' class.
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.ContextImpl
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getContext()
		 */
		EClass CONTEXT = eINSTANCE.getContext();

		/**
		 * The meta object literal for the '<em><b>Context Properties</b></em>' containment reference list feature.
		 */
		EReference CONTEXT__CONTEXT_PROPERTIES = eINSTANCE.getContext_ContextProperties();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.impl.ContextPropertyImpl <em>Context Property</em>}' class.
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.ContextPropertyImpl
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getContextProperty()
		 */
		EClass CONTEXT_PROPERTY = eINSTANCE.getContextProperty();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 */
		EAttribute CONTEXT_PROPERTY__VALUE = eINSTANCE.getContextProperty_Value();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 */
		EAttribute CONTEXT_PROPERTY__NAME = eINSTANCE.getContextProperty_Name();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.MessageType <em>Message Type</em>}' enum.
		 * @see com.tibco.bw.wsdl.extensions.jms.MessageType
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getMessageType()
		 */
		EEnum MESSAGE_TYPE = eINSTANCE.getMessageType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.jms.DestinationType <em>Destination Type</em>}' enum.
		 * @see com.tibco.bw.wsdl.extensions.jms.DestinationType
		 * @see com.tibco.bw.wsdl.extensions.jms.impl.JmsPackageImpl#getDestinationType()
		 */
		EEnum DESTINATION_TYPE = eINSTANCE.getDestinationType();

	}

} //JmsPackage
