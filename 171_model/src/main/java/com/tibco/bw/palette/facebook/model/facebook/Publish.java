package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Publish</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection <em>Connection</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getPublish()
 * @model
 * @generated
 */
public interface Publish extends EObject {
    /**
     * Returns the value of the '<em><b>Connection</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Connection</em>' attribute.
     * @see #setConnection(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getPublish_Connection()
     * @model
     * @generated
     */
    String getConnection();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection <em>Connection</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Connection</em>' attribute.
     * @see #getConnection()
     * @generated
     */
    void setConnection(String value);

} // Publish
