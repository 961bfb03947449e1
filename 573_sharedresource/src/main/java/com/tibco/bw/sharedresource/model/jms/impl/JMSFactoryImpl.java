package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.bw.sharedresource.model.jms.ConcurrencyMode;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactoryConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIDestination;
import com.tibco.bw.sharedresource.model.jms.JNDIDestinationConfiguration;
import com.tibco.bw.sharedresource.model.jms.Property;
import com.tibco.bw.sharedresource.model.jms.PropertyConfiguration;
import com.tibco.bw.sharedresource.model.jms.PropertyType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class JMSFactoryImpl extends EFactoryImpl implements JMSFactory {
	public static JMSFactory init() {
		try {
			JMSFactory theJMSFactory = (JMSFactory)EPackage.Registry.INSTANCE.getEFactory(JMSPackage.eNS_URI);
			if (theJMSFactory != null) {
				return theJMSFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JMSFactoryImpl();
	}

	public JMSFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JMSPackage.JNDI_CONNECTION_CONFIGURATION: return createJNDIConnectionConfiguration();
			case JMSPackage.DIRECT_CONNECTION_FACTORY: return createDirectConnectionFactory();
			case JMSPackage.JNDI_CONNECTION_FACTORY: return createJNDIConnectionFactory();
			case JMSPackage.JNDI_CONNECTION_FACTORY_CONFIGURATION: return createJNDIConnectionFactoryConfiguration();
			case JMSPackage.JNDI_DESTINATION_CONFIGURATION: return createJNDIDestinationConfiguration();
			case JMSPackage.JNDI_DESTINATION: return createJNDIDestination();
			case JMSPackage.PROPERTY: return createProperty();
			case JMSPackage.PROPERTY_CONFIGURATION: return createPropertyConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case JMSPackage.CONCURRENCY_MODE:
				return createConcurrencyModeFromString(eDataType, initialValue);
			case JMSPackage.CONNECTION_DOMAIN:
				return createConnectionDomainFromString(eDataType, initialValue);
			case JMSPackage.PROPERTY_TYPE:
				return createPropertyTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case JMSPackage.CONCURRENCY_MODE:
				return convertConcurrencyModeToString(eDataType, instanceValue);
			case JMSPackage.CONNECTION_DOMAIN:
				return convertConnectionDomainToString(eDataType, instanceValue);
			case JMSPackage.PROPERTY_TYPE:
				return convertPropertyTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public JNDIConnectionConfiguration createJNDIConnectionConfiguration() {
		JNDIConnectionConfigurationImpl jNDIConnectionConfiguration = new JNDIConnectionConfigurationImpl();
		return jNDIConnectionConfiguration;
	}

	public DirectConnectionFactory createDirectConnectionFactory() {
		DirectConnectionFactoryImpl directConnectionFactory = new DirectConnectionFactoryImpl();
		return directConnectionFactory;
	}

	public JNDIConnectionFactory createJNDIConnectionFactory() {
		JNDIConnectionFactoryImpl jNDIConnectionFactory = new JNDIConnectionFactoryImpl();
		return jNDIConnectionFactory;
	}

	public JNDIConnectionFactoryConfiguration createJNDIConnectionFactoryConfiguration() {
		JNDIConnectionFactoryConfigurationImpl jNDIConnectionFactoryConfiguration = new JNDIConnectionFactoryConfigurationImpl();
		return jNDIConnectionFactoryConfiguration;
	}

	public JNDIDestinationConfiguration createJNDIDestinationConfiguration() {
		JNDIDestinationConfigurationImpl jNDIDestinationConfiguration = new JNDIDestinationConfigurationImpl();
		return jNDIDestinationConfiguration;
	}

	public JNDIDestination createJNDIDestination() {
		JNDIDestinationImpl jNDIDestination = new JNDIDestinationImpl();
		return jNDIDestination;
	}

	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	public PropertyConfiguration createPropertyConfiguration() {
		PropertyConfigurationImpl propertyConfiguration = new PropertyConfigurationImpl();
		return propertyConfiguration;
	}

	public ConcurrencyMode createConcurrencyModeFromString(EDataType eDataType, String initialValue) {
		ConcurrencyMode result = ConcurrencyMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertConcurrencyModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ConnectionDomain createConnectionDomainFromString(EDataType eDataType, String initialValue) {
		ConnectionDomain result = ConnectionDomain.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertConnectionDomainToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public PropertyType createPropertyTypeFromString(EDataType eDataType, String initialValue) {
		PropertyType result = PropertyType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertPropertyTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public JMSPackage getJMSPackage() {
		return (JMSPackage)getEPackage();
	}

	@Deprecated
	public static JMSPackage getPackage() {
		return JMSPackage.eINSTANCE;
	}

} //JMSFactoryImpl
