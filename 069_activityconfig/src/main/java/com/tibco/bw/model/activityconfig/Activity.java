package com.tibco.bw.model.activityconfig;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Activity</b></em>'.
 *
 * <p>
 * The following operations are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.Activity#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.Activity#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.Activity#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.model.activityconfig.Activity#getConfiguration <em>Configuration</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.model.activityconfig.ActivityConfigPackage#getActivity()
 * @model interface="true" abstract="true"
 */
public interface Activity extends EObject {
    /**
     * Returns the '<em><b>Name</b></em>' of the activity.
     * @return the '<em>Name</em>' of the activity.
     * @model
     */
    String getName();

    /**
     * Returns the '<em><b>Description</b></em>' of the activity.
     * @return the '<em>Description</em>' of the activity.
     * @model
     */
    String getDescription();

    /**
     * Returns the '<em><b>Type</b></em>' of the activity.
     * @return the '<em>Type</em>' of the activity.
     * @model
     */
    String getType();

    /**
     * Returns the '<em><b>Configuration</b></em>' of the activity.
     * @return the '<em>Configuration</em>' of the activity.
     * @model
     */
    Configuration getConfiguration();

} // Activity
