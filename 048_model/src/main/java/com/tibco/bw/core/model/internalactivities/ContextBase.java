package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Context Base</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ContextBase#getDirection <em>Direction</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ContextBase#getPartnerName <em>Partner Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ContextBase#getOperationName <em>Operation Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ContextBase#getFaultName <em>Fault Name</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getContextBase()
 * @model 
 * @generated
 */
public interface ContextBase extends EObject {
	/**
	 * Returns the value of the '<em><b>Direction</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.core.model.internalactivities.ActivityContextDirection}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Direction</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Direction</em>' attribute.
	 * @see com.tibco.bw.core.model.internalactivities.ActivityContextDirection
	 * @see #setDirection(ActivityContextDirection)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getContextBase_Direction()
	 * @model ordered="false"
	 * @generated
	 */
	ActivityContextDirection getDirection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ContextBase#getDirection <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Direction</em>' attribute.
	 * @see com.tibco.bw.core.model.internalactivities.ActivityContextDirection
	 * @see #getDirection()
	 * @generated
	 */
	void setDirection(ActivityContextDirection value);

	/**
	 * Returns the value of the '<em><b>Partner Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Partner Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Partner Name</em>' attribute.
	 * @see #setPartnerName(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getContextBase_PartnerName()
	 * @model ordered="false"
	 * @generated
	 */
	String getPartnerName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ContextBase#getPartnerName <em>Partner Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Partner Name</em>' attribute.
	 * @see #getPartnerName()
	 * @generated
	 */
	void setPartnerName(String value);

	/**
	 * Returns the value of the '<em><b>Operation Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Operation Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Operation Name</em>' attribute.
	 * @see #setOperationName(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getContextBase_OperationName()
	 * @model ordered="false"
	 * @generated
	 */
	String getOperationName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ContextBase#getOperationName <em>Operation Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation Name</em>' attribute.
	 * @see #getOperationName()
	 * @generated
	 */
	void setOperationName(String value);

	/**
	 * Returns the value of the '<em><b>Fault Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Fault Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Fault Name</em>' attribute.
	 * @see #setFaultName(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getContextBase_FaultName()
	 * @model ordered="false"
	 * @generated
	 */
	String getFaultName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ContextBase#getFaultName <em>Fault Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Fault Name</em>' attribute.
	 * @see #getFaultName()
	 * @generated
	 */
	void setFaultName(String value);

} // ContextBase
