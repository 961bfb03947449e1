package com.tibco.bw.palette.facebook.model.facebook;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>FQL Query</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables <em>Tables</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns <em>Columns</em>}</li>
 * <li>{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere <em>Where</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getFQLQuery()
 * @model
 * @generated
 */
public interface FQLQuery extends EObject {
    /**
     * Returns the value of the '<em><b>Tables</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Tables</em>' attribute.
     * @see #setTables(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getFQLQuery_Tables()
     * @model
     * @generated
     */
    String getTables();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables <em>Tables</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Tables</em>' attribute.
     * @see #getTables()
     * @generated
     */
    void setTables(String value);

    /**
     * Returns the value of the '<em><b>Columns</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Columns</em>' attribute.
     * @see #setColumns(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getFQLQuery_Columns()
     * @model
     * @generated
     */
    String getColumns();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns <em>Columns</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Columns</em>' attribute.
     * @see #getColumns()
     * @generated
     */
    void setColumns(String value);

    /**
     * Returns the value of the '<em><b>Where</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Where</em>' attribute.
     * @see #setWhere(String)
     * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage#getFQLQuery_Where()
     * @model
     * @generated
     */
    String getWhere();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere <em>Where</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Where</em>' attribute.
     * @see #getWhere()
     * @generated
     */
    void setWhere(String value);

} // FQLQuery
