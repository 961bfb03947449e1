package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Composite Graph</b></em>'. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeGraph()
 * @model
 * @generated
 */
public interface CompositeGraph extends CompositeAbstract {

} // CompositeGraph
