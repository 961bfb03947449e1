package com.tibco.bw.palette.sap.model.sap.internalization;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage
 * @generated
 */
public interface InternalizationFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	InternalizationFactory eINSTANCE = com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Internal Configuration</em>'.
	 * @generated
	 */
	InternalConfiguration createInternalConfiguration();

	/**
	 * Returns a new object of class '<em>Invoke RFC</em>'.
	 * @generated
	 */
	InvokeRFC createInvokeRFC();

	/**
	 * Returns a new object of class '<em>RFC Listener</em>'.
	 * @generated
	 */
	RFCListener createRFCListener();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	InternalizationPackage getInternalizationPackage();

} //InternalizationFactory
