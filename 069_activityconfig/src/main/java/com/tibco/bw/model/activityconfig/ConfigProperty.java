package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Config Property</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.ConfigProperty#getName <em>Name</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getConfigProperty()
 * @model abstract="true"
 */
public interface ConfigProperty extends EObject {
    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getConfigProperty_Name()
     * @model dataType="org.eclipse.emf.ecore.xml.type.NCName" required="true"
     */
    String getName();

    /**
     * Sets the value of the '{@link com.tibco.bw.model.activityconfig.ConfigProperty#getName <em>Name</em>}' attribute.
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     */
    void setName(String value);

    /**
     * The property's value: a text, a model object or an element, as the kind of property holds it.
     */
    Object getValue();

} // ConfigProperty
