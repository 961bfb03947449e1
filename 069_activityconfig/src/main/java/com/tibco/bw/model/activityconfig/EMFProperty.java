package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>EMF Property</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.EMFProperty#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.EMFProperty#getValue <em>Value</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.EMFProperty#getValueRef <em>Value Ref</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getEMFProperty()
 * @model
 */
public interface EMFProperty extends ComplexProperty {
    /**
     * Returns the value of the '<em><b>Type</b></em>' reference.
     * @return the value of the '<em>Type</em>' reference.
     * @see #setType(EClass)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getEMFProperty_Type()
     * @model
     */
    EClass getType();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.EMFProperty#getType <em>Type</em>}' reference.
     * @param value the new value of the '<em>Type</em>' reference.
     * @see #getType()
     */
    void setType(EClass value);

    /**
     * Returns the value of the '<em><b>Value</b></em>' containment reference.
     * @return the value of the '<em>Value</em>' containment reference.
     * @see #setValue(EObject)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getEMFProperty_Value()
     * @model containment="true"
     */
    EObject getValue();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.EMFProperty#getValue <em>Value</em>}' containment reference.
     * @param value the new value of the '<em>Value</em>' containment reference.
     * @see #getValue()
     */
    void setValue(EObject value);

    /**
     * Returns the value of the '<em><b>Value Ref</b></em>' reference.
     * @return the value of the '<em>Value Ref</em>' reference.
     * @see #setValueRef(EObject)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getEMFProperty_ValueRef()
     * @model
     */
    EObject getValueRef();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.EMFProperty#getValueRef <em>Value Ref</em>}' reference.
     * @param value the new value of the '<em>Value Ref</em>' reference.
     * @see #getValueRef()
     */
    void setValueRef(EObject value);

} // EMFProperty
