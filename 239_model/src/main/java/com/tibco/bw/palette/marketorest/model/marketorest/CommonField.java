package com.tibco.bw.palette.marketorest.model.marketorest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Common Field</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getObjects <em>Objects</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOperations <em>Operations</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getTableField <em>Table Field</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOldPropertyField <em>Old Property Field</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getCommonField()
 * @model
 * @generated
 */
public interface CommonField extends EObject {
	/**
     * Returns the value of the '<em><b>Objects</b></em>' attribute.
     * The default value is <code>""</code>.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Objects</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Objects</em>' attribute.
     * @see #setObjects(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getCommonField_Objects()
     * @model default=""
     * @generated
     */
	String getObjects();
	
    /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getObjects <em>Objects</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Objects</em>' attribute.
     * @see #getObjects()
     * @generated
     */
	void setObjects(String value);

	/**
     * Returns the value of the '<em><b>Operations</b></em>' attribute.
     * The default value is <code>""</code>.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Operations</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Operations</em>' attribute.
     * @see #setOperations(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getCommonField_Operations()
     * @model default=""
     * @generated
     */
	String getOperations();

	/**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOperations <em>Operations</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Operations</em>' attribute.
     * @see #getOperations()
     * @generated
     */
	void setOperations(String value);

	/**
     * Returns the value of the '<em><b>Table Field</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Table Field</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Table Field</em>' containment reference list.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getCommonField_TableField()
     * @model containment="true"
     * @generated
     */
	EList<TableRecord> getTableField();

	/**
     * Returns the value of the '<em><b>Old Property Field</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Old Property Field</em>' containment reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Old Property Field</em>' containment reference.
     * @see #setOldPropertyField(PropertyField)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getCommonField_OldPropertyField()
     * @model containment="true"
     * @generated
     */
	PropertyField getOldPropertyField();

	/**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOldPropertyField <em>Old Property Field</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Old Property Field</em>' containment reference.
     * @see #getOldPropertyField()
     * @generated
     */
	void setOldPropertyField(PropertyField value);

}
