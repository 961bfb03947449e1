package com.tibco.bw.palette.sap.model.sap.internalization;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Internal Configuration</b></em>'.
 *
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage#getInternalConfiguration()
 * @model
 * @generated
 */
public interface InternalConfiguration extends EObject {
	/**
	 * Returns the value of the '<em><b>Input Xsd Element</b></em>' attribute.
	 * @see #setInputXsdElement(String)
	 * @model
	 * @generated
	 */
	String getInputXsdElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration#getInputXsdElement <em>Input Xsd Element</em>}' attribute.
	 * @generated
	 */
	void setInputXsdElement(String value);

	/**
	 * Returns the value of the '<em><b>Output Xsd Element</b></em>' attribute.
	 * @see #setOutputXsdElement(String)
	 * @model
	 * @generated
	 */
	String getOutputXsdElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration#getOutputXsdElement <em>Output Xsd Element</em>}' attribute.
	 * @generated
	 */
	void setOutputXsdElement(String value);

	/**
	 * Returns the value of the '<em><b>Error Xsd Element</b></em>' attribute.
	 * @see #setErrorXsdElement(String)
	 * @model
	 * @generated
	 */
	String getErrorXsdElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration#getErrorXsdElement <em>Error Xsd Element</em>}' attribute.
	 * @generated
	 */
	void setErrorXsdElement(String value);

	/**
	 * Returns the value of the '<em><b>Exception List</b></em>' attribute.
	 * @see #setExceptionList(String)
	 * @model
	 * @generated
	 */
	String getExceptionList();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration#getExceptionList <em>Exception List</em>}' attribute.
	 * @generated
	 */
	void setExceptionList(String value);

	/**
	 * Returns the value of the '<em><b>Min Occurs</b></em>' attribute.
	 * @see #setMinOccurs(boolean)
	 * @model
	 * @generated
	 */
	boolean isMinOccurs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration#isMinOccurs <em>Min Occurs</em>}' attribute.
	 * @generated
	 */
	void setMinOccurs(boolean value);
} // InternalConfiguration
