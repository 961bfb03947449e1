package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Composite Batch</b></em>'. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeBatch()
 * @model
 * @generated
 */
public interface CompositeBatch extends CompositeAbstract {

} // CompositeBatch
