package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Graph Query</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject <em>Object</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection <em>Query Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName <em>Collection Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getGraphQuery()
 * @model
 * @generated
 */
public interface GraphQuery extends EObject {
    /**
     * Returns the value of the '<em><b>Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Object</em>' attribute.
     * @see #setObject(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getGraphQuery_Object()
     * @model
     * @generated
     */
    String getObject();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject <em>Object</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Object</em>' attribute.
     * @see #getObject()
     * @generated
     */
    void setObject(String value);

    /**
     * Returns the value of the '<em><b>Query Connection</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Query Connection</em>' attribute.
     * @see #setQueryConnection(boolean)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getGraphQuery_QueryConnection()
     * @model
     * @generated
     */
    boolean isQueryConnection();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection <em>Query
     * Connection</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Query Connection</em>' attribute.
     * @see #isQueryConnection()
     * @generated
     */
    void setQueryConnection(boolean value);

    /**
     * Returns the value of the '<em><b>Collection Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Collection Name</em>' attribute.
     * @see #setCollectionName(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getGraphQuery_CollectionName()
     * @model
     * @generated
     */
    String getCollectionName();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName <em>Collection
     * Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Collection Name</em>' attribute.
     * @see #getCollectionName()
     * @generated
     */
    void setCollectionName(String value);

} // GraphQuery
