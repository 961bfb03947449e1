package com.tibco.bw.binding.rest;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents the parameter mapping between operation parameters and properties of corresponding parts of the input or output message. It determines a set parameter objects as defined in a separate element.
 * 
 */
public interface Parameters extends EObject
{
	/**
	 * Returns the value of the '<em><b>Parameters Element</b></em>' attribute.
	 *
	 * @return the value of the '<em>Parameters Element</em>' attribute.
	 * @see #setParametersElement(QName)
	 * @generated
	 */
	QName getParametersElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.Parameters#getParametersElement <em>Parameters Element</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Parameters Element</em>' attribute.
	 * @see #getParametersElement()
	 * @generated
	 */
	void setParametersElement(QName value);

	/**
	 * Returns the value of the '<em><b>Form Element</b></em>' attribute.
	 *
	 * @return the value of the '<em>Form Element</em>' attribute.
	 * @see #setFormElement(QName)
	 * @generated
	 */
	QName getFormElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.Parameters#getFormElement <em>Form Element</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Form Element</em>' attribute.
	 * @see #getFormElement()
	 * @generated
	 */
	void setFormElement(QName value);

	/**
	 * Returns the value of the '<em><b>Parameter Mapping</b></em>' containment reference list.
	 *
	 * @return the value of the '<em>Parameter Mapping</em>' containment reference list.
	 * @generated
	 */
	EList<ParameterMapping> getParameterMapping();

}
