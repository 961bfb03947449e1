package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Composite Abstract</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract#getSalesforceConnection
 * <em>Salesforce Connection</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeAbstract()
 * @model
 * @generated
 */
public interface CompositeAbstract extends EObject {
    /**
     * Returns the value of the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Salesforce Connection</em>' attribute.
     * @see #setSalesforceConnection(String)
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeAbstract_SalesforceConnection()
     * @generated
     */
    String getSalesforceConnection();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract#getSalesforceConnection
     * <em>Salesforce Connection</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Salesforce Connection</em>' attribute.
     * @see #getSalesforceConnection()
     * @generated
     */
    void setSalesforceConnection(String value);

} // CompositeAbstract
