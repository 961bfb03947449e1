package com.tibco.bw.model.activityconfig;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A representation of the model object '<em><b>XSD Element Property</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getXSDElementProperty()
 * @model
 */
public interface XSDElementProperty extends ComplexProperty {
    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * @return the value of the '<em>Type</em>' attribute.
     * @see #setType(QName)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getXSDElementProperty_Type()
     * @model dataType="org.eclipse.emf.ecore.xml.type.QName"
     */
    QName getType();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getType <em>Type</em>}' attribute.
     * @param value the new value of the '<em>Type</em>' attribute.
     * @see #getType()
     */
    void setType(QName value);

    /**
     * Returns the value of the '<em><b>Value</b></em>' containment reference.
     * @return the value of the '<em>Value</em>' containment reference.
     * @see #setValue(XSDElementDeclaration)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getXSDElementProperty_Value()
     * @model containment="true"
     */
    XSDElementDeclaration getValue();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.XSDElementProperty#getValue <em>Value</em>}' containment reference.
     * @param value the new value of the '<em>Value</em>' containment reference.
     * @see #getValue()
     */
    void setValue(XSDElementDeclaration value);

} // XSDElementProperty
