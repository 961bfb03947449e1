package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Composite Tree</b></em>'. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeTree()
 * @model
 * @generated
 */
public interface CompositeTree extends CompositeAbstract {

} // CompositeTree
