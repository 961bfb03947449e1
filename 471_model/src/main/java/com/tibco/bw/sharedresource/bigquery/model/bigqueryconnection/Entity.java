package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 *
 * @generated
 */
public interface Entity extends SubstitutableObject {

	/**
	 * @generated
	 */
	String getEntityName();

	/**
	 * @generated
	 */
	void setEntityName(String value);

	/**
	 * Returns the value of the '<em><b>Entity Configuration</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Entity Configuration</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Entity Configuration</em>' reference.
	 * @see #setEntityConfiguration(EntityConfiguration)
	 * @generated
	 */
	EntityConfiguration getEntityConfiguration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity#getEntityConfiguration <em>Entity Configuration</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Entity Configuration</em>' reference.
	 * @see #getEntityConfiguration()
	 * @generated
	 */
	void setEntityConfiguration(EntityConfiguration value);

} // Entity
