package com.tibco.bw.binding.soap.model.axis2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>SOAPOperationContextMappings</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getSOAPOperationContextMappings()
 * @model
 * @generated
 */
public interface SOAPOperationContextMappings extends EObject {
	/**
	 * Returns the value of the '<em><b>inputMapping</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<ContextMapping> getInputMapping();

	/**
	 * Returns the value of the '<em><b>outputMapping</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<ContextMapping> getOutputMapping();

	/**
	 * Returns the value of the '<em><b>faultMappings</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<FaultContextMapping> getFaultMappings();

} // SOAPOperationContextMappings
