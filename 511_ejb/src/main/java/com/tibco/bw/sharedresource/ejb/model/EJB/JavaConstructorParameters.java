package com.tibco.bw.sharedresource.ejb.model.EJB;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Java Constructor Parameters</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamName <em>Param Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamType <em>Param Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamValue <em>Param Value</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface JavaConstructorParameters extends EObject {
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
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamName <em>Param Name</em>}' attribute. <!--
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
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamType <em>Param Type</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Param Type</em>' attribute.
     * @see #getParamType()
     * @generated
     */
    void setParamType(String value);

    /**
     * Returns the value of the '<em><b>Param Value</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Param Value</em>' attribute.
     * @see #setParamValue(String)
     * @generated
     */
    String getParamValue();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters#getParamValue <em>Param Value</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Param Value</em>' attribute.
     * @see #getParamValue()
     * @generated
     */
    void setParamValue(String value);

} // JavaConstructorParameters
