package com.tibco.bw.wsdl.extensions.jms;

import com.tibco.bw.wsdl.extensions.jms.impl.JmsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.wsdl.extensions.jms.JmsPackage
 */
public interface JmsFactory extends EFactory {
	/**
	 * eINSTANCE is set when this interface is first loaded. It is the factory found in the package
	 * registry under JmsPackage.eNS_URI, or a new JmsFactoryImpl if none is registered.
	 */
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * The singleton instance of the factory.
	 */
	JmsFactory eINSTANCE = JmsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>JMS Binding Extension</em>'.
	 * @return a new object of class '<em>JMS Binding Extension</em>'.
	 */
	JMSBindingExtension createJMSBindingExtension();

	/**
	 * Returns a new object of class '<em>Target Address</em>'.
	 * @return a new object of class '<em>Target Address</em>'.
	 */
	TargetAddress createTargetAddress();

	/**
	 * Returns a new object of class '<em>Connection Factory</em>'.
	 * @return a new object of class '<em>Connection Factory</em>'.
	 */
	ConnectionFactory createConnectionFactory();

	/**
	 * Returns a new object of class '<em>Context</em>'.
	 * @return a new object of class '<em>Context</em>'.
	 */
	Context createContext();

	/**
	 * Returns a new object of class '<em>Context Property</em>'.
	 * @return a new object of class '<em>Context Property</em>'.
	 */
	ContextProperty createContextProperty();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	JmsPackage getJmsPackage();

} //JmsFactory
