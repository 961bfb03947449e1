package com.tibco.bw.palette.marketorest.model.marketorest;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Property Field</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getKey <em>Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getPropertyField()
 * @model
 * @generated
 */
public interface PropertyField extends EObject {
     /**
     * Returns the value of the '<em><b>Key</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Key</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Key</em>' attribute.
     * @see #setKey(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getPropertyField_Key()
     * @model
     * @generated
     */
       String getKey();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getKey <em>Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Key</em>' attribute.
     * @see #getKey()
     * @generated
     */
          void setKey(String value);

       /**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     * The default value is <code>""</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getPropertyField_Value()
     * @model default=""
     * @generated
     */
       String getValue();

       /**
     * Sets the value of the '{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getValue <em>Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
          void setValue(String value);

} // PropertyField
