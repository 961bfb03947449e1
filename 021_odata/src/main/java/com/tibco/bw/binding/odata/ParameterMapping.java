package com.tibco.bw.binding.odata;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Parameter Mapping</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getParameterType <em>Parameter Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getContentType <em>Content Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getContentElement <em>Content Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#isRequired <em>Required</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#isArray <em>Array</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.ParameterMapping#isRedirect <em>Redirect</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface ParameterMapping extends EObject {

	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getParameterName <em>Parameter Name</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Type</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getParameterType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getParameterType <em>Parameter Type</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setParameterType(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getDataType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getDataType <em>Data Type</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setDataType(String value);

	/**
	 * Returns the value of the '<em><b>Content Type</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getContentType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getContentType <em>Content Type</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setContentType(String value);

	/**
	 * Returns the value of the '<em><b>Content Element</b></em>' attribute.
	 *  
	 * @generated
	 */
	QName getContentElement();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getContentElement <em>Content Element</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setContentElement(QName value);

	/**
	 * Returns the value of the '<em><b>Required</b></em>' attribute.
	 *  
	 * @generated
	 */
	boolean isRequired();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#isRequired <em>Required</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setRequired(boolean value);

	/**
	 * Returns the value of the '<em><b>Array</b></em>' attribute.
	 *  
	 * @generated
	 */
	boolean isArray();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#isArray <em>Array</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setArray(boolean value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#getDescription <em>Description</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Redirect</b></em>' attribute.
	 *  
	 * @generated
	 */
	boolean isRedirect();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.ParameterMapping#isRedirect <em>Redirect</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setRedirect(boolean value);

} // ParameterMapping
