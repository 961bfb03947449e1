package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Configuration</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.Configuration#getProperties <em>Properties</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getConfiguration()
 * @model
 */
public interface Configuration extends EObject {
    /**
     * Returns the value of the '<em><b>Properties</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.model.activityconfig.ConfigProperty}.
     * @return the value of the '<em>Properties</em>' containment reference list.
     * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getConfiguration_Properties()
     * @model containment="true"
     */
    EList<ConfigProperty> getProperties();

} // Configuration
