package com.tibco.bw.sharedresource.ejb.model.EJB;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Method Parameter</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.MethodParameter#getParamName <em>Param Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.MethodParameter#getParamType <em>Param Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface MethodParameter extends EObject {
    /**
     * Returns the value of the '<em><b>Param Name</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Param Name</em>' attribute.
     * @see #setParamName(String)
     * @generated
     */
    String getParamName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.MethodParameter#getParamName <em>Param Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Param Name</em>' attribute.
     * @see #getParamName()
     * @generated
     */
    void setParamName(String value);

    /**
     * Returns the value of the '<em><b>Param Type</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Param Type</em>' attribute.
     * @see #setParamType(String)
     * @generated
     */
    String getParamType();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.MethodParameter#getParamType <em>Param Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Param Type</em>' attribute.
     * @see #getParamType()
     * @generated
     */
    void setParamType(String value);

} // MethodParameter
