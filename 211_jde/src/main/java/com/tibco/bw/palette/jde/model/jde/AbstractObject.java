package com.tibco.bw.palette.jde.model.jde;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#getConnection <em>Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#isRefresh <em>Refresh</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#getSchemaList <em>Schema List</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getAbstractObject()
 */
public interface AbstractObject extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection</em>' attribute.
	 * @see #setConnection(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getAbstractObject_Connection()
	 * @model
	 * @generated
	 */
	String getConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#getConnection <em>Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connection</em>' attribute.
	 * @see #getConnection()
	 * @generated
	 */
	void setConnection(String value);

	/**
	 * Returns the value of the '<em><b>Refresh</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Refresh</em>' attribute.
	 * @see #setRefresh(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getAbstractObject_Refresh()
	 * @model
	 * @generated
	 */
	boolean isRefresh();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#isRefresh <em>Refresh</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Refresh</em>' attribute.
	 * @see #isRefresh()
	 * @generated
	 */
	void setRefresh(boolean value);

	/**
	 * Returns the value of the '<em><b>Schema List</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Schema List</em>' reference list.
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getAbstractObject_SchemaList()
	 * @model
	 * @generated
	 */
	EList<SchemaObjectMetadata> getSchemaList();

} // AbstractObject
