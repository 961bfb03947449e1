package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Prepared Parameter Type</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getPreparedParameterType()
 * @model
 * @generated
 */
public interface PreparedParameterType extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 * @see #setParameterName(String)
	 * @model
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType#getParameterName <em>Parameter Name</em>}' attribute.
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 * @see #setDataType(int)
	 * @model
	 * @generated
	 */
	int getDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType#getDataType <em>Data Type</em>}' attribute.
	 * @generated
	 */
	void setDataType(int value);

	/**
	 * Returns the value of the '<em><b>Data Type Display Value</b></em>' attribute.
	 * @see #setDataTypeDisplayValue(String)
	 * @model
	 * @generated
	 */
	String getDataTypeDisplayValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType#getDataTypeDisplayValue <em>Data Type Display Value</em>}' attribute.
	 * @generated
	 */
	void setDataTypeDisplayValue(String value);
} // PreparedParameterType
