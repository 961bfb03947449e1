package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Delete</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.Delete#getObject <em>Object</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject <em>Unlike This Object</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getDelete()
 * @model
 * @generated
 */
public interface Delete extends EObject {
    /**
     * Returns the value of the '<em><b>Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Object</em>' attribute.
     * @see #setObject(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getDelete_Object()
     * @model
     * @generated
     */
    String getObject();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#getObject <em>Object</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Object</em>' attribute.
     * @see #getObject()
     * @generated
     */
    void setObject(String value);

    /**
     * Returns the value of the '<em><b>Unlike This Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Unlike This Object</em>' attribute.
     * @see #setUnlikeThisObject(boolean)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getDelete_UnlikeThisObject()
     * @model
     * @generated
     */
    boolean isUnlikeThisObject();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject <em>Unlike This
     * Object</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Unlike This Object</em>' attribute.
     * @see #isUnlikeThisObject()
     * @generated
     */
    void setUnlikeThisObject(boolean value);

} // Delete
