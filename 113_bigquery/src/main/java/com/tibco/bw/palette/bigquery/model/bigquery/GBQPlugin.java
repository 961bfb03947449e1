package com.tibco.bw.palette.bigquery.model.bigquery;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>GBQ Plugin</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link GBQPlugin#getConnectionReference <em>Connection Reference</em>}</li>
 * </ul>
 *
 * @see BigqueryPackage#getGBQPlugin()
 */
public interface GBQPlugin extends EObject {
    /**
     * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
     * @generated
     */
    String getConnectionReference();

    /**
     * Sets the value of the '{@link GBQPlugin#getConnectionReference <em>Connection Reference</em>}' attribute.
     * @generated
     */
    void setConnectionReference(String value);

}
