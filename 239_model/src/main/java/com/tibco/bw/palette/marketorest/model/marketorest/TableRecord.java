package com.tibco.bw.palette.marketorest.model.marketorest;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Table Record</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getIsChecked <em>Is Checked</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getObjectName <em>Object Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataLength <em>Data Length</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getTableRecord()
 * @model
 * @generated
 */
public interface TableRecord extends EObject {
	/**
     * Returns the value of the '<em><b>Is Checked</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Is Checked</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Is Checked</em>' attribute.
     * @see #setIsChecked(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getTableRecord_IsChecked()
     * @model
     * @generated
     */
       String getIsChecked();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getIsChecked <em>Is Checked</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Is Checked</em>' attribute.
     * @see #getIsChecked()
     * @generated
     */
          void setIsChecked(String value);

       /**
     * Returns the value of the '<em><b>Object Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Object Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Object Name</em>' attribute.
     * @see #setObjectName(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getTableRecord_ObjectName()
     * @model
     * @generated
     */
       String getObjectName();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getObjectName <em>Object Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Object Name</em>' attribute.
     * @see #getObjectName()
     * @generated
     */
          void setObjectName(String value);

       /**
     * Returns the value of the '<em><b>Data Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Data Type</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Data Type</em>' attribute.
     * @see #setDataType(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getTableRecord_DataType()
     * @model
     * @generated
     */
       String getDataType();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataType <em>Data Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Data Type</em>' attribute.
     * @see #getDataType()
     * @generated
     */
          void setDataType(String value);

       /**
     * Returns the value of the '<em><b>Data Length</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Data Length</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Data Length</em>' attribute.
     * @see #setDataLength(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getTableRecord_DataLength()
     * @model
     * @generated
     */
       String getDataLength();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataLength <em>Data Length</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Data Length</em>' attribute.
     * @see #getDataLength()
     * @generated
     */
          void setDataLength(String value);

} // TableRecord
