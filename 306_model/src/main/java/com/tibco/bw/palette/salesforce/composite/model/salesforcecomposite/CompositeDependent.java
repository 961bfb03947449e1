package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Composite Dependent</b></em>'. <!-- end-user-doc
 * -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage#getCompositeDependent()
 * @model
 * @generated
 */
public interface CompositeDependent extends CompositeAbstract {

} // CompositeDependent
