package com.tibco.bw.model.activityconfig;

import javax.xml.namespace.QName;

/**
 * A representation of the model object '<em><b>Simple Property</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.SimpleProperty#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.SimpleProperty#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getSimpleProperty()
 * @model
 */
public interface SimpleProperty extends ConfigProperty {
    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * @return the value of the '<em>Type</em>' attribute.
     * @see #setType(QName)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getSimpleProperty_Type()
     * @model dataType="org.eclipse.emf.ecore.xml.type.QName" required="true"
     */
    QName getType();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.SimpleProperty#getType <em>Type</em>}' attribute.
     * @param value the new value of the '<em>Type</em>' attribute.
     * @see #getType()
     */
    void setType(QName value);

    /**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getSimpleProperty_Value()
     * @model
     */
    String getValue();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.SimpleProperty#getValue <em>Value</em>}' attribute.
     * @param value the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     */
    void setValue(String value);

} // SimpleProperty
