package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Search</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType <em>Object Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getSearch()
 * @model
 * @generated
 */
public interface Search extends EObject {
    /**
     * Returns the value of the '<em><b>Object Type</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Object Type</em>' attribute.
     * @see #setObjectType(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getSearch_ObjectType()
     * @model
     * @generated
     */
    String getObjectType();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType <em>Object Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Object Type</em>' attribute.
     * @see #getObjectType()
     * @generated
     */
    void setObjectType(String value);

} // Search
